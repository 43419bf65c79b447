/*
 * Drives one activated game from the world map into the first town, through its shop, smith, magic
 * page and inn, then saves, continues, and reaches the second town and the merchant's road.
 * Town.activated() builds the game once, and the tests run in name order because state carries
 * over between them. The long sword bought in h is equipped in j. The bag that i fills needs a
 * slot freed in m. The potion bought after saving in k must be gone after Continue. weapons()
 * counts bag rows, where Town.count() sums quantities.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.ByteArrayInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Behind the activation: the world map, the first town, its shops and inn, saving and continuing, in one game
 * that plays the intro and pays the activation offer with the billing stand-in.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TownTest {

	static Town t;
	static Game g;

	@BeforeClass
	public static void start() throws Exception {
		t = Town.activated();
		g = t.g;
	}

	/**
	 * Counts myWuqi rows whose first column is 1 and whose second is the item id; each such row is
	 * one weapon. The ids below are smith stock entries plus 152.
	 */
	static int weapons(int item) {
		int n = 0;
		for (int[] w : t.table("myWuqi")) {
			if (w[0] == 1 && w[1] == item) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void a_arrivingOnTheWorldMapSaves() throws Exception {
		// The store is opened with false, so it must already exist from the save on arrival.
		// Record 1 begins with an int that is 1 for a loadable save.
		RecordStore rs = RecordStore.openRecordStore("jianS3", false);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
		rs.closeRecordStore();
		assertEquals("a loadable save", 1, in.readInt());
		assertEquals("saved on the world map", 1, t.num(g.logic, "isSmallMap"));
	}

	@Test
	public void b_theArrowsMoveTheHeroAndAClosedPointStaysShut() throws Exception {
		// Point 1 is still shut (isum5 is 0), so Enter leaves the game on the world map (state
		// 25).
		t.walkToPoint(1);
		assertEquals(0, t.num(t.ui(), "isum5"));
		g.press(-5);
		g.frames(5);
		assertEquals("a closed point is not entered", 25, t.state());
		// The first -7 opens the back-to-title prompt and the second dismisses it without leaving,
		// so later tests stay on the map.
		g.press(-7);
		assertEquals("是否返回封面？", t.prompt());
		g.press(-7);
		assertEquals(null, t.prompt());
	}

	@Test
	public void c_enterOpensTheTownOfAnOpenPoint() throws Exception {
		// Point 0 is open; entering goes through loading (state 2) into the town (state 13).
		t.walkToPoint(0);
		assertEquals(1, t.num(t.ui(), "isum5"));
		g.press(-5);
		t.waitState(2);
		t.waitState(13);
		assertEquals("the first town", 40, g.logic.mission);
		assertEquals(1, t.num(g.logic, "isYc"));
	}

	@Test
	public void d_theShopkeeperTalksAndOpensTheShop() throws Exception {
		t.walkToNpc(0);
		assertNotNull("the name plates are loaded", Intro.get(g.logic, "npcNameImg"));
		// Enter starts the talk; once it is ready, its first line and portrait index 0 identify
		// the shopkeeper, and paging to its end opens the shop menu (state 33).
		g.press(-5);
		t.in.waitTalkReady();
		String[][] talk = (String[][]) Intro.get(g.logic, "strTalk");
		assertTrue(talk[0][0].startsWith("客官"));
		assertEquals("the shopkeeper's portrait", 0, ((short[][]) Intro.get(g.logic, "headNameP"))[0][0]);
		t.in.pageTalk();
		t.waitState(33);
		assertFalse(g.canvas.hasError);
	}

	@Test
	public void e_buyingWithoutGoldOpensTheGoldOfferThenTakesPriceTimesQuantity() throws Exception {
		g.tap(300, 80);
		t.waitState(28);
		t.pressUntil(-4, "the potion", () -> g.logic.uiLogic.start == 0); // the cursor stays where it was left
		int before = t.count(0), gold = t.money();
		// The 9-potion order below must cost more than the hero has (9 × 200 = 1800), or the gold
		// offer would not appear.
		assertTrue("this test starts poorer than 9 potions", gold < 9 * 200);
		g.press(-5);
		t.quantity(9);
		g.press(-5);
		t.waitState(35);
		assertEquals("对不起，钱不够", t.tip());
		assertEquals("the gold offer", 1, t.num(t.sms(), "smsType"));
		// Paying the gold offer adds 20000 and returns to the buy list (state 28).
		t.pay();
		assertEquals(28, t.state());
		assertEquals(gold + 20000, t.money());
		g.frames(3);
		// After the offer, the quantity prompt may already be open again; if not, Enter reopens
		// it.
		if (t.prompt() == null) {
			t.enter();
		}
		t.quantity(3);
		g.press(-5);
		t.waitFor("the purchase", () -> t.money() != gold + 20000);
		// Three potions at 200 each: gold + 20000 − 600.
		assertEquals(gold + 20000 - 3 * 200, t.money());
		assertEquals(before + 3, t.count(0));
	}

	@Test
	public void f_sellingGivesATenthOfThePrice() throws Exception {
		t.back();
		t.waitState(33);
		t.tapTwice(300, 150);
		t.waitState(30);
		t.pressUntil(-4, "the potion", () -> t.num(t.ui(), "djSelect") == 0);
		int gold = t.money(), n = t.count(0);
		t.enter();
		t.quantity(2);
		g.press(-5);
		t.waitFor("the sale", () -> t.count(0) == n - 2);
		// Selling 2 potions priced 200 pays a tenth of 400, which is 40.
		assertEquals(gold + 2 * 200 / 10, t.money());
	}

	@Test
	public void g_theMagicPageAsksItsPriceOnlyForAnOpenedSpell() throws Exception {
		t.back();
		t.waitState(33);
		t.tapTwice(300, 220);
		t.waitState(45);
		t.pressUntil(-4, "page 2", () -> t.num(t.ui(), "nextM") == 2);
		t.pressUntil(-1, "row 0", () -> g.logic.count[1] == 0);
		g.frames(2);
		// Page 2, row 0 selects spell 29, which the intro already taught, so Enter shows the
		// learned tip.
		assertEquals("the first page of 鬼塚剑式", 29, t.num(t.ui(), "MSelect"));
		g.press(-5);
		assertEquals("the intro taught it", "法术已学习", t.tip());
		// The next row down is that spell's next level, which is not yet open.
		g.press(-2);
		g.frames(2);
		g.press(-5);
		assertEquals("its next level needs a scroll first", "法术未开启", t.tip());
		t.back();
		t.waitState(33);
		t.back();
		t.waitState(13);
	}

	@Test
	public void h_theWeaponSmithSellsHisStockAtTwiceItsPriceAndBuysItBack() throws Exception {
		t.walkToNpc(2);
		t.talk();
		t.waitState(32);
		g.tap(300, 100);
		t.waitState(29);
		// price is indexed by stock id minus 1. The buy prompt shows twice that price, and the
		// bought weapon's id is the stock id plus 152.
		short[] stock = ((short[][]) Intro.get(t.ui(), "sellwq"))[0];
		short[] price = (short[]) Intro.get(t.ui(), "sellwuqiprice");
		g.press(-5);
		t.promptReady();
		assertEquals("价格：" + price[stock[0] - 1] * 2 + "  是否购买？", t.prompt());
		int gold = t.money(), n = weapons(stock[0] + 152);
		g.press(-5);
		t.waitFor("the purchase", () -> "购买成功".equals(t.tip()));
		assertEquals(gold - price[stock[0] - 1] * 2, t.money());
		assertEquals(n + 1, weapons(stock[0] + 152));

		t.back();
		t.waitState(32);
		t.tapTwice(300, 200);
		t.waitState(30);
		int[][] wq = t.table("myWuqi");
		// Only a row holding that weapon and not in the hero's hands (gethands false) is picked,
		// so the equipped sword is never sold.
		t.pressUntil(-4, "the bought sword", () -> wq[t.num(t.ui(), "wqSelect")][1] == stock[0] + 152
				&& !((Boolean) Intro.get(((Object[]) Intro.get(g.logic, "weapon"))[t.num(t.ui(), "wqSelect")], "gethands")));
		g.press(-5);
		t.promptReady();
		int g2 = t.money();
		g.press(-5);
		t.waitFor("the sale", () -> weapons(stock[0] + 152) == n);
		// Selling back pays the plain price, half of what buying cost.
		assertEquals(g2 + price[stock[0] - 1], t.money());
		// a long sword for later (j)
		t.back();
		t.waitState(32);
		g.tap(300, 100);
		t.waitState(29);
		// One step moves to the second stock entry, the long sword used in j.
		g.press(-4);
		g.press(-5);
		t.promptReady();
		g.press(-5);
		t.waitFor("the long sword", () -> weapons(stock[1] + 152) == 1);
		t.back();
		t.waitState(32);
		t.back();
		t.waitState(13);
	}

	@Test
	public void i_aFullWeaponBagTakesNoGold() throws Exception {
		t.talk();
		t.waitState(32);
		g.tap(300, 100);
		t.waitState(29);
		// Buys the first stock weapon until a purchase adds nothing. Then the bag-full tip must
		// show and the gold must be unchanged.
		while (true) {
			int gold = t.money(), n = weapons(153);
			t.enter();
			t.promptReady();
			g.press(-5);
			g.frames(2);
			if (weapons(153) == n) {
				assertEquals("包裹已满请及时整理", t.tip());
				assertEquals("no gold for a weapon that found no room", gold, t.money());
				break;
			}
			// Stops the loop if 20 weapons fit without the bag ever filling.
			assertTrue("at most 20 weapons", n < 20);
		}
		t.back();
		t.waitState(32);
		t.back();
		t.waitState(13);
		g.frames(3);
		// Owning 15 weapons raises the achievement pop-up once the town is back; it must be closed
		// before the next keys.
		assertTrue("15 weapons make an achievement", Intro.flag(g.logic, "isTTishi"));
		t.closePopup();
	}

	@Test
	public void j_aLongSwordRaisesTheSwordQiAndTheInnFillsItFor200ThenSaves() throws Exception {
		// the long sword bought in h: equipping it lifts the most sword qi above what the hero has
		g.press(-999);
		t.waitState(26);
		g.tap(300, 120);
		t.waitState(27);
		int[][] wq = t.table("myWuqi");
		t.pressUntil(-4, "the long sword", () -> wq[t.num(t.ui(), "wqSelect")][1] == 154);
		g.press(-5);
		// After Enter on the row, the tap at y=66 asks to equip it.
		g.tap(300, 66);
		t.promptReady();
		assertEquals("是否装备武器", t.prompt());
		g.press(-5);
		t.waitFor("the long sword in hand", () -> t.num(g.logic, "herowqType") == 1);
		t.back();
		t.waitState(26);
		t.back();
		t.waitState(13);
		Object hero = t.in.hero();
		int[] most = (int[]) Intro.get(g.logic, "sumHprop");
		// The long sword raises the maximum sword qi (sumHprop[2]) above the hero's mp, so the
		// inn's refill can be seen.
		assertTrue(t.num(hero, "mp") < most[2]);

		t.walkToNpc(1);
		int gold = t.money();
		t.talk();
		assertEquals("回满气血花费200铜币？", t.prompt());
		t.promptReady();
		// -6 accepts the 200-coin refill, which sets mp and life to the maxima in sumHprop[2] and
		// [1], then asks to save.
		g.press(-6);
		assertEquals(gold - 200, t.money());
		assertEquals(most[2], t.num(hero, "mp"));
		assertEquals(most[1], t.num(hero, "life"));
		assertEquals("是否存档", t.prompt());
		t.promptReady();
		g.press(-6);
		assertEquals("保存成功", t.tip());
		// A save made in town records isSmallMap 0 and mission 40, unlike the world-map save
		// checked in a.
		assertEquals(0, t.num(g.logic, "isSmallMap"));
		assertEquals(40, t.num(g.logic, "saveMission"));
	}

	@Test
	public void k_continueGivesTheSavedHeroBack() throws Exception {
		// These values are taken right after j's save; the potion bought next is not saved, so
		// Continue must bring back exactly these.
		int gold = t.money(), potions = t.count(0), level = ((int[]) Intro.get(g.logic, "heroProp"))[0];
		int swords = weapons(153), longSwords = weapons(154);
		// spend after saving: one more potion
		t.walkToNpc(0);
		t.talk();
		t.waitState(33);
		g.tap(300, 80);
		t.waitState(28);
		t.enter();
		t.promptReady();
		g.press(-5);
		t.waitFor("the purchase", () -> t.count(0) == potions + 1);
		t.back();
		t.waitState(33);
		t.back();
		t.waitState(13);
		// back to the title from the pause menu, then continue
		g.press(-6);
		// -6 opens the pause menu (state 14); the row at y=300 asks to return to the title.
		t.waitState(14);
		t.tapTwice(300, 300);
		assertEquals("是否返回封面？", t.prompt());
		t.promptReady();
		g.press(-6);
		t.waitState(4);
		// With a save, the title cursor starts on Continue (entry 1).
		assertEquals("continue is offered", 1, g.logic.count[1]);
		g.press(-5);
		t.waitState(2);
		t.waitState(13);
		assertEquals(40, g.logic.mission);
		assertEquals(gold, t.money());
		assertEquals(potions, t.count(0));
		assertEquals(level, ((int[]) Intro.get(g.logic, "heroProp"))[0]);
		assertEquals(swords, weapons(153));
		assertEquals(longSwords, weapons(154));
		assertEquals("the long sword is in hand again", 1, t.num(g.logic, "herowqType"));
	}

	@Test
	public void l_leavingTheTownSavesOnTheWorldMapAndContinueReturnsThere() throws Exception {
		// Holding -3 walks off the town's edge. Leaving saves on the world map, as the tip and
		// isSmallMap 1 show.
		t.hold(-3, () -> t.state() != 13);
		t.waitState(25);
		t.waitFor("the saved tip", () -> "已存档".equals(t.tip()));
		assertEquals(1, t.num(g.logic, "isSmallMap"));
		t.waitFor("the tip to close", () -> t.tip() == null);
		g.press(-7);
		t.promptReady();
		assertEquals("是否返回封面？", t.prompt());
		// Here -5 confirms the prompt; Continue then loads through state 17 back to the map.
		g.press(-5);
		t.waitState(4);
		g.press(-5);
		t.waitState(17);
		t.waitState(25);
		short[] p = ((short[][]) Intro.get(t.ui(), "point"))[0];
		// Continue puts the hero at the town's point: x at p[1], y at p[2] + 20.
		assertEquals("back at the town's point", p[1], t.heroX());
		assertEquals(p[2] + 20, t.heroY());
		assertEquals(1, ((byte[]) Intro.get(t.ui(), "openPoint"))[0]);
	}

	/** Talks to NPC 3, whose story event opens the next world-map point, then leaves the town. */
	static void storyOpens(int point) throws Exception {
		// NPC 3's talk sets openPoint[point] to 1. Holding -3 then walks out of town onto the map.
		t.walkToNpc(3);
		t.talk();
		assertEquals(1, ((byte[]) Intro.get(t.ui(), "openPoint"))[point]);
		t.hold(-3, () -> t.state() != 13);
		t.waitState(25);
	}

	@Test
	public void m_theSmsWeaponMerchantSellsForGoldAndASpellCastsOnHisRoad() throws Exception {
		t.walkToPoint(0);
		g.press(-5);
		t.waitState(13);
		storyOpens(1);
		t.walkToPoint(1);
		g.press(-5);
		t.waitState(13);
		assertEquals("the second town", 41, g.logic.mission);
		// room in the full weapon bag: the smith buys one sword back
		t.walkToNpc(2);
		t.talk();
		t.waitState(32);
		t.tapTwice(300, 200);
		t.waitState(30);
		int[][] wq = t.table("myWuqi");
		t.pressUntil(-4, "a spare sword", () -> wq[t.num(t.ui(), "wqSelect")][1] == 153
				&& !((Boolean) Intro.get(((Object[]) Intro.get(g.logic, "weapon"))[t.num(t.ui(), "wqSelect")], "gethands")));
		int n = weapons(153);
		t.enter();
		t.promptReady();
		g.press(-5);
		t.waitFor("the sale", () -> weapons(153) == n - 1);
		t.back();
		t.waitState(32);
		t.back();
		t.waitState(13);
		storyOpens(2);

		t.walkToPoint(2);
		g.press(-5);
		// Point 2 first plays the merchant's scene (state 3); playing continues until the road's
		// town state has no scene running (isDH false).
		t.waitState(3); // the merchant's first appearance
		t.in.playUntil("the road", 60000, () -> t.state() == 13 && !Intro.flag(g.logic, "isDH"));
		assertEquals("the merchant's road", 50, g.logic.mission);
		t.walkToNpc(6);
		int gold = t.money();
		g.press(-5);
		// Enter at NPC 6 opens offer type 6; the first -6 moves on to the buy prompt and the
		// second accepts it.
		t.waitState(35);
		assertEquals("the weapon offer", 6, t.num(t.sms(), "smsType"));
		g.press(-6);
		t.promptReady();
		assertEquals("是否购买武器", t.prompt());
		g.press(-6);
		t.waitFor("the weapon", () -> weapons(160) == 1);
		// The weapon (id 160) costs 4600 gold, and rate[6] records that the offer was bought once.
		assertEquals(gold - 4600, t.money());
		assertEquals("bought once", 1, ((byte[]) Intro.get(t.sms(), "rate"))[6]);
		g.press(-6);
		t.waitState(13);

		// spell 0, which the intro bound to 7, costs sword qi here (the towns allow no magic)
		t.in.castSpell(55);
	}
}
