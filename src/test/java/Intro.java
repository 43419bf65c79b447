import java.lang.reflect.Field;

/**
 * Drives the intro chapter with the README's keys and taps, and reads the game's own fields (many
 * are package-private, so by reflection). Shared by the intro tests.
 */
public class Intro {

	public final Game g;

	public Intro(Game g) {
		this.g = g;
	}

	public static Object get(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException("no field " + name);
	}

	public static void set(Object o, String name, Object v) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				f.set(o, v);
				return;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException("no field " + name);
	}

	public static int num(Object o, String name) {
		return ((Number) get(o, name)).intValue();
	}

	public static boolean flag(Object o, String name) {
		return (Boolean) get(o, name);
	}

	public Object logic(String name) {
		return get(g.logic, name);
	}

	public int state() {
		return g.logic.gameState;
	}

	public int[] count() {
		return (int[]) logic("count");
	}

	/**
	 * Presses a spell key once the hero can cast, until the spell's cost is paid. A hit or a prompt between the
	 * check and the press drops the key, so it is pressed again.
	 */
	public void castSpell(int key) throws Exception {
		Object h = hero();
		waitFor("the spell's cost", 60000, () -> {
			waitFor("a spell ready", 20000, () -> {
				g.frames(1);
				return !g.logic.isJump && num(h, "action") < 4 && !g.logic.isDH && !g.logic.isTTishi
						&& !g.logic.isTishiSelect;
			});
			int mp = num(h, "mp");
			g.press(key);
			return num(h, "mp") < mp;
		});
	}

	public Object hero() {
		return logic("hero");
	}

	public Object dh() {
		return logic("dh");
	}

	public int dhStep() {
		return ((int[]) get(dh(), "dhCount"))[0];
	}

	public Object[] enemies() {
		return (Object[]) logic("enemy");
	}

	public boolean talking() {
		return flag(g.logic, "isTalk");
	}

	public void waitFor(String what, long millis, java.util.concurrent.Callable<Boolean> c) throws Exception {
		Game.waitFor(what, millis, c);
	}

	/** Music on, then "start" on the title menu: the new game loads mission index 0. */
	public void newGame() throws Exception {
		g.waitState(23);
		g.press(-6);
		g.waitState(4);
		g.press(-5);
		waitFor("the intro crawl", 30000, () -> state() == 3 && num(dh(), "dhType") == 0 && dhStep() == 100);
	}

	/** Waits for the open dialogue box to be ready for keys (it grows for 6 ticks). */
	public void waitTalkReady() throws Exception {
		waitFor("the dialogue box", 10000, () -> talking() && count()[41] == 6);
	}

	/** Pages every line of the open dialogue with Enter until it closes. */
	public void pageTalk() throws Exception {
		while (talking()) {
			if (count()[41] == 6) {
				g.press(-5);
			} else {
				g.frames(1);
			}
		}
	}

	/** New game, skip the crawl with '0', page the first dialogue: mission index 0 is in play. */
	public void toPlay() throws Exception {
		newGame();
		g.press(48);
		waitTalkReady();
		pageTalk();
		g.waitState(13);
	}

	/** Holds a key until the condition holds (or the time-out passes), then lets it go. */
	public boolean hold(int key, long millis, java.util.concurrent.Callable<Boolean> until) throws Exception {
		g.send(() -> g.canvas.keyPressed(key));
		try {
			long end = System.currentTimeMillis() + millis;
			while (!until.call()) {
				if (System.currentTimeMillis() > end) {
					return false;
				}
				g.frames(1);
			}
			return true;
		} finally {
			g.send(() -> g.canvas.keyReleased(key));
			g.frames(2);
		}
	}

	public static boolean alive(Object e) {
		return num(e, "show") == 1 && num(e, "life") > 0 && num(e, "ai") != 11 && num(e, "y") < 1000
				&& flag(e, "isenemy");
	}

	/** The living enemy nearest the hero, or -1. */
	public int nearestEnemy() {
		Object[] en = enemies();
		int best = -1, bd = Integer.MAX_VALUE;
		int hx = num(hero(), "x");
		for (int k = 0; en != null && k < en.length; k++) {
			if (alive(en[k]) && Math.abs(num(en[k], "x") - hx) < bd) {
				bd = Math.abs(num(en[k], "x") - hx);
				best = k;
			}
		}
		return best;
	}

	/** x of the mission's exit (item 202), or -1. */
	public int exitX() {
		for (int[] d : (int[][]) logic("daoju")) {
			if (d != null && d[0] == 202) {
				return d[1];
			}
		}
		return -1;
	}

	private int held;

	/**
	 * Holds key k (0 for none), letting go of the key held before; shared by the intro and campaign players. A held
	 * attack key that the game has dropped (a press while the hero can't attack is used up) is pressed again.
	 */
	public void key(int k) throws Exception {
		if (held != k || k == -5 && !flag(g.logic, "isKeyRepeat")) {
			int up = held;
			g.send(() -> {
				if (up != 0) {
					g.canvas.keyReleased(up);
				}
				if (k != 0) {
					g.canvas.keyPressed(k);
				}
			});
			held = k;
		}
	}

	/**
	 * One tick of a player: pages dialogues, answers the stage screen and the weapon tutorial, and
	 * in play fights the nearest enemy or walks to the exit.
	 */
	public void playTick() throws Exception {
		int gs = state();
		if (talking() || gs != 13 || flag(g.logic, "isPassMission")) {
			key(0);
			if (talking() && count()[41] == 6) {
				g.press(-5);
			} else if (gs == 44) {
				g.press(-7);
			} else if ((gs == 27 || gs == 42) && num(dh(), "teachStand") == 1) {
				g.tap(520, 285);
			} else {
				g.frames(1);
			}
			return;
		}
		if (flag(g.logic, "isTTishi")) {
			key(0);
			if (count()[45] >= 6) {
				g.press(48);
			} else {
				g.frames(1);
			}
			return;
		}
		int hx = num(hero(), "x");
		int e = nearestEnemy(), ex = exitX();
		int k = 0;
		if (e >= 0) {
			int x = num(enemies()[e], "x");
			if (Math.abs(x - hx) < 50) {
				int want = x > hx ? 1 : 0;
				k = num(hero(), "direction") == want ? -5 : (want == 1 ? -4 : -3);
			} else if (ex < 0 || (x - hx) * (ex - hx) > 0) {
				k = x > hx ? -4 : -3;
			}
		}
		if (k == 0 && ex >= 0) {
			k = ex > hx ? -4 : -3;
		}
		key(k);
		g.frames(1);
	}

	/** Plays until the condition holds. */
	public void playUntil(String what, long millis, java.util.concurrent.Callable<Boolean> c) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!c.call()) {
			if (System.currentTimeMillis() > end) {
				key(0);
				throw new AssertionError("timed out playing until " + what + " (state " + state() + ", mission "
						+ g.logic.mission + ", scene step " + dhStep() + ")");
			}
			playTick();
		}
		key(0);
	}

	/** A new game played through the intro chapter to the activation offer (state 35). */
	public void playToOffer() throws Exception {
		toPlay();
		playUntil("the activation offer", 900000, () -> state() == 35);
		// keys wait while a prompt (such as "已存档") still shows
		Game.waitFor("the prompt to close", 30000, () -> !g.logic.isTishi);
	}
}
