/*
 * Plays the SMS shop (state 24), opened from the pause menu in mission 71's boss fight, where each
 * offer opens as state 35. Before an F1 send, WebNetInterface.payNextBilling() is called; the test
 * then expects sendsSms 3, the grant, and sms.rate updated. The tests run in name order on one
 * game. Tests b to g work from the shop that a opens, h backs out to the pause menu, and i and j
 * leave for the title, where they check the continue and new-game prompts after the paid offers
 * have saved the game.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.galvelor.gamelib.Sms;
import com.tencent.webnet.WebNetInterface;

/**
 * The pause menu's SMS shop (state 24) in the intro's boss fight (index 71): each offer unpaid and
 * paid through the billing stand-in, the gift pack, and the pause menu's game-centre icons. A paid
 * offer saves the game, so the title then offers "continue", still shut without the activation, and
 * "new game" asks before it deletes the save.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SmsOffersTest {

	static Game g;
	static Intro in;
	static Sms sms;

	@BeforeClass
	public static void start() throws Exception {
		g = Game.start();
		in = new Intro(g);
		sms = g.logic.sms;
		in.toPlay();
		// Setup waits for play in mission 71 with no dialogue or scene running, so F1 can open the
		// pause menu.
		in.playUntil("the boss fight of mission index 71", 400000,
				() -> g.logic.mission == 71 && in.state() == 13 && !in.talking() && !Intro.flag(g.logic, "isDH"));
	}

	/** Taps a row of the SMS shop: the first tap selects it, the second opens its offer. */
	static void offer(int row) throws Exception {
		// Shop rows sit 37 pixels apart from y 75: row 0 is at 75 and row 2 at 149.
		g.tap(300, 75 + 37 * row);
		g.tap(300, 75 + 37 * row);
		g.waitState(35);
	}

	/** Pays the open offer with F1 and closes the success screen back to the shop. */
	static void pay() throws Exception {
		WebNetInterface.payNextBilling();
		g.press(-6);
		// The first F1 sends the offer and the second closes the success screen.
		assertEquals("success", 3, sms.sendsSms);
		g.press(-6);
		g.waitState(24);
	}

	static int money() {
		return Intro.num(g.logic, "money");
	}

	@Test
	public void a_enterOnThePauseMenuOpensTheShop() throws Exception {
		g.press(-6);
		g.waitState(14);
		g.press(-5);
		g.waitState(24);
	}

	@Test
	public void b_declinedGoldGrantsNothing() throws Exception {
		int before = money();
		// Enter on the shop opens its first row, the gold offer (smsType 1); F2 then declines it.
		g.press(-5);
		g.waitState(35);
		assertEquals(1, sms.smsType);
		String text = (String) Game.get(g.logic.uiLogic.smsUi.getUIFromTitle("textbox0"), "strContent");
		// The offer's text comes from smsUi's textbox0 and must end with its fixed closing
		// sentence, with nothing appended after it.
		assertTrue("no price line from the stand-in: " + text, text.endsWith("上限为999999。,"));
		g.press(-7);
		g.waitState(24);
		assertEquals(before, money());
		assertEquals(0, sms.rate[1]);
	}

	@Test
	public void c_paidGoldAddsTwentyThousandAndStaysRepeatable() throws Exception {
		int before = money();
		offer(0);
		pay();
		assertEquals(before + 20000, money());
		assertEquals("repeatable", 0, sms.rate[1]);
		assertEquals(2, Intro.num(sms, "moneySms"));
	}

	@Test
	public void d_twoLevelOffersRaiseTwelveLevelsAndSendAScore() throws Exception {
		int level = ((int[]) in.logic("heroProp"))[0];
		offer(1);
		pay();
		offer(1);
		pay();
		assertEquals(level + 12, ((int[]) in.logic("heroProp"))[0]);
		// WebNetInterface.scores maps a board number to the score sent to it.
		assertEquals("a tenth level sends board 1 a score", Integer.valueOf(100), WebNetInterface.scores.get(1));
	}

	@Test
	public void e_theSpellIsLearnedOnce() throws Exception {
		offer(2);
		pay();
		assertEquals(1, ((int[][]) in.logic("myMagic"))[1][0]);
		assertEquals(1, sms.rate[3]);
		// 75 + 74 is row 2 again. A second double tap must leave the shop in state 24, because the
		// spell is offered only once.
		g.tap(300, 75 + 74);
		g.tap(300, 75 + 74);
		assertEquals("bought once only", 24, in.state());
	}

	@Test
	public void f_theGuaPackGivesFiveGua() throws Exception {
		offer(3);
		pay();
		int n = 0;
		for (int[] gua : (int[][]) in.logic("myGuax")) {
			n += gua[0] > 0 ? 1 : 0;
		}
		assertTrue("gua in the bag: " + n, n >= 5);
		assertEquals(1, sms.rate[4]);
	}

	@Test
	public void g_aGiftPackNeedsTheSpendAndAConfirm() throws Exception {
		int before = money();
		offer(4);
		// This offer asks for a confirm after F1. The four frames let the prompt get ready for
		// keys before F1 confirms it.
		g.press(-6);
		assertTrue("the confirm prompt", Intro.flag(g.logic, "isTishiSelect"));
		g.frames(4);
		g.press(-6);
		assertEquals("granted", 3, sms.sendsSms);
		assertEquals(before + 3000, money());
		assertEquals("spent 10 of 5", 1, sms.rate[5]);
		g.press(-6);
		g.waitState(24);
	}

	@Test
	public void h_f2BacksOutToThePauseMenuWhoseIconsOpenTheGameCentrePages() throws Exception {
		g.press(-7);
		g.waitState(14);
		// The three icons at x 35 set WebNetInterface.page to 2, 1 and 3, from top to bottom.
		g.tap(35, 120);
		assertEquals(2, WebNetInterface.page);
		g.tap(35, 185);
		assertEquals(1, WebNetInterface.page);
		g.tap(35, 245);
		assertEquals(3, WebNetInterface.page);
	}

	@Test
	public void i_withASaveButNoActivationContinueFindsNoSave() throws Exception {
		// Row 6 of the pause menu, at y 300, returns to the title after a confirm.
		g.tap(326, 300);
		g.tap(326, 300);
		assertTrue("the second confirm", Intro.flag(g.logic, "isTishiSelect"));
		g.frames(4);
		g.press(-6);
		g.waitState(4);
		// count[1] is the title menu's cursor. It sits on 1, continue, because the paid offers
		// saved the game.
		assertEquals("the save puts the cursor on continue", 1, g.logic.count[1]);
		g.press(-5);
		// Without the activation, continue only shows the no-save tip and stays on the title.
		assertEquals("没有存档", ((String[]) in.logic("tiStr"))[0]);
		assertEquals(4, in.state());
	}

	@Test
	public void j_newGameOverASaveAsksFirst() throws Exception {
		g.press(-1);
		assertEquals(0, g.logic.count[1]);
		g.press(-5);
		assertEquals("即将删除进度？", g.logic.tStr);
		g.frames(4);
		g.press(-7);
		assertTrue("cancelled", !Intro.flag(g.logic, "isTishiSelect"));
		// Enter opens the same prompt again; after four frames, Enter confirms it, state 2
		// follows, and loadType 0 shows that the save is gone.
		g.press(-5);
		g.frames(4);
		g.press(-5);
		g.waitState(2);
		assertEquals("the save is deleted", 0, Intro.num(g.logic, "loadType"));
	}
}
