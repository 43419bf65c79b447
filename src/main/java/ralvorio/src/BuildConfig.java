package ralvorio.src;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
