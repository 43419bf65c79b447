/*
 * Plays one game from the activation offer to the ending, and each test continues from the screen
 * the previous one left. That is why the methods run in name order and the helpers are static.
 * Checks read the game's fields through Intro.get and Intro.num, and read form labels through
 * getUIFromTitle. The playTo helper records each mission index in the order visited, so a test can
 * compare the exact path through an area. If one step fails, the shared game is left mid-play, and
 * later tests do not start where they expect.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import javax.microedition.rms.RecordStore;

import com.tencent.webnet.WebNetInterface;

import delphi.ui.UBaseUI;

/**
 * Behind the activation offer, in one playthrough: the first town's story event and side quest, the world
 * map's points, a fighting area's stage screens and exits, death with a paid and a declined revive, the
 * first boss (its achievement and score sent) and the scenes around it, on to the ending.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CampaignTest {

	/**
	 * These are created once, and start() activates the game. After that, every test runs on the
	 * same game.
	 */
	static Game g;
	static Campaign c;
	static Town t;

	@BeforeClass
	public static void start() throws Exception {
		g = Game.start();
		c = new Campaign(g);
		t = new Town(g);
		c.activate();
	}

	/**
	 * getUIFromTitle checks the form itself first, then its children in order, so the first
	 * control with that title wins. If no control has the title it returns null.
	 */
	static String label(String title) throws Exception {
		return (String) Intro.get(((UBaseUI) Intro.get(c.ui(), "ui")).getUIFromTitle(title), "strContent");
	}

	@Test
	public void a_theFirstTownsStoryEventHandsItsRewardAndOpensTheNextPoint() throws Exception {
		// events()[i][1] holds event i's stage. Event 1 reads 3 before the talk and 4 after it, so
		// talking to townsman 3 is what moves it on.
		assertEquals("the scene at the intro's end finished event 0", 4, c.events()[0][1]);
		assertEquals("event 1 waits for its townsman", 3, c.events()[1][1]);
		c.enterPoint(0);
		// The mission index is one less than the town number in the messages: point 0 gives index
		// 40, which is town 41.
		assertEquals("town 41", 40, c.mission());
		// Counts are taken before the talk, so the reward is checked as an increase of two potions
		// and one jade.
		int potions = t.count(0), jade = t.count(6);
		assertTrue(c.talkTo(3));
		assertEquals("event 1 done", 4, c.events()[1][1]);
		assertEquals("its reward: two potions", potions + 2, t.count(0));
		assertEquals("and a yang jade", jade + 1, t.count(6));
		assertEquals("point 1 opens", 1, c.openPoints()[1]);
		// Event 2 may change stage a few frames after talkTo returns, so this polls instead of
		// asserting at once.
		c.in.waitFor("event 2 to wait in the next town", 5000, () -> c.events()[2][1] == 3);
	}

	@Test
	public void b_aTimedSideQuestThatRunsOutReturnsTheHeroToItsTown() throws Exception {
		// The quest is taken inline and not through takeQuest, because the hero's x must be read
		// just before the last yes. That is the spot he is returned to.
		assertTrue(c.talkTo(4));
		g.waitState(43);
		g.frames(1); // the frame that set the state loads task.uid after it
		assertEquals("the task screen", "委托1", label("label41"));
		g.press(-6);
		c.in.waitFor("the start prompt", 5000, () -> Intro.flag(g.logic, "isTishiSelect") && c.in.count()[45] >= 3);
		int x = c.hero("x");
		g.press(-6);
		c.in.waitFor("the quest's mission", 30000, () -> c.mission() == 55 && g.logic.gameState == 13);
		assertTrue("a timed quest", Intro.flag(g.logic, "isTiao"));
		// No key is pressed while waiting, so only the quest's timer can send him back to mission
		// 40.
		c.in.waitFor("the time to run out", 60000, () -> c.mission() == 40 && g.logic.gameState == 13);
		assertEquals("back where he took it", x, c.hero("x"));
		// His life becomes an integer fifth of the maximum in sumHprop[1]. For example, a maximum
		// of 503 gives 100.
		assertEquals("a fifth of his life", ((int[]) c.logic("sumHprop"))[1] / 5, c.hero("life"));
		// A value of 1 in quests()[0][0] means the quest is offered again, and test c relies on
		// that.
		assertEquals("the quest is offered again", 1, c.quests()[0][0]);
	}

	/** Takes the first town's quest from townsman 4: the task screen, then yes to the start prompt. */
	static void takeQuest() throws Exception {
		assertTrue(c.talkTo(4));
		g.waitState(43);
		g.frames(1); // the frame that set the state loads task.uid after it
		assertEquals("the task screen", "委托1", label("label41"));
		g.press(-6);
		c.in.waitFor("the start prompt", 5000, () -> Intro.flag(g.logic, "isTishiSelect") && c.in.count()[45] >= 3);
		g.press(-6);
		c.in.waitFor("the quest's mission", 30000, () -> c.mission() == 55 && g.logic.gameState == 13);
		assertTrue("a quest run", Intro.flag(g.logic, "isTiao"));
	}

	@Test
	public void c_takenAgainTheQuestIsDoneAtItsChestAndRewarded() throws Exception {
		// Item 1 is counted before the quest, so the reward shows as an increase of one.
		int potions = t.count(1);
		takeQuest();
		// Holding -4 raises the hero's x, the same key tick uses to walk toward a larger x. He
		// walks until isPassMission is set at the chest.
		c.in.hold(-4, 30000, () -> Intro.flag(g.logic, "isPassMission"));
		// Key 48 is pressed only once the popup is up and count[45] has reached 6, the same check
		// tick makes.
		c.in.waitFor("the reward", 10000, () -> Intro.flag(g.logic, "isTTishi") && c.in.count()[45] >= 6);
		g.press(48);
		c.in.waitFor("the way back", 30000, () -> c.mission() == 40 && g.logic.gameState == 13);
		assertEquals("the reward is in the bag", potions + 1, t.count(1));
		assertTrue("the quest is not offered again", c.quests()[0][0] != 1);
	}

	@Test
	public void d_theNextTownOpensTheMerchantsRoadWhichOpensTheFirstArea() throws Exception {
		// leaveTown plays through any scene on the way out, so the world map is showing before
		// point 1 is entered.
		c.leaveTown();
		c.enterPoint(1);
		assertEquals("town 42", 41, c.mission());
		assertTrue(c.talkTo(3));
		assertEquals("event 2 opens point 2", 1, c.openPoints()[2]);
		c.leaveTown();
		c.enterPoint(2);
		// playUntil fights and walks to the exit that leads on. Leaving the merchant's road
		// forwards is what opens point 3.
		c.playUntil("the world map", 90000, () -> g.logic.gameState == 25);
		assertEquals("leaving the merchant's road forwards opens point 3", 1, c.openPoints()[3]);
	}

	@Test
	public void e_theAreasFirstMissionOpensOnItsStageScreen() throws Exception {
		// Entering an area lands on its stage screen (state 44), not in play.
		c.enterPoint(3);
		assertEquals("index 2", 2, c.mission());
		assertEquals("the stage screen", 44, g.logic.gameState);
		g.frames(2); // the frame that set the state loads stginfo.uid after it, the next one fills it
		// dName is one name table. Item ids are read at an offset of 88 and weapon ids at 152, so
		// weapon id 3 reads dName[155]. Row 2 of djgxid and djwqid is read for mission index 2.
		String[] names = (String[]) Intro.get(g.logic.uiLogic, "dName");
		assertEquals("its minions' item", names[((int[][]) c.logic("djgxid"))[2][0] + 88], label("label29"));
		assertEquals("its elite's weapon, beside it", names[((int[][]) c.logic("djwqid"))[2][0] + 152], label("label35"));
		assertTrue("and its chests' scrolls", label("label31").length() > 0 && label("label33").length() > 0);
		// Pressing -7 leaves the stage screen, and play (state 13) follows.
		g.press(-7);
		g.waitState(13);
	}

	/**
	 * Holds mission indexes in the order visited, with one entry per change. Tests clear it before
	 * any stretch they compare.
	 */
	static List<Integer> route = new ArrayList<>();

	/**
	 * Each time playUntil checks the condition, the current mission is added first if it differs
	 * from the last entry. Repeats in a row collapse into one entry, but coming back to an earlier
	 * index adds it again.
	 */
	static void playTo(String what, long millis, java.util.concurrent.Callable<Boolean> until) throws Exception {
		c.playUntil(what, millis, () -> {
			if (route.isEmpty() || route.get(route.size() - 1) != c.mission()) {
				route.add(c.mission());
			}
			return until.call();
		});
	}

	@Test
	public void f_exitsLeadBothWaysAndOnThroughTheAreaToItsBoss() throws Exception {
		// Arriving at index 3 from index 2 puts the hero 48 pixels right of the first item's x,
		// which is the way back.
		playTo("index 3", 180000, () -> c.mission() == 3 && g.logic.gameState == 13);
		int[][] items = (int[][]) c.logic("daoju");
		assertEquals("he arrives beside the way back", items[0][1] + 48, c.hero("x"));
		// Walking left through the way back returns to index 2 and shows its stage screen again.
		c.in.hold(-3, 30000, () -> c.mission() == 2 && g.logic.gameState == 44);
		g.press(-7);
		g.waitState(13);
		assertEquals("and back at index 2 beside the way on, facing it", 0, c.hero("direction"));
		// forwardExit adds 8 to the exit's x. The hero stands 32 pixels further left, so 40 left
		// of the item's own x.
		assertEquals(c.forwardExit() - 8 - 32, c.hero("x"));
		route.clear();
		// route is cleared first, so it holds only this stretch. Index 73 is a scene between index
		// 5 and the boss at index 6.
		playTo("the first boss's stage screen", 180000, () -> c.mission() == 6 && g.logic.gameState == 44);
		assertEquals("2, 3, 4, 5, then the scene before the boss", Arrays.asList(2, 3, 4, 5, 73, 6), route);
		assertTrue(Intro.flag(g.logic, "isBossWar"));
		g.frames(2);
		String[] names = (String[]) Intro.get(g.logic.uiLogic, "dName");
		// The boss's stage screen shows a weapon and a scroll. The scroll names are read at an
		// offset of 9 in dName.
		assertEquals("its weapon", names[((int[][]) c.logic("djwqid"))[6][0] + 152], label("label33"));
		assertEquals("and its scroll, beside it", names[((int[][]) c.logic("juanzhou"))[6][0] + 9], label("label35"));
		g.press(-7);
		g.waitState(13);
	}

	@Test
	public void g_aPaidReviveKeepsTheHeroInTheFightADeclinedOneFailsBackToTheLastTown() throws Exception {
		// bossCount1 moves from 0 through 2 as the phases pass. Waiting for 2 puts the fight in
		// its last phase before death is awaited.
		c.playUntil("the boss's last third", 120000, () -> Intro.num(g.logic, "bossCount1") == 2);
		// Nothing is pressed while waiting, so the hero is left to fall into state 35 and its
		// offer.
		c.in.waitFor("death", 180000, () -> g.logic.gameState == 35);
		Object sms = c.logic("sms");
		assertEquals("the revive offer", 7, Intro.num(sms, "smsType"));
		// the offer takes no keys while a tip shows
		c.in.waitFor("the tip to close", 30000, () -> !g.logic.isTishi);
		// The first -6 pays, so sendsSms reaches 3. The second -6 then leaves the offer.
		WebNetInterface.payNextBilling();
		g.press(-6);
		c.in.waitFor("the paid revive", 30000, () -> Intro.num(sms, "sendsSms") == 3);
		g.press(-6);
		g.waitState(13);
		assertEquals("back in the boss's mission", 6, c.mission());
		assertEquals("with his full life", ((int[]) c.logic("sumHprop"))[1], c.hero("life"));
		// While isTWuDi is set the revive's shield holds. Waiting it out shows the hero stays in
		// mission 6 and is not sent back.
		c.in.waitFor("the revive's shield to wear off", 120000, () -> !Intro.flag(g.logic, "isTWuDi"));
		assertEquals("the fight went on", 6, c.mission());
		c.in.waitFor("death again", 180000, () -> g.logic.gameState == 35);
		assertEquals("the revive offer again", 7, Intro.num(sms, "smsType"));
		c.in.waitFor("the tip to close", 30000, () -> !g.logic.isTishi);
		// Declining with -7 sends him to index 41, the last town visited, with a fifth of his
		// life, as after the timed quest.
		g.press(-7);
		c.in.waitFor("the last town", 30000, () -> c.mission() == 41 && g.logic.gameState == 13);
		assertEquals("with a fifth of his life", ((int[]) c.logic("sumHprop"))[1] / 5, c.hero("life"));
	}

	@Test
	public void h_theBossFightsInThreePhasesItsBarFollowsItItsFallSendsAnAchievementAndTheSceneAfterOpensTheNextTown() throws Exception {
		// the declined revive left him a fifth of his life: the inn (townsman 1) fills it for 200 gold, then saves;
		// short of gold, the gold offer opens first and is paid
		t.walkToNpc(1);
		t.talk();
		t.promptReady();
		g.press(-6);
		// most is the full life. The wait ends either on the gold offer (state 35) or once the inn
		// has filled his life.
		int most = ((int[]) c.logic("sumHprop"))[1];
		t.waitFor("the inn or the gold offer", () -> t.state() == 35 || c.hero("life") == most);
		// When gold is short, the first yes only opens the offer. So the offer is paid and the
		// talk is repeated.
		if (t.state() == 35) {
			t.pay();
			t.talk();
			t.promptReady();
			g.press(-6);
		}
		assertEquals("the inn fills his life", most, c.hero("life"));
		// The inn's second prompt gets the same key before he leaves.
		t.promptReady();
		g.press(-6);
		c.leaveTown();
		c.enterPoint(3);
		playTo("the first boss", 180000, () -> c.mission() == 6 && g.logic.gameState == 13);
		Object boss = c.in.enemies()[0];
		assertFalse("no achievement before the boss falls", WebNetInterface.achievements.contains(1));
		// Score key 0 may be missing before the first send, so a missing entry counts as 0.
		int score = WebNetInterface.scores.containsKey(0) ? WebNetInterface.scores.get(0) : 0;
		int life = Intro.num(boss, "life");
		// Each of the three bars holds an integer third of the boss's life. The sum is life
		// rounded down to a multiple of 3: life 1000 gives 333 × 3 = 999.
		assertEquals("the bar holds the boss's life", life / 3 * 3,
				Intro.num(g.logic, "Bosslife") + Intro.num(g.logic, "Bosslife1") + Intro.num(g.logic, "Bosslife2"));
		List<Integer> phases = new ArrayList<>();
		// The condition records each new phase and stops once the boss's life reaches 0. Each
		// phase must appear once, in order.
		c.playUntil("the boss's fall", 180000, () -> {
			int p = Intro.num(g.logic, "bossCount1");
			if (phases.isEmpty() || phases.get(phases.size() - 1) != p) {
				phases.add(p);
			}
			return Intro.num(boss, "life") <= 0;
		});
		assertEquals("three phases", Arrays.asList(0, 1, 2), phases);
		// The achievement and the extra 100 points may arrive a little after the fall, so this
		// waits.
		c.in.waitFor("the boss's achievement", 10000, () -> WebNetInterface.achievements.contains(1));
		assertEquals("and its score", score + 100, (int) WebNetInterface.scores.get(0));
		playTo("the world map", 180000, () -> g.logic.gameState == 25);
		// The last route entry before the world map is scene 73.
		assertEquals("the scene after the boss", Integer.valueOf(73), route.get(route.size() - 1));
		assertEquals("it opens point 4", 1, c.openPoints()[4]);
	}

	/** Enters point d, plays on to the world map and checks the point that opened. */
	static void throughPoint(int d, int opens) throws Exception {
		c.enterPoint(d);
		// tick pays any revive offer that shows, so a fall inside the area does not end the run.
		c.playUntil("the world map after point " + d, 600000, () -> g.logic.gameState == 25);
		assertEquals("point " + opens + " opens", 1, c.openPoints()[opens]);
	}

	/** Enters the town at point d, hears townsman id's story event and leaves. */
	static void townEvent(int d, int id, int opens) throws Exception {
		c.enterPoint(d);
		// talkTo's result is asserted, so a townsman who opens no talk fails here and not at the
		// point check.
		assertTrue(c.talkTo(id));
		assertEquals("point " + opens + " opens", 1, c.openPoints()[opens]);
		c.leaveTown();
	}

	/** Enters point d and plays on to the scene in town index town that opens point opens, then leaves. */
	static void townScene(int d, int town, int opens) throws Exception {
		c.enterPoint(d);
		c.playUntil("the scene in town index " + town, 600000,
				() -> c.mission() == town && g.logic.gameState == 13 && !Intro.flag(g.logic, "isDH"));
		assertEquals("point " + opens + " opens", 1, c.openPoints()[opens]);
		c.leaveTown();
	}

	@Test
	public void i_theCampaignPlaysThroughToTheEndingWhichSavesAndReturnsToTheTitle() throws Exception {
		// Each point is entered only after an earlier step opened it. Point 4 is entered again
		// later for a second story event.
		townEvent(4, 3, 5);
		throughPoint(5, 6);
		c.enterPoint(6);
		// Point 6 is a town that is left at once, and leaving it the first time plays a scene.
		c.leaveTown();
		assertEquals("leaving town 44 the first time plays its scene, which opens point 7", 1, c.openPoints()[7]);
		throughPoint(7, 8);
		townEvent(8, 3, 9);
		throughPoint(9, 4);
		townEvent(4, 3, 10);
		throughPoint(10, 11);
		townEvent(11, 4, 13);
		throughPoint(13, 14);
		townScene(14, 45, 15);
		townScene(15, 47, 17);
		c.enterPoint(17);
		c.playUntil("town 50", 600000, () -> c.mission() == 49 && g.logic.gameState == 13);
		// mappoint holds the world-map point that the scene before town 50 opened, and it must be
		// open.
		assertEquals("the world map marks the point the scene before opened", 1,
				c.openPoints()[Intro.num(g.logic.uiLogic, "mappoint")]);
		assertTrue(c.talkTo(3));
		assertEquals("point 20 opens", 1, c.openPoints()[20]);
		// Walking left out of town 50 leads straight into the last area, not to the world map.
		c.in.hold(-3, 30000, () -> g.logic.gameState != 13);
		// route is cleared here, so it holds only the last area and the scenes before the end.
		route.clear();
		playTo("the ending", 600000, () -> g.logic.gameState == 16);
		assertEquals("town 50's way out leads into the last area, its boss, then the scenes before the end",
				Arrays.asList(31, 32, 33, 34, 35, 36, 37, 38, 39, 80, 81), route);
		RecordStore rs = RecordStore.openRecordStore("jianS3", false);
		// Reads the first four bytes of record 1 as a big-endian int, as DataInputStream does.
		assertEquals("the game is saved", 1, new java.io.DataInputStream(new java.io.ByteArrayInputStream(rs.getRecord(1))).readInt());
		rs.closeRecordStore();
		// After the ending, the game reaches state 4 once the crawl finishes. The wait fails after
		// 60 seconds.
		c.in.waitFor("the crawl's end", 60000, () -> g.logic.gameState == 4);
	}
}
