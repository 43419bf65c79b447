/*
 * Runs the per-frame logic and drawing of a side-scrolling action game on a 640x360 screen, as one
 * large state machine keyed by gameState. The host calls update(), which routes pending input
 * through keyProcess or fKeyProcess and then advances the current state in buildCount. The host
 * also calls buildGraphics(g), which paints that state through the listener l. Touches from
 * setPointer, dragPointer and clearPointer become key codes in keyP and enter through theKey(), so
 * touch and keys share one path. Helpers such as initXY fill the shared scratch fields scrX, scrY,
 * width, height, imgid and transform just before each draw call reads them.
 */
package com.galvelor.gamelib;

import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import com.android.Util.AndroidUtil;
import javax.microedition.lcdui.Graphics;
import com.tencent.webnet.WebNetInterface;
import javax.microedition.lcdui.CwaActivity;
import com.tencent.webnet.PreSMSReturn;

/**
 * All game state lives in fields. The int tables below are looked up by index (enemy type,
 * mission, bullet type, magic row or button), so each table's entry order must match the numbering
 * used by the code that reads it. The constructor assigns many fields that are declared further
 * down the class.
 */
public class GameLogic implements LogicListener {

	/**
	 * Tile edge in pixels. Every frontMap lookup divides a pixel coordinate by it, so x = 40 falls
	 * in column 2, and tile row n has its top at n * 16.
	 */
	int rectWH = 16;

	int[] smswqtx = { 25, 0, 38 };

	/**
	 * Menu intro frame lists. In state 4, buildCount steps count[32] through a row every second
	 * tick. Row 0 plays once while typeM is 0; its 38 entries take 76 ticks. Then typeM becomes 1
	 * and row 1 repeats.
	 */
	public short[][] fmAction = new short[][] {
			{ 0, 1, 2, 3, 4, 4, 4, 4, 4, 5, 6, 7, 8, 9, 10, 10, 10, 10, 10, 11,
					12, 13, 14, 15, 16, 16, 16, 17, 18, 19, 20, 21, 22, 23, 24,
					25, 26, 27 },
			{ 28, 28, 28, 28, 28, 29, 29, 29, 29, 29 } };

	/**
	 * Slot 2 holds the moving-platform images that initBianMap loads.
	 */
	Image mapImg[][] = new Image[3][];// 地图的图像
	Image rwImg[] = new Image[38];

	/**
	 * Shared tick counters addressed by slot number. Among those this class drives: [2] jump speed
	 * step, [3] double-jump puff frame, [10] invulnerability timer, [21] level-up effect frame,
	 * [25] and [50] the transition wipe, [22] letterbox height, [39] and [48] skill effect frames,
	 * and [7] the achievement banner timer.
	 */
	public int[] count = new int[70];
	/**
	 * Failure wipe counters. Entries [0] to [3] are the four closing edges that gameRunData draws
	 * while isFail is set. Entry [4] picks which edge grows next and, through countTime, ends the
	 * wipe after 16 ticks.
	 */
	public int[] hCount = new int[5];
	/**
	 * Effect frame sequences; each entry is a frame index into dztx or sj. Rows used here: 1 the
	 * level-up burst, 2 the sword aura, 3 the speed lines, 4 and 5 the normal and critical hit
	 * marks, 6 to 8 the boss phase effects, 9 the appearance effect and 10 the double-jump puff.
	 */
	byte txAction[][] = new byte[][] { { 0, 1, 2, 3 },
			{ 0, 1, 2, 3, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 },
			{ 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 },
			{ 0, 1, 2, 3 },
			{ 0, 1, 2, 3 },
			{ 4, 5, 6, 7 },
			{ 0, 1, 2, 3, 4 },
			{ 5, 6, 7, 8, 9 },
			{ 10, 11, 12, 13, 13, 12 },
			{ 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 },
			{ 0, 1, 2 },
	};

	/**
	 * Screen shake offsets. While cjzd is set, buildCount steps add through all six entries and
	 * then clears cjzd, so one shake lasts six ticks.
	 */
	public byte[] zdY = new byte[] { 3, -3, 2, -2, 1, -1 };

	public int keyJmType = 0;

	/**
	 * Button ids for each touch layout, chosen by keyJmType and matched entry by entry with the
	 * rectangles in keyXy. pointerKey turns ids 0 to 7 into a keyP value. For any other id keyP
	 * keeps its previous value, and that value is still stored into key.
	 */
	private int keyName[][] = new int[][] { { 4, 5 }, { 2, 3, 4, 5 }, { 6, 7 },
			{ 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 6, 7 } };

	/**
	 * Touch rectangles {x, y, width, height} for layouts 0 to 3, one per keyName entry and in the
	 * same order.
	 */
	public int[][][] keyXy = new int[][][] {
			{ { 0, 320, 80, 40 }, { 560, 320, 80, 40 } },
			{ { 96, 94, 132, 71 }, { 414, 99, 132, 71 },
					{ 0, 320, 40, 40 },
					{ 560, 320, 40, 40 } },
			{ { 0, 164, 311, 51 }, { 329, 166, 311, 51 } },
			{ { 20, 175, 40, 27 }, { 61, 175, 40, 27 },
					{ 101, 175, 40, 27 }, { 141, 175, 40, 27 },

					{ 20, 215, 40, 27 }, { 61, 215, 40, 27 },
					{ 101, 215, 40, 27 }, { 141, 215, 40, 27 },

					{ 20, 255, 40, 27 },
					{ 61, 255, 40, 27 },
					{ 101, 255, 40, 27 },

					{ 0, 296, 40, 24 }, { 200, 296, 35, 24 }, } };

	/**
	 * key is the key being handled. fKey is an earlier key still held when a second one arrives.
	 * tempKey is the key that started the current jump, so downTick can stop its repeat on
	 * landing. keyP is the code a touch produces before theKey() stores it in key.
	 */
	public int key, fKey, tempKey, keyP;
	/**
	 * isInput gates all key and pointer release handling. isKeyRepeat makes update() run
	 * keyProcess every frame while the key is held, and isKey2Repeat does the same for fKey
	 * through fKeyProcess. isKeyEnabled requests one more keyProcess pass.
	 */
	public boolean isInput, isKeyRepeat, isKey2Repeat, isKeyEnabled;

	/**
	 * Base hero stats by index, as the code reads them: [0] level, [1] life, [2] sword energy, [3]
	 * physical attack, [4] magic attack, [5] and [6] physical and magic defence, [7] critical
	 * damage in percent, [8] critical chance. setStateAttack and initHeroAttack build sumHprop
	 * from these.
	 */
	int[] heroProp = { 1, 100, 50, 20, 20, 100, 100, 150, 5, 0 };

	/**
	 * Current totals, using the same indexes as heroProp. They are rebuilt from base stats, level,
	 * weapon-type mastery, weapon properties and gem percentages each time setStateAttack runs.
	 */
	int[] sumHprop = new int[10];

	/**
	 * Old level, life, energy and attacks kept by upGrade, so the level-up text can show the old
	 * value next to the new one.
	 */
	public int[] tempShu = new int[5];

	/**
	 * Experience needed for the next level is upJy + (level - 1) * jyC: 400 at level 1, 800 at
	 * level 2 and 2000 at level 5. upGrade subtracts that amount from disJy when the level rises.
	 */
	int upJy = 400;

	int jyC = 400;

	/**
	 * Type of the equipped weapon, 0 or 1. It selects the row in jianji, upjianji, sumjianji and
	 * bianAction, and those tables have only rows 0 and 1 for weapons.
	 */
	int herowqType = 1;
	Weapon weapon[] = new Weapon[40];
	Weapon shopweap[] = new Weapon[13];
	/**
	 * Copy of weapon[i].ishave, made by initweapon.
	 */
	int ishave[] = new int[weapon.length];

	/**
	 * Attack and magic attack of the equipped weapon. initweapdata sets them, and setjianj adds
	 * them into sumjianji columns 2 and 3.
	 */
	int[] useWAttack = new int[2];

	String[] weaptypename = { "重剑", "长剑" };

	/**
	 * Bonus for each of the eight random weapon properties, named by ranpropname. initweapdata
	 * adds the entry of every switched-on property into sumWqPropdata, and setStateAttack then
	 * folds that into the totals.
	 */
	int[] ranpropdata = { 50, 25, 10, 10, 10, 10, 20, 2 };
	int[] sumWqPropdata = new int[ranpropdata.length];

	// 跳起高度
	int JUMPY = 20;

	/**
	 * Hero facing when a portal was taken (1 means right); passing and lm set it for the next map.
	 */
	int missionDirection = 0;

	/**
	 * Mission to reload after a failure in mission 3 or later; buildCount sets mission to it and
	 * restores a fifth of maximum life.
	 */
	int cunMission = 40;

	/**
	 * passing fills this from the portal's target code; code 53 gives point 3.
	 */
	int pointNum = -1;// 表示目标点

	/**
	 * Sprite sizes by index. Index 0 is the hero; an enemy or NPC of type t reads index t + 2, as
	 * drawEnemyXue and drawBossJdTx do. initAbs uses heroW[0] as the hero's body width.
	 */
	short[] heroW = { 16, 40, 40, 40, 40, 40, 38, 20, 28, 48, 34, 24, 28, 30,
			30, 34, 25, 30, 25, 25, 85, 41, 71, 75, 52, 94, 94, 45, 72, 28, 37,
			41, 50, 24, 20, 26, 57 };
	short[] heroH = { 46, 40, 40, 40, 40, 54, 55, 50, 34, 77, 30, 30, 32, 55,
			55, 54, 20, 35, 25, 50, 40, 81, 111, 75, 104, 90, 90, 92, 78, 34,
			54, 55, 63, 55, 50, 55, 80 };

	/**
	 * Per-enemy-type table with 28 entries, the same count as enemyT, which the code indexes by
	 * enemy.type.
	 */
	int[] fw = { 40, 40, 40, 40, 160, -1, 40, 15, 40, -1,
			50, 120, 50, 150, 150, -1, -1, 40, -1, 300, 300, 300, 300, 300,
			300, 300, 300, -1 };

	int[][] eTou = { { 0 }, { 0 }, { 0 }, { 0 }, { 1, 7, 0 }, { 1, 0, 9 },
			{ 0 }, { 0 }, { 0 }, { 1, 4, 0 }, { 0 },
			{ 1, 7, 10 }, { 1, 7, 10 }, { 1, 0, 12 }, { 0 }, { 0 }, { 0 },
			{ 0 }, { 0 }, { 1, 2, 9 }, { 1, 3, 11 }, { 1, 2, 9 }, { 1, 2, 9 },
			{ 1, 5, 10 }, { 1, 5, 10 }, { 1, 2, 9 }, { 1, 2, 9 }, { 0 } };

	int[] enemyXl = { 0, 0, 0, 0, 0, rectWH * 6, rectWH * 4, 0, 0, 0, 0, 0,
			0, rectWH * 5, 0, rectWH * 2, 0, 0, 0, 0, 0, 0, 0, rectWH * 7,
			0, rectWH * 7, 0, 0 };

	int[] enemyFu = { 1, 1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 0, 0, 0, 0, 2, 1, 0,
			0, 0, 1, 0, 0, 0, 0, 0, 0 };

	int[] enemyIsAttack2 = { 1, 1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 0, 0, 0, 0,
			0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0 };

	int[] enemyIsAttack = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0,
			1, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0 };

	// 怪物的走动速度
	int[] eMoveStep = { 2, 2, 2, 2, 2, 0, 4, 4, 4, 0, 5, 4, -3, -2, 0, 0, -2,
			6, 0, 0, 0, 0, 0, 4, 4, 4, 0, 0 };

	int[] enemyBack = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 1, 1, 1,
			0, 1, 0, 0, 0, 0, 0, 1, 0, 0 };

	int[] eAttackJ = { 13, 13, 13, 13, 25, 20, 13, 13, 13, 3, 13, 13, 3, 20, 9,
			13, 20, 13, 13, 13, 13, 13, 13, 13, 13, 10, 0, 13 };

	int[] ebianDirection = { 0, 1, 1, 1, 1, 0, 0, 1, 1, 1, 0, 1, 1, 1, 1, 0, 0,
			1, 1, 1, 1, 1, 1, 1, 0, 0, 1, 0 };

	int[] ebianDirection1 = { 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 1, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0 };

	int[] eY = { 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 0, 5, 5, 5,
			5, 5, 5, 5, 5, 5, 5, 5, 5, 5 };

	int[] e16Back = { 10, 8, 6, 6, 4 };

	byte[] fStep = { 8, 4, 4, 0 };

	int[] isAttackAi = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0,
			0, 1, 1, 0, 1, 1, 1, 1, 1, 1 };

	int[][] boss24XY = new int[][] { { 16, 160 },
			{ 16, 224 }, { 480, 160 },
			{ 480, 224 }

	};

	int tempbossnum = 0;

	int tempHandXY[][] = new int[6][2];

	int tempEnemyId[] = new int[6];

	int endMissionBoss = 12;

	// 怪物的等级经验值对照表
	int[] enemyExp = { 115, 146, 176, 207, 238, 269, 3500, 330, 361, 392, 423,
			453, 6300, 515, 546, 576, 607, 638, 8700, 700, 730, 761, 792, 823,
			11100, 884, 915, 946, 976, 1007, 13500, 1069, 1100, 1130, 1161,
			1192, 0, 0, 0, 20000, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 };
	// 重复的怪物的数量
	int reEnemyNum = 0;

	/**
	 * Box contents, picked by getRandom(3) in daojuTick. Items 6 and 7 go into the bag; 8 pays
	 * coins instead.
	 */
	byte[] boxDaojuList = { 6, 7, 8 };

	/**
	 * Stack limit for items 0 to 5 picked up from the ground.
	 */
	int xllimit = 99;

	/**
	 * Bag slots, each {used flag, item id, count, slot index}. Most searches read only the first
	 * 20 rows of myDaoju and myWuqi. Gems (ids 89 to 152) in myGuax use 64 rows.
	 */
	public int[][] myDaoju = new int[200][4];
	public int[][] myWuqi = new int[25][4];
	public int[][] myGuax = new int[64][4];
	// 道具名称
	String[] daojuStr = new String[3];

	String[] wzStr = new String[8];

	// 道具的数量
	byte[] daojuNum = new byte[3];

	public int[] bjMission = new int[] { 2, 2, 1, 1, 6, 6, 2, 6, 1, 3, 1, 3, 3,
			3, 6, 6, 3, 2, 2, 3, 3, 2, 1, 1, 1, 6, 2, 2, 4, 4, 4, 4, 4, 4, 4, 6,
			6, 6, 6, 6, 5, 5, 5, 5, 5, 5, 5, 5, 5, 6, 2, 3, 2, 1, 2, 2, 3, 3, 6,
			2, 1, 4, 4, 6, 4, 4, 5, 5, 5, 2, 2, 2, 2, 2, 3, 3, 2, 2, 1, 6, 6, 4 };

	int missionEnemy[][] = { { 0, 4 }, { 0, 2, 4 }, { 0, 2, 4 }, { 2, 13, 15 },
			{ 11, 13, 15 }, { 11, 13, 15 }, { 20 }, { 8, 16 }, { 6, 8, 16 },
			{ 6, 10, 16, 17 }, { 6, 8, 10, 17 }, { 6, 10, 16, 17 },
			{ 16, 26, 27 }, { 2, 4, 13 }, { 0, 8, 15, 17 }, { 6, 10, 11 },
			{ 8, 11, 15, 16 }, { 11, 13, 15 }, { 24 }, { 7, 14 }, { 7, 9, 14 },
			{ 7, 9, 14, 18 }, { 9, 14, 18 }, { 7, 9, 14, 18 }, { 21 },
			{ 8, 13, 16 }, { 3, 5, 15, 18 }, { 4, 10, 12 },
			{ 3, 4, 14, 15 }, { 1, 5, 14, 18 }, { 19, 32 }, { 7, 15, 16, 17 },
			{ 8, 9, 13 }, { 4, 6, 10, 17 }, { 1, 3, 5 },
			{ 14, 16, 17, 18 }, { 26, 27 }, { 21 }, { 19 }, { 22, 25 },
			{ 28, 29, 30, 31, 32, 33 }, { 28, 29, 30, 31, 32, 33 },
			{ 28, 29, 30, 31, 32, 33 }, { 28, 29, 30, 31, 32, 33 },
			{ 28, 29, 30, 31, 32, 33 }, { 28, 29, 30, 31, 32, 33 },
			{ 28, 29, 30, 31, 32, 33 }, { 28, 29, 30, 31, 32, 33 },
			{ 28, 29, 30, 31, 32, 33 }, { 28, 29, 30, 31, 32, 33 },
			{ 34 }, { 34 }, { 34 }, { 34 },
			{ 0, 1, 2, 3, 4 },
			{}, { 6, 8 }, {}, { 9, 13, 17 }, { 11, 12, 13, 15 },
			{ 7, 9, 14 }, {}, { 3, 4, 5 }, {}, { 5, 8 }, { 34 }, {}, {}, {},
			{ 0, 2, 4, 19 },
			{ 11, 19, 25 }, { 23, 31 }, { 13, 32 }, { 20, 33 }, { 32 },
			{ 32 }, { 24, 25, 32 }, { 31, 32 }, { 9 }, { 32 }, { 31, 32 },
			{ 2, 32, 33 } };

	int txEnemy[][] = { { 0, 1 }, { 0, 1 }, { 0, 1 }, { 0, 1 }, { 0, 1 },
			{ 2, 3, 26, 27, 28, 29, 30, 31 }, { 4, 5, 6, 7, 8, 9 }, { 0 },

			{ 9, 4, 5, 6, 7, 8, 0, 10 }, { 0 },
			{ 9, 4, 5, 6, 7, 8 },// 10

			{ 12, 11, 9, 4, 5, 6, 7, 8, 14, 2, 13, 10 },
			{ 12, 11, 9, 4, 5, 6, 7, 8, 14, 2, 13, 10 },
			{ 12, 11, 9, 4, 5, 6, 7, 8 }, {},
			{ 9, 4, 5, 6, 7, 8 },
			{ 9, 4, 6, 7, 8, 5 }, { 0, 2 },
			{ 2, 13, 14, 0, 14, 2, 13, 10 },

			{ 10, 0, 26, 27, 28, 29, 30, 31, 43, 44 },
			{ 0, 26, 27, 28, 29, 30, 31, 43, 44 },// 20
			{ 15, 0, 26, 27, 28, 29, 30, 31, 43, 44 },

			{ 0, 10, 9, 4, 5, 6, 7, 8, 18, 15, 26, 27, 28, 29, 30, 31, 43, 44,
					14, 2, 13, 10 },
			{ 15, 9, 4, 5, 6, 7, 8, 0, 26, 27, 28, 29, 30, 31, 43, 44, 14, 2,
					13, 10 },
			{ 15, 9, 4, 5, 6, 7, 8, 0, 26, 27, 28, 29, 30, 31, 43, 44, 14, 2,
					13, 10 },
			{ 2, 13, 15, 9, 4, 5, 6, 7, 8, 26, 27, 28, 29, 30, 31, 43, 44 },
			{ 16, 17, 15, 26, 27, 28, 29, 30, 31, 43, 44 },

			{ 4, 5, 6, 7, 8, 9 },
			{}, {}, {}, { 17, 2, 25, 0 }, {}, {}, {}, {} };

	/**
	 * Per magic row, maps a frame's image number to an enemyTxImg slot. drawMagic and drawMagicDZ
	 * read it directly. drawMagicTX treats the value 18 as a request for the weapon image instead.
	 */
	int mtxindex[][] = { { 0, 32, 33, 10, 34 }, { 35, 19, 17, 10 }, { 17 },
			{ 20, 21 }, { 22, 23, 18, 0 }, { 24, 21, 25 },
			{ 26, 27, 28, 29, 30, 31 },
			{ 14, 2, 13, 10 }, { 20, 21 },
			{ 15, 21, 25, 34, 36, 37, 38, 39, 36, 41, 42, 45, 25, 38, 0, 2, 46 } };

	Image enemyTxImg[] = new Image[47];

	int bjl[] = { 22, 12, 10, 18, 13, 12 };

	int fjl[] = { 26, 22, 24, 21, 6, 24 };

	short bianMapImgNum[] = new short[] { 0, 0, 0, 0, 1, 1, 4, 6, 7, 15,
			5, 14, 0, 16, 17 };
	short bianMapTick[] = new short[] { 1, 1, 1, 1, -1, -1, -1, 0, -1, 1, 1,
			0, 0, -1, -1 };
	boolean isOnOff = false;

	int flip[] = new int[] { 0, 2, 1, 5, 3, 6 };

	int flip1[] = new int[] { 0, 5, 3, 6, 2, 4, 1, 7 };

	/**
	 * Impact sprites for bullets that hit something: set 1 for bullet type 0, set 0 for the
	 * others. Each step is {clip, dx, dy, transform}. drawBullet chooses step ai - 101, clamped to
	 * the last step.
	 */
	int[][][] txBullet = {
			{ { 0, -6, -6, 0 }, { 1, -8, -9, 0 } },
			{ { 0, -21, -18, 0 }, { 1, -26, -26, 0 }, { 2, -33, -27, 0 } } };

	public int jl = 1;

	/**
	 * pressJump sets this and downTick clears it on landing; downtick also sets it when the hero
	 * walks off a ledge.
	 */
	public boolean isJump = false;

	public boolean isTalk = false;

	/**
	 * While this is set the hero takes no damage, keyProcess skips movement keys and totalTick
	 * does not clamp the hero to left and right.
	 */
	public boolean isDH = false;

	public boolean isFail = false;
	// 过关了
	public boolean isPassMission = false;

	// 是否无敌
	public boolean isWudi = false;
	/**
	 * downBianMap sets this when the hero stands on a moving platform, so downtick does not start
	 * a fall; downtick clears it again at the end of every call.
	 */
	public boolean isBDownTick = false;

	/**
	 * Starts true each tick; downtick clears it when a tile supports the hero's feet.
	 */
	public boolean isQDownTick = false;
	public boolean isMapDown = false;

	// 暂停状态
	public boolean isPause = false;

	public boolean isBossWar = false;

	// 两段跳跃
	public boolean isTwoJump = false;

	/**
	 * Arms the double jump. clearKeyCode or clearPointer sets it when an up key is released during
	 * the first jump, and the second jump requires it.
	 */
	public boolean isKeyRelease = false;

	public boolean isNpc = false;

	public boolean isTishiSelect = false;

	/**
	 * heroDead sets this when life runs out, so the death sequence in reLife starts only once.
	 */
	public boolean isReLife = false;

	public boolean isRuo = false;

	public boolean isZd = false;

	/**
	 * While this is set the background flashes black and red and most play logic pauses;
	 * buildCount clears it after 10 ticks of count[23].
	 */
	public boolean isSlowDH = false;

	public boolean isDingDH = false;

	// 是否可以存档
	public boolean isCsave = true;

	public boolean isHui = false;

	/**
	 * Skill in progress. gameRunData clears the background to black, and drawJianTx draws the
	 * sword aura behind the hero.
	 */
	public boolean isJian = false;

	public boolean isAttackBack = false;

	public boolean isScreen = false;

	public boolean isTTishi = false;

	/**
	 * Timed invulnerability. heroHurt zeroes damage while it is set, and buildCount clears it
	 * after 720 ticks counted in sms.iswdcount.
	 */
	public boolean isTWuDi = false;

	// 是否有提示
	public boolean isTishi = false;

	/**
	 * enemyLogic sets this while a skill is starting; type 9 bullets then stop moving and acting
	 * until hero.action reaches 25.
	 */
	public boolean isbulletDG = false;

	public boolean isTiaoTalk = false;
	public boolean isTiaoTishi = false;

	public boolean isTiao = false;
	public boolean isTTishi1 = false;
	public boolean istxxian = false;

	public boolean isshow5 = false;

	/**
	 * True while a shield bullet (type 5 with data[6] = 1) exists. heroHurt then takes no life and
	 * uses up one shield layer instead.
	 */
	public boolean isbulletwudi = false;

	/**
	 * attackNext is the step in the current bianAction row, and isNext says whether a combo has
	 * started. buildCount resets both two ticks after the hero is back below action 15.
	 */
	int attackNext = 0;
	int isNext = 0;

	/**
	 * Combo steps, used as hero.action = entry + 14. Row 0 is weapon type 0 (actions 15, 16, 17),
	 * row 1 is weapon type 1 (actions 18 to 21), and row 2 starts a skill cast at action 22.
	 */
	int bianAction[][] = new int[][] {
			{ 1, 2, 3 },
			{ 4, 5, 6, 7 },
			{ 8, 9, 10 },
			{ 1 },
			{ 1, 2 },
			{ 1, 2, 3 }
	};

	/**
	 * Frame lists per magic row, where the row is bullet type - 3: [row][action][step] gives the
	 * sprite frame. magicBulletAI steps data[0] through the list chosen by the bullet's action.
	 * drawMagicDZ and magicTXlogic read action 0.
	 */
	short[][][] mgaction = new short[][][] {

			{ { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17,
					18, 19 } },
			{ { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 4, 5, 6, 7, 8, 9, 10 } },
			{ { 0, 1, 2, 3, 4, 5, 6, 7, 8 }, { 3, 4, 5, 6, 7, 8, 0, 1, 2 },
					{ 6, 7, 8, 0, 1, 2, 3, 4, 5 }, { 9, 10, 11, 12 }, },
			{ { 0, 1, 2, 3, 3 }, { 4, 5, 6 }, { 7, 8, 9, 10, 11 } },
			{ { 0, 1, 2, 3, 4, 5, 6 }, { 10 }, { 7, 8, 9 } },
			{ { 0, 1, 2, 3 },
					{ 4, 5, 6, 7, 8, 9, 10, 11 }, },

			{ { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 }, { 11, 12, 13, 14 },
					{ 5, 7, 8, 9, 10 } },
			{ { 0, 1, 0, 1, 0, 1, 0, 1, 2, 3, 4, 5, 6, 7 }, },
			{ { 0, 1, 2, 3, 3 }, { 12, 13, 14 }, { 15, 16, 17, 18, 19 } },
	};

	int fmtxindex[] = new int[] {
			0, 1, 2, 3,
			4, 5, 6,
			7, 8,
	};

	/**
	 * True while the effect stored in Mdata plays. initmagicdata sets it, and magicTXlogic clears
	 * it when the current row is not 0 and its steps run out.
	 */
	boolean isMdata = false;

	boolean isattackm5 = false;

	/**
	 * Starting height of each needle, indexed by bulletNum (bulletNum + 1 when cast by enemy type
	 * 20 or 22). For needles cast by the hero the height is relative to mapy.
	 */
	int bullet6pos[] = new int[] { -120, -70, -20, -70, -120 };

	int bullet11pos[][] = new int[][] { { 0, 0 }, { -48, -25 }, { 48, 0 },
			{ 0, 25 }, };

	/**
	 * Drawn width of each magic row. A mirrored bullet places each part inside this width: with
	 * width 70, a part 20 wide at dx 10 lands at x + 70 - 30 = x + 40.
	 */
	int bulletWidth[] = new int[] { 16, 70, 19, 16, 55, 0, 30, 52, 34 };

	/**
	 * Ticks per magic type that buildCount waits, once the hero reaches action 24 or later, before
	 * ending the skill with action 25.
	 */
	int bullettime[] = new int[] { 22, 16, 16, 0, 12, 28, 23 };

	short xuliaction[] = new short[] { 0, 1, 2, 3 };

	/**
	 * Curses applied by type 9 bullets according to their data[6]. [0] blocks the attack key
	 * unless addJi[8] is set; [1] blocks skills unless addJi[7]; [2] blocks moving and jumping
	 * unless addJi[6]; [3] swaps left and right unless addJi[9].
	 */
	boolean stopfu[] = new boolean[4];

	/**
	 * One row per skill: [0] is 1 when learned, [1] the skill id (equal to its row), [2] -1 until
	 * equipped (a skill button sets it to 7), [4] the skill level. pressNum79 refuses a skill
	 * whose [0] is not 1.
	 */
	int[][] myMagic = new int[8][5];

	/**
	 * Per skill id: row 0 base attack, row 1 attack per level, row 2 base energy cost, row 3 cost
	 * per level. Skill 0 at level 3 has attack 100 + 2 * 150 = 400 and cost 15 + 2 * 20 = 55.
	 */
	int initMagic[][] = new int[][] { { 100, 150, 70, 0, 150, 100, 50, 0 },
			{ 150, 200, 70, 0, 170, 150, 50, 0 },
			{ 15, 15, 15, 0, 15, 15, 15, 0 }, { 20, 20, 20, 0, 20, 20, 20, 0 }, };

	/**
	 * [0] energy cost and [1] attack of the skill last computed by magicAAttack.
	 */
	int summagicAttack0[] = new int[2];

	/**
	 * Mastery level per weapon type, raised by scrolls in sjway. setjianj turns it into sumjianji,
	 * using the base row jianji and the per-level row upjianji.
	 */
	int jianjigrade[] = new int[2];
	int sumjianji[][] = new int[2][8];

	int jianji[][] = new int[][] { { 20, 0, 20, 0, 6, 0, 20, 0 },
			{ 0, 20, 0, 10, 0, 6, 0, 2 }

	};

	int upjianji[][] = new int[][] { { 20, 0, 4, 0, 6, 0, 20, 0 },
			{ 0, 20, 0, 4, 0, 6, 0, 2 }

	};

	/**
	 * Current screen. Values used here include 1 logo, 2 load mission, 3 scripted scene, 4 title
	 * menu, 13 play, 20 and 22 staged asset loading, 25 small map and 888 paused. keyProcess,
	 * buildCount and buildGraphics each switch on it.
	 */
	public int gameState = 1;

	public int isYc = 0;

	int[] mcolor = new int[] { 0xff0000, 0xffff00, 0xffff00, 0xff0000, 0 };

	/**
	 * 0 when there is no save; the title menu then skips its load entry.
	 */
	int loadType = 0;

	int saveTishi = 0;

	int isSmallMap = 1;

	byte success = 0;

	int tishiSelectType = 0;

	/**
	 * Level-up step: -1 idle, 1 while the burst effect plays, -2 once it has finished and upGrade
	 * may apply the new level.
	 */
	int scj = -1;

	/**
	 * Up to eight floating texts, each {type, x, y, amount, age}; null marks a free slot.
	 */
	int[][] wzH = new int[8][];

	/**
	 * Effect image groups. Each row maps an effect's image number to an enemyTxImg slot; drawAllTx
	 * picks the row through its t argument, and the other effect drawers use fixed rows.
	 */
	int rwTxid[][] = new int[][] { { 37, 25, 38 }, { 39, 40 }, { 41 },
			{ 42, 38 }, { 45, 25, 38, 0, 2 }, { 43, 44 }, {},
			{ 15, 21, 25, 34, 36 }, { 46 } };

	/**
	 * Highest body-part image id in a hero frame. Ids above it, up to 102, are weapon parts, and
	 * higher ids are glows and effects; see drawHero.
	 */
	int heroJX = 96;
	/**
	 * Per magic row: FStemp is subtracted from the image number before the mtxindex lookup, and
	 * FSflip is passed to initTransform as the mirror flag.
	 */
	int FStemp[] = new int[] { 0, 0, 1, 0, 0, 0, 0, 0, 0 };
	int FSflip[] = new int[] { 1, 1, 0, 1, 0, 1, 1, 1, 1 };
	/**
	 * Frame positions of the two boss effects; -1 keeps them hidden.
	 */
	int jdindex = -1;
	int jdindex1 = -1;
	int addS = 0;
	int randxian[] = new int[] { 0, 4, 8, 12 };

	boolean isbaotx = false;

	int flowerX[] = new int[] { 40, 80, 120, 160, 200, 240, 280, 320, 360,
			400, 440, 480, 520, 560 };

	int flowerX1[] = new int[] { 20, 40, 60, 80, 100, 120, 140, 160, 180, 200,
			220,
			240

	};

	int tflowerX[] = new int[] { 60, 80, 100, 120, 140, 160, 180, 200, 220,
			240,

	};

	int tflowery[] = new int[] { 60, 80, 100, 120, 140, 180, 240, 260, 300, 360,
			400, 440, 500 };

	int roundMoveX = 73;
	int roundMoveY = 243;
	int runPointerKeyX = 10, runPointerKeyY = 180;
	int runFightPointerX = 560, runFightPointerY = 220;
	int countTeach = 640;
	/**
	 * Tutorial highlight per teachStep. kuangTeach picks the frame image (added to 70), and
	 * kuangXY gives where it is drawn, moved 3 pixels up and left.
	 */
	int kuangTeach[] = new int[] { 1, 7, 4, 7, 7, 7, 7, 10, 7, 10 };
	int kuangXY[][] = new int[][] { { 227, 70 },
			{ 75, 348 }, { 322, 111 }, { 75, 348 }, { 75, 348 }, { 75, 348 },
			{ 75, 348 }, { 570, 348 }, { 75, 348 }, { 570, 348 } };

	/**
	 * Element of each enemy type, 0 to 3. setpercent1 uses it to pick the attack bonus and
	 * setpercent2 to pick the damage reduction.
	 */
	byte[] enemyT = { 0, 0, 0, 0, 0, 0, 2, 3, 2, 3, 2, 1, 1, 1, 3, 1, 2, 2, 3,
			0, 1, 3, 0, 1, 1, 0, 2, 2 };
	byte[] enemyT1 = { 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 1, 1, 0, 1, 1, 0, 1,
			0, 0, 0, 0, 0, 0, 0, 0, 0 };

	/**
	 * Maps the packed skill index from setaddTech (0 to 5) to the addTech slot that holds that
	 * skill's percent bonus.
	 */
	int tempmagicgx[] = new int[] { 2, 3, 1, 4, 0, 5, };

	int anum = -1;

	/**
	 * Per bullet type: bulletwf chooses the flat reduction in jianshang and bulletEtype the
	 * element reduction in setpercent3. A value of -1 skips that step.
	 */
	int[] bulletwf = { 0, -1, -1, -1, -1, -1, 1, -1, 1, 1, 1, 1, 1 };
	int[] bulletEtype = { 0, -1, -1, -1, -1, -1, 3, -1, 1, 1, 1, 3, 1 };

	/**
	 * Drop chance in percent for each gem id, used when a mission's djgxid entry names that gem.
	 */
	int[] djgxprenct = { 0, 40, 40, 20, 20, 40, 40, 40, 40, 40, 40, 40, 40,
			40, 40, 40, 40, 50, 50, 50, 50, 30, 30, 30, 30, 30, 20, 20, 20, 20,
			10, 10, 30, 30, 40, 40, 50, 50, 20, 10, 10, 10, 10, 10, 40, 40, 40,
			40, 40, 40, 40, 40, 40, 40, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
			10 };
	/**
	 * Gem ids that may drop in each mission, indexed by mission; the item id is gem id + 88.
	 */
	int[][] djgxid = new int[][] { {}, {}, { 17 }, { 23 }, {}, { 44 },
			{ 52, 19 }, {}, {}, { 56 },
			{ 6 }, {}, { 36, 21 }, { 49 },
			{ 37 }, { 48 }, { 22 }, { 18 },
			{ 5, 20 }, { 58 }, { 54 }, { 55 }, { 57 }, { 61 }, { 25, 45 },
			{ 28 }, { 24 }, { 26 }, { 29 },
			{ 33 }, { 27, 53 }, { 32 }, { 50 }, { 51 }, { 59 }, { 60 }, {}, {},
			{}, {} };
	/**
	 * Drop chance per weapon id; reslose adds the addTech[14] bonus to it.
	 */
	int[] djgwqrenct = { 0, 80, 100, 40, 40, 20, 20, 10, 10, 80, 80, 40, 40,
			20, 20, 10, 10, 80, 80, 40, 40, 20, 20, 10, 10, 80, 80, 40, 40, 20,
			20, 10, 10, 80, 80, 40, 40, 20, 20, 10, 10, 80, 80, 40, 40, 20, 20,
			10, 10 };
	/**
	 * Weapon ids that may drop in each mission; the item id is weapon id + 152.
	 */
	int[][] djwqid = new int[][] { { 1 }, { 2 }, { 3 }, { 4 }, { 5 }, { 6 },
			{ 7 }, { 10 }, { 11 }, { 12 }, { 13 }, { 14 }, { 15 }, { 18 },
			{ 19 }, { 20 }, { 21 }, { 22 }, { 23 }, { 26 }, { 27 }, { 28 },
			{ 29 }, { 30 }, {}, { 34 }, { 35 }, { 36 }, { 37 }, { 38 }, { 39 },
			{ 42 }, { 43 }, { 44 }, { 45 }, { 46 }, {}, {}, {}, { 47 } };

	// 卷轴相关
	int[][] juanzhou = new int[][] {
			{}, { 11, 50 }, { 1, 40 }, { 60, 70 }, { 31, 61 }, { 41, 71 },
			{ 2 }, { 51, 22 }, { 32, 42 }, { 52, 62 }, { 72, 13 },
			{ 23, 63 }, { 33 }, { 43, 14 }, { 53, 4 }, { 24, 64 },
			{ 34, 15 }, { 44, 54 }, { 5 }, { 45, 65 }, { 55, 6 },
			{ 75, 16 }, { 26, 36 }, { 46, 66 }, { 17 }, { 7, 76 },
			{ 27, 47 }, { 37, 8 }, { 18, 77 }, { 57, 28 }, { 48 },
			{ 9, 58 }, { 19, 68 }, { 78, 29 }, { 69, 79 }, { 39, 59 }, {},
			{}, {}, {} };

	int wuqicou = 0;

	/**
	 * Builds the subsystems in dependency order. map comes before any image is loaded, because
	 * createImage and createImg belong to it. uiLogic, dh, sms and save come before the hero,
	 * since save.isSave and save.readSms run first. It ends by starting the music through the
	 * listener.
	 */
	public GameLogic(GameLogicListener listener) {
		isjuan = new byte[155];
		istempDgx = -1;
		typeStr = new String[] { "已开启", "已升到" };
		saveDh = new int[15];
		wuqicolor = new int[] { 0xffffff, 0x008000, 0x0000ff, 0x800080,
				0xffa500 };
		magicname = new String[] { "鬼塚剑式", "风卷残云", "铁狱剑式", "巽离神火",
				"羿神剑式", "摄魂归窍", "地祗" };
		ranpropname = new String[] { "生命", "剑气", "物攻", "法攻", "物防", "法防",
				"暴伤", "暴击" };
		addShu = new int[10];
		addTech = new int[19];
		addMultiple = 1;
		addJi = new int[20];
		saveCJ = new int[27];
		cjJl = new short[] { 39, 40, 41, 42, 35, 1, 2, 46, 47, 30, 31, 38, 7,
				8, 9, 10, 11, 12, 13, 14, 15, 16, 34 };
		bt = new byte[] { 20, 26, 24, 21, 19 };
		eType = new byte[] { 19, 19, 19, 19, 19, 19, 20, 21, 20, 3, 20, 18, 18,
				18, 21, 18, 20, 20, 21, 19, 18, 21, 19, 18, 18, 19, 20, 20 };
		add = 0;
		buyKeyXY = new int[][] { { 82, 47, 94, 40 }, { 176, 47, 94, 40 },
				{ 270, 47, 94, 40 }, { 364, 47, 94, 40 }, { 458, 47, 94, 40 },
				{ 82, 87, 94, 40 }, { 176, 87, 94, 40 }, { 270, 87, 94, 40 },
				{ 364, 87, 94, 40 }, { 458, 87, 94, 40 }, { 82, 127, 94, 40 },
				{ 176, 127, 94, 40 }, { 270, 127, 94, 40 },
				{ 364, 127, 94, 40 }, { 458, 127, 94, 40 },
				{ 82, 167, 94, 40 }, { 176, 167, 94, 40 },
				{ 270, 167, 94, 40 }, { 364, 167, 94, 40 },
				{ 458, 167, 94, 40 } };
		countArrow = new int[1];
		largeImgW = 122;
		largeImgH = 122;
		smallImgW = 82;
		smallImgH = 81;
		countbb = 0;
		dragKeyCopy = 9999;
		jifenScore = new int[2];
		SMSindex = new int[] { 1, 4, 2, 3, 5, 3, 5 };
		SMS_Result = null;
		smsMenuQQ = new String[] { "正版验证", "购买金币", "快速升级", "最强必杀",
				"卦象小礼包", "", "原地复活", "购买神器" };
		l = listener;
		random = new Random();
		yc = new YcLogic(this);
		map = new Map(this);

		// 法术槽: 等级清零, 编号为下标, 未装备
		for (int i = 0; i < myMagic.length; i++) {
			myMagic[i][0] = 0;
			myMagic[i][1] = i;
			myMagic[i][2] = -1;
		}
		// Every weapon slot gets an empty Weapon, so later code can read ishave without null
		// checks.
		for (int i = 0; i < weapon.length; i++) {
			weapon[i] = new Weapon();
			weapon[i].Clearinit();
		}
		for (int i = 0; i < shopweap.length; i++) {
			shopweap[i] = new Weapon();
			shopweap[i].Clearinit();
		}

		logo0Img = map.createImage("/sp");
		logo1Img = map.createImage("/qq");
		phlogo = map.createImage("/phlogo");
		centerlogo = map.createImage("/centerlogo");
		cjlogo = map.createImage("/cjlogo");
		if (jmImg == null) {
			jmImg = new Image[83];
			map.createImg(0, 83, jmImg, "/jm");
		}
		sbjImg = map.createImage("/sbj");
		uiLogic = new UiLogic(this);
		dh = new DhLogic(this);
		sms = new Sms(this);
		save = new Save(this);
		save.isSave();
		save.readSms();
		// The hero is created after save has read the stored data; life and energy then start at
		// 100 and 70.
		hero = new Rw(this, 0);
		hero.life = 100;
		hero.mp = 70;
		l.initBjMusic();
	}

	public int fgameState;
	
	public Map map;
	
	public UiLogic uiLogic;
	
	/** 英雄 */
	public Rw hero;
	
	short[][] rwtx;
	
	/**
	 * 坐标 x/y
	 */
	public int scrX, scrY;
	
	/** 
	 * 宽度x  高度y
	 */
	public int  width, height;
	
	public int transform, imgid;
	
	int px;
	/**
	 * numImgs
	 */
	public Image[] numImg;
	/**
	 * 人物动作参数
	 */
	short[][][][] rwP;
	
	/** 宽度 */
	int  initWidth;
	
	/**公式中的移位*/
	int py;
	
	/** 经验 */
	int  disJy;
	/**是否需要旋转,90°旋转*/
	int flip90;
	
	int heroImageName;
	short[][][] enemyShu;
	/**
	 * 特效
	 */
	short[][][] sj;
	short[][] sjclick;
	short[][][] rwFwIsAttack;
	short[][][] rwFwAttack;
	short[][][] guangPos, guangPos1;
	short[][] wqPos, eGuangPos;
	
	/**
	 * map 的x
	 */
	int mapx, mapy;
	
	/** map 的数组*/
	int[] bianMapH, bianMapW;
	
	Random random;
	
	public GameLogicListener l;
	
	/**
	 * magic pos
	 */
	short[][][] magicpos;
	
	short[][][] pos;
	
	int tempjumpX, tempjumpY;
	int magicType;
	
	String[] tiStr;
	
	/**
	 * Freezes the game when the host goes to the background. Input flags are dropped, and the
	 * current state is saved in fgameState before switching to 888. A second call while already in
	 * 888 keeps the saved state, so keympause returns to the real screen.
	 */
	public void hide() {
		isInput = false;
		isKeyEnabled = false;
		isKeyRepeat = false;
		isTTishi = false;
		if (gameState == 13) {// 暂停中，解除暂停
			uiLogic.inPause();
			fgameState = gameState;
			gameState = 888;
		} else if (gameState != 888) {
			fgameState = gameState;
			gameState = 888;
		}
	}
	
	/**
	 * init Transform
	 * @param direction 朝向
	 * @param flip 
	 * @param mirror
	 */
	public void initTransform(int direction, int flip, int mirror) {
		// Facing 1 unmirrored and facing 0 mirrored share this table. Odd flip codes here are the
		// 90° rotated ones and set flip90. Codes outside 0..7 leave transform unchanged.
		if ((direction == 1 && mirror == 0) || (direction == 0 && mirror == 1)) {
			flip90 = 0;
			if (flip == 0) {
				transform = 2;
			}
			else if (flip == 1) {
				transform = 4;
				flip90 = 1;
			} 
			else if (flip == 2) {
				transform = 1;
			}
			else if (flip == 3) {
				transform = 7;
				flip90 = 1;
			}
			else if (flip == 4) {
				transform = 0;
			}
			else if (flip == 5) {
				transform = 5;
				flip90 = 1;
			}
			else if (flip == 6) {
				transform = 3;
			}
			else if (flip == 7) {
				transform = 6;
				flip90 = 1;
			}
		}
		else {
			if (flip == 0) {
				transform = 0;
			}
			else if (flip == 1) {
				transform = 5;
			} 
			else if (flip == 2) {
				transform = 3;
			}
			else if (flip == 3) {
				transform = 6;
			}
			else if (flip == 4) {
				transform = 2;
			}
			else if (flip == 5) {
				transform = 4;
			}
			else if (flip == 6) {
				transform = 1;
			}
			else if (flip == 7) {
				transform = 7;
			}
		}
	}
	
	/**
	 * Loads the 20 platform images into mapImg[2] and caches their sizes for collision and
	 * drawing.
	 */
	public void initBianMap() {
		mapImg[2] = new Image[20];
		map.createImg(0, 20, mapImg[2], "/bianMap");
		bianMapW = new int[mapImg[2].length];
		bianMapH = new int[mapImg[2].length];
		for (int i = 0; i < mapImg[2].length; i++) {
			bianMapW[i] = mapImg[2][i].getWidth();
			bianMapH[i] = mapImg[2][i].getHeight();
		}
	}
	
	/**
	 * Places a floating text in the first free slot, above the hero's head. When all eight slots
	 * are busy the text is dropped. Type 0 shows experience; any other type shows a minus amount.
	 */
	public void addWz(int type, int num) {
		for (int i = 0; i < wzH.length; i++) {
			if (wzH[i] == null) {
				wzH[i] = new int[5];
				wzH[i][0] = type;
				wzH[i][1] = hero.x;
				wzH[i][2] = hero.y - heroW[0];
				wzH[i][3] = num;
				if (type == 0) {
					wzStr[i] = "经验" + num;
				} else {
					wzStr[i] = "-" + num;
				}
				break;
			}
		}
	}
	
	/**
	 * Raises each text 5 pixels per tick and frees it after 10 ticks, so it ends 50 pixels higher
	 * than it started.
	 */
	public void moveWz() {
		for (int i = 0; i < wzH.length; i++) {
			if (wzH[i] != null) {
				wzH[i][2] -= 5;
				wzH[i][4]++;
				if (wzH[i][4] >= 10) {
					wzH[i] = null;
					wzStr[i] = null;
				}
			}
		}
	}

	public void drawHeroWz() {
		for (int i = 0; i < wzH.length; i++) {
			if (wzH[i] != null) {
				l.drawString2(0xFFFFFF, wzStr[i], wzH[i][1]
						- mapx, wzH[i][2] - mapy, 36);
			}
		}
	}
	
	/**
	 * Rebuilds both defences: base value plus weapon-type mastery plus weapon property, then the
	 * gem percentage from addShu.
	 */
	public void setHeroFang() {
		setjianj(herowqType);
		sumHprop[5] = heroProp[5] + sumjianji[herowqType][4] + sumWqPropdata[4];
		setpercent(5, 4);
		sumHprop[6] = heroProp[6] + sumjianji[herowqType][5] + sumWqPropdata[5];
		setpercent(6, 5);
	}
	
	/***
	 * type 为 0 时同时重算生命和剑气上限
	 */
	public void setStateAttack(int type) {
		magicAAttack(magicType);
		// Attack grows 4 per level. At level 3 with no gear, weapon type 1 and mastery 1, physical
		// attack is 20 + 2 * 4 + 0 = 28.
		sumHprop[3] = heroProp[3] + (heroProp[0] - 1) * 4
				+ sumjianji[herowqType][2] + sumWqPropdata[2];
		setpercent(3, 2);
		sumHprop[4] = heroProp[4] + (heroProp[0] - 1) * 4
				+ sumjianji[herowqType][3] + sumWqPropdata[3];
		setpercent(4, 3);
		setHeroFang();
		sumHprop[8] = heroProp[8] + sumjianji[herowqType][7] + sumWqPropdata[7];
		setpercent(8, 7);
		sumHprop[7] = heroProp[7] + sumWqPropdata[6]
				+ sumjianji[herowqType][6];
		setpercent(7, 6);
		if (type == 0) {
			// Life grows 20 per level and energy 10. At level 3 with mastery 1 in type 1, life is
			// 100 + 40 = 140 and energy is 50 + 20 + 20 = 90. Current values are then cut down to
			// the new maximums.
			sumHprop[1] =  heroProp[1] + (heroProp[0] - 1) * 20 + sumjianji[herowqType][0] + sumWqPropdata[0];
			setpercent(1, 0);
			if (hero.life > sumHprop[1]) {
				hero.life = sumHprop[1];
			}
			sumHprop[2] =  heroProp[2] + (heroProp[0] - 1) * 10 + sumjianji[herowqType][1] + sumWqPropdata[1];
			setpercent(2, 1);
			if (hero.mp > sumHprop[2]) {
				hero.mp = sumHprop[2];
			}
			// Conditional bonuses are applied last, on top of the finished totals.
			setaddJi(sumHprop[3], sumHprop[4], sumHprop[5], sumHprop[6]);
		}
	}
	
	/**
	 * Rebuilds the mastery bonus of one weapon type from its level g. Columns 2 and 3 grow with (g
	 * - 1) squared and also carry the equipped weapon's attacks; the other columns grow linearly.
	 * For type 0 at g = 3, life gains 20 + 2 * 20 = 60 and physical attack 20 + 2 * 2 * 4 = 36,
	 * plus the weapon's attack.
	 */
	public void setjianj(int wqtype) {
		sumjianji[wqtype][0] = jianji[wqtype][0] + (jianjigrade[wqtype] - 1)
				* upjianji[wqtype][0];
		sumjianji[wqtype][1] = jianji[wqtype][1] + (jianjigrade[wqtype] - 1)
				* upjianji[wqtype][1];
		sumjianji[wqtype][2] = jianji[wqtype][2] + (jianjigrade[wqtype] - 1)
				* (jianjigrade[wqtype] - 1)
				* upjianji[wqtype][2]
				+ useWAttack[0];
		sumjianji[wqtype][3] = jianji[wqtype][3] + (jianjigrade[wqtype] - 1)
				* (jianjigrade[wqtype] - 1)
				* upjianji[wqtype][3]
				+ useWAttack[1];
		sumjianji[wqtype][4] = jianji[wqtype][4] + (jianjigrade[wqtype] - 1)
				* upjianji[wqtype][4];
		sumjianji[wqtype][5] = jianji[wqtype][5] + (jianjigrade[wqtype] - 1)
				* upjianji[wqtype][5];
		sumjianji[wqtype][6] = jianji[wqtype][6] + (jianjigrade[wqtype] - 1)
				* upjianji[wqtype][6];
		sumjianji[wqtype][7] = jianji[wqtype][7] + (jianjigrade[wqtype] - 1)
				* upjianji[wqtype][7];
	}
	
	/**
	 * 按技能等级计算技能攻击加成
	 */
	public void magicAAttack(int magicType) {
			// Uses the level in myMagic[magicType][4]. Skill 0 at level 2 gives attack 100 + 150 =
			// 250 and cost 15 + 20 = 35; setaddTech then adds the skill's gem percentage to the
			// attack.
			summagicAttack0[1] = initMagic[0][magicType]
					+ (myMagic[magicType][4] - 1) * (initMagic[1][magicType]);
			summagicAttack0[0] = initMagic[2][magicType]
					+ (myMagic[magicType][4] - 1) * (initMagic[3][magicType]);
			setaddTech(magicType);
	}
	
	/**
	 * Loads a hit-box table once. Type 0 fills rwFwIsAttack (the box that can be hit), other types
	 * fill rwFwAttack (the box that hits); initHeroIXY reads both.
	 */
	public void initATxt(String txtName, int type) {
		if (type == 0) {
			if (rwFwIsAttack == null) {
				rwFwIsAttack = new ArrayReader(AndroidUtil.getResourceAsStream(txtName))
					.readArray1();
			}
		} else {
			if (rwFwAttack == null) {
				rwFwAttack = new ArrayReader(AndroidUtil.getResourceAsStream(txtName))
						.readArray1();
			}
		}
	}
	
	/**
	 * Draws the level-up burst while count[21] is 1 or more, using frame txAction[1][count[21] -
	 * 1]. Parts whose flag is 0 are drawn as stored and parts with flag 4 are mirrored; parts with
	 * other flags are not drawn.
	 */
	public void drawSjTx() {
		if (count[21] >= 1) {
			for (int m = 0; m < sj[txAction[1][count[21]-1]].length; m++) {
				initClip(sjclick, sj[txAction[1][count[21]-1]][m][0]);
				if (sj[txAction[1][count[21]-1]][m][3] == 0) {
					l.drawImageRWG(
							enemyTxImg[rwTxid[0][imgid]], scrX, scrY, width, height,
							hero.x + sj[txAction[1][count[21]-1]][m][1] - heroW[0]-15,
							hero.y + sj[txAction[1][count[21]-1]][m][2], 0, 0, -mapx, -mapy);
				} else if (sj[txAction[1][count[21]-1]][m][3] == 4) {
					l.drawImageRWG(
							enemyTxImg[rwTxid[0][imgid]], scrX, scrY, width, height,
							hero.x + sj[txAction[1][count[21]-1]][m][1] - heroW[0]-15,
							hero.y + sj[txAction[1][count[21]-1]][m][2], 0, 2, -mapx, -mapy);
				}
			}
		}
	}
	
	/**
	 * Clears the sign bit of nextInt() before taking the remainder, so the result is always 0 to
	 * factor - 1; factor must be above 0. getRandom(3) gives 0, 1 or 2.
	 */
	public int getRandom(int factor) {
		return  ((random.nextInt()) & 0x7fffffff) % factor;
	}
	
	public void initMagicXY(int id, int i) {
		imgid = magicpos[id][i][0];
		scrX = magicpos[id][i][1];
		scrY = magicpos[id][i][2];
		width = magicpos[id][i][3];
		height = magicpos[id][i][4];
	}
	
	/**
	 * pos rows hold {x, y, w, h}; initXY1 reads rows that start with an image id instead.
	 */
	public void initXY(int id, int i) {
		scrX = pos[id][i][0];
		scrY = pos[id][i][1];
		width = pos[id][i][2];
		height = pos[id][i][3];
	}
	
	public void initXY1(int id, int i) {
		imgid = pos[id][i][0];
		scrX = pos[id][i][1];
		scrY = pos[id][i][2];
		width = pos[id][i][3];
		height = pos[id][i][4];
	}

	/**
	 * Makes the hero blink while invulnerable: it is hidden on even values of count[10], except
	 * during the screen flash or the hurt action 4.
	 */
	public void initHeroShow() {
		hero.show = 1;
		
		if (isWudi && count[10] % 2 == 0 && !isSlowDH && hero.action != 4) {
			hero.show = 0;
		}
		
	}
	
	/**
	 * Draws every part of frame rwP[0][hero.count]; each part is {image id, dx, dy, flip}. The
	 * image id picks the drawer: 0 to heroJX are body pieces from rwImg[0], ids up to 102 are
	 * weapon pieces, 103 to 154 the two glow sets, and 155 or more effects.
	 */
	public void drawHero() {
		initAbs();
		if (isshow5) {
			l.drawImageG(
					numImg[23], hero.x - 2,
							hero.y - heroH[0] - 30, 0, -mapx,-mapy);
		}
		if (hero.show == 1 || isTTishi) {
			py = 0;
			px = 0;
			if (hero.direction == 0) {
				for (int i = 0; i < rwP[0][hero.count].length; i++) {// 各部
					heroImageName = rwP[0][hero.count][i][0];
					initTransform(hero.direction, rwP[0][hero.count][i][3], 0);
					if (heroImageName >= 0 && heroImageName <= heroJX) {
						initXY(0, heroImageName);
						l.drawImageRWG(
									rwImg[0], scrX, scrY, width, height,
									hero.x + rwP[0][hero.count][i][1],
									hero.y + rwP[0][hero.count][i][2], 0, transform, -mapx + px, -mapy + py);
						
					} else if (heroImageName <= 102) {
						//wq&hd
						hero.drawWq(i, 97);
					} else if (heroImageName >= 103 && heroImageName <= 112) {
						hero.drawGuang(i, 103);
					} else if (heroImageName >= 113 && heroImageName <= 121) {
						hero.drawGuang(i, 113);
					} else if (heroImageName >= 122 && heroImageName <= 143) {
						hero.drawGuang1(i, 122);
					} else if (heroImageName >= 144 && heroImageName <= 154) {
						hero.drawGuang1(i, 144);
					} else if (heroImageName >= 155) {
						hero.drawRwTx(i, 155);
					}
				}
			} else {
				// Facing right mirrors each part inside the body width: x + initWidth - (width +
				// dx). With initWidth 16, a 10-pixel part at dx 2 lands at x + 4. A part rotated
				// by 90 degrees uses its height as its drawn width.
				for (int i = 0; i < rwP[0][hero.count].length; i++) {// 各部
					heroImageName = rwP[0][hero.count][i][0];
					initTransform(hero.direction, rwP[0][hero.count][i][3], 0);
					if (heroImageName >= 0 && heroImageName <= heroJX) {
						initXY(0, heroImageName);
						if (flip90 == 0) {
							l.drawImageRWG(
										rwImg[0], scrX, scrY, width, height,
										hero.x + initWidth
										- (width + rwP[0][hero.count][i][1]),
										hero.y + rwP[0][hero.count][i][2], 0, transform, -mapx + px, -mapy + py);
						} else {
							l.drawImageRWG(
										rwImg[0], scrX, scrY, width, height,
										hero.x + initWidth
										- (height + rwP[0][hero.count][i][1]),
										hero.y + rwP[0][hero.count][i][2], 0, transform, -mapx + px, -mapy + py);
							
							
						}
					} else if (heroImageName <= 102) {
						//wq&hd
						hero.drawWq(i, 97);
					} else if (heroImageName >= 103 && heroImageName <= 112) {
						hero.drawGuang(i, 103);
					} else if (heroImageName >= 113 && heroImageName <= 121) {
						hero.drawGuang(i, 113);
					} else if (heroImageName >= 122 && heroImageName <= 143) {
						hero.drawGuang1(i, 122);
					} else if (heroImageName >= 144 && heroImageName <= 154) {
						hero.drawGuang1(i, 144);
					} else if (heroImageName >= 155) {
						hero.drawRwTx(i, 155);
					}
				}
			}
			// The double-jump puff is drawn at the take-off point saved by pressTwoJump, not at
			// the hero, while count[3] runs through txAction[10].
			if (isTwoJump && count[3] > -1) {
				if (hero.direction == 0) {
					drawAllTx(count[3], 10, 5, 8, tempjumpX - 10,
							tempjumpY +  5, mapx, mapy, 0);
				} else {
					drawAllTx(count[3], 10, 5, 8, tempjumpX - 25,
							tempjumpY + 5, mapx, mapy, 0);
				}
			}
			}
	}
	
	public void initAll3Xy(short[][][] pos, int id, int i) {
		imgid = pos[id][i][0];
		scrX = pos[id][i][1];
		scrY = pos[id][i][2];
		width = pos[id][i][3];
		height = pos[id][i][4];
	}
	
	public void initAll2Xy(short[][] pos, int i) {
		imgid = pos[i][0];
		scrX = pos[i][1];
		scrY = pos[i][2];
		width = pos[i][3];
		height = pos[i][4];
	}
	
	public void initWqXy(int i) {
		scrX = wqPos[i][0];
		scrY = wqPos[i][1];
		width = wqPos[i][2];
		height = wqPos[i][3];
	}
	
	public void initePx() {
		px = 0;
	}
	
	public void initGuangXy(int i, int wqType) {
		scrX = guangPos[wqType][i][0];
		scrY = guangPos[wqType][i][1];
		width = guangPos[wqType][i][2];
		height = guangPos[wqType][i][3];
	}
	
	public void initRwTx(int i) {
		imgid = rwtx[i][0];
		scrX = rwtx[i][1];
		scrY = rwtx[i][2];
		width = rwtx[i][3];
		height = rwtx[i][4];
	}
	
	public void initGuang1Xy(int i, int wqType) {
		scrX = guangPos1[wqType][i][0];
		scrY = guangPos1[wqType][i][1];
		width = guangPos1[wqType][i][2];
		height = guangPos1[wqType][i][3];
	}
	
	public void initEnemyShu() {
		enemyShu = new ArrayReader(AndroidUtil.getResourceAsStream("/enemyShu.txt"))
							.readArray1();
	}
	
	public void eGuangXy(int i) {
		scrX = eGuangPos[i][0];
		scrY = eGuangPos[i][1];
		width = eGuangPos[i][2];
		height = eGuangPos[i][3];
	}
	
	public void initClip(short[][] pos, int i) {
		imgid = pos[i][0];
		scrX = pos[i][1];
		scrY = pos[i][2];
		width = pos[i][3];
		height = pos[i][4];
	}
	
	/**
	 * Works in two passes. The first time experience reaches the threshold with scj at -1, only
	 * the burst effect starts; addCount plays it and sets scj to -2, and a later call here raises
	 * the level. Nothing happens at level 99 or while a tip or dialogue is open.
	 */
	public void upGrade() {
		if (heroProp[0] >= 99 || isTishi || isTalk) {
			return;
		}
		// The threshold for level L is upJy + (L - 1) * jyC, so level 1 needs 400 and level 5
		// needs 2000.
		if (disJy >= upJy + (heroProp[0]+1-2)*jyC) {
			if (scj == -2) {
				count[20] = 1;
				// The old values must be saved before heroProp[0] is raised below, because the
				// level-up text shows old against new.
				tempShu[0] = heroProp[0];
				tempShu[1] = sumHprop[1];
				tempShu[2] = sumHprop[2];
				tempShu[3] = heroProp[3] + (heroProp[0] - 1) * 4;
				tempShu[4] = heroProp[4] + (heroProp[0] - 1) * 4;
				
				disJy = disJy - (upJy + (heroProp[0]+1-2)*jyC);
				// Every tenth level also reports a score through addJifen.
				heroProp[0] = heroProp[0] + 1;
				if (heroProp[0] % 10 == 0) {
					addJifen(1);
				}
				// The second pair of assignments after setStateAttack fills life and energy to the
				// new maximums that setStateAttack has just computed.
				hero.life = sumHprop[1];
				hero.mp = sumHprop[2];
				setStateAttack(0);
				hero.life = sumHprop[1];
				hero.mp = sumHprop[2];
				tiStr = null;
				tiStr = new String[6];
				tiStr[0] = "等级提升";
				tiStr[1] = "等级: " + tempShu[0] + " —> " + heroProp[0];
				tiStr[2] = "生命: " + tempShu[1] + " —> " + sumHprop[1];
				tiStr[3] = "剑气: " + tempShu[2] + " —> " + sumHprop[2];
				tiStr[4] = "物攻: " + tempShu[3] + " —> " + (heroProp[3] + (heroProp[0] - 1) * 4);
				tiStr[5] = "法攻: " + tempShu[4] + " —> " + (heroProp[4] + (heroProp[0] - 1) * 4);
				uiLogic.tishiStart(7);
			} else if (scj == -1) {
				// 开始播放升级特效
				scj = 1;
				count[21] = 1;
			}
		}
		
	}

	public int mission = 0;
	/**
	 * 大Boss的3个状态拥有3滴血
	 */
	int Bosslife, Bosslife1, Bosslife2;
	int bossCount1;
	public Rw[] enemy;
	public Sms sms;
	short[][][][] magicP;
	public Image[] jmImg;
	int posLength;
	Image wqImg;// 武器图片
	Image tempwqImg;// 武器图片
	short[][][][] dztx;
	short[][][] dztxPos;
	int bSize;
	int eLife;
	Sprit[] bullet;
	int[] Mdata;
	int fsjiannum = 0;

	Rw[] npc;
	int y;

	/**
	 * Picks the image for weapon-shaped parts: in mission 72 a spare weapon image is used when one
	 * is set. It then draws each part of frame magicP[row][b.count] whose image number exists in
	 * magicpos for that row.
	 */
	public void drawMagic(Sprit b, int p) {
		if (b.show > 0) {
			Image tempimg;
			if (mission + 1 == 72) {
				if (tempwqImg != null) {// 如果tempwqImg不等于空
					tempimg = tempwqImg;
				} else {// 反之则表示TempWqImg被赋为空
					tempimg = wqImg;
				}
			} else {
				tempimg = wqImg;
			}
			// b.type - p is the row into magicP, magicpos, FSflip, mtxindex and bulletWidth, so it
			// must be a valid index in all of them. b.count picks the frame within that row.
			for (int i = 0; i < magicP[b.type - p][b.count].length; i++) {
				initTransform(b.direction, magicP[b.type - p][b.count][i][3],
						FSflip[b.type - p]);
				heroImageName = magicP[b.type - p][b.count][i][0];
				posLength = magicpos[b.type - p].length;
				if (heroImageName < posLength) {
					initMagicXY(b.type - p, heroImageName);
					if (b.direction == 1) {
						// Parts drawn from effect images: rows 0 and 1 except image 5, row 2
						// except image 0, row 6 except image 2, and all rows from 7 up.
						if ((imgid != 5 && (b.type - p == 0 || b.type - p == 1))
								|| (imgid != 0 && b.type - p == 2)
								|| (b.type - p == 6 && imgid != 2)
								|| b.type - p >= 7) {
							// Row 8 always uses its first effect image.
							if (b.type - p == 8) {
								l.drawImageRWG(
										enemyTxImg[mtxindex[b.type - p][0]],
										scrX, scrY, width, height,
										b.x + magicP[b.type - p][b.count][i][1],
										b.y + magicP[b.type - p][b.count][i][2],
										0, transform, -mapx + px, -mapy
												+ py);
							} else {
								// FStemp is 1 only for row 2, so row 2's image numbers 1 and up
								// map to mtxindex entries 0 and up.
								l
										.drawImageRWG(
												enemyTxImg[mtxindex[b.type - p][imgid
														- FStemp[b.type - p]]],
												scrX, scrY, width, height, b.x
														+ magicP[b.type - p][b.count][i][1],
												b.y
														+ magicP[b.type - p][b.count][i][2],
												0, transform, -mapx
														+ px, -mapy
														+ py);
							}
						} else if (b.type - p == 3) {
							l.drawImageRWG(enemyTxImg[mtxindex[b.type
									- p][0]], scrX, scrY, width, height, b.x
									+ magicP[b.type - p][b.count][i][1], b.y
									+ magicP[b.type - p][b.count][i][2], 0,
									transform, -mapx + px, -mapy + py);
						} else if (b.type - p == 6 && imgid == 2) {
							l.drawImageRWG(enemyTxImg[mtxindex[b.type
									- p][(imgid + b.data[6])]], scrX, scrY,
									width, height, b.x
											+ magicP[b.type - p][b.count][i][1],
									b.y + magicP[b.type - p][b.count][i][2], 0,
									transform, -mapx + px, -mapy + py);
						} else if (((b.count != 5 && b.count != 6
								&& b.count != 7 && b.count != 8 && b.type - p == 2) || b.type
								- p == 0)) {
							l.drawImageRWG(
									tempimg,
									scrX,
									scrY,
									width,
									height,
									b.x + magicP[b.type - p][b.count][i][1],
									b.y + magicP[b.type - p][b.count][i][2], 0,
									transform, -mapx + px, -mapy + py);
						}
					} else {
						if ((imgid != 5 && (b.type - p == 0 || b.type - p == 1))
								|| (imgid != 0 && b.type - p == 2)
								|| (b.type - p == 6 && imgid != 2)
								|| b.type - p >= 7) {
							if (b.type - p == 8) {
								if (flip90 == 0) {
									l
											.drawImageRWG(
													enemyTxImg[mtxindex[b.type
															- p][0]],
													scrX,
													scrY,
													width,
													height,
													b.x
															+ bulletWidth[b.type
																	- p]
															- (width + magicP[b.type
																	- p][b.count][i][1]),
													b.y
															+ magicP[b.type
																	- p][b.count][i][2],
													0, transform, -mapx
															+ px,
													-mapy + py);
								} else {
									l
											.drawImageRWG(
													enemyTxImg[mtxindex[b.type
															- p][0]],
													scrX,
													scrY,
													width,
													height,
													b.x
															+ bulletWidth[b.type
																	- p]
															- (height + magicP[b.type
																	- p][b.count][i][1]),
													b.y
															+ magicP[b.type
																	- p][b.count][i][2],
													0, transform, -mapx
															+ px,
													-mapy + py);
								}
							} else {
								if (flip90 == 0) {
									l
											.drawImageRWG(
													enemyTxImg[mtxindex[b.type
															- p][(imgid - FStemp[b.type
															- p])]],
													scrX,
													scrY,
													width,
													height,
													b.x
															+ bulletWidth[b.type
																	- p]
															- (width + magicP[b.type
																	- p][b.count][i][1]),
													b.y
															+ magicP[b.type
																	- p][b.count][i][2],
													0, transform, -mapx
															+ px,
													-mapy + py);
								} else {
									l
											.drawImageRWG(
													enemyTxImg[mtxindex[b.type
															- p][(imgid - FStemp[b.type
															- p])]],
													scrX,
													scrY,
													width,
													height,
													b.x
															+ bulletWidth[b.type
																	- p]
															- (height + magicP[b.type
																	- p][b.count][i][1]),
													b.y
															+ magicP[b.type
																	- p][b.count][i][2],
													0, transform, -mapx
															+ px,
													-mapy + py);
								}
							}
						} else if (b.type - p == 3) {
							l.drawImageRWG(
									enemyTxImg[mtxindex[b.type - p][0]], scrX,
									scrY, width, height,
									b.x + magicP[b.type - p][b.count][i][1],
									b.y + magicP[b.type - p][b.count][i][2], 0,
									0, -mapx + px, -mapy + py);
						} else if (b.type - p == 6 && imgid == 2) {
							l.drawImageRWG(enemyTxImg[mtxindex[b.type
									- p][(imgid + b.data[6])]], scrX, scrY,
									width, height, b.x
											+ magicP[b.type - p][b.count][i][1],
									b.y + magicP[b.type - p][b.count][i][2], 0,
									0, -mapx + px, -mapy + py);
						} else if (((b.count != 5 && b.count != 6
								&& b.count != 7 && b.count != 8 && b.type - p == 2) || b.type
								- p == 0)) {
							l.drawImageRWG(tempimg, scrX, scrY, width,
									height,
									b.x + magicP[b.type - p][b.count][i][1],
									b.y + magicP[b.type - p][b.count][i][2], 0,
									transform, -mapx + px, -mapy + py);
						}
					}
				}
			}
		}
	}

	/**
	 * Draws a needle's landing marker at (data[3], data[4]) using frame mgaction[row][0][data[2]],
	 * which is kept in data[5]. Type 7 picks the effect image by imgid; other types always use
	 * image 1. This drawer mirrors when direction is not 0.
	 */
	public void drawMagicDZ(Sprit b, int p) {
		if (b.show > 0) {
			b.data[5] = mgaction[b.type - p][0][b.data[2]];
			for (int i = 0; i < magicP[b.type - p][b.data[5]].length; i++) {
				initTransform(b.direction, magicP[b.type - p][b.data[5]][i][3], 0);
				heroImageName = magicP[b.type - p][b.data[5]][i][0];
				posLength = magicpos[b.type - p].length;
				if (heroImageName < posLength) {
					initMagicXY(b.type - p, heroImageName);
					if (b.type == 7) {
						b.data[6] = imgid;
					} else {
						b.data[6] = 1;
					}
					if (b.direction == 0) {
						l
								.drawImageRWG(
										enemyTxImg[mtxindex[b.type - p][b.data[6]]],
										scrX,
										scrY,
										width,
										height,
										b.data[3]
												+ magicP[b.type - p][b.data[5]][i][1],
										b.data[4]
												+ magicP[b.type - p][b.data[5]][i][2],
										0, transform, -mapx + px, -mapy
												+ py);

					} else {
						if (flip90 == 0) {
							l
									.drawImageRWG(
											enemyTxImg[mtxindex[b.type - p][b.data[6]]],
											scrX,
											scrY,
											width,
											height,
											b.data[3]
													+ bulletWidth[b.type - p]
													- (width + magicP[b.type - p][b.data[5]][i][1]),
											b.data[4]
													+ magicP[b.type - p][b.data[5]][i][2],
											0, transform, -mapx + px,
											-mapy + py);
						} else {
							l
									.drawImageRWG(
											enemyTxImg[mtxindex[b.type - p][b.data[6]]],
											scrX,
											scrY,
											width,
											height,
											b.data[3]
													+ bulletWidth[b.type - p]
													- (height + magicP[b.type - p][b.data[5]][i][1]),
											b.data[4]
													+ magicP[b.type - p][b.data[5]][i][2],
											0, transform, -mapx + px,
											-mapy + py);
						}
					}
				}
			}
		}
	}

	/**
	 * Starts the follow-up effect stored in Mdata: [0] action row, [1] facing, [2] step, [3] and
	 * [4] an origin 20 pixels to one side of the caster and 5 below, [5] current frame.
	 * magicTXlogic advances it and drawMagicTX draws it.
	 */
	public void initmagicdata(Sprit s) {
		Mdata = new int[8];
		Mdata[0] = 0;
		Mdata[1] = s.direction;
		if (s.direction == 1) {
			Mdata[3] = s.x - 20;
			Mdata[4] = s.y + 5;
		} else {
			Mdata[3] = s.x + 20;
			Mdata[4] = s.y + 5;
		}
		isMdata = true;
	}

	/**
	 * Advances the Mdata effect, for skill row 4 only. Row 0 of mgaction[4] has 7 steps. At step 5
	 * a sword (bullet type 7) is fired while fewer than five are out, and after step 6 the step
	 * goes back to 3, so steps 3 to 6 repeat until deleteBullet switches Mdata[0] to 2. In any
	 * other row the effect ends when its steps run out. Frames are always read from row 0.
	 */
	public void magicTXlogic(int type) {
		if (isMdata && type == 4) {
			if (Mdata[2] == mgaction[type][Mdata[0]].length - 2) {
				if (fsjiannum < 5) {
					addBullet(hero.direction, hero, 7, 0, 0);
				}
			}
			if (Mdata[2] >= mgaction[type][Mdata[0]].length) {
				if (Mdata[0] == 0) {
					Mdata[2] = mgaction[type][Mdata[0]].length - 4;
				} else {
					Mdata[2] = 0;
					isMdata = false;
				}

			} else {
				Mdata[5] = mgaction[type][0][Mdata[2]];
				Mdata[2]++;
			}
		}
	}

	/**
	 * Draws the Mdata effect. An mtxindex value of 18 means the weapon image; any other value is
	 * an effect image. When facing is 1, parts are mirrored inside the hero width heroW[0].
	 */
	public void drawMagicTX(int type, int direction) {
		if (isMdata) {
			Image tempimg;
			if (mission + 1 == 72) {
				if (tempwqImg != null) {// 如果tempwqImg不等于空
					tempimg = tempwqImg;
				} else {
					tempimg = wqImg;
				}
			} else {
				tempimg = wqImg;
			}
			for (int i = 0; i < magicP[type][Mdata[5]].length; i++) {
				initTransform(Mdata[1], magicP[type][Mdata[5]][i][3], 0);
				heroImageName = magicP[type][Mdata[5]][i][0];
				posLength = magicpos[type].length;
				if (heroImageName < posLength) {
					initMagicXY(type, heroImageName);
					if (Mdata[1] == 0) {
						if (mtxindex[type][imgid] != 18) {
							l.drawImageRWG(enemyTxImg[mtxindex[type][imgid]],
									scrX, scrY, width, height, Mdata[3]
											+ magicP[type][Mdata[5]][i][1],
											Mdata[4] + magicP[type][Mdata[5]][i][2], 0, transform,
											-mapx + px, -mapy + py);
						} else {
							l.drawImageRWG(tempimg, scrX, scrY, width, height,
									Mdata[3] + magicP[type][Mdata[5]][i][1],
									Mdata[4] + magicP[type][Mdata[5]][i][2], 0, transform,
									-mapx + px, -mapy + py);
						}
					} else {
						if (mtxindex[type][imgid] != 18) {
							if (flip90 == 0) {
								l.drawImageRWG(enemyTxImg[mtxindex[type][imgid]],
										scrX, scrY, width, height, Mdata[3]
												+ heroW[0]
												- (width + magicP[type][Mdata[5]][i][1]),
												Mdata[4] + magicP[type][Mdata[5]][i][2], 0,
												transform, -mapx + px, -mapy + py);
							} else {
								l.drawImageRWG(enemyTxImg[mtxindex[type][imgid]],
										scrX, scrY, width, height, Mdata[3]
												+ heroW[0]
												- (height + magicP[type][Mdata[5]][i][1]),
												Mdata[4] + magicP[type][Mdata[5]][i][2], 0,
												transform, -mapx + px, -mapy + py);
							}
						} else {
							if (flip90 == 0) {
								l.drawImageRWG(tempimg, scrX, scrY, width, height,
										Mdata[3] + heroW[0] - (width + magicP[type][Mdata[5]][i][1]),
										Mdata[4] + magicP[type][Mdata[5]][i][2], 0, transform,
										-mapx + px, -mapy + py);
							} else {
								l.drawImageRWG(tempimg, scrX, scrY, width, height,
										Mdata[3] + heroW[0]
												- (height + magicP[type][Mdata[5]][i][1]),Mdata[4] 
														+ magicP[type][Mdata[5]][i][2], 0,transform,-mapx 
														+ px, -mapy + py);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Draws only bullets of type id that are live (ai below 100) and within 5 pixels of the
	 * screen, through drawMagic1 with row offset 3. gameRunData calls it for types 5 and 7 at
	 * different depths.
	 */
	public void drawBullet1(int id) {
		if (bSize != 0) {
			for (int j = 0; j < bullet.length; j++) {
				if (bullet[j].show == 1
						&& bullet[j].lx - 5 <= mapx + 640
						&& bullet[j].rx + 5 >= mapx
						&& bullet[j].ai < 100
						&& (bullet[j].type == id)) {
					drawMagic1(bullet[j], 3);
				}
			}
		}
	}

	/**
	 * Draws only weapon-shaped parts: row 2 (type 5) after frame 4, and row 4 (type 7) image 2.
	 * Row 2 is never mirrored; row 4 is mirrored inside bulletWidth for any facing other than 0.
	 */
	public void drawMagic1(Sprit b, int p) {
		if (b.show > 0) {
			Image tempimg;
			if (mission + 1 == 72) {
				if (tempwqImg != null) {// 如果tempwqImg不等于空
					tempimg = tempwqImg;
				} else {
					tempimg = wqImg;
				}
			} else {
				tempimg = wqImg;
			}
			for (int i = 0; i < magicP[b.type - p][b.count].length; i++) {
				initTransform(b.direction, magicP[b.type - p][b.count][i][3], 0);
				heroImageName = magicP[b.type - p][b.count][i][0];
				posLength = magicpos[b.type - p].length;
				if (heroImageName < posLength) {
					initMagicXY(b.type - p, heroImageName);
					if (((b.count != 1 && b.count != 2 && b.count != 3
							&& b.count != 4 && b.count != 0 && b.type - p == 2) || b.type
							- p == 4)) {
						if ((b.type - p == 4 && imgid == 2) || b.type - p == 2) {
							if (b.direction == 0) {
								l.drawImageRWG(tempimg, scrX, scrY, width,
										height, b.x
												+ magicP[b.type - p][b.count][i][1],
												b.y
														+ magicP[b.type - p][b.count][i][2], 0,
														transform, -mapx + px, -mapy + py);
							} else {
								if (b.type - p != 2) {
									if (flip90 == 0) {
										l.drawImageRWG(
												tempimg,
												scrX,
												scrY,
												width,
												height,
												b.x
														+ bulletWidth[b.type - p]
																- (width + magicP[b.type - p][b.count][i][1]),
																b.y + magicP[b.type - p][b.count][i][2],
																0, transform, -mapx + px, -mapy
																		+ py);
									} else {
										l.drawImageRWG(
												tempimg,
												scrX,
												scrY,
												width,
												height,
												b.x
														+ bulletWidth[b.type - p]
																- (height + magicP[b.type - p][b.count][i][1]),
																b.y + magicP[b.type - p][b.count][i][2],
																0, transform, -mapx + px, -mapy
																		+ py);
									}
								} else {
									l.drawImageRWG(tempimg, scrX, scrY, width,
											height, b.x + magicP[b.type - p][b.count][i][1],
											b.y + magicP[b.type - p][b.count][i][2], 0,
											transform, -mapx + px, -mapy + py);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Draws each NPC's back soul layer, body, front soul layer and appearance effect. In missions
	 * 51 to 54 and 66 the body and effect are hidden while sms.countSmsWQ is 1. The effect also
	 * needs isYc to be 0.
	 */
	public void drawNpc(int mode) {
		if (npc != null) {
			for (int m = 0; m < npc.length; m++) {
				npc[m].drawsoul1();
				if (!((mission + 1 == 51 || mission + 1 == 52
						|| mission + 1 == 53 || mission + 1 == 54 || mission + 1 == 66) && sms.countSmsWQ == 1)) {
					npc[m].drawNpc1();
				}
				npc[m].drawsoul(hero);
				if (isYc == 0) {
					if (!((mission + 1 == 51 || mission + 1 == 52
							|| mission + 1 == 53 || mission + 1 == 54 || mission + 1 == 66) && sms.countSmsWQ == 1)) {
						drawNpcShowTx(m);
					}
				}
			}
		}
	}

	/**
	 * In a boss fight on the play screen, boss life is shown as three stacked bars, each worth
	 * eLife / 3 over 110 pixels. With eLife 300 and Bosslife 50, the green bar is 55 pixels wide.
	 * The bars are drawn red, yellow, then green, so later ones lie on top.
	 */
	public void drawEnemy(int m) {
		if (enemy[m].show == 1 && enemy[m].count != -1) {
			if (isBossWar && gameState == 13) {
				if (enemy[m].life < 0) {
					l.clearScreen1(0x11fa01, 66, 53, 0, 7);
				} else {
					l.clearScreen1(0xe21910, 66, 53, Bosslife2 * 110
							/ (eLife / 3), 7);
					l.clearScreen1(0xfff000, 66, 53, Bosslife1 * 110
							/ (eLife / 3), 7);
					l.clearScreen1(0x11fa01, 66, 53, Bosslife * 110
							/ (eLife / 3), 7);
					l.drawImageG(jmImg[35], 55, 50, 0, 0, 0);

				}
			}
			px = 0;
			py = 0;
			enemy[m].drawEnemy1();
		}
	}

	/**
	 * Mode 0 draws the back soul layer and any other mode the front layer. The hero's layer is
	 * drawn once for each enemy slot, and in mode 1 hero.drawsoul receives each enemy in turn.
	 */
	public void drawSoul(int mode) {
		if (enemy != null) {
			for (int i = 0; i <= enemy.length - 1; i++) {
				if (enemy[i].type != -1 && enemy[i].show == 1 && enemy[i].count != -1) {
					px = 0;
					py = 0;
					if (mode == 0) {
						enemy[i].drawsoul1();
					} else {
						enemy[i].drawsoul(hero);
					}
				}
				if (hero.show == 1 || isTTishi) {
					px = 0;
					py = 0;
					if (mode == 0) {
						hero.drawsoul1();
					} else {
						hero.drawsoul(enemy[i]);
					}
				}
			}
		}
	}

	/**
	 * Draws a boss's phase effect and advances jdindex, wrapping at the end of row bossCount1 + 5.
	 * xy holds vertical offsets by phase: 0 for phases 1 and 2, and a quarter of the enemy height
	 * for phase 3. Types 16 and 27 get no effect.
	 */
	public void drawBossJdTx(int i) {
		int[] xy = new int[3];
		xy[2] = heroH[enemy[i].type + 2] / 4;
		if (isBossWar && enemy[i].type != 27
				&& enemy[i].type != 16 && enemy[i].show == 1 && jdindex >= 0) {
			for (int m = 0; m < dztx[3][txAction[bossCount1 + 5][jdindex]].length; m++) {
				initClip(dztxPos[3],
						dztx[3][txAction[bossCount1 + 5][jdindex]][m][0]);
				initTransform(1,
						dztx[3][txAction[bossCount1 + 5][jdindex]][m][3], 1);
				l
						.drawImageRWG(
								enemyTxImg[rwTxid[5][imgid]],
								scrX,
								scrY,
								width,
								height,
								enemy[i].x
										- 10
										+ dztx[3][txAction[bossCount1 + 5][jdindex]][m][1],
								enemy[i].y
										- heroH[enemy[i].type + 2] / 4
										+ xy[bossCount1 - 1]
										+ 10
										+ dztx[3][txAction[bossCount1 + 5][jdindex]][m][2],
								0, transform, -mapx, -mapy);
			}
			jdindex++;
			if (jdindex > txAction[bossCount1 + 5].length - 1) {
				jdindex = 0;
			}
		}
	}

	/**
	 * 
	 * @param i
	 *            敌人下标
	 * @param index
	 *            动作
	 */
	public void drawBossJdTx1(int i, int index) {
		// Works like drawBossJdTx for the phase-2 effect, on row index + 6 with its own counter
		// jdindex1. Type 24 is drawn 25 pixels further right and 35 pixels lower.
		int[] xy = new int[3];
		xy[2] = heroH[enemy[i].type + 2] / 4;
		if (isBossWar && enemy[i].type != 27
				&& enemy[i].type != 16 && enemy[i].show == 1 && jdindex1 >= 0) {
			for (int m = 0; m < dztx[3][txAction[index + 6][jdindex1]].length; m++) {
				initClip(dztxPos[3], dztx[3][txAction[index + 6][jdindex1]][m][0]);
				initTransform(1,dztx[3][txAction[index + 6][jdindex1]][m][3], 1);
				if (enemy[i].type == 24) {
					l
							.drawImageRWG(
									enemyTxImg[rwTxid[5][imgid]],
									scrX,
									scrY,
									width,
									height,
									enemy[i].x
											+ 15
											+ dztx[3][txAction[index + 6][jdindex1]][m][1],
									enemy[i].y
											- heroH[enemy[i].type + 2] / 4
											+ xy[index]
											+ 45
											+ dztx[3][txAction[index + 6][jdindex1]][m][2],
									0, transform, -mapx, -mapy);
				} else {
					l
							.drawImageRWG(
									enemyTxImg[rwTxid[5][imgid]],
									scrX,
									scrY,
									width,
									height,
									enemy[i].x
											- 10
											+ dztx[3][txAction[index + 6][jdindex1]][m][1],
									enemy[i].y
											- heroH[enemy[i].type + 2] / 4
											+ xy[index]
											+ 10
											+ dztx[3][txAction[index + 6][jdindex1]][m][2],
									0, transform, -mapx, -mapy);
				}
			}
			jdindex1++;
			if (jdindex1 > txAction[index + 6].length - 1) {
				jdindex1 = 0;
			}
		}
	}
	int arrowX;
	int arrowY;
	int columns;// 列
	int countKuang;
	Image[] daojuImg;
	int dragInKeyX;
	int dragInKeyY;
	int dragKeyX;
	int dragKeyY;
	int tMap2;// 地图碰撞的ID号 大于tMap2的碰撞
	int ftime;// 飘落物生成计时
	Image sbjImg; // 光标
	short frontMap[][];// 地图
	boolean fightPointer;
	Image[] flowImg;
	bSprit[] flower;
	int flowerSize;
	boolean isDragKey;
	int kuangX;
	int kuangY;
	public String[] menu;
	int money;
	int saveMission;
	public int stringX;
	bSprit[] tflower;
	public int typeM;
	int xi;
	public int id;
	public YcLogic yc;
	int[] saveDh;
	public Image phlogo;
	public Image centerlogo;
	public Image cjlogo;
	public DhLogic dh;
	public Save save;

	public Image logo1Img;// 开场标志
	public Image[] addImg;// 伤害数字与对话箭头
	public Image[] qtImg;// 其它图片
	Image[] headImg;// 头像
	Image[] npcNameImg;// NPC名字
	Image[] mnameimg;// 技能名字
	Image[] smallMapImg;// 大地图
	Image[] tishiImg;// 提示
	Image[] guangImg, guang1Img;// 武器光效
	Image hunImg, smswqImg;// 魂, 短信武器
	Image baoImg, eGuangImg;
	short[] bjW, bjH;// 背景图片宽高
	short[][][] sui, tx, tx1Bullet, xuliP;// 碎块, 特效, 子弹特效, 蓄力动画
	short[][] txPos, xulipos;// 特效切图, 蓄力切图
	int[] wuqicolor;// 武器品质颜色
	public int selectNum;// 购买数量
	public String tStr;// 选择提示文字
	public boolean isExit;// 退出时的推荐页
	public int tuijianPage;// 推荐页
	int dhX;
	int handcount, bossCount;// 手的数量, boss攻击次数
	int endAction;// 动作结束后的动作
	int eAlength, eIsAlength;// 攻击框/被攻击框的长度
	int eIsAttackLX, eIsAttackRX, eIsAttackUY, eIsAttackDY;// 敌人被攻击框
	int eTicky, eTimeCount, tempDirection, jianNum;
	int tempenemyExp;// 敌人经验

	/**
	 * Runs the falling or rising scenery particles of the current map. A particle spawns every 35
	 * ticks on maps 2 and 5 and every 20 on other maps. If the view scrolled since the last tick
	 * (map.fmapx differs from mapx), a second particle is placed at the screen edge in the same
	 * pass. On maps 2 and 5 particles fall and vanish 360 pixels below mapy; elsewhere they rise
	 * and vanish 10 pixels above it.
	 */
	public void flowLogic() {
		int i;
		if (flowerSize == 1) {
			for (i = 0; i < 50; i++) {
				tflower[i].show = 0;
			}
		}
		if (flower == null) {
			return;
		}
		ftime++;
		if (((map.bMNum == 2) || (map.bMNum == 5)) && (ftime >= 35) || (ftime >= 20) && (map.bMNum != 2) && (map.bMNum != 5)) {
			ftime = 0;
			for (i = 0; i < 50; i++) {
				if (flower[i].show == 0) {
					// ftime 0 marks the first, randomly placed particle of this spawn; ftime 1
					// marks the extra edge particle after scrolling.
					if (ftime == 0) {
						if (map.bMNum == 2) {
							flower[i].initbSprit(mapx + flowerX[getRandom(flowerX.length - 1)] + getRandom(20), 0);// 花
							if (map.fmapx != mapx) {
								ftime = 1;
							}
						} else if (map.bMNum == 5) {
							flower[i].initbSprit(mapx + flowerX[getRandom(flowerX.length - 1)] + getRandom(20), 3);// 花
							if (map.fmapx != mapx) {
								ftime = 1;
							}
						} else {
							flower[i].initTFlower(tflowerX[getRandom(tflowerX.length - 1)] + getRandom(20) + 200,
									tflowery[getRandom(tflowery.length - 1)] + getRandom(20) + 200, 0);
							if (map.fmapx != mapx) {
								ftime = 1;
							}
						}
					} else {
						if (map.bMNum == 2) {
							if (hero.direction == 1) {
								flower[i].initbSprit(mapx + 240 + 14, 0);
							} else {
								flower[i].initbSprit(mapx - 20, 0);
							}
							ftime = 0;
						} else if (map.bMNum == 5) {
							flower[i].initbSprit(mapx + 240 + 14, 3);
							ftime = 0;
						} else {
							flower[i].initTFlower(tflowerX[getRandom(tflowerX.length - 1)] + getRandom(20) + 200,
									tflowery[getRandom(tflowery.length - 1)] + getRandom(20) + 200, 0);
							ftime = 0;
						}
					}
					if (((map.bMNum == 5) || (map.bMNum == 2)) && (getRandom(3) == 0)) {
						flower[i].ai = 2;
					}
					// Setting i past 50 ends the search once no further particle is wanted.
					if (ftime == 0) {
						i = 100;
					}
				}
			}
		}
		for (i = 0; i < 50; i++) {
			if (flower[i].show == 1) {
				if (map.bMNum == 2) {
					flower[i].move(0);
					flower[i].setCount1();
					if (flower[i].y > mapy + 360) {
						flower[i].show = 0;
					}
				} else if (map.bMNum == 5) {
					flower[i].move(0);
					flower[i].setCount1();
					if (flower[i].y > mapy + 360) {
						flower[i].show = 0;
					}
				} else {
					flower[i].move(1);
					flower[i].setCount();
					if (flower[i].y < mapy - 10) {
						flower[i].show = 0;
					}
				}
			}
		}
		// 记下本帧的 mapx, 下一帧据此判断地图是否卷动过
		map.fmapx = mapx;
	}

	/**
	 * 游戏中的主角界面 (状态 13)。左上角头像框 jmImg[0] 也是菜单键 (runPointerKey 的 0,0,73,35),
	 * 框内画等级; 框右三条是气血、剑气和经验, 与 Boss 血条同宽 110, 先画条再画框。框右是两种药的
	 * 存量 (* 键补气血用道具 0~2, # 键补剑气用道具 3~5)。右上角 jmImg[2] 是商城键 (567,0,73,35)。
	 * 底部 6 个技能键与触摸区一致 (x 100 起每隔 80, y 304, 44x44), 对应 myMagic 第 0,1,2,4,5,6 行,
	 * 已开启的画图标 jmImg[25 + 行], 按下时 (isSkillPressed) 叠 jmImg[10]。
	 */
	public void drawXue() {
		// Bar widths scale to 110 pixels: 60 of 120 life draws 55 pixels. The experience bar is
		// capped at 110 because disJy can exceed the threshold until upGrade runs.
		l.clearScreen1(0xe21910, 66, 9, hero.life * 110 / sumHprop[1], 7);
		l.clearScreen1(0x1e78ff, 66, 23, hero.mp * 110 / sumHprop[2], 7);
		l.clearScreen1(0xfff000, 66, 37, Math.min(disJy * 110 / (upJy + (heroProp[0] - 1) * jyC), 110), 3);
		l.drawImageG(jmImg[0], 0, 0, 0, 0, 0);
		uiLogic.drawSNum(heroProp[0], 2, 24, 34, 0);
		l.drawImageG(daojuImg[0], 184, 4, 0, 0, 0);
		// The counts add up all stacks of items 0 to 2 (life potions) and 3 to 5 (energy potions).
		uiLogic.drawSNum(getxueshu(0) + getxueshu(1) + getxueshu(2), 3, 208, 12, 0);
		l.drawImageG(daojuImg[3], 244, 4, 0, 0, 0);
		uiLogic.drawSNum(getxueshu(3) + getxueshu(4) + getxueshu(5), 3, 268, 12, 0);
		l.drawImageG(jmImg[2], 567, 0, 0, 0, 0);
		for (int k = 0; k < 6; k++) {
			int m = k < 3 ? k : k + 1;
			l.drawImageG(jmImg[1], 100 + k * 80, 304, 0, 0, 0);
			if (myMagic[m][0] == 1) {
				l.drawImageG(jmImg[25 + m], 100 + k * 80, 304, 0, 0, 0);
			}
			if (isSkillPressed == k + 1) {
				l.drawImageG(jmImg[10], 100 + k * 80, 304, 0, 0, 0);
			}
		}
	}

	/**
	 * 敌人身上的特效与血条。data[10] 是登场特效 (DhLogic 推进 txAction[9]), 画 zhtx; data[7] 是受击
	 * 特效, initIsAttackTx 置 0 后在这里逐帧推进, 画在 (data[9], data[8]) 朝 txDirection, 图取
	 * rwTxid[data[11]] (2 近战, 3 其它, 4 硬直), 暴击 (isbao) 用 txAction[5] 的帧, 放完两者复位。
	 * 血条只在状态 13 的非 Boss 战画 (Boss 的在 drawEnemy), 满血值由 Map.initEnemy 存在 mp。
	 */
	public void drawEnemyXue(int i) {
		Rw e = enemy[i];
		if (e.type == -1) {
			return;
		}
		if (e.data[10] >= 0) {
			drawAllTx(e.data[10], 9, 4, 4, e.x + heroW[e.type + 2] / 2, e.y, mapx, mapy, 0);
		}
		if (e.data[7] >= 0) {
			// The hit mark uses row 5 frames for a critical hit and row 4 otherwise; both rows
			// have 4 entries, so the mark lasts four draws.
			drawAllTx(e.data[7], e.isbao == 1 ? 5 : 4, 2, e.data[11], e.data[9], e.data[8], mapx, mapy, e.txDirection);
			e.data[7]++;
			if (e.data[7] >= txAction[4].length) {
				e.data[7] = -1;
				e.isbao = 0;
			}
		}
		if (gameState == 13 && !isBossWar && e.show == 1 && e.count != -1 && e.life > 0 && e.mp > 0) {
			// A 32-pixel bar centred over the enemy, 4 pixels above its head. mp holds full life,
			// so 30 of 120 draws 8 pixels.
			int bx = e.x + heroW[e.type + 2] / 2 - 16 - mapx;
			int by = e.y - heroH[e.type + 2] - 4 - mapy;
			l.clearScreen1(0, bx, by, 32, 4);
			l.clearScreen1(0xe21910, bx, by, Math.min(e.life, e.mp) * 32 / e.mp, 4);
		}
	}

	/**
	 * 地上的道具 (Map.initmap 的第 6 层与掉落, 见 daojuTick)。[3] 为 -1 不画, 过期前 [3] 加到 8,
	 * 偶数时不画而闪烁; [6] 非 0 是已拾取。202 传送门画 qtImg[count[40]] (0~2), [5] 为 0 时翻转;
	 * 201 宝箱 qtImg[3]; 其余画道具图标 (与包裹界面同一规则), 203 是短信武器的图标。除传送门外都
	 * 叠一层 qtImg[4 + [11]] 的闪光。
	 */
	public void drawDaoJu() {
		for (int i = 0; i < daoju.length; i++) {
			// Skips empty slots, items in their hidden blink phase (even [3]), picked items, and
			// anything more than 40 pixels off screen.
			if (daoju[i] == null || daoju[i][3] == -1 || daoju[i][3] % 2 == 0 || daoju[i][6] != 0
					|| daoju[i][1] + 40 < mapx || daoju[i][1] - 40 > mapx + 640) {
				continue;
			}
			int t = daoju[i][0];
			if (t == 202) {
				l.drawImageDg(qtImg[count[40]], daoju[i][1] + 8, daoju[i][2], 33, daoju[i][5] == 0 ? 2 : 0, -mapx, -mapy);
				continue;
			}
			if (t == 201) {
				l.drawImageG(qtImg[3], daoju[i][1] + 9, daoju[i][2], 33, -mapx, -mapy);
			} else {
				// An SMS weapon is shown with the icon of the weapon it sells: its weapon id plus
				// 152, then mapped like any weapon id.
				if (t == 203) {
					t = sms.smswqdata[1][daoju[i][9]] + 152;
				}
				// Item id to icon: 153 and up use the weapon's image (id 160 uses wqImgid[7] +
				// 12), 89 to 152 share icon 11, 29 to 88 icon 10, 9 to 28 icon 9, and lower ids
				// use their own icon.
				if (t >= 153) {
					t = uiLogic.wqImgid[t - 153] + 12;
				} else if (t >= 89) {
					t = 11;
				} else if (t >= 29) {
					t = 10;
				} else if (t >= 9) {
					t = 9;
				}
				l.drawImageG(daojuImg[t], daoju[i][1] + 9, daoju[i][2], 33, -mapx, -mapy);
			}
			l.drawImageG(qtImg[4 + daoju[i][11]], daoju[i][1] + 9, daoju[i][2], 33, -mapx, -mapy);
		}
	}

	/**
	 * 画 drawBullet1 不画的子弹。怪物和机关的子弹 (0~2) 取 tx1Bullet, 魂技 (12) 取 tx, 帧号都是
	 * count, 切图 txPos, 图 qtImg, action 就是翻转 (0 不翻, 2 向左, 3 向上); 打中后 ai 101~103 画
	 * txBullet 的爆点 (0 型用第 1 组)。技能子弹 (3~11, 7 由 drawBullet1 画) 用 drawMagic, 针 (6, 11)
	 * 落下前再用 drawMagicDZ 画落点; 最后画 magicTXlogic 推进的 Mdata 特效。
	 */
	public void drawBullet() {
		if (bSize != 0) {
			for (int j = 0; j < bullet.length; j++) {
				Sprit b = bullet[j];
				if (b.show != 1 || b.lx - 5 > mapx + 640 || b.rx + 5 < mapx) {
					continue;
				}
				if (b.type <= 2 || b.type == 12) {
					// ai above 100 is the impact phase that deleteBullet counts from 101 to 103;
					// before that the bullet's own frame is drawn from tx or tx1Bullet.
					if (b.ai > 100) {
						int[][] s = txBullet[b.type == 0 ? 1 : 0];
						int[] p = s[Math.min(b.ai - 101, s.length - 1)];
						initClip(txPos, p[0]);
						l.drawImageRWG(qtImg[imgid], scrX, scrY, width, height, b.x + b.width / 2 + p[1],
								b.y + b.height / 2 + p[2], 0, p[3], -mapx, -mapy);
					} else {
						short[][] f = b.type == 12 ? tx[b.count] : tx1Bullet[b.count];
						for (int i = 0; i < f.length; i++) {
							initClip(txPos, f[i][0]);
							l.drawImageRWG(qtImg[imgid], scrX, scrY, width, height, b.x + f[i][1],
									b.y + f[i][2], 0, b.action, -mapx, -mapy);
						}
					}
				} else if (b.ai < 100 && b.type != 7) {
					drawMagic(b, 3);
					if ((b.type == 6 || b.type == 11) && b.ai < 2) {
						drawMagicDZ(b, 3);
					}
				}
			}
		}
		drawMagicTX(4, hero.direction);
	}

	/**
	 * 施放技能时 (isJian) 主角身后的剑气 dztx[0], 帧 txAction[2][count[48]]; 同时的速度线
	 * (istxxian) dztx[1], 帧 txAction[3][count[39]], 画在屏幕坐标, 每轮右移随机的 radx。两个计数
	 * 都由 buildCount 推进。
	 */
	public void drawJianTx() {
		if (isJian) {
			drawAllTx(count[48], 2, 0, 1, hero.x + heroW[0] / 2, hero.y, mapx, mapy, hero.direction);
		}
		if (istxxian) {
			drawAllTx(count[39], 3, 1, 2, radx, 0, 0, 0, 0);
		}
	}

	/**
	 * NPC m 的登场特效: DhLogic 让 data[10] 走完 txAction[9], 与敌人的相同 (zhtx)。
	 */
	public void drawNpcShowTx(int m) {
		if (npc[m].data[10] >= 0) {
			drawAllTx(npc[m].data[10], 9, 4, 4, npc[m].x + heroW[npc[m].type + 2] / 2, npc[m].y, mapx, mapy, 0);
		}
	}

	/**
	 * 画 dztx[k] 的一帧 (同 drawBossJdTx): c 为计数, 帧号 txAction[row][c], 切图 dztxPos[k], 图
	 * enemyTxImg[rwTxid[t][imgid]]。以 (x, y) 为原点, 减去 (mx, my) 转到屏幕; d 与主角朝向同义,
	 * 为 1 时左右翻转。
	 */
	public void drawAllTx(int c, int row, int k, int t, int x, int y, int mx, int my, int d) {
		short[][] f = dztx[k][txAction[row][c]];
		for (int m = 0; m < f.length; m++) {
			initClip(dztxPos[k], f[m][0]);
			initTransform(d, f[m][3], 0);
			if (d == 0) {
				l.drawImageRWG(enemyTxImg[rwTxid[t][imgid]], scrX, scrY, width, height,
						x + f[m][1], y + f[m][2], 0, transform, -mx, -my);
			} else {
				l.drawImageRWG(enemyTxImg[rwTxid[t][imgid]], scrX, scrY, width, height,
						x - (flip90 == 0 ? width : height) - f[m][1], y + f[m][2], 0, transform, -mx, -my);
			}
		}
	}

	/**
	 * 菜单的飘花 (状态 4, 由 drawFlower 画): tftime 数到 0 时在空位放一朵 (同 flowLogic 的
	 * initTFlower), 花向左上飘, 高过屏幕顶即收回。
	 */
	public void fflowerLogic() {
		tftime--;
		if (tftime <= 0) {
			tftime = 10;
			for (int i = 0; i < 50; i++) {
				if (tflower[i].show == 0) {
					tflower[i].initTFlower(tflowerX[getRandom(tflowerX.length - 1)] + getRandom(20) + 200,
							tflowery[getRandom(tflowery.length - 1)] + getRandom(20) + 200, 0);
					break;
				}
			}
		}
		for (int i = 0; i < 50; i++) {
			if (tflower[i].show == 1) {
				tflower[i].move(1);
				if (tflower[i].y < mapy - 10) {
					tflower[i].show = 0;
				}
			}
		}
	}

	public void drawFlower() {
		for (int i = 0; i < 50; i++) {// 这里没有地图偏移了 因为本来就没有
			if (tflower[i].show == 1) {
				l.drawImageG(flowImg[tflower[i].count], tflower[i].x, tflower[i].y, 0, 0, 0);
			}
		}
	}
	/**
	 * On maps 2 and 5 particles live in map coordinates, so they are culled and scrolled; on other
	 * maps they are drawn in screen coordinates.
	 */
	public void drawL() {
		if (flower == null) {
			return;
		}
		for (int i = 0; i < 50; i++) {
			if (flower[i].show == 1) {
				if ((map.bMNum == 2) || (map.bMNum == 5)) {
					if ((flower[i].x + 40 < mapx) || (flower[i].x > mapx + 640)) {
						continue;
					}
					l.drawImageG(flowImg[flower[i].count], flower[i].x, flower[i].y, 0, -mapx, -mapy);
					continue;
				}
				l.drawImageG(flowImg[flower[i].count], flower[i].x, flower[i].y, 0, 0, 0);
			}
		}
	}

	/**
	 * Paints one play or scene frame from back to front: background, map, effects and back souls,
	 * enemies, NPCs, hero, front souls and layers, bullets, enemy marks, items, particles, hints
	 * and the HUD. Overlays follow: letterbox, touch controls and wipes. During the screen flash
	 * the background alternates black and red on count[23].
	 */
	public void gameRunData() {
		if (isSlowDH || (dh.ddh != 0)) {
			if (count[23] % 2 == 0) {
				l.clearScreen(0);
			} else {
				l.clearScreen(0xff0000);
			}
		} else {
			if (mission + 1 == 72) {
				l.clearScreen1(0x503733, 0, 0, 640, 360);
			}
			map.drawBj();
			if (mission + 1 == 73) {
				l.clearScreen1(0x503733, 0, 300, 640, 60);
			}
			if (isJian) {
				l.clearScreen(0);
			}
		}
		map.drawBj0();
		map.drawBj1();
		map.drawmap();// 地图
		if (isYc != 1) {
			drawJianTx();
		}
		drawSoul(0);
		if (enemy != null) {
			for (int i = 0; i <= enemy.length - 1; i++) {
				// Phase 2 adds a second boss effect behind the enemies; drawBossJdTx draws the
				// main one further down for every phase from 1 on.
				if (bossCount1 == 2) {
					drawBossJdTx1(i, bossCount1);
				}
			}
		}
		if (enemy != null) {
			for (int i = 0; i <= enemy.length - 1; i++) {
				if (enemy[i].type == -1) {
					continue;
				}
				drawEnemy(i);
			}
		}
		drawNpc(0);// 绘制NPC
		if (isYc != 1) {
			drawBullet1(5);
		}
		drawSjTx();
		if ((mission + 1 != 46) || (dh.dhType != 8)) {
			drawHero();
		}
		drawHeroWz();// 绘制主角文字
		drawSoul(1);
		map.drawfBj();// 前背景
		drawBullet();
		drawBullet1(7);
		if (enemy != null) {
			for (int i = 0; i <= enemy.length - 1; i++) {
				drawEnemyXue(i);
				if (bossCount1 >= 1) {
					drawBossJdTx(i);
				}
			}
		}
		if (isJian == false) {
			drawDaoJu();// 道具
		}
		drawL();
		// In missions 2 to 40 outside boss fights, standing still (action 0 or 14) for 6 ticks
		// shows a hint icon. The icon alternates between numImg 21 and 22 as count[20] runs from 0
		// to 3.
		if ((mission >= 2) && (mission < 41) && (isBossWar == false)) {
			if ((hero.action == 0) || (hero.action == 14)) {
				count[9]++;
				if (count[9] >= 6) {
					count[9] = 6;
					l.drawImageG(numImg[count[20] / 2 + 21], 584, 140, 0, 0, 0);
				}
			} else {
				count[9] = 0;
			}
		}
		uiLogic.drawHurtNum();
		uiLogic.djWz();
		if (gameState == 13) {
			try {
				drawXue();
			} catch (Exception e) {
				e.printStackTrace();
			}
			drawCjStr();
		}
		l.drawTishi(tiStr, y, xi);  
		l.drawTishiSelect(tishiSelectType);  
		uiLogic.drawListStr();
		if ((gameState == 3) && (dh.dhType == 0) && (dh.dhCount[0] == 100)) {
			l.clearScreen(0);
		}
		// Letterbox bars grow 4 pixels per tick up to 16 while count[51] is 1, which passing sets
		// during a portal exit, and shrink back afterwards.
		if (count[51] == 1) {
			count[22]++;
			if (count[22] >= 4) {
				count[22] = 4;
			}
		} else {
			if (count[22] > 0) {
				count[22]--;
			}
		}
		// 上下电影框
		if (count[22] > 0) {

			l.clearScreen1(0, 0, 0, 640, count[22] * 4);
			l.clearScreen1(0, 0, 360 - count[22] * 4, 640, count[22] * 4);

		}
		if (isTalk) {
			l.drawTishi(0);  
		}
		// 显示剩余时间
		if (isTiao) {
			if ((yc.thingFList[yc.fThingId][5] == 0) && (yc.thingFList[yc.fThingId][7] != -1)) {
				l.drawString2(0, "剩余时间：" + (yc.thingFList[yc.fThingId][7] - yc.tiaoTime), 0, 100, 0);
			}
		}
		if ((gameState != 3) && (isTalk == false)) {
			if (isTishiSelect == false) {
				if (isDragKey) {
					l.drawImageDg(jmImg[57], dragKeyX, dragKeyY, 0, 0, 0, 0);  
					l.drawImageDg(jmImg[59], dragInKeyX, dragInKeyY, 0, 0, 0, 0);  
				}
				l.drawImageG(jmImg[38], runFightPointerX, runFightPointerY, 0, 0, 0);
				if (fightPointer) {
					l.drawImageG(jmImg[39], runFightPointerX, runFightPointerY, 0, 0, 0);
				}
			}
		}
		// Transition wipe: 16 black columns, 40 pixels apart, widen by 2 pixels per step of
		// count[25]. lm finishes at count[25] = 20, when the columns are 40 wide and the screen is
		// black.
		if ((isPassMission || (gameState == 3)) && (count[50] == 1)) {
			for (int i = 0; i < 16; i++) {
				l.clearScreen1(0, 40 * i, 0, count[25] * 2, 360);
			}
		}
		if (gameState == 3) {// 游戏内部教程
			dh.drawDHTeacher();
		}
		// Failure wipe: each of the four hCount entries pushes one edge 20 pixels per step toward
		// the centre.
		if (isFail) {
			l.clearScreen1(0, 640 - hCount[0] * 20, 20, hCount[0] * 30, 340);
			l.clearScreen1(0, 20, 0, 620, hCount[1] * 20);
			l.clearScreen1(0, 0, 0, hCount[2] * 20, 340);
			l.clearScreen1(0, 0, 360 - hCount[3] * 20, 640, hCount[3] * 20);
		}
		debugattack();
	}

	/**
	 * Paints the screen for the current state. Play and scene states go through gameRunData, and
	 * menus through the UI objects that uiLogic holds. States not listed draw nothing here.
	 */
	public void buildGraphics(Graphics g) {
		switch (gameState) {
		case 1:
			l.initDataToPaint();
			break;
		case 2:
		case 17:
		case 20:
		case 22:
			l.clearScreen(0);
			uiLogic.loadUi.render(g, 0, 0);
			break;
		case 3:
			gameRunData();
			// While an intro scene waits (dhCount[0] is 100), a skip prompt is drawn on a black
			// strip at the bottom.
			if ((gameState == 3) && (dh.dhType == 0) && (dh.dhCount[0] == 100)) {
				l.successToPaint(0);
				l.clearScreen1(0, 0, 332, 640, 28);
				l.drawString2(0xffffff, "单击屏幕跳过", 320, 336, 17);
			}
			break;
		case 4:
			l.menuDataToPaint();
			l.drawTishi(tiStr, 0,2);  
			l.drawTishiSelect(tishiSelectType);  
			break;
		case 16:
			l.clearScreen(0);
			if (isTishi == false) {
				l.successToPaint(1);
			}
			l.drawTishi(tiStr, y, xi); 
			break;
		case 12:
			l.missionToPaint();// 关卡选择
			break;
		case 14:
		case 24:
		case 32:
		case 41:
		case 42:
		case 43:
		case 44:
		case 45:
		case 34:
		case 38:
		case 39:
		case 40:
		case 27:
		case 5:
		case 6:
		case 7:
			if (uiLogic.ui != null) {
				uiLogic.ui.render(g, 0, 0);
				if ((gameState == 38) || (gameState == 27) || (gameState == 14) || (gameState == 34) || (gameState == 42) || (gameState == 41) || (gameState == 24) || (gameState == 45)) {
					l.drawTishi(tiStr, 0,2);  
					l.drawTishiSelect(tishiSelectType);  
					if ((gameState == 27) && (uiLogic.command == 0)) {
						l.drawImageDg(sbjImg, uiLogic.wqBzx + 28, uiLogic.wqBzy + 18, 0, 0, 0, 0);						
					}
					// Tutorial overlay: a blinking frame over the current step (countKuang cycles
					// 0 to 8, giving image offsets 0 to 2), two fixed panels, and a hint text that
					// scrolls 10 pixels left per frame and restarts at x 640 once it has left the
					// screen.
					if (((gameState == 27) || (gameState == 42)) && (dh.teachStand == 1)) {
						if (isTishiSelect == false) {
							kuangX = kuangXY[dh.teachStep][0] - 3;
							kuangY = kuangXY[dh.teachStep][1] - 3;
							l.drawImageG(jmImg[70 + kuangTeach[dh.teachStep] + countKuang/3], kuangX, kuangY, 3, 0, 0);  
						} else {
							kuangX = 269;
							kuangY = 190;
							l.drawImageG(jmImg[71+countKuang/3], kuangX, kuangY, 3, 0, 0);  							
						}
						countKuang++;
						if (countKuang > 8) {
							countKuang = 0;
						}
						l.drawImageG(jmImg[60], 0, 156, 0, 0, 0);  
						l.drawImageG(jmImg[61], 467, 276, 0, 0, 0);  
						countTeach -= 10;
						int ll = jmImg[62 + uiLogic.teachInt[dh.teachStep]].getWidth();
						if (countTeach < -ll) {
							countTeach = 640;
						}
						l.drawImageG(jmImg[62 + uiLogic.teachInt[dh.teachStep]], countTeach, 167, 0, 0, 0);						
					}
					if ((gameState == 41) && (dh.teachMagic == 1)) {
						l.clearScreen1(0, 0, 10, 640, 25);
						l.drawString2(0xbc9056, uiLogic.teachStr1[dh.teachStep - 100], 320, 13, 17);
					}
				}
				if (gameState == 6) {
					l.helpDataToPaint(uiLogic.helpStr,0);
				} else if (gameState == 7) {
					l.helpDataToPaint(uiLogic.aboutStr,0);
				}
				if ((gameState == 14) || (gameState == 24) || (gameState == 32)) {
					drawArrow(arrowX, arrowY);
					if (gameState == 14) {
						l.drawImageG(phlogo, 24, 96, 0, 0, 0);
						l.drawImageG(centerlogo, 20, 156, 0, 0, 0);
						l.drawImageG(cjlogo, 24, 216, 0, 0, 0);
					}
				}
				if (gameState == 27) {
					if (uiLogic.command == 1) {
						drawArrow(arrowX, arrowY);
					} else if (uiLogic.command == 3) {
						drawArrow(arrowX, arrowY);
					}
				}
			}
			break;
		case 23:
			l.musicToPaint();
			break;
		case 25:
			uiLogic.drawSmallMap();
			drawHero();
			l.drawTishi(tiStr, 0,2);  
			l.drawTishiSelect(tishiSelectType);  
			break;
		case 26:
			uiLogic.stateUi.render(g, 0, 0);
			drawArrow(arrowX, arrowY);
			if (dh.teachMagic == 1) {
				l.clearScreen1(0, 0, 10, 640, 25);
				l.drawString2(0xbc9056, uiLogic.teachStr1[dh.teachStep - 100], 320, 13, 17);
			}
			break;
		case 28:
		case 29:
		case 30:
		case 33: {
			if (uiLogic.ui != null) {
				uiLogic.ui.render(g, 0, 0);
				if ((gameState == 30) && (id == 2)) {
					l.drawImageDg(sbjImg, uiLogic.wqBzx + 28, uiLogic.wqBzy + 18, 0, 0, 0, 0);
				}
				if (gameState != 33) {
					l.drawTishi(tiStr, 0,2);  
					l.drawTishiSelect(tishiSelectType);  
				}
				if (gameState != 33) {
					l.drawImageG(daojuImg[8], 165, 354, 33, 0, 0);  // 金币
					l.drawString2(0xfaf26c, "" + money, 200, 336, 17);
				}
				if (gameState == 33) {
					drawArrow(arrowX, arrowY);
				}
			}
		}
			break;
		case 35:
			if (uiLogic.smsUi != null) {
				uiLogic.smsUi.render(g, 0, 0);
			}
			l.drawTishi(tiStr, 0,2);  
			l.drawTishiSelect(tishiSelectType);  
			break;
		case 110:
			drawWeapon();
			break;
		case 777:
			l.pauseTemp();
			break;
		}
	}

	/**
	 * Records a key press. In play, if a different key is already held, that key is kept in fKey
	 * so both act: holding left and pressing jump leaves fKey as left while key becomes jump.
	 * Outside play, or while a yes/no tip is open, the second-key state is dropped.
	 */
	public void setKeyCode(int key1) {
		if (isInput) {
			if ((gameState == 13) && (isKey2Repeat == false) && (isKeyRepeat) && (key1 != key) && (isTishiSelect == false)) {
				if (key != 0) {
					fKey = key;
					isKey2Repeat = true;
				}
			}
			if ((gameState != 13) || (isTishiSelect)) {
				fKey = 0;
				isKey2Repeat = false;
			}
			key = key1;
			isKeyRepeat = true;
			isKeyEnabled = true;
		}
	}

	/**
	 * Releases a key: whichever of fKey and key matches is cleared. Releasing an up or diagonal
	 * jump key during a single jump arms isKeyRelease, so the next press can double jump.
	 */
	public void clearKeyCode(int key1) {
		if (isInput) {
			isKeyEnabled = false;
			if (key1 == fKey) {
				isKey2Repeat = false;
				fKey = 0;
			}
			if (key1 == key) {
				isKeyRepeat = false;
				key = 0;
			}
			// -1和49的1都是向上建
			if ((isJump) && (isTwoJump == false)) {
				if ((key1 == 50) || (key1 == -1) || (key1 == 49) || (key1 == 51)) {
					isKeyRelease = true;
				}
			}
		}
	}

	/**
	 * Scrolls the dialogue down or up, but only once count[41] has reached 6. Repeat is stopped
	 * after each press, so one press scrolls once.
	 */
	public void talkSelect() {
		if ((key == '8') || (key == GameLogicListener.KEY_DOWN_ARROW) || (key == '5') || (key == GameLogicListener.KEY_SOFTKEY3)) {
			if (count[41] >= 6) {
				l.addlenOffset(0);
			}
			isKeyRepeat = false;
		} else if ((key == '2') || (key == GameLogicListener.KEY_UP_ARROW)) {
			if (count[41] >= 6) {
				l.jianlenOffset(0);
			}
			isKeyRepeat = false;
		}
	}

	/**
	 * Mission 7 the first time becomes story mission index 73, and mission 19 becomes index 76,
	 * while saveDh[0] or saveDh[1] is still 0.
	 */
	public void inDh() { // 未播放过的剧情改为剧情关卡
		if ((mission + 1 == 7) && (saveDh[0] == 0)) {
			mission = 73;
		} else if ((mission + 1 == 19) && (saveDh[1] == 0)) {
			mission = 76;
		}
	}

	/**
	 * Handles selection keys for the title menu, mission select, music prompt, help pages and
	 * start-up screen, and confirms with 5, the centre key or the left soft key.
	 */
	public void selectProcess() {
		if ((gameState == 12) || ((gameState == 4) && (isTishiSelect == false))) {
			if (gameState == 4) {
				if ((key == '8') || (key == GameLogicListener.KEY_DOWN_ARROW)) {
					// Without a save (loadType 0), the load entry at index 1 is skipped in both
					// directions: down from 0 goes to 2 and up from 2 goes to 0.
					count[1]++;
					if (count[1] == 1) {
						if (loadType == 0) {
							count[1] = 2;
						}
					}
					if (count[1] > menu.length - 1) {
						count[1] = 0;
					}
				} else if ((key == '2') || (key == GameLogicListener.KEY_UP_ARROW)) {
					count[1]--;
					if (count[1] == 1) {
						if (loadType == 0) {
							count[1] = 0;
						}
					}
					if (count[1] < 0) {
						count[1] = menu.length - 1;
					}
				}
			} else {
				// Mission select wraps over indexes 0 to 90.
				if ((key == '6') || (key == GameLogicListener.KEY_RIGHT_ARROW)) {
					count[1]++;
					if (((count[1] > 90) && (gameState == 12)) || ((gameState != 12) && (count[1] > menu.length - 1))) {
						count[1] = 0;
					}
				} else if ((key == '4') || (key == GameLogicListener.KEY_LEFT_ARROW)) {
					count[1]--;
					if (count[1] < 0) {
						if (gameState == 12) {
							count[1] = 90;
						} else {
							count[1] = menu.length - 1;
						}
					}
				}
			}
		}
		if (gameState == 23) {
			if (key == GameLogicListener.KEY_SOFTKEY1) {
				returnLoad(0,2);
			} else if (key == GameLogicListener.KEY_SOFTKEY2) {
				returnLoad(0,2);
				l.setVolume(0);
			}
		}
		// 开始帮助
		if ((gameState == 6) || (gameState == 7)) {
			if ((key == '8') || (key == GameLogicListener.KEY_DOWN_ARROW)) {
				if (gameState == 6) {
					l.downHelp(uiLogic.helpStr);
				}
			} else if ((key == '2') || (key == GameLogicListener.KEY_UP_ARROW)) {
				l.upHelp();
			}
		}
		// Confirming the delete tip clears the save slot, starts from mission 0 (which inDh may
		// replace with a story mission) and loads it.
		if ((isTishiSelect) && (gameState == 4) && (count[45] >= 3)) {
			if ((key == GameLogicListener.KEY_SOFTKEY3) || (key == '5') || (key == GameLogicListener.KEY_SOFTKEY1)) {
				if (loadType == 1) {
					save.deleteSave(1);
				} else {
					save.deleteSave(0);
				}
				mission = 0;
				inDh();
				gameState = 2;
				uiLogic.endTishiSelect();
				key = 0;
				isKeyRepeat = false;
			} else if (key == GameLogicListener.KEY_SOFTKEY2) {
				uiLogic.endTishiSelect();
				key = 0;
			}
		}
		if ((key == GameLogicListener.KEY_SOFTKEY3) || (key == '5') || (key == GameLogicListener.KEY_SOFTKEY1)) {
			if (gameState == 4) {
				if (typeM == 2) {
					if (count[1] == 0) {
						if (isTishiSelect == false) {
							if (loadType == 1) {
								uiLogic.tishiSelectStart("即将删除进度？", 0, 0);
							} else {
								if (loadType == 1) {
									save.deleteSave(1);
								} else {
									save.deleteSave(0);
								}
								mission = 0;
								inDh();
								gameState = 2;
								isKeyRepeat = false;
								key = 0;
							}
						}
					} else if (count[1] == 1) {
						if (sms.rate[0] == 1) {
							save.readData();
							mission = saveMission;
							if (isSmallMap == 0) {
								gameState = 2;
							} else {
								uiLogic.returnLoadMap(0);
								stringX = 0;
							}
						} else {
							if (isTishi == false) {
								uiLogic.initTistr("没有存档", 1);
							}
						}
					} else if (count[1] == 2) {
						gameState = 5;
						uiLogic.initUI("sound.uid");
						uiLogic.volume = l.getVolume();
					} else if (count[1] == 3) {
						gameState = 6;
						uiLogic.initUI("help.uid");
					} else if (count[1] == 4) {
						gameState = 7;
						uiLogic.initUI("about.uid");
					} else if (count[1] == 5) {
						isExit = true;
						gameState = 46;
						key = 0;
					}
				}
			} else if (gameState == 16) {// 启动界面
				// The start-up screen advances with presses: the first moves count[0] from 1 to 2,
				// the next shows the second text at 3, and 4 goes to the menu.
				if (count[0] >= 2) {
					count[0]++;
					if (count[0] == 3) {
						menu = null;
						menu = new String[] { "示例工作室", "荣誉出品" };
					}
					if (count[0] == 4) {
						count[0] = 0;
						returnLoad(1,2);
					}
				} else if (count[0] == 1) {
					count[0] = 2;
				}
				isKeyRepeat = false;
			} else if (gameState == 12) {// 关卡选择
				mission = count[1];
				inDh();
				// Without the unlock flag sms.rate[0], missions 6 to 39 open the unlock offer
				// instead of loading.
				if (sms.rate[0] <= 0) {
					if ((mission >= 6) && (mission < 40)) {
						sms.setSms(0);
					} else {
						gameState = 2;
					}
				} else {
					gameState = 2;
				}
				key = 0;
			}
		}
	}

	/**
	 * Returns false when a tile above tMap2 lies, across the hero's width, in the tile row holding
	 * the point 15 pixels above the hero's top. It also returns false when isBianMap finds an
	 * active platform on the hero. Otherwise it returns true.
	 */
	public boolean isStand() {// 是否站在平地
		boolean isStand;
		isStand = false;

		for (int ja = hero.lx / rectWH; ja <= hero.rx / rectWH; ja++) {
			if ((ja >= 0) && (ja < columns) && (((hero.uy - 15) / rectWH) >= 0)) {
				if (frontMap[ja][(hero.uy - 15) / rectWH] > tMap2) {
					return isStand;
				}
			}
		}
		if (isBianMap(hero.uy - 15) == false) {
			isStand = true;
		}
		return isStand;
	}
    int frontx;
    BianMap[] bianMap;
    public int endNote;
    public Image[] menuImg;
    public short[][][] fm;// 菜单的效果
    public short[][][] fmClick;
    short[][][] eAi;
    short[][] enemyAC;
    short[][] attackMove;
    short[][] attackMore;
    short[][] feiAction;
    public boolean cjzd;
    short smswqindex = -1;// 物品的序号
    short[][][] eAi1;
    short[][][] action;
    short[][][] actionEnd;
    short[][][] eAttackAi;
    public Image[] charImg;// hero
    int daojuPoint;
    public Image[] numb1Img;
    String[][] cj;
    boolean pressFive;
    int countFive;
    public int add;
    int jumpType;
    int step;
    int skillPointerPressed;
    int[] addTech;
    int addMultiple;
    int[] addJi;

    /**
     * Writes a pickup text into a ring of three slots, overwriting the oldest; daojuTick clears
     * each one after 33 ticks.
     */
    public void initGetStr(String str) {
	daojuStr[tishiNum] = str;
	tishiNum++;
	if (tishiNum >= 3) {
	    tishiNum = 0;
	}
    }

    /**
     * 跳过教程的提示
     */
    public void skipTishi() {
	if (key == Canvas.KEY_NUM5 || key == GameLogicListener.KEY_SOFTKEY3) {
	    if (count[46] > 0) {
		count[46] = 18;// 计时进入下一个教程判断
	    }
	    key = 0;
	    isKeyRepeat = false;
	}
    }

    /**
     * 键盘处理
     */
    public void keyProcess() {
	// Acts on the current key for the screen in gameState. update() calls it every frame while a
	// key repeats.
	switch (gameState) {
	case 4:// 菜单界面转换
	case 6:
	case 7:
	case 12:
	case 16:
	case 23:
	    selectProcess();

	    if (gameState == 16) {
		if (isTTishi && count[45] >= 6) {
		    if (key == Canvas.KEY_NUM0) {
			count[46] = 18;
			key = 0;
			add = 0;
			cjzd = false;
			isKeyRepeat = false;
			isTTishi = false;
		    }
		}
	    } else if (gameState == 4) {
		// During the title animation's loop, key 0 opens the menu, with the cursor on load when a
		// save exists.
		if (key == Canvas.KEY_NUM0 && typeM == 1) {
		    typeM = 2;
		    count[32] = 0;
		    count[31] = 0;
		    if (loadType == 0) {
			count[1] = 0;
		    } else {
			count[1] = 1;
		    }
		}
	    }
	    isKeyEnabled = false;
	    isKeyRepeat = false;
	    break;
	case 3:// 对话界面
	    if (isTalk) {// 分支选项
		talkSelect();
	    }
	    if (((dh.dhType != 0 && dh.dhType < 13) || (dh.dhType == 0 && dh.dhCount[0] == 100))
		    && key == Canvas.KEY_NUM0) {
		isKeyRepeat = false;
		if (dh.dhType == 0) {
		    dh.dhCount[0] = 0;
		}
	    }
	    break;
	case 13:// 游戏主界面
	    // A touch that stays down for more than one frame becomes the attack key 53 ('5');
	    // dragPointer clears pressFive when the finger moves.
	    if (pressFive) {
		countFive++;
		if (countFive > 1) {
		    key = 53;
		}
	    }
	    // While a blocking tip is up, only key 0 closes it, and only after count[45] reaches 6;
	    // closing it also resets scj.
	    if (isTTishi) {
		if (count[45] >= 6) {
		    if (key == Canvas.KEY_NUM0) {
			count[46] = 18;
			scj = -1;
			key = 0;
			isKeyRepeat = false;
			isTTishi = false;
		    }
		}
		break;
	    }

	    // The left soft key, and code -999 from the top-right touch button, run uiLogic's left and
	    // right actions unless the hero has failed or is in action 22 or higher.
	    if (key == GameLogicListener.KEY_SOFTKEY1 && !isTalk) {
		if (!isFail && hero.action < 22) {
		    uiLogic.endTishi();
		    if (isTishiSelect) {
			if (isTishiSelect) {
			    uiLogic.leftRun();
			}
			if (isTishiSelect) {
			}
		    } else {
			uiLogic.leftRun();
		    }
		}
	    } else if (key == -999 && !isTalk) {
		if (!isFail && hero.action < 22) {
		    uiLogic.endTishi();
		    if (isTishiSelect) {
			if (isTishiSelect) {
			    uiLogic.rightRun();
			}
			if (isTishiSelect) {
			}
		    } else {
			uiLogic.rightRun();
		    }
		}
	    } else if (isTalk) {// 分支选项
		talkSelect();
	    } else if (isTishiSelect && count[45] >= 3) {// 跳过教程提示
		if (key == Canvas.KEY_NUM5 || key == GameLogicListener.KEY_SOFTKEY3) {
		    uiLogic.leftRun();
		    break;
		}
	    } else if (!isDH && hero.action != 5 && !isTTishi) {
		// Move left. When stopfu[3] is set, left and right are swapped unless addJi[9] is 1, which
		// restores the normal keys. Turning round shifts x by temp1 - temp2, which is 0 with the
		// values initAbs sets. In the air after a directional jump the step is 12 - step.
		if (((key == Canvas.KEY_NUM4 || key == GameLogicListener.KEY_LEFT_ARROW) && !stopfu[3] || (key == Canvas.KEY_NUM6 || key == GameLogicListener.KEY_RIGHT_ARROW) && stopfu[3])
			&& addJi[9] == 0
			|| (key == Canvas.KEY_NUM4 || key == GameLogicListener.KEY_LEFT_ARROW) && addJi[9] == 1) {
		    if (hero.action < 22
			    && (!stopfu[2] || addJi[6] == 1)) {
			if (hero.direction == 1) {
			    hero.direction = 0;
			    hero.x += temp1 - temp2;
			    frontx = hero.x;
			}
			if (isJump && jumpType != 0) {
			    hero.heroMove(12 - step);
			} else {
			    hero.heroMove(12);
			}
		    }
		} else if (((key == Canvas.KEY_NUM6 || key == GameLogicListener.KEY_RIGHT_ARROW) && !stopfu[3] || (key == Canvas.KEY_NUM4 || key == GameLogicListener.KEY_LEFT_ARROW) && stopfu[3])
			&& addJi[9] == 0
			|| (key == Canvas.KEY_NUM6 || key == GameLogicListener.KEY_RIGHT_ARROW) && addJi[9] == 1) {
		    if (hero.action < 22
			    && (!stopfu[2] || addJi[6] == 1)) {
			if (hero.direction == 0) {
			    hero.direction = 1;
			    hero.x -= temp2 - temp1;
			    frontx = hero.x;
			}
			if (isJump && jumpType != 0) {
			    hero.heroMove(12 - step);
			} else {
			    hero.heroMove(12);
			}
		    }
		} else if (key == Canvas.KEY_NUM2 || key == GameLogicListener.KEY_UP_ARROW) {// 跳跃
		    // Up jumps. With left or right held in fKey it is a running jump (type 3); otherwise
		    // it goes straight up (type 0). A second press after the key was released in the air
		    // gives the double jump and restarts the rise at full speed.
		    if (hero.action < 22 && (!stopfu[2] || addJi[6] == 1)) {
			if (!isJump) {
			    tempKey = key;
			    if (fKey == Canvas.KEY_NUM4 || fKey == GameLogicListener.KEY_LEFT_ARROW
				    || fKey == Canvas.KEY_NUM6 || fKey == GameLogicListener.KEY_RIGHT_ARROW) {
				pressJump(3);
			    } else {
				pressJump(0);
			    }

			} else// 二段跳
			if (!isTwoJump && isKeyRelease) {
			    tempKey = key;
			    if (fKey == Canvas.KEY_NUM4 || fKey == GameLogicListener.KEY_LEFT_ARROW
				    || fKey == Canvas.KEY_NUM6 || fKey == GameLogicListener.KEY_RIGHT_ARROW) {
				pressTwoJump(3);
			    } else {
				pressTwoJump(0);
			    }

			    isKeyRelease = false;
			    JUMPY = 20;
			    count[2] = 0;
			}
			isKeyRepeat = false;
		    }
		} else if (key == Canvas.KEY_NUM5 || key == GameLogicListener.KEY_SOFTKEY3) {// 处理事件
		    // Key 5 first talks to a nearby NPC or opens the mission weapon offer. Next it tries
		    // switches on moving platforms, and only then attacks.
		    if (isNpc) {

			isKeyRepeat = false;
			isNpc = false;
			if (isYc == 1) {
			    yc.endthing();
			    yc.isFgetThing();
			}
			if (smswqindex != -1) {
			    sms.smswqtype = smswqindex;
			    if (mission + 1 == sms.smswqdata[0][smswqindex]) {
				if (uiLogic.size == 20) {
				    if (!isTishi) {
					uiLogic.initTistr("包裹已满请及时清理",
						1);
				    }
				} else {
				    sms.setSms(6);

				}
			    }
			    uiLogic.vkey = 0;
			    isKeyRepeat = false;
			    key = 0;
			} else if (!isTalk && !isTishi) {
			    endNote = id;
			    initThingTalk(0);
			}
			break;
		    }

		    if (!isJump && !isOnOff && hero.action < 21) {
			isKeyRepeat = false;
			if (hero.action == 0) {
			    if (bianMap != null) {
				for (int i = 0; i < bianMap.length; i++) {
				    if (bianMap[i].onofftick()) {
					isOnOff = true;
					if (hero.action != 0) {
					    hero.action = 0;
					}
					i = 5000;
				    }
				}
			    }
			}
		    }
		    if (isYc == 0 && !isOnOff
			    && (!stopfu[0] || addJi[8] == 1)
			    && hero.action < 22) {// 按住5
			isKeyRepeat = true;
			// Attack combo. The first press starts bianAction[type][0] + 14, and later presses
			// move to the next entry; after the last entry the combo resets without a new action.
			// Weapon type 0 runs actions 15, 16, 17 and type 1 runs 18 to 21. A press counts only
			// below action 15 for type 0, or below 18 for type 1.
			if (hero.action != 4
				&& ((hero.action < 15 && herowqType == 0) || (hero.action < 18 && herowqType == 1))) {
			    if (isNext == 0) {
				hero.action = bianAction[herowqType][attackNext] + 14;
				isNext = 1;
				count[6] = 0;
			    } else {
				attackNext++;
				count[6] = 0;
				if (attackNext >= bianAction[herowqType].length) {
				    attackNext = 0;
				    isNext = 0;
				    break;
				}
				hero.action = bianAction[herowqType][attackNext] + 14;
			    }
			}
		    }
		} else if (key == Canvas.KEY_NUM8 || key == GameLogicListener.KEY_DOWN_ARROW) {
		    if (hero.action < 15) {

			pressNum8();
		    }

		} else if (key == Canvas.KEY_NUM1) {// 1跳跃
		    // Diagonal jumps: 1 jumps left (type 1) and 3 jumps right (type 2), turning the hero
		    // first.
		    if (hero.action < 22 && (!stopfu[2] || addJi[6] == 1)) {
			if (!isJump) {
			    if (hero.direction == 1) {
				hero.x += temp1 - temp2;
				frontx = hero.x;
			    }
			    hero.direction = 0;
			    pressJump(1);
			    tempKey = key;
			} else if (!isTwoJump && isKeyRelease) {
			    hero.direction = 0;
			    pressTwoJump(1);
			    tempKey = key;
			    isKeyRelease = false;
			    JUMPY = 20;
			    count[2] = 0;
			}
		    }
		    isKeyRepeat = false;
		} else if (key == Canvas.KEY_NUM3) {// 3跳跃
		    if (hero.action < 22 && (!stopfu[2] || addJi[6] == 1)) {
			if (!isJump) {
			    if (hero.direction == 0) {
				hero.x -= temp2 - temp1;
				frontx = hero.x;
			    }
			    hero.direction = 1;
			    pressJump(2);
			    tempKey = key;
			} else if (!isTwoJump && isKeyRelease) {
			    hero.direction = 1;
			    pressTwoJump(2);
			    tempKey = key;
			    isKeyRelease = false;
			    JUMPY = 20;
			    count[2] = 0;
			}
		    }
		    isKeyRepeat = false;
		} else if (key == Canvas.KEY_NUM9) {// 9技能

		    // Key 9 casts the skill chosen in uiLogic.temp9, and key 7 the last skill button
		    // touched.
		    if (isYc == 0 && (!stopfu[1] || addJi[7] == 1) && uiLogic.temp9 != -1) {

			pressNum79(uiLogic.temp9, 0, 0);
		    }
		    isKeyRepeat = false;
		} else if (key == Canvas.KEY_NUM7) {// 7技能
		    if (isYc == 0 && (!stopfu[1] || addJi[7] == 1)) {

			pressNum79(skillPointerPressed, 0, 0);
		    }
		    isKeyRepeat = false;
		} else if (key == GameLogicListener.KEY_XING) {// 补气血
		    // Star drinks a life potion and hash an energy potion, or shows a tip when already
		    // full.
		    if (hero.life == sumHprop[1]) {
			uiLogic.initTistr("气血已满", 1);
		    } else {
			addXue(0);
		    }
		    isKeyRepeat = false;
		} else if (key == GameLogicListener.KEY_JING) {// 补剑气
		    if (hero.mp == sumHprop[2]) {
			uiLogic.initTistr("剑气已满", 1);
		    } else {
			addLan(0);
		    }
		    isKeyRepeat = false;
		}
	    }
	    break;
	// On the small map, a pressed key first closes any open tip.
	case 25:// 小地图
	    if (isTishi) {
		count[46] = 0;
		count[45] = 0;
		isTishi = false;
		key = 0;
		isKeyRepeat = false;
		break;
	    }
	    uiLogic.smallMapKey();
	    break;
	case 888:// 暂停界面
	    keympause();
	    break;
	case 110:
	    keyWeapon();
	    isKeyEnabled = false;
	    isKeyRepeat = false;
	    break;
	// State 777 returns to the saved screen on the right soft key or 5.
	case 777:
	    if (key == GameLogicListener.KEY_SOFTKEY2 || key == Canvas.KEY_NUM5) {
		gameState = fgameState;
		isKeyRepeat = false;
		key = 0;
	    }
	    break;
	default:
	    break;
	}
    }

    /**
     * 行走跳跃选择
     */
    public void pressNum8() {
	// Down crouches (action 6) on the ground; during a double jump it cancels the queued combo
	// step.
	if (isTwoJump) {
	    attackNext = 0;
	} else if (!isJump) {
	    hero.action = 6;
	}
    }
    boolean isstartF;

    /**
     * 主界面技能处理
     */
    public void pressNum79(int type, int aa, int ztype) {
	// Casts skill row type. ztype 0 is the key path: the skill must be learned and equipped and
	// the hero on the ground. Other ztypes skip the equip and ground checks; sjway uses them right
	// after learning. aa other than 0 casts without paying energy. The cost is summagicAttack0[0]
	// plus the addTech[18] percent, at least 1 extra while that gem is present: cost 15 with 10
	// percent gives 16.
	int num;
	if (ztype == 0) {
	    if (isYc == 0) {
		if (myMagic[type][0] == 1 && myMagic[type][2] != -1) {
		    magicAAttack(myMagic[type][1]);
		    summagicAttack0[0] += fshu(summagicAttack0[0] * addTech[18]
			    * addMultiple / 100, addTech[18]);
		    num = summagicAttack0[0];
		    if (hero.action != 4 && hero.action < 22 && !isJump) {
			if (aa != 0) {
			    attackNext = 0;
			    hero.action = bianAction[2][attackNext] + 14;
			    count[6] = 0;
			    magicType = myMagic[type][1];
			    isstartF = true;
			    isJian = true;
			    istxxian = true;
			    magicCj(magicType);
			    count[48] = 0;
			    count[39] = 0;
			} else {
			    if (hero.mp >= num) {
				attackNext = 0;
				// Start of the cast: action bianAction[2][0] + 14 = 22. setCount fires the skill's
				// bullets when the hero reaches action 23.
				hero.action = bianAction[2][attackNext] + 14;
				count[6] = 0;
				magicType = myMagic[type][1];
				isstartF = true;
				isJian = true;
				istxxian = true;
				hero.mp -= summagicAttack0[0];
				magicCj(magicType);
				count[48] = 0;
				count[39] = 0;
			    } else {
				uiLogic.initTistr("剑气不足", 1);
			    }
			}
		    }
		}
	    }
	} else {
	    if (isYc == 0) {
		if (myMagic[type][0] == 1) {
		    magicAAttack(myMagic[type][1]);
		    summagicAttack0[0] += fshu(summagicAttack0[0] * addTech[18]
			    * addMultiple / 100, addTech[18]);
		    num = summagicAttack0[0];
		    if (hero.action != 4 && hero.action < 22) {
			if (aa != 0) {
			    attackNext = 0;
			    hero.action = bianAction[2][attackNext] + 14;
			    count[6] = 0;
			    magicType = myMagic[type][1];
			    isstartF = true;
			    isJian = true;
			    istxxian = true;
			    magicCj(magicType);
			    count[48] = 0;
			    count[39] = 0;
			} else {
			    if (hero.mp >= num) {
				attackNext = 0;
				hero.action = bianAction[2][attackNext] + 14;
				count[6] = 0;
				magicType = myMagic[type][1];
				isstartF = true;
				isJian = true;
				istxxian = true;
				hero.mp -= summagicAttack0[0];
				magicCj(magicType);
				count[48] = 0;
				count[39] = 0;
			    } else {
				uiLogic.initTistr("剑气不足", 1);
			    }
			}
		    }
		}
	    }
	}
    }

    /**
     * Caps coins at 999999.
     */
    public void moneyMax() {
	if (money > 999999) {
	    money = 999999;
	}
    }

    /**
     * 加血
     * 
     * @param type
     *            为0时使用道具
     */
    public void addXue(int type) {
	// Drinks the strongest life potion held (id 2, else 1, else 0) and heals 20, 50 or 70 percent
	// of maximum life: with a maximum of 140, potion 1 gives 70. The id is read after the unit is
	// used, which still works because emptying a slot keeps its id field.
	if (searchMydaoju1(0) && daojuPoint != -1) {
	    if (type == 0) {
		useMyDaoju1(myDaoju[daojuPoint][1], 99, myDaoju, 1);

		if (myDaoju[daojuPoint][1] == 0) {
		    hero.life += sumHprop[1] * 2 / 10;
		} else if (myDaoju[daojuPoint][1] == 1) {
		    hero.life += sumHprop[1] * 5 / 10;
		} else if (myDaoju[daojuPoint][1] == 2) {
		    hero.life += sumHprop[1] * 7 / 10;
		}
	    }
	    isXueCj(5);
	    if (hero.life > sumHprop[1]) {// hero血最大值
		hero.life = sumHprop[1];
	    }
	}
    }

    /**
     * 加蓝效果
     * 
     * @param type
     *            为0时使用道具
     */
    public void addLan(int type) {
	// Same as addXue, for energy potions 3, 4 and 5.
	if (searchMydaoju1(3) && daojuPoint != -1) {
	    if (type == 0) {

		useMyDaoju1(myDaoju[daojuPoint][1], 99, myDaoju, 1);

		if (myDaoju[daojuPoint][1] == 3) {
		    hero.mp += sumHprop[2] * 2 / 10;
		} else if (myDaoju[daojuPoint][1] == 4) {
		    hero.mp += sumHprop[2] * 5 / 10;
		} else if (myDaoju[daojuPoint][1] == 5) {
		    hero.mp += sumHprop[2] * 7 / 10;
		}
	    }
	    isXueCj(6);
	    if (hero.mp > sumHprop[2]) {// hero蓝最大值
		hero.mp = sumHprop[2];
	    }
	}
    }

    /**
     * 有功能键按住不释放时的动作处理
     */
    public void fKeyProcess() {
	// Keeps walking in the direction of the earlier held key fKey while key does something else.
	// The outer test fails only when fKey means left (after the stopfu[3] swap and the addJi[9]
	// rule) and key is not already left; the inner test does the same for right. If neither
	// applies, isYc mode 1 uses fKey for up and down.
	if (gameState == 13 && hero.action < 15 && !isDH) {
	    if (hero.action != 5 && !isTalk && !isTTishi) {
		if (((fKey != Canvas.KEY_NUM4 && fKey != GameLogicListener.KEY_LEFT_ARROW || stopfu[3])
			&& (fKey != Canvas.KEY_NUM6 && fKey != GameLogicListener.KEY_RIGHT_ARROW || !stopfu[3])
			|| addJi[9] != 0)
			&& (fKey != Canvas.KEY_NUM4 && fKey != GameLogicListener.KEY_LEFT_ARROW || addJi[9] != 1)
			|| key == Canvas.KEY_NUM4 || key == GameLogicListener.KEY_LEFT_ARROW) {
		    if (((fKey != Canvas.KEY_NUM6 && fKey != GameLogicListener.KEY_RIGHT_ARROW || stopfu[3])
			    && (fKey != Canvas.KEY_NUM4 && fKey != GameLogicListener.KEY_LEFT_ARROW || !stopfu[3])
			    || addJi[9] != 0)
			    && (fKey != Canvas.KEY_NUM6 && fKey != GameLogicListener.KEY_RIGHT_ARROW || addJi[9] != 1)
			    || key == Canvas.KEY_NUM6 || key == GameLogicListener.KEY_RIGHT_ARROW) {
			if (isYc == 1) {
			    fKeyYc();
			}
		    } else {
			if (hero.direction == 0) {
			    hero.direction = 1;

			}
			// In the air, a straight jump keeps moving at full speed, while a directional jump
			// moves 12 - step only when no other key is repeating.
			if (!isJump) {
			    hero.heroMove(12);
			} else if (jumpType == 0
				|| (jumpType == 1 || jumpType == 2 || jumpType == 3)
				&& !isKeyRepeat) {
			    if (jumpType == 0) {

				hero.heroMove(12);
			    } else {
				hero.heroMove(12 - step);
			    }
			}
		    }
		} else {
		    if (hero.direction == 1) {
			hero.direction = 0;

		    }
		    if (!isJump) {
			hero.heroMove(12);
		    } else if (jumpType == 0
			    || (jumpType == 1 || jumpType == 2 || jumpType == 3)
			    && !isKeyRepeat) {
			if (jumpType == 0) {

			    hero.heroMove(12);
			} else {
			    hero.heroMove(12 - step);
			}
		    }
		}
	    }
	}
    }

    public void fKeyYc() {
	// In isYc mode 1, a held up or down key moves the hero vertically, unless key is that same
	// direction.
	if (fKey == Canvas.KEY_NUM2 || fKey == GameLogicListener.KEY_UP_ARROW) {
	    if (key != Canvas.KEY_NUM2 && key != GameLogicListener.KEY_UP_ARROW) {
		hero.heroMove1(12, 0);
	    }
	} else if (fKey == Canvas.KEY_NUM8 || fKey == GameLogicListener.KEY_DOWN_ARROW) {
	    if (key != Canvas.KEY_NUM8 && key != GameLogicListener.KEY_DOWN_ARROW) {
		hero.heroMove1(12, 1);
	    }
	}
    }

    /**
     * Insets of the body box from hero.x on the left (temp1) and the right (temp2); initAbs sets
     * both to 2.
     */
    int temp1;// 移动相关
    int temp2;
    int tishiNum;

    /**
     * 
     * 加载控制
     */
    public void initLoad() {
	// Loads one batch per call, chosen by count[0], so the work is spread over frames; returnMenu
	// advances count[0]. Gameplay tables load only in state 22, and each block checks for null, so
	// a later pass skips what is already loaded.
	if (count[0] == 1) {
	    map.gameGC();
	} else if (count[0] == 2) {
	    if (gameState == 22) {
		initBianMap();
		if (sjclick == null) {
		    sjclick = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/sjclick.txt"))
			    .readArray2(0);
		    sj = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/sj.txt")).readArray1();
		}

	    }
	} else if (count[0] == 3) {
	    if (gameState == 22) {
		if (charImg == null) {// hero图片资源
		    charImg = new Image[46];
		    map.createImg(0, 46, charImg, "/wz");
		}
		if (action == null) {// hero动作数据
		    action = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/action.txt")).readArray1();
		    actionEnd = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/actionEnd.txt"))
			    .readArray1();
		    enemyAC = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/ac.txt")).readArray2(0);
		    attackMove = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/attackMove.txt"))
			    .readArray2(0);
		    attackMore = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/tattack.txt"))
			    .readArray2(0);
		    feiAction = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/fei.txt")).readArray2(0);
		}
	    }
	} else if (count[0] == 5) {
	    if (gameState == 22) {
		map.initTxt();
		if (uiLogic.point == null) {
		    uiLogic.point = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/smallMap.txt"))
			    .readArray2(0);
		}
	    }
	} else if (count[0] == 6) {
	    if (gameState == 22) {
		if (guangPos == null) {
		    guangPos = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/guang.txt")).readArray1();
		    guangPos1 = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/guang1.txt")).readArray1();
		}
		if (wqPos == null) {
		    wqPos = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/wq.txt")).readArray2(0);
		}
		if (rwtx == null) {
		    rwtx = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/rwtx.txt")).readArray2(0);
		}
		if (enemyShu == null) {
		    initEnemyShu();
		    eAi = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/eAi.txt")).readArray1();
		    eAi1 = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/eAi2.txt")).readArray1();
		    eAttackAi = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/eAttack2Ai.txt"))
			    .readArray1();// 怪物攻击模式

		}
		if (cj == null) {
		    cj = ArrayReader.readTransplantInfo1("/t/chengju.txt");
		}

	    }
	} else if (count[0] == 7) {

	} else if (count[0] == 8) {
	    if (gameState == 22) {
		if (numb1Img == null) {
		    numb1Img = new Image[11];
		    map.createImg(0, 11, numb1Img, "/number1");
		}
	    }
	    if (flowImg == null) {
		flowImg = new Image[3];
		map.createImg(0, 3, flowImg, "/flower");
	    }
	} else if (count[0] == 9) {
	    if (menuImg == null) {
		if (gameState != 22) {
		    l.initBjMusic();
		}
		if (menuImg == null) {
		    menuImg = new Image[17];
		    map.createImg(0, 17, menuImg, "/fm");
		    fm = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/fm.txt")).readArray1();
		    fmClick = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/fmClick.txt")).readArray1();
		}
	    }
	}
    }

    public void returnLoad(int type, int typeM) {
	// Restarts staged loading. Type 0 goes to state 22, which also loads gameplay data; other
	// types go to state 20. buildCount then calls returnMenu each frame until the menu opens.
	// typeM sets where the menu animation starts.
	count[0] = 0;
	if (type == 0) {
	    gameState = 22;
	} else {// 其他界面
	    gameState = 20;
	}
	this.typeM = typeM;
    }

	int heroHeight;// 人物的宽高

	int tftime;// 特效时间

	int frontMapx;// 上一次的地图x坐标

	int fronty;// 逻辑用到的x,y

	int frontUpy,frontDownY;

	int bHSize;

	int tMap1;// 大于多少认为实心砖

	int left,right;// 左右限制

	int hAlength,hIsAlength;// 攻击范围数组的长度

	int heroAttackLX,heroAttackRX,heroAttackDY,heroAttackUY;// 攻击坐标

	int heroIsAttackLX,heroIsAttackRX,heroIsAttackDY,heroIsAttackUY;// 是否被攻击坐标

	/**
	 * With type 0, performs one loading step per call and opens the title menu once count[0]
	 * reaches 10. Any other type opens it at once, with the menu items shown (typeM 2). The cursor
	 * starts on load when a save exists.
	 */
	public void returnMenu(int type)
	{
		l.initStart();

		if (type == 0)
		{
			initLoad();
			count[0]++;
		}

		if (count[0] >= 10 || type != 0)
		{

			if (tflower == null)
			{

				tflower = new bSprit[50];

				for (int i = 0; i < tflower.length; i++)
					tflower[i] = new bSprit();
			}

			tftime = 10;

			if (type != 0)
				typeM = 2;

			count[32] = 0;

			count[0] = 0;

			count[31] = 0;

			if (loadType == 0)
				count[1] = 0;
			else
				count[1] = 1;

			gameState = 4;

			mapx = 0;// 设置地图坐标

			mapy = 0;

			menu = null;

			menu = new String[]{"start","load","music","help","about","exit"};
		}

	}

	int lrNum;// 左右碰撞结果

	/**
	 * Finds the ground under a skill. It scans column (tempx + tempr) / 16 from row tempb / 16
	 * downward and returns the top pixel of the first tile listed in map.magicD for this map, or 0
	 * if there is none. In scene type 2 the column offset is fixed at 352. Example: tempr 100 and
	 * tempb 150 start at row 9 in column 6.
	 */
	public int magicY(int tempx,int tempr,int tempb,int tempup)
	{

		int temp = 0;

		if(dh.dhType == 2)
			tempr = 352;

		for (int i = tempb / rectWH; i <= rows; i++)
		{
			if (i > 0 && i < rows)
			{
				for (int n = 0; n < map.magicD[map.bMNum].length; n++)
					if ((frontMap[(tempr + tempx) / rectWH][i] == map.magicD[map.bMNum][n]))
					{
						temp = i * rectWH;
						i = 10000;
						n = 10000;
					}
			}
		}

		return temp;
	}

	/**
	 * Same scan as magicY, over map.magicD1 and without the scene-2 override.
	 */
	public int magicY1(int tempx,int tempr,int tempb,int tempup)
	{

		int temp = 0;

		for (int i = tempb / rectWH; i <= rows; i++)
		{
			if (i > 0 && i < rows)
			{
				for (int n = 0; n < map.magicD1[map.bMNum].length; n++)
					if ((frontMap[(tempr + tempx) / rectWH][i] == map.magicD1[map.bMNum][n]))
					{
						temp = i * rectWH;
						i = 10000;
						n = 10000;
					}
			}
		}

		return temp;
	}

	public boolean isBianMap(int num)
	{
		if (bianMap != null)
		{
			for (int i = 0; i < bianMap.length; i++)
			{
				if (bianMap[i].bianTick == 0 && bianMap[i].ai >= 0)
				{
					if (bianMapTick(i))
						return true;
				}
			}
		}
		return false;
	}

	public boolean bianMapTick(int num)
	{
		return bianMap[num].spritTick(hero);
	}

	/**
	 * Head test against platform num: the hero, narrowed by x on each side, overlaps it across,
	 * was at or below its top last tick, and now reaches above its bottom.
	 */
	public boolean bianUpTick(int num,int x)
	{
		if ((hero.lx + x) <= bianMap[num].rx && (hero.rx - x) >= bianMap[num].lx && frontUpy >= bianMap[num].uy && (hero.uy) < bianMap[num].dy)
		{
			return true;
		}
		return false;
	}

	/**
	 * True when last tick's vertical span (frontUpy to frontDownY) overlapped platform num and the
	 * hero overlaps it across; initFrontAbs must run first.
	 */
	public boolean bianFtick(int num)
	{
		if (hero.lx <= bianMap[num].rx && hero.rx >= bianMap[num].lx && frontDownY > bianMap[num].uy && frontUpy < bianMap[num].dy)
		{
			return true;
		}
		return false;
	}

	/**
	 * Platform contact while jumping. Falling (speed below 0): the hero lands on the first
	 * platform it overlaps if its previous y was above the top, or within 4 pixels of it for
	 * platform types 0 and 1, and downTick ends the jump. Rising: a platform above (bianTick 0)
	 * undoes the move, and if the hero still overlaps, it is placed 46 pixels below the platform's
	 * bottom and starts falling.
	 */
	public void bianMapJTick()
	{
		count[49] = 0;// 设置穿模怪碰撞类型
		if (bianMap != null && isJump)
		{
			initAbs();
			for (int i = 0; i < bianMap.length; i++)
			{
				if (bianMap[i].ai >= 0 && bianMap[i].bianTick >= 0)
				{
					// 下落时进行碰撞
					if (JUMPY - count[2] * 5 < 0)
					{
						if (bianMapTick(i) && (fronty < bianMap[i].uy || (bianMap[i].type <= 1 && fronty - 4 <= bianMap[i].uy)))
						{
							fronty = hero.y;
							hero.y = bianMap[i].uy;

							if (key == Canvas.KEY_NUM1 || key == Canvas.KEY_NUM3)
								isKeyRepeat = false;

							count[49] = 2;
							initAbs();

							i = 1000;
						}
					}
					else
					{
						if (bianMap[i].bianTick == 0)
						{
							if (bianUpTick(i,1))
							{
								hero.x = frontx;
								mapx = frontMapx;
								initAbs();
								if (bianUpTick(i,1))
								{
									// count[2] = JUMPY / 5 + 1 gives speed 20 - 25 = -5, the first
									// falling step.
									count[2] = JUMPY / 5 + 1;
									hero.y = bianMap[i].dy + 45 + 1;
									fronty = hero.y;
									if (jumpType == 0)
									{
										if (!isTwoJump)
											hero.action = 3;
										else
											hero.action = 3;
									}
									else
									{
										if (!isTwoJump)
											hero.action = 10;
										else
											hero.action = 10;
									}
									hero.rwAction(0);
									initAbs();
								}
								i = bianMap.length;
							}
						}
					}
				}
			}

			if (count[49] == 2)
			{
				downTick();
				count[49] = 0;
			}

		}
	}

	/**
	 * Side contact with active platforms. If the hero was beside a platform last tick, it is
	 * pushed to the platform's left or right edge, depending on facing and which edge it overlaps.
	 */
	public void bianMapLRTick()
	{
		if (bianMap != null)// 左右方向与穿模怪的碰撞
		{
			initAbs();
			for (int i = 0; i < bianMap.length; i++)
			{
				if (bianMap[i].bianTick == 0 && bianMap[i].ai >= 0)
				{
					if (bianMapTick(i))
					{

						initFrontAbs();

						if (bianFtick(i))
						{
							if ((hero.direction == 0 && hero.rx >= bianMap[i].x && hero.lx < bianMap[i].x) || (hero.direction == 1 && hero.rx >= bianMap[i].lx && hero.lx <= bianMap[i].lx))
								hero.x = bianMap[i].lx - initWidth - 1 + temp2;
							else
								hero.x = bianMap[i].rx - temp1;

							initAbs();

						}
					}
				}
			}
		}
	}

	/**
	 * Marks the hero as supported when it is on the ground, its y equals a platform's top, and it
	 * overlaps that platform across.
	 */
	public void downBianMap()
	{
		if (bianMap != null)
		{
			for (int i = 0; i < bianMap.length; i++)
			{
				if (bianMap[i].bianTick != -1 && bianMap[i].ai != -1 && !isJump && hero.y == bianMap[i].uy)
				{
					if (hero.lx + 1 <= bianMap[i].rx && hero.rx >= bianMap[i].lx)
					{
						isBDownTick = true;
					}
				}
			}
		}
	}

	/**
	 * Rebuilds the hero's body box from x and y, where y is the feet: 2-pixel insets on both
	 * sides, and height 32 when crouching (action 6) or 46 otherwise. At x 100 with width 16 that
	 * gives lx 102 and rx 114. It also refreshes the attack boxes, so call it after any move.
	 */
	public void initAbs()
	{
		if (hero.direction == 1)
		{
			temp1 = 2;
			temp2 = 2;
		}
		else
		{
			temp1 = 2;
			temp2 = 2;
		}

		// 英雄的矩形设置
		initWidth = heroW[0];

		hero.lx = hero.x + temp1;

		hero.rx = hero.x + initWidth - temp2;

		if (hero.action == 6)
		{
			hero.uy = hero.y - 32;

			heroHeight = 32;
		}
		else
		{
			hero.uy = hero.y - 46;

			heroHeight = 46;
		}

		hero.dy = hero.y;

		initHeroIXY();
	}

	/**
	 * Previous tick's vertical span, taken from fronty with a fixed height of 45.
	 */
	public void initFrontAbs()
	{
		frontUpy = fronty - 45;
		frontDownY = fronty;
	}

	/**
	 * Turns the current frame's hit-box rows {left, up, right, down} into map coordinates; when
	 * facing 1 the box is mirrored inside the body width. A row shorter than 4 means there is no
	 * box, which hAlength or hIsAlength 1 records, and the overlap tests then reject it.
	 */
	public void initHeroIXY()
	{

		if (rwFwAttack != null)
		{

			if (hero.direction == 0)
			{
				if (rwFwAttack[hero.type][hero.count].length >= 4)
				{
					heroAttackLX = hero.x + rwFwAttack[hero.type][hero.count][0];
					heroAttackRX = hero.x + rwFwAttack[hero.type][hero.count][2];
					heroAttackDY = hero.y + rwFwAttack[hero.type][hero.count][3];
					heroAttackUY = hero.y + rwFwAttack[hero.type][hero.count][1];

					hAlength = 4;

				}
				else
					hAlength = 1;

				if (rwFwIsAttack[hero.type][hero.count].length >= 4)
				{
					heroIsAttackLX = hero.x + rwFwIsAttack[hero.type][hero.count][0];
					heroIsAttackRX = hero.x + rwFwIsAttack[hero.type][hero.count][2];
					heroIsAttackDY = hero.y + rwFwIsAttack[hero.type][hero.count][3];
					heroIsAttackUY = hero.y + rwFwIsAttack[hero.type][hero.count][1];

					hIsAlength = 4;

				}
				else
					hIsAlength = 1;
			}
			else
			{
				if (rwFwAttack[hero.type][hero.count].length >= 4)
				{
					heroAttackLX = hero.x + initWidth - rwFwAttack[hero.type][hero.count][2];
					heroAttackRX = hero.x + initWidth - rwFwAttack[hero.type][hero.count][0];
					heroAttackDY = hero.y + rwFwAttack[hero.type][hero.count][3];
					heroAttackUY = hero.y + rwFwAttack[hero.type][hero.count][1];

					hAlength = 4;

				}
				else
					hAlength = 1;

				if (rwFwIsAttack[hero.type][hero.count].length >= 4)
				{
					heroIsAttackLX = hero.x + initWidth - rwFwIsAttack[hero.type][hero.count][2];
					heroIsAttackRX = hero.x + initWidth - rwFwIsAttack[hero.type][hero.count][0];
					heroIsAttackDY = hero.y + rwFwIsAttack[hero.type][hero.count][3];
					heroIsAttackUY = hero.y + rwFwIsAttack[hero.type][hero.count][1];

					hIsAlength = 4;
				}
				else
					hIsAlength = 1;
			}

		}
	}

	/**
	 * Tile thresholds: tile values above tMap2 are solid for walls, ceilings and bullets.
	 */
	public void inittMap(int t1,int t2)
	{
		tMap1 = t1;
		tMap2 = t2;
	}

	int rows;

	/**
	 * Tile contact during a jump. Falling: rows from last tick's y to this tick's are scanned, and
	 * the hero lands on the first tile of 0 or more whose upper neighbour is at most tMap2 and
	 * that was not above the old feet; y snaps to the tile top. Falling from y 150 to 170 checks
	 * rows 9 and 10 and lands at 160 if row 10 qualifies. Rising: a solid tile above undoes the
	 * move, then places the hero below it and starts the fall.
	 */
	public void upTick()
	{

		if (isJump)
		{

			if (JUMPY - count[2] * 5 < 0)
			{

				for (int n = fronty / rectWH; n <= hero.y / rectWH; n++)
				{
					for (int m = hero.lx / rectWH; m <= hero.rx / rectWH; m++)
					{
						if (n - 1 >= 0 && n < rows && frontMap[m][n] >= 0 && frontMap[m][n - 1] <= tMap2 && fronty <= rectWH * n)
						{
							fronty = hero.y;
							hero.y = rectWH * n;

							if (key == Canvas.KEY_NUM1 || key == Canvas.KEY_NUM3)
								isKeyRepeat = false;

							downTick();
							n = 1000;
							m = 1000;
						}
					}
				}
			}
			else
			{

				for (int n = (hero.lx + 1) / rectWH; n <= (hero.rx - 1) / rectWH; n++)
				{
					for (int m = frontUpy / rectWH; m >= hero.uy / rectWH; m--)
					{
						if (n >= 0 && n < columns && m >= 0 && m < rows && frontMap[n][m] > tMap2)
						{
							hero.x = frontx;
							mapx = frontMapx;
							initAbs();
							m = 1000;
							n = 1000;
						}
					}
				}

				for (int n = (hero.lx + 1) / rectWH; n <= (hero.rx - 1) / rectWH; n++)
				{
					for (int m = frontUpy / rectWH; m >= hero.uy / rectWH; m--)
					{
						if (n >= 0 && n < columns && m >= 0 && m < rows && frontMap[n][m] > tMap2)
						{
							fronty = hero.y;
							// The tile's bottom is rectWH * (m + 1); adding 45 + 1 puts the head
							// just below it.
							hero.y = rectWH * m + rectWH + 45 + 1;

							count[2] = JUMPY / 5 + 1;
							if (jumpType == 0)
							{
								hero.action = 3;
							}
							else
							{
								hero.action = 10;
							}
							hero.rwAction(0);
							n = 1000;
							m = 1000;
						}
					}
				}
			}
		}
	}

	/**
	 * Returns 1 when the right-edge column holds a solid tile in both the current span and last
	 * tick's span, 2 when the left-edge column does, and 0 otherwise.
	 */
	public int lrTick()
	{

		for (int i = hero.uy / rectWH; i <= (hero.dy - 1) / rectWH; i++)
		{
			if (i >= 0 && i < rows)
			{

				if (frontMap[hero.rx / rectWH][i] > tMap2)
				{

					initFrontAbs();

					for (int m = frontUpy / rectWH; m <= (frontDownY - 1) / rectWH; m++)
					{
						if (m >= 0 && m < rows)
						{

							if (frontMap[hero.rx / rectWH][m] > tMap2)
							{
								return 1;
							}
						}
					}
				}
				else if (frontMap[hero.lx / rectWH][i] > tMap2)
				{

					initFrontAbs();

					for (int m = frontUpy / rectWH; m <= (frontDownY - 1) / rectWH; m++)
					{
						if (m >= 0 && m < rows)
						{
							if (frontMap[hero.lx / rectWH][m] > tMap2)
							{
								return 2;
							}
						}
					}
				}
			}
		}

		return 0;
	}

	/**
	 * Runs collisions in a fixed order: platform sides, platform landing and head hits, tile
	 * landing and head hits, then the support check that starts a fall. initAbs is refreshed
	 * between steps because each step may move the hero.
	 */
	public void tick()
	{

		initAbs();

		if (hero.lx / rectWH >= 0 && hero.rx / rectWH < columns && hero.uy / rectWH >= 0 && hero.dy / rectWH < rows)
			bianMapLRTick();

		initAbs();
		bianMapJTick();

		upTick();

		initAbs();

		if ((hero.lx / rectWH >= 0 && hero.rx / rectWH < columns && hero.uy >= 0))
		{
			downBianMap();

			downtick();
		}
	}

	/**
	 * On the ground: if no tile of 0 or more lies under a body column at the feet row with the
	 * feet on a tile top, and no platform supports the hero, a fall starts from last tick's y at
	 * speed -5. Both support flags are reset at the end for the next tick.
	 */
	public void downtick()
	{
		if (!isJump)
		{

			for (int i = hero.lx / rectWH; i <= hero.rx / rectWH; i++)
			{

				if (i >= 0 && i < columns && frontMap[i][hero.dy / rectWH] >= 0 && hero.y == (hero.dy / rectWH) * rectWH)
				{
					isQDownTick = false;

					i = 1000;
				}
			}

			if (isQDownTick && !isBDownTick)
			{

				isJump = true;
				jumpType = 0;
				count[2] = JUMPY / 5 + 1;// 下落
				hero.y = fronty;
				if (hero.action != 4 && hero.action != 5)
				{
					if (jumpType == 0)
					{
						hero.action = 3;
					}
					else
					{
						hero.action = 10;
					}
					hero.rwAction(0);
				}
			}
		}

		isBDownTick = false;

		isQDownTick = true;
	}

	/**
	 * Lands the hero. It ends both jumps, stops the repeat of the jump key, and plays the landing
	 * action (8 after a straight jump, 13 after a directional one) unless the hero is dead, hurt
	 * or attacking.
	 */
	public void downTick()
	{
		count[2] = 0;// 落地
		isJump = false;
		isKeyRelease = false;
		isTwoJump = false;
		if (key == tempKey)
			isKeyRepeat = false;
		if (fKey == tempKey)
		{
			isKey2Repeat = false;
			fKey = 0;
		}
		if (hero.action != 5 && hero.action != 4 && hero.action < 15)
		{
			if (jumpType == 0)
			{
				// 人物落地
				hero.action = 8;
			}
			else
			{
				hero.action = 13;
			}
			hero.rwAction(0);
		}
		initAbs();
	}

	/**
	 * Keeps the hero between left and right and pushes it out of side walls: blocked at rx 130
	 * with width 16 gives x = 128 - 16 - 1 + 2 = 113. It does nothing outside play, before a map
	 * is loaded, or after a mission is passed outside task mode (isTiao).
	 */
	public void lrPTick()
	{

		if ((!isPassMission && !isTiao) || isTiao)
		{

			if (gameState != 13)
				return;

			if (frontMap == null)
				return;

			if (hero.x < left)
				hero.x = left;
			else if (hero.x + initWidth + 3 > right)
				hero.x = right - initWidth - 3;

			initAbs();

			if ((hero.dy / rectWH) >= 0 && (hero.dy / rectWH) < rows)
			{

				lrNum = lrTick();

				if (lrNum == 1)
				{
					hero.x = (hero.rx / rectWH) * rectWH - initWidth - 1 + temp2;
					initAbs();
				}
				else if (lrNum == 2)
				{
					hero.x = (hero.lx / rectWH) * rectWH + rectWH - temp1;
					initAbs();
				}
			}
		}
	}

	/**
	 * Clamps the hero, runs tick(), then stores this tick's x, y and top as the previous values.
	 * The tests in tick() compare against these, so they must be saved after collisions and before
	 * the next move.
	 */
	public void totalTick()
	{

		initAbs();

		if (!isDH)
		{
			if (hero.x < left)
				hero.x = left;
			else if (hero.x + initWidth + 3 > right)
				hero.x = right - initWidth - 3;
		}

		if (frontMap != null)
			tick();

		fronty = hero.y;

		frontx = hero.x;

		frontUpy = hero.uy;
	}

	/**
	 * Applies one tick of vertical speed, JUMPY - count[2] * 5, and for directional jumps also
	 * step pixels of sideways movement.
	 */
	public void jump()
	{
		if (isJump)
		{
			if (jumpType == 1 || jumpType == 2 || jumpType == 3)
				hero.heroMove(step);
			hero.y -= JUMPY - count[2] * 5;
		}
	}

	/**
	 * Speeds the fall by 5 per tick until it reaches -25. From -20 it steps to -25 and stays
	 * there, so the hero falls at most 25 pixels per tick.
	 */
	public void addJump()
	{
		// 下落速度上限
		if (isJump && JUMPY - count[2] * 5 > -25)
			count[2]++;
	}

	/**
	 * Starts a jump of the given type (0 straight, 1 left, 2 right, 3 running) with a 12-pixel
	 * sideways step. It plays action 7 for directional jumps or 2 for straight ones, unless the
	 * hero is dying.
	 */
	public void pressJump(int type)
	{

		if (!isJump)
		{
			jumpType = type;// 跳的类型
			isJump = true;
			step = 12;
		}

		if (hero.action != 5)
		{
			if (type != 0)
			{
				hero.action = 7;
				hero.cnum = 0;
			}
			else
			{
				hero.action = 2;
				hero.cnum = 0;
			}
		}
	}

	/**
	 * Starts the double jump, once per first jump, saving the take-off point for the puff and
	 * resetting count[3]. Callers reset count[2] so the rise starts again at full speed.
	 */
	public void pressTwoJump(int type)
	{
		if (isJump && !isTwoJump)// 双跳
		{
			count[3] = 0;
			tempjumpX = hero.x;
			tempjumpY = hero.y;
			jumpType = type;// 跳的类型
			isTwoJump = true;
			step = 12;
		}
		if (hero.action != 5)
		{
			if (type != 0)
			{
				hero.action = 9;
				hero.cnum = 0;
			}
			else
			{
				hero.action = 11;
				hero.cnum = 0;
			}
		}
	}

	public void bianMapLogic()
	{

		if (bianMap != null)
		{
			initAbs();
			for (int i = 0; i < bianMap.length; i++)
				bianMap[i].bianLogic();
		}

	}

	/**
	 * Steps num[i] and returns true on every time-th call, resetting it to 0: with time 15 it is
	 * true on calls 15, 30 and 45.
	 */
	public boolean countTime(int[] num,int i,int time)// 时间变量的次数与间隔次数
	{
		boolean is = false;
		num[i]++;
		if (num[i] >= time)
		{
			num[i] = 0;
			is = true;
		}
		return is;
	}

	public boolean countTime(short[] num,int i,int time)// 时间变量的次数与间隔次数
	{
		boolean is = false;
		num[i]++;
		if (num[i] >= time)
		{
			num[i] = 0;
			is = true;
		}
		return is;
	}

	/**
	 * Applies damage h unless a scene is running or the hero is already dead. Timed
	 * invulnerability makes h 0. With the gem bonus addTech[17], when energy covers the bonus, h
	 * grows by that percent and energy changes by the difference. A surviving hero plays the hurt
	 * action 4 unless jumping or attacking, and becomes briefly invulnerable.
	 */
	public void heroHurt(int h)
	{
		int ch = h;
		if (!isDH && hero.life > 0)
		{

			if (!isbulletwudi)
			{
				if (isTWuDi)
					h = 0;

				if (addTech[17] != 0)
				{
					if (hero.mp >= fshu(addTech[17] * h * addMultiple / 100, addTech[17]))
					{
						h += fshu(addTech[17] * h * addMultiple / 100, addTech[17]);
						if (ch - h < 0)
							hero.mp += ch - h;
						else
							hero.mp -= ch - h;

						if (hero.mp < 0)
							hero.mp = 0;
					}
					else
						uiLogic.initTistr("\u5251\u6c14\u4e0d\u8db3\u65e0\u6cd5\u62b5\u5fa1",1);
				}

				uiLogic.initNum(h,hero.x + 24 / 3,hero.uy - 20,2);
				hero.life -= h;
			}

			if (hero.life > 0)
			{
				if (hero.action < 15 && !isJump && !isbulletwudi)
				{
					if (hero.action == 6)
						isKeyRepeat = false;

					hero.action = 4;
				}
				isWudi = true;
				hero.rwAction(0);
			}
		}

		// With a shield up, the first shield layer is used up instead, and its y of 10000 gets it
		// removed.
		if(bHSize != 0 && isbulletwudi)
		{
			for(int i = 0;i < bullet.length;i++)
			{
				if(bullet[i].show == 1 && bullet[i].type == 5 && bullet[i].data[6] == 1)
				{
					bullet[i].data[0] = 0;
					isattackm5 = true;
					bullet[i].data[6] = 0;
					bullet[i].y = 10000;
					isWudi = true;
					hero.rwAction(0);
					isbulletwudi = false;
					i = 1000;
				}
			}
		}
	}

	/**
	 * Ends invulnerability after 15 ticks on count[10]. count[19] toggles between 0 and 1 while
	 * timed invulnerability lasts.
	 */
	public void wudi()
	{
		if (isWudi)
		{
			if (countTime(count,10,15))
				isWudi = false;
		}

		if (isTWuDi)
		{
			count[19]++;
			if (count[19] >= 2)
				count[19] = 0;
		}
	}

	/**
	 * Death is possible only in missions 3 to 70 and 74 or later, counting from 1; elsewhere life
	 * never drops below 1. Death sets action 5 and starts reLife once.
	 */
	public void heroDead()
	{

		if (mission + 1 > 2 && (mission + 1 < 71 || mission + 1 > 73))
		{
			if (hero.life <= 0 && !isReLife && !isFail)
			{
				hero.action = 5;
				isReLife = true;
				count[12] = 0;
				key = 0;
			}
		}
		else
		{
			if (hero.life <= 1)
				hero.life = 1;
		}
	}

	public void reLife()
	{
		if (isReLife)
		{
			if (hero.cnum >= 4 && !isTishiSelect)
			{
				if (countTime(count,12,8))
				{
					if (mission + 1 < 3)
					{
						isFail = true;
						mission = saveMission;
					}
					else
						sms.setSms(7);

					key = 0;
					isKeyRepeat = false;
				}
			}
		}
	}

	int fx, fy;				// 定位 传送点 中心

	// ************临时变量******************
	int enemyHeight; 	
	
	int enemyWidth;

	int bulletNum;
	int heroHurtNum;

	int[] addShu;

	int covershu;					// 掩护 第几层
	int isBao;

	int eAttackLX, eAttackRX, eAttackUY, eAttackDY;

	public void initHeroAttack(Rw enemy, int type, int ist) {

		isBao = 0;
		// 攻击力（物理力） 技击/利器+ 普通物理伤害 技击伤害
		setjianj(herowqType);
		sumHprop[3] = heroProp[3] + (heroProp[0] - 1) * 4
				+ sumjianji[herowqType][2] + sumWqPropdata[2];
		sumHprop[4] = heroProp[4] + (heroProp[0] - 1) * 4
				+ sumjianji[herowqType][3] + sumWqPropdata[3];
		// 气血攻击下 技术*2
		if (magicType == 1) {
			sumHprop[4] = 2 * sumHprop[4];
		}
		magicAAttack(magicType);
		sumHprop[8] = heroProp[8] + sumjianji[herowqType][7]
				+ sumWqPropdata[7];

		sumHprop[7] = heroProp[7] + sumWqPropdata[6]
				+ sumjianji[herowqType][6];

		// 暴击
		if (type == 0) {
			if (enemy.ai == 8 || enemy.jump == 1 || enemy.jump == 2
					|| hero.action == 17 || hero.action == 21) { // -------------------------保底系统
				// 上天跳崖飘天
				isBao = 1;
				enemy.isbao = 1;
			} else if (hero.action != 17 && hero.action != 21) {
				setpercent(8, 7);
				if (getRandom(100) <= sumHprop[8]) {
					isBao = 1;
					enemy.isbao = 1;
				}
			}

		}
		// *********暴击下总伤害**********
		// 攻击力（物理力 技术力）
		if (type < 2) {
			// 普攻（ 普通 过肩） **直接加

			sumHprop[3] = sumHprop[3] * 100 / (enemy.fang + 100);
			// 化尘
			if (enemy.action == 6) {
				sumHprop[3] = sumHprop[3] / 3;
			}
			if (isBao == 1) {
				setpercent(7, 6);
				sumHprop[3] = sumHprop[3] * sumHprop[7] / 100;
				setZD(2);
			}
			// 技击
		} else if (type == 6 || type  == 3 || type == 2) {
			sumHprop[4] = (7 * sumHprop[4] / 10 + summagicAttack0[1])
					* 100 / (enemy.mfang + 100);
			
			
			setpercent(4, 3);
			setpercent1(enemy, 4);
			setaddJi(sumHprop[3], sumHprop[4], sumHprop[5], sumHprop[6]);
			
			uiLogic.initNum(sumHprop[4], enemy.x + enemyWidth / 2 - 64 / 2
					+ getRandom(10), enemy.y - enemyHeight - 55, isBao);
		
		} else {
			sumHprop[3] = (5 * sumHprop[3] / 10 + summagicAttack0[1])
					* 100 / (enemy.mfang + 100);
		}
		// 相当于100基础
		setpercent(3, 2);
		setpercent1(enemy, 3);
		setaddJi(sumHprop[3], sumHprop[4], sumHprop[5], sumHprop[6]);

		// -----------------------------------------------------------------吸血方式
		if (type < 2) {
			isxixue();
		}

		// 过肩技击的伤害数字已在上面显示
		if (type != 6 && type != 3 && type != 2) {
			uiLogic.initNum(sumHprop[3], enemy.x + enemyWidth / 2 - 64 / 2
					+ getRandom(10), enemy.y - enemyHeight - 55, isBao);
		}

	}

	public void setpercent(int rwsumid, int addid) {
		if (rwsumid == 8) {
			sumHprop[rwsumid] = sumHprop[rwsumid] + addShu[addid] * addMultiple;
		} else {
			sumHprop[rwsumid] += sumHprop[rwsumid] * addShu[addid]*addMultiple / 100;
		}
	}

	public void setpercent1(Rw enemy, int rwsumid) {
		switch (enemyT[enemy.type]) {
//----------------------着火
		case 0:
			sumHprop[rwsumid] += fshu(sumHprop[rwsumid] * addTech[7] * addMultiple / 100,addTech[7]);
			
			break;
//----------------------潮湿     
		case 1:
			sumHprop[rwsumid] += fshu(sumHprop[rwsumid] * addTech[6] * addMultiple / 100,addTech[6]);
			break;
//----------------------疫毒    
		case 2:
			sumHprop[rwsumid] += fshu(sumHprop[rwsumid] * addTech[8] * addMultiple / 100,addTech[8]);
			break;
//----------------------冰盾     
		case 3:
			sumHprop[rwsumid] += fshu(sumHprop[rwsumid] * addTech[9] * addMultiple / 100,addTech[9]);
			break;

		}
	}
	
	public int fshu(int value,int addt){
		if(value==0){
			if(addt==0){
				value=0;
			}else{
				value=1;
			}
		}
		return value;
	}


	public void setpercent2(Rw enemy) {
		switch (enemyT[enemy.type]) {
//----------------------灭火
		case 0:
			heroHurtNum -= fshu(heroHurtNum * addTech[11] * addMultiple / 100,addTech[11]);

			break;
//----------------------干燥     
		case 1:
			heroHurtNum -= fshu(heroHurtNum * addTech[10] * addMultiple / 100,addTech[10]);
			break;
//----------------------清毒    
		case 2:
			heroHurtNum -= fshu(heroHurtNum * addTech[12] * addMultiple / 100,addTech[12]);
			break;
//----------------------烈焰     
		case 3:
			heroHurtNum -= fshu(heroHurtNum * addTech[13] * addMultiple / 100,addTech[13]);
			break;

		}
	}

	public void setpercent3(int type) {
		switch (type) {
//----------------------灭火
		case 0:
			
			heroHurtNum -= fshu(heroHurtNum * addTech[11] * addMultiple / 100,addTech[11]);

			break;
//----------------------干燥     
		case 1:
			heroHurtNum -= fshu(heroHurtNum * addTech[10] * addMultiple / 100,addTech[10]);
			break;
//----------------------清毒    
		case 2:
			heroHurtNum -= fshu(heroHurtNum * addTech[12] * addMultiple / 100,addTech[12]);
			break;
//----------------------烈焰     
		case 3:
			heroHurtNum -= fshu(heroHurtNum * addTech[13] * addMultiple / 100,addTech[13]);
			break;

		}
	}

	public void setaddTech(int magicType) {
		int temptype=0;
		switch (magicType) {						// 气血技能攻击0  气血技能攻击1  鹰扬天下2
		case 1:
		case 0:
		case 2:
			temptype=magicType;
			break;
		case 4:
		case 5:
		case 6:
			temptype=magicType-1;
			break;
		}
		summagicAttack0[1] = summagicAttack0[1]+summagicAttack0[1]*addTech[tempmagicgx[temptype]]* addMultiple / 100;
	}

	boolean isaddji(int chuan) {
		boolean gou = false;
		if (addJi[chuan] == 1) {
			gou = true;
		}
		return gou;
	}

	public void setZD(int value){
		// 震刀 根据不同武器
		if(!isZd){
			isZd=true;
			count[47] = value;
		}
	}
	
	// 判断攻击范围
	public boolean isAttackFw() {
		if (hIsAlength == 4) {
			if ((heroIsAttackLX <= eAttackRX && heroIsAttackRX > eAttackLX)
					&& (heroIsAttackUY <= eAttackDY && heroIsAttackDY >= eAttackUY)) {
				return true;
			}
		}
		return false;
	}

	public boolean isbulletisAttackFw(Sprit bullet) {
		if (hIsAlength == 4) {
			if ((bullet.lx <= eAttackRX && bullet.rx > eAttackLX)
					&& (bullet.uy <= eAttackDY && bullet.dy >= eAttackUY)) {
				return true;
			}
		}
		return false;
	}

	public boolean isQAttackFw(int enemyLX, int enemyRX, int enemyUY,int enemyDY) {
		if (hAlength == 4) {
			if ((heroAttackLX <= enemyRX && heroAttackRX >= enemyLX)
					&& (heroAttackUY <= enemyDY && heroAttackDY >= enemyUY)) {
				
				return true;

			}
		}
		return false;
	}

	public boolean isQIsAttackFw(int enemyLX, int enemyRX, int enemyUY,
			int enemyDY) {
		if (hIsAlength == 4) {

			if ((heroIsAttackLX <= enemyRX && heroIsAttackRX >= enemyLX)
					&& (heroIsAttackUY <= enemyDY && heroIsAttackDY >= enemyUY)) {

				return true;

			}
		}

		return false;
	}

	// -------------------------------------------------------------------ENEMY BULLET

	public void enemyLogic() {
		if (enemy != null) {
			initAbs();
			for (int i = 0; i < enemy.length; i++) {
				if (enemy[i].type != -1) { // 怪物逻辑
					if (isstartF) {
						enemy[i].isslowdh=true;
						isbulletDG=true;
					} else if (hero.action == 25) {
						enemy[i].isslowdh=false;
						isbulletDG=false;
					}
					enemy[i].eLogic();
				}
			}
		}

	}

	// 开方运算 x开平方所求数
	public int kfmath(int x) {
		// This is an integer square root rounded to the nearest whole number, found by counting up
		// from 0, so its cost grows with sqrt(x). Example: x=10 reaches i=4, and 16-10=6 is more
		// than 10-9=1, so it returns 3. For x=13 it returns 4, and for 1 and 2 it returns 1. For
		// x<=0 it returns 0.
		int count = 0;
		// 判断逼近值范围是否大于范围，若大于则-1
		for (int i = 0; i <= x;) {
			if (i * i == x) {
				return i;
			} else if (i * i <= x) {
				i++;
			} else if (i * i - x > x - (i - 1) * (i - 1)) {
				return i - 1;
			} else {
				return i;
			}
		}

		return count; // 返回所得的结果
	}

	// 弓箭（暂），魔法球，雪暴等 8X8方式
	public int sin(int f, int j, int num) {
		long sin = num * num * f * f * 100 / j / 10;
		if (f>= 0) {
			return kfmath((int) (sin));
		} else {
			return -kfmath((int) (sin));
		}
	}

	public int cos(int f, int j, int num) {
		long cos = num * num * f * f * 100 / j / 10;
		if (f >= 0) {
			return kfmath((int) cos);
		} else {
			return -kfmath((int) cos);
		}

	}

	/**
	 * 
	 * direction 方向 bullet1 自己的位置 type 子弹种类 attackNum 攻击力 （类型） num 起始下标
	 */
	public void addBullet(int DIRECTION, Sprit bullet1, int type,
			int attackNum, int num) {
		for (int i = num; i < bullet.length; i++) {
			if (bullet[i].show == 0) {
				bSize = 1;
				bullet[i].show = 1;
				if(type!=3){
					bullet[i].reInit();
				}
				switch (type) {
				case 0: // 攻击
					bullet[i].data=new int[2];
					if (DIRECTION == 1) {
						bullet[i].x = bullet1.x + 40;
						bullet[i].action = 0;
					} else {
						bullet[i].x = bullet1.x + enemyWidth - 42 - 40;
						bullet[i].action = 2;
					}
					bullet[i].y = bullet1.y - 35;
					if (bullet1.type == 9) {
						bullet[i].width = 21;
						bullet[i].height = 21;
						bullet[i].count = 4; // 子弹所用图片
						bullet[i].attackNum = attackNum;
						bullet[i].data[0]=1;
						
					} else {
						bullet[i].width = 42;
						bullet[i].height = 17;
						bullet[i].count = 0; // 子弹所用图片
						bullet[i].attackNum = attackNum;
						bullet[i].data[0]=0;
						
					}
					break;
				case 1:
				case 2:
					if (DIRECTION == 3) {
						bullet[i].y = bullet1.y + 16 - 24;
						bullet[i].action = 0;
					} else {
						bullet[i].y = bullet1.y - 12;
						bullet[i].action = 3;
					}

					bullet[i].x = bullet1.x + 6;
					bullet[i].width = 7;
					bullet[i].height = 36;
					bullet[i].attackNum = attackNum;
					bullet[i].count = 2; // 所用图片
					break;
					
				case 3: // 石化 大地裂
					
					
					bullet[i].data=new int [5];
					bullet[i].data[0]=0;
					if (anum == -1) {
						anum = i;
						fx = bullet1.x;
						fy = bullet1.y;
						if (DIRECTION == 1) {
							bullet[i].x = bullet1.x + 20 + (i - 21) * 40;
						} else {
							bullet[i].x = bullet1.x - 45 - (i - 21) * 40;
						}
						bullet[i].y = bullet1.y;
					} else {
						if (DIRECTION == 1) {
							bullet[i].x = fx + 20 + (i - 21) * 40;
						} else {
							bullet[i].x = fx - 45 - (i - 21) * 40;
						}
						bullet[i].y = fy;
					}
					bullet[i].direction = 1;// 所用图片
					bullet[i].count = 0;// 所用图片
					bullet[i].action = 0;
					bullet[i].attackNum = attackNum;
					bullet[i].show = 1;
					bullet[i].ai = 0;
					break;

				case 4: // 剑

					bullet[i].data=new int[2];

					if (dh.dhCount[0] == 4 && dh.dhType != 5) {
						bullet[i].x = mapx + 5 + bulletNum * 80 +80;
					} else {
						bullet[i].x = mapx + 5 + bulletNum * 80 + hero.x - mapx
								- 120;
					}
					if (bullet[i].x < left) {
						bullet[i].x = left;
					} else if (bullet[i].x + 70 + 1 > right) {
						bullet[i].x = right - 70 - 1;
					}

					bullet[i].direction = 1;// 所用图片
					if (dh.dhCount[0] == 4) {
						bullet[i].y = mapy + 360 - 48 - 30 +40;
					} else {
						bullet[i].y = mapy + 360 - 48 - 30;
					}

					
					bullet[i].count = 0;// 所用图片
					bullet[i].action = 0;

					bullet[i].attackNum = attackNum;
					bullet[i].show = 1;
					bullet[i].ai = 0;
					break;

				case 5:
					bullet[i].data=new int[8];
					bullet[i].data[6]=1;
					bullet[i].x = bullet1.x;
					bullet[i].y = bullet1.y-10;
					bullet[i].count = 0;// 所用图片
					bullet[i].action = covershu;
					covershu++;
					bullet[i].attackNum = attackNum;
					bullet[i].show = 1;
					bullet[i].ai = 0;
					bullet[i].width=20;
					bullet[i].height=55;
					bullet[i].direction = 0;// 所用图片
					break;
				case 6: // 针
				case 11: // 小怪 针
					bullet[i].data=new int[9];
					
					bullet[i].data[2]=0;
					if(type==11){
						bullet[i].data[4]=bullet1.y-heroH[bullet1.type+2]/4;
						bullet[i].data[5]=0;
						bullet[i].data[7]=0;
						if(bossCount1 != 2){
							if(DIRECTION==0){
								bullet[i].data[3]=mapx-50;
								bullet[i].x = mapx+ 640 - Math.abs(bulletNum) * 48;
							}else{
								bullet[i].data[3]=mapx+640+30;								
								bullet[i].x = mapx - 48 + Math.abs(bulletNum) * 48;
							}
							bullet[i].y=bullet[i].data[4]+bulletNum*25;
						}else{
							//---------------------二阶段
							if(DIRECTION==0){
								bullet[i].data[3]=mapx-50;
								if(num>1){
									bullet[i].x = mapx+ 640 - Math.abs(bulletNum) * 48 + 160;
								}else{
									bullet[i].x = mapx+ 640 - Math.abs(bulletNum) * 48;
								}
								
							}else{
								bullet[i].data[3]=mapx+640+30;	
								if(num>1){
									bullet[i].x = mapx - 48 + Math.abs(bulletNum) * 48 - 160;
								}else{
									bullet[i].x = mapx - 48 + Math.abs(bulletNum) * 48;									
								}
							}
							bullet[i].y=bullet[i].data[4]+bulletNum*25;
						}

						bullet[i].width = 50;
						bullet[i].height = 35;
						bullet[i].attackNum = attackNum;
					}else{
						if(bullet1.type==20||bullet1.type==22){	//副官 喷复技
						// 扇形 8 9 10 角色 x
						bullet[i].data[8]=1;
						bullet[i].data[3]=bullet1.x-25 +bulletNum * 48;
						if(bullet[i].data[3]<left){
							bullet[i].data[3]=left;
						}else if(bullet[i].data[3]+35+1>right){
							bullet[i].data[3]=right-35-1;
						}
						bullet[i].data[4]= magicY1(0, bullet[i].data[3],bullet1.y-heroH[0],0);
						bullet[i].data[5]=0;
						bullet[i].data[7]=1;
						bullet[i].x=bullet[i].data[3]-15;
						bullet[i].y=bullet6pos[bulletNum+1];
						
						bullet[i].width = 35;
						bullet[i].height = 50;
						bullet[i].attackNum = attackNum;
						
						}else{
						bullet[i].data[3]=mapx + 25 +  bulletNum * 48- mapx +hero.x-120 ;
						if(bullet[i].data[3]<0){
							bullet[i].data[3]=0;
						}else if(bullet[i].data[3]/rectWH>frontMap.length){
							bullet[i].data[3]=frontMap.length*rectWH;
						}
						if(bullet[i].data[3]<left){
							bullet[i].data[3]=left;
						}else if(bullet[i].data[3]+70+1>right){
							bullet[i].data[3]=right-70-1;
						}
						
						bullet[i].data[4]= magicY1(0, bullet[i].data[3],bullet1.y-heroH[0],0);
						bullet[i].data[5]=0;
						bullet[i].data[7]=0;
						bullet[i].x=bullet[i].data[3]-15;
						bullet[i].y=mapy+bullet6pos[bulletNum];
						
						bullet[i].width = 35;
						bullet[i].height = 50;
						bullet[i].attackNum = attackNum;
						}
						
					}
		
					bullet[i].count = 0;// 所用图片
					bullet[i].action = 0;
					bullet[i].show = 1;
					bullet[i].ai = 0;
					if(type==11){
						bullet[i].direction = DIRECTION;// 所用图片
					}else{
						bullet[i].direction = 1;
					}
					break;
					
				case 7: // 副官 隐藏功能
					fsjiannum++;
					bullet[i].data=new int[8];
					
					bullet[i].data[3]=getRandom(6)-3;
					if (DIRECTION == 1) {
						bullet[i].x = Mdata[3]-20+20;
						bullet[i].y = Mdata[4]+3-20;

					} else {
						bullet[i].x = Mdata[3]+10-35;
						bullet[i].y = Mdata[4]+3-20;
					}

					
					bullet[i].width=55;
					bullet[i].height=16;
					bullet[i].count = 0;// 所用图片
					bullet[i].action = 1;
					bullet[i].attackNum = attackNum;
					bullet[i].show = 1;
					bullet[i].ai = 1;
					break;
				case 9: // 副官 隐藏功能
					bullet[i].data=new int[11];
					bullet[i].data[4]=4;
					bullet[i].data[5]=8;
					bullet[i].data[8]=-7;
					bullet[i].data[9]=6;
					bullet[i].data[10]=0;
					if(bullet1.type == 19 || (bullet1.type == 22 && bullet1.data[2]==-12 )){
						if (DIRECTION == 1) {
							bullet[i].x = bullet1.x + enemyWidth/2- 10;
						} else {
							bullet[i].x = bullet1.x + enemyWidth/2- 10;
						}
						bullet[i].data[6]=2;
						bullet[i].y = bullet1.y - enemyHeight;
					}
						else if(bullet1.type == 21){
						if (DIRECTION == 1) {
							bullet[i].x = bullet1.x +enemyWidth/2- 10;
						} else {
							bullet[i].x = bullet1.x +enemyWidth/2- 10;
						}
						bullet[i].data[6]=3;
						bullet[i].y = bullet1.y - enemyHeight;
					}else if(bullet1.type == 22){
							if(bullet1.data[2]==-11){
							if (DIRECTION == 1) {
								bullet[i].x = bullet1.x +enemyWidth/2- 10;	//喷复技
							} else {
								bullet[i].x = bullet1.x +enemyWidth/2- 10;
						}
						bullet[i].data[6]=0;
						bullet[i].y = bullet1.y - enemyHeight;
							}
						}
					else if(bullet1.type == 25){
						if (DIRECTION == 1) {
							bullet[i].x = bullet1.x +enemyWidth/2- 10;	//物理
						} else {
							bullet[i].x = bullet1.x +enemyWidth/2- 10;
						}
						bullet[i].data[6]= getRandom(4);
						bullet[i].y = bullet1.y - enemyHeight; 
					}
					else if(bullet1.type == 26){		// 弩桥
						if (DIRECTION == 1) {
							bullet[i].x = bullet1.x +enemyWidth/2- 10;
						} else {
							bullet[i].x = bullet1.x +enemyWidth/2- 10;
						}
						bullet[i].data[6]=0;
						bullet[i].y = bullet1.y - enemyHeight; 
					}
					else {
						if (DIRECTION == 1) {
							bullet[i].x = bullet1.x +enemyWidth + 20;
						} else {
							bullet[i].x = bullet1.x - 35;
						}
						bullet[i].data[6]=getRandom(4);
						bullet[i].y = bullet1.y - 15; // 0:暗 1:水 2:毒 3:火
					}

					
					bullet[i].data[1]=hero.x;
					bullet[i].data[2]=hero.y;
					bullet[i].width=22;
					bullet[i].height=48;
					bullet[i].count = 0;// 所用图片
					bullet[i].action = 0;
					bullet[i].attackNum =attackNum;
					bullet[i].show = 1;
					bullet[i].ai = 0;
					break;
				case 10: 
					bullet[i].data=new int[2];
					if(bullet1.type==23||bullet1.type==24){
						if(DIRECTION==1){
							bullet[i].x=hero.x-15+bulletNum*40;
						}else{
							bullet[i].x=hero.x-5+bulletNum*40;
						}
					}else{
						if(DIRECTION==1){
							bullet[i].x=hero.x-15;
						}else{
							bullet[i].x=hero.x-5;
						}
					}
					
					
					if(bullet[i].x<left){
						bullet[i].x=left;
					}else if(bullet[i].x+70+1>right){
						bullet[i].x=right-70-1;
					}
					bullet[i].y=magicY(0, hero.x + 6,hero.dy,0);
					bullet[i].width=30;
					bullet[i].height=55;
					bullet[i].count = 0;// 所用图片
					bullet[i].action = 0;
					bullet[i].attackNum = attackNum;
					bullet[i].show = 1;
					bullet[i].ai = 0;
					
					break;
				case 12: // 魂技
					bullet[i].data=new int[11];
					bullet[i].data[4]=4;
					bullet[i].data[5]=8;
					bullet[i].data[8]=-7;
					bullet[i].data[9]=6;
					bullet[i].data[10]=0;
					if (DIRECTION == 1) {
						bullet[i].x = bullet1.x +enemyWidth/2- 10;
					} else {
						bullet[i].x = bullet1.x +enemyWidth/2- 10;
					}
					bullet[i].data[6]=0;
					bullet[i].y = bullet1.y - enemyHeight; 
					bullet[i].data[1]=hero.x;
					bullet[i].data[2]=hero.y-40;
					bullet[i].width=45;
					bullet[i].height=45;
					bullet[i].count = 17;// 所用图片
					bullet[i].action = 0;
					bullet[i].attackNum =attackNum;
					bullet[i].show = 1;
					bullet[i].ai = 0;
					break;
				}

				if (type != 3 && type != 4&&type!=6&&type!=5&&type!=11) {
					bullet[i].direction=DIRECTION;
				}
				bullet[i].type = type;// 所用图片
				
				// 已放入一颗子弹，结束循环
				i=1000;
			}

		}
	}
	short[][][] bulletAttack;
	int heroHurtXi;
	
	public void bMove(Sprit b,int direction,int step){
		switch (direction) {
		case 0:
			b.x -= step;
			break;
		case 1:
			b.x += step;
			break;
		case 2:
			b.y -= step;
			break;
		case 3:
			b.y += step;
			break;
		default:
			break;
		}
	}
	
	public void bMove1(Sprit b,int direction,int stepx,int stepy){
		switch (direction) {
		case 0:
			b.x -= stepx;
			break;
		case 1:
			b.x += stepx;
			break;
		default:
			break;
		}
		b.y += stepy;
	}
	
	public void bMove3(Sprit b,int stepx,int stepy){
		if(b.ai == 0){
			if(b.data[10] == 0){
				int tempx = b.data[1] + heroW[0]/2 - b.x;
				int tempy = b.data[2] - b.y;
				int xie = tempx*tempx+tempy*tempy;
				if(xie > 0){
					b.data[4] += b.data[5];
					b.data[8] = (short)(b.data[4]*tempy/sqrt(xie));
					b.data[9] = (short)(b.data[4]*tempx/sqrt(xie));
				}
				b.data[10] = 1;
			}
			
			movebullet1(b);
			if(b.type != 12){
				if(b.spritTick(hero)){
					b.ai = 1;
				}
			}
		}
	}
	public void movebullet1(Sprit b){
		b.x += b.data[9];
		b.y += b.data[8];
	}
	// integer square root
	public int sqrt(long i) {
		 int j = 0;
		 for(int k = 1 << 20; k != 0; k >>= 2) {
		 int l = j + k;
		 j >>= 1;
		 if(l <= i) {
		 i -= l;
		 j += k;
		 } 
		 } 
		 return j;
		 } 
	public void moveBullet(){
		if (bSize != 0) {
			bSize = 0;
			for (int j = 0; j < bullet.length; j++) {
				if (bullet[j].show == 1) {
					bSize = 1;
					if (bullet[j].ai < 100) {
						if (bullet[j].ai == 99) {
							bHSize = 1;
						}
						switch (bullet[j].type) {
						case 0:
							bMove(bullet[j], bullet[j].direction, 14);// 字体移动
							initBulletXy1(j, 24, 1, 1);
							if (bullet[j].data[0] == 1) {
								bullet[j].count++;
								if (bullet[j].count %7 == 0) {
									bullet[j].count = 4;
								}
							}
							break;
						case 1:
						case 2:

							if (bullet[j].ai != 99) {
								bMove(bullet[j], bullet[j].direction, 12);// 字体移动
							} else {
								bMove(bullet[j], bullet[j].direction, 16);// 字体移动
							}
						
							if (bullet[j].type == 0) {
								initBulletXy(j, 3, 1);
							} else {
								initBulletXy(j, 1, 3);
							}

							
							break;
						case 3:
						case 4:
							
							bHSize = 1;
							initBulletIXY(bullet[j], 3, 0, 0);

							break;
						case 5:
							bHSize = 1;
							if (mission+1 == 72) {
								bullet[j].x = npc[0].x + 10;
								if (hero.action > 23) {
									bullet[j].y = npc[0].y - 10;
								} else {
									bullet[j].y = npc[0].y;
								}
							} else {
								bullet[j].x = hero.x;
								if (hero.action > 23) {
									bullet[j].y = hero.y - 10;
								} else {
									bullet[j].y = hero.y;
								}
							}
							break;

						case 6:
						case 11:
							bHSize = 1;
							if (bullet[j].action == 1) {
								if(bullet[j].type == 11){
									bMove(bullet[j],bullet[j].direction, 12);
								}else{
									bMove(bullet[j], 3, 50);
								}
								
							}
							initMBulletXy(j, 0, 0);
							break;
						case 7:
							bHSize = 1;
							if (bullet[j].action == 1) {
								bMove1(bullet[j], bullet[j].direction, 25,bullet[j].data[3]);
							}
							if(bullet[j].direction == 0){
								bullet[j].lx = bullet[j].x + 20;
								bullet[j].rx = bullet[j].x + 20 + bullet[j].width;
								bullet[j].uy = bullet[j].y - 20 - bullet[j].height;
								bullet[j].dy = bullet[j].y - 20;
							}else{
								bullet[j].lx = bullet[j].x - 20;
								bullet[j].rx = bullet[j].x - 20 + bullet[j].width;
								bullet[j].uy = bullet[j].y - 20 - bullet[j].height;
								bullet[j].dy = bullet[j].y - 20;
							}
							break;
						case 9:
							if(!isbulletDG){
							bHSize = 1;
							if (bullet[j].action == 1) {
								bMove3(bullet[j], 5, 6);
								initMBulletXy(j, 6, 12);
							}else{
								initBulletIXY(bullet[j], 3, 5, 0);
							}
							}
							break;
						case 10:
							bHSize = 1;
							initBulletIXY(bullet[j], 3, 0, 0);
							initBulletXy(j, 0, 0);
							break;
						case 12:
							if(bullet[j].action == 0){
								bMove3(bullet[j], 5, 6);
								initBulletXy(j, 14, 14);
								bullet[j].count++;
								if (bullet[j].count %20 == 0) {
									bullet[j].count = 17;
								}
							}
							break;
						default:
							break;
						}
					}
				}
			}
		}
	}

	public void initBulletIXY(Sprit bul, int p, int px, int py) {
		if (bulletAttack != null) {
			if (bul.direction == 1) {
				if (bulletAttack[bul.type - p][bul.count].length >= 4) {
					bul.lx = bul.x + bulletAttack[bul.type - p][bul.count][0]
							+ px;
					bul.rx = bul.x
							+ bulletAttack[bul.type - p][bul.count][2] - px;
					bul.dy = bul.y
							+ bulletAttack[bul.type - p][bul.count][3] - py;
					bul.uy = bul.y
							+ bulletAttack[bul.type - p][bul.count][1] + py;
				}
			} else {
				if(bul.type == 5){
					if (bulletAttack[bul.type - p][bul.count].length >= 4) {
						bul.lx = bul.x + bulletAttack[bul.type - p][bul.count][0]
								+ px;
						bul.rx = bul.x
								+ bulletAttack[bul.type - p][bul.count][2] - px;
						bul.dy = bul.y
								+ bulletAttack[bul.type - p][bul.count][3] - py;
						bul.uy = bul.y
								+ bulletAttack[bul.type - p][bul.count][1] + py;
					}
				}else{
					if (bulletAttack[bul.type - p][bul.count].length >= 4) {
						bul.lx = bul.x + bulletWidth[bul.type - p]
								- bulletAttack[bul.type - p][bul.count][2] + px;
						bul.rx = bul.x + bulletWidth[bul.type - p]
								- bulletAttack[bul.type - p][bul.count][0] - px;
						bul.dy = bul.y
								+ bulletAttack[bul.type - p][bul.count][3] - py;
						bul.uy = bul.y
								+ bulletAttack[bul.type - p][bul.count][1] + py;
					}
				}

			}

		}
	}

	public void initBulletXy(int j, int px, int py) {

		bullet[j].lx = bullet[j].x + px;
		bullet[j].rx = bullet[j].x + bullet[j].width - px;
		bullet[j].uy = bullet[j].y + py;
		bullet[j].dy = bullet[j].y + bullet[j].height - py;

	}

	public void initMBulletXy(int j, int px, int py) {
		if(bullet[j].type == 5){
			bullet[j].lx = bullet[j].x + px + bullet[j].action*40;
			bullet[j].rx = bullet[j].x + bullet[j].width - px + bullet[j].action*40;
			bullet[j].uy = bullet[j].y - bullet[j].height + py;
			bullet[j].dy = bullet[j].y - py;
		}else{
			bullet[j].lx = bullet[j].x + px;
			bullet[j].rx = bullet[j].x + bullet[j].width - px;
			bullet[j].uy = bullet[j].y - bullet[j].height + py;
			bullet[j].dy = bullet[j].y - py;
		}
		
	}

	public void initBulletXy1(int j, int lpx, int rpx, int py) {
		switch (bullet[j].direction) {
		case 0:
			bullet[j].lx = bullet[j].x + rpx;
			bullet[j].rx = bullet[j].x + bullet[j].width - lpx;
			bullet[j].uy = bullet[j].y + py;
			bullet[j].dy = bullet[j].y + bullet[j].height - py;
			break;
		case 1:
			bullet[j].lx = bullet[j].x + lpx;
			bullet[j].rx = bullet[j].x + bullet[j].width - rpx;
			bullet[j].uy = bullet[j].y + py;
			bullet[j].dy = bullet[j].y + bullet[j].height - py;
			break;
		default:
			break;
		}

	}

	public boolean isFQAttackFw(Sprit b, int num) {
		if (hero.action >= 15 && hero.action <= 19 && hAlength == 4) {
			switch (b.direction) {
			case 0:
				if (hero.rx + 6 <= b.lx + num
						&& heroAttackRX >= b.lx
						&& heroAttackUY <= b.dy
						&& heroAttackDY >= b.uy) {
					return true;
				}
				break;
			case 1:
				if (heroAttackLX <= b.rx
						&& hero.lx - 6 >= b.rx - num
						&& heroAttackUY <= b.dy
						&& heroAttackDY >= b.uy) {
					return true;
				}
				break;
			default:
				if (heroAttackLX <= b.rx && heroAttackRX >= b.lx
						&& heroAttackUY <= b.dy - num
						&& heroAttackDY >= b.uy + num) {
					return true;
				}
				break;
			}
		}
		return false;
	}

	public void bianBullet(Sprit b) {
		if (hero.mp < 0) {
			hero.mp = 0;
		}
		b.ai = 99;
		if (b.direction == 0) {
			b.direction = 1;
			b.action = 0;
		} else if (b.direction == 1) {
			b.direction = 0;
			b.action = 2;
		}
	}
	public void jianshang(int type){
		switch (type) {
		case 0:
			if(addJi[4]==1){
				heroHurtNum = heroHurtNum - addMultiple*9;
			}
			break;
		case 1:
			if(addJi[5]==1){
				heroHurtNum = heroHurtNum - addMultiple*9;
			}
			break;
		default:
			break;
		}
	}
	public void bulletHeroHurt(Sprit b) {
			if ((b.direction <= 1 && isQIsAttackFw(b.lx, b.rx,
					b.uy, b.dy))
					|| (b.direction >= 2 && isQIsAttackFw(b.lx, b.rx,
							b.uy, b.dy))) {
				if (b.type != 2&&b.type != 1) {
					heroHurtXi = (heroProp[0] - 1) * 1 + 6;
					this.setHeroFang();
					heroHurtNum = b.attackNum*heroHurtXi/(sumHprop[6]+heroHurtXi);
					if(bulletEtype[b.type]!=-1){
						this.setpercent3(bulletEtype[b.type]);
					}
					if(bulletwf[b.type]!=-1){
						this.jianshang(bulletwf[b.type]);
					}
				}else{
					heroHurtNum = sumHprop[1]/8;
				}
				if (b.type == 0||b.type == 2||b.type == 12) {
					b.ai = 100;
				}
				if (heroHurtNum <= 0) {
					heroHurtNum = 1;
				}
				this.heroHurt(heroHurtNum);
                if(b.type == 9){
                	b.action = 2;
                	b.data[0] = 0;
                }else if(b.type == 11){
                	b.action = 2;
                	b.data[0] = 0;
                	b.ai = 2;
                	b.y = b.data[4];
                }
			}
	}
	public boolean bulletTick(Sprit b, int numy) {
		switch (b.direction) {
		case 0:
			if (frontMap[b.lx / rectWH][(b.y + numy) / rectWH] > tMap2) {
				return true;
			}
			break;
		case 1:
			if (frontMap[b.rx / rectWH][(b.y + numy) / rectWH] > tMap2) {
				return true;
			}
			break;
		case 2:
			if (frontMap[b.x / rectWH][b.y / rectWH] > tMap2) {
				return true;
			}
			break;
		case 3:
			if (frontMap[(b.x + 4) / rectWH][b.dy / rectWH] > tMap2) {
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	public boolean bulletTick1(Sprit b, int numy) {
		switch (b.direction) {
		case 0:
		case 1:
		case 3:
			if (frontMap[(b.x + 4) / rectWH][(b.dy + 10) / rectWH] > tMap2) {
				return true;
			}
			break;
		case 2:
			if (frontMap[b.x / rectWH][b.y / rectWH] > tMap2) {
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	public boolean bulletOutList(Sprit b, int width) {
		switch (b.direction) {
		case 0:
			if (b.x + width < mapx) {
				return true;
			}
			break;
		case 1:
			if (b.x > mapx + 640) {
				return true;
			}
			break;
		case 2:
			if (b.dy < mapy) {
				return true;
			}
			break;
		case 3:
			if (b.y > mapy + 360) {
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	public boolean bulletOutList1(Sprit b, int width) {
		return b.x + width < mapx || b.x > mapx + 640 || b.dy < mapy
				|| b.y > mapy + 360 - 20;
	}

	public void magicBulletAI(Sprit m) {
				switch (m.type) {
				case 3:
					if (m.data[0] == 4 && bullet[anum].data[1] < 4) {
						bullet[anum].data[1]++;
						addBullet(hero.direction, hero, 3, 1, 21);
						if (hero.direction == 1) {
							bullet[bullet[anum].data[1]].x = hero.x + 20 + bullet[anum].data[1] * 32;
						} else {
							bullet[bullet[anum].data[1]].x = hero.x - 40 - bullet[anum].data[1] * 32;
						}
					}
					if (m.data[0] == 9) {
						setZD(2);
					}
					break;
				case 6:
				case 11:
					if(m.ai < 2){
						m.data[2]++;
					if (m.data[2] >= mgaction[m.type - 3][0].length) {
						m.data[2] = mgaction[m.type - 3][0].length - 1;
						m.action = 1;
						m.ai = 1;
					}
					}
					if (m.ai >= 1 ) {
						if (m.data[0] >= mgaction[m.type - 3][m.action].length) {
							m.data[0] = 0;
							if(m.ai == 1){
								m.action = 1;
							}else{
								m.y = 10000;
							}
							
						} else {
							m.count = mgaction[m.type - 3][m.action][m.data[0]];
							m.data[0]++;
						}
					}
					break;
				case 7:
					if (m.ai >= 1) {
						if (m.data[0] >= mgaction[m.type - 3][m.action].length) {
							m.data[0] = 0;
							m.action = 1;
						} else {
							m.count = mgaction[m.type - 3][m.action][m.data[0]];
							m.data[0]++;
						}
					}
					break;
				case 9:
					if (m.ai >= 0) {
						if (m.data[0] >= mgaction[m.type - 3][m.action].length) {
							if(m.action == 2){
								m.y = 10000;
							}
							else{
							m.data[0] = 0;
							m.action = 1;
							}
						} else {
							m.count = mgaction[m.type - 3][m.action][m.data[0]];
							m.data[0]++;
						}
					}
					break;
				case 10:
					if (m.ai >= 0) {
						if(m.data[0] >= mgaction[m.type - 3][m.action].length) {
							if(m.action == 0){
							m.y = 10000;
							}
						}else{
							m.count = mgaction[m.type - 3][m.action][m.data[0]];
							m.data[0]++;
						}
					}
					break;
				default:
					break;
				}
				if (m.type != 6 && m.type !=7&& m.type !=9 && m.type !=11) {
					if (m.data[0] >= mgaction[m.type - 3][m.action].length) {
						if(m.type == 5){
							if(m.action == 3){
								if (hero.action < 23) {
									m.data[0] = 0;
									m.data[6] = 0;
									m.y = 10000;
								} else {
									m.data[0] = 0;
								}
							}else if(!isattackm5){
								m.data[0] = 0;
							}else{
									m.data[0] = 0;
									m.data[6] = 0;
									m.y = 10000;
									isattackm5 = false;
							}							
						}else{
							m.action = 0;
							m.data[0] = 0;
							m.y = 10000;
						}
						
					}
					m.count = mgaction[m.type - 3][m.action][m.data[0]];
					m.data[0]++;
				}
			}
	int tempgrade;
	short[] bianTemp;
	int bianNum;
	int bwz;
	int[][] daoju;
	byte[] isjuan;
	byte istempDgx;
	int djNum;
	String[] typeStr;

	int eRan;

	public void deleteBullet(Sprit bullet) {
		switch (bullet.type) {
		case 0:
		case 1:
		case 2: {
			if (bullet.ai < 100) {
				if ((bullet.ai >= 99 || !isFQAttackFw(bullet, 6)) && !isWudi) {
					bulletHeroHurt(bullet);
				}
				if (bulletOutList(bullet, 40)) {
					bullet.y = 10000;
				} else if ((bullet.x / rectWH >= 0 && bullet.rx / rectWH < columns) // 防止跑出地图
						&& bullet.y > 0 && bulletTick(bullet, 0)) {
					if (bullet.ai < 100) {
						bullet.ai = 100;
					}
					if (bullet.direction == 1) {
						bullet.x = bullet.rx / rectWH * rectWH - 18 + 3;
					} else if (bullet.direction == 0) {
						bullet.x = bullet.x / rectWH * rectWH + rectWH - 3;
					} else {
						bullet.y = bullet.y / rectWH * rectWH + rectWH - 3;
					}
				}
			}
			if (bianNum != 0) {
				for (int j = 0; j < bianNum; j++) {
					bwz = bianTemp[j];
					if (bianMap[bwz].show == 1 && bullet.spritTick(bianMap[bwz])) {
						if (bullet.ai < 100) {
							bullet.ai = 100;
						}
						j = 100;
					}
				}
			}
			if (bullet.ai >= 100) {
				bullet.ai++;
				if (bullet.ai > 103) {
					bullet.ai = 0;
					bullet.y = 10000;
				}
			}
		}
			break;
		case 3:
		case 4: {
			magicBulletAI(bullet);
			if (bullet.y == 10000) {
				bullet.lx = 0;
				bullet.rx = 0;
				bullet.dy = 0;
				bullet.uy = 0;
			}
		}
			break;
		case 5: {
			magicBulletAI(bullet);
			initBulletIXY(bullet, 3, 0, 0);
			if (isattackm5) {
				bullet.data[0] = 0;
				bullet.data[6] = 0;
				bullet.y = 10000;
				isattackm5 = false;
				bullet.lx = 0;
				bullet.rx = 0;
				bullet.dy = 0;
				bullet.uy = 0;
			} else {
				if (bullet.data[6] == 1) {
					isbulletwudi = true;
				} else {
					isbulletwudi = false;
				}
			}
		}
			break;
		case 6:
		case 11: {
			magicBulletAI(bullet);
			if (bullet.action == 1) {
				if (bullet.type != 11) {
					if (bullet.data[0] != 0 && !isWudi) {
						bulletHeroHurt(bullet);
					}
					if (bullet.lx <= bullet.data[3]
							&& bullet.rx > bullet.data[3] + 17
							&& bullet.uy <= bullet.data[4]
							&& bullet.dy >= bullet.data[4] - 6) {
						bullet.action = 2;
						bullet.data[0] = 0;
						bullet.ai = 2;
						setZD(2);
						bullet.y = bullet.data[4];
					}
				} else {
					if (!isWudi) {
						bulletHeroHurt(bullet);
					} else if (bulletOutList(bullet, 150)) {
						bullet.action = 2;
						bullet.data[0] = 0;
						bullet.ai = 2;
					}
				}
				if (bullet.y == 10000) {
					bullet.lx = 0;
					bullet.rx = 0;
					bullet.dy = 0;
					bullet.uy = 0;
				}
			}
		}
			break;
		case 7: {
			magicBulletAI(bullet);
			if (bullet.action == 1 && bulletOutList1(bullet, 80)) {
				if (fsjiannum < 5) {
					bullet.data[0] = 0;
					bullet.y = 10000;
				} else {
					Mdata[0] = 2;
					Mdata[2] = 0;
					bullet.data[0] = 0;
					bullet.y = 10000;
					fsjiannum = 0;
				}
			}
			if (bullet.y == 10000) {
				bullet.lx = 0;
				bullet.rx = 0;
				bullet.dy = 0;
				bullet.uy = 0;
			}
		}
			break;
		case 9: {
			if (!isbulletDG) {
				magicBulletAI(bullet);
				if (bullet.action == 1) {
					if (bullet.ai == 1) {
						bullet.x = hero.x;
						bullet.y = hero.y;
						stopfu[bullet.data[6]] = true;
						bullet.data[7]++;
						if (bullet.data[7] > 20) {
							stopfu[bullet.data[6]] = false;
							bullet.action = 2;
							bullet.data[0] = 0;
							bullet.data[7] = 0;
							bullet.data[10] = 0;
						}
					} else if (bullet.ai == 2) {
						bullet.data[3]++;
						if (bullet.data[3] > 5) {
							bullet.action = 2;
							bullet.data[0] = 0;
							bullet.data[3] = 0;
							bullet.data[10] = 0;
							stopfu[bullet.data[6]] = false;
						}
					} else if (bulletOutList(bullet, 80)) {
						bullet.y = 10000;
						stopfu[bullet.data[6]] = false;
						if (bullet.y == 10000) {
							bullet.lx = 0;
							bullet.rx = 0;
							bullet.dy = 0;
							bullet.uy = 0;
						}
					}
				} else if (!isWudi && bullet.action == 2) {
					bulletHeroHurt(bullet);
				}
				if (bullet.action == 2 && bullet.y == 10000) {
					bullet.lx = 0;
					bullet.rx = 0;
					bullet.dy = 0;
					bullet.uy = 0;
				}
			}
		}
			break;
		case 10: {
			magicBulletAI(bullet);
			if (bullet.action == 0 && bullet.ai >= 0
					&& bullet.data[0] > 10 && !isWudi) {
				bulletHeroHurt(bullet);
			}
			if (bullet.action == 0 && bullet.y == 10000) {
				bullet.lx = 0;
				bullet.rx = 0;
				bullet.dy = 0;
				bullet.uy = 0;
			}
		}
			break;
		case 12: {
			if (bullet.ai < 100) {
				if ((bullet.ai >= 99 || !isFQAttackFw(bullet, 6)) && !isWudi) {
					bulletHeroHurt(bullet);
				}
				if (bulletOutList(bullet, 40)) {
					bullet.y = 10000;
				}
			}
			if (bullet.ai >= 100) {
				bullet.ai++;
				if (bullet.ai > 103) {
					bullet.ai = 0;
					bullet.y = 10000;
				}
			}
		}
			break;
		default: {

		}
			break;
		}
	}

	public void adddaoju(Rw hero, int dx, int dy) {
		if (!isBossWar) {
			djNum = 0;
			for (int a = 0; a < daoju.length; a++) {
				if (daoju[a] == null) {
					if (djNum == 0) {
						if (getRandom(100) < 85) {
							eRan = 8;
						} else if (getRandom(100) < 50) {
							eRan = usexl();
						} else {
							eRan = usexl() + 3;
						}
						initDownDaoju(a, dx, dy, 0);
					} else if (djNum == 1) {
						if (getRandom(100) < 50) {
							eRan = 8;
						} else if (getRandom(100) < loseyu()) {
							eRan = 6;
						} else {
							eRan = 7;
						}
						initDownDaoju(a, dx, dy, 0);
					} else {
						if (hero.strong > 0) {
							if (djwqid[mission].length == 1) {
								if (getRandom(100) < reslose(
										djgwqrenct[djwqid[mission][0]], 14)) {
									eRan = djwqid[mission][0] + 152;
								} else {
									eRan = 8;
								}
							} else {
								eRan = 8;
							}
							initDownDaoju(a, dx, dy, 1);
						} else {
							if (djgxid[mission].length == 1) {
								if (getRandom(100) < reslose(
										djgxprenct[djgxid[mission][0]], 16)) {
									if (!searchMydaoju(
											djgxid[mission][0] + 88, 1, myGuax) && isjuan[djgxid[mission][0] + 88]==0
											&& istempDgx==-1) {
										eRan = djgxid[mission][0] + 88;
										istempDgx=0;
									} else {
										eRan = 8;
									}
								} else {
									eRan = 8;
								}
							} else {
								eRan = 8;
							}
							initDownDaoju(a, dx, dy, 0);
						}
					}
					djNum++;
					if (djNum >= 3) {
						a = 1000;
					}
				}
			}
		} else {
			djNum = 0;
			for (int a = 0; a < daoju.length; a++) {
				if (daoju[a] == null) {
					if (djNum == 0) {
						if (djwqid[mission].length == 1) {
							if (getRandom(100) < reslose(
									djgwqrenct[djwqid[mission][0]], 14)) {
								eRan = djwqid[mission][0] + 152;
							} else {
								eRan = 8;
							}
						} else {
							eRan = 8;
						}
						initDownDaoju(a, dx, dy, 2);
					} else if (djNum == 1) {
						if (djwqid[mission].length == 2) {
							if (getRandom(100) < reslose(
									djgwqrenct[djwqid[mission][1]], 14)) {
								eRan = djwqid[mission][1] + 152;
							} else {
								eRan = 8;
							}
						} else {
							eRan = 8;
						}
						initDownDaoju(a, dx, dy, 2);
					} else if (djNum == 2) {
						if (djgxid[mission].length >= 2) {
							if (getRandom(100) < reslose(
									djgxprenct[djgxid[mission][0]], 16)) {
								if (!searchMydaoju(djgxid[mission][0] + 88, 1, myGuax) && isjuan[djgxid[mission][0] + 88]==0) {
									eRan = djgxid[mission][0] + 88;
								}else{
									eRan = 8;
								}
							} else {
								eRan = 8;
							}
						} else {
							eRan = 8;
						}
						initDownDaoju(a, dx, dy, 2);
					} else if (djNum == 3) {
						if (djgxid[mission].length >= 2) {
							if (getRandom(100) < reslose(
									djgxprenct[djgxid[mission][1]], 16)) {
								if (!searchMydaoju(djgxid[mission][1] + 88, 1, myGuax) && isjuan[djgxid[mission][1] + 88]==0) {
									eRan = djgxid[mission][1] + 88;
								}else{
									eRan = 8;
								}
							} else {
								eRan = 8;
							}
						} else {
							eRan = 8;
						}
						initDownDaoju(a, dx, dy, 2);
					} else if (djNum == 4) {
						if (getRandom(100) < reslose(100, 15)&& juanzhou[mission].length>0) {
							if (!searchMydaoju(juanzhou[mission][0] + 9, 1, myDaoju) && isjuan[juanzhou[mission][0] + 9]==0) { //没有在我的道具里
								eRan = juanzhou[mission][0] + 9;
							}else{
								eRan = 8;
							}
						} else {
							eRan = 8;
						}
						initDownDaoju(a, dx, dy, 2);
					}

					djNum++;
					if (djNum >= 5) {
						a = 1000;
					}
				}
			}
		}
	}

	public int usexl() {
		int a = 0;
		if (mission <= 12) {
			a = 0;
		} else if (mission >= 13 && mission <= 26) {
			a = 1;
		} else if (mission >= 27 && mission <= 40) {
			a = 2;
		}
		return a;
	}

	public void initDownDaoju(int a, int dx, int dy, int type) {
		daoju[a] = new int[12];
		daoju[a][0] = eRan;
		if (!isBossWar) {
			daoju[a][1] = dx + djNum * 18 + getRandom(6) - 8;
			daoju[a][2] = dy;
		} else {
			daoju[a][1] = mapx + 20 + a * (128 - rectWH);
			daoju[a][2] = 60;
		}
		daoju[a][3] = 1;
		daoju[a][10] = type;
		daoju[a][11] = 1;
	}

	public void sjway(int game_num79, int sjType) {
		int keynum = 0;
		if (game_num79 >= 9 && game_num79 <= 18) {
			keynum = usejuanzhou(game_num79, jianjigrade[1], 9, 18, sjType);
			if (tempgrade != -1) {
				jianjigrade[1] = keynum;
				if (!isTishi) {
					uiLogic.initTistr(uiLogic.magicname[3] + typeStr[sjType]
							+ (game_num79 - 9 + 1) + "级", 1);
				}
			} else {
				if (!isTishi) {
					uiLogic.initTistr("技能等级不够，无法升级", 1);
				}
			}
		}
		if (game_num79 >= 19 && game_num79 <= 28) {
			if (game_num79 >= 19 && game_num79 <= 28) {
				keynum = usejuanzhou(game_num79, jianjigrade[0], 19, 28, sjType);
				if (tempgrade != -1) {
					jianjigrade[0] = keynum;
					if (!isTishi) {
						uiLogic.initTistr(uiLogic.magicname[7]
								+ typeStr[sjType] + (game_num79 - 19 + 1) + "级",
								1);
					}
				} else {
					if (!isTishi) {
						uiLogic.initTistr("技能等级不够，无法升级", 1);
					}
				}
			}
		}
		if (game_num79 >= 29 && game_num79 <= 38) {
			keynum = usejuanzhou(game_num79, myMagic[0][4], 29, 38, sjType);
			if (tempgrade != -1) {
				myMagic[0][4] = keynum;
				if (!isTishi) {
					uiLogic.initTistr(uiLogic.magicname[0] + typeStr[sjType]
							+ (game_num79 - 29 + 1) + "级", 1);
				}
			} else {
				if (!isTishi) {
					uiLogic.initTistr("技能等级不够，无法升级", 1);
				}
			}
		}
		if (game_num79 >= 39 && game_num79 <= 48) {
			keynum = usejuanzhou(game_num79, myMagic[1][4], 39, 48, sjType);
			if (tempgrade != -1) {
				myMagic[1][4] = keynum;
				if (!isTishi) {
					uiLogic.initTistr(uiLogic.magicname[1] + typeStr[sjType]
							+ (game_num79 - 39 + 1) + "级", 1);
				}
			} else {
				if (!isTishi) {
					if (sms.rate[3] == 0) {
						uiLogic.initTistr2("秘术“风卷残云”", "轻松扫除一起敌人！",
								"短信商城火热销售！");
					} else {
						uiLogic.initTistr("技能等级不够，无法升级", 1);
					}
				}
			}
		}
		if (game_num79 == 49) {
			initmymagic(2, -1, 1, -1, 1);
			if (!isTishi) {
				uiLogic.initTistr("领悟新技能" + uiLogic.magicname[2], 1);
			}
			pressNum79(2, 1, 1);
		} else if (game_num79 >= 49 && game_num79 <= 58) {
			keynum = usejuanzhou(game_num79, myMagic[2][4], 49, 58, sjType);
			if (tempgrade != -1) {
				myMagic[2][4] = keynum;
				if (!isTishi) {
					uiLogic.initTistr(uiLogic.magicname[2] + typeStr[sjType]
							+ (game_num79 - 49 + 1) + "级", 1);
				}
			} else {
				if (!isTishi) {
					uiLogic.initTistr("技能等级不够，无法升级", 1);
				}
			}
		}
		if (game_num79 == 59) {
			initmymagic(4, -1, 1, -1, 1);
			if (!isTishi) {
				uiLogic.initTistr3("领悟新技能" + uiLogic.magicname[4],
						"进入装备法术教学", 2);
			}
			pressNum79(4, 1, 1);
			dh.teachMagic = 0;
		} else if (game_num79 >= 59 && game_num79 <= 68) {
			keynum = usejuanzhou(game_num79, myMagic[4][4], 59, 68, sjType);
			if (tempgrade != -1) {
				myMagic[4][4] = keynum;
				if (!isTishi) {
					uiLogic.initTistr(uiLogic.magicname[4] + typeStr[sjType]
							+ (game_num79 - 59 + 1) + "级", 1);
				}
			} else {
				if (!isTishi) {
					uiLogic.initTistr("技能等级不够，无法升级", 1);
				}
			}
		}
		if (game_num79 == 69) {
			initmymagic(5, -1, 1, -1, 1);
			if (!isTishi) {
				uiLogic.initTistr("领悟新技能" + uiLogic.magicname[5], 1);
			}
			pressNum79(5, 1, 1);
		} else if (game_num79 >= 69 && game_num79 <= 78) {
			keynum = usejuanzhou(game_num79, myMagic[5][4], 69, 78, sjType);
			if (tempgrade != -1) {
				myMagic[5][4] = keynum;
				if (!isTishi) {
					uiLogic.initTistr(uiLogic.magicname[5] + typeStr[sjType]
							+ (game_num79 - 69 + 1) + "级", 1);
				}
			} else {
				if (!isTishi) {
					uiLogic.initTistr("技能等级不够，无法升级", 1);
				}
			}
		}
		if (game_num79 == 79) {
			initmymagic(6, -1, 1, -1, 1);
			if (!isTishi) {
				uiLogic.initTistr("领悟新技能" + uiLogic.magicname[6], 1);
			}
			pressNum79(6, 1, 1);
		} else if (game_num79 >= 79 && game_num79 <= 88) {
			keynum = usejuanzhou(game_num79, myMagic[6][4], 79, 88, sjType);
			if (tempgrade != -1) {
				myMagic[6][4] = keynum;
				if (!isTishi) {
					uiLogic.initTistr(uiLogic.magicname[6] + typeStr[sjType]
							+ (game_num79 - 79 + 1) + "级", 1);
				}
			} else {
				if (!isTishi) {
					uiLogic.initTistr("技能等级不够，无法升级", 1);
				}
			}
		}
		if (game_num79 == 29 || game_num79 == 49 || game_num79 == 59
				|| game_num79 == 69 || game_num79 == 79) {
			isjuan[game_num79] = 2;
		} else {
			if (tempgrade != -1) {
				if (sjType == 0) {
					isjuan[game_num79] = 1;
				} else {
					isjuan[game_num79] = 2;
				}
			}
		}
		setjianj(herowqType);
		magicAAttack(magicType);
	}

	public int usejuanzhou(int max, int dqtemp, int minType, int maxType, int sjType) { // 卷轴类型，当前等级，最小范围，最大范围
		tempgrade = -1;
		if (max >= minType && max <= maxType && dqtemp < 10) {
			if ((max - minType + 1) - dqtemp == 1) {
				if (sjType == 1) {
					dqtemp++;
				}
				tempgrade = 0;
			} else {
				if (sjType == 1) {
					dqtemp = (max - minType + 1) - 1;
					tempgrade = -1;
				} else {
					tempgrade = 0;
				}
			}
		}
		return dqtemp;
	}
    int dType;
    int dx;

    int mydaojutemp;
    int myDaoJuSuccess;
    int tempMission;
    int moneyNum;

    public void daojuTick() {
        if (isSlowDH) {
            return;
        }
        // //////////////////////////道具运行////////////////////////////////////////

        for (int i = 0; i < daoju.length; i++) {
            if (daoju[i] == null) {
                continue;
            }
            dType = daoju[i][0];
            if (dType > 201 && dType != 203) {
                continue;
            }
            dx = daoju[i][1] + 9;

            if (dx > 0 && dx / rectWH < columns
                    && frontMap[dx / rectWH][daoju[i][2] / rectWH] == -1) {
                if (daoju[i][5] < 4) {
                    daoju[i][5] += 1;
                }
                // 下落速度
                daoju[i][2] += daoju[i][5] * 5;

                for (int m = (daoju[i][2] - daoju[i][5] * 5) / rectWH; m <= daoju[i][2]
                        / rectWH; m++) {
                    if (m >= 0 && m < rows) {
                        if (frontMap[dx / rectWH][m] >= 0) {
                            daoju[i][2] = m * rectWH;
                            m = 1000;
                        }
                    }
                }

            }
            daoju[i][11]++;
            if (daoju[i][11] > 3) {
                daoju[i][11] = 0;
            }
            // 砍中或是碰到自机
            if (daoju[i][6] == 0) {
                //判断角色与道具碰撞
                if (hero.lx < daoju[i][1] + 19 && hero.rx > daoju[i][1] &&
                        hero.uy < daoju[i][2] && hero.dy > daoju[i][2] - 18) {
                    if (dType < 201) {

                        if (dType < 201) {
                            if (dType == 8) {      //钱币
                                getMoney(daoju[i][10]);
                            } else {
                                if (dType <= 5) {

                                    addMydaoju(daoju[i][0], xllimit, myDaoju);
                                } else if (dType == 6 || dType == 7) {

                                    addMydaoju(daoju[i][0], 99, myDaoju);
                                } else if (dType >= 153 && dType <= 200) {
                                    addMydaoju(daoju[i][0], 1, myWuqi);
                                } else if (dType >= 89 && dType <= 152) {
                                    addMydaoju(daoju[i][0], 1, myGuax);
                                } else {
                                    sjway(dType, 0);
                                }
                                if ((dType <= 9 || dType >= 88) && myDaoJuSuccess != 0) {
                                    getinitTishi(daoju[i][0]);
                                }
                            }
                        }
                        if (myDaoJuSuccess != 0 || dType == 8) {
                            daoju[i][6] = 1;

                        }
                    } else if (dType == 203) {

                        sms.smswqtype = daoju[i][9];
                        if (mission + 1 == sms.smswqdata[0][daoju[i][9]]) {
                            if (uiLogic.size == 20) {
                                if (!isTishi) {
                                    uiLogic.initTistr("包裹已满请及时清理", 1);
                                }


                            } else {
                                sms.setSms(6);
                            }

                        }
                        daoju[i][6] = 1;
                    } else {        //箱子


                        if (daoju[i][9] == 0) {
                            eRan = boxDaojuList[(getRandom(3))];
                            if (eRan != -1) {
                                if (!isTiao) {

                                    if (eRan == 6
                                            || eRan == 7) {
                                        addMydaoju(eRan, 99, myDaoju);
                                        if (myDaoJuSuccess != 0) {
                                            getinitTishi(eRan);
                                        }
                                    } else {
                                        getMoney(daoju[i][10]);
                                        daoju[i][6] = 1;
                                    }
                                } else {
                                    daoju[i][6] = 1;
                                }
                            }
                        } else if (daoju[i][9] == 8) {
                            eRan = (juanzhou[mission][0] + 9);
                            if (isjuan[eRan] != 0) {
                                getMoney(daoju[i][10]);
                                daoju[i][6] = 1;
                            } else {
                                if (eRan != -1) {
                                    sjway(eRan, 0);
                                }
                            }

                        } else if (daoju[i][9] == 9) {
                            eRan = (juanzhou[mission][1] + 9);
                            if (isjuan[eRan] != 0) {
                                getMoney(daoju[i][10]);
                                daoju[i][6] = 1;
                            } else {
                                if (eRan != -1) {
                                    sjway(eRan, 0);
                                }
                            }
                        } else if (daoju[i][9] == 101) {
                            if (yc.thingFList[yc.fThingId][5] != 0) {
                                addMydaoju(yc.thingFList[yc.fThingId][6], 1, myDaoju);
                                if (myDaoJuSuccess != 0) {
                                    getinitTishi(yc.thingFList[yc.fThingId][6]);
                                }
                            }
                            yc.isGetDaoju = 1;
                            daoju[i][6] = 1;
                        }

                        if (myDaoJuSuccess != 0||dType == 8) {
                            daoju[i][6] = 1;
                        }
                    }
                }

                if (dType < 200 && mission+1 != 40) {//道具自动销毁
                    daoju[i][4]++;
                    if (daoju[i][4] > 120) {
                        daoju[i][3]++;
                    }
                    if (daoju[i][3] >= 8) {
                        daoju[i] = null;
                    }
                }
            } else {//吃了道具，没了
                if (daoju[i] != null) {
                    daoju[i][6]++;
                    if (dType == 203) {
                        if (sms.rate[daoju[i][9] + 6] != 1) {
                            if (daoju[i][6] > 35) {
                                daoju[i][11] = 0;
                                daoju[i][6] = 0;
                            }
                        } else {
                            if (daoju[i][6] > 3) {
                                daoju[i][11] = 0;
                                daoju[i] = null;
                            }
                        }
                    } else {
                        if (daoju[i][6] > 3) {
                            daoju[i][11] = 0;
                            daoju[i] = null;
                        }
                    }
                }

            }
        }
        // ////////////////////////道具得到后的提示窗运行////////////////////////////////////////
        for (int i = 0; i < 3; i++) {
            if (daojuStr[i] != null) {
                if (!isTalk) {
                    daojuNum[i]++;
                    if (daojuNum[i] >= 33) {
                        daojuNum[i] = 0;
                        daojuStr[i] = null;
                    }
                }
            }
        }
    }

    //判断能否放入道具：2 可叠加到已有格，1 有空格，0 已满
    public int isAddMyDaoju(int myType, int myNum, int[][] myshuzu) {
        daojuPoint = -1;
        int size = 20;
        if (myType >= 89 && myType <= 152) {//卦象有 64 格
            size = 64;

        }
        for (int i = 0; i < size; i++) {
            if (myshuzu[i][0] == 0) {
                //找到一个空位置，就将它存入变量daojuPoint
                if (daojuPoint == -1) {
                    daojuPoint = i;
                }
            } else {
                if (myshuzu[i][1] == myType && myshuzu[i][2] < myNum) {
                    daojuPoint = i;
                    return 2;
                }
            }

        }

        if (daojuPoint == -1) {
            return 0;
        } else {

            return 1;
        }

    }
    //判断包裹中是否有空位
    public boolean isEmpty(int[][] mybaoguo){
        for (int i = 0; i < 20; i++) {
            if(mybaoguo[i][1]>=8&&mybaoguo[i][1]<=152){
                mybaoguo[i][0]=0;
            }
            if(mybaoguo[i][0]<=0){
                return true;
            }
        }
        return false;
    }
    public int Emptynum(int[][] mydaoju){
        int num = 0;
        for (int i = 0; i < 20; i++) {
            if(mydaoju[i][0]<=0){
                num++;
            }
        }
        return num;
    }
    /**
     * 叠加道具
     */
    public int isAddMyDaoju1(int myType, int myNum, int[][] myshuzu, int shu){
        daojuPoint = -1;
        for (int i = 0; i < 20; i++) {
            if(myshuzu[i][1]>=8&&myshuzu[i][1]<=152){
                myshuzu[i][0]=0;
            }
            if (myshuzu[i][0] == 0) {
                if (daojuPoint == -1) {
                    daojuPoint = i;
                }
            } else {//道具位置不为0
                if (myshuzu[i][1] == myType && myshuzu[i][2] < myNum) {
                    daojuPoint = i;
                    return 2;
                }
            }
        }
        if (daojuPoint == -1) {
            return 0;
        } else {
            return 1;
        }
    }

    public void addMydaoju(int myType, int myNum, int[][] myshuzu) {

        myDaoJuSuccess = 1;
        mydaojutemp = isAddMyDaoju(myType, myNum, myshuzu);
        if (mydaojutemp == 2) {
            myshuzu[daojuPoint][2]++;
        } else if (mydaojutemp == 1) {
            myshuzu[daojuPoint][2]++;
            myshuzu[daojuPoint][0] = 1;
            myshuzu[daojuPoint][1] = myType;

            myshuzu[daojuPoint][3] = daojuPoint;
        } else {
            myDaoJuSuccess = 0;
            if (myType <= 88) {
                if (!isTishi) {
                    uiLogic.initTistr("道具包裹已满", 1);
                }
            } else if (myType < 89 || myType > 152) {
                if (!isTishi) {
                    uiLogic.initTistr("包裹已满请及时整理", 1);
                }
            }

        }
        // 记录已获得过该道具
        if (mydaojutemp == 1 && myType >= 9 && myType <= 152) {
            isjuan[myType] = 1;
        }

        if (myType >= 153 && myType <= 200 && mydaojutemp == 1) {

            getweapon1(myWuqi[daojuPoint][3], myWuqi[daojuPoint][1], false, 0);
            if (myType >= 153) {
                count[7] = 0;
                isNumCj(11, 15);
            }
            if (mission+1 == 72) {
                if (!isTishi) {
                    uiLogic.initTistr("辰良捡起武器", 1);
                }
            } else {
                if (!isTishi) {
                    uiLogic.initTistr3("获得新武器", "请及时装备", 2);
                }
            }
        }
        if (myType >= 89 && myType <= 152 && mydaojutemp == 1) {
            if (mission+1 == 72) {
                if (!isTishi) {
                    uiLogic.initTistr("辰良捡起卦象", 1);
                }
            } else {
                if (!isTishi) {
                    uiLogic.initTistr3("获得新卦象", "请及时镶嵌", 2);
                }
            }
        }
    }

    public void addMydaoju1(int myType, int myNum, int[][] myshuzu, int shu){
        myDaoJuSuccess = 1;
        mydaojutemp = isAddMyDaoju1(myType,myNum,myshuzu,shu);
        if (mydaojutemp == 2) {
            if (myshuzu[daojuPoint][2] + shu >= myNum) {
                int tempDshuA = myNum - myshuzu[daojuPoint][2];
                int tempDshuB = shu - tempDshuA;
                int tempDshuC = myshuzu[daojuPoint][1];
                myshuzu[daojuPoint][2] += tempDshuA;
                if(tempDshuB>0){
                    addMydaoju1(tempDshuC, xllimit, myDaoju, tempDshuB);
                }
            }else{
                myshuzu[daojuPoint][2] += shu;
            }
        }else if(mydaojutemp == 1){
            myshuzu[daojuPoint][2] += shu;
            myshuzu[daojuPoint][0] = 1;
            myshuzu[daojuPoint][1] = myType;
            myshuzu[daojuPoint][3] = daojuPoint;
        }else{
            myDaoJuSuccess = 0;
            if (myType <= 88) {
                if (!isTishi) {
                    uiLogic.initTistr("道具包裹已满", 1);
                }
            } else if (myType < 89 || myType > 152) {
                if (!isTishi) {
                    uiLogic.initTistr("包裹已满请及时整理", 1);
                }
            }

        }

        if (myType >= 153 && myType <= 200 && mydaojutemp == 1) {

            getweapon1(myWuqi[daojuPoint][3], myWuqi[daojuPoint][1], false, 0);
            if (myType >= 153) {
                count[7] = 0;
                isNumCj(11, 15);
            }
        }
    }
    //删除道具
    public void deleteMydaoju(int myPoint, int[][] myshuzu) {
        System.out.println("myPoint:" + myPoint);
        myshuzu[myPoint][2] = 0;
        myshuzu[myPoint][0] = 0;
    }

    //搜索道具找到道具位置
    public boolean searchMydaoju(int myType, int myNum, int[][] myshuzu) {
        daojuPoint = -1;
        int size = 20;
        if (myType >= 89 && myType <= 152) {
            size = 64;
        }
        for (int i = 0; i < size; i++) {
            if (myshuzu[i][0] == 1 && myshuzu[i][1] == myType
                    && myshuzu[i][2] >= myNum) {
                daojuPoint = i;
                return true;
            }
        }
        return false;
    }

    public int searchMydaoju2(int myType, int myNum, int[][] myshuzu)
    {
        daojuPoint = -1;
        int size = 20;
        if (myType >= 89 && myType <= 152) {
            size = 64;
        }
        for (int i = 0; i < size; i++) {
            if (myshuzu[i][0] == 1 && myshuzu[i][1] == myType
                    && myshuzu[i][2] >= myNum) {
                daojuPoint = i;
                break;
            }
        }
        return daojuPoint;
    }

    /**
     * Also requires slot index [3] to equal point; only the first 20 slots are searched.
     */
    public boolean searchMydaoju1(int myType, int myNum, int point,
                                  int[][] myshuzu) {
        daojuPoint = -1;
        for (int i = 0; i < 20; i++) {
            if (myshuzu[i][0] == 1 && myshuzu[i][1] == myType
                    && myshuzu[i][2] >= myNum && myshuzu[i][3] == point) {
                daojuPoint = i;
                return true;
            }
        }
        return false;
    }

    public int getxueshu(int types) {
        int total = 0;
        for (int i = 0; i < 20; i++) {
            if (myDaoju[i][0] == 1 && myDaoju[i][1] == types) {
                total += myDaoju[i][2];
            }
        }
        return total;
    }

    public boolean searchMydaoju1(int myNum) {
        daojuPoint = -1;
        mydaojutemp = 0;
        for (int i = 0; i < 20; i++) {
            if (myDaoju[i][0] == 1) {
                if (myDaoju[i][1] == myNum + 2) {
                    daojuPoint = i;
                    mydaojutemp = 2;

                    return true;
                }
                if (myDaoju[i][1] == myNum + 1) {
                    daojuPoint = i;
                    mydaojutemp = 1;

                } else if (mydaojutemp != 1) {
                    if (myDaoju[i][1] == myNum + 0 && daojuPoint == -1) {

                        daojuPoint = i;
                        mydaojutemp = 0;
                    }
                }
            }
        }
        if (daojuPoint == -1) {
            return false;
        }
        return true;
    }

    /* 搜到道具后，回传该种道具的总持有量 */
    public int getyyshu(int type) {
        int total = 0;
        if (searchMydaojuZ(type)) {
            total = getxueshu(myDaoju[daojuPoint][1]);
        }
        return total;
    }

    /* 搜索道具 */
    public boolean searchMydaojuZ(int mytype) {

        daojuPoint = -1;
        mydaojutemp = 0;
        for (int i = 0; i < 20; i++) {
            if (myDaoju[i][0] == 1) {
                if (mydaojutemp != 1) {
                    if (myDaoju[i][1] == mytype && daojuPoint == -1) {
                        daojuPoint = i;
                        mydaojutemp = 0;

                    }
                }
            }
        }
        if (daojuPoint != -1) {

            return true;
        }
        return false;
    }



    //使用道具
    public void useMyDaoju(int myPoint, int myNum, int[][] myshuzu) {
        myshuzu[myPoint][2] -= myNum;
        if (myshuzu[myPoint][2] <= 0) {// 数量不大于0的时候，销毁道具
            myshuzu[myPoint][0] = 0;
            myshuzu[myPoint][2] = 0;
        }
    }

    public void useMyDaoju1(int myType, int myNum, int[][] myshuzu, int shu) {
        myDaoJuSuccess = 1;
        mydaojutemp = isUseMyDaoju(myType, myNum, myshuzu);
        if (mydaojutemp == 2) {
            if (myshuzu[daojuPoint][2] <= shu) {
                int tempDshuA = myshuzu[daojuPoint][2];
                int tempDshuB = shu - tempDshuA;
                int tempDshuC = myshuzu[daojuPoint][1];
                myshuzu[daojuPoint][2] -= tempDshuA;
                if (myshuzu[daojuPoint][2] <= 0) {
                    myshuzu[daojuPoint][0] = 0;
                    myshuzu[daojuPoint][2] = 0;
                }
                if (tempDshuB != 0) {
                    useMyDaoju1(tempDshuC, 99, myshuzu, tempDshuB);
                }
            } else {
                myshuzu[daojuPoint][2] -= shu;
                if (myshuzu[daojuPoint][2] <= 0) {
                    myshuzu[daojuPoint][0] = 0;
                    myshuzu[daojuPoint][2] = 0;
                }
            }

        } else if (mydaojutemp == 1) {
            myshuzu[daojuPoint][2] -= shu;
            if (myshuzu[daojuPoint][2] <= 0) {
                myshuzu[daojuPoint][0] = 0;
                myshuzu[daojuPoint][2] = 0;
            }
        } else {
            myDaoJuSuccess = 0;
        }
    }

    /**
     * Scans myshuzu from slot 19 down. It returns 2 at a stack below myNum, otherwise 1 with the
     * highest-index slot of the type, or 0 when none exists.
     */
    public int isUseMyDaoju(int myType, int myNum, int[][] myshuzu) {
        daojuPoint = -1;
        for (int i = 19; i >= 0; i--) {
            if (myshuzu[i][0] == 1) {

                if (myshuzu[i][1] == myType && daojuPoint == -1) {

                    daojuPoint = i;

                }
                if (myshuzu[i][1] == myType && myshuzu[i][2] < myNum) {
                    daojuPoint = i;

                    return 2;
                }

            }

        }
        if (daojuPoint == -1) {
            return 0;
        } else {

            return 1;
        }

    }


    public void getinitTishi(int num) {

        if (dType >= 89 && dType <= 152) {
            daojuStr[tishiNum] = "获得" + uiLogic.gxsmstr[num - 89];
        } else {
            daojuStr[tishiNum] = "获得" + uiLogic.dName[num];
        }

        tishiNum++;
        if (tishiNum >= 3) {
            tishiNum = 0;
        }

    }

    public void getMoney(int type) {
        if(type == 1){
            moneyNum = (mission * 15 + 10) * 2 + getRandom(5);
        }else if(type == 2){
            moneyNum = (mission * 15 + 10) * 4 + getRandom(5);
        }else{
            moneyNum = mission * 15 + 10 + getRandom(5);
        }
        moneyNum += moneyNum * addShu[9] * addMultiple /100;

        moneyNum = moneyNum / 40 * 3;
        if (moneyNum <= 0) {
            moneyNum = 1;
        }
        money += moneyNum;
        moneyMax();
        initGetStr("铜币" + moneyNum);
    }


    /**
     * 过关
     */
    public void passing() {

        if (hero.action < 21) {
            yc.endTiao();
        }
        if (!isPassMission && !isJump) {
            if (daoju != null) {
                for (int i = 0; i < daoju.length; i++) {
                    if (daoju[i] == null) {
                        continue;
                    }
                    if (daoju[i][0] == 202) {
                        if ((daoju[i][5] == 1 && hero.direction == 1)
                                || daoju[i][5] == 0 && hero.direction == 0) {
                            if (hero.rx >= daoju[i][1]
                                    && hero.lx <= daoju[i][1] + 16) {
                                if (hero.y <= daoju[i][2]
                                        && hero.y >= daoju[i][2] - 16) {
                                    isPassMission = true;
                                    isDH = true;
                                    if (daoju[i][7] < 1000) {

                                        tempMission = daoju[i][7] / 10 - 1;
                                        pointNum = daoju[i][7] % 10;
                                        if (mission + 1 < 60) {
                                            if (hero.direction == 1) {
                                                missionDirection = 1;
                                            } else {
                                                missionDirection = 0;
                                            }
                                        }

                                    } else {
                                        tempMission = daoju[i][7] / 100;
                                        pointNum = daoju[i][7] % 100;
                                        if (mission+1 < 60) {
                                            if (hero.direction == 1) {
                                                missionDirection = 1;
                                            } else {
                                                missionDirection = 0;
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }

        }
        if (isPassMission && !isTalk && !isSlowDH) {
            if (!isBossWar && !isTiao) {
                count[51]=1;
                hero.heroMove(4);
                if (hero.direction == 1 && hero.x > right || hero.direction == 0
                        && hero.x + initWidth < 0) {

                    lm(0);
                }
            } else {
                count[33]++;
                if (isBossWar && gameState != 3) {
                    if (count[33] >= 200) {

                        lm(0);
                        if (gameState != 3) {
                        }

                    }

                } else {
                    if (count[33] >= 70) {
                        lm(0);
                        if (gameState != 3) {
                        }

                    }
                }
            }


            uiLogic.passMission = mission;
        }

    }
	// Runs the scene transition counter; when it finishes, decides which mission or map comes next.
	public void lm(int type) {
		count[50] = 1;
		count[25]++;
		if (count[25] * 2 >= 40){
			count[50] = 0;
			count[25] = 0;
			count[51] = 0;
			count[22] = 0;
			count[0] = 0;
			if (type == 0){
				if (mission == 0){
					mission = 69;
					gameState = 2;
				}else if (mission == 6){
					if (saveDh[0] == 0){
						mission = 73;
						gameState = 2;
						saveDh[0] = 1;
					}else if (!isTiao){
						uiLogic.returnLoadMap(1);
					}else{
						mission = yc.thingFList[yc.fThingId][1] - 1;
						yc.thingFList[yc.fThingId][0] = 2;
						gameState = 2;
						yc.cz = 1;
						isTiao = false;
					}
				}else if (mission + 1 == 19){
					if (saveDh[1] == 0){
						mission = 77;
						gameState = 2;
						saveDh[1] = 1;
					}else if (!isTiao){
						uiLogic.returnLoadMap(1);
					}else{
						mission = yc.thingFList[yc.fThingId][1] - 1;
						yc.thingFList[yc.fThingId][0] = 2;
						gameState = 2;
						yc.cz = 1;
						isTiao = false;
					}
				}else if (mission + 1 == 25){
					if (saveDh[2] == 0){
						mission = 78;
						gameState = 2;
						saveDh[2] = 1;
					}else if (!isTiao){
						uiLogic.returnLoadMap(1);
					}else{
						mission = yc.thingFList[yc.fThingId][1] - 1;
						yc.thingFList[yc.fThingId][0] = 2;
						gameState = 2;
						yc.cz = 1;
						isTiao = false;
					}
				}else if (mission + 1 == 31){
					if (saveDh[4] == 0){
						dh.initDH(13);
						saveDh[4] = 1;
						isPassMission = false;
					}else if (!isTiao){
						uiLogic.returnLoadMap(1);
					}else{
						mission = yc.thingFList[yc.fThingId][1] - 1;
						yc.thingFList[yc.fThingId][0] = 2;
						gameState = 2;
						yc.cz = 1;
						isTiao = false;
					}
				}else if (mission + 1 == 13){
					if (saveDh[6] == 0){
						mission = 75;
						saveDh[6] = 1;
						gameState = 2;
					}else if (!isTiao){
						uiLogic.returnLoadMap(1);
					}else{
						mission = yc.thingFList[yc.fThingId][1] - 1;
						yc.thingFList[yc.fThingId][0] = 2;
						gameState = 2;
						yc.cz = 1;
						isTiao = false;
					}
					if (saveDh[7] == 0){
						saveDh[7] = 1;
					}
				}else if (mission + 1 == 40){
					mission = 80;
					gameState = 2;
				}else if (mission + 1 == 70){
					mission = 70;
					gameState = 2;
				}else if (mission + 1 == 71){
					mission = 71;
					gameState = 2;
				}else if (mission + 1 == 81){
					mission = 81;
					gameState = 2;
				}else if (mission + 1 == 80){
					mission = 49;
					gameState = 2;
				}else if (mission + 1 == 2){
					mission = 72;
					gameState = 2;
				}else if (mission + 1 == 72){
					mission = 1;
					gameState = 2;
				}else if (mission + 1 == 73){
					if (sms.rate[0] == 0){
						uiLogic.endTishi();
						sms.setSms(0);
						key = 0;
					}else{
						if (sms.rate[3] == 1){
							initmymagic(1, -1, 1, -1, 1);
						}
						if (sms.rate[4] == 1){
							for (int i = 0; i < sms.jlgxdata.length; i++){
								addMydaoju(sms.jlgxdata[i] + 88, 1, myGuax);
							}
						}
						if (gameState != 35){
							uiLogic.openPoint[0] = 1;
							missionDirection = 0;
							pointNum = -1;
							uiLogic.returnLoadMap(1);
						}
					}
				}else if (mission + 1 == 74){

					uiLogic.openPoint[4] = 1;
					missionDirection = 0;
					pointNum = 3;
					uiLogic.mappoint = pointNum + 1;
					uiLogic.returnLoadMap(1);
				}else if (mission + 1 == 75){
					pointNum = 6;
					uiLogic.mappoint = pointNum;
					uiLogic.returnLoadMap(1);
					uiLogic.mappoint = 7;
				}else if (mission + 1 == 76){
					missionDirection = 0;
					pointNum = 7;
					uiLogic.mappoint = 8;
					uiLogic.returnLoadMap(1);
				}else if (mission + 1 == 16){
					uiLogic.mappoint = 4;
					uiLogic.returnLoadMap(1);
				}else if (mission + 1 == 82){

					map.gameGC();
					save.saveData(1);
					gameState = 16;
					l.initStringy(0);
				}else if (mission + 1 == 79){
					mission = 45;
					gameState = 2;
				}else if (!isTiao){
					if (isYc == 0){
						if (tempMission >= 99){
							inDh();
							uiLogic.returnLoadMap(1);
						}else{
							mission = tempMission;
							inDh();
							gameState = 2;
						}
					}else{
						if (mission + 1 == 50){
							mission = 31;
							inDh();
							gameState = 2;
						}else{
							inDh();
							uiLogic.returnLoadMap(1);
						}
					}
					if (mission + 1 == 44 && saveDh[5] == 0){
						mission = 74;
						saveDh[5] = 1;
						gameState = 2;
					}
				}else{
					mission = yc.thingFList[yc.fThingId][1] - 1;
					yc.thingFList[yc.fThingId][0] = 2;
					gameState = 2;
					yc.cz = 1;
					isTiao = false;
				}
			}else{
				isDH = true;
				count[25] = 20;
				count[50] = 1;
			}
		}
	}
	public String[][] strTalk;
	public int isTalkKey;
	public int talkType;
	short[][] headNameR;
	short[][] headNameP;
	public void inBuy(){
		gameState = 33;
		firstPointerXY(211, 42, 227, 81);
		arrowX = 105;
		arrowY = 92;
		uiLogic.initUI("buysell2.uid");
	}
	public void countTime1(int[] count,int countID,int max){
		count[countID]++;
		if (count[countID] >= max)
			count[countID] = 0;
	}
	int fei = 0;
	public void addCount() {

		countTime1(count, 20, 4);
		if (scj == 1){
			if (count[21] >= 1){
				countTime1(count, 21, txAction[1].length);
			}
			if (count[21] == 0){
				scj = -2;
			}
		}
		if (count[15] > 0){
			count[15]++;
			if (count[15] > 40){
				count[15] = 0;
			}
		}
		if (count[16] > 0){
			count[16]++;
			if (count[16] > 40){
				count[16] = 0;
			}
		}
		if (count[7] > 0){
			count[7]++;
			if (count[7] > 15){
				count[7] = 0;
			}
		}
		countTime1(count, 14, 2);
		countTime1(count, 40, 3);
	}
	public void setCount(){

		if (hero.action == 23 && isstartF == true){
			setMagic(magicType);
			isstartF = false;
		}
	}
	public void setMagic(int Type){
		switch(Type){
		case 1:
			bulletNum = 0;
			addBullet(hero.direction, hero, Type + 3, 0, 0);
			bulletNum = 1;
			addBullet(hero.direction, hero, Type + 3, 0, 0);
			bulletNum = 2;
			addBullet(hero.direction, hero, Type + 3, 0, 0);
			bulletNum = 0;
			break;
		case 0:
			addBullet(hero.direction, hero, Type + 3, 0, 21);
			break;
		case 2:
		{
			if (bSize != 0){
				for (int i = 0; i < bullet.length; i++){
					if (bullet[i].show == 1){
						if (bullet[i].type == 5 && bullet[i].y != 10000){
							bullet[i].y = 10000;
							bullet[i].lx = 0;
							bullet[i].rx = 0;
							bullet[i].dy = 0;
							bullet[i].uy = 0;
							covershu = 0;
							bullet[i].show = 0;
						}
					}
				}
			}
			for (int i = 0; i < 3; i++){
				addBullet(0, hero, Type + 3, 0, 6);
			}
		}
			break;
		case 4:
			if (bSize != 0){
				for (int i = 0; i < bullet.length; i++){
					if (bullet[i].show == 1){
						bullet[i].show = 0;
					}
				}
			}
			bulletNum = 0;
			addBullet(hero.direction, hero, Type + 2, 0, bulletNum + 10);
			bulletNum = 1;
			addBullet(hero.direction, hero, Type + 2, 0, bulletNum + 10);
			bulletNum = 2;
			addBullet(hero.direction, hero, Type + 2, 0, bulletNum + 10);
			bulletNum = 3;
			addBullet(hero.direction, hero, Type + 2, 0, bulletNum + 10);
			bulletNum = 4;
			addBullet(hero.direction, hero, Type + 2, 0, bulletNum + 10);
			bulletNum = 0;
			break;
		case 5:
			initmagicdata(hero);
			break;
		case 6:
		{
			if (enemy != null){
				for (int i = 0; i < enemy.length; i++){
					if (enemy[i].show == 1){
						if (enemy[i].type != -1){
							enemy[i].addSouldata(0);
						}
					}
				}
			}
		}
			break;
		}
	}
	public void buildCount(){
		switch(gameState)
		{
		case 14:
		case 27:
		case 29:
		case 30:
		case 34:
		case 38:
		case 41:
			uiLogic.tishiCount();
			break;
		case 13:
		case 3:
			count[27] = 0;
			if (!isFail){
				if (!isTTishi){
					flowLogic();
					if (gameState == 3){
						dh.dhLogic();
						yc.thingLogic();
					}
					if (!isSlowDH){
						uiLogic.moveNum();
						if (isJian){

							count[48]++;
							if (count[48] >= txAction[2].length){
								count[48] = 6;
							}
						}
						if (istxxian){
							count[39]++;
							if (count[39] >= txAction[3].length){
								count[39] = 0;
								radx = randxian[getRandom(3)];
							}
						}
						if (isTwoJump){
							if (count[3] > -1){
								count[3]++;
								if (count[3] >= txAction[10].length){
									count[3] = -1;
								}
							}
						}
						if (hero.action < 22 && (hero.action != 4 && hero.action != 12)){
							isaddxue();
						}
						if (hero.action == 4 || hero.action == 12 || hero.action == 5){

						}else{
							if (hero.life <= sumHprop[1] / 3)
								addXue(0);
							if (hero.mp <= sumHprop[2] / 3)
								addLan(0);
						}
						setStateAttack(0);
						if (isTWuDi){
							sms.iswdcount++;
							if (sms.iswdcount >= 720){
								isTWuDi = false;
								sms.iswdcount = 0;
							}
						}
						// Actions below 15 clear the queued attack after countTime with 2. Actions
						// 24 and up wait bullettime[magicType] and then move the hero to action
						// 25.
						if (attackNext > 0){
							if (hero.action < 15){
								if (countTime(count, 6, 2)){
									count[6] = 0;
									attackNext = 0;
									isNext = 0;
								}
							}else if (hero.action >= 24){
								if (countTime(count, 6, bullettime[magicType])){
									attackNext = 2;
									count[6] = 0;
									hero.action = 25;
									isJian = false;
									istxxian = false;
									count[48] = 0;
									anum = -1;
									fx = 0;
									fy = 0;
									if (magicType == 4 && dh.teachMagic == 1){
										uiLogic.RsoftRun(2);
										dh.teachStep = 100;
									}
								}
							}
						}
						if (!isTwoJump){
							JUMPY = 20;
						}
						wudi();
						uiLogic.talk(0);
						heroDead();
						hero.rwAction(0);
						if (gameState != 3){

							upGrade();
						}
						addCount();
						setCount();
						jump();
						daojuTick();
						if (isYc == 0)
							lrPTick();
						bianMapLogic();
						if (isTiao){
							totalTick();
						}else{
							if (!isPassMission || isBossWar){

								totalTick();
							}
						}
						addJump();
						magicTXlogic(4);
						moveBullet();
						if (bSize != 0){
							for (int i = 0; i < bullet.length; i++){
								if (bullet[i].show == 1){
									deleteBullet(bullet[i]);
									if (bullet[i].y == 10000){

										bullet[i].lx = 0;
										bullet[i].rx = 0;
										bullet[i].dy = 0;
										bullet[i].uy = 0;
										bullet[i].show = 0;
										covershu = 0;
									}
								}
							}
						}

						if ((hero.action - 15) < 0){
							fei = 0;
						}else{
							if (feiAction[hero.action - 15][1] == -1){
								fei = feiAction[hero.action - 15][0];
							}else{
								if (hero.dnum >= feiAction[hero.action - 15][1]){
									fei = feiAction[hero.action - 15][0];
								}else{
									fei = 0;
								}
							}
						}
						enemyLogic();
						npcLogic();
						bHSize = 0;

						uiLogic.tishiCount();
						isgradeCj();
						XueCG();
						if (isYc >= 1){
							if (!isTalk){
								yc.thingLogic();
							}
							yc.isThing();
							yc.openThing();
						}
						if (sms.passSms > 0){
							if (!isSlowDH && !isTishi){
								sms.passSms = 0;
								sms.setSms(0);
							}
						}
						moveWz();
						passing();
						if (gameState == 13){
							map.screenMove();
							reLife();
						}else{
							map.zD();
						}
					}else{

						if (isSlowDH){
							if (countTime(count, 23, 10)){
								isSlowDH = false;
								if (gameState != 3){
									isDH = false;
								}
							}
							uiLogic.tishiCount();
						}
					}
				}else{
					if ((count[45] >= 3 && !isTTishi) || count[45] >= 6){
						if (cjzd){
							add++;
							if (add >= zdY.length){
								add = 0;
								cjzd = false;
							}
						}
					}
					uiLogic.tishiCount();
				}
			}else{
				uiLogic.tishiCount();

				if (!isTishi){
					hCount[hCount[4] % 4]++;
					if (countTime(hCount, 4, 16)){
						if (!isTiao){
							isFail = false;
							if ((mission + 1) < 3){
								save.deleteSave(0);
								hero.life = sumHprop[1];
								mission = saveMission;
							}else{
								hero.life = sumHprop[1] / 5;
								mission = cunMission;
							}
							count[0] = 0;
							gameState = 2;
						}else{
							mission = yc.thingFList[yc.fThingId][1] - 1;
							gameState = 2;
							yc.cz = 1;
							isTiao = false;
							hero.life = sumHprop[1] / 5;
						}
					}
				}
			}
			initHeroShow();

			break;
		case 45:
			uiLogic.tishiCount();
			break;
		case 4:
			if (typeM == 0){
				count[31]++;
				if (count[31] >= 2){
					count[32]++;
					count[31] = 0;
				}
				if (count[32] >= fmAction[0].length){
					typeM = 1;
					count[32] = 0;
					count[31] = 0;
				}
			}else if (typeM == 1){
				count[31]++;
				if (count[31] >= 2){
					count[32]++;
					count[31] = 0;
				}
				if (count[32] >= fmAction[1].length){
					count[32] = 0;
					tftime = 10;
				}
			}
			if (typeM >= 0){
				fflowerLogic();
			}

			uiLogic.tishiCount();
			break;
		case 17:
			uiLogic.returnMap();
			break;
		case 42:
			uiLogic.tishiCount();
			break;
		case 22:
		case 20:
			returnMenu(0);
			break;
		case 1:
			count[0]++;
			if (count[0] > 30){
				count[0] = 0;
				logo0Img = null;
				isInput = true;
				gameState = 23;
			}
			break;
		case 16:
		{

			if (!isTishi){
				uiLogic.talk(0);
			}
			uiLogic.tishiCount();
		}
			break;
		case 24:
			uiLogic.tishiCount();
			break;
		case 25:
			if (saveTishi == 1){
				uiLogic.initTistr("已存档", 1);
				saveTishi = 0;
			}
			hero.rwAction(0);
			uiLogic.tishiCount();
			uiLogic.smallMapLogic();
			break;
		case 35:
			if (sms.smsType == 6){
				if (money >= sms.wqMoney[sms.smswqtype]){
					uiLogic.smsUi.getUIFromTitle("textbox0").setContent("武器购买中。。。");
					sms.NotifyWMAResult("", "", "", true);
				}else{
					sms.setSms(1);
					sms.selectsmsM = 2;
					key = 0;
					uiLogic.vkey = 0;
					uiLogic.initTistr("对不起，钱不够", 1);
				}
			}
			uiLogic.tishiCount();
			break;
		case 2:
			map.initMission();
			break;
		case 28:
			uiLogic.tishiCount();
			break;
		}
		l.setCountTotal(count);
	}
	int radx;
	public void initThingTalk(int type){
		isTalk = true;

		talkType = type;

		isTalkKey = 0;
		count[42] = endNote;
		strTalk = null;
		headNameR = null;
		headNameP = null;
		if (type == 0){
			strTalk = ArrayReader.readTransplantInfo1("/t/ptalk.txt");
			headNameP = new ArrayReader(AndroidUtil
					.getResourceAsStream("/headname/ptalktx.txt")).readArray2(0);
		}else{
			strTalk = ArrayReader.readTransplantInfo1("/t/" + id + "talk.txt");
			headNameR = new ArrayReader(AndroidUtil
					.getResourceAsStream("/headname/" + id + "talktx.txt"))
					.readArray2(0);
		}
	}
	public void initJqTalk(int name,int num){
		isTalk = true;
		talkType = 1;
		count[42] = num;
		strTalk = null;

		strTalk = ArrayReader.readTransplantInfo1("/t/" + name + "talk.txt");
		headNameR = null;
		headNameR = new ArrayReader(AndroidUtil
				.getResourceAsStream("/headname/" + name + "talktx.txt"))
				.readArray2(0);
	}
	public void npcLogic(){
		if (npc != null){
			for (int i = 0; i < npc.length; i++){
				npc[i].npcAi();
				npc[i].moveSoul(hero);
				npc[i].deletesoul(hero,0);
			}
		}
	}
	public void update() {
		if (isKeyRepeat || isKeyEnabled)

		{
			keyProcess();

			if (gameState != 13)
				uiLogic.initVkey();
			isKeyEnabled = false;
		}
		if (gameState != 13 && isKey2Repeat){
			fKey = 0;
			isKey2Repeat = false;
		}
		if (isKey2Repeat && gameState == 13)
			fKeyProcess();

		buildCount();

		if (gameState != 13){
			uiLogic.loadLogic();
			if (gameState == 26){
				uiLogic.pauseLogic();
				uiLogic.stateUi.update();
			}else if (gameState == 40){
				uiLogic.stateLogic();
			}else if (gameState == 35){
				uiLogic.smsLogic();
			}else if (uiLogic.ui != null){
				if(gameState == 14){
					uiLogic.pauseLogic();
				}else if(gameState == 27){
					uiLogic.wqState();
				}else if (gameState == 42){
					uiLogic.zhouyiLogic();
				}else if (gameState == 34){
					uiLogic.itemLogic();
				}else if (gameState == 41){
					uiLogic.magicLogic();
				}else if (gameState == 45){
					uiLogic.upMagicLogic();
				}else if (gameState == 39){
					uiLogic.cjLogic();
				}else if (gameState == 43){
					uiLogic.rwLogic();
				}else if (gameState == 44){
					uiLogic.stginfoLogic();
				}else if (gameState >= 28 && gameState <= 30){
					uiLogic.buyLogic(id, weapon, shopweap);
				}else{
					uiLogic.musicLogic();
				}
				uiLogic.ui.update();

			}
		}
	}
	public Image logo0Img;
    public int sType;
    short[][] gxprop;// 0是否是属性数据1属性编号2加成数据 3属性编号4加成数据
    String[] magicname;
    int wqindex;
    String[] ranpropname;// 攻击属性名称
    short[][] weapondata;
    String cjLStr;

    short[] cjJl;

    byte[] bt;
    int saveCJ[];
    byte EDeadNum;
    byte EDeadNum1;
    byte[] eType;

    public void drawWeapon() {
        l.clearScreen(0x000000);
        for (int i = 0; i < weapon.length; i++) {
            if (weapon[i].ishave > 0) {
                l.drawString2(0xff0000, "需要等级：" + weapon[i].w_grade + " "
                        + weaptypename[weapon[i].type], 10, 2 * 14, 0);
                l.drawString2(0xffffff, "物攻：" + weapon[i].attack, 10, 3 * 15 + 1,
                        0);
                l.drawString2(0xffffff, "法攻：" + weapon[i].fattack, 4 * 20, 3 * 15 + 1,
                        0);
                l.drawString2(0xffffff, "镶嵌孔：" + weapon[i].weapKnum,
                        3 * 20, 4 * 15 + 4, 0);
                l.drawString2(0xffffff, "附带属性："
                        + weapon[i].weapKnum, 3 * 20, 5 * 15 + 7, 0);
                for (int j = 0; j < weapon[i].weapprop.length; j++) {
                    l.drawString2(0xffffff,
                            "附带属性:" + ranpropname[weapon[i].weapprop[j]] +
                                    "：" +
                                    ranpropdata[weapon[i].weapprop[j]], 3 * 20,
                            10 + 18 * (j + 4), 0);
                }
                i = 10000;
            }
        }
        l.translate(0, 60);
        l.drawString2(0xff0000, "法术名称：" + magicname[magicType], 10,
                2 * 2 * 25, 0);
        l.drawString2(0xffffff, "法术类型：" + magicType, 10, 2 * 2 * 18 + 10, 0);
        l.drawString2(0xffffff, "返回", 8 * 80, 6 * 60, 40);
        l.translate(0, -60);
    }

    public void keyWeapon() {
        if (key == Canvas.KEY_NUM6 || key == GameLogicListener.KEY_RIGHT_ARROW) {
            magicType++;
            if (magicType >= 5) {
                magicType = 5;
            }
        } else if (key == Canvas.KEY_NUM4 ||
                key == GameLogicListener.KEY_LEFT_ARROW) {
            magicType--;
            if (magicType < 0) {
                magicType = 0;
            }
        }
        if (key == GameLogicListener.KEY_SOFTKEY2 || key == Canvas.KEY_NUM5) {
            gameState = 13;
        }
    }

    public void readweapon() {
        // Column 3 is the weapon slot (-1 means empty), column 0 marks a weapon to reload and
        // column 1 is its item id. If several weapons are in hand, the last one sets the current
        // index and type, and tempSelect, which tracks the equipped weapon.
        for (int i = 0; i < myWuqi.length; i++) {
            if (myWuqi[i][3] != -1) {
                if (myWuqi[i][0] == 1) {
                    getweapon1(myWuqi[i][3], myWuqi[i][1],
                            weapon[myWuqi[i][3]].gethands, 1);
                }

                if (weapon[myWuqi[i][3]].gethands) {
                    wqindex = weapon[myWuqi[i][3]].id;
                    herowqType = weapon[myWuqi[i][3]].type;
                    uiLogic.tempSelect = myWuqi[i][3];
                }
            }
        }

    }

    public void getweapon1(int mydaoju3, int mydaoju1, boolean ishand, int type) {
        if (type == 0) {
            // 获得武器
            initweapon(mydaoju3, mydaoju1 - 153, ishand);
            if (ishand) {
                initweapdata(mydaoju3, 0, -1);
            }
        } else {
            // 重新读取武器数据
            Rweapondata(mydaoju3, mydaoju1 - 153);
            if (ishand) {
                initweapdata(mydaoju3, 0, -1);
            }

        }

    }

    public void deleteWeapon(int point) {
        // The slot is emptied as a new game empties it, so every reader finds an unowned weapon.
        weapon[point] = new Weapon();
        weapon[point].Clearinit();
    }

    public void initweapon(int point, int id, boolean ishand) {
        if (weapon[point] == null) {
            return;
        }
        if (weapon[point].ishave != 0) {
            return;
        }
        weapon[point].initData(weapondata[id][2]);// 武器品质初始化
        weapon[point].id = weapondata[id][0] - 1;// 武器id
        weapon[point].type = weapondata[id][1];// 武器类型
        weapon[point].w_grade = weapondata[id][3];// 武器等级
        weapon[point].w_quality = weapondata[id][2];// 武器品质
        weapon[point].attack = weapondata[id][4];// 武器攻击
        weapon[point].fattack = weapondata[id][5];
        weapon[point].ishave = 1;
        weapon[point].gethands = ishand;
        ishave[point] = weapon[point].ishave;
        weapon[point].open_isgrade = 0;
        for (int i = 0; i < weapon[point].weapKnum; i++) {
            weapon[point].weapprop[i] = getRandom(8);
            weapon[point].proponoff[weapon[point].weapprop[i]][i] = -1;
        }
        for (int i = 0; i < weapon[point].weapKnum; i++) {
            weapon[point].setkong[i][0] = -1;
            weapon[point].setkong[i][1] = -1;
            weapon[point].setkong[i][2] = 0;
        }

    }

    public void initweaponshop(int point, int id) {
        if (shopweap[point] == null) {
            return;
        }
        if (shopweap[point].ishave != 0) {
            return;
        }
        shopweap[point].initData(weapondata[id][2]);
        shopweap[point].id = weapondata[id][0];
        shopweap[point].type = weapondata[id][1];
        shopweap[point].w_grade = weapondata[id][3];
        shopweap[point].w_quality = weapondata[id][2];
        shopweap[point].attack = weapondata[id][4];
        shopweap[point].fattack = weapondata[id][5];
        shopweap[point].ishave = 1;
    }

    public void Rweapondata(int point, int id) {
        if (weapon[point].ishave != 1) {
            return;
        }
        weapon[point].initData(weapondata[id][2]);// 武器品质初始化
        weapon[point].id = weapondata[id][0] - 1;// 武器id
        weapon[point].type = weapondata[id][1];// 武器类型
        weapon[point].w_grade = weapondata[id][3];// 武器等级
        weapon[point].w_quality = weapondata[id][2];// 武器品质
        weapon[point].attack = weapondata[id][4];// 武器攻击
        weapon[point].fattack = weapondata[id][5];// 法术武器攻击
    }


    /**
     * 初始化攻击属性装备
     */
    public void initweapdata(int point, int type, int kongselect) {
        if (sumWqPropdata == null) {
            sumWqPropdata = new int[8];
        }
        if (weapon[point].gethands) {
            wqindex = weapon[point].id;
            herowqType = weapon[point].type;
            useWAttack[0] = weapon[point].attack;
            useWAttack[1] = weapon[point].fattack;
            // 武器属性初始化
            for (int i = 0; i < weapon[point].weapprop.length; i++) {
                if (weapon[point].proponoff[weapon[point].weapprop[i]][i] ==
                        1) {
                    sumWqPropdata[weapon[point].weapprop[i]] +=
                            ranpropdata[weapon[point].weapprop[i]];
                }

            }
            for (int i = 0; i < weapon[point].weapKnum; i++) {
                // With kongselect -1, sockets are skipped and only the weapon's base attack and
                // properties are applied.
                if (kongselect != -1) {
                    if (weapon[point].setkong[i][0] == 1) {
                        if (type != 1) {
                            addGxProp(weapon[point].setkong[i][1] - 89);
                        }
                    } else if (weapon[point].setkong[i][0] == -1) {
                        if (type == 1) {
                            if (weapon[point].setkong[i][1] != -1) {
                                deleteGxProp(weapon[point].setkong[i][1] - 89);
                            }
                        }
                    }
                }
            }
        } else {
            // For an unequipped weapon, only the single socket given by kongselect is handled, and
            // only gem row 63 changes the bonuses.
            if (kongselect == -1) {
                return;
            }
            if (weapon[point].setkong[kongselect][0] == 1) {
                if (type != 1) {
                    if (weapon[point].setkong[kongselect][1] - 89 == 63) {
                        addGxProp(weapon[point].setkong[kongselect][1] - 89);
                    }
                }
            } else if (weapon[point].setkong[kongselect][0] == -1) {
                if (type == 1) {
                    if (weapon[point].setkong[kongselect][1] - 89 == 63) {
                        deleteGxProp(weapon[point].setkong[kongselect][1] - 89);
                    }
                }
            }
        }
    }

    public void initGxProp() {
        for (int i = 0; i < addShu.length; i++) {
            addShu[i] = 0;
        }
        for (int i = 0; i < addTech.length; i++) {
            addTech[i] = 0;
        }
        addMultiple = 1;
        for (int i = 0; i < addJi.length; i++) {
            addJi[i] = 0;
        }

    }

    public void addGxProp(int gxid) {
        if (gxprop[gxid][0] == 0) {
            if (gxprop[gxid].length <= 3) {
                addShu[gxprop[gxid][1]] += gxprop[gxid][2];
            } else {
                addShu[gxprop[gxid][1]] += gxprop[gxid][2];
                addShu[gxprop[gxid][3]] += gxprop[gxid][4];
            }
        } else if (gxprop[gxid][0] == 1) {
            addTech[gxprop[gxid][1]] += gxprop[gxid][2];
        } else if (gxprop[gxid][0] == 2) {
            addMultiple = gxprop[gxid][1];
        } else if (gxprop[gxid][0] == 3) {
            addJi[gxprop[gxid][1]] = 1;
        }
    }

    public void deleteGxProp(int gxid) {
        if (gxprop[gxid][0] == 0) {
            if (gxprop[gxid].length <= 3) {
                addShu[gxprop[gxid][1]] = 0;
            } else {
                addShu[gxprop[gxid][1]] = 0;
                addShu[gxprop[gxid][3]] = 0;
            }
        } else if (gxprop[gxid][0] == 1) {
            addTech[gxprop[gxid][1]] = 0;
        } else if (gxprop[gxid][0] == 2) {
            // The multiplier goes back to its neutral 1; the gxprop row keeps its value.
            addMultiple = 1;
        } else if (gxprop[gxid][0] == 3) {
            addJi[gxprop[gxid][1]] = 0;
        }
    }

    public void isaddxue() {
        if (addJi[0] == 1) {
            if (countTime(count, 65, 22)) {
                hero.life += addMultiple * 2;
                if (hero.life > sumHprop[1]) {
                    hero.life = sumHprop[1];
                }
            }
        } else if (addJi[1] == 1) {
            if (countTime(count, 66, 11)) {
                hero.mp += addMultiple * 1;
                if (hero.mp > sumHprop[2]) {
                    hero.mp = sumHprop[2];
                }
            }

        }
    }

    public void isxixue() {
        if (addJi[2] == 1) {
            hero.life += addMultiple * 4;
            if (hero.life > sumHprop[1]) {
                hero.life = sumHprop[1];
            }
        }
        if (addJi[3] == 1) {

            hero.mp += addMultiple * 4;
            if (hero.mp > sumHprop[2]) {
                hero.mp = sumHprop[2];
            }
        }
        if (addJi[18] == 1) {

            sumHprop[3] += addMultiple * 50;
            hero.mp -= addMultiple * 20;
            if (hero.mp < 0) {
                sumHprop[3] -= addMultiple * 50;
                hero.mp = 0;
            }
        }
        if (addJi[15] == 1) {
            sumHprop[3] += addMultiple * 50;
            // Money is spent only while the cost, 10 per multiplier step, remains. Once it falls
            // below the cost the boost is taken back.
            if (money >= addMultiple * 10) {
                money -= addMultiple * 10;
            }
            if (money < addMultiple * 10) {
                sumHprop[3] -= addMultiple * 50;
            }

        }
    }

    public int loseyu() {
        int x = 0;
        int x2 = 0;
        if (addJi[16] == 1) {
            x = -addMultiple * 5;
        }
        if (addJi[17] == 1) {
            x2 = addMultiple * 5;
        }
        return x + x2 + 50;
    }

    public int reslose(int a, int ax) {
        return a + addTech[ax] * addMultiple;
    }

    /**
     * 其他加成
     */
    public void setaddJi(int wac, int wfc, int fac, int ffc) {
        if (addJi[10] == 1) {
            sumHprop[3] = sumHprop[3] + (EDeadNum) / 2;
            sumHprop[5] = sumHprop[5] - EDeadNum * 2;
        } else if (addJi[11] == 1) {
            sumHprop[4] = sumHprop[4] + (EDeadNum1) / 2;
            sumHprop[6] = sumHprop[6] - EDeadNum1 * 2;
        } else if (addJi[12] == 1) {
            sumHprop[3] = sumHprop[3] + (sumHprop[3] * (sumHprop[1] - hero.life)) /
                    sumHprop[1];
            sumHprop[4] = sumHprop[4] + (sumHprop[4] * (sumHprop[1] - hero.life)) /
                    sumHprop[1];
        } else if (addJi[13] == 1) {
            sumHprop[5] = sumHprop[5] + (sumHprop[5] * (sumHprop[1] - hero.life)) /
                    sumHprop[1];
            sumHprop[6] = sumHprop[6] + (sumHprop[6] * (sumHprop[1] - hero.life)) /
                    sumHprop[1];
        }
    }

    public void initmymagic(int i, int temp, int temp1, int temp2, int temp3) {
        myMagic[i][0] = temp1;
        myMagic[i][2] = temp;
        myMagic[i][3] = temp2;
        myMagic[i][4] = temp3;
    }

    public void debugattack() {
        initAbs();
    }

    public void tanTistr(String str, String str2, String str3, String str4) {
        tiStr = null;
        tiStr = new String[4];
        tiStr[0] = str;
        tiStr[1] = str2;
        tiStr[2] = str3;
        tiStr[3] = str4;
        uiLogic.tishiStart(4);
        isTTishi = true;
    }


    public void isBossCJ(int type) {
        for (int i = 0; i < 5; i++) {
            if (saveCJ[i] == 0) {
                if (type == bt[i]) {
                    saveCJ[i] = 1;
                    getCjJl(i);
                }

            }
        }
    }

    /**
     * 成就奖励
     *
     * @param i 成就索引
     */
    public void getCjJl(int i) {
        this.addMydaoju(cjJl[i] + 88, 1, myGuax);
        uiLogic.initTistr2("获得成就：", cj[0][i] + uiLogic.endStr,
                cj[2][i]);
        isTTishi = true;
        isTTishi1 = true;
        addJifen(0);
        winChengjiu(i);
        cjzd = true;
    }

    public void XueCG() {
        if (saveCJ[23] == 0) {
            if (saveCJ[5] >= 100) {
                getCjJl(5);
                saveCJ[23] = 1;
            }

        }
        if (saveCJ[24] == 0) {
            if (saveCJ[6] >= 100) {
                getCjJl(6);
                saveCJ[24] = 1;
            }

        }
        if (saveCJ[25] == 0) {
            if (gameState != 3) {
                if(saveCJ[11]>= 15) {
                    getCjJl(11);
                    saveCJ[25] = 1;
                }
            }

        }
        if (saveCJ[26] == 0) {
            if (gameState != 3) {
                if(saveCJ[10]>= 50) {
                    getCjJl(10);
                    saveCJ[26] = 1;
                }

            }
        }
    }

    public void isXueCj(int i) {
        if (saveCJ[i] < 100) {
            saveCJ[i]++;
            initCjStr(i, saveCJ[i]);
        }
    }

    public void isgradeCj() {
        if (saveCJ[7] == 0) {
            if (jianjigrade[1] >= 5) {
                saveCJ[7] = 1;
                getCjJl(7);
            }
        }
        if (saveCJ[8] == 0) {
            if (jianjigrade[0] >= 5) {
                saveCJ[8] = 1;
                getCjJl(8);
            }
        }
    }

    public void isECj() {
        if (saveCJ[9] < 999) {
            saveCJ[9]++;
            if (saveCJ[9] >= 999) {
                getCjJl(9);
            }
            initCjStr(9, saveCJ[9]);
        }
    }

    public void isNumCj(int i, int maxNum) {
        if (saveCJ[i] < maxNum) {
            saveCJ[i]++;
            if (i != 10 && i != 11 && saveCJ[i] >= maxNum) {
                getCjJl(i);
            }
            initCjStr(i, saveCJ[i]);
        }
    }

    public void magicCj(int magicType) {
        switch (magicType) {
            case 0:
                isNumCj(14, 50);
                break;
            case 1:
                isNumCj(15, 50);
                break;
            case 2:
                isNumCj(13, 50);
                break;
            case 4:
                isNumCj(16, 50);
                break;
            case 5:
                isNumCj(12, 50);
                break;
            case 6:
                isNumCj(17, 50);
                break;
            default:
                break;
        }
    }

    public void isETypeCj(int type) {
        if (eType[type] >= 18) {
            if (saveCJ[eType[type]] < 100) {
                saveCJ[eType[type]]++;
                if (saveCJ[eType[type]] >= 100) {
                    getCjJl(eType[type]);
                }
                initCjStr(eType[type], saveCJ[eType[type]]);
            }
        }
    }

    public void isEDunCj(int type) {
        if (type == 2 || type == 3) {
            if (saveCJ[22] < 40) {
                saveCJ[22]++;
                if (saveCJ[22] >= 40) {
                    getCjJl(22);
                }
                initCjStr(22, saveCJ[22]);
            }

        }
    }

    public void ETotalCj(int eType) {

        if (mission < 70) {
            if (eType != 25) {
                isECj();
                isETypeCj(eType);
                isEDunCj(eType);
            }

        }
    }

    public void initCjStr(int i, int num) {
        if (count[7] == 0) {
            cjLStr = null;
            cjLStr = cj[0][i] + String.valueOf(num) + cj[3][i];
            count[7] = 1;
        }
    }

    public void drawCjStr() {
        if (count[7] > 0) {
            l.drawString2(0xf36db, cjLStr, 0, 3 * 33, 0);
            l.drawString2(0xf36db, cjLStr, 2, 3 * 33, 0);
            l.drawString2(0xf36db, cjLStr, 1, 3 * 33 + 1, 0);
            l.drawString2(0xf36db, cjLStr, 1, 3 * 33 - 1, 0);
            l.drawString2(0xffffff, cjLStr, 1, 3 * 33, 0);
        }
    }

    public void setPointer(int x, int y) {
        dragKeyX = x - largeImgW / 2;
        dragKeyY = y - largeImgH / 2;
        dragInKeyX = x - smallImgW / 2;
        dragInKeyY = y - smallImgH / 2;
        setPointerX = x;
        setPointerY = y;
        heroArrowX = x;
        heroArrowY = y;
        if (dh.teachStand == 1) {
            if (isPointerKey(x, y, 448, 245, 148, 80)) {
                // 新手教学中的确认区域
                if (isTishiSelect) {
                    keyP = -6;
                } else {
                    switch (dh.teachStep) {
                        case 0:
                            keyP = 54;
                            break;
                        case 1:
                            keyP = -6;
                            break;
                        case 2:
                            keyP = 56;
                            arrowX = 105;
                            arrowY = 105;
                            countArrow[0] = 1;
                            count[1] = 1;
                            break;
                        case 3:
                            keyP = -6;
                            firstPointerXY(76, 122, 269, 22 * 2);
                            arrowX = 50;
                            arrowY = 122;
                            uiLogic.initUI("wuqishow.uid");
                            count[1] = 0;
                            uiLogic.command = 3;
                            if (dh.teachStand == 1) {
                                dh.teachStep = 4;
                            }
                            break;
                        case 4:
                            keyP = -6;
                            break;
                        case 5:
                            keyP = -6;
                            break;
                        case 6:
                            keyP = -6;
                            break;
                        case 7:
                            keyP = -7;
                            countArrow[0] = 0;
                            count[1] = 0;
                            break;
                        case 8:
                            keyP = -6;
                            break;
                        case 9:
                            keyP = -7;
                            break;
                    }
                }
                theKey();
            }
        }
        if (isTalk) {
            if (x >= 0 && x <= 640 && y >= 0 && y <= 360) {
                keyP = 53;
                theKey();
            }
        }
        if (!isTishiSelect) {
            keyJmType = 0;
            pointerKeyLogic(x, y);
            isPressed = true;
        } else {
            if (gameState == 13) {
                if (isPointerKey(x, y, 0, 164, 311, 51)) {
                    keyP = -6;
                    theKey();
                } else if (isPointerKey(x, y, 329, 166, 311, 51)) {
                    keyP = -999;
                    theKey();
                }
            } else {
                keyJmType = 2;
            }

        }
        pointerKey(x, y);
        if (count[45] == 3) {
            if (sType == 100) {
                if (isPointerKey(x, y, 276, 108, 58, 56)) {
                    keyP = 50;
                } else if (isPointerKey(x, y, 280, 174, 57, 50)) {
                    keyP = 56;
                }
                theKey();
            }
        }

        if (isTTishi) {
            keyP = 48;
            theKey();
        }
        isKeyRepeat = isKey2Repeat = false;
    }

    int setPointerX;
    int setPointerY;
    int heroArrowX;
    int heroArrowY;
    boolean isPressed;
    int[] countArrow;
    int largeImgW;
    int largeImgH;
    int smallImgW;
    int smallImgH;
	boolean isRoundButtonAct;
	int isSkillPressed;
	int pressedH;
	int pressedW;
	int pressedX;
	int pressedY;
	int start;
	int[][] buyKeyXY;
	public void pointerKey(int x, int y) {
		for(int i=0;i<keyName[keyJmType].length;i++){
			if(x>=keyXy[keyJmType][i][0] && x<=keyXy[keyJmType][i][0]+keyXy[keyJmType][i][2]&&
			   y>=keyXy[keyJmType][i][1] && y<=keyXy[keyJmType][i][1]+keyXy[keyJmType][i][3]){
				 if(keyName[keyJmType][i]==0){
					 keyP = -1;
				 }
				 else if(keyName[keyJmType][i]==1){
					 keyP = -2;
				 }
				 else if(keyName[keyJmType][i]==2){
					 keyP = -3;
				 }
				 else if(keyName[keyJmType][i]==3){
					 keyP = -4;
				 }
				 else if(keyName[keyJmType][i]==4){
                     if(gameState==13 || gameState==4 || gameState==24){
                    	 if(gameState==24){
                    		 if(count[1]==0){
                    			 if(money<999999){
                    				 keyP = -6;
                    			 }
                    			 else{
                    				 if(!isTishi){
                       					uiLogic.initTistr("金币已满", 1);
               						}
                    			 }
                    		 }
                    		 else if(count[1]==1){
                    			 if(heroProp[0]<99){
                        			 keyP = -6;
                        		 }
                    			 else{
                    				 if(!isTishi){
                    					 uiLogic.initTistr("等级已满", 1);
                    				 }
                    			 }
                    		 }
                    		 else{
                    			 keyP = -6;	 
                    		 }
                    	 }
                     }
	                 else{
	                	 keyP = -6;
	                 }
                     pressedH = 999; 
     				 pressedW = 999;
     				 pressedY = 999;
     				 pressedX = 999;
     				 isPressed = false;
				 }
				 else if(keyName[keyJmType][i]==5){
					 if(gameState!=13){
                         keyP = -7;
					 }
					 keyJmType = 0;
                     pressedH = 999; 
     				 pressedW = 999;
     				 pressedY = 999;
     				 pressedX = 999;
     				 countArrow[0] = 0;
     				 isPressed = false;
     				 isKeyRepeat = false;
				 }
				 else if(keyName[keyJmType][i]==6){
                     keyP = -6;
                     pressedH = 999; 
     				 pressedW = 999;
     				 pressedY = 999;
     				 pressedX = 999;
     				 isPressed = false;
				 }
				 else if(keyName[keyJmType][i]==7){
                     keyP = -7;
                     keyJmType = 0;
                     pressedH = 999; 
     				 pressedW = 999;
     				 pressedY = 999;
     				 pressedX = 999;
     				 countArrow[0] = 0;
     				 isPressed = false;
     				 isKeyRepeat = false;
				 }
                 if(gameState==13){
                	if(!isKey2Repeat){
                	  if(isKeyRepeat){
				        if(keyP!=key){
                		  fKey = key;
                		  isKey2Repeat = true;
				        }
                	  }
                	}
                  }
                  if(gameState!=13){
                	  fKey = 0;
                	  isKey2Repeat = false;
                  }
                  key = keyP;
                  isKeyEnabled = true;
			}				
		}	
	}

	public void pointerKeyLogic(int x,int y){
		switch(gameState){
		case 3:
			if(gameState==3){
				if(dh.dhType==0 && dh.dhCount[0]==100){
					keyP = 48;
					theKey();
				}
			}
			break;
		case 5:
			keyJmType = 1;
			break;
		case 4:
			menuPointerKey(x,y);
			break;
		case 13:
			runPointerKey(x,y);
			break;
		case 14:
			pausePointerKey(x,y);
			break;
		case 24:
			smsMenuPointerKey(x,y);
			break;
		case 25:
			smallMapPointerKey(x,y);
			break;
		case 26:
			statePointerKey(x,y);
			break;
		case 27:
			wqPointerKey(x,y);
			break;
		case 28:
		case 29:
		case 30:
		case 34:
			buyGoodsPointerKey(x,y);
			break;
		case 32:
			wqSelectPointerKey(x,y);
			break;
		case 33:
			buyPointerKey(x,y);
			break;
		case 39:
			cjPointerKey(x,y);
			break;
		case 41:
			magicPointerKey(x,y);
			break;
		case 42:
			zhouYiPointerKey(x,y);
			break;
		case 45:
			upMagicPointerKey(x,y);
			break;
		}				
	}
	public void runPointerKey(int x,int y){
		pressFive = true;
		if(isPointerKey(x,y,33,213,80,80)){
           isRoundButtonAct = true;
		}
		else{
           isRoundButtonAct = false;
		}
		if(isPointerKey(x,y,100,304,44,44)){
			if(myMagic[0][0]==1){
				myMagic[0][2] = 7;
				skillPointerPressed = 0;
				isSkillPressed = 1;              
                keyP = 55;
                theKey();
			}
		}
		else if(isPointerKey(x,y,180,304,44,44)){
			if(myMagic[1][0]==1){
				myMagic[1][2] = 7;
				skillPointerPressed = 1;
				isSkillPressed = 2; 
                keyP = 55;
                theKey();
			}
		}
		else if(isPointerKey(x,y,260,304,44,44)){
			if(myMagic[2][0]==1){
				myMagic[2][2] = 7;
				skillPointerPressed = 2;
   			    isSkillPressed = 3;
                keyP = 55;
                theKey();
			}
		}
		else if(isPointerKey(x,y,340,304,44,44)){
			if(myMagic[4][0]==1){
				myMagic[4][2] = 7;
				skillPointerPressed = 4;
			    isSkillPressed = 4;
                keyP = 55;
                theKey();
			}
		}
		else if(isPointerKey(x,y,420,304,44,44)){
			if(myMagic[5][0]==1){
				myMagic[5][2] = 7;
				skillPointerPressed = 5;
			    isSkillPressed = 5;
                keyP = 55;
                theKey();
			}
		}
		else if(isPointerKey(x,y,500,304,44,44)){
			if(myMagic[6][0]==1){
				myMagic[6][2] = 7;
				skillPointerPressed = 6;
			    isSkillPressed = 6;
                keyP = 55;
                theKey();
			}
		}
		if(isNpc && isPointerKey(x,y,hero.x-mapx,hero.y-mapy-107,50,50)){
			keyP = 53;
            theKey();
		}		
		buttonPointer(x,y);
		if(x>540 && y>200 ){
		    isDragKey = false;
		}
		else if(y<300 && gameState==13 && keyP!=53){
            isDragKey = true;
		}
		else if(gameState==25){
            isDragKey = true;
		}
		if(isPointerKey(x,y,0,0,73,35)){				
			keyP = -6;
			theKey();
		}
		else if(isPointerKey(x,y,567,0,73,35)){
			keyP = -999;
			theKey();
		}
	}
	public void buttonPointer(int x,int y){
		   if(isPointerKey(x, y,runFightPointerX, runFightPointerY, 100,
		    		   100)){
               fightPointer = true;
		    	 keyP = 53;
		    	 theKey();
		    	}
	}
	public void menuPointerKey(int x,int y){
		if(typeM==1){
			keyP = 48;
			theKey();
		}
		else if(typeM==2){
			if(count[1]==0){
				isPressed = true;
				firstPointerXY(0,91,180,30);
			}
			else if(count[1]==1){
				isPressed = true;
				firstPointerXY(0,133,180,30);
			}
			isPressedDouble(x,y);
			if(isPointerKey(x,y,0,91,180,42)){
				count[1] = 0;
			}
			else if(isPointerKey(x,y,0,133,180,42)){
				count[1] = 1;
			}
			else if(isPointerKey(x,y,0,175,180,42)){
				count[1] = 2;
			}	
			else if(isPointerKey(x,y,0,217,180,42)){
				count[1] = 3;
			}
			else if(isPointerKey(x,y,0,259,180,42)){
				count[1] = 4;
			}
			else if(isPointerKey(x,y,0,301,180,42)){
				count[1] = 5;
			}			
			if(isPointerKey(x,y,0,0,80,70)){
                WebNetInterface.StartWeb(CwaActivity.getInstance(), 2);
			}
			else if(isPointerKey(x,y,80,0,70,70)){
				WebNetInterface.StartWeb(CwaActivity.getInstance(), 1);
			}
			else if(isPointerKey(x,y,150,0,70,70)){
				WebNetInterface.StartWeb(CwaActivity.getInstance(), 3);
			}
		}
	}
	public void pausePointerKey(int x,int y){
		if(isPressed(x,y)){
			switch(countArrow[0]){
			case 0:
				if(mission+1>=3 && mission+1!=71){
				firstPointerXY(182,57,260,37);
				arrowX = 105;
				arrowY = 64;
				gameState = 24;
				uiLogic.initUI("smsmenu.uid");
				uiLogic.ui.tabIndex = 7;
				}
				else{
					uiLogic.initTistr("功能未开启", 1);
				}
				break;
			case 1:
				if(mission+1>=3 && mission+1!=71){
					id = 0;
					uiLogic.selectS = 1;
					if(uiLogic.daojuStr==null){
						uiLogic.daojuStr = ArrayReader.readTransplantInfo1("/rwjx/daoju.txt");	
					}
					uiLogic.fUgameState = gameState;
					gameState = 28;
					uiLogic.initUI("buy2.uid");
				}
				else{
					uiLogic.initTistr("功能未开启", 1);
				}
				break;
			case 2:
				if(isTishiSelect){
					uiLogic.endTishiSelect();
				}
				else{
					gameState = 13;
					isPause = false;
					uiLogic.rwStr = null;
					uiLogic.rwJxStr = null;
					uiLogic.gcUI();
				}
				break;
			case 3:
				if(mission+1>=3 && mission+1!=71){
					uiLogic.returnCun();
				}
				else{
					uiLogic.initTistr("未到过任何村子", 1);
				}
				break;
			case 4:
				uiLogic.volume = l.getVolume();
				gameState = 5;
				uiLogic.initUI("sound.uid");
				isPause = true;
				break;
			case 5:
				l.initStart();
				gameState = 6;
				uiLogic.initUI("help.uid");
				isPause = true;
				break;
			case 6:
				if(!isTishiSelect){
					uiLogic.tishiSelectStart("是否返回封面？", 0, 0);
					isKeyRepeat = false;
				}
				else{
				    uiLogic.endTishiSelect();
				    returnLoad(1,2);
				    isPause = false;
				    isTiao = false;
				}
				break;
			}
		}
		if(isPointerKey(x,y,220,120,212,40)){
			arrowX = 105;
			arrowY = 134;
			countArrow[0] = 2;
		}
		else if(isPointerKey(x,y,220,80,212,40)){
			arrowX = 105;
			arrowY = 94;
			countArrow[0] = 1;
		}
		else if(isPointerKey(x,y,220,40,212,40)){
			arrowX = 105;
			arrowY = 54;
			countArrow[0] = 0;
		}
		else if(isPointerKey(x,y,220,200,212,40)){
			arrowX = 105;
			arrowY = 214;
			countArrow[0] = 4;
		}
		else if(isPointerKey(x,y,220,160,212,40)){
			arrowX = 105;
			arrowY = 174;
			countArrow[0] = 3;
		}
		else if(isPointerKey(x,y,220,240,212,40)){
			arrowX = 105;
			arrowY = 254;
			countArrow[0] = 5;
		}
		else if(isPointerKey(x,y,220,280,212,40)){
			arrowX = 105;
			arrowY = 294;
			countArrow[0] = 6;
		}
		if(isPointerKey(x,y,0,90,70,66)){
            WebNetInterface.StartWeb(CwaActivity.getInstance(), 2);
		} 	
		else if(isPointerKey(x,y,0,156,70,60)){
            WebNetInterface.StartWeb(CwaActivity.getInstance(), 1);
		}
		else if(isPointerKey(x,y,0,216,70,60)){
            WebNetInterface.StartWeb(CwaActivity.getInstance(), 3);
		}
		count[1] = countArrow[0];
	}
	public void smsMenuPointerKey(int x,int y){
		if(isPressed(x,y)){
			switch(countArrow[0]){
			case 0:
				if(money<999999){
					sms.selectsmsM = 1;
					sms.setSms(1);
				}
				else{
					if(!isTishi){
				       uiLogic.initTistr("金币已满", 1);
					}
				}
				break;
			case 1:
				if(heroProp[0]<99){
					sms.setSms(2);
				}
				else{
					if(!isTishi){
				       uiLogic.initTistr("等级已满", 1);
					}
				}
				break;
			case 2:
				if(sms.rate[3]==0){
					sms.setSms(3);
				}
				else{
					if(!isTishi){
				       uiLogic.initTistr("已购买过", 1);
					}
				}
				break;
			case 3:
				if(sms.rate[4]==0){
					sms.setSms(4);
				}
				else{
					if(!isTishi){
				       uiLogic.initTistr("已购买过", 1);
					}
				}
				break;
			case 4:
				if(sms.rate[5]==0){
					sms.setSms(5);
				}
				else{
					if(!isTishi){
				      uiLogic.initTistr("已领取过", 1);
					}
				}
				break;
			case 5:
				if(sms.rate[12]==0){
					sms.setSms(12);
				}
				else{
					if(!isTishi){
				       uiLogic.initTistr("已领取过", 1);
					}
				}
				break;
			case 6:
				if(sms.rate[13]==0){
					sms.setSms(13);
				}
				else{
					if(!isTishi){
				       uiLogic.initTistr("已领取过", 1);
					}
				}
				break;
			}
		}
		if(isPointerKey(x,y,182,57,260,37)){
			arrowX = 105;
			arrowY = 64;
			countArrow[0] = 0;
		}
		else if(isPointerKey(x,y,182,94,260,37)){
			arrowX = 105;
			arrowY = 109;
			countArrow[0] = 1;
		}
		else if(isPointerKey(x,y,182,131,260,37)){
			arrowX = 105;
			arrowY = 144;
			countArrow[0] = 2;
		}
		else if(isPointerKey(x,y,182,168,260,37)){
			arrowX = 105;
			arrowY = 177;
			countArrow[0] = 3;
		}
		else if(isPointerKey(x,y,182,205,260,37)){
			arrowX = 105;
			arrowY = 216;
			countArrow[0] = 4;
		}
		else if(isPointerKey(x,y,182,242,260,37)){
			arrowX = 105;
			arrowY = 252;
			countArrow[0] = 5;
		}
		else if(isPointerKey(x,y,182,280,260,37)){
			arrowX = 105;
			arrowY = 287;
			countArrow[0] = 6;
		}
		uiLogic.tempUiTab = uiLogic.ui.selectedTab;
		count[1] = countArrow[0];
	}
	
	
	public void statePointerKey(int x,int y){
		if(isPressed(x,y)){
			switch(countArrow[0]){	
			case 0:
				if(dh.teachMagic!=1){					
				    uiLogic.inWq();
				}
				break;
			case 1:
				if(dh.teachMagic!=1){
					uiLogic.initdaoju();
				}
				break;
			case 2:
				if(dh.teachMagic!=1){
					uiLogic.fUgameState = gameState;
					gameState = 40;
					setStateAttack(0);
					uiLogic.initUI("hstate.uid");
				}
				break;
			case 3:
				if(dh.teachMagic==1){
					if(dh.teachStep==101){
						uiLogic.fUgameState = gameState;
					gameState = 41;
					uiLogic.initUI("magic.uid");
					start = 0;
					dh.teachStep = 102;
					}
				}
				else{
				uiLogic.fUgameState = gameState;
				gameState = 41;
				uiLogic.initUI("magic.uid");
				start = 0;
				}
				break;
			case 4:
				uiLogic.execute("卦书");
				break;		
			case 5:
				uiLogic.fUgameState = gameState;
				gameState = 39;
				count[1] = 0;
				uiLogic.start = 0;
				uiLogic.initUI("chengjiu.uid");
				uiLogic.initCjStr();
				break;
			}
		}
		else{
			if(isPointerKey(x,y,182,142,280,32)){
				arrowX = 105;
				arrowY = 150;
				countArrow[0] = 1;
			}
			else if(isPointerKey(x,y,182,103,280,32)){
				arrowX = 105;
				arrowY = 113;
				countArrow[0] = 0;
			}
			else if(isPointerKey(x,y,182,178,280,32)){
				arrowX = 105;
				arrowY = 184;
				countArrow[0] = 2;
			}
			else if(isPointerKey(x,y,182,216,280,32)){
				arrowX = 105;
				arrowY = 231;
				countArrow[0] = 3;
			}
			else if(isPointerKey(x,y,182,252,280,32)){
				arrowX = 105;
				arrowY = 261;
				countArrow[0] = 4;
			}
			else if(isPointerKey(x,y,182,289,280,32)){
				arrowX = 105;
				arrowY = 301;
				countArrow[0] = 5;
			}
			count[1] = countArrow[0];
		}

	}
	public void buyPointerKey(int x,int y){
		if(isPressed(x,y)){
			switch(countArrow[0]){
			case 0:
				uiLogic.fUgameState = gameState;
				uiLogic.selectS = 0;
				gameState = 28;
				uiLogic.initUI("buy2.uid");
				break;
			case 1:
				uiLogic.fUgameState = gameState;
				uiLogic.nextM = 0;
				count[1] = 0;
				gameState = 45;
				uiLogic.initUI("learnmagic.uid");
				break;	
			case 2:
				uiLogic.fUgameState = gameState;
				gameState = 30;
				if(id==0){
					uiLogic.initUI("sell.uid");
					uiLogic.initMydaoju(0);
				}
				else if(id==2){
					uiLogic.initUI("wuqisell.uid");
					uiLogic.initMydaoju(1);
				}
				break;
			
			}
		}
		if(isPointerKey(x,y,211,42,227,81)){
			arrowX = 105;
			arrowY =  92;
			countArrow[0] = 0;
		}
		else if(isPointerKey(x,y,214,187,210,69)){
			arrowX = 105;
			arrowY = 212;
			countArrow[0] = 1;
		}
		else if(isPointerKey(x,y,211,125,222,59)){
			arrowX = 105;
			arrowY = 152;
			countArrow[0] = 2;
		}
		count[1] = countArrow[0];
	}
	/**
	 * 武器买界面
	 */
	public void wqSelectPointerKey(int x,int y){
		if(isPressed(x,y)){
			switch(countArrow[0]){
			case 0:
				uiLogic.fUgameState = gameState;
				gameState = 29;
				for(int i=0; i<uiLogic.sellwq[mission-40].length; i++){		
					shopweap[i].Clearinit();
					initweaponshop(i, uiLogic.sellwq[mission-40][i]-1);
				}
				uiLogic.initUI("buy1.uid");
				break;
			case 1:
				uiLogic.fUgameState = gameState;
				gameState = 30;
				if(id==0){
					uiLogic.initUI("sell.uid");
					uiLogic.initMydaoju(0);
				}
				else if(id==2){
					uiLogic.initUI("wuqisell.uid");
					uiLogic.initMydaoju(1);
				}
				break;		
			}
		}
		if(isPointerKey(x,y,221,66,198,105)){
			arrowX = 105;
			arrowY = 126;
			countArrow[0] = 0;
		}
		else if(isPointerKey(x,y,221,174,209,109)){
			arrowX = 105;
			arrowY = 199;
			countArrow[0] = 1;
		}
		count[1] = countArrow[0];
	}
	
	public void buyGoodsPointerKey(int x,int y){	
		if(uiLogic.start==0){
	    	isPressed = true;
	    	firstPointerXY(82,47,94,40); 
	    }
		isPressedDouble(x,y);
		for(int i=0;i<20;i++){
			if(isPointerKey(x,y,buyKeyXY[i][0],buyKeyXY[i][1],buyKeyXY[i][2],
					buyKeyXY[i][3])){
				uiLogic.start = i;
				if(gameState==28){
					if(uiLogic.start>=7){
						uiLogic.start = 7;
					}
				}
				else if(gameState==30 || gameState==27 || gameState==34){
					if(uiLogic.start>=uiLogic.myPackage.size()-1){
						uiLogic.start = uiLogic.myPackage.size()-1;
					}
				}
				else if(gameState==29){
					if(uiLogic.start>=8){
						uiLogic.start = 8;
					}
				}
				break;
			}
		}
	}
				 int pageZhouYi=0;
				 int countbb ;
				 int dragKeyCopy ;
	             int heroMovedirection ;
	 
	  boolean leftPointer ;
	  boolean rightPointer ;
	  boolean downPointer ;
	  boolean upPointer ;	  
	  boolean upRightPointer ;
	  boolean upLeftPointer ;
	  int jifenScore[];
	  int[] SMSindex;
	  public PreSMSReturn SMS_Result;
	  public String[] smsMenuQQ;
	  

	 
	public void wqPointerKey(int xP, int yP) {
		if (uiLogic.command == 0) {
			if (dh.teachStand == 1) {
	        	if (dh.teachStep == 0 && isPointerKey(xP, yP, 176, 47, 94, 40)) {
	        		keyP = 54;
					theKey();
				}
				
				return;
			}
			buyGoodsPointerKey(xP, yP);
		} else if (uiLogic.command == 1) {
			if (dh.teachStand == 1) {
	        	if ((dh.teachStep == 2 || dh.teachStep == 3) && isPointerKey(xP, yP, 204, 92, 240, 41)) {
					arrowX = 105;
					arrowY = 105;
					countArrow[0] = 1;
					keyP = 56;
					theKey();
				}
				
				return;
			}
			if (isPressed(xP, yP)) {
				switch (countArrow[0]) {
				case 0:
					// Equipping needs the hero level to reach the weapon grade, unless
					// open_isgrade is 1. The prompt shows only when the choice differs from
					// tempSelect.
					if (heroProp[0] >= weapon[uiLogic.wqSelect].w_grade || weapon[uiLogic.wqSelect].open_isgrade == 1) {
						if (uiLogic.wqSelect != uiLogic.tempSelect) {
							uiLogic.endTishi();
							if (!isTishiSelect) {
								uiLogic.tishiSelectStart("是否装备武器", 0, 0);
							}
							
							key = 0;
						} else {
							if (!isTishi) {
								uiLogic.initTistr("武器已装备", 1);
							}
						}
						
					} else {
						if (!isTishi) {
							uiLogic.initTistr("角色等级不足", 1);
						}
					}
					
					break;
				case 1:
					if (mission + 1 >= 3) {
						firstPointerXY(76, 122, 269, 44);
						arrowX = 50;
						arrowY = 122;
						uiLogic.initUI("wuqishow.uid");
						count[1] = 0;
						uiLogic.command = 3;
						
						if (dh.teachStand == 1) {
							dh.teachStep = 4;
						}
					} else {
						if (!isTishi) {
							uiLogic.initTistr("此功能未开启", 1);
						}
					}
					break;
				case 2:
					if (mission + 1 != 72) {
						if (mission + 1 >= 3) {
							uiLogic.initUI("fenjie.uid");
							count[1] = 0;
							uiLogic.command = 4;
						} else {
							if (!isTishi) {
								uiLogic.initTistr("此功能尚未开启", 1);
							}
						}
					} else {
						if (!isTishi) {
							uiLogic.initTistr("此功能尚未开启", 1);
						}
					}
					
					break;
				case 3:
					if (dh.teachStand == 1) {
						break;
					}
					uiLogic.initUI("wuqishow.uid");
					uiLogic.command = 2;
					break;
				default:break;
				}
			}
			
			if (isPointerKey(xP, yP, 204, 46, 240, 41)) {
				arrowX = 105;
				arrowY = 60;
				countArrow[0] = 0;
			} else if (isPointerKey(xP, yP, 204, 92, 240, 41)) {
				arrowX = 105;
				arrowY = 105;
				countArrow[0] = 1;
				// The tap that confirmed the sockets row opens them on their first row.
				if (uiLogic.command == 3) {
					arrowX = 50;
					arrowY = 122;
					countArrow[0] = 0;
					firstPointerXY(76, 122, 269, 44);
				}
			} else if (isPointerKey(xP, yP, 204, 129, 240, 41)) {
				arrowX = 105;
				arrowY = 140;
				countArrow[0] = 2;
			} else if (isPointerKey(xP, yP, 204, 165, 240, 41)) {
				arrowX = 105;
				arrowY = 178;
				countArrow[0] = 3;
			}
			
			count[1] = countArrow[0];
		} else if (uiLogic.command == 3) {
			if (dh.teachStand == 1) {
				return;
			}
			if (isPressed(xP, yP)) {
				keyP = -6;
				theKey();
			}
			if(isPointerKey(xP, yP, 76, 122, 269, 44)) {
				arrowX = 50;
				arrowY = 122;
				countArrow[0] = 0;
				count[1] = countArrow[0];
			}	
			if (weapon[uiLogic.weappoint].w_quality > 1 && isPointerKey(xP, yP, 76, 166, 269, 44)) {
				arrowX = 50;
				arrowY = 172;
				countArrow[0] = 1;
				count[1] = countArrow[0];
			}	
			if (weapon[uiLogic.weappoint].w_quality > 2 && isPointerKey(xP, yP, 76, 210, 269, 44)) {
				arrowX = 50;
				arrowY = 212;
				countArrow[0] = 2;
				count[1] = countArrow[0];
			}	
			if(weapon[uiLogic.weappoint].w_quality > 3 && isPointerKey(xP, yP, 76, 254, 269, 44)) {
				arrowX = 50;
				arrowY = 260;
				countArrow[0] = 3;
				count[1] = countArrow[0];
			}
		}
	}
	public void zhouYiPointerKey(int xP,int yP){
		if(count[1] ==pageZhouYi*4)
		{ isPressed = true;
		firstPointerXY(80,44,479,39);
		}
		isPressedDouble(xP,yP);
		if (isPointerKey(xP, yP, 80,44,479,39)) count[1] =pageZhouYi*4;
		if (isPointerKey(xP, yP, 80,87,479,39)) count[1] =pageZhouYi*4+1;
		if (isPointerKey(xP, yP, 80,130,479,39)) count[1] =pageZhouYi*4+2;
		if (isPointerKey(xP, yP, 80,173,479,39)) count[1] =pageZhouYi*4+3;
		if (count[1] > uiLogic.zyPackage.size() - 1) {
			count[1] = uiLogic.zyPackage.size() - 1;
		}
	}
	public void cjPointerKey(int xP,int yP){
		
	}
	public void smallMapPointerKey(int x,int y){//小地图屏上按键
		if (isPointerKey(x,y, hero.x - mapx, hero.y - mapy-107,50,50)) {
			keyP = -6;
			theKey();
		}
		buttonPointer(x,y);
		theKey();
	}
	public void magicPointerKey(int x,int y){//魔法选择
		if (isPointerKey(x,y,78,64,118,42))  uiLogic.start = 0;
		else if (isPointerKey(x,y,196,64,118,42)) uiLogic.start = 1;
		else if (isPointerKey(x,y,314,64,118,42)) uiLogic.start = 2;
		else if (isPointerKey(x,y,432,64,118,42)) uiLogic.start = 3;	
		else if (isPointerKey(x,y,78,106,118,42)) uiLogic.start = 4;
		else if (isPointerKey(x,y,196,106,118,42)) uiLogic.start = 5;
		else if (isPointerKey(x,y,314,106,118,42)) uiLogic.start = 6;
		else if (isPointerKey(x,y,432,106,118,42)) uiLogic.start = 7;
	}	
	public void upMagicPointerKey(int x,int y){//魔法选择
		if(isPressed(x,y)){
		keyP = -6;
		}
		if (isPointerKey(x,y,103,37,55,51))  count[1] = uiLogic.start;
	    else if (isPointerKey(x,y,104,90,53,36)) count[1] = uiLogic.start+1;
	    else if (isPointerKey(x,y,104,128,56,37)) count[1] = uiLogic.start+2;
	    else if (isPointerKey(x,y,106,168,52,38)) count[1] = uiLogic.start+3;
		theKey();
	}	
	public boolean isPointerKey(int pX, int pY, int x, int y, int w, int h) {
		boolean is = false;
		if (pX > x && pX < x + w && pY > y && pY < y + h) {
			is = true;
			firstPointerXY(x,y,w,h);
		}
		return is;		
	}
	public void isPressedDouble(int xP , int yP) {
		if (isPressed && xP > pressedX && xP < pressedX + pressedW && yP > pressedY && yP < pressedY + pressedH) {
			keyP = -6;
			theKey();
			pressedH = pressedW = pressedY = pressedX = 999;
			isPressed = false;
		}
	}
	public boolean isPressed(int xP , int yP) {
		boolean is = false;
		if (xP > pressedX && xP < pressedX + pressedW && yP > pressedY && yP < pressedY + pressedH) {
			is = true;
			pressedH = pressedW = pressedY = pressedX = 999;
			isPressed = false;
		}
		
		return is;
	}
	public void firstPointerXY(int x , int y , int w , int h) {
		pressedX = x;
		pressedY = y;
		pressedW = w;
		pressedH = h;
	}
	public void dragPointer(int xP , int yP) {
		int disx = 0;
		int disy = 0;
		int absDisx ;
		int absDisy;
		
		pressFive = false;
		
		if (gameState == 13 || gameState == 25) {
			//游戏中处理结果
			if (xP > 540 && yP > 200) {//RightOut
				isDragKey = false;
			} else if (yP < 300 && gameState == 13 && keyP != 53) {
				isDragKey = true;
			} else if (gameState == 25) {
				isDragKey = true;
			}

			if (isDragKey) {

				dragInKeyX = (xP - smallImgW / 2);
				dragInKeyY = (yP - smallImgH / 2);
				
				if (xP - smallImgW / 2 < dragKeyX) {
					if (xP < dragKeyX) {
						dragKeyX = xP;
					}
					dragInKeyX = dragKeyX;
				} else if (smallImgW / 2 + xP > dragKeyX + largeImgW) {
					if (xP > dragKeyX + largeImgW) {
						dragKeyX = xP - largeImgW;
					}
					dragInKeyX = (dragKeyX + largeImgW - smallImgW);
				}
				if (yP - smallImgH / 2 < dragKeyY) {
					if (yP < dragKeyY) {
						dragKeyY = yP ;
					}
					dragInKeyY = dragKeyY ;
				} else if (smallImgH / 2 + yP > dragKeyY + largeImgH) {
					if (yP > dragKeyY + largeImgH) {
						dragKeyY = yP - largeImgH;
					}
					dragInKeyY =(dragKeyY + largeImgH - smallImgH);
				}

			}
		} 
		
		if (Math.abs(yP - setPointerY) > 40 || Math.abs(xP - setPointerX) > 40) {	//可以用来判断拖动
			if (gameState == 13 || gameState == 25 || gameState == 45 || gameState == 42 || gameState == 39) {
				if (setPointerX != 0 || setPointerY != 0) {
					disx = xP - setPointerX;
					disy = yP - setPointerY;
					absDisx = Math.abs(xP - setPointerX);
					absDisy = Math.abs(yP - setPointerY);
					if (absDisx > 10 || absDisy > 10) {														
						setPointerX = xP;
						setPointerY = yP;
						
						if (disx > 0) {
							heroMovedirection = 6;
							keyP = 54;
						} else if (disx < 0) {
							heroMovedirection = 4;
							keyP = 52;
						}
						if (gameState != 42) {
							if (disy < -20) {												
								if (gameState == 13) {
									if (disx > 20 && absDisx > 7) {
										heroMovedirection = 3;
										keyP = 51;
									} else if (disx < -20 && absDisx > 7) {
										heroMovedirection = 1;
										keyP = 49;
									} else {
										heroMovedirection = 2;
										keyP = 50;
									}
								} else {
									heroMovedirection = 2;
									keyP = 50;
								}
							} else if (disy > 20) {
								heroMovedirection = 8;
								keyP = 56;
							}
						}
					}
				}
				dragKeyCopy = keyP;
				theKey();
				isKey2Repeat = false;
			}
			countbb = 0;
		} 
		
	}
	public void clearPointer(int x, int y) {
		if(isInput){
		isKeyEnabled = false;
		if (keyP == fKey) {
			isKey2Repeat = false;
			fKey = 0;
		}
		if (keyP == key) {
			isKeyRepeat = false;
			key = 0;
		}
		if (isJump && !isTwoJump) {
			if (keyP == 50 || keyP == -1 || keyP == 49 || keyP == 51) {
				isKeyRelease = true;
			}
		}
		fightPointer = false;
		upRightPointer = false;
		upLeftPointer = false;
		rightPointer = false;
		leftPointer = false;
		downPointer = false;
		upPointer = false;
		roundMoveX = 73;
		roundMoveY = 243;
		}
		keyP = 0;
		pressFive = false;
		countFive = 0;
		isSkillPressed = 0;
		heroMovedirection = 0;
		isDragKey = false;
	}

	public void theKey() {
		// key值,用来检查连续按键的判断
		if (gameState == 13 && !isKey2Repeat && isKeyRepeat && keyP != key ) {
			fKey = key;
			isKey2Repeat = true;			
		}
		if (gameState != 13) {
			fKey = 0;
			isKey2Repeat = false;
		}
		key = keyP;
		isKeyRepeat = true;
		isKeyEnabled = true;
	}
	public void drawArrow(int x,int y){
		l.drawImageG(jmImg[11],x,y,0,0,0);
	}
	
	public void keympause() {
		if (key == GameLogicListener.KEY_SOFTKEY3 || key == Canvas.KEY_NUM5) {
			gameState = fgameState;
			isKeyRepeat = false;
			key = 0;
		}
	}

	public void drawChuMoButton() {
		if (gameState != 3 && !isTalk && !isTishiSelect) {
			l.drawImageG(jmImg[38], runFightPointerX, runFightPointerY, 0, 0, 0);
			if (fightPointer) {
				l.drawImageG(jmImg[39], runFightPointerX, runFightPointerY, 0, 0, 0);
			}
		}
	}
	
	
	public void addJifen(int m) {
		jifenScore[m] += 100;
		WebNetInterface.UpdateScore(m, jifenScore[m]);
	}
	
	public void winChengjiu(int m) {
		WebNetInterface.UpdateAchievement(m + 1);
	}

	public String jifeiString(int i) {
		String tempstr = "";
		SMS_Result = WebNetInterface.PreSMSBillingPoint(SMSindex[i]);
		
		if (SMS_Result.m_bSuccess) {
			tempstr = SMS_Result.m_contents;
		}
		
		return tempstr;
	}
	
	void sendSmsPU(int index) {
		WebNetInterface.SMSBillingPoint(SMSindex[index] ,smsMenuQQ[index]);
		
		System.out.println(" ------------发送短信   i=" + index);
	}

}
