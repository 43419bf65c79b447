/*
 * Callback interface whose single method receives an integer progress value during loading.
 */
package delphi.util;

public interface LoadFileListener {
    void OnLoadFileProgress(int progress);
}
