/*
 * Plays the pause menu of the first mission (state 14) and the suspend screen (state 888) that
 * hideNotify opens, all on one shared game. The tests run in name order and each starts where the
 * one before ended: a to c return to play (state 13), d leaves the pause menu open, and e taps row
 * 6 of that open menu, confirms with F1 and ends on the title (state 4).
 */
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The pause menu of a mission in play, and suspending and resuming the game. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class IntroMenuTest {

	static Game g;
	static Intro in;

	@BeforeClass
	public static void start() throws Exception {
		g = Game.start();
		in = new Intro(g);
		in.toPlay();
	}

	/** A pause-menu row is chosen by a first tap and acted on by a second. */
	static void row(int k) throws Exception {
		// Rows sit 40 pixels apart from y 60 at x 326, so row 2 is tapped at y 140 and row 6 at y
		// 300.
		g.tap(326, 60 + 40 * k);
		g.tap(326, 60 + 40 * k);
	}

	@Test
	public void a_suspendShowsTheResumeScreenAndATapResumes() throws Exception {
		g.send(() -> g.canvas.hideNotify());
		assertEquals(888, in.state());
		g.send(() -> g.canvas.showNotify());
		g.tap(320, 180);
		assertEquals("back to the pause menu that the suspend opened", 14, in.state());
		g.send(() -> g.canvas.hideNotify());
		assertEquals(888, in.state());
		g.send(() -> g.canvas.showNotify());
		g.press(-5);
		assertEquals("Enter resumes as well", 14, in.state());
		g.press(-7);
		g.waitState(13);
	}

	@Test
	public void b_f1PausesAndF2Resumes() throws Exception {
		g.press(-6);
		g.waitState(14);
		g.press(-7);
		g.waitState(13);
	}

	@Test
	public void c_resumeRow() throws Exception {
		g.press(-6);
		g.waitState(14);
		row(2);
		g.waitState(13);
	}

	@Test
	public void d_helpAndSoundReturnToThePause() throws Exception {
		g.press(-6);
		g.waitState(14);
		row(5);
		g.waitState(6);
		g.press(-7);
		g.waitState(14);
		row(4);
		g.waitState(5);
		g.press(-7);
		g.waitState(14);
	}

	@Test
	public void e_backToTheTitleAsksASecondTime() throws Exception {
		row(6);
		assertEquals("the confirm prompt", true, Intro.flag(g.logic, "isTishiSelect"));
		assertEquals(14, in.state());
		g.press(-6);
		g.waitState(4);
	}
}
