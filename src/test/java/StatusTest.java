/*
 * Tests the status menu (state 26) and the screens it opens, in the first town of an activated
 * game obtained from Town.activated(). Setup buys jade, a potion and two swords from the
 * shopkeeper and the smith. The tests then run in name order on that shared state. Test b equips
 * the long sword, c drinks the potion, d inlays gua 152 in the second-tier sword, da and e use the
 * starting and long swords, and h buys the SMS shop's spell before binding it. Each test ends on
 * the screen the next one starts from.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import delphi.ui.UBaseUI;

/**
 * Behind the activation, in the first town: the status menu and each screen it opens (equipment with its
 * level check, details, inlay and disassembly; items; hero stats; magic; the gua book; achievements).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StatusTest {

	static Town t;
	static Game g;
	/**
	 * START, LONG and TIER2 are weapon item ids, as found in element 1 of a myWuqi row. GUA is a
	 * gua id; the gua tables are indexed by GUA - 89.
	 */
	static final int START = 153, LONG = 154, TIER2 = 161, GUA = 152;

	/** Status menu rows (statePointerKey): equipment, items, stats, magic, gua book, achievements. */
	static final int[] ROW = { 120, 158, 195, 232, 268, 305 };

	static String text(String title) {
		// In state 26, the labels live in the status menu's stateUi; every other screen reads them
		// from uiLogic.ui.
		return (String) Intro.get(t.num(g.logic, "gameState") == 26 ? g.logic.uiLogic.stateUi.getUIFromTitle(title)
				: g.logic.uiLogic.ui.getUIFromTitle(title), "strContent");
	}

	static int[] most() {
		return (int[]) Intro.get(g.logic, "sumHprop");
	}

	/** Buys n of the item shop's entry, or the weapon smith's entry; pays the gold offer when it comes. */
	static void buy(int entry, int n) throws Exception {
		// Moves right until uiLogic.start is the entry. If no prompt is showing yet, Enter opens
		// the entry. State 28 then asks for a quantity; any other state confirms through a prompt.
		t.pressUntil(-4, "entry " + entry, () -> g.logic.uiLogic.start == entry);
		g.frames(3);
		if (t.prompt() == null) {
			t.enter();
		}
		if (t.state() == 28) {
			t.quantity(n);
		} else {
			t.promptReady();
		}
		int gold = t.money();
		g.press(-5);
		// A purchase either changes the money or opens the gold offer (state 35). In the second
		// case, the offer is paid and the purchase is retried by recursion.
		t.waitFor("the purchase", () -> t.state() == 35 || t.money() != gold);
		if (t.state() == 35) {
			t.pay(); // the gold offer
			buy(entry, n);
		}
	}

	@BeforeClass
	public static void start() throws Exception {
		t = Town.activated();
		g = t.g;
		t.walkToPoint(0);
		g.press(-5);
		t.waitState(13);
		// jade for inlaying and a sword-qi potion from the shopkeeper
		t.walkToNpc(0);
		t.talk();
		t.waitState(33);
		g.tap(300, 80);
		t.waitState(28);
		// Entries 6 and 7 buy nine each of the jade counted as count(6) and count(7), and entry 3
		// buys the potion that test c drinks.
		buy(6, 9);
		buy(7, 9);
		buy(3, 1);
		t.back();
		t.waitState(33);
		t.back();
		t.waitState(13);
		// a long sword and a second-tier sword from the smith
		t.walkToNpc(2);
		t.talk();
		t.waitState(32);
		g.tap(300, 100);
		t.waitState(29);
		// Smith entries 1 and 4 buy the LONG and TIER2 swords that pickWeapon later finds.
		buy(1, 1);
		buy(4, 1);
		t.back();
		t.waitState(32);
		t.back();
		t.waitState(13);
	}

	@Test
	public void a_aTapAtTheTopRightOpensTheStatusMenuAndF2LeavesIt() throws Exception {
		g.tap(610, 15);
		t.waitState(26);
		g.press(-7);
		t.waitState(13);
		// Key code -999 opens the status menu just as the top-right tap does, and the test leaves
		// that menu open for b.
		g.press(-999);
		t.waitState(26);
	}

	/** Moves the weapon list's cursor to the first weapon with this item id. */
	static void pickWeapon(int item) throws Exception {
		// The condition reads the myWuqi row at wqSelect, so the cursor keeps moving right until
		// the selected weapon's item id matches. The time-out message includes the screen command.
		t.pressUntil(-4, "weapon " + item + " on screen " + g.logic.uiLogic.command,
				() -> t.table("myWuqi")[t.num(g.logic.uiLogic, "wqSelect")][1] == item);
	}

	@Test
	public void b_equipmentEquipsByLevelAndShowsDetails() throws Exception {
		g.tap(300, ROW[0]);
		t.waitState(27);
		assertTrue("the list holds every weapon", g.logic.uiLogic.size >= 3);
		pickWeapon(LONG);
		g.press(-5);
		assertEquals("the weapon menu", 1, g.logic.uiLogic.command);
		// y 66 is the weapon menu's equip row. The asserts read command 0 as the list, 1 as the
		// weapon menu, 2 as details, 3 as sockets and 4 as disassembly.
		g.tap(300, 66);
		t.promptReady();
		assertEquals("是否装备武器", t.prompt());
		g.press(-5);
		t.waitFor("the long sword in hand", () -> t.num(g.logic, "herowqType") == 1);
		assertEquals("back on the list", 0, g.logic.uiLogic.command);

		pickWeapon(TIER2);
		g.press(-5);
		g.tap(300, 66);
		// The hero's level is too low for TIER2, so only the refusal tip is asserted and the
		// weapon in hand stays the same.
		assertEquals("a level 11 sword is refused", "角色等级不足", t.tip());
		t.tapTwice(300, 185);
		assertEquals("its details", 2, g.logic.uiLogic.command);
		t.back();
		assertEquals(1, g.logic.uiLogic.command);
	}

	@Test
	public void c_itemsListNamesCountsAndTextsAndAPotionRefills() throws Exception {
		t.back();
		t.back();
		t.waitState(26);
		t.tapTwice(300, ROW[1]);
		t.waitState(34);
		t.pressUntil(-4, "the sword-qi potion", () -> g.logic.uiLogic.djSelect == 3);
		g.frames(2);
		String[] names = (String[]) Intro.get(g.logic.uiLogic, "dName");
		assertEquals(names[3], text("label67"));
		assertTrue(text("textbox0").startsWith("恢复剑气50点"));
		Object hero = t.in.hero();
		int mp = t.num(hero, "mp"), n = t.count(3);
		// The potion's effect shows only if mp is below its maximum, most()[2].
		assertTrue("the long sword left room for sword qi", mp < most()[2]);
		g.press(-5);
		t.promptReady();
		g.press(-5);
		t.waitFor("the potion", () -> t.count(3) == n - 1);
		// The potion adds a fifth of the maximum, capped at the maximum. For example, with a
		// maximum of 300 and mp of 200, mp becomes min(300, 200 + 60) = 260.
		assertEquals(Math.min(most()[2], mp + most()[2] * 2 / 10), t.num(hero, "mp"));
		t.back();
		t.waitState(26);
	}

	@Test
	public void d_inlayingAGuaCostsJadeAndGoldAndItsBonusReachesTheHero() throws Exception {
		g.tap(300, ROW[0]);
		t.waitState(27);
		pickWeapon(TIER2);
		g.press(-5);
		t.tapTwice(300, 110);
		assertEquals("the sockets", 3, g.logic.uiLogic.command);
		// count[1] is the socket cursor, and it starts on the first socket.
		assertEquals("on the first socket, the arrow's", 0, g.logic.count[1]);
		g.tap(200, 140);
		t.waitState(42);
		t.waitFor("the tip to close", () -> t.tip() == null);
		// zySelect indexes gua by id minus 89, so gua 152 is index 63.
		t.pressUntil(-2, "gua " + GUA, () -> g.logic.uiLogic.zySelect == GUA - 89);
		g.press(-5);
		// The gxxhs row holds the inlay cost, checked after the inlay: element 0 is yang jade
		// (count 6), element 1 is yin jade (count 7) and element 2 is gold.
		short[] cost = ((short[][]) Intro.get(g.logic.uiLogic, "gxxhs"))[GUA - 89];
		int gold = t.money(), yang = t.count(6), yin = t.count(7);
		g.press(-5);
		t.promptReady();
		assertEquals("是否镶嵌？", t.prompt());
		g.press(-5);
		t.waitState(27);
		assertEquals("镶嵌成功", t.tip());
		assertEquals(gold - cost[2], t.money());
		assertEquals(yang - cost[0], t.count(6));
		assertEquals(yin - cost[1], t.count(7));

		// gua 152 lifts the level limit: the sword can now be equipped, and the gua's bonus counts
		int attack = most()[3];
		t.back();
		g.tap(300, 66);
		t.promptReady();
		g.press(-5);
		t.waitFor("the sword in hand", () -> t.num(g.logic, "herowqType") == 0);
		short[] gx = ((short[][]) Intro.get(g.logic, "gxprop"))[GUA - 89];
		int[] shu = (int[]) Intro.get(g.logic, "addShu");
		// In the gxprop row, element 1 names the stat and element 2 gives the amount that addShu
		// must hold once the sword is in hand.
		assertEquals(gx[2], shu[gx[1]]);
		assertTrue("a stronger hero", most()[3] > attack);
	}

	@Test
	public void da_aGuaInlaidInAnUnequippedSwordIsTakenOutFor100Gold() throws Exception {
		pickWeapon(START);
		g.press(-5);
		t.tapTwice(300, 110);
		g.tap(200, 140);
		t.waitState(42);
		t.waitFor("the tip to close", () -> t.tip() == null);
		t.pressUntil(-2, "gua " + GUA, () -> g.logic.uiLogic.zySelect == GUA - 89);
		g.press(-5);
		g.press(-5);
		t.promptReady();
		g.press(-5);
		t.waitState(27);
		// setkong[0][0] is the first socket: 1 once inlaid and -1 after the gua is taken out, as
		// the asserts read it.
		int[][] sockets = (int[][]) Intro.get(((Object[]) Intro.get(g.logic, "weapon"))[g.logic.uiLogic.wqSelect], "setkong");
		assertEquals("inlaid", 1, sockets[0][0]);
		t.waitFor("the tip to close", () -> t.tip() == null);
		int gold = t.money();
		g.tap(200, 140);
		t.promptReady();
		assertEquals("已镶嵌是否取出？消耗金币100", t.prompt());
		g.press(-5);
		t.waitFor("the gua taken out", () -> sockets[0][0] == -1);
		assertEquals(gold - 100, t.money());
		t.back();
		t.back();
	}

	@Test
	public void e_disassemblingAWeaponGivesJadeByItsQuality() throws Exception {
		pickWeapon(LONG);
		g.press(-5);
		t.tapTwice(300, 150);
		assertEquals(4, g.logic.uiLogic.command);
		pickWeapon(LONG);
		int yang = t.count(6), yin = t.count(7);
		g.press(-5);
		t.promptReady();
		assertEquals("是否分解？", t.prompt());
		g.press(-5);
		// Disassembling the long sword gives two of each jade, and the screen returns to the list.
		t.waitFor("the jade", () -> t.count(6) == yang + 2 && t.count(7) == yin + 2);
		assertEquals("the list again", 0, g.logic.uiLogic.command);
		t.back();
		t.waitState(26);
	}

	@Test
	public void f_theGuaBookListsTheGuaAndF2ReturnsToTheMenu() throws Exception {
		t.tapTwice(300, ROW[4]);
		t.waitState(42);
		assertTrue(((java.util.Vector<?>) Intro.get(g.logic.uiLogic, "zyPackage")).size() >= 1);
		g.press(-7);
		t.waitState(26);
	}

	@Test
	public void g_theStatsShowLevelLifeAndAttack() throws Exception {
		t.tapTwice(300, ROW[2]);
		t.waitState(40);
		g.frames(2);
		// label35, label37, label39 and label46 show level, life over its maximum, attack and
		// money. The two frames let the screen fill them first.
		assertEquals(Integer.toString(((int[]) Intro.get(g.logic, "heroProp"))[0]), text("label35"));
		assertEquals(t.num(t.in.hero(), "life") + "/" + most()[1], text("label37"));
		assertEquals(Integer.toString(most()[3]), text("label39"));
		assertEquals(Integer.toString(t.money()), text("label46"));
		t.back();
		t.waitState(26);
	}

	@Test
	public void h_aLearnedSpellIsBoundToNine() throws Exception {
		// the SMS shop's spell, paid with the billing stand-in: pause menu, trade, row 3
		t.back();
		t.waitState(13);
		g.press(-6);
		t.waitState(14);
		// The pause menu's top row opens the SMS shop, and the double tap at y 140 opens the spell
		// offer.
		g.tap(300, 60);
		t.waitState(24);
		t.tapTwice(300, 140);
		t.waitState(35);
		t.pay();
		assertEquals(1, ((int[][]) Intro.get(g.logic, "myMagic"))[1][0]);
		t.back();
		t.waitState(14);
		t.back();
		t.waitState(13);

		g.press(-999);
		t.waitState(26);
		t.tapTwice(300, ROW[3]);
		t.waitState(41);
		g.tap(250, 80);
		// start 1 selects the second spell, and '9' binds it, which sets myMagic[1][2] to 9.
		assertEquals(1, g.logic.uiLogic.start);
		g.press(57);
		assertEquals("风卷残云 on key 9", 9, ((int[][]) Intro.get(g.logic, "myMagic"))[1][2]);
		g.press(-7);
		t.waitState(26);
	}

	@Test
	public void i_theAchievementsListAndF2BacksOutToPlay() throws Exception {
		t.tapTwice(300, ROW[5]);
		t.waitState(39);
		g.frames(2);
		String[][] cj = (String[][]) Intro.get(g.logic, "cj");
		assertTrue("the first entry with its progress", text("label29").startsWith(cj[0][0]));
		// label27 shows the chosen entry's detail, taken from cj[1] at the cursor count[1].
		assertEquals("the chosen entry's detail", cj[1][g.logic.count[1]], text("label27"));
		g.press(-7);
		t.waitState(26);
		g.press(-7);
		t.waitState(13);
	}
}
