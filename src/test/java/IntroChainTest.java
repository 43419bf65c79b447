import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The intro chapter from a new game to the activation offer, played from the keys: the scenes and
 * their dialogues, the weapon tutorial of index 71 (its taps), magic once the scene binds it, the
 * exits and lm()'s routing 0, 69, 70, 71, 1, 72, and sending the activation message unpaid. (The
 * billing stand-in never answers an unpaid send, so the offer then waits on "sending" for good;
 * IntroDeclineTest declines instead.)
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class IntroChainTest {

	static Game g;
	static Intro in;
	static List<Integer> missions = new ArrayList<>();

	@BeforeClass
	public static void start() throws Exception {
		g = Game.start();
		in = new Intro(g);
		in.toPlay();
		missions.add(g.logic.mission);
	}

	static void playTo(int mission, long millis) throws Exception {
		in.playUntil("mission " + mission, millis, () -> {
			int m = g.logic.mission;
			if (m != missions.get(missions.size() - 1)) {
				missions.add(m);
			}
			return m == mission;
		});
	}

	@Test
	public void a_theScenesOf69And70PlayAndTheirFightEnds() throws Exception {
		playTo(69, 180000);
		in.waitFor("scene 1", 30000, () -> in.state() == 3 && Intro.num(in.dh(), "dhType") == 1);
		playTo(70, 180000);
		in.waitFor("the fight of scene 2", 120000, () -> {
			in.playTick();
			return in.state() == 13 && in.dhStep() == 37;
		});
		playTo(71, 180000);
	}

	@Test
	public void b_theWeaponTutorialIsTappedThroughAndTheBossFalls() throws Exception {
		in.playUntil("the weapon tutorial", 180000, () -> Intro.num(in.dh(), "teachStand") == 1);
		in.playUntil("the tutorial's end", 60000, () -> Intro.num(in.dh(), "teachStand") == 0 && in.state() == 13);
		int[][] wq = (int[][]) in.logic("myWuqi");
		boolean sword = false;
		for (int[] w : wq) {
			sword |= w[0] == 1 && w[1] == 200;
		}
		assertTrue("the scene's sword is in the bag", sword);
		assertTrue("boss fight", Intro.flag(g.logic, "isBossWar"));
		playTo(1, 240000);
	}

	@Test
	public void c_sevenAndNineCastTheSpellsTheSceneBound() throws Exception {
		g.waitState(44);
		g.press(-7);
		g.waitState(13);
		int[][] magic = (int[][]) in.logic("myMagic");
		assertEquals("spell 0 on key 7", 7, magic[0][2]);
		assertEquals("spell 1 on key 9", 9, magic[1][2]);
		in.castSpell(57);
		in.castSpell(55);
	}

	@Test
	public void d_level2AndScene72LeadToTheActivationOffer() throws Exception {
		playTo(72, 240000);
		in.playUntil("the activation offer", 240000, () -> in.state() == 35);
		assertEquals("lm() routes the intro", java.util.Arrays.asList(0, 69, 70, 71, 1, 72), missions);
		Object sms = in.logic("sms");
		assertEquals("activation offer", 0, Intro.num(sms, "smsType"));
	}

	@Test
	public void e_sendingReachesTheUnpaidBillingAndGrantsNothing() throws Exception {
		Object sms = in.logic("sms");
		g.press(-6);
		g.frames(10);
		assertEquals("still the offer", 35, in.state());
		assertEquals("the message went to billing, which sent nothing", 99, Intro.num(sms, "sendsSms"));
		assertEquals("the gate stays shut", 0, ((byte[]) Intro.get(sms, "rate"))[0]);
	}
}
