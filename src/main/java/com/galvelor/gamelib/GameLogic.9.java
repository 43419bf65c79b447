package com.galvelor.gamelib;

public class GameLogic implements LogicListener {
	int rectWH = 16;
	public Rw hero;
	public boolean isWudi; // 无敌时间标记
	boolean isbulletDG;
	public boolean isbulletwudi;
	int tempgrade;
	int fsjiannum;
	boolean isattackm5;
	boolean[] stopfu;
	int[][] myMagic;//法术栏
	int[] jianjigrade;
	int[] djgxprenct;
	int[][] djgxid;
	int[] djgwqrenct;
	int[][] djwqid;
	public int mission; // 关卡
	short[] bianTemp;
	public boolean isBossWar; // boss
	BianMap[] bianMap;
	public boolean isTishi=false;
	int columns;// 列数
	int bianNum;
	int bwz;
	int[][] daoju;
	int[][] juanzhou;
	byte[] isjuan;
	byte istempDgx;
	public int[][] myDaoju;
	int djNum;
	int maigcType;
	String[] typeStr;
	int herowqType;
	public int[][] myGuax;

	int[] Mdata;

	int eRan;

	int mapx;

	public UiLogic uiLogic;
	public DhLogic dh;
	public Sms sms;

	public void deleteBullet(Sprit bullet) {
		switch (bullet.type) {
		case 0:
		case 1:
		case 2: {
			// An ai of 100 or more marks a bullet that has hit. It counts 100..103 and is then
			// parked at y = 10000, the off-screen marker every case uses.
			if (bullet.ai < 100) {
				if ((bullet.ai >= 99 || !isFQAttackFw(bullet, 6)) && !isWudi) {
					bulletHeroHurt(bullet);
				}
				// The column bounds keep the tile test inside the map.
				if (bulletOutList(bullet, 40)) {
					bullet.y = 10000;
				} else if ((bullet.x / rectWH >= 0 && bullet.rx / rectWH < columns) // 防止跑出地图
						&& bullet.y > 0 && bulletTick(bullet, 0)) {
					if (bullet.ai < 100) {
						bullet.ai = 100;
					}
					if (bullet.direction == 1) {
						// Snaps the bullet against the tile edge it hit. For example, rx 50 gives
						// 48 - 15 = 33 for direction 1, and x 50 gives 48 + 16 - 3 = 61 for
						// direction 0.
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
						// Ends the scan at the first shown block hit.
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
				// Zeroes the bounds of a parked bullet so its last hit box does not linger.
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
			// An attack consumes this bullet and clears the flag. Otherwise the hero's bullet
			// invulnerability follows data[6].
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
					// The bullet box must cover the point (data[3], data[4]) with 17 px of width
					// and 6 px of height to spare. It then switches to action 2, and its y is
					// snapped to that point.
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
				// The reset of Mdata and fsjiannum happens only once fsjiannum has reached 5.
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
			// While isbulletDG is set, type 9 bullets are frozen entirely.
			if (!isbulletDG) {
				magicBulletAI(bullet);
				if (bullet.action == 1) {
					if (bullet.ai == 1) {
						bullet.x = hero.x;
						bullet.y = hero.y;
						// stopfu[data[6]] stays true only while the bullet is attached. Every exit
						// path below clears it again.
						stopfu[bullet.data[6]] = true;
						bullet.data[7]++;
						// The bullet follows the hero for 21 ticks before it detaches.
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
		// Handled like types 0-2, but without tile or block collision.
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
						// The second roll is independent, so the split is 85% item 8, 7.5% usexl()
						// and 7.5% usexl()+3.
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
									// A piece of gear drops only if it is not owned and not
									// already marked in isjuan. Setting istempDgx to 0 stops a
									// second drop until something resets it to -1.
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
						// Forces the loop to end after three drops have filled the first free
						// slots.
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
						// A boss fills up to five free slots in order: two weapon rolls, two gear
						// rolls, then one scroll.
						a = 1000;
					}
				}
			}
		}
	}

	public int usexl() {
		int a = 0;
		// Mission 41 and above falls through to 0, the same as the first band.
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
			// Spreads drops 18 px apart by drop order, plus jitter.
			daoju[a][1] = dx + djNum * 18 + getRandom(6) - 8;
			daoju[a][2] = dy;
		} else {
			// Boss drops are spaced by slot index. With rectWH 16, slot 2 lands at mapx + 20 +
			// 2*112 = mapx + 244, at a fixed y of 60.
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
		// Index 49 only unlocks the skill. The else-if keeps it out of the 49..58 upgrade path,
		// and the same holds for 59, 69 and 79.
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
		// The unlock scrolls always get mark 2. Upgrade scrolls are marked only when accepted: 1
		// for sjType 0, 2 otherwise.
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
		// Refreshes weapon and magic attack values after any level change.
		setjianj(herowqType);
		magicAAttack(maigcType);
	}

	/**
	 * The scroll at index max raises its skill to level max - minType + 1, and only from the level
	 * just below it. Scroll 12 in the range 9..18 targets level 4, so it applies only at level 3,
	 * and with sjType 1 that level becomes 4. The result comes back in tempgrade: 0 means
	 * accepted, -1 means refused. Callers must read tempgrade right after the call. Once the level
	 * is 10 or more, or max is outside the range, the level is returned unchanged with -1.
	 */
	public int usejuanzhou(int max, int dqtemp, int minType, int maxType, int sjType) { // 卷轴类型，当前等级，最小范围，最大范围
		tempgrade = -1;
		if (max >= minType && max <= maxType && dqtemp < 10) {
			if ((max - minType + 1) - dqtemp == 1) {
				if (sjType == 1) {
					dqtemp++;
				}
				tempgrade = 0;
			} else {
				// With sjType 1 and a level gap, the value returned is target-1 but tempgrade
				// stays -1, so callers discard it. With any other sjType the scroll is accepted
				// without changing the level.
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
}
