/*
 * Drives one shared game from the music prompt through the title menu and each screen it opens.
 * The game starts once in start(), and the tests run in name order because each one begins in the
 * state the previous one left. Test a leaves the prompt open (state 23) and b answers it, reaching
 * the title (state 4). Tests d to g return to state 4, and h leaves the title by starting a new
 * game. choose() moves the cursor held in count[1] and then presses Enter.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.tencent.webnet.WebNetInterface;

import delphi.ui.UProgress;

/** The music prompt, the title menu and the screens it opens, in one running game. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TitleMenuTest {

	static Game g;

	@BeforeClass
	public static void start() throws Exception {
		g = Game.start();
	}

	/** Selects a title menu entry with the cursor keys and Enter. */
	static void choose(int item) throws Exception {
		// Each -2 press moves the cursor down. The loop fails after 6 presses, or if the title
		// screen is left. Since the cursor skips Continue without a save, choose(2) from entry 0
		// takes one press.
		for (int i = 0; g.logic.count[1] != item; i++) {
			assertTrue("menu cursor reaches " + item, i < 6 && g.logic.gameState == 4);
			g.press(-2);
		}
		g.press(-5);
	}

	@Test
	public void a_keyBeforeThePromptOpensIsIgnored() throws Exception {
		// The key is pressed before state 23 is reached, so the game must drop it: five frames
		// later the prompt is still open.
		g.press(-6);
		g.waitState(23);
		g.frames(5);
		assertEquals(23, g.logic.gameState);
	}

	@Test
	public void b_musicOnLoadsTheTitleAndPlaysItsTune() throws Exception {
		// This press, made once the prompt is showing, answers it, and the game then passes
		// through state 22 to the title.
		g.press(-6);
		g.waitState(22);
		g.waitState(4);
		Game.waitFor("the title tune", 10000, () -> g.canvas.player != null && g.canvas.player.getState() == Player.STARTED);
		assertEquals(100, g.canvas.volume);
	}

	@Test
	public void c_cursorSkipsContinueWithoutASave() throws Exception {
		assertEquals(0, g.logic.count[1]);
		// From entry 0, one step down lands on 2, so entry 1 (Continue) is skipped when there is
		// no save; one step up from 0 wraps to 5.
		g.press(-2);
		assertEquals(2, g.logic.count[1]);
		g.press(-1);
		assertEquals(0, g.logic.count[1]);
		g.press(-1);
		assertEquals(5, g.logic.count[1]);
		g.press(56);
		assertEquals(0, g.logic.count[1]);
	}

	@Test
	public void d_soundChangesTheVolumeInStepsOf20() throws Exception {
		choose(2);
		g.waitState(5);
		// Volume starts at 100, so this step up must leave it unchanged.
		g.press(-4);
		assertEquals("the volume stops at 100", 100, g.canvas.volume);
		// Two steps down, by two different keys, take 100 to 60, which is 20 per step.
		g.press(-3);
		g.press(52);
		assertEquals(60, g.canvas.volume);
		// The on-screen bar named progress0 must show the same value as the canvas.
		assertEquals(60, ((UProgress) g.logic.uiLogic.ui.getUIFromTitle("progress0")).getValue());
		g.press(-7);
		g.waitState(4);
		assertEquals(60, g.canvas.volume);
	}

	@Test
	public void e_helpShowsOnePageAndReturns() throws Exception {
		choose(3);
		g.waitState(6);
		g.press(-2);
		// With nothing to scroll, pressing down leaves the page's start row at 0.
		assertEquals("all 9 lines fit on the 10-row page", 0, Game.get(g.canvas, "start"));
		g.press(-1);
		g.press(-7);
		g.waitState(4);
	}

	@Test
	public void f_aboutReturns() throws Exception {
		choose(4);
		g.waitState(7);
		g.press(-7);
		g.waitState(4);
	}

	@Test
	public void g_iconsOpenTheGameCentrePages() throws Exception {
		// Three taps along y=35 hit the three icons; each sets WebNetInterface.page, and the title
		// screen stays open.
		g.tap(40, 35);
		assertEquals(2, WebNetInterface.page);
		g.tap(110, 35);
		assertEquals(1, WebNetInterface.page);
		g.tap(180, 35);
		assertEquals(3, WebNetInterface.page);
		assertEquals(4, g.logic.gameState);
	}

	@Test
	public void h_newGameLoadsTheFirstMission() throws Exception {
		// This runs last because it leaves the title for the game (state 2) at mission 0.
		choose(0);
		g.waitState(2);
		assertEquals(0, g.logic.mission);
		assertTrue(!g.canvas.hasError);
	}
}
