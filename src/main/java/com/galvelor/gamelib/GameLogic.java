package com.galvelor.gamelib;

import java.util.Random;
import javax.microedition.lcdui.Image;

/**
 * Holds the game's fixed tables and live state, and builds every subsystem in its constructor.
 * Field initializers run top to bottom, so a field sized or scaled from another must come after
 * it.
 */
public class GameLogic implements LogicListener {

	int rectWH = 16;

	int[] smswqtx = { 25, 0, 38 };

	public short[][] fmAction = new short[][] {
			{ 0, 1, 2, 3, 4, 4, 4, 4, 4, 5, 6, 7, 8, 9, 10, 10, 10, 10, 10, 11,
					12, 13, 14, 15, 16, 16, 16, 17, 18, 19, 20, 21, 22, 23, 24,
					25, 26, 27 },
			{ 28, 28, 28, 28, 28, 29, 29, 29, 29, 29 } };

	Image mapImg[][] = new Image[3][];// 地图的图像
	Image rwImg[] = new Image[38];

	public int[] count = new int[70];
	public int[] hCount = new int[5];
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

	public byte[] zdY = new byte[] { 3, -3, 2, -2, 1, -1 };

	public int keyJmType = 0;

	/**
	 * Row lengths must stay equal to the keyXy row lengths, since the two tables are read as
	 * pairs.
	 */
	private int keyName[][] = new int[][] { { 4, 5 }, { 2, 3, 4, 5 }, { 6, 7 },
			{ 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 6, 7 } };

	/**
	 * Each row pairs entry by entry with the same row of keyName: rows hold 2, 4, 2 and 13 entries
	 * in both. A rectangle added or removed here needs the matching key name added or removed
	 * there.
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

	public int key, fKey, tempKey, keyP;
	public boolean isInput, isKeyRepeat, isKey2Repeat, isKeyEnabled;

	int[] heroProp = { 1, 100, 50, 20, 20, 100, 100, 150, 5, 0 };

	int[] sumHprop = new int[10];

	public int[] tempShu = new int[5];

	int upJy = 400;

	int jyC = 400;

	int herowqType = 1;
	Weapon weapon[] = new Weapon[40];
	Weapon shopweap[] = new Weapon[13];
	/**
	 * Sized from weapon.length, which is 40, so weapon must stay declared above. Growing weapon
	 * grows this array with it.
	 */
	int ishave[] = new int[weapon.length];

	int[] useWAttack = new int[2];

	String[] weaptypename = { "重剑", "长剑" };

	/**
	 * Must keep the same length and order as ranpropname, which names one attribute per entry.
	 */
	int[] ranpropdata = { 50, 25, 10, 10, 10, 10, 20, 2 };
	/**
	 * Takes its length from ranpropdata, which is 8. That matches the 8 names in ranpropname set
	 * in the constructor, in the same order.
	 */
	int[] sumWqPropdata = new int[ranpropdata.length];

	// 跳起高度
	int JUMPY = 20;

	int missionDirection = 0;

	int cunMission = 40;

	int pointNum = -1;// 表示目标点

	/**
	 * heroW and heroH each hold 37 entries and are read as pairs at the same index. Change both
	 * together.
	 */
	short[] heroW = { 16, 40, 40, 40, 40, 40, 38, 20, 28, 48, 34, 24, 28, 30,
			30, 34, 25, 30, 25, 25, 85, 41, 71, 75, 52, 94, 94, 45, 72, 28, 37,
			41, 50, 24, 20, 26, 57 };
	short[] heroH = { 46, 40, 40, 40, 40, 54, 55, 50, 34, 77, 30, 30, 32, 55,
			55, 54, 20, 35, 25, 50, 40, 81, 111, 75, 104, 90, 90, 92, 78, 34,
			54, 55, 63, 55, 50, 55, 80 };

	/**
	 * This and the other per-enemy tables below (eTou, enemyXl, enemyFu, the attack flags,
	 * eMoveStep, enemyBack, eAttackJ, both ebianDirection tables, eY, isAttackAi, enemyT, enemyT1
	 * and eType) all hold 28 entries, one per enemy type at the same index. Adding a type means
	 * extending every one of them.
	 */
	int[] fw = { 40, 40, 40, 40, 160, -1, 40, 15, 40, -1,
			50, 120, 50, 150, 150, -1, -1, 40, -1, 300, 300, 300, 300, 300,
			300, 300, 300, -1 };

	int[][] eTou = { { 0 }, { 0 }, { 0 }, { 0 }, { 1, 7, 0 }, { 1, 0, 9 },
			{ 0 }, { 0 }, { 0 }, { 1, 4, 0 }, { 0 },
			{ 1, 7, 10 }, { 1, 7, 10 }, { 1, 0, 12 }, { 0 }, { 0 }, { 0 },
			{ 0 }, { 0 }, { 1, 2, 9 }, { 1, 3, 11 }, { 1, 2, 9 }, { 1, 2, 9 },
			{ 1, 5, 10 }, { 1, 5, 10 }, { 1, 2, 9 }, { 1, 2, 9 }, { 0 } };

	/**
	 * rectWH must be declared above this field, or it would still read 0 here. With rectWH at 16,
	 * rectWH * 6 gives 96 and rectWH * 7 gives 112.
	 */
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
	 * Three entries, the same count as daojuStr and daojuNum.
	 */
	byte[] boxDaojuList = { 6, 7, 8 };

	int xllimit = 99;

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

	int[][][] txBullet = {
			{ { 0, -6, -6, 0 }, { 1, -8, -9, 0 } },
			{ { 0, -21, -18, 0 }, { 1, -26, -26, 0 }, { 2, -33, -27, 0 } } };

	public int jl = 1;

	public boolean isJump = false;

	public boolean isTalk = false;

	public boolean isDH = false;

	public boolean isFail = false;
	// 过关了
	public boolean isPassMission = false;

	// 是否无敌
	public boolean isWudi = false;
	public boolean isBDownTick = false;

	public boolean isQDownTick = false;
	public boolean isMapDown = false;

	// 暂停状态
	public boolean isPause = false;

	public boolean isBossWar = false;

	// 两段跳跃
	public boolean isTwoJump = false;

	public boolean isKeyRelease = false;

	public boolean isNpc = false;

	public boolean isTishiSelect = false;

	public boolean isReLife = false;

	public boolean isRuo = false;

	public boolean isZd = false;

	public boolean isSlowDH = false;

	public boolean isDingDH = false;

	// 是否可以存档
	public boolean isCsave = true;

	public boolean isHui = false;

	public boolean isJian = false;

	public boolean isAttackBack = false;

	public boolean isScreen = false;

	public boolean isTTishi = false;

	public boolean isTWuDi = false;

	// 是否有提示
	public boolean isTishi = false;

	public boolean isbulletDG = false;

	public boolean isTiaoTalk = false;
	public boolean isTiaoTishi = false;

	public boolean isTiao = false;
	public boolean isTTishi1 = false;
	public boolean istxxian = false;

	public boolean isshow5 = false;

	public boolean isbulletwudi = false;

	int attackNext = 0;
	int isNext = 0;

	int bianAction[][] = new int[][] {
			{ 1, 2, 3 },
			{ 4, 5, 6, 7 },
			{ 8, 9, 10 },
			{ 1 },
			{ 1, 2 },
			{ 1, 2, 3 }
	};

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

	boolean isMdata = false;

	boolean isattackm5 = false;

	int bullet6pos[] = new int[] { -120, -70, -20, -70, -120 };

	int bullet11pos[][] = new int[][] { { 0, 0 }, { -48, -25 }, { 48, 0 },
			{ 0, 25 }, };

	int bulletWidth[] = new int[] { 16, 70, 19, 16, 55, 0, 30, 52, 34 };

	int bullettime[] = new int[] { 22, 16, 16, 0, 12, 28, 23 };

	short xuliaction[] = new short[] { 0, 1, 2, 3 };

	boolean stopfu[] = new boolean[4];

	int[][] myMagic = new int[8][5];

	int initMagic[][] = new int[][] { { 100, 150, 70, 0, 150, 100, 50, 0 },
			{ 150, 200, 70, 0, 170, 150, 50, 0 },
			{ 15, 15, 15, 0, 15, 15, 15, 0 }, { 20, 20, 20, 0, 20, 20, 20, 0 }, };

	int summagicAttack0[] = new int[2];

	int jianjigrade[] = new int[2];
	/**
	 * The second dimension of 8 matches the 8 values in each jianji and upjianji row.
	 */
	int sumjianji[][] = new int[2][8];

	int jianji[][] = new int[][] { { 20, 0, 20, 0, 6, 0, 20, 0 },
			{ 0, 20, 0, 10, 0, 6, 0, 2 }

	};

	int upjianji[][] = new int[][] { { 20, 0, 4, 0, 6, 0, 20, 0 },
			{ 0, 20, 0, 4, 0, 6, 0, 2 }

	};

	public int gameState = 1;

	public int isYc = 0;

	int[] mcolor = new int[] { 0xff0000, 0xffff00, 0xffff00, 0xff0000, 0 };

	int loadType = 0;

	int saveTishi = 0;

	int isSmallMap = 1;

	byte success = 0;

	int tishiSelectType = 0;

	int scj = -1;

	int[][] wzH = new int[8][];

	int rwTxid[][] = new int[][] { { 37, 25, 38 }, { 39, 40 }, { 41 },
			{ 42, 38 }, { 45, 25, 38, 0, 2 }, { 43, 44 }, {},
			{ 15, 21, 25, 34, 36 }, { 46 } };

	int heroJX = 96;
	int FStemp[] = new int[] { 0, 0, 1, 0, 0, 0, 0, 0, 0 };
	int FSfilp[] = new int[] { 1, 1, 0, 1, 0, 1, 1, 1, 1 };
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
	int runFightPoninterX = 560, runFightPoninterY = 220;
	int countTeach = 640;
	int kuangTeach[] = new int[] { 1, 7, 4, 7, 7, 7, 7, 10, 7, 10 };
	int kuangXY[][] = new int[][] { { 227, 70 },
			{ 75, 348 }, { 322, 111 }, { 75, 348 }, { 75, 348 }, { 75, 348 },
			{ 75, 348 }, { 570, 348 }, { 75, 348 }, { 570, 348 } };

	byte[] enemyT = { 0, 0, 0, 0, 0, 0, 2, 3, 2, 3, 2, 1, 1, 1, 3, 1, 2, 2, 3,
			0, 1, 3, 0, 1, 1, 0, 2, 2 };
	byte[] enemyT1 = { 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 1, 1, 0, 1, 1, 0, 1,
			0, 0, 0, 0, 0, 0, 0, 0, 0 };

	int tempmagicgx[] = new int[] { 2, 3, 1, 4, 0, 5, };

	int anum = -1;

	int[] bulletwf = { 0, -1, -1, -1, -1, -1, 1, -1, 1, 1, 1, 1, 1 };
	int[] bulletEtype = { 0, -1, -1, -1, -1, -1, 3, -1, 1, 1, 1, 3, 1 };

	int[] djgxprenct = { 0, 40, 40, 20, 20, 40, 40, 40, 40, 40, 40, 40, 40,
			40, 40, 40, 40, 50, 50, 50, 50, 30, 30, 30, 30, 30, 20, 20, 20, 20,
			10, 10, 30, 30, 40, 40, 50, 50, 20, 10, 10, 10, 10, 10, 40, 40, 40,
			40, 40, 40, 40, 40, 40, 40, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
			10 };
	int[][] djgxid = new int[][] { {}, {}, { 17 }, { 23 }, {}, { 44 },
			{ 52, 19 }, {}, {}, { 56 },
			{ 6 }, {}, { 36, 21 }, { 49 },
			{ 37 }, { 48 }, { 22 }, { 18 },
			{ 5, 20 }, { 58 }, { 54 }, { 55 }, { 57 }, { 61 }, { 25, 45 },
			{ 28 }, { 24 }, { 26 }, { 29 },
			{ 33 }, { 27, 53 }, { 32 }, { 50 }, { 51 }, { 59 }, { 60 }, {}, {},
			{}, {} };
	int[] djgwqrenct = { 0, 80, 100, 40, 40, 20, 20, 10, 10, 80, 80, 40, 40,
			20, 20, 10, 10, 80, 80, 40, 40, 20, 20, 10, 10, 80, 80, 40, 40, 20,
			20, 10, 10, 80, 80, 40, 40, 20, 20, 10, 10, 80, 80, 40, 40, 20, 20,
			10, 10 };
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
	 * The listener must not be null, because l.initBjMusic() dereferences it at the end. The order
	 * of the steps below matters.
	 */
	public GameLogic(GameLogicListener listener) {
		isjuan = new byte[155];
		istempDgx = -1;
		typeStr = new String[] { "已开启", "已升到" };
		saveDh = new int[15];
		wuqicolor = new int[] { 0xffffff, 0x008000, 0x0000ff, 0x800080,
				0xffa500 };
		maigcname = new String[] { "鬼塚剑式", "风卷残云", "铁狱剑式", "巽离神火",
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
		// The 20 buttons form a 5 by 4 grid. The x steps of 94 (82, 176, 270, 364, 458) equal the
		// third value, and the y steps of 40 equal the fourth, so neighbouring buttons sit edge to
		// edge.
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
		// Stored before any subsystem is handed this, so those constructors already find the
		// listener set.
		l = listener;
		r = new Random();
		// YcLogic and Map receive this while uiLogic, dh, sms, save and hero are still null. Their
		// constructors must not use those fields.
		yc = new YcLogic(this);
		map = new Map(this);

		// 法术槽: 等级清零, 编号为下标, 未装备
		for (int i = 0; i < myMagic.length; i++) {
			myMagic[i][0] = 0;
			myMagic[i][1] = i;
			myMagic[i][2] = -1;
		}
		// A new object array holds only nulls. Filling every slot here means weapon[i] is never
		// null later.
		for (int i = 0; i < weapon.length; i++) {
			weapon[i] = new Weapon();
			weapon[i].Clearinit();
		}
		// shopweap gets the same treatment, so all 13 shop slots are non-null.
		for (int i = 0; i < shopweap.length; i++) {
			shopweap[i] = new Weapon();
			shopweap[i].Clearinit();
		}

		// These images are loaded through map, so map must be built first.
		logo0Img = map.createImage("/sp");
		logo1Img = map.createImage("/qq");
		phlogo = map.createImage("/phlogo");
		centerlogo = map.createImage("/centerlogo");
		cjlogo = map.createImage("/cjlogo");
		// The 83 images are loaded only while jmImg is still null. A value already held is kept
		// rather than reloaded.
		if (jmImg == null) {
			jmImg = new Image[83];
			map.createImg(0, 83, jmImg, "/jm");
		}
		sbjImg = map.createImage("/sbj");
		uiLogic = new UiLogic(this);
		dh = new DhLogic(this);
		sms = new Sms(this);
		save = new Save(this);
		// The save state is read before the hero is built, so Rw is constructed after isSave and
		// readSms have run.
		save.isSave();
		save.readSms();
		hero = new Rw(this, 0);
		// Assigned after the Rw constructor returns, so these starting values replace any life or
		// mp it set.
		hero.life = 100;
		hero.mp = 70;
		// Runs last, after every subsystem and the hero exist.
		l.initBjMusic();
	}

}
