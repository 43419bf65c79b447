package com.galvelor.gamelib;

public class GameLogic implements LogicListener {

	int bSize;
	int bHSize;
	short[][] frontMap;
	int tMap2;
	int rectWH = 16;
	
	int[] heroProp;
	int heroHurtNum;
	int[] sumHprop;
	short[][][] bulletAttack;
	int anum;
	int[] bulletwf;
	int addMultiple;
	int[] addJi;
	int[] bulletEtype;
	
	public Rw hero;
	short[] heroW;
	int[] bulletWidth;
	int heroAttackLX;
	int heroAttackRX;
	int heroAttackUY;
	int heroAttackDY;
	int hAlength;
	int heroHurtXi;
	int mapx;
	int mapy;
	public boolean isbulletDG;
	short[][][] mgaction;
	public int mission;
	Rw[] npc;
	public GameLogicListener l;
	boolean isattackm5;
	Sprit[] bullet;
	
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
			// data[10] is a once-only flag: the aim toward the hero is fixed on the first call,
			// and later calls only keep moving along it.
			if(b.data[10] == 0){
				int tempx = b.data[1] + heroW[0]/2 - b.x;
				int tempy = b.data[2] - b.y;
				int xie = tempx*tempx+tempy*tempy;
				// Zero distance would divide by zero, so in that case the velocity is left
				// unchanged.
				if(xie > 0){
					b.data[4] += b.data[5];
					// Splits speed data[4] along the line to the target. Example: tempx=30,
					// tempy=40, xie=2500, root 50, speed 10 gives y step 8 and x step 6.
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
		// bSize is 1 while any bullet shows. It is cleared and rebuilt on each pass, so the scan
		// stops once none are left.
		if (bSize != 0) {
			bSize = 0;
			for (int j = 0; j < bullet.length; j++) {
				if (bullet[j].show == 1) {
					bSize = 1;
					// ai 100 is set by bulletHeroHurt after a hit, so spent bullets stop moving.
					// ai 99 is a bullet reversed by bianBullet, which moves faster.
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
								// Frames run 0..6 once, then loop 4, 5, 6 (7 wraps to 4).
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
							// In this mission the bullet follows npc[0] instead of the hero,
							// raised 10 pixels while hero.action is above 23.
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
								// Frames loop 17..19 after the first pass (20 wraps to 17).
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
				// bulletAttack rows are indexed by type minus p. Rows with fewer than 4 values
				// leave the hit box as it was.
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
						// Facing left mirrors the box inside bulletWidth. Example: width 40 and
						// box 5..15 gives 25..35.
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
			// Anchored at the bottom edge (uy = y - height). Type 5 also shifts right by 40 pixels
			// per action step.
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
			// Facing left swaps the two insets, so lpx always trims the same side relative to
			// facing.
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
		// Only during hero actions 15..19 with hAlength 4. num widens how far past the bullet's
		// edge the hero may reach.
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
		// ai 99 makes moveBullet use the faster speed. Only horizontal bullets are turned around.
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
				// This may push damage to zero or below. bulletHeroHurt runs this before its
				// clamp, so a hit still costs at least 1.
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
					// Defence-scaled damage. Example: heroProp[0]=5 gives 10; attack 100 with
					// sumHprop[6]=30 gives 100*10/40 = 25.
					heroHurtNum = b.attackNum*heroHurtXi/(sumHprop[6]+heroHurtXi);
					if(bulletEtype[b.type]!=-1){
						this.setpercent3(bulletEtype[b.type]);
					}
					if(bulletwf[b.type]!=-1){
						this.jianshang(bulletwf[b.type]);
					}
				}else{
					// Types 1 and 2 take a fixed eighth of sumHprop[1] instead.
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
			// Tiles above tMap2 count as solid. The tile index is pixel/16, e.g. x=35 is column 2,
			// so probe points must lie inside frontMap.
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
			// Only the edge the bullet travels toward is tested, against a 640x360 view at mapx,
			// mapy.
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
					// At frame 4, up to four extra bullets are spawned 32 pixels apart.
					// bullet[anum].data[1] is both the counter and the slot positioned.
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
					// First phase: data[2] walks row 0. When it runs out it is clamped and the
					// bullet switches to action 1 with ai 1.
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
								// Setting y to 10000 parks the bullet after one playthrough.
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
				// Type 10 passes through both its case and this block, so it can advance two
				// frames per call.
				if (m.type != 6 && m.type !=7&& m.type !=9 && m.type !=11) {
					if (m.data[0] >= mgaction[m.type - 3][m.action].length) {
						if(m.type == 5){
							if(m.action == 3){
								// Action 3 of type 5 repeats while hero.action is 23 or more, and
								// is parked otherwise.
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
									// isattackm5 is a one-shot flag: one parked bullet clears it.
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

}
