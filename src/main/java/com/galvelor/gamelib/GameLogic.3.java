package com.galvelor.gamelib;
import javax.microedition.lcdui.Image;

public class GameLogic implements LogicListener {

	public int mission = 0;
	public int height;
	public int width;
	/**
	 * 圖片左上角的X坐標
	 */
	public int scrX;
	/**
	 * 圖片左上角的Y坐標
	 */
	public int scrY;
	/**
	 * 大Boss的3个状态拥有3滴血
	 */
	int Bosslife, Bosslife1, Bosslife2;
	int bossCount1;
	public int anchor;
	public Rw[] enemy;
	public Rw hero;
	public Sms sms;
	short[][][] magicpos;
	short[][][][] magicP;
	byte[][] txAction;
	public int imgid;
	short[] heroW;
	short[] heroH;
	public GameLogicListener l;
	public Image[] jmImg;
	int[][] mtxindex;
	public int isYc;
	Image[] enemyTxImg;

	/* 是否是boss战 */
	public boolean isBossWar;
	int posLength;
	Image wqImg;// 武器图片
	Image tempwqImg;// 武器图片
	int heroImageName;
	int flip90;
	short[][][][] dztx;
	int jdindex;
	int jdindex1;// 进度2
	short[][][] dztxPos;
	int bSize;
	public boolean isTTishi;
	int FSfilp[];
	int FStemp[];
	public int gameState;
	int[] bulletWidth;
	int px;// 控制X方向的偏移
	int[][] rwTxid;
	int eLife;
	Sprit[] bullet;
	int py;// 控制y方向的偏移
	int mapx, mapy;
	short[][][] mgaction;
	int[] Mdata;
	boolean isMdata;
	int fsjiannum = 0;

	Rw[] npc;
	int y;

	public void drawMagic(Sprit b, int p) {
		if (b.show > 0) {
			Image tempimg;
			// On this mission the weapon pieces use tempwqImg when it is set and fall back to
			// wqImg otherwise. Every other mission always uses wqImg.
			if (mission + 1 == 72) {
				if (tempwqImg != null) {// 如果tempwqImg不等于空
					tempimg = tempwqImg;
				} else {// 反之则表示TempWqImg被赋为空
					tempimg = wqImg;
				}
			} else {
				tempimg = wqImg;
			}
			// b.type - p is the row into magicP, magicpos, FSfilp, mtxindex and bulletWidth, so it
			// must be a valid index in all of them. b.count picks the frame within that row.
			for (int i = 0; i < magicP[b.type - p][b.count].length; i++) {
				initAnchor(b.direction, magicP[b.type - p][b.count][i][3],
						FSfilp[b.type - p]);
				heroImageName = magicP[b.type - p][b.count][i][0];
				posLength = magicpos[b.type - p].length;
				// Pieces whose clip index is beyond this row of magicpos are skipped silently, not
				// drawn.
				if (heroImageName < posLength) {
					initMagicXY(b.type - p, heroImageName);
					if (b.direction == 1) {
						// Type 0 falls through to the weapon-image branch only when imgid is 5,
						// and type 2 only when imgid is 0. Type 1 with imgid 5 draws nothing.
						if ((imgid != 5 && (b.type - p == 0 || b.type - p == 1))
								|| (imgid != 0 && b.type - p == 2)
								|| (b.type - p == 6 && imgid != 2)
								|| b.type - p >= 7) {
							if (b.type - p == 8) {
								l.drawImageRWG(
										enemyTxImg[mtxindex[b.type - p][0]],
										scrX, scrY, width, height,
										b.x + magicP[b.type - p][b.count][i][1],
										b.y + magicP[b.type - p][b.count][i][2],
										0, anchor, -mapx + px, -mapy
												+ py);
							} else {
								// imgid - FStemp[type] must land inside the mtxindex row, so it
								// must never go negative.
								l
										.drawImageRWG(
												enemyTxImg[mtxindex[b.type - p][imgid
														- FStemp[b.type - p]]],
												scrX, scrY, width, height, b.x
														+ magicP[b.type - p][b.count][i][1],
												b.y
														+ magicP[b.type - p][b.count][i][2],
												0, anchor, -mapx
														+ px, -mapy
														+ py);
							}
						} else if (b.type - p == 3) {
							l.drawImageRWG(enemyTxImg[mtxindex[b.type
									- p][0]], scrX, scrY, width, height, b.x
									+ magicP[b.type - p][b.count][i][1], b.y
									+ magicP[b.type - p][b.count][i][2], 0,
									anchor, -mapx + px, -mapy + py);
						} else if (b.type - p == 6 && imgid == 2) {
							l.drawImageRWG(enemyTxImg[mtxindex[b.type
									- p][(imgid + b.data[6])]], scrX, scrY,
									width, height, b.x
											+ magicP[b.type - p][b.count][i][1],
									b.y + magicP[b.type - p][b.count][i][2], 0,
									anchor, -mapx + px, -mapy + py);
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
									anchor, -mapx + px, -mapy + py);
						}
					} else {
						if ((imgid != 5 && (b.type - p == 0 || b.type - p == 1))
								|| (imgid != 0 && b.type - p == 2)
								|| (b.type - p == 6 && imgid != 2)
								|| b.type - p >= 7) {
							if (b.type - p == 8) {
								// When flip90 is nonzero, height is subtracted in place of width.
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
													0, anchor, -mapx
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
													0, anchor, -mapx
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
													0, anchor, -mapx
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
													0, anchor, -mapx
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
									anchor, -mapx + px, -mapy + py);
						}
					}
				}
			}
		}
	}

	public void drawMagicDZ(Sprit b, int p) {
		if (b.show > 0) {
			// The frame comes from row 0 of mgaction at step b.data[2]. The piece is drawn at
			// b.data[3], b.data[4], not at the sprite's x, y.
			b.data[5] = mgaction[b.type - p][0][b.data[2]];
			for (int i = 0; i < magicP[b.type - p][b.data[5]].length; i++) {
				initAnchor(b.direction, magicP[b.type - p][b.data[5]][i][3], 0);
				heroImageName = magicP[b.type - p][b.data[5]][i][0];
				posLength = magicpos[b.type - p].length;
				if (heroImageName < posLength) {
					initMagicXY(b.type - p, heroImageName);
					// This compares the raw type, not type - p. Type 7 takes its image column from
					// imgid, and every other type uses column 1.
					if (b.type == 7) {
						b.data[6] = imgid;
					} else {
						b.data[6] = 1;
					}
					// Here direction 0 is the unmirrored case.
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
										0, anchor, -mapx + px, -mapy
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
											0, anchor, -mapx + px,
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
											0, anchor, -mapx + px,
											-mapy + py);
						}
					}
				}
			}
		}
	}

	/**
	 * Sets up the single hero effect. Mdata[0] is the action row, [1] the direction, [2] the step,
	 * [3] and [4] the origin, and [5] the current frame. The step starts at 0 because the array is
	 * new.
	 */
	public void initmagicdata(Sprit s) {
		Mdata = new int[8];
		Mdata[0] = 0;
		Mdata[1] = s.direction;
		// Direction 1 puts the origin 20 px left of the sprite, any other direction 20 px right.
		// Both sit 5 px lower.
		if (s.direction == 1) {
			Mdata[3] = s.x - 20;
			Mdata[4] = s.y + 5;
		} else {
			Mdata[3] = s.x + 20;
			Mdata[4] = s.y + 5;
		}
		isMdata = true;
	}

	public void magicTXlogic(int type) {
		// isMdata is tested first so Mdata is never read before initmagicdata has created it. Only
		// type 4 advances here.
		if (isMdata && type == 4) {
			// The bullet is fired on the second-to-last step, and only while fsjiannum is below 5.
			if (Mdata[2] == mgaction[type][Mdata[0]].length - 2) {
				if (fsjiannum < 5) {
					addBullet(hero.direction, hero, 7, 0, 0);
				}
			}
			if (Mdata[2] >= mgaction[type][Mdata[0]].length) {
				// Row 0 loops back four steps instead of ending. With a length of 10, steps 6 to 9
				// repeat, and each pass through step 8 fires again. initmagicdata always sets row
				// 0, so the effect ends only if Mdata[0] is changed.
				if (Mdata[0] == 0) {
					Mdata[2] = mgaction[type][Mdata[0]].length - 4;
				} else {
					Mdata[2] = 0;
					isMdata = false;
				}

			} else {
				// The frame is taken before the step advances. On the tick that wraps, Mdata[5]
				// keeps the previous frame.
				Mdata[5] = mgaction[type][0][Mdata[2]];
				Mdata[2]++;
			}
		}
	}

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
				initAnchor(Mdata[1], magicP[type][Mdata[5]][i][3], 0);
				heroImageName = magicP[type][Mdata[5]][i][0];
				posLength = magicpos[type].length;
				if (heroImageName < posLength) {
					initMagicXY(type, heroImageName);
					if (Mdata[1] == 0) {
						// An mtxindex entry of 18 means the weapon image is drawn instead of an
						// enemyTxImg entry.
						if (mtxindex[type][imgid] != 18) {
							l.drawImageRWG(enemyTxImg[mtxindex[type][imgid]],
									scrX, scrY, width, height, Mdata[3]
											+ magicP[type][Mdata[5]][i][1],
											Mdata[4] + magicP[type][Mdata[5]][i][2], 0, anchor,
											-mapx + px, -mapy + py);
						} else {
							l.drawImageRWG(tempimg, scrX, scrY, width, height,
									Mdata[3] + magicP[type][Mdata[5]][i][1],
									Mdata[4] + magicP[type][Mdata[5]][i][2], 0, anchor,
									-mapx + px, -mapy + py);
						}
					} else {
						if (mtxindex[type][imgid] != 18) {
							if (flip90 == 0) {
								// The mirrored offset uses heroW[0] as the effect's width.
								l.drawImageRWG(enemyTxImg[mtxindex[type][imgid]],
										scrX, scrY, width, height, Mdata[3]
												+ heroW[0]
												- (width + magicP[type][Mdata[5]][i][1]),
												Mdata[4] + magicP[type][Mdata[5]][i][2], 0,
												anchor, -mapx + px, -mapy + py);
							} else {
								l.drawImageRWG(enemyTxImg[mtxindex[type][imgid]],
										scrX, scrY, width, height, Mdata[3]
												+ heroW[0]
												- (height + magicP[type][Mdata[5]][i][1]),
												Mdata[4] + magicP[type][Mdata[5]][i][2], 0,
												anchor, -mapx + px, -mapy + py);
							}
						} else {
							if (flip90 == 0) {
								l.drawImageRWG(tempimg, scrX, scrY, width, height,
										Mdata[3] + heroW[0] - (width + magicP[type][Mdata[5]][i][1]),
										Mdata[4] + magicP[type][Mdata[5]][i][2], 0, anchor,
										-mapx + px, -mapy + py);
							} else {
								l.drawImageRWG(tempimg, scrX, scrY, width, height,
										Mdata[3] + heroW[0]
												- (height + magicP[type][Mdata[5]][i][1]),Mdata[4] 
														+ magicP[type][Mdata[5]][i][2], 0,anchor,-mapx 
														+ px, -mapy + py);
							}
						}
					}
				}
			}
		}
	}

	public void drawBullet1(int id) {
		if (bSize != 0) {
			for (int j = 0; j < bullet.length; j++) {
				// Only bullets of the given type are drawn. They must also have ai below 100 and
				// overlap the 640 px window starting at mapx, with a 5 px margin on each side.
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
				initAnchor(b.direction, magicP[b.type - p][b.count][i][3], 0);
				heroImageName = magicP[b.type - p][b.count][i][0];
				posLength = magicpos[b.type - p].length;
				if (heroImageName < posLength) {
					initMagicXY(b.type - p, heroImageName);
					// Only type 4, or type 2 with a count above 4, is drawn. Type 4 additionally
					// needs imgid 2.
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
														anchor, -mapx + px, -mapy + py);
							} else {
								// Type 2 stays unmirrored even when facing the other way.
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
																0, anchor, -mapx + px, -mapy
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
																0, anchor, -mapx + px, -mapy
																		+ py);
									}
								} else {
									l.drawImageRWG(tempimg, scrX, scrY, width,
											height, b.x + magicP[b.type - p][b.count][i][1],
											b.y + magicP[b.type - p][b.count][i][2], 0,
											anchor, -mapx + px, -mapy + py);
								}
							}
						}
					}
				}
			}
		}
	}

	public void drawNpc(int mode) {
		if (npc != null) {
			for (int m = 0; m < npc.length; m++) {
				npc[m].drawsoul1();
				// On missions 51 to 54 and 66, with countSmsWQ at 1, the NPC body and its effects
				// are hidden but the soul layers are still drawn.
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

	public void drawEnemy(int m) {
		if (enemy[m].show == 1 && enemy[m].count != -1) {
			if (isBossWar && gameState == 13) {
				if (enemy[m].life < 0) {
					l.clearScreen1(0x11fa01, 66, 53, 0, 7);
				} else {
					// Each boss stage is worth a third of eLife and fills up to 110 px. With eLife
					// 300 and Bosslife 50, the green bar is 55 px wide. The bars are drawn red,
					// then yellow, then green, so later ones cover earlier ones. eLife below 3
					// divides by zero.
					l.clearScreen1(0xe21910, 66, 53, Bosslife2 * 110
							/ (eLife / 3), 7);
					l.clearScreen1(0xfff000, 66, 53, Bosslife1 * 110
							/ (eLife / 3), 7);
					l.clearScreen1(0x11fa01, 66, 53, Bosslife * 110
							/ (eLife / 3), 7);
					l.drawImageG(jmImg[35], 55, 50, 0, 0, 0);

				}
			}
			// The px, py offsets are cleared so enemies are drawn without the shift applied to
			// effects.
			px = 0;
			py = 0;
			enemy[m].drawEnemy1();
		}
	}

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
				// The hero is drawn once per enemy slot, even when that enemy is hidden. No enemy
				// slots means no hero soul. Mode 1 pairs the hero with enemy[i].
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

	public void drawBossJdTx(int i) {
		int[] xy = new int[3];
		// Only xy[2] is nonzero, so the y shift applies only when bossCount1 is 3. With heroH 80
		// the shift is 20, cancelling the minus quarter height.
		xy[2] = heroH[enemy[i].type + 2] / 4;
		if (isBossWar && enemy[i].type != 27
				&& enemy[i].type != 16 && enemy[i].show == 1 && jdindex >= 0) {
			// bossCount1 must be 1 to 3, and it picks txAction row bossCount1 + 5. A negative
			// jdindex disables the effect.
			for (int m = 0; m < dztx[3][txAction[bossCount1 + 5][jdindex]].length; m++) {
				initClip(dztxPos[3],
						dztx[3][txAction[bossCount1 + 5][jdindex]][m][0]);
				initAnchor(1,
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
								0, anchor, -mapx, -mapy);
			}
			// The frame advances once per call and wraps to 0 after the row's last entry.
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
		int[] xy = new int[3];
		xy[2] = heroH[enemy[i].type + 2] / 4;
		if (isBossWar && enemy[i].type != 27
				&& enemy[i].type != 16 && enemy[i].show == 1 && jdindex1 >= 0) {
			// index must be 0 to 2. It picks txAction row index + 6, and a negative jdindex1
			// disables the effect.
			for (int m = 0; m < dztx[3][txAction[index + 6][jdindex1]].length; m++) {
				initClip(dztxPos[3], dztx[3][txAction[index + 6][jdindex1]][m][0]);
				initAnchor(1,dztx[3][txAction[index + 6][jdindex1]][m][3], 1);
				// Enemy type 24 is offset 15 px right and 45 px down. Others are offset 10 px left
				// and 10 px down.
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
									0, anchor, -mapx, -mapy);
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
									0, anchor, -mapx, -mapy);
				}
			}
			jdindex1++;
			if (jdindex1 > txAction[index + 6].length - 1) {
				jdindex1 = 0;
			}
		}
	}

	
}
