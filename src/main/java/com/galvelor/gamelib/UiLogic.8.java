package com.galvelor.gamelib;

import delphi.ui.UBaseUI;
import delphi.ui.UCommandListener;
import delphi.ui.UData;

import java.util.Vector;

public class UiLogic implements UCommandListener, UData {
	GameLogic l;
	public UBaseUI ui;
	public UBaseUI stateUi;
	byte tempUiTab; // 记录Ui的状态
	String[] dName;
	String[] upmStr;
	String[] gxsmstr;
	String[] gxgystr;

	String[][] daojuStr;
	String[][] rwJxStr;
	String rwStr;
	int fUgameState, ffUgameState;

	public int selcetS;
	public int size, start;
	int zcommand, v, vkey;

	public int zySelcet;

	Vector zyPackage;

	String[] cjStr;

	String[][] zhouyi;

	short[][] gxxhs;

	short[][] sellwq;

	short[] sellwuqiprice;

	int MSelcet, nextM;

	String endStr;

	/***************************************************************************
	 * listen
	 **************************************************************************/
	@Override
	public void execute(String command) {
		// Commands are ignored while a prompt is showing, unless count[46] is nonzero.
		if (!l.isTishi
				|| (l.isTishi && l.count[46] != 0)) {

			if (l.gameState == 35) {
				smsKey(command);
			} else if (l.gameState >= 28
					&& l.gameState <= 30) {
				buyKey0(command);
			} else if (l.gameState == 27) {
				keywuqi1(command);
			} else if (l.gameState == 14) {
				if (command.equals("RSOFT") || l.countArrow[0] == 2) {
					// While a confirm prompt is open, back only closes the prompt and stays in the
					// pause menu.
					if (l.isTishiSelect) {
						endTishiSelect();
					} else {
						l.gameState = 13;
						l.isPause = false;
						rwStr = null;
						rwJxStr = null;
						gcUI();
					}
				} else if (l.countArrow[0] == 1) {
					// 商店
					if (l.mission + 1 >= 3
							&& l.mission + 1 != 71) {
						l.id = 0;
						selcetS = 1;
						if (daojuStr == null)
							daojuStr = ArrayReader
									.readTransplantInfo1("/rwjx/daoju.txt");
						fUgameState = l.gameState;
						l.gameState = 28;
						initUI("buy2.uid");
					} else {
						initTistr("功能未开启", 1);
					}
				} else if (l.countArrow[0] == 0) {
					// 交易
					if (l.mission + 1 >= 3
							&& l.mission + 1 != 71) {

						l.firstPointerXY(182, 57, 260, 37);
						l.arrowX = 105;
						l.arrowY = 64;
						l.gameState = 24;
						initUI("smsmenu.uid");
						ui.tabIndex = 7;
					} else {
						initTistr("功能未开启", 1);
					}
				} else if (l.countArrow[0] == 4) {
					// 声音
					v = l.l.getVolume();
					l.gameState = 5;
					initUI("sound.uid");
					l.isPause = true;
				} else if (l.countArrow[0] == 3) {
					// 返回村子
					if (!l.isTiao) {
						if (l.mission + 1 >= 3
								&& l.mission + 1 != 71) {
							returnCun();
						} else {
							initTistr("未到过任何村子", 1);
						}
					}
				} else if (l.countArrow[0] == 5) {
					// 说明

					l.l.initStart();
					l.gameState = 6;
					initUI("help.uid");
					l.isPause = true;
				} else if (l.countArrow[0] == 6) {
					// 返回封面
					if (!l.isTishiSelect) {
						tishiSelectStart("是否返回封面？", 0, 0);
						l.isKeyRepeat = false;
					} else {
						endTishiSelect();
						l.returnLoad(1, 2);
						l.isPause = false;
						l.isTiao = false;
					}

				}

			} else if (l.gameState == 24) {
				if (l.countArrow[0] == 0) {
					l.sms.selcetsmsM = 1;
					l.sms.setSms(1);
				} else if (l.countArrow[0] == 1) {
					l.sms.setSms(2);
				} else if (l.countArrow[0] == 2) {
					if (l.sms.rate[3] == 0) {
						l.sms.setSms(3);
					} else {
						if (!l.isTishi)
							initTistr("已购买过", 1);
					}
				} else if (l.countArrow[0] == 3) {
					if (l.sms.rate[4] == 0) {
						l.sms.setSms(4);
					} else {
						if (!l.isTishi)
							initTistr("已购买过", 1);
					}
				} else if (l.countArrow[0] == 4) {
					if (l.sms.rate[5] == 0) {
						l.sms.setSms(5);
					} else {
						if (!l.isTishi)
							initTistr("已领取过", 1);
					}
				} else if (l.countArrow[0] == 5) {
					if (l.sms.rate[12] == 0) {
						l.sms.setSms(12);
					} else {
						if (!l.isTishi)
							initTistr("已领取过", 1);
					}
				} else if (l.countArrow[0] == 6) {
					if (l.sms.rate[13] == 0) {
						l.sms.setSms(13);
					} else {
						if (!l.isTishi)
							initTistr("已领取过", 1);
					}
				}
				// 临时保存ui菜单位置
				tempUiTab = ui.selectedTab;

			} else if (l.gameState == 6 || l.gameState == 7
					|| l.gameState == 5) {
				if (command.equals("RSOFT")) {
					if ((l.gameState == 6 || l.gameState == 5)
							&& l.isPause) {
						inPause();
					} else {
						gcUI();
						l.returnMenu(1);
					}
				}
			} else if (l.gameState != 26 && l.gameState != 33
					&& l.gameState != 32) {
				if ((l.gameState == 34 || l.gameState == 39
						|| l.gameState == 40 || l.gameState == 41)
						&& command.equals("RSOFT")) {
					if (l.dh.teachMagic == 1) {
						if (l.gameState == 41 && l.dh.teachStep == 104) {
							gcUI();
							l.count[1] = 0;
							start = 0;
							l.gameState = 26;
							l.firstPointerXY(182, 103, 280, 32);
							l.arrowX = 105;
							l.arrowY = 113;
							stateUi.tabIndex = 6;
							l.dh.teachStep = 105;
						}
					} else {
						gcUI();
						l.count[1] = 0;
						start = 0;
						l.gameState = 26;
						l.arrowX = 105;
						l.arrowY = 113;
						l.firstPointerXY(182, 103, 280, 32);
						stateUi.tabIndex = 6;
					}
				}
			} else if (command.equals("RSOFT")) {
				l.count[1] = 0;
				start = 0;
				gxgystr = null;
				gxxhs = null;
				sellwq = null;
				sellwuqiprice = null;
				daojuStr = null;
				if (l.dh.teachMagic == 1) {
					if (l.dh.teachStep == 105) {
						if (ffUgameState == 3) {
							l.gameState = 3;
							l.dh.teachStand = 0;
							l.dh.teachStep = 0;
						} else {
							l.gameState = 13;
						}
						l.dh.teachStep = 0;
						l.dh.teachMagic = 0;
						stateUi.selectedTab = 0;
						if (ui != null) {
							gcUI();
						}
					}
				} else {
					if (ffUgameState == 3) {
						l.gameState = 3;
						l.dh.teachStand = 0;
						l.dh.teachStep = 0;
					} else {
						l.gameState = 13;
					}
					stateUi.selectedTab = 0;
					if (ui != null) {
						gcUI();
					}
				}
			} else if (l.gameState == 26 && l.countArrow[0] == 1) {
				// 进入物品栏
				if (l.dh.teachMagic != 1) {
					initdaoju();
				}
			} else if (l.gameState == 26 && l.countArrow[0] == 0) {
				// 进入装备栏
				if (l.dh.teachMagic != 1) {
					inWq();
				}
			} else if (l.gameState == 26 && l.countArrow[0] == 2) {
				if (l.dh.teachMagic != 1) {
					fUgameState = l.gameState;
					l.gameState = 40;
					l.setStateAttack(0);
					initUI("hstate.uid");
				}
			} else if (l.gameState == 26 && l.countArrow[0] == 3) {
				// 进入法术
				if (l.dh.teachMagic != 1) {
					fUgameState = l.gameState;
					l.gameState = 41;
					initUI("magic.uid");
					start = 0;
				} else {
					if (l.dh.teachStep == 101) {
						fUgameState = l.gameState;
						l.gameState = 41;
						initUI("magic.uid");
						start = 0;
						l.dh.teachStep = 102;
					}
				}
			} else if (l.gameState == 26 && l.countArrow[0] == 4) {
				// 进入周易

				fUgameState = l.gameState;
				l.arrowX = 61;
				l.arrowY = 56;
				l.firstPointerXY(80, 44, 479, 39);

				zcommand = 0;
				start = 0;
				l.count[1] = 0;
				l.pageZhouYi = 0;
				l.gameState = 42;
				initUI("zhouyi.uid");
				initMydaoju(2);
			} else if (l.gameState == 26 && l.countArrow[0] == 5) {
				// 进入成就

				fUgameState = l.gameState;
				l.gameState = 39;
				initUI("chengjiu.uid");
				initCjStr();
			} else if (l.gameState == 32 && l.countArrow[0] == 0) {
				fUgameState = l.gameState;
				l.gameState = 29;
				// Each row of sellwq is picked by mission - 40, so this needs mission >= 40 and a
				// row for that mission. Weapon ids in the table start at 1, hence the - 1, and
				// shopweap needs at least as many slots as the row has entries.
				for (int i = 0; i < sellwq[l.mission - 40].length; i++) {
					l.shopweap[i].Clearinit();
					l.initweaponshop(i, sellwq[l.mission - 40][i] - 1);
				}
				initUI("buy1.uid");
			} else if (l.gameState == 33 && l.countArrow[0] == 0) {
				fUgameState = l.gameState;
				selcetS = 0;
				l.gameState = 28;
				initUI("buy2.uid");
			} else if (l.gameState == 33 && l.countArrow[0] == 1) {
				fUgameState = l.gameState;
				nextM = 0;
				l.count[1] = 0;
				l.gameState = 45;
				initUI("learnmagic.uid");
			} else if ((l.gameState == 33 && l.countArrow[0] == 2)
					|| (l.gameState == 32 && l.countArrow[0] == 1)) {
				fUgameState = l.gameState;
				l.gameState = 30;
				// Only id 0 (items) and id 2 (weapons) have a sell screen; any other id switches
				// state without opening a UI.
				if (l.id == 0) {
					initUI("sell.uid");
					initMydaoju(0);
				} else if (l.id == 2) {
					initUI("wuqisell.uid");
					initMydaoju(1);
				}
			}
		}
	}

	public void initCjStr() {
		cjStr = null;
		cjStr = new String[23];
		for (int i = 0; i < 23; i++) {
			if (i == 7) {
				if (l.saveCJ[i] == 0) {
					cjStr[i] = l.cj[0][i] + l.jianjigrade[1] + l.cj[3][i];
				} else {
					cjStr[i] = l.cj[0][i] + endStr;		
				}
			} else if (i == 8) {
				if (l.saveCJ[i] == 0) {
					cjStr[i] = l.cj[0][i] + l.jianjigrade[0]
							+ l.cj[3][i];
				} else {
					cjStr[i] = l.cj[0][i] + endStr;		
				}
			} else {
				// Progress text shows until the threshold for that entry is reached, then endStr
				// shows. Entries 0 to 4 need nonzero, 5, 6 and 18 to 21 need 100, 9 needs 999, 10
				// and 12 to 17 need 50, 11 needs 15, and 22 needs 40.
				if ((i < 5 && l.saveCJ[i] == 0)
						|| ((i == 5 || i == 6) && l.saveCJ[i] < 100)
						||( i==22&& l.saveCJ[i]<40)
						|| (i == 10 && l.saveCJ[i] < 50)
						|| (i == 11 && l.saveCJ[i] < 15)
						|| (i == 9 && l.saveCJ[i] < 999)
						|| (i >= 12 && i <= 17 && l.saveCJ[i] < 50)
						|| (i >= 18 && i <= 21 && l.saveCJ[i] < 100)) {
					cjStr[i] = l.cj[0][i] + l.saveCJ[i]
							+ l.cj[3][i];
				} else {
					cjStr[i] = l.cj[0][i] + endStr;	
				}

			}
		}
	}

	public void cjLogic() {
		size = 23;
		// The list shows at most 6 of the 23 entries, starting at start. For example, start 20
		// shows entries 20 to 22.
		if (size - start >= 6)
			size = start + 6;

		for (int m = 0; m < 6; m++) {
			ui.getUIFromTitle("label" + (m + 38)).setBGImage(null);
		}
		for (int i = start; i < size; i++) {
			ui.getUIFromTitle("label" + ((i + 29) - start)).setContent(
					cjStr[i]);
			if (i == l.count[1]) {
				ui.getUIFromTitle("label" + 27).setContent(
						l.cj[1][i]);
				ui.getUIFromTitle("label" + 28).setContent(
						l.cj[2][i]);
				ui.getUIFromTitle("label" + (i + 38 - start))
						.setBGImage(
								l.jmImg[11]);

			}
		}

	}

	public void drawZyPackage(int num) {
		if (zcommand <= 1) {
			size = zyPackage.size();
			// Only 4 row slots are cleared, so num must not exceed 4.
			if (size - start >= num)
				size = start + num;
			for (int j = 0; j < 4; j++) {
				ui.getUIFromTitle("label" + (j + 29)).setBGImage(null);
				ui.getUIFromTitle("label" + (j + 45)).setBGImage(null);
			}
			for (int k = 0; k < 4; k++) {
				ui.getUIFromTitle("label" + (k + 33)).setContent("");
				ui.getUIFromTitle("label" + (k + 41)).setContent("");
			}
			ui.getUIFromTitle("textbox0").setContent("");
			if (size > 0) {
				for (int i = start; i < size; i++) {

					// bb[1] is an item id. Subtracting 89 gives the hexagram index into gxsmstr
					// and gxgystr, and dName takes it back with + 89.
					int[] bb = (int[]) zyPackage.elementAt(i);
					ui.getUIFromTitle(zhouyi[0][i - start]).setBGImage(
							l.daojuImg[11]);

					ui.getUIFromTitle(zhouyi[1][i - start])
							.setContent(
									gxsmstr[bb[1] - 89] + " " + (i + 1)
											+ "/64");
					if (i == l.count[1]) {

						ui.getUIFromTitle("label" + (i + 45 - start))
								.setBGImage(
										l.jmImg[11]);
						ui.getUIFromTitle("textbox0").setContentColor(0x000000);
						ui
								.getUIFromTitle("textbox0")
								.setContent(gxgystr[bb[1] - 89]);
						zySelcet = bb[1] - 89;
					}
				}
			}
		} else {
			// 显示选中卦的详情
			ui.getUIFromTitle("label29").setBGImage(null);
			ui.getUIFromTitle("label33").setContent("");
			ui.getUIFromTitle("label41").setContent("");
			ui.getUIFromTitle("label55").setContent("");
			ui.getUIFromTitle("label53").setContent("");
			ui.getUIFromTitle("label54").setContent("");
			ui.getUIFromTitle("textbox0").setContent("");
			ui.getUIFromTitle("label29").setBGImage(l.daojuImg[11]);
			ui.getUIFromTitle("label33").setContent(
					dName[zySelcet + 89] + (l.count[1] + 1) + "/64");
			ui.getUIFromTitle("label41").setContent("卦辞：" + gxsmstr[zySelcet]);
			ui.getUIFromTitle("label56").setBGImage(l.daojuImg[6]);
			ui.getUIFromTitle("label57").setBGImage(l.daojuImg[7]);
			// 第72关不需花费
			if (l.mission + 1 == 72)
				gxxhs[zySelcet][2] = 0;
			ui.getUIFromTitle("label55").setContent(
					"花费：" + gxxhs[zySelcet][2] + "铜币");
			// The jade costs are also shown as 0 on mission 72.
			int a1 = l.mission + 1 == 72 ? 0 : gxxhs[zySelcet][0];
			int b1 = l.mission + 1 == 72 ? 0 : gxxhs[zySelcet][1];
			if (l.searchMydaoju(6, 1, l.myDaoju))
				ui.getUIFromTitle("label53").setContent(
						"阳玉X" + a1 + "(" + l.getyyshu(6) + ")");
			else
				ui.getUIFromTitle("label53").setContent("阳玉X" + a1 + "(0)");
			if (l.searchMydaoju(7, 1, l.myDaoju))
				ui.getUIFromTitle("label54").setContent(
						"阴玉X" + b1 + "(" + l.getyyshu(7) + ")");
			else
				ui.getUIFromTitle("label54").setContent("阴玉X" + b1 + "(0)");
			ui.getUIFromTitle("textbox0").setContentColor(0xFF5A1217);
			ui.getUIFromTitle("textbox0").setContent(gxgystr[zySelcet]);
		}

	}

	public void upMagicLogic() {
		size = 10;
		if (size - start >= 4)
			size = start + 4;

		for (int m = 0; m < 4; m++) {
			ui.getUIFromTitle("label" + (m + 140)).setBGImage(null);
			ui.getUIFromTitle("label" + (m + 136)).setContent("");
			ui.getUIFromTitle("label" + (m + 144)).setBGImage(null);
			// The image depends on the page: page 0 uses 28, page 1 uses 32, pages 2 to 4 use 25
			// to 27, and pages 5 to 7 use 29 to 31.
			if (nextM == 0) {
				ui.getUIFromTitle("label" + (m + 144)).setBGImage(
						l.jmImg[28]);
			} else if (nextM == 1) {
				ui.getUIFromTitle("label" + (m + 144)).setBGImage(
						l.jmImg[32]);
			} else if (nextM == 2 || nextM == 3 || nextM == 4) {
				ui.getUIFromTitle("label" + (m + 144)).setBGImage(
						l.jmImg[nextM + 23]);
			} else {
				ui.getUIFromTitle("label" + (m + 144)).setBGImage(
						l.jmImg[nextM + 24]);
			}
		}
		ui.getUIFromTitle("label67").setContent("");
		ui.getUIFromTitle("textbox0").setContent("");
		ui.getUIFromTitle("label154").setContent("" + l.money);
		for (int i = start; i < size; i++) {

			ui.getUIFromTitle("label" + ((i + 136) - start)).setContent(
					"" + (i * 100 + 1000));
			ui.getUIFromTitle("label" + ((i + 149) - start)).setContent(
					"" + upmStr[l.isjuan[i + 9 + nextM * 10]]);

			if (i == l.count[1]) {
				ui.getUIFromTitle("label" + ((i + 140) - start))
						.setBGImage(
								l.jmImg[10]);
				ui.getUIFromTitle("label" + (67)).setContent(
						"" + dName[i + 9 + nextM * 10]);
				ui.getUIFromTitle("textbox0").setContent(
						"" + daojuStr[nextM + 9][0]);
				// Upgrade entries are laid out as 10 per page after an offset of 9. For example,
				// page nextM 2, row 3 gives index 3 + 9 + 20 = 32, and that index is used for both
				// isjuan and dName.
				MSelcet = i + 9 + nextM * 10;
			}
		}

	}

	public void keyUpMagic() {
		if (l.gameState == 45) {
			if (!l.isTishiSelect) {
				if (vkey == 16) {
					endTishi();
					// isjuan 1 means the spell can be upgraded and 2 means it is already learned.
					// Any other value means it is not yet open.
					if (l.isjuan[MSelcet] == 1) {
						if (!l.isTishiSelect)
							tishiSelectStart("是否升级法术需要"
									+ (l.count[1] * 100 + 1000), 102, 1);
					} else if (l.isjuan[MSelcet] == 2) {
						if (!l.isTishi)
							initTistr("法术已学习", 1);
					} else {
						if (!l.isTishi)
							initTistr("法术未开启", 1);
					}
					l.key = 0;
				} else if (vkey == 64) {
					endTishi();
					endTishi();
					l.count[1] = 0;
					start = 0;
					MSelcet = 0;
					l.gameState = fUgameState;
					l.inBuy();
					l.isKeyRepeat = false;
					vkey = 0;
				}
			} else {
				if (vkey == 16) {
					endTishiSelect();
					endTishi();
					// The price uses count[1], which is the highlighted row that set MSelcet. Row
					// 3 costs 3 * 100 + 1000 = 1300.
					if (l.money >= (l.count[1] * 100 + 1000)) {
						if (l.isjuan[MSelcet] == 1) {
							l.sjway(MSelcet, 1);
							// The money is taken only when sjway leaves tempgrade other than -1.
							if (l.tempgrade != -1) {
								l.money -= (l.count[1] * 100 + 1000);
							}
						} else if (l.isjuan[MSelcet] == 2) {
							if (!l.isTishi)
								initTistr("法术已学习", 1);
						} else {
							if (!l.isTishi)
								initTistr("法术未开启", 1);
						}
					} else {
						// When there is not enough money, SMS option 1 opens instead of the
						// upgrade.
						l.sms.setSms(1);
						l.sms.selcetsmsM = 0;
						l.key = 0;
						vkey = 0;
					}
					vkey = 0;
					l.isKeyRepeat = false;
				} else if (vkey == 64) {
					endTishiSelect();

				}
			}

			if (!l.isTishiSelect) {
				if (l.key == '4'
						|| l.key == -3) {
					endTishi();
					// Left and right cycle through the eight pages, wrapping from 0 to 7 and back.
					nextM--;
					if (nextM < 0)
						nextM = 7;

				} else if (l.key == '6'
						|| l.key == -4) {
					endTishi();
					nextM++;
					if (nextM > 7)
						nextM = 0;

				}

			}
		}
	}

}
