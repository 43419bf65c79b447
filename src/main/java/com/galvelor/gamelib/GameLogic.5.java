package com.galvelor.gamelib;

import com.android.Util.AndroidUtil;
import javax.microedition.lcdui.Image;

public class GameLogic implements LogicListener {
    public int gameState;// 游戏状态
    public int key;// 按键记录值
    public int fKey;// 持续按键值
    public int[] count;// 计数
    public int typeM;// 菜单之间的转换
    public int mission;
    public UiLogic uiLogic;
    public Rw hero;
    public Sms sms;
    public boolean isJump;
    boolean isOnOff;
    public boolean isTalk;
    public DhLogic dh;
    public boolean isDH;
    public boolean isFail;
    int frontx;
    public boolean isTwoJump;
    public Map map;
    public boolean isTishi;
    public int id;
    BianMap[] bianMap;
    public YcLogic yc;
    public boolean isNpc;
    public int isYc;
    public int endNote;
    public boolean isTishiSelect;
    public int fgameState;
    public boolean isKeyEnabled;
    public boolean isKeyRepeat;
    public boolean isKeyRelease;
    public int tempKey;
    public Image[] menuImg;
    public short[][][] fm;// 菜单的效果
    public short[][][] fmClick;
    short[][][] eAi;
    short[][] enemyAC;
    short[][] attackMove;
    short[][] attackMore;
    short[][] feiAction;
    short[][][] sj;
    short[][] sjclick;
    public boolean isTTishi;
    public boolean cjzd;
    public boolean isJian;
    short smswqindex = -1;// 物品的序号
    short[][] wqPos;// 武器
    short[][][] guangPos;// 光晕
    short[][][] guangPos1;
    short[][][] eAi1;
    short[][][] action;
    short[][][] actionEnd;
    short[][][] eAttackAi;
    public boolean istxxian;
    public Image[] charImg;// hero
    public int[][] myDaoju;// 我所有的道具
    int daojuPoint;
    public GameLogicListener l;
    int[] sumHprop;// 统计目前hero所有属性计数
    short[][] rwtx;
    Image[] flowImg;
    public Image[] numb1Img;
    short[][][] enemyShu;
    String[][] cj;
    int scj;
    boolean pressFive;
    int countFive;
    int loadType;
    public int add;
    int money;
    int jumpType;
    int step;
    int skillPointerPressed;
    int herowqType;
    int attackNext;
    int isNext;
    int[][] bianAction;
    boolean[] stopfu;
    int[][] myMagic;
    int[] summagicAttack0;
    int[] addTech;
    int addMultiple;
    int[] addJi;

    public void initGetStr(String str) {
	// daojuStr works as a ring of three entries; the fourth string overwrites the first.
	daojuStr[tishiNum] = str;
	tishiNum++;
	if (tishiNum >= 3) {
	    tishiNum = 0;
	}
    }

    /**
     * 跳过教程的提示
     */
    public void skipTishi() {
	if (key == 53 || key == -5) {
	    if (count[46] > 0) {
		// Jumps the tutorial timer straight to 18 so the next step is checked at once; the key is
		// then cleared so it is not handled again this frame.
		count[46] = 18;// 计时进入下一个教程判断
	    }
	    key = 0;
	    isKeyRepeat = false;
	}
    }

    /**
     * 键盘处理
     */
    public void keyProcess() {
	switch (gameState) {
	case 4:// 菜单界面转换
	case 6:
	case 7:
	case 12:
	case 16:
	case 23:
	    selectProcess();

	    if (gameState == 16) {
		if (isTTishi && count[45] >= 6) {
		    if (key == 48) {
			count[46] = 18;
			key = 0;
			add = 0;
			cjzd = false;
			isKeyRepeat = false;
			isTTishi = false;
		    }
		}
	    } else if (gameState == 4) {
		// Leaving typeM 1 resets the menu counters; count[1] starts at 1 when loadType is nonzero.
		if (key == 48 && typeM == 1) {
		    typeM = 2;
		    count[32] = 0;
		    count[31] = 0;
		    if (loadType == 0) {
			count[1] = 0;
		    } else {
			count[1] = 1;
		    }
		}
	    }
	    isKeyEnabled = false;
	    isKeyRepeat = false;
	    break;
	case 3:// 对话界面
	    if (isTalk) {// 分支选项
		talkSelect();
	    }
	    // Key 0 advances dialog for types 1 to 12, or for type 0 once dhCount[0] reaches 100.
	    if (((dh.dhType != 0 && dh.dhType < 13) || (dh.dhType == 0 && dh.dhCount[0] == 100))
		    && key == 48) {
		isKeyRepeat = false;
		if (dh.dhType == 0) {
		    dh.dhCount[0] = 0;
		}
	    }
	    break;
	case 13:// 游戏主界面
	    // Once pressFive is set, from the second frame on the key is forced to 5, as if it were
	    // held.
	    if (pressFive) {
		countFive++;
		if (countFive > 1) {
		    key = 53;
		}
	    }
	    if (isTTishi) {
		if (count[45] >= 6) {
		    if (key == 48) {
			count[46] = 18;
			scj = -1;
			key = 0;
			isKeyRepeat = false;
			isTTishi = false;
		    }
		}
		// While the tutorial hint shows, every other input in this state is ignored.
		break;
	    }

	    if (key == -6 && !isTalk) {
		if (!isFail && hero.action < 22) {
		    uiLogic.endTishi();
		    if (isTishiSelect) {
			if (isTishiSelect) {
			    uiLogic.leftRun();
			}
			if (isTishiSelect) {
			}
		    } else {
			uiLogic.leftRun();
		    }
		}
	    } else if (key == -999 && !isTalk) {
		if (!isFail && hero.action < 22) {
		    uiLogic.endTishi();
		    if (isTishiSelect) {
			if (isTishiSelect) {
			    uiLogic.rightRun();
			}
			if (isTishiSelect) {
			}
		    } else {
			uiLogic.rightRun();
		    }
		}
	    } else if (isTalk) {// 分支选项
		talkSelect();
	    } else if (isTishiSelect && count[45] >= 3) {// 跳过教程提示
		if (key == 53 || key == -5) {
		    uiLogic.leftRun();
		    break;
		}
	    } else if (!isDH && hero.action != 5 && !isTTishi) {
		// With stopfu[3] set and addJi[9] at 0, keys 4 and 6 swap direction; addJi[9] equal to 1
		// keeps the normal mapping whatever stopfu[3] says.
		if (((key == 52 || key == -3) && !stopfu[3] || (key == 54 || key == -4) && stopfu[3])
			&& addJi[9] == 0
			|| (key == 52 || key == -3) && addJi[9] == 1) {
		    if (hero.action < 22
			    && (!stopfu[2] || addJi[6] == 1)) {
			if (hero.direction == 1) {
			    hero.direction = 0;
			    // Turning shifts x by temp1 - temp2 so the sprite stays in place, and frontx
			    // records the new position.
			    hero.x += temp1 - temp2;
			    frontx = hero.x;
			}
			if (isJump && jumpType != 0) {
			    // Directional jumps move 12 - step per frame, e.g. step 4 gives 8.
			    hero.heroMove(12 - step);
			} else {
			    hero.heroMove(12);
			}
		    }
		} else if (((key == 54 || key == -4) && !stopfu[3] || (key == 52 || key == -3) && stopfu[3])
			&& addJi[9] == 0
			|| (key == 54 || key == -4) && addJi[9] == 1) {
		    if (hero.action < 22
			    && (!stopfu[2] || addJi[6] == 1)) {
			if (hero.direction == 0) {
			    hero.direction = 1;
			    hero.x -= temp2 - temp1;
			    frontx = hero.x;
			}
			if (isJump && jumpType != 0) {
			    hero.heroMove(12 - step);
			} else {
			    hero.heroMove(12);
			}
		    }
		} else if (key == 50 || key == -1) {// 跳跃
		    if (hero.action < 22 && (!stopfu[2] || addJi[6] == 1)) {
			if (!isJump) {
			    tempKey = key;
			    // A jump started while a direction is held uses jump type 3, otherwise 0.
			    if (fKey == 52 || fKey == -3
				    || fKey == 54 || fKey == -4) {
				pressJump(3);
			    } else {
				pressJump(0);
			    }

			} else// 二段跳
			if (!isTwoJump && isKeyRelease) {
			    tempKey = key;
			    if (fKey == 52 || fKey == -3
				    || fKey == 54 || fKey == -4) {
				pressTwoJump(3);
			    } else {
				pressTwoJump(0);
			    }

			    isKeyRelease = false;
			    JUMPY = 20;
			    count[2] = 0;
			}
			isKeyRepeat = false;
		    }
		} else if (key == 53 || key == -5) {// 处理事件
		    // Talking to an NPC takes priority: the press is consumed here and no attack follows.
		    if (isNpc) {

			isKeyRepeat = false;
			isNpc = false;
			if (isYc == 1) {
			    yc.endthing();
			    yc.isFgetThing();
			}
			if (smswqindex != -1) {
			    sms.smswqtype = smswqindex;
			    if (mission + 1 == sms.smswqdata[0][smswqindex]) {
				// A bag holding 20 items is full, so the item is not granted.
				if (uiLogic.size == 20) {
				    if (!isTishi) {
					uiLogic.initTistr("包裹已满请及时清理",
						1);
				    }
				} else {
				    sms.setSms(6);

				}
			    }
			    uiLogic.vkey = 0;
			    isKeyRepeat = false;
			    key = 0;
			} else if (!isTalk && !isTishi) {
			    endNote = id;
			    initThingTalk(0);
			}
			break;
		    }

		    // Switches are checked only from the idle action 0, on the ground.
		    if (!isJump && !isOnOff && hero.action < 21) {
			isKeyRepeat = false;
			if (hero.action == 0) {
			    if (bianMap != null) {
				for (int i = 0; i < bianMap.length; i++) {
				    if (bianMap[i].onofftick()) {
					isOnOff = true;
					if (hero.action != 0) {
					    hero.action = 0;
					}
					// Forces the loop to end after the first switch that triggers, so one press
					// toggles at most one switch.
					i = 5000;
				    }
				}
			    }
			}
		    }
		    // Holding 5 chains the combo: isKeyRepeat stays true so each repeat advances
		    // attackNext through bianAction[herowqType].
		    if (isYc == 0 && !isOnOff
			    && (!stopfu[0] || addJi[8] == 1)
			    && hero.action < 22) {// 按住5
			isKeyRepeat = true;
			if (hero.action != 4
				&& ((hero.action < 15 && herowqType == 0) || (hero.action < 18 && herowqType == 1))) {
			    if (isNext == 0) {
				// Attack action ids start at 14, so table entry 0 gives action 14.
				hero.action = bianAction[herowqType][attackNext] + 14;
				isNext = 1;
				count[6] = 0;
			    } else {
				attackNext++;
				count[6] = 0;
				// When the chain passes its last entry it resets to the start and breaks, so that
				// press plays no attack.
				if (attackNext >= bianAction[herowqType].length) {
				    attackNext = 0;
				    isNext = 0;
				    break;
				}
				hero.action = bianAction[herowqType][attackNext] + 14;
			    }
			}
		    }
		} else if (key == 56 || key == -2) {
		    if (hero.action < 15) {

			pressNum8();
		    }

		} else if (key == 49) {// 1跳跃
		    if (hero.action < 22 && (!stopfu[2] || addJi[6] == 1)) {
			if (!isJump) {
			    if (hero.direction == 1) {
				hero.x += temp1 - temp2;
				frontx = hero.x;
			    }
			    hero.direction = 0;
			    pressJump(1);
			    tempKey = key;
			} else if (!isTwoJump && isKeyRelease) {
			    hero.direction = 0;
			    pressTwoJump(1);
			    tempKey = key;
			    isKeyRelease = false;
			    JUMPY = 20;
			    count[2] = 0;
			}
		    }
		    isKeyRepeat = false;
		} else if (key == 51) {// 3跳跃
		    if (hero.action < 22 && (!stopfu[2] || addJi[6] == 1)) {
			if (!isJump) {
			    if (hero.direction == 0) {
				hero.x -= temp2 - temp1;
				frontx = hero.x;
			    }
			    hero.direction = 1;
			    pressJump(2);
			    tempKey = key;
			} else if (!isTwoJump && isKeyRelease) {
			    hero.direction = 1;
			    pressTwoJump(2);
			    tempKey = key;
			    isKeyRelease = false;
			    JUMPY = 20;
			    count[2] = 0;
			}
		    }
		    isKeyRepeat = false;
		} else if (key == 57) {// 9技能

		    if (isYc == 0 && (!stopfu[1] || addJi[7] == 1) && uiLogic.temp9 != -1) {

			pressNum79(uiLogic.temp9, 0, 0);
		    }
		    isKeyRepeat = false;
		} else if (key == 55) {// 7技能
		    if (isYc == 0 && (!stopfu[1] || addJi[7] == 1)) {

			pressNum79(skillPointerPressed, 0, 0);
		    }
		    isKeyRepeat = false;
		} else if (key == 42) {// 补气血
		    // Using a potion at full value only shows a message; no item is spent.
		    if (hero.life == sumHprop[1]) {
			uiLogic.initTistr("气血已满", 1);
		    } else {
			addXue(0);
		    }
		    isKeyRepeat = false;
		} else if (key == 35) {// 补剑气
		    if (hero.mp == sumHprop[2]) {
			uiLogic.initTistr("剑气已满", 1);
		    } else {
			addLan(0);
		    }
		    isKeyRepeat = false;
		}
	    }
	    break;
	case 25:// 小地图
	    // While a tip shows, the first key only dismisses it.
	    if (isTishi) {
		count[46] = 0;
		count[45] = 0;
		isTishi = false;
		key = 0;
		isKeyRepeat = false;
		break;
	    }
	    uiLogic.smallMapKey();
	    break;
	case 888:// 暂停界面
	    keympause();
	    break;
	case 110:
	    keyWeapon();
	    isKeyEnabled = false;
	    isKeyRepeat = false;
	    break;
	case 777:
	    if (key == -7 || key == 53) {
		// Returns to the state saved in fgameState.
		gameState = fgameState;
		isKeyRepeat = false;
		key = 0;
	    }
	    break;
	default:
	    break;
	}
    }

    /**
     * 行走跳跃选择
     */
    public void pressNum8() {
	// During a double jump this only resets the combo; on the ground it sets action 6.
	if (isTwoJump) {
	    attackNext = 0;
	} else if (!isJump) {
	    hero.action = 6;
	}
    }

    String[] daojuStr;
    boolean isstartF;
    int maigcType;

    /**
     * 主界面技能处理
     */
    public void pressNum79(int type, int aa, int ztype) {
	int num;
	// ztype 0 refuses casting in the air and needs myMagic[type][2] set; any other ztype allows
	// airborne casts.
	if (ztype == 0) {
	    if (isYc == 0) {
		if (myMagic[type][0] == 1 && myMagic[type][2] != -1) {
		    magicAAttack(myMagic[type][1]);
		    // The cost is read after magicAAttack and then raised by the fshu term; it is
		    // recomputed on every call, even when the cast is refused.
		    summagicAttack0[0] += fshu(summagicAttack0[0] * addTech[18]
			    * addMultiple / 100, addTech[18]);
		    num = summagicAttack0[0];
		    if (hero.action != 4 && hero.action < 22 && !isJump) {
			// A nonzero aa casts without checking or spending mp.
			if (aa != 0) {
			    attackNext = 0;
			    hero.action = bianAction[2][attackNext] + 14;
			    count[6] = 0;
			    maigcType = myMagic[type][1];
			    isstartF = true;
			    isJian = true;
			    istxxian = true;
			    magicCj(maigcType);
			    count[48] = 0;
			    count[39] = 0;
			} else {
			    if (hero.mp >= num) {
				attackNext = 0;
				hero.action = bianAction[2][attackNext] + 14;
				count[6] = 0;
				maigcType = myMagic[type][1];
				isstartF = true;
				isJian = true;
				istxxian = true;
				hero.mp -= summagicAttack0[0];
				magicCj(maigcType);
				count[48] = 0;
				count[39] = 0;
			    } else {
				uiLogic.initTistr("剑气不足", 1);
			    }
			}
		    }
		}
	    }
	} else {
	    if (isYc == 0) {
		if (myMagic[type][0] == 1) {
		    magicAAttack(myMagic[type][1]);
		    summagicAttack0[0] += fshu(summagicAttack0[0] * addTech[18]
			    * addMultiple / 100, addTech[18]);
		    num = summagicAttack0[0];
		    if (hero.action != 4 && hero.action < 22) {
			if (aa != 0) {
			    attackNext = 0;
			    hero.action = bianAction[2][attackNext] + 14;
			    count[6] = 0;
			    maigcType = myMagic[type][1];
			    isstartF = true;
			    isJian = true;
			    istxxian = true;
			    magicCj(maigcType);
			    count[48] = 0;
			    count[39] = 0;
			} else {
			    if (hero.mp >= num) {
				attackNext = 0;
				hero.action = bianAction[2][attackNext] + 14;
				count[6] = 0;
				maigcType = myMagic[type][1];
				isstartF = true;
				isJian = true;
				istxxian = true;
				hero.mp -= summagicAttack0[0];
				magicCj(maigcType);
				count[48] = 0;
				count[39] = 0;
			    } else {
				uiLogic.initTistr("剑气不足", 1);
			    }
			}
		    }
		}
	    }
	}
    }

    public void moneyMax() {
	// Money is capped at 999999.
	if (money > 999999) {
	    money = 999999;
	}
    }

    /**
     * 加血
     * 
     * @param type
     *            为0时使用道具
     */
    public void addXue(int type) {
	if (searchMydaoju1(0) && daojuPoint != -1) {
	    if (type == 0) {
		useMyDaoju1(myDaoju[daojuPoint][1], 99, myDaoju, 1);

		if (myDaoju[daojuPoint][1] == 0) {
		    // Items 0, 1 and 2 restore 20, 50 and 70 percent of max life with integer division,
		    // e.g. a max of 1234 and item 0 gives 1234*2/10 = 246.
		    hero.life += sumHprop[1] * 2 / 10;
		} else if (myDaoju[daojuPoint][1] == 1) {
		    hero.life += sumHprop[1] * 5 / 10;
		} else if (myDaoju[daojuPoint][1] == 2) {
		    hero.life += sumHprop[1] * 7 / 10;
		}
	    }
	    isXueCj(5);
	    // The percentage can overshoot, so life is clamped to the max afterwards.
	    if (hero.life > sumHprop[1]) {// hero血最大值
		hero.life = sumHprop[1];
	    }
	}
    }

    /**
     * 加蓝效果
     * 
     * @param type
     *            为0时使用道具
     */
    public void addLan(int type) {
	if (searchMydaoju1(3) && daojuPoint != -1) {
	    if (type == 0) {

		useMyDaoju1(myDaoju[daojuPoint][1], 99, myDaoju, 1);

		if (myDaoju[daojuPoint][1] == 3) {
		    // Items 3, 4 and 5 restore 20, 50 and 70 percent of max mp, e.g. max 500 with item 4
		    // gives 250.
		    hero.mp += sumHprop[2] * 2 / 10;
		} else if (myDaoju[daojuPoint][1] == 4) {
		    hero.mp += sumHprop[2] * 5 / 10;
		} else if (myDaoju[daojuPoint][1] == 5) {
		    hero.mp += sumHprop[2] * 7 / 10;
		}
	    }
	    isXueCj(6);
	    if (hero.mp > sumHprop[2]) {// hero蓝最大值
		hero.mp = sumHprop[2];
	    }
	}
    }

    /**
     * 有功能键按住不释放时的动作处理
     */
    public void fKeyProcess() {
	// Held keys act only below action 15, a stricter limit than the 22 used for fresh presses.
	if (gameState == 13 && hero.action < 15 && !isDH) {
	    if (hero.action != 5 && !isTalk && !isTTishi) {
		// This is the negation of the left-move test in keyProcess. The else branch runs only
		// while a left key is held and was not freshly pressed this frame, so a new press is never
		// moved twice.
		if (((fKey != 52 && fKey != -3 || stopfu[3])
			&& (fKey != 54 && fKey != -4 || !stopfu[3])
			|| addJi[9] != 0)
			&& (fKey != 52 && fKey != -3 || addJi[9] != 1)
			|| key == 52 || key == -3) {
		    // Same negated test for the right keys; only when neither direction is held does the
		    // yc mode get its own held-key handling.
		    if (((fKey != 54 && fKey != -4 || stopfu[3])
			    && (fKey != 52 && fKey != -3 || !stopfu[3])
			    || addJi[9] != 0)
			    && (fKey != 54 && fKey != -4 || addJi[9] != 1)
			    || key == 54 || key == -4) {
			if (isYc == 1) {
			    fKeyYc();
			}
		    } else {
			if (hero.direction == 0) {
			    hero.direction = 1;

			}
			if (!isJump) {
			    hero.heroMove(12);
			} else if (jumpType == 0
				|| (jumpType == 1 || jumpType == 2 || jumpType == 3)
				&& !isKeyRepeat) {
			    if (jumpType == 0) {

				hero.heroMove(12);
			    } else {
				hero.heroMove(12 - step);
			    }
			}
		    }
		} else {
		    if (hero.direction == 1) {
			hero.direction = 0;

		    }
		    if (!isJump) {
			hero.heroMove(12);
		    } else if (jumpType == 0
			    || (jumpType == 1 || jumpType == 2 || jumpType == 3)
			    && !isKeyRepeat) {
			if (jumpType == 0) {

			    hero.heroMove(12);
			} else {
			    hero.heroMove(12 - step);
			}
		    }
		}
	    }
	}
    }

    public void fKeyYc() {
	if (fKey == 50 || fKey == -1) {
	    // In yc mode, held 2 and 8 call heroMove1 with direction 0 and 1, skipped on the frame the
	    // key is freshly pressed.
	    if (key != 50 && key != -1) {
		hero.heroMove1(12, 0);
	    }
	} else if (fKey == 56 || fKey == -2) {
	    if (key != 56 && key != -2) {
		hero.heroMove1(12, 1);
	    }
	}
    }

    int temp1;// 移动相关
    int temp2;
    int tishiNum;

    /**
     * 
     * 加载控制
     */
    public void initLoad() {
	// Each call runs one step chosen by count[0], spreading the load over frames; values 4 and 7
	// do nothing.
	if (count[0] == 1) {
	    map.gameGC();
	} else if (count[0] == 2) {
	    if (gameState == 22) {
		initBianMap();
		if (sjclick == null) {
		    sjclick = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/sjclick.txt"))
			    .readArray2(0);
		    sj = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/sj.txt")).readArray1();
		}

	    }
	} else if (count[0] == 3) {
	    if (gameState == 22) {
		// Each resource is guarded by a null check, so coming back through loading does not read
		// it again.
		if (charImg == null) {// hero图片资源
		    charImg = new Image[46];
		    map.createImg(0, 46, charImg, "/wz");
		}
		if (action == null) {// hero动作数据
		    action = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/action.txt")).readArray1();
		    actionEnd = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/actionEnd.txt"))
			    .readArray1();
		    enemyAC = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/ac.txt")).readArray2(0);
		    attackMove = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/attackMove.txt"))
			    .readArray2(0);
		    attackMore = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/tattack.txt"))
			    .readArray2(0);
		    feiAction = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/fei.txt")).readArray2(0);
		}
	    }
	} else if (count[0] == 5) {
	    if (gameState == 22) {
		map.initTxt();
		if (uiLogic.point == null) {
		    uiLogic.point = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/smallMap.txt"))
			    .readArray2(0);
		}
	    }
	} else if (count[0] == 6) {
	    if (gameState == 22) {
		if (guangPos == null) {
		    guangPos = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/guang.txt")).readArray1();
		    guangPos1 = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/guang1.txt")).readArray1();
		}
		if (wqPos == null) {
		    wqPos = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/wq.txt")).readArray2(0);
		}
		if (rwtx == null) {
		    rwtx = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/rwtx.txt")).readArray2(0);
		}
		if (enemyShu == null) {
		    initEnemyShu();
		    eAi = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/eAi.txt")).readArray1();
		    eAi1 = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/eAi2.txt")).readArray1();
		    eAttackAi = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/eAttack2Ai.txt"))
			    .readArray1();// 怪物攻击模式

		}
		if (cj == null) {
		    cj = ArrayReader.readTransplantInfo1("/t/chengju.txt");
		}

	    }
	} else if (count[0] == 7) {

	} else if (count[0] == 8) {
	    if (gameState == 22) {
		if (numb1Img == null) {
		    numb1Img = new Image[11];
		    map.createImg(0, 11, numb1Img, "/number1");
		}
	    }
	    if (flowImg == null) {
		flowImg = new Image[3];
		map.createImg(0, 3, flowImg, "/flower");
	    }
	} else if (count[0] == 9) {
	    if (menuImg == null) {
		// Background music starts here only when not loading state 22.
		if (gameState != 22) {
		    l.initBjMusic();
		}
		if (menuImg == null) {
		    menuImg = new Image[17];
		    map.createImg(0, 17, menuImg, "/fm");
		    fm = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/fm.txt")).readArray1();
		    fmClick = new ArrayReader(AndroidUtil
			    .getResourceAsStream("/fmClick.txt")).readArray1();
		}
	    }
	}
    }

    public void returnLoad(int type, int typeM) {
	// Resetting count[0] restarts the load steps; type 0 leads to state 22, any other to 20.
	count[0] = 0;
	if (type == 0) {
	    gameState = 22;
	} else {// 其他界面
	    gameState = 20;
	}
	this.typeM = typeM;
    }

    int JUMPY;
}
