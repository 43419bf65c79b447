package com.galvelor.gamelib;

import com.android.Util.AndroidUtil;
import java.util.Random;
import javax.microedition.lcdui.Image;

public class GameLogic implements LogicListener {

	public int fgameState;
	
	public Map map;
	
	public UiLogic uiLogic;
	
	/** 英雄 */
	public Rw hero;
	
	Image[][] mapImg;
	
	short[][] rwtx;
	
	public int[] count;
	
	/**
	 * 坐标 x/y
	 */
	public int scrX, scrY;
	
	/** 
	 * 宽度x  高度y
	 */
	public int  width, height;
	
	public int anchor, imgid;
	
	int px;
	/**
	 * numImgs
	 */
	public Image[] numImg;
	/**
	 * 人物图片
	 */
	Image[] rwImg;
	
	byte[][] txAction;
	
	public boolean isInput;

	public boolean isKeyEnabled;
	
	public boolean isKeyRepeat;
	/**
	 * 人物动作参数
	 */
	short[][][][] rwP;
	
	int[] heroProp;
	
	int[] sumHprop;
	
	public int[] tempShu;
	
	/** 宽度 */
	int  initWidth;
	
	/**公式中的移位*/
	int py;
	
	/** 经验 */
	int  disJy, jyC, upJy;
	/**是否需要旋转,90°旋转*/
	int flip90;
	
	/** 武器类型 */
	int herowqType;
	/** [0]物攻+[1]法攻 */
	int[] useWAttack;
	
	int[] sumWqPropdata;
	
	short[] heroW, heroH;
	
	int heroImageName;
	
	Image[] enemyTxImg;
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
	
	public boolean isTalk, isTishi;
	
	Random r;
	
	public GameLogicListener l;
	
	/**
	 * magic pos
	 */
	short[][][] magicpos;
	
	short[][][] pos;
	
	int tempjumpX, tempjumpY;
	/** 是否开启二段跳 , 无敌 */
	public boolean isTwoJump, isWudi, isSlowDH, isTTishi, isshow5;
	int[] summagicAttack0;
	/** 技能*/
	int[][] initMagic;
	int[][] myMagic;
	int[] jianjigrade;
	int[][] sumjianji;
	int[][] jianji;
	int[][] upjianji;
	
	public int gameState;
	/** 信息*/
	String[] wzStr;
	int scj;
	int maigcType;
	
	int[][] wzH;
	int[][] rwTxid;
	int heroJX;
	
	String[] tiStr;
	
	public void hide() {
		isInput = false;
		isKeyEnabled = false;
		isKeyRepeat = false;
		isTTishi = false;
		if (gameState == 13) {// 暂停中，解除暂停
			// Pause state 13 is released first, so the saved state is the paused one.
			uiLogic.inPause();
			fgameState = gameState;
			gameState = 888;
		} else if (gameState != 888) {
			fgameState = gameState;
			gameState = 888;
		}
	}
	
	/**
	 * init Anchor 
	 * @param direction 朝向
	 * @param flip 
	 * @param mirror
	 */
	public void initAnchor(int direction, int flip, int mirror) {
		// Facing 1 unmirrored and facing 0 mirrored share this table. Odd flip codes here are the
		// 90° rotated ones and set flip90. Codes outside 0..7 leave anchor unchanged.
		if ((direction == 1 && mirror == 0) || (direction == 0 && mirror == 1)) {
			flip90 = 0;
			if (flip == 0) {
				anchor = 2;
			}
			else if (flip == 1) {
				anchor = 4;
				flip90 = 1;
			} 
			else if (flip == 2) {
				anchor = 1;
			}
			else if (flip == 3) {
				anchor = 7;
				flip90 = 1;
			}
			else if (flip == 4) {
				anchor = 0;
			}
			else if (flip == 5) {
				anchor = 5;
				flip90 = 1;
			}
			else if (flip == 6) {
				anchor = 3;
			}
			else if (flip == 7) {
				anchor = 6;
				flip90 = 1;
			}
		}
		else {
			if (flip == 0) {
				anchor = 0;
			}
			else if (flip == 1) {
				anchor = 5;
			} 
			else if (flip == 2) {
				anchor = 3;
			}
			else if (flip == 3) {
				anchor = 6;
			}
			else if (flip == 4) {
				anchor = 2;
			}
			else if (flip == 5) {
				anchor = 4;
			}
			else if (flip == 6) {
				anchor = 1;
			}
			else if (flip == 7) {
				anchor = 7;
			}
		}
	}
	
	public void initBianMap() {
		mapImg[2] = new Image[20];
		map.createImg(0, 20, mapImg[2], "/bianMap");
		bianMapW = new int[mapImg[2].length];
		bianMapH = new int[mapImg[2].length];
		// All 20 images must load, since a missing one would fail on getWidth().
		for (int i = 0; i < mapImg[2].length; i++) {
			bianMapW[i] = mapImg[2][i].getWidth();
			bianMapH[i] = mapImg[2][i].getHeight();
		}
	}
	
	public void addWz(int type, int num) {
		for (int i = 0; i < wzH.length; i++) {
			// Takes the first free slot. When all slots are in use, the text is dropped.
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
	
	public void moveWz() {
		for (int i = 0; i < wzH.length; i++) {
			if (wzH[i] != null) {
				// Text rises 5 pixels per call and is removed after 10 calls, 50 pixels in all.
				// wzStr is cleared with it so the two arrays stay paired.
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
		magicAAttack(maigcType);
		// Each level above 1 adds 4 to both attacks, 20 to life and 10 to sword energy. At level 5
		// life is base + 80.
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
		// Current life and sword energy are cut back to the new maximum, never raised.
		if (type == 0) {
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
			otherMethod(sumHprop[3], sumHprop[4], sumHprop[5], sumHprop[6]);
		}
	}
	
	public void setjianj(int wqtype) {
		sumjianji[wqtype][0] = jianji[wqtype][0] + (jianjigrade[wqtype] - 1)
				* upjianji[wqtype][0];
		sumjianji[wqtype][1] = jianji[wqtype][1] + (jianjigrade[wqtype] - 1)
				* upjianji[wqtype][1];
		// Both attack bonuses grow with the square of the grade. At grade 3 with a step of 5 they
		// add 20, plus the used weapon attack. Other slots grow linearly.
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
	public void magicAAttack(int maigcType) {
			// Skill level myMagic[t][4] of 1 gives the base from rows 0 and 2. Each further level
			// adds rows 1 and 3.
			summagicAttack0[1] = initMagic[0][maigcType]
					+ (myMagic[maigcType][4] - 1) * (initMagic[1][maigcType]);
			summagicAttack0[0] = initMagic[2][maigcType]
					+ (myMagic[maigcType][4] - 1) * (initMagic[3][maigcType]);
			setaddTech(maigcType);
	}
	
	public void initATxt(String txtName, int type) {
		// Each table loads only once. Later calls keep the first file whatever txtName is given.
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
	
	public void drawSjTx() {
		// count[21] holds a 1-based frame, and 0 means no effect is playing. Parts with a type
		// other than 0 or 4 are not drawn.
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
	
	public int getRandom(int factor) {
		// Clearing the sign bit keeps the result in [0, factor). factor must be positive; zero
		// throws ArithmeticException.
		return  ((r.nextInt()) & 0x7fffffff) % factor;
	}
	
	public void initMagicXY(int id, int i) {
		imgid = magicpos[id][i][0];
		scrX = magicpos[id][i][1];
		scrY = magicpos[id][i][2];
		width = magicpos[id][i][3];
		height = magicpos[id][i][4];
	}
	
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

	public void initHeroShow() {
		hero.show = 1;
		
		// While invincible the hero blinks, hidden on even count[10] ticks, except when slowed or
		// during action 4.
		if (isWudi && count[10] % 2 == 0 && !isSlowDH && hero.action != 4) {
			hero.show = 0;
		}
		
	}
	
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
					initAnchor(hero.direction, rwP[0][hero.count][i][3], 0);
					// Part ids pick the source: 0..heroJX from the body sheet, up to 102 weapon,
					// 103..121 glow, 122..154 second glow, 155 and up effects. The second argument
					// is the first id of each range.
					if (heroImageName >= 0 && heroImageName <= heroJX) {
						initXY(0, heroImageName);
						l.drawImageRWG(
									rwImg[0], scrX, scrY, width, height,
									hero.x + rwP[0][hero.count][i][1],
									hero.y + rwP[0][hero.count][i][2], 0, anchor, -mapx + px, -mapy + py);
						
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
				for (int i = 0; i < rwP[0][hero.count].length; i++) {// 各部
					heroImageName = rwP[0][hero.count][i][0];
					initAnchor(hero.direction, rwP[0][hero.count][i][3], 0);
					if (heroImageName >= 0 && heroImageName <= heroJX) {
						initXY(0, heroImageName);
						if (flip90 == 0) {
							l.drawImageRWG(
										rwImg[0], scrX, scrY, width, height,
										hero.x + initWidth
										- (width + rwP[0][hero.count][i][1]),
										hero.y + rwP[0][hero.count][i][2], 0, anchor, -mapx + px, -mapy + py);
						} else {
							l.drawImageRWG(
										rwImg[0], scrX, scrY, width, height,
										hero.x + initWidth
										- (height + rwP[0][hero.count][i][1]),
										hero.y + rwP[0][hero.count][i][2], 0, anchor, -mapx + px, -mapy + py);
							
							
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
	
	public void upGrade() {
		// Level 99 is the cap. No level-up happens while a hint or a dialogue is open.
		if (heroProp[0] >= 99 || isTishi || isTalk) {
			return;
		}
		// XP needed for the next level is upJy + (level - 1) * jyC, so level 1 needs upJy and
		// level 4 needs upJy + 3 * jyC. The same formula is subtracted below, so surplus XP
		// carries over.
		if (disJy >= upJy + (heroProp[0]+1-2)*jyC) {
			if (scj == -2) {
				count[20] = 1;
				// The old values must be saved before heroProp[0] is raised at 587, because the
				// level-up text shows old against new.
				tempShu[0] = heroProp[0];
				tempShu[1] = sumHprop[1];
				tempShu[2] = sumHprop[2];
				tempShu[3] = heroProp[3] + (heroProp[0] - 1) * 4;
				tempShu[4] = heroProp[4] + (heroProp[0] - 1) * 4;
				
				disJy = disJy - (upJy + (heroProp[0]+1-2)*jyC);
				heroProp[0] = heroProp[0] + 1;
				// Every tenth level (10, 20, ...) also calls addJifen(1).
				if (heroProp[0] % 10 == 0) {
					addJifen(1);
				}
				hero.life = sumHprop[1];
				hero.mp = sumHprop[2];
				// Recomputes every maximum for the new level. The assignments after it refill life
				// and sword energy to the new maximum, since setStateAttack(0) only clamps them
				// down.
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
}
