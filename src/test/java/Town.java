import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import com.tencent.webnet.WebNetInterface;

/**
 * Plays the intro to the activation offer, pays it with the billing stand-in and then drives the world map,
 * the towns and their menus with the README's keys and taps.
 */
public class Town {

	public final Game g;
	public final Intro in;

	public Town(Game g) {
		this.g = g;
		this.in = new Intro(g);
	}

	/** A new game played through the intro; the test pays the activation offer; the world map opens. */
	public static Town activated() throws Exception {
		Town t = new Town(Game.start());
		t.in.playToOffer();
		assertEquals("the activation offer", 0, t.num(t.sms(), "smsType"));
		t.pay();
		t.g.waitState(25);
		t.waitFor("the saved tip", () -> "已存档".equals(t.tip()));
		return t;
	}

	public int state() {
		return g.logic.gameState;
	}

	/** Waits for the state, then for the frame that set it to end (its screen and tables are loaded by then). */
	public void waitState(int s) throws Exception {
		g.waitState(s);
		g.frames(1);
	}

	public Object sms() {
		return Intro.get(g.logic, "sms");
	}

	public Object ui() {
		return g.logic.uiLogic;
	}

	public int num(Object o, String name) {
		return Intro.num(o, name);
	}

	public int money() {
		return Intro.num(g.logic, "money");
	}

	public int[][] table(String name) {
		return (int[][]) Intro.get(g.logic, name);
	}

	/** How many of the item the bag holds. */
	public int count(int item) {
		int n = 0;
		for (int[] d : table("myDaoju")) {
			if (d[0] == 1 && d[1] == item) {
				n += d[2];
			}
		}
		return n;
	}

	/** The shown tip's first line, or null. */
	public String tip() {
		String[] s = (String[]) Intro.get(g.logic, "tiStr");
		return Intro.flag(g.logic, "isTishi") && s != null ? s[0] : null;
	}

	/** The open yes/no or quantity prompt, or null. */
	public String prompt() {
		return Intro.flag(g.logic, "isTishiSelect") ? (String) Intro.get(g.logic, "tStr") : null;
	}

	public void waitFor(String what, Callable<Boolean> c) throws Exception {
		Game.waitFor(what, 30000, c);
	}

	/** Waits until a prompt has grown enough to take keys (count[45] reaches 3). */
	public void promptReady() throws Exception {
		waitFor("a prompt", () -> prompt() != null && g.logic.count[45] >= 3);
	}

	/** Presses the key until the condition holds (at most 30 times). */
	public void pressUntil(int key, String what, Callable<Boolean> c) throws Exception {
		for (int i = 0; !c.call(); i++) {
			if (i >= 30) {
				throw new AssertionError(what + " never came (state " + state() + ")");
			}
			g.press(key);
		}
	}

	/** Closes an achievement pop-up (it waits for '0'). */
	public void closePopup() throws Exception {
		while (Intro.flag(g.logic, "isTTishi")) {
			waitFor("the pop-up to open", () -> g.logic.count[45] >= 6);
			g.press(48);
		}
	}

	/** Enter, once no tip is showing (a tip would take the key). */
	public void enter() throws Exception {
		waitFor("the tip to close", () -> tip() == null);
		g.press(-5);
	}

	/** Sends the open SMS offer and pays it, as the SDK does for a sent message, then leaves the success screen. */
	public void pay() throws Exception {
		assertEquals(35, state());
		WebNetInterface.payNextBilling();
		g.press(-6);
		waitFor("the paid message", () -> num(sms(), "sendsSms") == 3);
		g.press(-6);
		waitFor("the offer to close", () -> state() != 35);
	}

	/** Holds a key until the condition holds. */
	public void hold(int key, Callable<Boolean> until) throws Exception {
		if (!in.hold(key, 30000, until)) {
			throw new AssertionError("holding " + key + " never got there");
		}
	}

	public int heroX() {
		return num(in.hero(), "x");
	}

	public int heroY() {
		return num(in.hero(), "y");
	}

	/** Walks the world-map hero onto point d (smallMap.txt row d). */
	public void walkToPoint(int d) throws Exception {
		waitFor("the tip to close", () -> tip() == null); // a key would only close it
		short[] p = ((short[][]) Intro.get(ui(), "point"))[d];
		if (heroX() >= p[1] + p[3] - 4 || heroX() <= p[1] - 16) {
			int key = heroX() < p[1] ? -4 : -3;
			hold(key, () -> heroX() > p[1] - 16 && heroX() < p[1] + p[3] - 4);
		}
		if (heroY() < p[2] || heroY() > p[2] + p[4]) {
			int key = heroY() < p[2] ? -2 : -1;
			hold(key, () -> heroY() >= p[2] && heroY() <= p[2] + p[4]);
		}
		waitFor("point " + d, () -> num(ui(), "tempmi") == d);
	}

	/** Walks along the street until the hero stands at the NPC with this id. */
	public void walkToNpc(int id) throws Exception {
		Object[] npc = (Object[]) Intro.get(g.logic, "npc");
		int x = -1;
		for (Object n : npc) {
			if (num(n, "type") == id + 28) {
				x = num(n, "x");
			}
		}
		int to = x;
		hold(heroX() < to ? -4 : -3, () -> Intro.flag(g.logic, "isNpc") && num(g.logic, "id") == id);
	}

	/** Talks to the NPC the hero stands at and pages the talk to its end. */
	public void talk() throws Exception {
		g.press(-5);
		in.waitTalkReady();
		in.pageTalk();
	}

	/** Taps a menu row twice: the first tap selects it, the second acts on it. */
	public void tapTwice(int x, int y) throws Exception {
		g.tap(x, y);
		g.tap(x, y);
	}

	/** The on-screen back button (bottom right). */
	public void back() throws Exception {
		g.tap(600, 340);
	}

	/** Sets the quantity prompt to n with its "+" button (a held key repeats while a prompt is open). */
	public void quantity(int n) throws Exception {
		promptReady();
		for (int i = 0; g.logic.selectNum != n; i++) {
			if (i >= 10) {
				throw new AssertionError("quantity " + n + " never came");
			}
			g.tap(300, 130);
		}
	}
}
