import java.util.concurrent.Callable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.galvelor.gamelib.GameLogic;

/**
 * Starts the MIDlet in MicroEmulator's headless device, as the README starts it, and drives the
 * running game with keys and taps. Surefire gives each test class a JVM of its own.
 */
public class Game {

	public final GameMIDlet midlet;
	public final MainCanvas canvas;
	public final GameLogic logic;

	private Game() {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "--resizableDevice", "640", "360",
				"GameMIDlet",
				"--propertiesjad", "xysj.jad" });
		midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
		canvas = midlet.canvas;
		logic = canvas.logic;
	}

	private static Game game;

	public static synchronized Game start() {
		if (game == null) {
			game = new Game();
		}
		return game;
	}

	/** Waits up to the time-out for the condition; fails when it never holds. */
	public static void waitFor(String what, long millis, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	public void waitState(int state) throws Exception {
		waitFor("gameState " + state + " (now " + logic.gameState + ")", 30000, () -> logic.gameState == state);
	}

	/** Holds the key across logic frames, then lets it go. */
	public void press(int key) throws Exception {
		canvas.keyPressed(key);
		frames(3);
		canvas.keyReleased(key);
		frames(2);
	}

	public void tap(int x, int y) throws Exception {
		canvas.pointerPressed(x, y);
		frames(3);
		canvas.pointerReleased(x, y);
		frames(2);
	}

	/** Reads a field of the running program, whatever its access. */
	public static Object get(Object owner, String name) throws Exception {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// declared further up
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** Waits for n ticks of the game loop. */
	public void frames(int n) throws Exception {
		long t = canvas.startTime;
		for (int i = 0; i < n; i++) {
			final long last = t;
			waitFor("a frame", 10000, () -> canvas.startTime != last);
			t = canvas.startTime;
		}
	}
}
