package com.galvelor.gamelib;

/**
 * Owns the pickup items lying in the level, the player's bags, and the exit check. Bag methods
 * report their chosen slot through daojuPoint and their result through mydaojutemp and
 * myDaoJuSuccess, so callers read those fields right after the call.
 */
public class GameLogic implements LogicListener{
    public int gameState;
    int rows, columns;//行，列
    int rectWH = 16;
    /**
     * Indexed [column][row] in tiles of rectWH pixels; -1 is an empty cell and any value >= 0 is
     * solid ground.
     */
    short[][] frontMap;

    /**
     * One row per item, null when free: [0] type, [1] x, [2] y, [3] fade steps, [4] age, [5] fall
     * speed, [6] taken state, [7] exit target, [9] subtype, [10] money tier, [11] animation frame.
     */
    int[][] daoju;
    int dType;
    int dx, eRan;

    int daojuPoint, mydaojutemp;
    int myDaoJuSuccess;

    public int[] count;

    /**
     * Bag rows: [0] occupied flag, [1] type, [2] count, [3] the slot's own index.
     */
    public int[][] myDaoju;
    public int[][] myWuqi;
    public int[][] myGuax;

    String[] daojuStr;
    byte[] daojuNum;

    public boolean isTalk;
    public boolean isDH;
    public boolean isPassMission;

    public boolean isBossWar;
    public boolean isSlowDH;

    byte[] boxDaojuList;
    int[][] juanzhou;
    byte[] isjuan;
    int[] addShu;

    public int mission;
    int tempMission;

    int addMultiple;
    int moneyNum, money;
    int missionDirection;

    public YcLogic yc;
    public UiLogic uiLogic;
    public Sms sms;
    public Rw hero;

    /**
     * Runs once per tick. Items fall, are picked up, age and vanish, then the three pickup tips
     * count down.
     */
    public void daojuTick() {
        if (isSlowDH) {
            return;
        }
        // //////////////////////////道具运行////////////////////////////////////////

        for (int i = 0; i < daoju.length; i++) {
            if (daoju[i] == null) {
                continue;
            }
            dType = daoju[i][0];
            // Types above 201 other than 203 are skipped here; 202 is the exit and is handled in
            // passing().
            if (dType > 201 && dType != 203) {
                continue;
            }
            // The probe point is 9 px right of the item's x, and that column decides whether the
            // item falls.
            dx = daoju[i][1] + 9;

            if (dx > 0 && dx / rectWH < columns
                    && frontMap[dx / rectWH][daoju[i][2] / rectWH] == -1) {
                // Speed grows by 1 per tick up to 4, so the item drops 5, 10, 15, then 20 px per
                // tick.
                if (daoju[i][5] < 4) {
                    daoju[i][5] += 1;
                }
                // 下落速度
                daoju[i][2] += daoju[i][5] * 5;

                // A 20 px step is longer than a 16 px tile, so every row crossed is checked.
                // Otherwise the item could pass through a floor one tile thick. For example, y 30
                // to 50 checks rows 1 to 3.
                for (int m = (daoju[i][2] - daoju[i][5] * 5) / rectWH; m <= daoju[i][2]
                        / rectWH; m++) {
                    if (m >= 0 && m < rows) {
                        if (frontMap[dx / rectWH][m] >= 0) {
                            // Snaps the item onto the top of the first solid row; m = 1000 ends
                            // the scan.
                            daoju[i][2] = m * rectWH;
                            m = 1000;
                        }
                    }
                }

            }
            // The animation frame cycles 0..3.
            daoju[i][11]++;
            if (daoju[i][11] > 3) {
                daoju[i][11] = 0;
            }
            // 砍中或是碰到自机
            if (daoju[i][6] == 0) {
                //判断角色与道具碰撞
                if (hero.lx < daoju[i][1] + 19 && hero.rx > daoju[i][1] &&
                        hero.uy < daoju[i][2] && hero.dy > daoju[i][2] - 18) {
                    if (dType < 201) {

                        if (dType < 201) {
                            if (dType == 8) {      //钱币
                                getMoney(daoju[i][10]);
                            } else {
                                if (dType <= 5) {

                                    addMydaoju(daoju[i][0], xllimit, myDaoju);
                                } else if (dType == 6 || dType == 7) {

                                    addMydaoju(daoju[i][0], 99, myDaoju);
                                } else if (dType >= 153 && dType <= 200) {
                                    addMydaoju(daoju[i][0], 1, myWuqi);
                                } else if (dType >= 89 && dType <= 152) {
                                    addMydaoju(daoju[i][0], 1, myGuax);
                                } else {
                                    sjway(dType, 0);
                                }
                                // The tip is shown only when storing succeeded and the type is 9
                                // or less, or 88 or more.
                                if ((dType <= 9 || dType >= 88) && myDaoJuSuccess != 0) {
                                    getinitTishi(daoju[i][0]);
                                }
                            }
                        }
                        // When the bag is full the item stays on the ground, so it is tried again
                        // on the next tick of contact.
                        if (myDaoJuSuccess != 0 || dType == 8) {
                            daoju[i][6] = 1;

                        }
                    } else if (dType == 203) {

                        sms.smswqtype = daoju[i][9];
                        // Acts only when the next mission number matches this subtype's entry. A
                        // bag size of 20 counts as full.
                        if (mission + 1 == sms.smswqdata[0][daoju[i][9]]) {
                            if (uiLogic.size == 20) {
                                if (!isTishi) {
                                    uiLogic.initTistr("包裹已满请及时清理", 1);
                                }


                            } else {
                                sms.setSms(6);
                            }

                        }
                        // Type 203 is always marked taken, whatever happened above.
                        daoju[i][6] = 1;
                    } else {        //箱子


                        if (daoju[i][9] == 0) {
                            // Draws one of the first three entries; -1 means the box gives
                            // nothing.
                            eRan = boxDaojuList[(getRandom(3))];
                            if (eRan != -1) {
                                if (!isTiao) {

                                    if (eRan == 6
                                            || eRan == 7) {
                                        addMydaoju(eRan, 99, myDaoju);
                                        if (myDaoJuSuccess != 0) {
                                            getinitTishi(eRan);
                                        }
                                    } else {
                                        getMoney(daoju[i][10]);
                                        daoju[i][6] = 1;
                                    }
                                } else {
                                    daoju[i][6] = 1;
                                }
                            }
                        } else if (daoju[i][9] == 8) {
                            // The scroll type is the mission's table value plus 9. If isjuan shows
                            // it was already obtained, money is given instead.
                            eRan = (juanzhou[mission][0] + 9);
                            if (isjuan[eRan] != 0) {
                                getMoney(daoju[i][10]);
                                daoju[i][6] = 1;
                            } else {
                                if (eRan != -1) {
                                    sjway(eRan, 0);
                                }
                            }

                        } else if (daoju[i][9] == 9) {
                            eRan = (juanzhou[mission][1] + 9);
                            if (isjuan[eRan] != 0) {
                                getMoney(daoju[i][10]);
                                daoju[i][6] = 1;
                            } else {
                                if (eRan != -1) {
                                    sjway(eRan, 0);
                                }
                            }
                        } else if (daoju[i][9] == 101) {
                            if (yc.thingFList[yc.fThingId][5] != 0) {
                                addMydaoju(yc.thingFList[yc.fThingId][6], 1, myDaoju);
                                if (myDaoJuSuccess != 0) {
                                    getinitTishi(yc.thingFList[yc.fThingId][6]);
                                }
                            }
                            yc.isGetDaoju = 1;
                            daoju[i][6] = 1;
                        }

                        if (myDaoJuSuccess != 0||dType == 8) {
                            daoju[i][6] = 1;
                        }
                    }
                }

                // Items below type 200 expire while untaken, except when mission + 1 is 40.
                if (dType < 200 && mission+1 != 40) {//道具自动销毁
                    daoju[i][4]++;
                    // Fading starts after 120 ticks, and the item is removed when [3] reaches 8,
                    // at an age of 128 ticks.
                    if (daoju[i][4] > 120) {
                        daoju[i][3]++;
                    }
                    if (daoju[i][3] >= 8) {
                        daoju[i] = null;
                    }
                }
            } else {//吃了道具，没了
                if (daoju[i] != null) {
                    // Counts the ticks since pickup. Most items are removed after 4 ticks.
                    daoju[i][6]++;
                    if (dType == 203) {
                        // When rate[subtype + 6] is not 1, type 203 comes back after 36 ticks
                        // instead of being removed.
                        if (sms.rate[daoju[i][9] + 6] != 1) {
                            if (daoju[i][6] > 35) {
                                daoju[i][11] = 0;
                                daoju[i][6] = 0;
                            }
                        } else {
                            if (daoju[i][6] > 3) {
                                daoju[i][11] = 0;
                                daoju[i] = null;
                            }
                        }
                    } else {
                        if (daoju[i][6] > 3) {
                            daoju[i][11] = 0;
                            daoju[i] = null;
                        }
                    }
                }

            }
        }
        // ////////////////////////道具得到后的提示窗运行////////////////////////////////////////
        for (int i = 0; i < 3; i++) {
            // Three tip slots, each shown for 33 ticks; the countdown pauses while isTalk is set.
            if (daojuStr[i] != null) {
                if (!isTalk) {
                    daojuNum[i]++;
                    if (daojuNum[i] >= 33) {
                        daojuNum[i] = 0;
                        daojuStr[i] = null;
                    }
                }
            }
        }
    }

    //判断能否放入道具：2 可叠加到已有格，1 有空格，0 已满
    public int isAddMyDaoju(int myType, int myNum, int[][] myshuzu) {
        // Returns 2 for an unfilled stack of the type (count below myNum), 1 for a free slot, and
        // 0 when full. Types 89..152 search 64 slots, all others 20.
        daojuPoint = -1;
        int size = 20;
        if (myType >= 89 && myType <= 152) {//卦象有 64 格
            size = 64;

        }
        // The loop runs on after finding a free slot, so an unfilled stack anywhere wins over an
        // earlier free slot.
        for (int i = 0; i < size; i++) {
            if (myshuzu[i][0] == 0) {
                //找到一个空位置，就将它存入变量daojuPoint
                if (daojuPoint == -1) {
                    daojuPoint = i;
                }
            } else {
                if (myshuzu[i][1] == myType && myshuzu[i][2] < myNum) {
                    daojuPoint = i;
                    return 2;
                }
            }

        }

        if (daojuPoint == -1) {
            return 0;
        } else {

            return 1;
        }

    }
    //判断包裹中是否有空位
    public boolean isEmpty(int[][] mybaoguo){
        // Clears the occupied flag of slots holding types 8..152 as it scans. It stops at the
        // first free slot, so slots after it are left untouched.
        for (int i = 0; i < 20; i++) {
            if(mybaoguo[i][1]>=8&&mybaoguo[i][1]<=152){
                mybaoguo[i][0]=0;
            }
            if(mybaoguo[i][0]<=0){
                return true;
            }
        }
        return false;
    }
    public int Emptynum(int[][] mydaoju){
        int num = 0;
        for (int i = 0; i < 20; i++) {
            if(mydaoju[i][0]<=0){
                num++;
            }
        }
        return num;
    }
    /**
     * 叠加道具
     */
    public int isAddMyDaoju1(int myType, int myNum, int[][] myshuzu, int shu){
        // Same result codes as isAddMyDaoju, always over 20 slots. Like isEmpty, it clears the
        // flag of type 8..152 slots it reaches.
        daojuPoint = -1;
        for (int i = 0; i < 20; i++) {
            if(myshuzu[i][1]>=8&&myshuzu[i][1]<=152){
                myshuzu[i][0]=0;
            }
            if (myshuzu[i][0] == 0) {
                if (daojuPoint == -1) {
                    daojuPoint = i;
                }
            } else {//道具位置不为0
                if (myshuzu[i][1] == myType && myshuzu[i][2] < myNum) {
                    daojuPoint = i;
                    return 2;
                }
            }
        }
        if (daojuPoint == -1) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Adds one unit; myNum is the stack cap. myDaoJuSuccess is 0 only when no slot was found.
     */
    public void addMydaoju(int myType, int myNum, int[][] myshuzu) {

        myDaoJuSuccess = 1;
        mydaojutemp = isAddMyDaoju(myType, myNum, myshuzu);
        if (mydaojutemp == 2) {
            myshuzu[daojuPoint][2]++;
        } else if (mydaojutemp == 1) {
            // Count is incremented, not set, so it starts at 1 only if the slot's count was zeroed
            // on removal.
            myshuzu[daojuPoint][2]++;
            myshuzu[daojuPoint][0] = 1;
            myshuzu[daojuPoint][1] = myType;

            // Stored so searchMydaoju1 can match an exact slot.
            myshuzu[daojuPoint][3] = daojuPoint;
        } else {
            myDaoJuSuccess = 0;
            // The second condition only matches types above 152, so full bags give no message for
            // types 89..152.
            if (myType <= 88) {
                if (!isTishi) {
                    uiLogic.initTistr("道具包裹已满", 1);
                }
            } else if (myType < 89 || myType > 152) {
                if (!isTishi) {
                    uiLogic.initTistr("包裹已满请及时整理", 1);
                }
            }

        }
        // 记录已获得过该道具
        if (mydaojutemp == 1 && myType >= 9 && myType <= 152) {
            isjuan[myType] = 1;
        }

        // A weapon in a new slot calls getweapon1 with its slot index and type. The message
        // differs when mission + 1 is 72.
        if (myType >= 153 && myType <= 200 && mydaojutemp == 1) {

            getweapon1(myWuqi[daojuPoint][3], myWuqi[daojuPoint][1], false, 0);
            if (myType >= 153) {
                count[7] = 0;
                isNumCj(11, 15);
            }
            if (mission+1 == 72) {
                if (!isTishi) {
                    uiLogic.initTistr("辰良捡起武器", 1);
                }
            } else {
                if (!isTishi) {
                    uiLogic.initTistr3("获得新武器", "请及时装备", 2);
                }
            }
        }
        if (myType >= 89 && myType <= 152 && mydaojutemp == 1) {
            if (mission+1 == 72) {
                if (!isTishi) {
                    uiLogic.initTistr("辰良捡起卦象", 1);
                }
            } else {
                if (!isTishi) {
                    uiLogic.initTistr3("获得新卦象", "请及时镶嵌", 2);
                }
            }
        }
    }

    /**
     * Adds shu units at once, spilling past the cap into further slots.
     */
    public void addMydaoju1(int myType, int myNum, int[][] myshuzu, int shu){
        myDaoJuSuccess = 1;
        mydaojutemp = isAddMyDaoju1(myType,myNum,myshuzu,shu);
        if (mydaojutemp == 2) {
            // Cap 99, stack 95, shu 10: A = 4 fills the stack, and B = 6 is added again. An exact
            // fill leaves B = 0 and stops.
            if (myshuzu[daojuPoint][2] + shu >= myNum) {
                int tempDshuA = myNum - myshuzu[daojuPoint][2];
                int tempDshuB = shu - tempDshuA;
                int tempDshuC = myshuzu[daojuPoint][1];
                myshuzu[daojuPoint][2] += tempDshuA;
                if(tempDshuB>0){
                    // The overflow always goes into myDaoju with cap xllimit, whatever array and
                    // cap were passed in.
                    addMydaoju1(tempDshuC, xllimit, myDaoju, tempDshuB);
                }
            }else{
                int tempDshuA = shu;
                myshuzu[daojuPoint][2] += tempDshuA;
            }
        }else if(mydaojutemp == 1){
            myshuzu[daojuPoint][2] += shu;
            myshuzu[daojuPoint][0] = 1;
            myshuzu[daojuPoint][1] = myType;
            myshuzu[daojuPoint][3] = daojuPoint;
        }else{
            myDaoJuSuccess = 0;
            if (myType <= 88) {
                if (!isTishi) {
                    uiLogic.initTistr("道具包裹已满", 1);
                }
            } else if (myType < 89 || myType > 152) {
                if (!isTishi) {
                    uiLogic.initTistr("包裹已满请及时整理", 1);
                }
            }

        }

        if (myType >= 153 && myType <= 200 && mydaojutemp == 1) {

            getweapon1(myWuqi[daojuPoint][3], myWuqi[daojuPoint][1], false, 0);
            if (myType >= 153) {
                count[7] = 0;
                isNumCj(11, 15);
            }
        }
    }
    //删除道具
    public void delectMydaoju(int myPoint, int[][] myshuzu) {
        System.out.println("myPoint:" + myPoint);
        myshuzu[myPoint][2] = 0;
        myshuzu[myPoint][0] = 0;
    }

    //搜索道具找到道具位置
    public boolean searchMydaoju(int myType, int myNum, int[][] myshuzu) {
        // Finds the first occupied slot of the type holding at least myNum, and sets daojuPoint.
        daojuPoint = -1;
        int size = 20;
        if (myType >= 89 && myType <= 152) {
            size = 64;
        }
        for (int i = 0; i < size; i++) {
            if (myshuzu[i][0] == 1 && myshuzu[i][1] == myType
                    && myshuzu[i][2] >= myNum) {
                daojuPoint = i;
                return true;
            }
        }
        return false;
    }

    /**
     * Same search as searchMydaoju, but returns the slot or -1.
     */
    public int searchMydaoju2(int myType, int myNum, int[][] myshuzu)
    {
        daojuPoint = -1;
        int size = 20;
        if (myType >= 89 && myType <= 152) {
            size = 64;
        }
        for (int i = 0; i < size; i++) {
            if (myshuzu[i][0] == 1 && myshuzu[i][1] == myType
                    && myshuzu[i][2] >= myNum) {
                daojuPoint = i;
                break;
            }
        }
        return daojuPoint;
    }

    /**
     * Also requires slot index [3] to equal ponit; only the first 20 slots are searched.
     */
    public boolean searchMydaoju1(int myType, int myNum, int ponit,
                                  int[][] myshuzu) {
        daojuPoint = -1;
        for (int i = 0; i < 20; i++) {
            if (myshuzu[i][0] == 1 && myshuzu[i][1] == myType
                    && myshuzu[i][2] >= myNum && myshuzu[i][3] == ponit) {
                daojuPoint = i;
                return true;
            }
        }
        return false;
    }

    /**
     * Total count of a type across all myDaoju slots.
     */
    public int getxueshu(int types) {
        int total = 0;
        for (int i = 0; i < 20; i++) {
            if (myDaoju[i][0] == 1 && myDaoju[i][1] == types) {
                total += myDaoju[i][2];
            }
        }
        return total;
    }

    /**
     * Prefers type myNum + 2, then myNum + 1 (the last such slot), then the first myNum slot.
     * mydaojutemp reports the offset chosen: with myNum 3, types 5, 4, 3 give 2, 1, 0.
     */
    public boolean searchMydaoju1(int myNum) {
        daojuPoint = -1;
        mydaojutemp = 0;
        for (int i = 0; i < 20; i++) {
            if (myDaoju[i][0] == 1) {
                if (myDaoju[i][1] == myNum + 2) {
                    daojuPoint = i;
                    mydaojutemp = 2;

                    return true;
                }
                if (myDaoju[i][1] == myNum + 1) {
                    daojuPoint = i;
                    mydaojutemp = 1;

                } else if (mydaojutemp != 1) {
                    if (myDaoju[i][1] == myNum + 0 && daojuPoint == -1) {

                        daojuPoint = i;
                        mydaojutemp = 0;
                    }
                }
            }
        }
        if (daojuPoint == -1) {
            return false;
        }
        return true;
    }

    /* 搜到道具后，回传该种道具的总持有量 */
    public int getyyshu(int type) {
        // Returns 0 when the type is absent.
        int total = 0;
        if (searchMydaojuZ(type)) {
            total = getxueshu(myDaoju[daojuPoint][1]);
        }
        return total;
    }

    /* 搜索道具 */
    public boolean searchMydaojuZ(int mytype) {

        // mydaojutemp stays 0, so this finds the first occupied slot of mytype.
        daojuPoint = -1;
        mydaojutemp = 0;
        for (int i = 0; i < 20; i++) {
            if (myDaoju[i][0] == 1) {
                if (mydaojutemp != 1) {
                    if (myDaoju[i][1] == mytype && daojuPoint == -1) {
                        daojuPoint = i;
                        mydaojutemp = 0;

                    }
                }
            }
        }
        if (daojuPoint != -1) {

            return true;
        }
        return false;
    }



    //使用道具
    public void useMyDaoju(int myPoint, int myNum, int[][] myshuzu) {
        myDaoju[myPoint][2] -= myNum;
        if (myshuzu[myPoint][2] <= 0) {// 数量不大于0的时候，销毁道具
            myshuzu[myPoint][0] = 0;
            myshuzu[myPoint][2] = 0;
        }
    }

    /**
     * Removes shu units of a type, taking partial stacks first.
     */
    public void useMyDaoju1(int myType, int myNum, int[][] myshuzu, int shu) {
        myDaoJuSuccess = 1;
        mydaojutemp = isUseMyDaoju222(myType, myNum, myshuzu);
        if (mydaojutemp == 2) {
            // Stack 5, shu 8: the slot is emptied and the remaining 3 are taken from further slots
            // with cap 99.
            if (myshuzu[daojuPoint][2] <= shu) {
                int tempDshuA = myshuzu[daojuPoint][2];
                int tempDshuB = shu - tempDshuA;
                int tempDshuC = myshuzu[daojuPoint][1];
                myshuzu[daojuPoint][2] -= tempDshuA;
                if (myshuzu[daojuPoint][2] <= 0) {
                    myshuzu[daojuPoint][0] = 0;
                    myshuzu[daojuPoint][2] = 0;
                }
                if (tempDshuB != 0) {
                    useMyDaoju1(tempDshuC, 99, myDaoju, tempDshuB);
                }
            } else {
                int tempDshuA = shu;
                myshuzu[daojuPoint][2] -= tempDshuA;
                if (myshuzu[daojuPoint][2] <= 0) {
                    myshuzu[daojuPoint][0] = 0;
                    myshuzu[daojuPoint][2] = 0;
                }
            }

        } else if (mydaojutemp == 1) {
            myshuzu[daojuPoint][2] -= shu;
            if (myshuzu[daojuPoint][2] <= 0) {
                myshuzu[daojuPoint][0] = 0;
                myshuzu[daojuPoint][2] = 0;
            }
        } else {
            myDaoJuSuccess = 0;
        }
    }

    /**
     * Scans myDaoju from slot 19 down. It returns 2 at a stack below myNum, otherwise 1 with the
     * highest-index slot of the type, or 0 when none exists.
     */
    public int isUseMyDaoju222(int myType, int myNum, int[][] myshuzu) {
        daojuPoint = -1;
        for (int i = 19; i >= 0; i--) {
            if (myDaoju[i][0] == 1) {

                if (myDaoju[i][1] == myType && daojuPoint == -1) {

                    daojuPoint = i;

                }
                if (myDaoju[i][1] == myType && myDaoju[i][2] < myNum) {
                    daojuPoint = i;

                    return 2;
                }

            }

        }
        if (daojuPoint == -1) {
            return 0;
        } else {

            return 1;
        }

    }


    public void getinitTishi(int num) {

        // The name table is chosen by the field dType, not by num, so dType must hold the shown
        // item's type. Names for types 89..152 are offset by 89.
        if (dType >= 89 && dType <= 152) {
            daojuStr[tishiNum] = "获得" + uiLogic.gxsmstr[num - 89];
        } else {
            daojuStr[tishiNum] = "获得" + uiLogic.dName[num];
        }

        tishiNum++;
        if (tishiNum >= 3) {
            tishiNum = 0;
        }

    }

    /**
     * Tier 1 doubles and tier 2 quadruples the base of mission * 15 + 10; the random part is added
     * after that.
     */
    public void getMoney(int type) {
        if(type == 1){
            moneyNum = (mission * 15 + 10) * 2 + getRandom(5);
        }else if(type == 2){
            moneyNum = (mission * 15 + 10) * 4 + getRandom(5);
        }else{
            moneyNum = mission * 15 + 10 + getRandom(5);
        }
        // Bonus is addShu[9] * addMultiple percent.
        moneyNum += moneyNum * addShu[9] * addMultiple /100;

        // Integer scaling: a base of 40 gives 3. Mission 0 with a base of 10 gives 0, which is
        // raised to 1 below.
        moneyNum = moneyNum / 40 * 3;
        if (moneyNum <= 0) {
            moneyNum = 1;
        }
        money += moneyNum;
        moneyMax();
        initGetStr("铜币" + moneyNum);
    }

    int pointNum;
    int right;
    int xllimit;
    int initWidth;
    int tishiNum;
    public boolean isJump;
    public boolean isTishi;
    public boolean isTiao;


    /**
     * 过关
     */
    public void passing() {

        if (hero.action < 21) {
            yc.endTiao();
        }
        if (!isPassMission && !isJump) {
            if (daoju != null) {
                for (int i = 0; i < daoju.length; i++) {
                    if (daoju[i] == null) {
                        continue;
                    }
                    // Type 202 is an exit. [5] is the direction the hero must face, and the
                    // trigger area is 16 by 16 px above the item's y.
                    if (daoju[i][0] == 202) {
                        if ((daoju[i][5] == 1 && hero.direction == 1)
                                || daoju[i][5] == 0 && hero.direction == 0) {
                            if (hero.rx >= daoju[i][1]
                                    && hero.lx <= daoju[i][1] + 16) {
                                if (hero.y <= daoju[i][2]
                                        && hero.y >= daoju[i][2] - 16) {
                                    isPassMission = true;
                                    isDH = true;
                                    // [7] packs the target: below 1000 it is mission * 10 + point
                                    // (53 gives mission 4, point 3). Otherwise it is mission * 100
                                    // + point (1205 gives 12, 5), with no -1 applied.
                                    if (daoju[i][7] < 1000) {

                                        tempMission = daoju[i][7] / 10 - 1;
                                        pointNum = daoju[i][7] % 10;
                                        if (mission + 1 < 60) {
                                            if (hero.direction == 1) {
                                                missionDirection = 1;
                                            } else {
                                                missionDirection = 0;
                                            }
                                        }

                                    } else {
                                        tempMission = daoju[i][7] / 100;
                                        pointNum = daoju[i][7] % 100;
                                        if (mission+1 < 60) {
                                            if (hero.direction == 1) {
                                                missionDirection = 1;
                                            } else {
                                                missionDirection = 0;
                                            }
                                        }
                                    }
                                    // Only the first matching exit is used.
                                    break;
                                }
                            }
                        }
                    }
                }
            }

        }
        if (isPassMission && !isTalk && !isSlowDH) {
            // Normally the hero walks off screen and lm(0) runs at either edge. In a boss fight or
            // while isTiao, count[33] times the switch instead: 200 ticks for a boss, 70
            // otherwise.
            if (!isBossWar && !isTiao) {
                count[51]=1;
                hero.heroMove(4);
                if (hero.direction == 1 && hero.x > right || hero.direction == 0
                        && hero.x + initWidth < 0) {

                    lm(0);
                }
            } else {
                count[33]++;
                if (isBossWar && gameState != 3) {
                    if (count[33] >= 200) {

                        lm(0);
                        if (gameState != 3) {
                        }

                    }

                } else {
                    if (count[33] >= 70) {
                        lm(0);
                        if (gameState != 3) {
                        }

                    }
                }
            }


            uiLogic.passMission = mission;
        }

    }
}
