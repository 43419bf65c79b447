package com.galvelor.gamelib;
import delphi.ui.UCommandListener;
import delphi.ui.UData;

import java.util.Vector;

public class UiLogic implements UCommandListener,UData {

	public int size,start;
	Vector myPackage;
	Vector zyPackage;
	public int command;
	int zcommand;
	int vkey;
	//武器界面选中的武器
	public int wqSelcet;
	//镶嵌消耗：材料6数量、材料7数量、金钱
	short[][] gxxhs;
	//孔选择
	public int kongSelcet;
	//选中道具在背包中的位置
	public int djpoint;
	//临时选中
	public int tempSelcet;
	//原先装备在7键、9键上的法术
	int temp7, temp9;
	//道具选中
	public int djSelcet;
	public int zySelcet;
	//道具名称
	String[] dName;
	GameLogic l;
	
	public void keywuqi1(String key) {
		if (command == 1) {
			// 判断是否已经装备
			if (l.countArrow[0] == 0) {
				if (l.heroProp[0] < l.weapon[wqSelcet].w_grade
						&& l.weapon[wqSelcet].open_isgrade != 1) {

					if (!l.isTishi)
						initTistr("角色等级不足", 1);

				} else {
					// Equal values mean the chosen weapon is already equipped.
					if (wqSelcet != tempSelcet) {
						endTishi();
						if (!l.isTishiSelect)
							tishiSelectStart("是否装备武器", 0, 0);
						l.key = 0;
					} else {
						if (!l.isTishi)
							initTistr("武器已装备", 1);
					}
				}

			} else if (l.countArrow[0] == 1) {// 信息界面
				// The info and decompose screens open only from mission + 1 >= 3, and decompose
				// also stays shut on mission + 1 == 72.
				if (l.mission + 1 >= 3) {
					initUI("wuqishow.uid");
					l.count[1] = 0;
					l.firstPointerXY(76, 122, 269, 44);
					l.arrowX = 50;
					l.arrowY = 122;
					command = 3;
					if (l.dh.teachStand == 1) {
						l.dh.teachStep = 4;
					}
				} else if (!l.isTishi)
					initTistr("此功能未开启", 1);
			} else if (l.countArrow[0] == 2) {// 分解界面
				if (l.mission + 1 == 72 || l.mission + 1 == 2) {
					if (!l.isTishi)
						initTistr("此功能尚未开启", 1);
				} else if (l.mission + 1 >= 3) {
					initUI("fenjie.uid");
					l.count[1] = 0;
					command = 4;
				} else if (!l.isTishi)
					initTistr("此功能尚未开启", 1);
			} else if (l.countArrow[0] == 3) {// 介绍界面
				// While teachStand is 1, the intro screen and the back keys in keyzhouyi do
				// nothing.
				if (l.dh.teachStand == 1)
					return;
				initUI("wuqishow.uid");
				command = 2;
			}
		}
	}
	
	/**
	 * 是否有咒易K
	 */
	public boolean iszhouyiK(int n) {
		for (int i = 0; i < l.weapon[wqSelcet].weapKnum; i++) {
			if (l.weapon[wqSelcet].setkong[i][0] == 1) {
				// K
				if (l.weapon[wqSelcet].setkong[i][1] == n + 89) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 是否有咒易B
	 */
	public boolean iszhouyiB(int n) {
		// B
		if (n == 38 || n == 39 || n == 40 || n == 41 || n == 42) {
			for (int i = 0; i < l.weapon[wqSelcet].weapKnum; i++) {
				if (l.weapon[wqSelcet].setkong[i][0] == 1) {
					if (l.weapon[wqSelcet].setkong[i][1] == 127
							|| l.weapon[wqSelcet].setkong[i][1] == 128
							|| l.weapon[wqSelcet].setkong[i][1] == 129
							|| l.weapon[wqSelcet].setkong[i][1] == 130
							|| l.weapon[wqSelcet].setkong[i][1] == 131) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public void keyzhouyi() {
		if (l.gameState == 42) {
			if (vkey == 16) {
				if (zcommand == 0) {
				} else if (zcommand == 1) {
					if (zyPackage.size() > 0) {
						if (iszhouyiK(zySelcet)) {
							if (!l.isTishi)
								initTistr("此武器已镶嵌此卦象", 1);
						} else {
							if (iszhouyiB(zySelcet)) {
								if (!l.isTishi)
									initTistr("武器只能镶嵌一种倍化", 1);
							} else {
								initUI("xiangqian.uid");
								zcommand = 2;
								vkey = 0;
								if (l.dh.teachStand == 1) {
									l.dh.teachStep = 6;
								}
							}

						}
					} else if (!l.isTishi)
						initTistr("无卦象可镶嵌", 1);

				} else if (zcommand == 2) {
					if (!l.isTishiSelect) {
						if (l.mission + 1 == 72) {
							endTishi();
							if (!l.isTishiSelect)
								tishiSelectStart("是否镶嵌？", 0, 0);
							l.key = 0;
						} else {
							// 判断材料是否足够
							if (l.searchMydaoju(6, 1,
									l.myDaoju)
									&& l.searchMydaoju(7, 1,
											l.myDaoju)
									&& l.money >= gxxhs[zySelcet][2]) {
								// The slot lookups run only after searchMydaoju has found both
								// items 6 and 7.
								if (l.myDaoju[l
										.searchMydaoju2(6, 1,
												l.myDaoju)][2] >= gxxhs[zySelcet][0]
										&& l.myDaoju[l
												.searchMydaoju2(7, 1,
														l.myDaoju)][2] >= gxxhs[zySelcet][1]
										&& l.money >= gxxhs[zySelcet][2]) {
									endTishi();
									if (!l.isTishiSelect)
										tishiSelectStart("是否镶嵌？", 0, 0);
									l.key = 0;
								} else {
									// Enough money but too few items shows a message; too little
									// money opens the sms screen instead.
									if (l.money >= gxxhs[zySelcet][2]) {
										if (!l.isTishi)
											initTistr("材料不足", 1);
									} else {
										l.sms.setSms(1);
										l.sms.selcetsmsM = 0;
										l.key = 0;
										vkey = 0;
									}
								}
							} else {
								if (l.money >= gxxhs[zySelcet][2]) {
									if (!l.isTishi)
										initTistr("材料不足", 1);
								} else {
									l.sms.setSms(1);
									l.sms.selcetsmsM = 0;
									l.key = 0;
									vkey = 0;
								}
							}
						}
					} else {
						vkey = 0;
						l.isKeyRepeat = false;
						endTishiSelect();
						l.gameState = 27;// 武器界面
						initUI("wuqishow.uid");
						l.count[1] = 0;
						l.firstPointerXY(76, 122, 269, 44);
						l.arrowX = 50;
						l.arrowY = 122;
						command = 3;
						// start is set to the weapon index so the weapon list opens on the weapon
						// just edited.
						start = wqSelcet;
						// On mission 72 (mission + 1 == 72) the inlay costs no items or money and
						// isNumCj is not called.
						if (l.mission + 1 != 72) {
							// 消耗材料
							if (l.searchMydaoju(6, 1, l.myDaoju)) {
								l.useMyDaoju1(
										6,
										99,
										l.myDaoju,
										gxxhs[zySelcet][0]);
							}
							// 消耗材料
							if (l.searchMydaoju(7, 1, l.myDaoju)) {
								l.useMyDaoju1(
										7,
										99,
										l.myDaoju,
										gxxhs[zySelcet][1]);
							}
							// 玩家扣金
							l.money -= gxxhs[zySelcet][2];
						}

						l.weapon[wqSelcet].setkong[kongSelcet][0] = 1;
						// Stored code is the chosen index plus 89, e.g. zySelcet 38 is saved as
						// 127; iszhouyiK and iszhouyiB depend on this offset.
						l.weapon[wqSelcet].setkong[kongSelcet][1] = (zySelcet + 89);// K
						// Code 152 (index 63) sets open_isgrade, which lets keywuqi1 skip the
						// level check for this weapon.
						if (l.weapon[wqSelcet].setkong[kongSelcet][1] == 152
								&& l.weapon[wqSelcet].setkong[kongSelcet][0] == 1) {
							l.weapon[wqSelcet].open_isgrade = 1;
						}
						// 属性
						l.weapon[wqSelcet].proponoff[l.weapon[wqSelcet].weapprop[kongSelcet]][kongSelcet] = 1;
						// 重置属性数据
						l.sumWqPropdata = null;
						l.initweapdata(wqSelcet, 0, kongSelcet);
						if (l.mission + 1 != 72) {
							l.isNumCj(10, 50);
						}
						if (!l.isTishi)
							initTistr("镶嵌成功", 1);
						l.dh.teachStep = 7;
					}
				}
			} else if (vkey == 64) {
				if (zcommand == 0) {
					l.gameState = 40;
				} else if (zcommand == 1) {
					if (l.dh.teachStand == 1)
						return;
					l.gameState = 27;// 武器界面
					initUI("wuqishow.uid");
					l.count[1] = 0;
					l.firstPointerXY(76, 122, 269, 44);
					l.arrowX = 50;
					l.arrowY = 122;
					command = 3;
					start = wqSelcet;
				} else if (zcommand == 2) {
					// With a prompt open, this key only closes the prompt and nothing is inlaid.
					if (!l.isTishiSelect) {
						if (l.dh.teachStand == 1)
							return;
						initUI("zhouyi.uid");
						l.arrowX = 61;
						l.arrowY = 56;
						l.firstPointerXY(80, 44, 479, 39);
						zcommand = 1;
					} else {
						vkey = 0;
						l.isKeyRepeat = false;
						endTishiSelect();
					}
				}
			}
		}
	}
	
	/**
	 * 使用道具
	 */
	public void keyItem() {
		if (l.gameState == 34) {
			if (!l.isTishiSelect) {
				if (vkey == 16) {
					if (size > 0) {
						if (l.myDaoju[djpoint][1] == 6
								|| l.myDaoju[djpoint][1] == 7) {
							if (!l.isTishi)
								initTistr("不可使用", 1);
						} else {
							endTishi();
							if (!l.isTishiSelect)
								tishiSelectStart("使用道具"
										+ dName[l.myDaoju[djpoint][1]],
										102, 1);
						}
						l.key = 0;
					}
				}
			} else {
				if (vkey == 64) {
					vkey = 0;
					l.isKeyRepeat = false;
					endTishiSelect();
				} else if (vkey == 16) {
					vkey = 0;
					l.isKeyRepeat = false;
					endTishiSelect();
					// 使用道具
					if (l.myDaoju[djpoint][1] < 6) {
						if (l.searchMydaoju1(djSelcet, 1, djpoint,
								l.myDaoju)) {
							l.useMyDaoju(djpoint, 1, l.myDaoju);
						} else {
							l.delectMydaoju(djpoint, l.myDaoju);
						}
					}
					// 道具生效
					if (l.myDaoju[djpoint][1] == 0) {
						l.hero.life += l.sumHprop[1]*2/10;
						l.addXue(1);
					} else if (l.myDaoju[djpoint][1] == 1) {
						l.hero.life += l.sumHprop[1]*5/10;
						l.addXue(1);
					} else if (l.myDaoju[djpoint][1] == 2) {
						l.hero.life += l.sumHprop[1]*7/10;
						l.addXue(1);
					} else if (l.myDaoju[djpoint][1] == 3) {
						l.hero.mp += l.sumHprop[2]*2/10;
						l.addLan(1);
					} else if (l.myDaoju[djpoint][1] == 4) {
						l.hero.mp += l.sumHprop[2]*5/10;
						l.addLan(1);
					} else if (l.myDaoju[djpoint][1] == 5) {
						l.hero.mp += l.sumHprop[2]*7/10;
						l.addLan(1);
					} else if (l.myDaoju[djpoint][1] >= 9
							&& l.myDaoju[djpoint][1] <= 88) {
						// 剑术级别提升
						l.jianjigrade[1] = usejuanzhou(
								l.jianjigrade[1], 9, 18);
						l.jianjigrade[0] = usejuanzhou(
								l.jianjigrade[0], 19, 28);
						l.myMagic[0][4] = usejuanzhou(
								l.myMagic[0][4], 29, 38);
						l.myMagic[1][4] = usejuanzhou(
								l.myMagic[1][4], 39, 48);
						// Types 49, 59, 69 and 79 unlock a magic and are deleted; the rest of each
						// range raises a level.
						if (l.myDaoju[djpoint][1] == 49) {
							l.initmymagic(2, -1, 1, -1, 1);
							// 删除道具
							l.delectMydaoju(djpoint, l.myDaoju);
						} else {
							l.myMagic[2][4] = usejuanzhou(
									l.myMagic[2][4], 49, 58);
						}
						if (l.myDaoju[djpoint][1] == 59) {
							l.initmymagic(4, -1, 1, -1, 1);
							// 删除道具
							l.delectMydaoju(djpoint, l.myDaoju);
						} else {
							l.myMagic[4][4] = usejuanzhou(
									l.myMagic[4][4], 59, 68);
						}
						if (l.myDaoju[djpoint][1] == 69) {
							l.initmymagic(5, -1, 1, -1, 1);
							// 删除道具
							l.delectMydaoju(djpoint, l.myDaoju);
						} else {
							l.myMagic[5][4] = usejuanzhou(
									l.myMagic[5][4], 69, 78);
						}
						if (l.myDaoju[djpoint][1] == 79) {
							l.initmymagic(6, -1, 1, -1, 1);
							// 删除道具
							l.delectMydaoju(djpoint, l.myDaoju);
						} else {
							l.myMagic[6][4] = usejuanzhou(
									l.myMagic[6][4], 79, 88);
						}
						// 更新剑技
						l.setjianj(l.herowqType);
						// 更新法术
						l.magicAAttack(l.maigcType);
					}

					if (l.hero.life >= l.sumHprop[1]) {
						l.hero.life = l.sumHprop[1];
					}
					if (l.hero.mp >= l.sumHprop[2]) {
						l.hero.mp = l.sumHprop[2];
					}
					// 下面使用完要判断是否要跟着动
					if (l.myDaoju[djpoint][2] <= 0) {
						if (start >= myPackage.size() - 1) {
							if (start > 0) {
								start--;
							}
						}
					}
					initMydaoju(0);
				}
			}
		}
	}

	// 使用卷轴
	public int usejuanzhou(int up, int down1, int down2) {
		if (l.myDaoju[djpoint][1] >= down1
				&& l.myDaoju[djpoint][1] <= down2 && up < 10) {
			if (l.myDaoju[djpoint][1] - down1 + 1 - up == 1) {
				// 使用卷轴
				if (l.searchMydaoju1(djSelcet, 1, djpoint,
						l.myDaoju)) {
					l.useMyDaoju(djpoint, 1, l.myDaoju);
				} else {
					l.delectMydaoju(djpoint, l.myDaoju);
				}
				// 道具生效
				up += 1;
			} else {
				if (!l.isTishi)
					initTistr("条件不足", 1);
			}
		}
		return up;
	}

	/**
	 * 使用法术
	 */
	public void keyMagic() {
		if (l.gameState == 41) {
			// 55 and 57 are the key codes of '7' and '9'. Field [2] stores which of these keys the
			// magic is bound to.
			if (l.key == 55) {
				endTishi();
				// Only entries with [3] == -1 can be bound; any other value gets the passive-skill
				// message.
				if (l.myMagic[djSelcet][3] == -1) {
					if (l.myMagic[djSelcet][0] == 1
							&& l.myMagic[djSelcet][2] == -1) {
						l.myMagic[djSelcet][0] = 1;
						l.myMagic[djSelcet][2] = 7;
						// temp7 is used as an index with no -1 check, unlike temp9, so it must
						// point at a real entry.
						l.myMagic[temp7][2] = -1;
						if (l.dh.teachMagic == 1) {
							l.dh.teachStep = 104;
						}

					} else {
						if (l.myMagic[djSelcet][0] == 0) {
							if (!l.isTishi)
								initTistr("未开启", 1);
						} else {
							if (!l.isTishi)
								initTistr("已装备", 1);
						}

					}
				} else {
					if (!l.isTishi)
						initTistr("被动技能无法装备", 1);
				}
			} else if (l.key == 57) {
				endTishi();
				if (l.myMagic[djSelcet][3] == -1) {
					if (l.myMagic[djSelcet][0] == 1
							&& l.myMagic[djSelcet][2] == -1) {
						l.myMagic[djSelcet][0] = 1;
						l.myMagic[djSelcet][2] = 9;
						if (temp9 != -1) {
							l.myMagic[temp9][2] = -1;
						}
						// 新手引导
						if (l.dh.teachMagic == 1) {
							l.dh.teachStep = 104;
						}
					} else {
						if (l.myMagic[djSelcet][0] == 0) {
							if (!l.isTishi)
								initTistr("未开启", 1);
						} else {
							if (!l.isTishi)
								initTistr("已装备", 1);
						}

					}
				} else {
					if (!l.isTishi)
						initTistr("被动技能无法装备", 1);
				}
			}
		}
	}

}
