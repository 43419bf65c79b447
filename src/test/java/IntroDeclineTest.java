import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Declining the activation offer at the end of the intro goes back to the title; the gate stays shut. */
public class IntroDeclineTest {

	@Test
	public void f2DeclinesTheOfferBackToTheTitle() throws Exception {
		Game g = Game.start();
		Intro in = new Intro(g);
		in.playToOffer();
		Object sms = in.logic("sms");
		assertEquals("activation offer", 0, Intro.num(sms, "smsType"));
		g.press(-7);
		g.waitState(4);
		assertEquals("not activated", 0, ((byte[]) Intro.get(sms, "rate"))[0]);
	}
}
