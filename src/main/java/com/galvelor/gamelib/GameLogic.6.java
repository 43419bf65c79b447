package com.galvelor.gamelib;

/** 游戏逻辑 */
public class GameLogic implements LogicListener
{
	int rectWH = 16;

	int temp1,temp2;// 碰撞框的左右偏移

	int initWidth,heroHeight;// 人物的宽高

	int mapx,mapy;// 地图坐标

	public int[] count;// 计时

	bSprit[] tflower;// 特效

	int tftime;// 特效时间

	public int key;// 按键

	public int fKey;// 第二个按键

	public int tempKey;// 按键缓存

	short[][] frontMap;// 地图砖块

	int frontMapx;// 上一次的地图x坐标

	int frontx,fronty;// 逻辑用到的x,y

	int frontUpy,frontDownY;

	int step;// 步伐

	public boolean isKeyRepeat;// 按键重复

	public boolean isKey2Repeat;// 按键重复

	int JUMPY;// 跳的初速度

	short[] heroW;// 人物宽度

	public Map map;// 地图

	Sprit[] bullet;

	int bHSize;

	public boolean isJump,isDH,isFail,isPassMission;// 是否跳,是否失败,是否过关

	public boolean isWudi;// 是否无敌

	// 落地检测
	public boolean isBDownTick,isQDownTick;

	// 是否二段跳,按键是否释放
	public boolean isTwoJump,isKeyRelease;

	public boolean isTishiSelect;

	public boolean isReLife;

	public boolean isTWuDi;

	public boolean isTiao;

	public boolean isbulletwudi;

	boolean isattackm5;

	public Sms sms;

	public Rw hero;

	public UiLogic uiLogic;

	public DhLogic dh;

	public GameLogicListener l;

	public int gameState;

	int loadType;

	int saveMission;

	public int mission;// 关卡

	int tMap1,tMap2;// 大于多少认为实心砖

	int left,right;// 左右限制

	BianMap bianMap[];// 穿模怪

	int hAlength,hIsAlength;// 攻击范围数组的长度

	public int typeM;

	public String[] menu;

	int jumpType;// 跳的类型

	int[] addTech;

	int addMultiple;

	short rwFwAttack[][][];// 坐标攻击

	short rwFwIsAttack[][][];// 是否被攻击

	int heroAttackLX,heroAttackRX,heroAttackDY,heroAttackUY;// 攻击坐标

	int heroIsAttackLX,heroIsAttackRX,heroIsAttackDY,heroIsAttackUY;// 是否被攻击坐标

	short bianMapTick[];// 穿模怪地图

	public void returnMenu(int type)
	{
		l.initStart();

		if (type == 0)
		{
			initLoad();
			count[0]++;
		}

		// Type 0 resets only on every 10th call, counted in count[0]. Any other type resets at
		// once.
		if (count[0] >= 10 || type != 0)
		{

			// The 50 effect sprites are allocated once and reused.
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

	int tempjumpX,tempjumpY;// 二段跳起跳坐标

	/**
	 * Scans down from row tempb / rectWH in column (tempr + tempx) / rectWH. It returns the top
	 * pixel of the first row whose tile is in the magic list, or 0 if none is found. Row 0 and row
	 * `rows` are never checked.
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
						// Setting the loop indices past their bounds ends both loops.
						i = 10000;
						n = 10000;
					}
			}
		}

		return temp;
	}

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

	public boolean bianUpTick(int num,int x)
	{
		if ((hero.lx + x) <= bianMap[num].rx && (hero.rx - x) >= bianMap[num].lx && frontUpy >= bianMap[num].uy && (hero.uy) < bianMap[num].dy)
		{
			return true;
		}
		return false;
	}

	public boolean bianFtick(int num)
	{
		if (hero.lx <= bianMap[num].rx && hero.rx >= bianMap[num].lx && frontDownY > bianMap[num].uy && frontUpy < bianMap[num].dy)
		{
			return true;
		}
		return false;
	}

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
						// The hero lands on a monster only if the previous foot was above its top.
						// Types <= 1 also allow 4 pixels of overlap.
						if (bianMapTick(i) && (fronty < bianMap[i].uy || (bianMap[i].type <= 1 && fronty - 4 <= bianMap[i].uy)))
						{
							fronty = hero.y;
							hero.y = bianMap[i].uy;

							if (key == 49 || key == 51)
								isKeyRepeat = false;

							// Marks a landing so that downTick runs once, after the loop has
							// finished.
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
							// The hero is pushed out to the monster's left when approaching from
							// the left; otherwise out to its right.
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
	 * The collision box is inset 2 pixels on each side. Its height is 46, or 32 during action 6.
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

	public void initFrontAbs()
	{
		frontUpy = fronty - 45;
		frontDownY = fronty;
	}

	/**
	 * Frame hitbox tables hold offsets as [left, top, right, bottom]. When direction is not 0 they
	 * are mirrored around initWidth. A length of 4 sets hAlength or hIsAlength to 4; shorter
	 * entries set it to 1.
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

	public void inittMap(int t1,int t2)
	{
		tMap1 = t1;
		tMap2 = t2;
	}

	int rows,columns;

	/**
	 * Vertical speed is JUMPY - count[2] * 5 and y grows downward, so a negative value means
	 * falling. While falling, every tile row from the previous foot row to the current one is
	 * scanned, so a fast fall cannot pass through a thin floor.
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
						// Lands only on a tile with value >= 0 whose tile above is not solid (<=
						// tMap2), and only if the previous foot was at or above that tile's top.
						if (n - 1 >= 0 && n < rows && frontMap[m][n] >= 0 && frontMap[m][n - 1] <= tMap2 && fronty <= rectWH * n)
						{
							fronty = hero.y;
							hero.y = rectWH * n;

							if (key == 49 || key == 51)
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

				// The first loop restores the previous x and rebuilds the box. This second loop
				// uses the new box and bumps the head: y = tile bottom + 46 puts uy (y - 46)
				// exactly on the tile's lower edge.
				for (int n = (hero.lx + 1) / rectWH; n <= (hero.rx - 1) / rectWH; n++)
				{
					for (int m = frontUpy / rectWH; m >= hero.uy / rectWH; m--)
					{
						if (n >= 0 && n < columns && m >= 0 && m < rows && frontMap[n][m] > tMap2)
						{
							fronty = hero.y;
							hero.y = rectWH * m + rectWH + 45 + 1;

							// JUMPY / 5 + 1 makes the speed negative at once. For example, JUMPY
							// 30 gives count[2] 7 and a speed of 30 - 35 = -5, so the hero starts
							// falling.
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
	 * Returns 1 for a wall at the right edge and 2 for one at the left edge; the right edge is
	 * tested first. A wall counts only if it also overlaps the previous frame's vertical span, so
	 * landing on a ledge is not treated as a side hit.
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
	 * Order matters: side pushes from platform monsters first, then their landing and head checks,
	 * then tile landing and head bumps, then the ground-support test. initAbs is rerun between
	 * steps because each step may move the hero.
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
	 * isQDownTick starts each frame true. It is cleared when a tile (>= 0) lies under the feet and
	 * y sits exactly on a tile boundary. If no tile and no platform monster (isBDownTick) holds
	 * the hero, a fall starts from the previous y. Both flags are reset at the end for the next
	 * frame.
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

					short c = frontMap[i][hero.dy / rectWH];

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

	public void lrPTick()
	{

		// Runs unless the mission is passed while isTiao is false.
		if ((!isPassMission && !isTiao) || isTiao)
		{

			if (gameState != 13)
				return;

			if (frontMap == null)
				return;

			// Keeps the hero inside [left, right], with a 3-pixel margin on the right.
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
					// Snaps rx to one pixel left of the wall tile. For example, rx 70 with
					// 16-pixel tiles gives x = 64 - initWidth - 1 + 2, so rx becomes 63.
					hero.x = (hero.rx / rectWH) * rectWH - initWidth - 1 + temp2;
					initAbs();
				}
				else if (lrNum == 2)
				{
					// Snaps lx onto the first pixel right of the wall tile.
					hero.x = (hero.lx / rectWH) * rectWH + rectWH - temp1;
					initAbs();
				}
			}
		}
	}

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

		// Saved after all collision steps; the next frame compares against these previous values.
		fronty = hero.y;

		frontx = hero.x;

		frontUpy = hero.uy;
	}

	public void jump()
	{
		if (isJump)
		{
			if (jumpType == 1 || jumpType == 2 || jumpType == 3)
				hero.heroMove(step);
			hero.y -= JUMPY - count[2] * 5;
		}
	}

	public void addJump()
	{
		// 下落速度上限
		if (isJump && JUMPY - count[2] * 5 > -25)
			count[2]++;
	}

	public void pressJump(int type)
	{

		if (!isJump)
		{
			jumpType = type;// 跳的类型
			isJump = true;
			// Horizontal step used for jump types 1–3. The action is set even if the hero is
			// already airborne.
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

	public void pressTwoJump(int type)
	{
		if (isJump && !isTwoJump)// 双跳
		{
			count[3] = 0;
			// Records the take-off point of the second jump.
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
	 * Returns true on every time-th call and resets the slot. With time 15, the 15th call returns
	 * true.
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

	public void heroHurt(int h)
	{
		int ch = h;
		if (!isDH && hero.life > 0)
		{

			// With isbulletwudi set, no damage is applied. The first shown type-5 bullet with
			// data[6] == 1 is used up instead and moved off to y 10000.
			if (!isbulletwudi)
			{
				// isTWuDi zeroes the damage, but the hit still shows a number and still triggers
				// the hurt action.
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

	public void wudi()
	{
		if (isWudi)
		{
			// Invincibility ends after 15 ticks.
			if (countTime(count,10,15))
				isWudi = false;
		}

		if (isTWuDi)
		{
			// Alternates between 0 and 1 each tick.
			count[19]++;
			if (count[19] >= 2)
				count[19] = 0;
		}
	}

	public void heroDead()
	{

		// Mission numbers (mission + 1) of 1–2 and 71–73 never kill the hero; life is held at 1 or
		// more instead.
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
				// Waits until the death animation reaches frame 4 and then 8 more ticks.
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
}
