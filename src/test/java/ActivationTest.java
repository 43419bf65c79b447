/*
 * Starts one game, plays the intro up to the activation offer once, then runs two tests that must
 * go in name order. Test a pays the offer and checks that a flag is stored in two record stores.
 * Test b starts where test a stopped: it leaves the offer and reaches the world map with ten
 * potions granted.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.galvelor.gamelib.Sms;
import com.tencent.webnet.WebNetInterface;

/** The activation offer at the end of the intro, paid by the test's own call to the billing stand-in. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ActivationTest {

	/**
	 * These are shared by both tests and created once in start(), so game state carries over from
	 * test a into test b.
	 */
	static Game g;
	static Intro in;
	static Sms sms;

	@BeforeClass
	public static void start() throws Exception {
		g = Game.start();
		in = new Intro(g);
		sms = g.logic.sms;
		in.playToOffer();
	}

	@Test
	public void a_paidActivationIsGrantedAndSavedInBothStores() throws Exception {
		// smsType is 0 before paying. payNextBilling makes the next billing request succeed, and
		// sendsSms then reaches 3.
		assertEquals(0, sms.smsType);
		WebNetInterface.payNextBilling();
		g.press(-6);
		assertEquals("success", 3, sms.sendsSms);
		assertEquals(1, sms.rate[0]);
		assertEquals(2, Intro.num(sms, "moneySms"));
		RecordStore flags = RecordStore.openRecordStore("jian3Sms", false);
		assertEquals("the flag survives in the record store", 1, flags.getRecord(1)[0]);
		flags.closeRecordStore();
		RecordStore progress = RecordStore.openRecordStore("jianS3", false);
		assertEquals("the progress is saved", 1, progress.getRecord(1)[3]);
		progress.closeRecordStore();
	}

	@Test
	public void b_theRestOfTheGameOpensOnTheWorldMap() throws Exception {
		// The potion count is read before the press, so the grant of ten is checked as a
		// difference and not as a fixed total.
		int potions = g.logic.getxueshu(0);
		g.press(-6);
		g.waitState(17);
		g.waitState(25);
		assertEquals("the first town's point is open", 1, ((byte[]) Game.get(g.logic.uiLogic, "openPoint"))[0]);
		assertEquals("ten potions granted", potions + 10, g.logic.getxueshu(0));
	}
}
