package com.galvelor.gamelib;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameLogic implements LogicListener{
	int arrowX;
	int arrowY;
	int bossCount1;
	int columns;// 列
	int countKuang;
	Image[] daojuImg;
	int dragInKeyX;
	int dragInKeyY;
	int dragKeyX;
	int dragKeyY;
	int tMap2;// 地图碰撞的ID号 大于tMap2的碰撞
	int rectWH = 16;// 地图块宽和高
	int ftime;// 飘落物生成计时
	public Image[] numImg;// 数字
	Image sbjImg; // 光标
	short frontMap[][];// 地图
	boolean fightPointer;
	Image[] flowImg;
	bSprit[] flower;
	int flowerSize;
	boolean isDragKey;
	int kuangX;
	int kuangY;
	int mapx;
	int mapy;
	public String[] menu;
	int money;
	int saveMission;
	public int stringX;
	bSprit[] tflower;
	String[] tiStr;
	public int typeM;
	int xi;
	int y;
	public Map map;// 声明一个地图
	public Rw[] enemy;// 角色数组
	public int id;
	public int[] count; // 全局的数据
	public int[] hCount; // 全局的数据
	public int key;
	public int fKey; // 保留第一次的KEY号
	public boolean isInput;
	public boolean isKeyRepeat; // 当前按键是否按下
	public boolean isKey2Repeat; // 第二个按键是否按下
	public boolean isKeyEnabled; // 当前按键是否有效
	public boolean isJump;
	public boolean isTalk; // 是否在对话
	public boolean isFail;
	public boolean isPassMission; // 过关
	public boolean isBossWar;
	public boolean isTwoJump;
	public boolean isKeyRelease; // 跳跃键是否松开
	public boolean isTishiSelect;
	public boolean isSlowDH;
	public boolean isJian;
	public boolean isTishi;
	public boolean isTiao;
	public int gameState; // 游戏状态 3是运行 4是菜单
	public UiLogic uiLogic;
	public int isYc;
	public YcLogic yc;
	public GameLogicListener l;
	public int mission;
	int loadType;
	int isSmallMap;
	int tishiSelectType;
	int[] flowerX;
	int[] tflowerX;
	int[] tflowery;
	int runFightPoninterX;
	int runFightPoninterY;
	int countTeach;
	int[] kuangTeach;
	int[][] kuangXY;
	int[] saveDh;
	public Image phlogo;
	public Image centerlogo;
	public Image cjlogo;
	public Image[] jmImg;
	public DhLogic dh;
	public Sms sms;
	public Save save;
	public Rw hero;

	public void flowLogic() {
		int i;
		// A flowerSize of 1 hides all 50 tflower slots every tick, before the flower null check,
		// so this happens even when flower is null.
		if (flowerSize == 1) {
			for (i = 0; i < 50; i++) {
				tflower[i].show = 0;
			}
		}
		if (flower == null) {
			return;
		}
		ftime++;
		// Map types 2 and 5 spawn every 35 ticks, all others every 20. ftime is reset on both
		// paths, so it never runs past its threshold.
		if (((map.bMNum == 2) || (map.bMNum == 5)) && (ftime >= 35) || (ftime >= 20) && (map.bMNum != 2) && (map.bMNum != 5)) {
			ftime = 0;
			for (i = 0; i < 50; i++) {
				if (flower[i].show == 0) {
					if (ftime == 0) {
						if (map.bMNum == 2) {
							// Only the first free slot gets this random spawn. If the map scrolled
							// this tick, ftime is set to 1 so the loop goes on and the next free
							// slot gets a second flake at the screen edge.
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
							// The edge flake enters on the side the hero faces: mapx + 254 is just
							// past the right edge of the 240 wide span, and mapx - 20 is just left
							// of the view.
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
					// On map types 2 and 5, a flake gets ai 2 when getRandom(3) returns 0.
					if (((map.bMNum == 5) || (map.bMNum == 2)) && (getRandom(3) == 0)) {
						flower[i].ai = 2;
					}
					// Setting i to 100 ends the loop, so one pass makes at most two new flakes.
					if (ftime == 0) {
						i = 100;
					}
				}
			}
		}
		// Types 2 and 5 fall and are freed once below mapy + 360. Other types rise and are freed
		// above mapy - 10.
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
	}

	public void drawFlower() {
		for (int i = 0; i < 50; i++) {// 这里没有地图偏移了 因为本来就没有
			if (tflower[i].show == 1) {
				l.drawImageG(flowImg[tflower[i].count], tflower[i].x, tflower[i].y, 0, 0, 0);
			}
		}
	}
	public void drawL() {
		if (flower == null) {
			return;
		}
		for (int i = 0; i < 50; i++) {
			if (flower[i].show == 1) {
				if ((map.bMNum == 2) || (map.bMNum == 5)) {
					// Only map types 2 and 5 draw with the map offset. They are skipped when more
					// than 40 px left of mapx or beyond mapx + 640. Other types are placed in
					// screen space, so they are drawn at their raw position.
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
	 * Layers are drawn back to front: background, map, enemies, NPCs, hero, front background,
	 * bullets, then UI and overlays. Moving a call changes what covers what.
	 */
	public void gameRunData() {
		if (isSlowDH || (dh.ddh != 0)) {
			// During the slow animation, or while dh.ddh is nonzero, the clear colour flips
			// between black and red on odd and even count[23].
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
			// Mission 73 covers only the bottom strip from y 300 to 360, on top of the background.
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
		if ((mission >= 2) && (mission < 41) && (isBossWar == false)) {
			if ((hero.action == 0) || (hero.action == 14)) {
				count[9]++;
				// count[9] counts frames spent in action 0 or 14 and is capped at 6, so it cannot
				// grow without end. The image shows from the sixth idle frame on.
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
		// count[22] steps toward 4 while count[51] is 1 and back toward 0 otherwise. The bars are
		// count[22] * 4 px high, so at most 16 px top and bottom.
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
				l.drawImageG(jmImg[38], runFightPoninterX, runFightPoninterY, 0, 0, 0);
				if (fightPointer) {
					l.drawImageG(jmImg[39], runFightPoninterX, runFightPoninterY, 0, 0, 0);
				}
			}
		}
		if ((isPassMission || (gameState == 3)) && (count[50] == 1)) {
			// Sixteen 40 px columns cover the 640 width. Each column is count[25] * 2 px wide.
			for (int i = 0; i < 16; i++) {
				l.clearScreen1(0, 40 * i, 0, count[25] * 2, 360);
			}
		}
		if (gameState == 3) {// 游戏内部教程
			dh.drawDHTeacher();
		}
		if (isFail) {
			// The four bars close in from the edges in 20 px steps of hCount[0..3].
			l.clearScreen1(0, 640 - hCount[0] * 20, 20, hCount[0] * 30, 340);
			l.clearScreen1(0, 20, 0, 620, hCount[1] * 20);
			l.clearScreen1(0, 0, 0, hCount[2] * 20, 340);
			l.clearScreen1(0, 0, 360 - hCount[3] * 20, 640, hCount[3] * 20);
		}
		debugattack();
	}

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
						// countKuang runs 0..8, so countKuang / 3 picks frames 0, 1 and 2, each
						// held for 3 draws.
						countKuang++;
						if (countKuang > 8) {
							countKuang = 0;
						}
						l.drawImageG(jmImg[60], 0, 156, 0, 0, 0);  
						l.drawImageG(jmImg[61], 467, 276, 0, 0, 0);  
						// The hint image scrolls left 10 px per draw. It restarts at x 640 once
						// its whole width has passed the left edge.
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
				if ((gameState == 42) && (uiLogic.zcommand != 1)) {
					int zcommand = uiLogic.zcommand;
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

	public void setKeyCode(int key1) {
		if (isInput) {
			// Only in state 13: if a different key is pressed while one is held, the held key is
			// kept in fKey, so two keys can be held at once.
			if ((gameState == 13) && (isKey2Repeat == false) && (isKeyRepeat) && (key1 != key) && (isTishiSelect == false)) {
				if (key != 0) {
					fKey = key;
					isKey2Repeat = true;
				}
			}
			// Outside state 13, or during a selection prompt, only one key is tracked.
			if ((gameState != 13) || (isTishiSelect)) {
				fKey = 0;
				isKey2Repeat = false;
			}
			key = key1;
			isKeyRepeat = true;
			isKeyEnabled = true;
		}
	}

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

	public void talkSelect() {
		// Scrolling works only once count[41] reaches 6. Clearing isKeyRepeat makes a held key
		// move one step per press.
		if ((key == '8') || (key == -2) || (key == '5') || (key == -5)) {
			if (count[41] >= 6) {
				l.addlenOffset(0);
			}
			isKeyRepeat = false;
		} else if ((key == '2') || (key == -1)) {
			if (count[41] >= 6) {
				l.jianlenOffset(0);
			}
			isKeyRepeat = false;
		}
	}

	public void inDh() { // 未播放过的剧情改为剧情关卡
		// Each cutscene mission is entered only while its saveDh flag is 0.
		if ((mission + 1 == 7) && (saveDh[0] == 0)) {
			mission = 73;
		} else if ((mission + 1 == 19) && (saveDh[1] == 0)) {
			mission = 76;
		}
	}

	public void selectProcess() {
		if ((gameState == 12) || ((gameState == 4) && (isTishiSelect == false))) {
			if (gameState == 4) {
				if ((key == '8') || (key == -2)) {
					count[1]++;
					// With loadType 0, index 1 is skipped in both directions. For example, down
					// from 0 goes to 2, and up from 2 goes to 0.
					if (count[1] == 1) {
						if (loadType == 0) {
							count[1] = 2;
						}
					}
					if (count[1] > menu.length - 1) {
						count[1] = 0;
					}
				} else if ((key == '2') || (key == -1)) {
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
				if ((key == '6') || (key == -4)) {
					count[1]++;
					// Level select wraps over 0..90. Other states wrap over the menu length.
					if (((count[1] > 90) && (gameState == 12)) || ((gameState != 12) && (count[1] > menu.length - 1))) {
						count[1] = 0;
					}
				} else if ((key == '4') || (key == -3)) {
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
			if (key == -6) {
				returnLoad(0,2);
			} else if (key == -7) {
				// Key -7 also sets the volume to 0.
				returnLoad(0,2);
				l.setVolume(0);
			}
		}
		// 开始帮助
		if ((gameState == 6) || (gameState == 7)) {
			if ((key == '8') || (key == -2)) {
				if (gameState == 6) {
					l.downHelp(uiLogic.helpStr);
				}
			} else if ((key == '2') || (key == -1)) {
				l.upHelp();
			}
		}
		// Confirmation of the delete prompt: the save for the current loadType is deleted, then a
		// new game starts at mission 0.
		if ((isTishiSelect) && (gameState == 4) && (count[45] >= 3)) {
			if ((key == -5) || (key == '5') || (key == -6)) {
				if (loadType == 1) {
					save.deletSave(1);
				} else {
					save.deletSave(0);
				}
				mission = 0;
				inDh();
				gameState = 2;
				uiLogic.endTishiSelect();
				key = 0;
				isKeyRepeat = false;
			} else if (key == -7) {
				uiLogic.endTishiSelect();
				key = 0;
			}
		}
		if ((key == -5) || (key == '5') || (key == -6)) {
			if (gameState == 4) {
				if (typeM == 2) {
					if (count[1] == 0) {
						if (isTishiSelect == false) {
							if (loadType == 1) {
								uiLogic.tishiSelectStart("即将删除进度？", 0, 0);
							} else {
								if (loadType == 1) {
									save.deletSave(1);
								} else {
									save.deletSave(0);
								}
								mission = 0;
								inDh();
								gameState = 2;
								isKeyRepeat = false;
								key = 0;
							}
						}
					} else if (count[1] == 1) {
						// Loading needs sms.rate[0] to be 1. Otherwise the "no save" notice is
						// shown once.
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
						uiLogic.v = l.getVolume();
					} else if (count[1] == 3) {
						gameState = 6;
						uiLogic.initUI("help.uid");
					} else if (count[1] == 4) {
						gameState = 7;
						uiLogic.initUI("about.uid");
					} else if (count[1] == 5) {
						l.destroy();
					}
				}
			} else if (gameState == 16) {// 启动界面
				// The splash advances one stage per press: 1 to 2, then at 3 the menu strings are
				// replaced, and at 4 the counter resets and loading starts.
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
				// Without sms.rate[0] above 0, missions 6 to 39 open the SMS prompt instead of
				// starting.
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

	public boolean isStand() {// 是否站在平地
		boolean isStand;
		isStand = false;

		// Only tiles in the row at uy - 15 are checked, across every column from lx to rx. With 16
		// px tiles, lx 30 and rx 45 give columns 1 and 2. Columns out of range and negative rows
		// are skipped.
		for (int ja = hero.lx / rectWH; ja <= hero.rx / rectWH; ja++) {
			if ((ja >= 0) && (ja < columns) && (((hero.uy - 15) / rectWH) >= 0)) {
				// Any tile id above tMap2 counts as a collision and ends the check with false.
				if (frontMap[ja][(hero.uy - 15) / rectWH] > tMap2) {
					return isStand;
				}
			}
		}
		// Even with no colliding tile, the result is false when isBianMap reports true for that
		// row.
		if (isBianMap(hero.uy - 15) == false) {
			isStand = true;
		}
		return isStand;
	}
}
