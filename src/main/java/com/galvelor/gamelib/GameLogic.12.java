package com.galvelor.gamelib;

/**
 * 游戏逻辑类
 */
public class GameLogic implements LogicListener {
    public int sType;
    public int mission;
    public int[] count;
    int[][] myMagic;
    int[] jianjigrade;
    int[] addShu;
    int[] addTech;
    int addMultiple;
    int[] addJi;
    short[][] gxprop;// 0是否是属性数据1属性编号2加成数据 3属性编号4加成数据
    Weapon[] weapon;
    int[] ishave;
    public int[][] myWuqi;
    public int[][] myGuax;
    Weapon[] shopweap;
    int[] useWAttack;// 0物攻1法攻
    int[] sumHprop;// 0力量1血2法力3物攻4法攻5物防6法防
    String[] maigcname;
    public int key;
    public int keyP;
    public int keyJmType;
    /**
     * 当前武器的类型
     */
    int herowqType;
    int wqindex;
    int[] sumWqPropdata;
    String[] ranpropname;// 攻击属性名称
    int[] ranpropdata;
    short[][] weapondata;
    String[] weaptypename;
    int maigcType;
    String[] tiStr;
    public boolean isTalk;
    public boolean isTishiSelect;
    public boolean isTTishi;

    public boolean isTTishi1;

    public int gameState;
    String cjLStr;

    short[] cjJl;

    byte[] bt;
    String[][] cj;
    int saveCJ[];
    int dragKeyX;
    int dragKeyY;
    int dragInKeyX;
    int dragInKeyY;
    public boolean isKeyRepeat;
    public boolean isKey2Repeat;
    public boolean cjzd; // 成就出现时
    byte EDeadNum;
    byte EDeadNum1;
    byte[] eType;
    int money;

    public void drawWeapon() {
        l.clearScreen(0x000000);
        for (int i = 0; i < weapon.length; i++) {
            if (weapon[i].ishave > 0) {
                l.drawString2(0xff0000, "需要等级：" + weapon[i].w_grade + " "
                        + weaptypename[weapon[i].type], 10, 2 * 14, 0);
                l.drawString2(0xffffff, "物攻：" + weapon[i].attack, 10, 3 * 15 + 1,
                        0);
                l.drawString2(0xffffff, "法攻：" + weapon[i].fattack, 4 * 20, 3 * 15 + 1,
                        0);
                l.drawString2(0xffffff, "镶嵌孔：" + weapon[i].weapKnum,
                        3 * 20, 4 * 15 + 4, 0);
                l.drawString2(0xffffff, "附带属性："
                        + weapon[i].weapKnum, 3 * 20, 5 * 15 + 7, 0);
                for (int j = 0; j < weapon[i].weapprop.length; j++) {
                    l.drawString2(0xffffff,
                            "附带属性:" + ranpropname[weapon[i].weapprop[j]] +
                                    "：" +
                                    ranpropdata[weapon[i].weapprop[j]], 3 * 20,
                            10 + 18 * (j + 4), 0);
                }
                // Ends the loop so only the first owned weapon is drawn.
                i = 10000;
            }
        }
        l.translate(0, 60);
        l.drawString2(0xff0000, "法术名称：" + maigcname[maigcType], 10,
                2 * 2 * 25, 0);
        l.drawString2(0xffffff, "法术类型：" + maigcType, 10, 2 * 2 * 18 + 10, 0);
        l.drawString2(0xffffff, "返回", 8 * 80, 6 * 60, 40);
        l.translate(0, -60);
    }

    public void keyWeapon() {
        // 54 and 52 are the '6' and '4' number keys, with -4 and -3 as the arrows. The magic type
        // stays within 0 to 5.
        if (key == 54 || key == -4) {
            maigcType++;
            if (maigcType >= 5) {
                maigcType = 5;
            }
        } else if (key == 52 ||
                key == -3) {
            maigcType--;
            if (maigcType < 0) {
                maigcType = 0;
            }
        }
        if (key == -7 || key == 53) {
            gameState = 13;
        }
    }

    public void readweapon() {
        // Column 3 is the weapon slot (-1 means empty), column 0 marks a weapon to reload and
        // column 1 is its item id. If several weapons are in hand, the last one sets the current
        // index and type.
        for (int i = 0; i < myWuqi.length; i++) {
            if (myWuqi[i][3] != -1) {
                if (myWuqi[i][0] == 1) {
                    getweapon1(myWuqi[i][3], myWuqi[i][1],
                            weapon[myWuqi[i][3]].gethands, 1);
                }

                if (weapon[myWuqi[i][3]].gethands) {
                    wqindex = weapon[myWuqi[i][3]].id;
                    herowqType = weapon[myWuqi[i][3]].type;
                }
            }
        }

    }

    public void getweapon1(int mydaoju3, int mydaoju1, boolean ishand, int type) {
        if (type == 0) {
            // 获得武器
            initweapon(mydaoju3, mydaoju1 - 153, ishand);
            if (ishand) {
                initweapdata(mydaoju3, 0, -1);
            }
        } else {
            // 重新读取武器数据
            Rweapondata(mydaoju3, mydaoju1 - 153);
            if (ishand) {
                initweapdata(mydaoju3, 0, -1);
            }

        }

    }

    public void delectWeapon(int point) {
        // initweapon skips a null slot, but Rweapondata and initweapdata read it directly.
        weapon[point] = null;
    }

    public void initweapon(int point, int id, boolean ishand) {
        if (weapon[point] == null) {
            return;
        }
        // An owned slot is left alone, so a second call keeps the first random rolls.
        if (weapon[point].ishave != 0) {
            return;
        }
        weapon[point].initData(weapondata[id][2]);// 武器品质初始化
        weapon[point].id = weapondata[id][0] - 1;// 武器id
        weapon[point].type = weapondata[id][1];// 武器类型
        weapon[point].w_grade = weapondata[id][3];// 武器等级
        weapon[point].w_quality = weapondata[id][2];// 武器品质
        weapon[point].attack = weapondata[id][4];// 武器攻击
        weapon[point].fattack = weapondata[id][5];
        weapon[point].ishave = 1;
        weapon[point].gethands = ishand;
        ishave[point] = weapon[point].ishave;
        weapon[point].open_isgrade = 0;
        for (int i = 0; i < weapon[point].weapKnum; i++) {
            weapon[point].weapprop[i] = getRandom(8);
            // New properties start off (-1).
            weapon[point].proponoff[weapon[point].weapprop[i]][i] = -1;
        }
        for (int i = 0; i < weapon[point].weapKnum; i++) {
            // An empty socket is {-1, -1, 0}.
            weapon[point].setkong[i][0] = -1;
            weapon[point].setkong[i][1] = -1;
            weapon[point].setkong[i][2] = 0;
        }

    }

    public void initweaponshop(int point, int id) {
        if (shopweap[point] == null) {
            return;
        }
        if (shopweap[point].ishave != 0) {
            return;
        }
        shopweap[point].initData(weapondata[id][2]);
        // Shop weapons keep column 0 as it is, while owned weapons store it minus 1.
        shopweap[point].id = weapondata[id][0];
        shopweap[point].type = weapondata[id][1];
        shopweap[point].w_grade = weapondata[id][3];
        shopweap[point].w_quality = weapondata[id][2];
        shopweap[point].attack = weapondata[id][4];
        shopweap[point].fattack = weapondata[id][5];
        shopweap[point].ishave = 1;
    }

    public void Rweapondata(int point, int id) {
        // Only weapons already owned (ishave 1) are reloaded. The random properties and socket
        // contents are left as they are, so a saved weapon keeps its rolls. Unlike initweapon,
        // this does not check for a null slot.
        if (weapon[point].ishave != 1) {
            return;
        }
        weapon[point].initData(weapondata[id][2]);// 武器品质初始化
        weapon[point].id = weapondata[id][0] - 1;// 武器id
        weapon[point].type = weapondata[id][1];// 武器类型
        weapon[point].w_grade = weapondata[id][3];// 武器等级
        weapon[point].w_quality = weapondata[id][2];// 武器品质
        weapon[point].attack = weapondata[id][4];// 武器攻击
        weapon[point].fattack = weapondata[id][5];// 法术武器攻击
    }


    /**
     * 初始化攻击属性装备
     */
    public void initweapdata(int point, int type, int kongselet) {
        if (sumWqPropdata == null) {
            sumWqPropdata = new int[8];
        }
        if (weapon[point].gethands) {
            wqindex = weapon[point].id;
            herowqType = weapon[point].type;
            useWAttack[0] = weapon[point].attack;
            useWAttack[1] = weapon[point].fattack;
            // 武器属性初始化
            for (int i = 0; i < weapon[point].weapprop.length; i++) {
                // Only properties switched on (1) count. initweapon starts every property at -1,
                // so a new weapon adds nothing until one is turned on.
                if (weapon[point].proponoff[weapon[point].weapprop[i]][i] ==
                        1) {
                    sumWqPropdata[weapon[point].weapprop[i]] +=
                            ranpropdata[weapon[point].weapprop[i]];
                }

            }
            for (int i = 0; i < weapon[point].weapKnum; i++) {
                // With kongselet -1, sockets are skipped and only the weapon's base attack and
                // properties are applied.
                if (kongselet != -1) {
                    if (weapon[point].setkong[i][0] == 1) {
                        if (type != 1) {
                            // Socket item ids map to gxprop rows offset by 89, so item 89 is row 0
                            // and item 152 is row 63.
                            adddGxProp(weapon[point].setkong[i][1] - 89);
                        }
                    } else if (weapon[point].setkong[i][0] == -1) {
                        if (type == 1) {
                            if (weapon[point].setkong[i][1] != -1) {
                                deleteGxProp(weapon[point].setkong[i][1] - 89);
                            }
                        }
                    }
                }
            }
        } else {
            // For an unequipped weapon, only the single socket given by kongselet is handled, and
            // only gem row 63 changes the bonuses.
            if (kongselet == -1) {
                return;
            }
            if (weapon[point].setkong[kongselet][0] == 1) {
                if (type != 1) {
                    if (weapon[point].setkong[kongselet][1] - 89 == 63) {
                        adddGxProp(weapon[point].setkong[kongselet][1] - 89);
                    }
                }
            } else if (weapon[point].setkong[kongselet][0] == -1) {
                if (type == 1) {
                    if (weapon[point].setkong[kongselet][1] - 89 == 63) {
                        deleteGxProp(weapon[point].setkong[kongselet][1] - 89);
                    }
                }
            }
        }
    }

    public void initGxProp() {
        for (int i = 0; i < addShu.length; i++) {
            addShu[i] = 0;
        }
        for (int i = 0; i < addTech.length; i++) {
            addTech[i] = 0;
        }
        // The multiplier scales every addJi effect, so its neutral value is 1, not 0.
        addMultiple = 1;
        for (int i = 0; i < addJi.length; i++) {
            addJi[i] = 0;
        }

    }

    public void adddGxProp(int gxid) {
        // Column 0 picks the kind: 0 adds to one or two attribute slots (a row longer than 3
        // carries a second pair), 1 adds a tech bonus, 2 replaces the multiplier, 3 turns on a
        // skill flag.
        if (gxprop[gxid][0] == 0) {
            if (gxprop[gxid].length <= 3) {
                addShu[gxprop[gxid][1]] += gxprop[gxid][2];
            } else {
                addShu[gxprop[gxid][1]] += gxprop[gxid][2];
                addShu[gxprop[gxid][3]] += gxprop[gxid][4];
            }
        } else if (gxprop[gxid][0] == 1) {
            addTech[gxprop[gxid][1]] += gxprop[gxid][2];
        } else if (gxprop[gxid][0] == 2) {
            addMultiple = gxprop[gxid][1];
        } else if (gxprop[gxid][0] == 3) {
            addJi[gxprop[gxid][1]] = 1;
        }
    }

    public void deleteGxProp(int gxid) {
        // Removal zeroes the slot instead of subtracting. Any other bonus added to the same slot
        // is wiped as well.
        if (gxprop[gxid][0] == 0) {
            if (gxprop[gxid].length <= 3) {
                addShu[gxprop[gxid][1]] = 0;
            } else {
                addShu[gxprop[gxid][1]] = 0;
                addShu[gxprop[gxid][3]] = 0;
            }
        } else if (gxprop[gxid][0] == 1) {
            addTech[gxprop[gxid][1]] = 0;
        } else if (gxprop[gxid][0] == 2) {
            // This writes 1 back into the gxprop table, so a later adddGxProp on this row sets the
            // multiplier to 1 too.
            gxprop[gxid][1] = 1;
            addMultiple = gxprop[gxid][1];
        } else if (gxprop[gxid][0] == 3) {
            addJi[gxprop[gxid][1]] = 0;
        }
    }

    public void isaddxue() {
        // The else-if means mana regen runs only while life regen (addJi[0]) is off.
        if (addJi[0] == 1) {
            if (countTime(count, 65, 22)) {
                hero.life += addMultiple * 2;
                if (hero.life > sumHprop[1]) {
                    hero.life = sumHprop[1];
                }
            }
        } else if (addJi[1] == 1) {
            if (countTime(count, 66, 11)) {
                hero.mp += addMultiple * 1;
                if (hero.mp > sumHprop[2]) {
                    hero.mp = sumHprop[2];
                }
            }

        }
    }

    public void isxixue() {
        if (addJi[2] == 1) {
            hero.life += addMultiple * 4;
            if (hero.life > sumHprop[1]) {
                hero.life = sumHprop[1];
            }
        }
        if (addJi[3] == 1) {

            hero.mp += addMultiple * 4;
            if (hero.mp > sumHprop[2]) {
                hero.mp = sumHprop[2];
            }
        }
        // The attack boost costs mana. With multiplier 1 and mp 15, mp drops to -5, so the +50 is
        // taken back and mp is set to 0.
        if (addJi[18] == 1) {

            sumHprop[3] += addMultiple * 50;
            hero.mp -= addMultiple * 20;
            if (hero.mp < 0) {
                sumHprop[3] -= addMultiple * 50;
                hero.mp = 0;
            }
        }
        if (addJi[15] == 1) {
            sumHprop[3] += addMultiple * 50;
            // Money is spent only while at least 10 remains. Once it falls below 10 the boost is
            // taken back.
            if (money >= 10) {
                money -= addMultiple * 10;
            }
            if (money < 10) {
                sumHprop[3] -= addMultiple * 50;
            }

        }
    }

    public int loseyu() {
        int x = 0;
        int x2 = 0;
        if (addJi[16] == 1) {
            x = -addMultiple * 5;
        }
        if (addJi[17] == 1) {
            x2 = addMultiple * 5;
        }
        // Base value 50. Flag 16 lowers it and flag 17 raises it by 5 per multiplier step, for
        // example flag 16 at multiplier 2 gives 40. With both set they cancel.
        return x + x2 + 50;
    }

    public int reslose(int a, int ax) {
        return a + addTech[ax] * addMultiple;
    }

    /**
     * 其他加成
     */
    public void otherMethod(int wac, int wfc, int fac, int ffc) {
        // Only the first active flag in this chain applies.
        if (addJi[10] == 1) {
            // Integer division: 5 kills add 2 attack and take 10 defence.
            sumHprop[3] = sumHprop[3] + (EDeadNum) / 2;
            sumHprop[5] = sumHprop[5] - EDeadNum * 2;
        } else if (addJi[11] == 1) {
            sumHprop[4] = sumHprop[4] + (EDeadNum1) / 2;
            sumHprop[6] = sumHprop[6] - EDeadNum1 * 2;
        } else if (addJi[12] == 1) {
            // Scales by the missing share of life. With max 1000 and life 250, attack 200 becomes
            // 350. sumHprop[1] must not be 0.
            sumHprop[3] = sumHprop[3] + (sumHprop[3] * (sumHprop[1] - hero.life)) /
                    sumHprop[1];
            sumHprop[4] = sumHprop[4] + (sumHprop[4] * (sumHprop[1] - hero.life)) /
                    sumHprop[1];
        } else if (addJi[13] == 1) {
            sumHprop[5] = sumHprop[5] + (sumHprop[5] * (sumHprop[1] - hero.life)) /
                    sumHprop[1];
            sumHprop[6] = sumHprop[6] + (sumHprop[6] * (sumHprop[1] - hero.life)) /
                    sumHprop[1];
        }
    }

    public void initmymagic(int i, int temp, int temp1, int temp2, int temp3) {
        myMagic[i][0] = temp1;
        myMagic[i][2] = temp;
        myMagic[i][3] = temp2;
        myMagic[i][4] = temp3;
    }

    public void debugattack() {
        initAbs();
    }

    public void tanTistr(String str, String str2, String str3, String str4) {
        tiStr = null;
        // Always four lines. uiLogic.tishiStart is given the same count.
        tiStr = new String[4];
        tiStr[0] = str;
        tiStr[1] = str2;
        tiStr[2] = str3;
        tiStr[3] = str4;
        uiLogic.tishiStart(4);
        isTTishi = true;
    }


    public void isBossCJ(int type) {
        for (int i = 0; i < 5; i++) {
            // The first five achievements are each tied to one boss type in bt and granted once.
            if (saveCJ[i] == 0) {
                if (type == bt[i]) {
                    saveCJ[i] = 1;
                    getCjJl(i);
                }

            }
        }
    }

    /**
     * 成就奖励
     *
     * @param i 成就索引
     */
    public void getCjJl(int i) {
        // Achievement reward items sit 88 ids above the cjJl entries.
        this.addMydaoju(cjJl[i] + 88, 1, myGuax);
        uiLogic.initTistr2("获得成就：", cj[0][i] + uiLogic.endStr,
                cj[2][i]);
        isTTishi = true;
        isTTishi1 = true;
        addJifen(0);
        winChengjiu(i);
        cjzd = true;
    }

    public void XueCG() {
        // Slots 23 to 26 are one-time flags that keep these four rewards from being granted twice.
        if (saveCJ[23] == 0) {
            if (saveCJ[5] >= 100) {
                getCjJl(5);
                saveCJ[23] = 1;
            }

        }
        if (saveCJ[24] == 0) {
            if (saveCJ[6] >= 100) {
                getCjJl(6);
                saveCJ[24] = 1;
            }

        }
        if (saveCJ[25] == 0) {
            if (gameState != 3) {
                if(saveCJ[11]>= 15) {
                    getCjJl(11);
                    saveCJ[25] = 1;
                }
            }

        }
        if (saveCJ[26] == 0) {
            if (gameState != 3) {
                if(saveCJ[10]>= 50) {
                    getCjJl(10);
                    saveCJ[26] = 1;
                }

            }
        }
    }

    public void isXueCj(int i) {
        // This counts to 100 without rewarding. XueCG pays out once the count reaches 100.
        if (saveCJ[i] < 100) {
            saveCJ[i]++;
            initCjStr(i, saveCJ[i]);
        }
    }

    public void isgradeCj() {
        if (saveCJ[7] == 0) {
            if (jianjigrade[1] >= 5) {
                saveCJ[7] = 1;
                getCjJl(7);
            }
        }
        if (saveCJ[8] == 0) {
            if (jianjigrade[0] >= 5) {
                saveCJ[8] = 1;
                getCjJl(8);
            }
        }
    }

    public void isECj() {
        // Counting stops at 999, so the reward at 999 fires once.
        if (saveCJ[9] < 999) {
            saveCJ[9]++;
            if (saveCJ[9] >= 999) {
                getCjJl(9);
            }
            initCjStr(9, saveCJ[9]);
        }
    }

    public void isNumCj(int i, int maxNum) {
        if (saveCJ[i] < maxNum) {
            saveCJ[i]++;
            // Counters 10 and 11 get no reward here. XueCG grants them once they reach 50 and 15,
            // outside gameState 3.
            if (i != 10 && i != 11 && saveCJ[i] >= maxNum) {
                getCjJl(i);
            }
            initCjStr(i, saveCJ[i]);
        }
    }

    public void magicCj(int maigcType) {
        // Magic type 3 has no counter.
        switch (maigcType) {
            case 0:
                isNumCj(14, 50);
                break;
            case 1:
                isNumCj(15, 50);
                break;
            case 2:
                isNumCj(13, 50);
                break;
            case 4:
                isNumCj(16, 50);
                break;
            case 5:
                isNumCj(12, 50);
                break;
            case 6:
                isNumCj(17, 50);
                break;
            default:
                break;
        }
    }

    public void isETypeCj(int type) {
        // eType maps an enemy type to a counter slot. Only slots 18 and up are counted here.
        if (eType[type] >= 18) {
            if (saveCJ[eType[type]] < 100) {
                saveCJ[eType[type]]++;
                if (saveCJ[eType[type]] >= 100) {
                    getCjJl(eType[type]);
                }
                initCjStr(eType[type], saveCJ[eType[type]]);
            }
        }
    }

    public void isEDunCj(int type) {
        if (type == 2 || type == 3) {
            if (saveCJ[22] < 40) {
                saveCJ[22]++;
                if (saveCJ[22] >= 40) {
                    getCjJl(22);
                }
                initCjStr(22, saveCJ[22]);
            }

        }
    }

    public void ETotalCj(int eType) {

        // Kills count toward these achievements only below mission 70 and never for enemy type 25.
        if (mission < 70) {
            if (eType != 25) {
                isECj();
                isETypeCj(eType);
                isEDunCj(eType);
            }

        }
    }

    public void initCjStr(int i, int num) {
        // count[7] marks a message already on screen. Progress arriving while it is set is not
        // shown.
        if (count[7] == 0) {
            cjLStr = null;
            cjLStr = cj[0][i] + String.valueOf(num) + cj[3][i];
            count[7] = 1;
        }
    }

    public void drawCjStr() {
        if (count[7] > 0) {
            // Four copies offset by one pixel form an outline, then white is drawn on top at the
            // centre.
            l.drawString2(0xf36db, cjLStr, 0, 3 * 33, 0);
            l.drawString2(0xf36db, cjLStr, 2, 3 * 33, 0);
            l.drawString2(0xf36db, cjLStr, 1, 3 * 33 + 1, 0);
            l.drawString2(0xf36db, cjLStr, 1, 3 * 33 - 1, 0);
            l.drawString2(0xffffff, cjLStr, 1, 3 * 33, 0);
        }
    }

    public void setPointer(int x, int y) {
        // Drag images are centred on the touch point.
        dragKeyX = x - largeImgW / 2;
        dragKeyY = y - largeImgH / 2;
        dragInKeyX = x - smallImgW / 2;
        dragInKeyY = y - smallImgH / 2;
        setPointerX = x;
        setPointerY = y;
        heroArrowX = x;
        heroArrowY = y;
        if (dh.teachStand == 1) {
            // During the tutorial, a touch in this box is turned into the key that the current
            // step expects.
            if (isPointerKey(x, y, 448, 245, 148, 80)) {
                // 新手教学中的确认区域
                if (isTishiSelect) {
                    keyP = -6;
                } else {
                    switch (dh.teachStep) {
                        case 0:
                            keyP = 54;
                            break;
                        case 1:
                            keyP = -6;
                            break;
                        case 2:
                            keyP = 56;
                            arrowX = 105;
                            arrowY = 105;
                            countArrow[0] = 1;
                            count[1] = 1;
                            break;
                        case 3:
                            keyP = -6;
                            firstPointerXY(76, 122, 269, 22 * 2);
                            arrowX = 50;
                            arrowY = 122;
                            uiLogic.initUI("wuqishow.uid");
                            count[1] = 0;
                            uiLogic.command = 3;
                            // Moves the tutorial on to step 4 once the weapon screen opens.
                            if (dh.teachStand == 1) {
                                dh.teachStep = 4;
                            }
                            break;
                        case 4:
                            keyP = -6;
                            break;
                        case 5:
                            keyP = -6;
                            break;
                        case 6:
                            keyP = -6;
                            break;
                        case 7:
                            keyP = -7;
                            countArrow[0] = 0;
                            count[1] = 0;
                            break;
                        case 8:
                            keyP = -6;
                            break;
                        case 9:
                            keyP = -7;
                            break;
                    }
                }
                theKey();
            }
        }
        if (isTalk) {
            // While talking, a touch anywhere on the 640x360 screen advances as key 53.
            if (x >= 0 && x <= 640 && y >= 0 && y <= 360) {
                keyP = 53;
                theKey();
            }
        }
        if (!isTishiSelect) {
            keyJmType = 0;
            pointerKeyLogic(x, y);
            isPressed = true;
        } else {
            if (gameState == 13) {
                // In state 13 the left box confirms (-6) and the right box sends -999.
                if (isPointerKey(x, y, 0, 164, 311, 51)) {
                    keyP = -6;
                    theKey();
                } else if (isPointerKey(x, y, 329, 166, 311, 51)) {
                    keyP = -999;
                    theKey();
                }
            } else {
                keyJmType = 2;
            }

        }
        pointerKey(x, y);
        if (count[45] == 3) {
            if (sType == 100) {
                if (isPointerKey(x, y, 276, 108, 58, 56)) {
                    keyP = 50;
                } else if (isPointerKey(x, y, 280, 174, 57, 50)) {
                    keyP = 56;
                }
                theKey();
            }
        }

        if (isTTishi) {
            keyP = 48;
            theKey();
        }
        // Key repeat flags are cleared after every touch.
        isKeyRepeat = isKey2Repeat = false;
    }

    int setPointerX;
    int setPointerY;
    int heroArrowX;
    int heroArrowY;
    int arrowX;
    int arrowY;
    public Rw hero;
    public UiLogic uiLogic;
    boolean isPressed;
    public GameLogicListener l;
    public DhLogic dh;
    int[] countArrow;
    int largeImgW;
    int largeImgH;
    int smallImgW;
    int smallImgH;
}
