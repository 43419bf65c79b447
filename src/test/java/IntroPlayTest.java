/*
 * Plays mission index 0 from the keys on one shared game, reading and setting the game's fields
 * through Intro's reflection helpers. The tests run in name order and build on each other. The
 * hero's position, the enemies killed and the items picked up all carry over, so a test that is
 * added or renamed changes what the next one finds. State 13 is play. Setup stops at the intro
 * crawl so that test a can skip it itself.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The first mission (index 0) played from the keys: crawl, dialogue, moving, fighting, items, exit. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class IntroPlayTest {

	static Game g;
	static Intro in;

	@BeforeClass
	public static void start() throws Exception {
		g = Game.start();
		in = new Intro(g);
		// Only newGame here, not toPlay, so the crawl is still running when test a presses '0'.
		in.newGame();
	}

	int heroX() {
		return Intro.num(in.hero(), "x");
	}

	int heroY() {
		return Intro.num(in.hero(), "y");
	}

	@Test
	public void a_zeroSkipsTheCrawlAndTheFirstTalkPagesOnAndBack() throws Exception {
		g.press(48);
		in.waitTalkReady();
		// count()[43] is read as the dialogue's line index. Each press waits five frames (three
		// held, two after release), so the new index can be asserted at once.
		assertEquals(0, in.count()[43]);
		g.press(-5);
		assertEquals("Enter turns to the next line", 1, in.count()[43]);
		g.press(-1);
		assertEquals("up turns back", 0, in.count()[43]);
		in.pageTalk();
		g.waitState(13);
	}

	@Test
	public void aa_eachFrameCoversTheViewWithTheSky() throws Exception {
		// The view is filled with magenta first. One painted frame must then leave no magenta
		// pixel anywhere in the 640 by 360 view, which proves every pixel is drawn each frame.
		Image view = Image.createImage(640, 360);
		Graphics v = view.getGraphics();
		v.setColor(0xff00ff);
		v.fillRect(0, 0, 640, 360);
		g.send(() -> g.canvas.paint(v));
		int[] pixels = new int[640 * 360];
		view.getRGB(pixels, 0, 640, 0, 0, 640, 360);
		for (int k = 0; k < pixels.length; k++) {
			assertTrue("the earlier view shows at " + k % 640 + "," + k / 640, (pixels[k] & 0xffffff) != 0xff00ff);
		}
	}

	@Test
	public void b_arrowsAndDigitsWalk() throws Exception {
		int x = heroX();
		// Key -3 and '4' walk left and '6' walks right. hold returns false on time-out, but only
		// the last walk asserts that result; the first two check the facing instead.
		in.hold(-3, 5000, () -> heroX() < x - 60);
		assertEquals("faces left", 0, Intro.num(in.hero(), "direction"));
		int x2 = heroX();
		in.hold(54, 5000, () -> heroX() > x2 + 40);
		assertEquals("'6' faces right", 1, Intro.num(in.hero(), "direction"));
		int x3 = heroX();
		assertTrue(in.hold(52, 5000, () -> heroX() < x3 - 40));
	}

	@Test
	public void c_upJumpsAndJumpsAgainInTheAir() throws Exception {
		int floor = heroY();
		// Up is held by hand instead of through press. This way the hero is seen more than 10
		// pixels up before the second jump key, '2', is sent while in the air.
		g.send(() -> g.canvas.keyPressed(-1));
		in.waitFor("a jump", 5000, () -> Intro.flag(g.logic, "isJump") && heroY() < floor - 10);
		g.send(() -> g.canvas.keyReleased(-1));
		g.frames(1);
		g.press(50);
		assertTrue("second jump", Intro.flag(g.logic, "isTwoJump"));
		in.waitFor("landing", 10000, () -> !Intro.flag(g.logic, "isJump") && heroY() == floor);
		int x = heroX();
		g.press(51);
		in.waitFor("landing", 10000, () -> !Intro.flag(g.logic, "isJump"));
		assertTrue("'3' jumps to the right", heroX() > x);
		int x2 = heroX();
		g.press(49);
		in.waitFor("landing", 10000, () -> !Intro.flag(g.logic, "isJump"));
		assertTrue("'1' jumps to the left", heroX() < x2);
	}

	@Test
	public void d_downCrouches() throws Exception {
		// Action 6 is taken as the crouch, and both down and '8' must reach it within 3 s.
		assertTrue(in.hold(-2, 3000, () -> Intro.num(in.hero(), "action") == 6));
		assertTrue(in.hold(56, 3000, () -> Intro.num(in.hero(), "action") == 6));
	}

	@Test
	public void da_spikesHurtAndThePlatformSlides() throws Exception {
		// bianMap entries of type 4 are taken as the spikes and type 2 as the sliding platform.
		// When a type occurs more than once, the last entry in the array is kept.
		Object spikes = null, platform = null;
		for (Object b : (Object[]) in.logic("bianMap")) {
			if (b != null && Intro.num(b, "type") == 4) {
				spikes = b;
			} else if (b != null && Intro.num(b, "type") == 2) {
				platform = b;
			}
		}
		Object p = platform;
		int px = Intro.num(p, "x");
		int life = Intro.num(in.hero(), "life");
		int sx = Intro.num(spikes, "x");
		// The hero walks left until at most 8 pixels right of the spikes' x. The wound is awaited
		// separately, after the key has been let go.
		assertTrue("walked onto the spikes", in.hold(-3, 10000, () -> heroX() <= sx + 8));
		in.waitFor("the spikes' wound", 10000, () -> Intro.num(in.hero(), "life") < life);
		in.hold(-3, 5000, () -> heroX() < sx - 40);
		in.waitFor("the platform to slide", 30000, () -> Intro.num(p, "x") != px);
	}

	@Test
	public void db_walkingOverTheChestPicksItUp() throws Exception {
		int[][] items = (int[][]) in.logic("daoju");
		int k = 0;
		// Finds the first daoju slot whose item id is 201. The row itself is kept, so it can still
		// be read if the slot is later set to null.
		while (items[k] == null || items[k][0] != 201) {
			k++;
		}
		int[] chest = items[k];
		int money = Intro.num(g.logic, "money");
		// Element 1 of an item row is its x, as exitX reads it for item 202.
		in.hold(-3, 10000, () -> heroX() < chest[1] - 10);
		int slot = k;
		// Either the slot is emptied or element 6 of the chest turns 1; the test accepts either as
		// the pick-up.
		in.waitFor("the pick-up", 5000, () -> items[slot] == null || chest[6] == 1);
		assertTrue("money or jade gained", Intro.num(g.logic, "money") > money || g.logic.getxueshu(6) + g.logic.getxueshu(7) > 0);
	}

	/** Walks to the nearest living enemy and stands a step away facing it. */
	int meetEnemy() throws Exception {
		int e = in.nearestEnemy();
		Object en = in.enemies()[e];
		boolean right = Intro.num(en, "x") > heroX();
		// The enemy is tracked by reference, so its moves during the walk count. The hold ends
		// once the hero faces it and stands less than 45 pixels away.
		in.hold(right ? -4 : -3, 20000, () -> Intro.num(in.hero(), "direction") == (right ? 1 : 0)
				&& Math.abs(heroX() - Intro.num(en, "x")) < 45);
		return e;
	}

	@Test
	public void e_enemiesWalkAndStrikeTheHero() throws Exception {
		int e = in.nearestEnemy();
		Object en = in.enemies()[e];
		int x = Intro.num(en, "x");
		// The test first waits for the enemy to move on its own, then walks up and allows up to 40
		// s for a blow that lowers the hero's life.
		in.waitFor("the enemy to move", 10000, () -> Intro.num(en, "x") != x);
		int m = meetEnemy();
		int life = Intro.num(in.hero(), "life");
		in.waitFor("the enemy's blow (life " + life + ", hero at " + heroX() + ", enemy " + m + " at "
				+ Intro.num(in.enemies()[m], "x") + ")", 40000, () -> Intro.num(in.hero(), "life") < life);
	}

	@Test
	public void f_heldAttackChainsTheComboHurtsAndKillsTheEnemy() throws Exception {
		int e = meetEnemy();
		Object en = in.enemies()[e];
		int life = Intro.num(en, "life");
		// The enemy's mp is read as its bar's maximum, so full life means mp >= life.
		assertTrue("the enemy's bar has its full life", Intro.num(en, "mp") >= life);
		java.util.Set<Integer> steps = new java.util.TreeSet<>();
		boolean[] number = { false };
		// Enter is held until the enemy's life reaches 0 and at least two distinct actions of 15
		// or more (the combo steps) have been seen. Each tick also scans uiLogic.numList for a
		// non-null entry, which is taken as a shown damage number.
		in.hold(-5, 20000, () -> {
			int a = Intro.num(in.hero(), "action");
			if (a >= 15) {
				steps.add(a);
			}
			for (short[] n : (short[][]) Intro.get(Intro.get(g.logic, "uiLogic"), "numList") == null ? new short[0][]
					: (short[][]) Intro.get(Intro.get(g.logic, "uiLogic"), "numList")) {
				number[0] |= n != null;
			}
			return Intro.num(en, "life") <= 0 && steps.size() >= 2;
		});
		assertTrue("damage numbers shown", number[0]);
		assertTrue("combo steps " + steps, steps.size() >= 2);
		// ai 11 with show -1 is the finished death; Intro.alive also treats ai 11 as dead.
		in.waitFor("the death", 10000, () -> Intro.num(en, "ai") == 11 && Intro.num(en, "show") == -1);
	}

	/**
	 * Actions 14 to 21 count as an attack.
	 */
	boolean attacking() {
		int a = Intro.num(in.hero(), "action");
		return a >= 14 && a < 22;
	}

	@Test
	public void fa_theAttackSealUsesUpAPressOfFiveAndTheFourthSealSwapsLeftAndRight() throws Exception {
		// Index 0 of stopfu is the attack seal and index 3 swaps left and right, as the asserts
		// below use them.
		boolean[] seals = (boolean[]) in.logic("stopfu");
		in.waitFor("the hero at rest", 10000, () -> Intro.num(in.hero(), "action") < 4 && !g.logic.isJump);
		boolean[] attacked = { false };
		// Setting the seal and pressing Enter in one send puts both in the same pause between
		// frames, so no frame sees the press without the seal.
		g.send(() -> {
			seals[0] = true;
			g.canvas.keyPressed(-5);
		});
		// When isKeyRepeat falls, the game has used up the press. The attack state is sampled
		// every frame until then.
		in.waitFor("the press used up", 10000, () -> {
			g.frames(1);
			attacked[0] |= attacking();
			return !Intro.flag(g.logic, "isKeyRepeat");
		});
		g.send(() -> seals[0] = false);
		// Five more frames pass with the key still held and the seal lifted. No attack may appear,
		// because a press that was used up does not fire again while held.
		for (int i = 0; i < 5; i++) {
			g.frames(1);
			attacked[0] |= attacking();
		}
		g.send(() -> g.canvas.keyReleased(-5));
		assertTrue("no attack under the seal, nor from the key held through its end", !attacked[0]);
		assertTrue("a new press attacks", in.hold(-5, 5000, this::attacking));
		int x = heroX();
		g.send(() -> seals[3] = true);
		assertTrue("left walks right", in.hold(-3, 5000, () -> Intro.num(in.hero(), "direction") == 1 && heroX() > x + 20));
		g.send(() -> seals[3] = false);
	}

	@Test
	public void g_potionsByKeyAndByThemselves() throws Exception {
		// Adds three each of items 0 and 3 to the bag. The '*' and '#' keys then drink them for
		// life and mp.
		int[][] bag = (int[][]) in.logic("myDaoju");
		g.send(() -> {
			g.logic.addMydaoju(0, 3, bag);
			g.logic.addMydaoju(3, 3, bag);
		});
		int max = ((int[]) in.logic("sumHprop"))[1];
		Object h = in.hero();
		// Life is set to half of sumHprop[1], the maximum, so the potion has room to raise it.
		Intro.set(h, "life", max / 2);
		g.press(42);
		assertTrue("'*' drinks", Intro.num(h, "life") > max / 2);
		Intro.set(h, "mp", 1);
		g.press(35);
		assertTrue("'#' drinks", Intro.num(h, "mp") > 1);
		// One more of item 0 is added and life is set to a quarter. The test then waits for life
		// to rise with no key pressed.
		g.send(() -> g.logic.addMydaoju(0, 1, bag));
		Intro.set(h, "life", max / 4);
		in.waitFor("the automatic potion (hero action " + Intro.num(h, "action") + ")", 5000,
				() -> Intro.num(h, "life") > max / 4);
	}

	@Test
	public void h_killsLevelTheHeroUpAndZeroClosesThePopup() throws Exception {
		// heroProp[0] is the level. playUntil returns as soon as the level is seen higher, so the
		// popup it raises is left for this test to close with '0'.
		int level = ((int[]) in.logic("heroProp"))[0];
		in.playUntil("a level-up", 120000, () -> ((int[]) in.logic("heroProp"))[0] > level);
		in.waitFor("the level-up popup", 5000, () -> Intro.flag(g.logic, "isTTishi") && in.count()[45] >= 6);
		g.press(48);
		assertTrue(!Intro.flag(g.logic, "isTTishi"));
	}

	@Test
	public void ha_aPopupEndedAsAMenuEndsItLetsTheNextTipCloseAndTheKeysWalk() throws Exception {
		// Within one pause between frames, this opens a type-7 popup, ends it with endTishi as a
		// menu would, and opens a type-1 tip. The tip must then close by itself, and the walk keys
		// must still move the hero.
		g.send(() -> {
			g.logic.uiLogic.initTistr("等级提升", 7);
			g.logic.uiLogic.endTishi();
			g.logic.uiLogic.initTistr("提示", 1);
		});
		in.waitFor("the tip to close", 5000, () -> !g.logic.isTishi);
		int x = heroX();
		assertTrue("the keys walk", in.hold(-3, 5000, () -> heroX() != x));
	}

	@Test
	public void i_theExitAtTheLeftLeadsToTheNextScene() throws Exception {
		// playTick heads for the exit whenever no enemy is nearby or the enemy is away from the
		// exit, and taking the exit sets mission 69.
		in.playUntil("the next mission", 120000, () -> g.logic.mission == 69);
	}
}
