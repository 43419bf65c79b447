/*
 * Checks that the started game shows its canvas and then reaches state 23.
 */
import javax.microedition.lcdui.Display;

import org.junit.Test;

public class StartTest {

	@Test
	public void showsTheLogoThenTheMusicPrompt() throws Exception {
		Game g = Game.start();
		Game.waitFor("the canvas on screen", 10000, () -> Display.getDisplay(g.midlet).getCurrent() == g.canvas);
		g.waitState(23);
	}
}
