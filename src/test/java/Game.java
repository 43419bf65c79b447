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
		send(() -> canvas.keyPressed(key));
		frames(3);
		send(() -> canvas.keyReleased(key));
		frames(2);
	}

	public void tap(int x, int y) throws Exception {
		send(() -> canvas.pointerPressed(x, y));
		frames(3);
		send(() -> canvas.pointerReleased(x, y));
		frames(2);
	}

	private Thread loop;

	/**
	 * Hands input to the canvas while the loop sleeps, after the frame's update and paint have ended: the canvas
	 * handles input on the calling thread, and input that meets update() can break the frame.
	 */
	public void send(Runnable input) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!sleeping()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the game loop to sleep");
			}
			Thread.sleep(1);
		}
		input.run();
	}

	/** True while the loop sleeps after a frame with 10 ms or more of its sleep left. */
	private boolean sleeping() {
		long start = canvas.startTime;
		if (canvas.endTime < start || System.currentTimeMillis() + 10 > start + canvas.PER_FRAME_TIME) {
			return false;
		}
		if (loop == null) {
			for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
				for (StackTraceElement f : t.getValue()) {
					if (f.getClassName().equals("MainCanvas") && f.getMethodName().equals("run")) {
						loop = t.getKey();
					}
				}
			}
		}
		StackTraceElement[] s = loop == null ? new StackTraceElement[0] : loop.getStackTrace();
		for (int i = 1; i < s.length; i++) {
			if (s[i].getClassName().equals("MainCanvas")) {
				return s[i - 1].getClassName().equals("java.lang.Thread") && s[i - 1].getMethodName().equals("sleep")
						&& System.currentTimeMillis() + 10 <= start + canvas.PER_FRAME_TIME;
			}
		}
		return false;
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
