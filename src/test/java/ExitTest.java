/*
 * Starts a fresh game, turns music off on the first screen, then moves the menu cursor to entry 5
 * and selects it. It checks that the exit page stays open until a key ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Music off, then the exit entry: the recommendation page, and F2 ends the MIDlet. */
public class ExitTest {

	@Test
	public void exitShowsTheRecommendationPageThenEnds() throws Exception {
		Game g = Game.start();
		g.waitState(23);
		g.press(-7);
		g.waitState(4);
		assertEquals("music off", 0, g.canvas.volume);
		while (g.logic.count[1] != 5) {
			g.press(-1);
		}
		g.press(-5);
		g.waitState(46);
		assertTrue(g.logic.isExit);
		// After three idle frames the page is still open, so it does not close by itself.
		g.frames(3);
		assertEquals("the page stays open until a key chooses", 46, g.logic.gameState);
		assertTrue(!g.canvas.hasError);
		g.send(() -> g.canvas.keyPressed(-7));
		Game.waitFor("the MIDlet to end", 10000, () -> g.canvas.isQuit);
	}
}
