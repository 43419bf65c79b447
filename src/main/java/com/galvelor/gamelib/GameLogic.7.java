package com.galvelor.gamelib;

public class GameLogic implements LogicListener {

	// 横为x 竖为y
	short[][] frontMap;         				// 二位图层
	
	int mapx, mapy;

	int fx, fy;				// 定位 传送点 中心
	
	public UiLogic uiLogic;

	// **************光效******************
	public DhLogic dh;	

	// *************主控精灵*******************
	public Rw hero;
	
	// *************敌人*******************
	public Rw[] enemy;

	// ************临时变量******************
	int enemyHeight; 	
	
	int enemyWidth;
	int bossCount1;   //boss第二阶段
	Sprit[] bullet;// 子弹

	int bulletNum;
	int fsjiannum;
	public int[] count;// 记录各数据（用数组不用变量）
	int heroHurtNum;

	int[] heroProp; 	// 属性素材
	
	int[] sumHprop; 	// 属性（合并） 不会重复使用数组

	int herowqType, maigcType;

	int[] sumWqPropdata, Mdata, addShu,  // 法术素材数组
			addTech, addJi;



	short[] heroH;

	int left, // 活动边界
			right;
	
	public boolean isZd;
	
	int rectWH = 16;

	int covershu;					// 掩护 第几层

	int[][] sumjianji;				// 所有利器+ 普通物理伤害 技击伤害
	byte[] enemyT;					// 对应类型
	int isBao;
	public boolean isbulletDG;	// 是否子弹运动
	int[] summagicAttack0; 	// 技能攻击力 物理力      +加法
	int[] tempmagicgx, bullet6pos;

	int addMultiple, anum, hAlength, hIsAlength, heroAttackLX, heroAttackRX,
			heroAttackUY, heroAttackDY, heroIsAttackLX, heroIsAttackRX,
			bSize;

	int eAttackLX, eAttackRX, eAttackUY, eAttackDY, heroIsAttackUY,
			heroIsAttackDY;
	boolean isstartF;

	public void initHeroAttack(Rw enemy, int type, int ist) {

		isBao = 0;
		// 攻击力（物理力） 技击/利器+ 普通物理伤害 技击伤害
		setjianj(herowqType);
		// Each level above 1 adds 4. Example: heroProp[0]=5 adds 16.
		sumHprop[3] = heroProp[3] + (heroProp[0] - 1) * 4
				+ sumjianji[herowqType][2] + sumWqPropdata[2];
		sumHprop[4] = heroProp[4] + (heroProp[0] - 1) * 4
				+ sumjianji[herowqType][3] + sumWqPropdata[3];
		// 气血攻击下 技术*2
		if (maigcType == 1) {
			// This doubles the value before magicAAttack runs, so that call sees the doubled
			// value.
			sumHprop[4] = 2 * sumHprop[4];
		}
		magicAAttack(maigcType);
		sumHprop[8] = heroProp[8] + sumjianji[herowqType][7]
				+ sumWqPropdata[7];

		sumHprop[7] = heroProp[7] + sumWqPropdata[6]
				+ sumjianji[herowqType][6];

		// 暴击
		if (type == 0) {
			// A crit is forced for these enemy or hero states. Otherwise the roll succeeds when
			// getRandom(100) <= sumHprop[8].
			if (enemy.ai == 8 || enemy.jump == 1 || enemy.jump == 2
					|| hero.action == 17 || hero.action == 21) { // -------------------------保底系统
				// 上天跳崖飘天
				isBao = 1;
				enemy.isbao = 1;
			} else if (hero.action != 17 && hero.action != 21) {
				// For index 8 the bonus is added flat, so the crit chance grows by
				// addShu[7]*addMultiple points.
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

			sumHprop[3] = (int) (sumHprop[3] * 100 / (enemy.fang + 100));
			// 化尘
			if (enemy.action == 6) {
				sumHprop[3] = (int) (sumHprop[3] / 3);
			}
			if (isBao == 1) {
				setpercent(7, 6);
				// sumHprop[7] is a percentage, so 150 gives 1.5 times the damage. It is raised by
				// setpercent(7,6) first.
				sumHprop[3] = sumHprop[3] * sumHprop[7] / 100;
				setZD(2);
			}
			// 技击
		} else if (type == 6 || type  == 3 || type == 2) {
			sumHprop[4] = (int) (7 * sumHprop[4] / 10 + summagicAttack0[1])
					* 100 / (enemy.mfang + 100);
			
			
			setpercent(4, 3);
			setpercent1(enemy, 4);
			otherMethod(sumHprop[3], sumHprop[4], sumHprop[5], sumHprop[6]);
			
			uiLogic.initNum(sumHprop[4], enemy.x + enemyWidth / 2 - 64 / 2
					+ getRandom(10), enemy.y - enemyHeight - 55, isBao);
		
		} else {
			// Other types above 1 use 50% of the physical stat plus the skill attack, reduced by
			// mfang.
			sumHprop[3] = (int) (5 * sumHprop[3] / 10 + summagicAttack0[1])
					* 100 / (enemy.mfang + 100);
		}
		// 相当于100基础
		setpercent(3, 2);
		setpercent1(enemy, 3);
		otherMethod(sumHprop[3], sumHprop[4], sumHprop[5], sumHprop[6]);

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
			// Other indexes grow by a percentage. Example: 200 with addShu 10 and addMultiple 1
			// becomes 220.
			sumHprop[rwsumid] += sumHprop[rwsumid] * addShu[addid]*addMultiple / 100;
		}
	}

	public void setpercent1(Rw enemy, int rwsumid) {
		// enemyT maps the enemy type to an element, and that element picks the addTech bonus. Any
		// other value leaves the stat unchanged.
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
	
	/**
	 * This turns a bonus that integer division cut to 0 into 1, so any nonzero addt always has an
	 * effect. Example: 5*10*1/100 is 0, which becomes 1.
	 */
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
			// The hero's damage taken is cut by the matching addTech percentage. If that bonus is
			// nonzero, at least 1 is removed.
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

	/**
	 * This is the same as setpercent2, but the element is passed in directly instead of being
	 * looked up from an enemy.
	 */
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

	public void setaddTech(int maigcType) {
		int temptype=0;
		// Types 0 to 2 keep their own tempmagicgx index and 4 to 6 use 3 to 5. Any other type,
		// including 3, uses index 0.
		switch (maigcType) {						// 气血技能攻击0  气血技能攻击1  鹰扬天下2
		case 1:
		case 0:
		case 2:
			temptype=maigcType;
			break;
		case 4:
		case 5:
		case 6:
			temptype=maigcType-1;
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

	/**
	 * Only the first call sets count[47]. Later calls do nothing until isZd is cleared.
	 */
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
			// There is only a hit when hIsAlength is 4. The right edge uses a strict >, so boxes
			// that only touch horizontally do not count, unlike isQIsAttackFw.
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
			// initAbs runs once per frame, before any enemy updates.
			initAbs();
			for (int i = 0; i < enemy.length; i++) {
				// type -1 marks an empty enemy slot.
				if (enemy[i].type != -1) { // 怪物逻辑
					// isstartF turns slow animation on for every enemy. Hero action 25 turns it
					// off, and in every other case the flags keep their last value.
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
		// than 10-9=1, so it returns 3. For x=13 it returns 4. For x<=0 the loop never runs and it
		// returns 0.
		int count = 0;
		// 判断逼近值范围是否大于范围，若大于则-1
		for (int i = 0; i < x;) {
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
		// The product is worked out in int before it is widened to long, so num*num*f*f*100 must
		// fit in an int. Example: num=8, f=3, j=10 gives 576, and the result is 24, which is
		// num*|f|*sqrt(10/j), signed like f.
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
		// This takes the first free slot (show==0) at or after index num. If every slot is in use,
		// no bullet is added.
		for (int i = num; i < bullet.length; i++) {
			if (bullet[i].show == 0) {
				bSize = 1;
				bullet[i].show = 1;
				if(type!=3){
					// Type 3 keeps the slot's previous state because reInit is skipped for it.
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
							// The first piece of a group (anum==-1) records fx/fy, and later
							// pieces are placed from that point so they line up even if the caster
							// moves. The offset (i-21)*40 treats slot 21 as the first piece.
							// Example: slot 23 facing 1 is at fx+100.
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
					// This keeps the 70-wide bullet inside [left, right-71].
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
					// Each cover bullet gets the next layer index from covershu.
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
						// When bossCount1 is 2 the boss is in its second phase, and bullets after
						// the first two (num>1) are pushed 160 further out.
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

				// These types already set their own direction inside the switch, so it is not
				// overwritten here.
				if (type != 3 && type != 4&&type!=6&&type!=5&&type!=11) {
					bullet[i].direction=DIRECTION;
				}
				bullet[i].type = type;// 所用图片
				
				// 已放入一颗子弹，结束循环
				i=1000;
			}

		}
	} 
	
}
