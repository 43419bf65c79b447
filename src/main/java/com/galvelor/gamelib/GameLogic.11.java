package com.galvelor.gamelib;

import com.android.Util.AndroidUtil;
import javax.microedition.lcdui.Image;

public class GameLogic implements LogicListener{
	// Runs the scene transition counter; when it finishes, decides which mission or map comes next.
	public void lm(int type) {
		count[50] = 1;
		count[25]++;
		// count[25] grows by one per call, so the transition ends on the 20th call (20 * 2 = 40);
		// the counters are then cleared and the next mission is picked exactly once.
		if (count[25] * 2 >= 40){
			count[50] = 0;
			count[25] = 0;
			count[51] = 0;
			count[22] = 0;
			count[0] = 0;
			if (type == 0){
				if (mission == 0){
					mission = 69;
					gameState = 2;
				}else if (mission == 6){
					// Each saveDh slot marks a one-time redirect; the first pass goes to mission
					// 73 and sets the flag, and later passes fall through to the map or the jump.
					if (saveDh[0] == 0){
						mission = 73;
						gameState = 2;
						saveDh[0] = 1;
					}else if (!isTiao){
						uiLogic.returnLoadMap(1);
					}else{
						// thingFList holds a one-based mission number, hence the minus one; column
						// 0 is set to 2 and isTiao is cleared, so the jump is taken only once.
						mission = yc.thingFList[yc.fThingId][1] - 1;
						yc.thingFList[yc.fThingId][0] = 2;
						gameState = 2;
						yc.cz = 1;
						isTiao = false;
					}
				}else if (mission + 1 == 19){
					if (saveDh[1] == 0){
						mission = 77;
						gameState = 2;
						saveDh[1] = 1;
					}else if (!isTiao){
						uiLogic.returnLoadMap(1);
					}else{
						mission = yc.thingFList[yc.fThingId][1] - 1;
						yc.thingFList[yc.fThingId][0] = 2;
						gameState = 2;
						yc.cz = 1;
						isTiao = false;
					}
				}else if (mission + 1 == 25){
					if (saveDh[2] == 0){
						mission = 78;
						gameState = 2;
						saveDh[2] = 1;
					}else if (!isTiao){
						uiLogic.returnLoadMap(1);
					}else{
						mission = yc.thingFList[yc.fThingId][1] - 1;
						yc.thingFList[yc.fThingId][0] = 2;
						gameState = 2;
						yc.cz = 1;
						isTiao = false;
					}
				}else if (mission + 1 == 31){
					if (saveDh[4] == 0){
						dh.initDH(13);
						saveDh[4] = 1;
						isPassMission = false;
					}else if (!isTiao){
						uiLogic.returnLoadMap(1);
					}else{
						mission = yc.thingFList[yc.fThingId][1] - 1;
						yc.thingFList[yc.fThingId][0] = 2;
						gameState = 2;
						yc.cz = 1;
						isTiao = false;
					}
				}else if (mission + 1 == 13){
					if (saveDh[6] == 0){
						mission = 75;
						saveDh[6] = 1;
						gameState = 2;
					}else if (!isTiao){
						uiLogic.returnLoadMap(1);
					}else{
						mission = yc.thingFList[yc.fThingId][1] - 1;
						yc.thingFList[yc.fThingId][0] = 2;
						gameState = 2;
						yc.cz = 1;
						isTiao = false;
					}
					// saveDh[7] is set on every pass through this branch, whichever of the three
					// paths above ran.
					if (saveDh[7] == 0){
						saveDh[7] = 1;
					}
				}else if (mission + 1 == 40){
					mission = 80;
					gameState = 2;
				}else if (mission + 1 == 70){
					mission = 70;
					gameState = 2;
				}else if (mission + 1 == 71){
					mission = 71;
					gameState = 2;
				}else if (mission + 1 == 81){
					mission = 81;
					gameState = 2;
				}else if (mission + 1 == 80){
					mission = 49;
					gameState = 2;
				}else if (mission + 1 == 2){
					mission = 72;
					gameState = 2;
				}else if (mission + 1 == 72){
					mission = 1;
					gameState = 2;
				}else if (mission + 1 == 73){
					if (sms.rate[0] == 0){
						uiLogic.endTishi();
						sms.setSms(0);
						key = 0;
					}else{
						if (sms.rate[3] == 1){
							initmymagic(1, -1, 1, -1, 1);
						}
						if (sms.rate[4] == 1){
							for (int i = 0; i < sms.jlgxdata.length; i++){
								addMydaoju(sms.jlgxdata[i] + 88, 1, myGuax);
							}
						}
						// The map is reloaded only if gameState is not 35 at this point.
						if (gameState != 35){
							uiLogic.openPoint[0] = 1;
							missionDirection = 0;
							pointNum = -1;
							uiLogic.returnLoadMap(1);
						}
					}
				}else if (mission + 1 == 74){

					uiLogic.openPoint[4] = 1;
					missionDirection = 0;
					pointNum = 3;
					uiLogic.mappoint = pointNum + 1;
					uiLogic.returnLoadMap(1);
				}else if (mission + 1 == 75){
					// returnLoadMap sees mappoint 6, and only afterwards is it raised to 7.
					pointNum = 6;
					uiLogic.mappoint = pointNum;
					uiLogic.returnLoadMap(1);
					uiLogic.mappoint = 7;
				}else if (mission + 1 == 76){
					missionDirection = 0;
					pointNum = 7;
					uiLogic.mappoint = 8;
					uiLogic.returnLoadMap(1);
				}else if (mission + 1 == 16){
					uiLogic.mappoint = 4;
					uiLogic.returnLoadMap(1);
				}else if (mission + 1 == 82){

					map.gameGC();
					save.saveData(1);
					gameState = 16;
					l.initStringy(0);
				}else if (mission + 1 == 79){
					mission = 45;
					gameState = 2;
				}else if (!isTiao){
					if (isYc == 0){
						// A tempMission of 99 or more means there is no mission to resume, so the
						// map is loaded instead.
						if (tempMission >= 99){
							inDh();
							uiLogic.returnLoadMap(1);
						}else{
							mission = tempMission;
							inDh();
							gameState = 2;
						}
					}else{
						if (mission + 1 == 50){
							mission = 31;
							inDh();
							gameState = 2;
						}else{
							inDh();
							uiLogic.returnLoadMap(1);
						}
					}
					// This runs after mission may have been changed above, so it tests the new
					// value.
					if (mission + 1 == 44 && saveDh[5] == 0){
						mission = 74;
						saveDh[5] = 1;
						gameState = 2;
					}
				}else{
					mission = yc.thingFList[yc.fThingId][1] - 1;
					yc.thingFList[yc.fThingId][0] = 2;
					gameState = 2;
					yc.cz = 1;
					isTiao = false;
				}
			}else{
				// For any non-zero type the counter is restarted at 20 with count[50] set, so the
				// very next call reaches 21 * 2 >= 40 and runs the finish step again.
				isDH = true;
				count[25] = 20;
				count[50] = 1;
			}
		}
	}
	Rw[] npc;
	public int mission;
	int saveMission;
	int cunMission;
	public int typeM;
	public int id;
	public YcLogic yc;
	int tftime;
	public String[][] strTalk;
	public int isTalkKey;
	public int endNote;
	public int talkType;
	short[][] headNameR;
	short[][] headNameP;
	public void inBuy(){
		gameState = 33;
		firstPointerXY(211, 42, 227, 81);
		arrowX = 105;
		arrowY = 92;
		uiLogic.initUI("buysell2.uid");
	}
	/**
	 * Keeps count[countID] in 0..max-1; with max 4 it cycles 0, 1, 2, 3, 0.
	 */
	public void countTime1(int[] count,int countID,int max){
		count[countID]++;
		if (count[countID] >= max)
			count[countID] = 0;
	}
	public int[] hCount;
	short[][] feiAction;
	int fei = 0;
	boolean isstartF;
	public short[][] fmAction;
	public int[] count;
	byte[][] txAction;
	public void addCount() {

		countTime1(count, 20, 4);
		if (scj == 1){
			// count[21] advances only once started. When it wraps to 0, scj becomes -2 and the
			// effect ends.
			if (count[21] >= 1){
				countTime1(count, 21, txAction[1].length);
			}
			if (count[21] == 0){
				scj = -2;
			}
		}
		// Counters 15, 16 and 7 rest at 0. Once set positive they run past 40 (or 15) and return
		// to 0; starting from 1, count[15] resets after 40 calls.
		if (count[15] > 0){
			count[15]++;
			if (count[15] > 40){
				count[15] = 0;
			}
		}
		if (count[16] > 0){
			count[16]++;
			if (count[16] > 40){
				count[16] = 0;
			}
		}
		if (count[7] > 0){
			count[7]++;
			if (count[7] > 15){
				count[7] = 0;
			}
		}
		countTime1(count, 14, 2);
		countTime1(count, 40, 3);
	}
	public void setCount(){

		// The queued magic is cast once, when the hero enters action 23; clearing isstartF stops a
		// repeat cast.
		if (hero.action == 23 && isstartF == true){
			setMagic(maigcType);
			isstartF = false;
		}
	}
	public void setMagic(int Type){
		switch(Type){
		case 1:
			bulletNum = 0;
			// bulletNum picks which of the three bullets addBullet builds, and is put back to 0
			// after the burst.
			addBullet(hero.direction, hero, Type + 3, 0, 0);
			bulletNum = 1;
			addBullet(hero.direction, hero, Type + 3, 0, 0);
			bulletNum = 2;
			addBullet(hero.direction, hero, Type + 3, 0, 0);
			bulletNum = 0;
			break;
		case 0:
			addBullet(hero.direction, hero, Type + 3, 0, 21);
			break;
		case 2:
		{
			if (bSize != 0){
				for (int i = 0; i < bullet.length; i++){
					if (bullet[i].show == 1){
						if (bullet[i].type == 5 && bullet[i].y != 10000){
							bullet[i].y = 10000;
							bullet[i].lx = 0;
							bullet[i].rx = 0;
							bullet[i].dy = 0;
							bullet[i].uy = 0;
							covershu = 0;
							bullet[i].show = 0;
						}
					}
				}
			}
			for (int i = 0; i < 3; i++){
				addBullet(0, hero, Type + 3, 0, 6);
			}
		}
			break;
		case 4:
			// Every shown bullet is hidden before the five shots with ids 10 to 14.
			if (bSize != 0){
				for (int i = 0; i < bullet.length; i++){
					if (bullet[i].show == 1){
						bullet[i].show = 0;
					}
				}
			}
			bulletNum = 0;
			addBullet(hero.direction, hero, Type + 2, 0, bulletNum + 10);
			bulletNum = 1;
			addBullet(hero.direction, hero, Type + 2, 0, bulletNum + 10);
			bulletNum = 2;
			addBullet(hero.direction, hero, Type + 2, 0, bulletNum + 10);
			bulletNum = 3;
			addBullet(hero.direction, hero, Type + 2, 0, bulletNum + 10);
			bulletNum = 4;
			addBullet(hero.direction, hero, Type + 2, 0, bulletNum + 10);
			bulletNum = 0;
			break;
		case 5:
			initmagicdata(hero);
			break;
		case 6:
		{
			if (enemy != null){
				for (int i = 0; i < enemy.length; i++){
					if (enemy[i].show == 1){
						if (enemy[i].type != -1){
							enemy[i].addSouldata(0);
						}
					}
				}
			}
		}
			break;
		}
	}
	int money;
	int tempMission;
	Weapon[] weapon;
	public void buildCount(){
		switch(gameState)
		{
		case 14:
		case 27:
		case 29:
		case 30:
		case 34:
		case 38:
		case 41:
			uiLogic.tishiCount();
			break;
		case 13:
		case 3:
			count[27] = 0;
			if (!isFail){
				if (!isTTishi){
					flowLogic();
					if (gameState == 3){
						dh.dhLogic();
						yc.thingLogic();
					}
					if (!isSlowDH){
						uiLogic.moveNum();
						if (isJian){

							// Wrapping to 6 instead of 0 plays frames 0 to 5 once and then loops
							// frames 6 onward.
							count[48]++;
							if (count[48] >= txAction[2].length){
								count[48] = 6;
							}
						}
						if (istxxian){
							count[39]++;
							if (count[39] >= txAction[3].length){
								count[39] = 0;
								radx = randxian[getRandom(3)];
							}
						}
						if (isTwoJump){
							// count[3] is -1 when idle; a started effect plays txAction[10] once
							// and then stops.
							if (count[3] > -1){
								count[3]++;
								if (count[3] >= txAction[10].length){
									count[3] = -1;
								}
							}
						}
						if (hero.action < 22 && (hero.action != 4 || hero.action != 12)){
							isaddxue();
						}
						if (hero.action == 4 || hero.action == 12 || hero.action == 5){

						}else{
							// Integer thirds: with a max of 300, a potion is used at 100 or below.
							if (hero.life <= sumHprop[1] / 3)
								addXue(0);
							if (hero.mp <= sumHprop[2] / 3)
								addLan(0);
						}
						setStateAttack(0);
						if (isTWuDi){
							sms.iswdcount++;
							// Invincibility lasts 720 ticks of this loop.
							if (sms.iswdcount >= 720){
								isTWuDi = false;
								sms.iswdcount = 0;
							}
						}
						// Actions below 15 clear the queued attack after countTime with 2. Actions
						// 24 and up wait bullettime[maigcType] and then move the hero to action
						// 25.
						if (attackNext > 0){
							if (hero.action < 15){
								if (countTime(count, 6, 2)){
									count[6] = 0;
									attackNext = 0;
									isNext = 0;
								}
							}else if (hero.action >= 24){
								if (countTime(count, 6, bullettime[maigcType])){
									attackNext = 2;
									count[6] = 0;
									hero.action = 25;
									isJian = false;
									istxxian = false;
									count[48] = 0;
									anum = -1;
									fx = 0;
									fy = 0;
									if (maigcType == 4 && dh.teachMagic == 1){
										uiLogic.RsoftRun(2);
										dh.teachStep = 100;
									}
								}
							}
						}
						if (!isTwoJump){
							JUMPY = 20;
						}
						wudi();
						uiLogic.talk(0);
						heroDead();
						hero.rwAction(0);
						if (gameState != 3){

							upGrade();
						}
						addCount();
						setCount();
						jump();
						daojuTick();
						if (isYc == 0)
							lrPTick();
						bianMapLogic();
						// During a jump totalTick always runs. Otherwise it runs only while the
						// mission is unpassed or a boss fight is on.
						if (isTiao){
							totalTick();
						}else{
							if (!isPassMission || isBossWar){

								totalTick();
							}
						}
						addJump();
						magicTXlogic(4);
						moveBullet();
						if (bSize != 0){
							for (int i = 0; i < bullet.length; i++){
								if (bullet[i].show == 1){
									deleteBullet(bullet[i]);
									// y == 10000 marks a bullet as removed; setMagic case 2 uses
									// the same marker.
									if (bullet[i].y == 10000){

										bullet[i].lx = 0;
										bullet[i].rx = 0;
										bullet[i].dy = 0;
										bullet[i].uy = 0;
										bullet[i].show = 0;
										covershu = 0;
									}
								}
							}
						}

						// Actions from 15 up index feiAction[action - 15]. A -1 in column 1
						// applies column 0 at once; otherwise it applies only once hero.dnum
						// reaches that frame.
						if ((hero.action - 15) < 0){
							fei = 0;
						}else{
							if (feiAction[hero.action - 15][1] == -1){
								fei = feiAction[hero.action - 15][0];
							}else{
								if (hero.dnum >= feiAction[hero.action - 15][1]){
									fei = feiAction[hero.action - 15][0];
								}else{
									fei = 0;
								}
							}
						}
						enemyLogic();
						npcLogic();
						bHSize = 0;

						uiLogic.tishiCount();
						isgradeCj();
						XueCG();
						if (isYc >= 1){
							if (!isTalk){
								yc.thingLogic();
							}
							yc.isThing();
							yc.openThing();
						}
						if (sms.passSms > 0){
							if (!isSlowDH && !isTishi){
								sms.passSms = 0;
								sms.setSms(0);
							}
						}
						moveWz();
						passing();
						if (gameState == 13){
							map.screenMove();
							reLife();
						}else{
							map.zD();
						}
					}else{

						if (isSlowDH){
							if (countTime(count, 23, 10)){
								isSlowDH = false;
								if (gameState != 3){
									isDH = false;
								}
							}
							uiLogic.tishiCount();
						}
					}
				}else{
					if ((count[45] >= 3 && !isTTishi) || count[45] >= 6){
						if (cjzd){
							add++;
							if (add >= zdY.length){
								add = 0;
								cjzd = false;
							}
						}
					}
					uiLogic.tishiCount();
				}
			}else{
				uiLogic.tishiCount();

				if (!isTishi){
					// hCount[4] % 4 bumps one of the slots 0 to 3 in turn while hCount[4] is
					// counted towards 16.
					hCount[hCount[4] % 4]++;
					if (countTime(hCount, 4, 16)){
						if (!isTiao){
							isFail = false;
							// Failing in the first two missions deletes save slot 0 and restores
							// full life at saveMission. Later missions resume at cunMission with a
							// fifth of max life.
							if ((mission + 1) < 3){
								save.deletSave(0);
								hero.life = sumHprop[1];
								mission = saveMission;
							}else{
								hero.life = sumHprop[1] / 5;
								mission = cunMission;
							}
							count[0] = 0;
							gameState = 2;
						}else{
							mission = yc.thingFList[yc.fThingId][1] - 1;
							gameState = 2;
							yc.cz = 1;
							isTiao = false;
							hero.life = sumHprop[1] / 5;
						}
					}
				}
			}
			initHeroShow();

			break;
		case 45:
			uiLogic.tishiCount();
			break;
		case 4:
			if (typeM == 0){
				count[31]++;
				// The frame advances every second tick. typeM 0 plays fmAction[0] once and then
				// switches to 1, which loops fmAction[1].
				if (count[31] >= 2){
					count[32]++;
					count[31] = 0;
				}
				if (count[32] >= fmAction[0].length){
					typeM = 1;
					count[32] = 0;
					count[31] = 0;
				}
			}else if (typeM == 1){
				count[31]++;
				if (count[31] >= 2){
					count[32]++;
					count[31] = 0;
				}
				if (count[32] >= fmAction[1].length){
					count[32] = 0;
					tftime = 10;
				}
			}
			if (typeM >= 0){
				fflowerLogic();
			}

			uiLogic.tishiCount();
			break;
		case 17:
			uiLogic.returnMap();
			break;
		case 42:
			uiLogic.tishiCount();
			break;
		case 22:
		case 20:
			returnMenu(0);
			break;
		case 1:
			count[0]++;
			// The logo stays for 31 ticks. The image is then released and input is enabled.
			if (count[0] > 30){
				count[0] = 0;
				logo0Img = null;
				isInput = true;
				gameState = 23;
			}
			break;
		case 16:
		{

			if (!isTishi){
				uiLogic.talk(0);
			}
			uiLogic.tishiCount();
		}
			break;
		case 24:
			uiLogic.tishiCount();
			break;
		case 25:
			if (saveTishi == 1){
				uiLogic.initTistr("已存档", 1);
				saveTishi = 0;
			}
			hero.rwAction(0);
			uiLogic.tishiCount();
			uiLogic.smallMapLogic();
			break;
		case 35:
			if (sms.smsType == 6){
				if (money > sms.wqMoney[sms.smswqtype]){
					uiLogic.smsUi.getUIFromTitle("textbox0").setContent("武器购买中。。。");
					sms.NotifyWMAResult("", "", "", true);
				}else{
					sms.setSms(1);
					sms.selcetsmsM = 2;
					key = 0;
					uiLogic.vkey = 0;
					uiLogic.initTistr("对不起，钱不够", 1);
				}
			}
			uiLogic.tishiCount();
			break;
		case 2:
			map.initMission();
			break;
		case 28:
			uiLogic.tishiCount();
			break;
		}
		// The counters go to the listener every tick, whatever the state.
		l.getCountTotal(count);
	}

	int[] sumHprop;
	Weapon[] shopweap;
	int JUMPY;
	int radx;
	public boolean isTalk;
	public void initThingTalk(int type){
		isTalk = true;

		talkType = type;

		isTalkKey = 0;
		count[42] = endNote;
		strTalk = null;
		headNameR = null;
		headNameP = null;
		// Type 0 loads the shared talk files into headNameP; other types load files for id into
		// headNameR. The unused table stays null.
		if (type == 0){
			strTalk = ArrayReader.readTransplantInfo1("/t/ptalk.txt");
			headNameP = new ArrayReader(AndroidUtil
					.getResourceAsStream("/headname/ptalktx.txt")).readArray2(0);
		}else{
			strTalk = ArrayReader.readTransplantInfo1("/t/" + id + "talk.txt");
			headNameR = new ArrayReader(AndroidUtil
					.getResourceAsStream("/headname/" + id + "talktx.txt"))
					.readArray2(0);
		}
	}
	/**
	 * Always talkType 1; the dialogue starts at entry num.
	 */
	public void initJqTalk(int name,int num){
		isTalk = true;
		talkType = 1;
		count[42] = num;
		strTalk = null;

		strTalk = ArrayReader.readTransplantInfo1("/t/" + name + "talk.txt");
		headNameR = null;
		headNameR = new ArrayReader(AndroidUtil
				.getResourceAsStream("/headname/" + name + "talktx.txt"))
				.readArray2(0);
	}
	public void npcLogic(){
		if (npc != null){
			for (int i = 0; i < npc.length; i++){
				npc[i].npcAi();
				npc[i].moveSoul(hero);
				npc[i].deletsoul(hero,0);
			}
		}
	}
	int pointNum;
	int missionDirection;
	public void update() {
		// Keys are handled first, then buildCount, then the per-state UI logic. Outside state 13,
		// the second key is thrown away.
		if (isKeyRepeat || isKeyEnabled)

		{
			keyProcess();

			if (gameState != 13)
				uiLogic.initVkey();
			isKeyEnabled = false;
		}
		if (gameState != 13 && isKey2Repeat){
			fKey = 0;
			isKey2Repeat = false;
		}
		if (isKey2Repeat && gameState == 13)
			fKeyProcess();

		buildCount();

		if (gameState != 13){
			uiLogic.loadLogic();
			if (gameState == 26){
				uiLogic.pauseLogic();
				uiLogic.stateUi.update();
			}else if (gameState == 40){
				uiLogic.stateLogic();
			}else if (gameState == 35){
				uiLogic.smsLogic();
			}else if (uiLogic.ui != null){
				if(gameState == 14){
					uiLogic.pauseLogic();
				}else if(gameState == 27){
					uiLogic.wqState();
				}else if (gameState == 42){
					uiLogic.zhouyiLogic();
				}else if (gameState == 34){
					uiLogic.itemLogic();
				}else if (gameState == 41){
					uiLogic.magicLogic();
				}else if (gameState == 45){
					uiLogic.upMagicLogic();
				}else if (gameState == 39){
					uiLogic.cjLogic();
				}else if (gameState == 43){
					uiLogic.rwLogic();
				}else if (gameState == 44){
					uiLogic.stginfoLogic();
				}else if (gameState >= 28 && gameState <= 30){
					uiLogic.buyLogic(id, weapon, shopweap);
				}else{
					uiLogic.musicLogic();
				}
				uiLogic.ui.update();

			}
		}
	}
	public Image logo0Img;
	int arrowX;
	int arrowY;
	int bHSize;
	int bSize;
	Sprit[] bullet;
	int bulletNum;
	public boolean cjzd;
	int covershu;
	public Rw[] enemy;
	int fx;
	int fy;
	int maigcType;
	public byte[] zdY;
	public int key;
	public int fKey;
	public boolean isInput;
	public boolean isKeyRepeat;
	public boolean isKey2Repeat;
	public boolean isKeyEnabled;
	public int[][] myGuax;
	public boolean isDH;
	public boolean isFail;
	public boolean isPassMission;
	public boolean isBossWar;
	public boolean isTwoJump;
	public boolean isSlowDH;
	public boolean isJian;
	public boolean isTTishi;
	public boolean isTWuDi;
	public boolean isTishi;
	public boolean isTiao;
	public boolean istxxian;
	int attackNext;
	int isNext;
	int[] bullettime;
	public int gameState;
	public int isYc;
	int saveTishi;
	int scj;
	int[] randxian;
	int anum;
	int[] saveDh;
	public int add;
	public GameLogicListener l;
	public Map map;
	public UiLogic uiLogic;
	public DhLogic dh;
	public Sms sms;
	public Save save;
	public Rw hero;
}
