package com.galvelor.gamelib;

import com.android.Util.AndroidUtil;

import delphi.ui.UBaseUI;
import delphi.ui.UCommandListener;
import delphi.ui.UData;

import java.util.Vector;

/**
 * Key handling and screen setup for the shop, inventory, weapon, pause and stage-info screens.
 * Most screens are chosen by l.gameState. vkey 16 confirms, 64 backs out, and 1 and 2 step a
 * quantity.
 */
public class UiLogic implements UCommandListener, UData {
    String[] dName;
    String[][] daojuStr;
    public int djSelcet;
    public int djpoint;
    int djsum;
    int fUgameState;
    String[] gxgystr;
    String[] gxsmstr;
    short[][] gxxhs;
    Vector myPackage;
    public int selcetS;
    short[][] sellwq;
    short[] sellwuqiprice;
    public int size;
    public int start;
    int vkey;
    public int wqSelcet;
    public short[] price;
    int[] daojuName;
    int[] wqImgid;
    public int command;
    public UBaseUI ui;
    public UBaseUI stateUi;
    int nexttalk;
    GameLogic l;

    public void keyRw() {
        if (l.gameState == 43) {
            switch (l.key) {
                case -6:
                case -7: {

                    // Both soft keys leave state 43 for state 13 and raise the task prompt.
                    // isTiaoTishi makes the next leftRun accept the task and the next rightRun
                    // decline it.
                    l.gameState = 13;

                    gcUI();
                    if (!l.isTishiSelect)
                        tishiSelectStart("开始任务", 0, 0);
                    l.isTiaoTishi = true;

                    l.key = 0;

                    vkey = 0;

                    l.isKeyRepeat = false;
                }
                break;
            }
        }
    }

    public void keymisson() {
        if (l.gameState == 44) {
            switch (l.key) {
                case -7: {

                    // Only the -7 key closes this screen.
                    l.gameState = 13;

                    gcUI();

                    l.key = 0;

                    vkey = 0;

                    l.isKeyRepeat = false;
                }
                break;
            }
        }
    }

    public void keyBuy() {
        if (l.gameState >= 28 && l.gameState <= 30) {
            if (l.gameState != 29 && l.gameState != 28) {
                // selling from the player's own items or weapons
                if (!l.isTishiSelect) {
                    keyPackage1(20, 0, 5);
                    if (vkey == 16) {
                        if (!l.isTishiSelect) {
                            if (l.id == 0) {
                                if (djSelcet <= 7) {
                                    if (price[djSelcet] > 0 && size > 0) {
                                        tishiSelectStart("数量", 100, 2);
                                        l.selectNum = 1;
                                    }
                                } else {
                                    initTistr("此道具不能卖", 1);
                                }
                            } else if (djSelcet >= 153) {
                                // Weapons are listed from inventory index 153 up, so djSelcet -
                                // 153 is the row in sellwuqiprice. A weapon whose gethands flag is
                                // set cannot be sold, and a weapon with no price gets the same
                                // message.
                                if (sellwuqiprice[djSelcet - 153] > 0 && !l.weapon[wqSelcet].gethands) {
                                    if (size > 0) {
                                        tishiSelectStart("价格：" + Integer.toString(sellwuqiprice[djSelcet - 153]) + "  是否卖出？", 0, 2);
                                        l.selectNum = 1;
                                    }
                                } else {
                                    initTistr("已装备武器无法卖出", 1);
                                }
                            }
                            vkey = 0;
                            l.isKeyRepeat = false;
                        }
                    } else if (vkey == 64) {
                        endTishi();

                        l.count[1] = 0;
                        start = 0;

                        // Goes back to the state saved in fUgameState when the screen was opened.
                        // Item mode then returns to the shop, and weapon mode reopens the buy/sell
                        // menu in state 32.
                        l.gameState = fUgameState;
                        if (l.id == 0) {
                            l.inBuy();
                        } else {
                            l.firstPointerXY(221, 66, 198, 105);

                            l.arrowX = 105;
                            l.arrowY = 126;
                            l.gameState = 32;
                            initUI("buysell.uid");
                        }

                        l.isKeyRepeat = false;

                        vkey = 0;
                    }
                }
                if (l.isTishiSelect) {
                    if (vkey == 1) {
                        l.selectNum++;
                        // In the sell prompt the quantity wraps within 1..djsum. In the buy prompt
                        // it wraps within 1..9.
                        if (l.selectNum > djsum) {
                            l.selectNum = 1;
                        }

                        l.isKeyRepeat = false;
                    } else if (vkey == 2) {
                        l.selectNum--;
                        if (l.selectNum < 1) {
                            l.selectNum = djsum;
                        }

                        l.isKeyRepeat = false;
                    } else if (vkey == 64) {
                        endTishiSelect();

                        vkey = 0;

                        l.isKeyRepeat = false;
                    } else if (vkey == 16) {
                        vkey = 0;
                        l.isKeyRepeat = false;
                        endTishiSelect();

                        if (l.id == 0) {
                            if (l.searchMydaoju1(djSelcet, 1, djpoint, l.myDaoju)) {
                                l.useMyDaoju(djpoint, l.selectNum, l.myDaoju);
                            } else {
                                l.delectMydaoju(djpoint, l.myDaoju);
                            }
                            // Items sell for a tenth of their price, using integer division: 3
                            // items priced 25 give 3 * 25 / 10 = 7.
                            l.money += l.selectNum * price[djSelcet] / 10;
                            l.moneyMax();
                            // Once the sold slot is empty and the cursor was on the last entry,
                            // the cursor moves up one so it stays inside the list that initMydaoju
                            // rebuilds. The cursor never goes below 0.
                            if (l.myDaoju[djSelcet][2] <= 0 && start >= myPackage.size() - 1 && start > 0) {
                                start--;
                            }
                            initMydaoju(0);
                        } else {
                            l.delectMydaoju(wqSelcet, l.myWuqi);
                            l.weapon[wqSelcet].Clearinit();
                            l.money += l.selectNum * sellwuqiprice[djSelcet - 153];
                            l.moneyMax();
                            if (l.myWuqi[wqSelcet][2] <= 0 && start >= myPackage.size() - 1 && start > 0) {
                                start--;
                            }
                            initMydaoju(1);
                        }
                    }
                }
            } else if (l.isTishiSelect && l.count[45] >= 3 && !l.isFail) {
                if (vkey == 1) {
                    l.selectNum++;
                    if (l.selectNum > 9) {
                        l.selectNum = 1;
                    }

                    l.isKeyRepeat = false;
                } else if (vkey == 2) {

                    l.selectNum--;
                    if (l.selectNum < 1) {
                        l.selectNum = 9;
                    }

                    l.isKeyRepeat = false;
                } else if (vkey == 64) {
                    endTishiSelect();

                    vkey = 0;

                    l.isKeyRepeat = false;
                } else if (vkey == 16) {

                    l.isKeyRepeat = false;
                    vkey = 0;
                    endTishiSelect();

                    if (l.id == 0) {
                        if (selcetS == 1) {
                            // With selcetS == 1 the same item costs twice its listed price. For
                            // example, 4 items priced 30 need 240.
                            if (l.money < l.selectNum * price[command] * 2) {
                                l.sms.setSms(1);
                                l.sms.selcetsmsM = 0;

                                l.key = 0;

                                vkey = 0;

                                initTistr("对不起，钱不够", 1);
                            } else {

                                if (command <= 7) {
                                    l.addMydaoju1(command, l.xllimit, l.myDaoju, l.selectNum);
                                }

                                // Money is taken only when isAddMyDaoju returns non-zero.
                                if (l.isAddMyDaoju(command, 99, l.myDaoju) != 0) {
                                    l.money -= l.selectNum * price[command] * 2;
                                    if (!l.isTishi)
                                        initTistr("购买成功", 1);
                                }
                            }
                        } else {
                            if (l.money < l.selectNum * price[command]) {
                                l.sms.setSms(1);
                                l.sms.selcetsmsM = 0;

                                l.key = 0;

                                vkey = 0;

                                initTistr("对不起，钱不够", 1);
                            } else {

                                if (command <= 7) {
                                    l.addMydaoju1(command, l.xllimit, l.myDaoju, l.selectNum);
                                }

                                if (l.isAddMyDaoju(command, 99, l.myDaoju) != 0) {
                                    l.money -= l.selectNum * price[command];
                                    if (!l.isTishi)
                                        initTistr("购买成功", 1);
                                }
                            }
                        }

                        command = 0;
                    } else {
                        // The shop weapon's price is looked up by its id minus one and doubled. So
                        // buying costs twice what selling the same weapon gives back.
                        if (l.money < l.selectNum * sellwuqiprice[l.shopweap[start].id - 1] * 2) {
                            l.sms.setSms(1);
                            l.sms.selcetsmsM = 0;

                            l.key = 0;

                            vkey = 0;

                            initTistr("对不起，钱不够", 1);
                        } else {

                            // Weapons are kept in the inventory at command + 152, the same offset
                            // that stginfoLogic uses for weapon names.
                            l.addMydaoju1(command + 152, 1, l.myWuqi, l.selectNum);

                            if (l.isAddMyDaoju(command + 152, 1, l.myWuqi) != 0) {
                                l.money -= l.selectNum * sellwuqiprice[l.shopweap[start].id - 1] * 2;
                                if (!l.isTishi)
                                    initTistr("购买成功", 1);
                            }
                        }
                    }
                }
            } else {
                if (!l.isTishiSelect) {
                    // Setting command to -1 keeps the quantity or price prompt below closed until
                    // a confirm press picks an entry.
                    command = -1;

                    keyPackage1(20, 0, 5);
                }
                if (vkey == 16) {
                    // This line only runs in states 28 and 29, because state 30 takes the selling
                    // branch. State 29 reads sellwq row mission - 40, so mission must be at least
                    // 40 there.
                    if (l.gameState == 28) command = daojuName[start];
                    else
                        command = sellwq[l.mission - 40][start];

                    l.isKeyRepeat = false;
                    vkey = 0;
                } else if (vkey == 64) {
                    endTishi();

                    l.count[1] = 0;
                    start = 0;

                    l.gameState = fUgameState;
                    if (l.id == 0) {
                        if (selcetS == 0)
                            l.inBuy();
                        else
                            inPause();
                    } else {
                        l.firstPointerXY(221, 66, 198, 105);

                        l.arrowX = 105;
                        l.arrowY = 126;
                        l.gameState = 32;
                        initUI("buysell.uid");
                    }

                    l.isKeyRepeat = false;

                    vkey = 0;
                }
                // Skipped in state 35, so no prompt opens after leaving for that state.
                if (command >= 0 && l.gameState != 35) {
                    if (l.gameState == 28) {
                        if (!l.isTishiSelect) {
                            endTishi();
                            if (!l.isTishiSelect)
                                tishiSelectStart("数量", 100, 2);

                            l.selectNum = 1;
                        }
                    } else {
                        if (!l.isTishiSelect) {
                            endTishi();
                            if (!l.isTishiSelect)
                                tishiSelectStart("价格：" + Integer.toString(sellwuqiprice[l.shopweap[start].id - 1] * 2) + "  是否购买？", 0, 2);

                            l.selectNum = 1;
                        }
                    }
                }
            }
        }

    }

    public void buyKey0(String str) {
    }

    public void RsoftRun(int num) {
        l.arrowX = 105;
        l.arrowY = 113;
        l.firstPointerXY(182, 103, 280, 32);

        l.gameState = 26;
        // The text tables are loaded once and kept for later calls.
        if (gxgystr == null) gxgystr = ArrayReader.readTransplantInfo("/rwjx/gxgystr.txt");
        if (gxxhs == null)
            gxxhs = new ArrayReader(AndroidUtil.getResourceAsStream("/rwjx/gxxhshu.txt")).readArray2(0);
        stateUi.tabIndex = 6;
    }

    public void returnCun() {
        // Missions up to 39 go back to the saved mission in state 2. Higher missions return to
        // state 13.
        if (l.mission + 1 < 41) {
            l.mission = l.cunMission;

            l.gameState = 2;

            l.count[0] = 0;
            l.isPause = false;
        } else {

            l.gameState = 13;

            l.isPause = false;

            gcUI();
        }
    }

    public void inPause() {

        l.gameState = 14;

        l.firstPointerXY(220, 40, 212, 40);

        l.arrowX = 105;
        l.arrowY = 54;

        initUI("smspause.uid");
        ui.tabIndex = 7;

        initRw();
    }

    public void inWq() {
        command = 0;
        fUgameState = l.gameState;

        l.gameState = 27;
        if (gxsmstr == null) gxsmstr = ArrayReader.readTransplantInfo("/rwjx/gxsmstr.txt");
        if (gxgystr == null) gxgystr = ArrayReader.readTransplantInfo("/rwjx/gxgystr.txt");
        if (gxxhs == null)
            gxxhs = new ArrayReader(AndroidUtil.getResourceAsStream("/rwjx/gxxhshu.txt")).readArray2(0);
        initUI("wuqi.uid");
        initMydaoju(1);
        l.count[1] = 0;
        start = 0;
    }

    public void rwLogic() {

        ui.getUIFromTitle("label46").setContent("");

        ui.getUIFromTitle("label41").setContent(l.yc.rwStr[l.yc.fThingId][0]);
        ui.getUIFromTitle("label42").setContent(l.yc.rwStr[l.yc.fThingId][1]);
        ui.getUIFromTitle("label44").setContent(l.yc.rwStr[l.yc.fThingId][2]);
        ui.getUIFromTitle("label45").setContent(l.yc.rwStr[l.yc.fThingId][3]);
        ui.getUIFromTitle("textbox0").setContent(l.yc.rwStr[l.yc.fThingId][4]);
    }

    public void stginfoLogic() {
        int aa = 0, bb = 0;


        // All slots are cleared first, so a slot with no drop this mission shows nothing from the
        // last one.
        ui.getUIFromTitle("label39").setBGImage(null);
        ui.getUIFromTitle("label29").setContent("");
        ui.getUIFromTitle("label30").setContent("");

        ui.getUIFromTitle("label40").setBGImage(null);
        ui.getUIFromTitle("label31").setContent("");
        ui.getUIFromTitle("label32").setContent("");

        ui.getUIFromTitle("label41").setBGImage(null);
        ui.getUIFromTitle("label33").setContent("");
        ui.getUIFromTitle("label34").setContent("");

        ui.getUIFromTitle("label42").setBGImage(null);
        ui.getUIFromTitle("label35").setContent("");
        ui.getUIFromTitle("label36").setContent("");

        if (l.isBossWar) {
            // Drop names are found in dName at fixed offsets: +88 for djgxid entries, +152 for
            // weapons, +9 for juanzhou entries.
            if (l.djgxid[l.mission].length != 0) {
                ui.getUIFromTitle("label39").setBGImage(l.daojuImg[11]);
                ui.getUIFromTitle("label29").setContent(dName[l.djgxid[l.mission][0] + 88]);
                ui.getUIFromTitle("label30").setContent("头目掉落");
            }
            if (l.djgxid[l.mission].length > 1) {
                ui.getUIFromTitle("label40").setBGImage(l.daojuImg[11]);
                ui.getUIFromTitle("label31").setContent(dName[l.djgxid[l.mission][1] + 88]);
                ui.getUIFromTitle("label32").setContent("头目掉落");
            }
            if (l.djwqid[l.mission].length != 0) {
                ui.getUIFromTitle("label41").setBGImage(l.daojuImg[wqImgid[l.djwqid[l.mission][0]] + 12]);
                ui.getUIFromTitle("label33").setContent(dName[l.djwqid[l.mission][0] + 152]);
                ui.getUIFromTitle("label34").setContent("头目掉落");
            }

            ui.getUIFromTitle("label42").setBGImage(null);
            ui.getUIFromTitle("label35").setContent("");
            ui.getUIFromTitle("label36").setContent("");
            ui.getUIFromTitle("label43").setBGImage(null);
            ui.getUIFromTitle("label37").setContent("");
            ui.getUIFromTitle("label38").setContent("");

            // The scroll icon comes from the value plus 8. A result of 9..28 uses image 9 and
            // 29..88 uses image 10. Any other result leaves aa at 0. For example, 5 gives 13, so
            // image 9, and 30 gives 38, so image 10.
            if ((l.juanzhou[l.mission][0] + 8 >= 9) && (l.juanzhou[l.mission][0] + 8 <= 28))
                aa = 9;
            else if (l.juanzhou[l.mission][0] + 8 >= 29 && l.juanzhou[l.mission][0] + 8 <= 88)
                aa = 10;
            ui.getUIFromTitle("label41").setBGImage(l.daojuImg[aa]);
            ui.getUIFromTitle("label33").setContent(dName[l.juanzhou[l.mission][0] + 9]);
            ui.getUIFromTitle("label34").setContent("头目掉落");
        } else {
            if (l.djgxid[l.mission].length != 0) {
                ui.getUIFromTitle("label39").setBGImage(l.daojuImg[11]);
                ui.getUIFromTitle("label29").setContent(dName[l.djgxid[l.mission][0] + 88]);
                ui.getUIFromTitle("label30").setContent("小怪掉落");
            }

            if (l.djwqid[l.mission].length != 0) {
                ui.getUIFromTitle("label39").setBGImage(l.daojuImg[wqImgid[l.djwqid[l.mission][0]] + 12]);
                ui.getUIFromTitle("label29").setContent(dName[l.djwqid[l.mission][0] + 152]);
                ui.getUIFromTitle("label30").setContent("精英怪掉落");
            }
            if ((l.juanzhou[l.mission][0] + 8 >= 9) && (l.juanzhou[l.mission][0] + 8 <= 28))
                aa = 9;
            else if (l.juanzhou[l.mission][0] + 8 >= 29 && l.juanzhou[l.mission][0] + 8 <= 88)
                aa = 10;
            ui.getUIFromTitle("label40").setBGImage(l.daojuImg[aa]);
            ui.getUIFromTitle("label31").setContent(dName[l.juanzhou[l.mission][0] + 9]);
            ui.getUIFromTitle("label32").setContent("宝箱掉落");

            if ((l.juanzhou[l.mission][1] + 8 >= 9) && (l.juanzhou[l.mission][1] + 8 <= 28))
                bb = 9;
            else if (l.juanzhou[l.mission][1] + 8 >= 29 && l.juanzhou[l.mission][1] + 8 <= 88)
                bb = 10;

            ui.getUIFromTitle("label41").setBGImage(l.daojuImg[bb]);
            ui.getUIFromTitle("label33").setContent(dName[l.juanzhou[l.mission][1] + 9]);
            ui.getUIFromTitle("label34").setContent("宝箱掉落");

            ui.getUIFromTitle("label43").setBGImage(null);
            ui.getUIFromTitle("label37").setContent("");
            ui.getUIFromTitle("label38").setContent("");
        }
    }

    public void leftRun() {
        if (l.gameState == 13 && (!l.isFail)) {
            if (!l.isTishiSelect) {

                inPause();
                endTishi();
            } else if (l.isTiaoTishi) {

                l.isTiaoTishi = false;

                endTishiSelect();

                // A task is taken only when the matching bag has a free slot: the weapon bag for
                // weapon tasks, the item bag for the rest.
                if (!l.yc.isThingType()) {
                    if (l.isEmpty(l.myDaoju))
                        l.yc.inFRw();
                    else if (!l.isTishi)
                        initTistr("道具包格已满，无法接此任务", 1);
                } else {
                    if (l.isEmpty(l.myWuqi))
                        l.yc.inFRw();
                    else if (!l.isTishi)
                        initTistr("武器包格已满，无法接此任务", 1);
                }
            } else if (l.isReLife) {

                if (l.count[45] >= 3) {
                    endTishiSelect();

                    // Revival uses one unit of item 10 if any is held. Otherwise it costs 5000
                    // money. Life and mp are refilled from sumHprop[1] and sumHprop[2], and isWudi
                    // is set.
                    if (l.myDaoju[10][1] > 0 || l.money >= 5000) {
                        l.hero.life = l.sumHprop[1];
                        l.hero.mp = l.sumHprop[2];

                        l.isWudi = true;
                        l.hero.action = 0;

                        if (l.myDaoju[10][1] > 0) l.myDaoju[10][1]--;
                        else l.money -= 5000;
                        l.isReLife = false;
                    } else {
                        l.sms.setSms(3);

                        l.key = 0;

                        l.isKeyRepeat = false;
                    }
                }
            } else if (l.isCsave) {
                if (l.count[45] >= 3) {

                    l.isCsave = false;
                    endTishiSelect();

                    // saveMission and isSmallMap are set before saveData(1), so they are written
                    // with the save.
                    l.saveMission = l.mission;
                    l.isSmallMap = 0;
                    l.save.saveData(1);

                    if (!l.isTishi)
                        initTistr("保存成功", 1);
                    nexttalk = 1;
                }
            } else if (l.isHui) {
                if (l.count[45] >= 3) {
                    // Healing costs 200. After it, the save prompt opens with isCsave set, so the
                    // next soft key answers that prompt.
                    if (l.money >= 200) {
                        l.hero.life = l.sumHprop[1];
                        l.hero.mp = l.sumHprop[2];
                        l.money -= 200;

                        l.isHui = false;

                        endTishiSelect();
                        nexttalk = 0;
                        if (!l.isTishiSelect)
                            l.uiLogic.tishiSelectStart("是否存档", 0, 0);

                        l.key = 0;

                        l.isCsave = true;
                    } else {
                        endTishiSelect();

                        l.sms.setSms(1);
                        l.sms.selcetsmsM = 0;

                        l.isHui = false;
                    }
                }
            }

            l.isKeyRepeat = false;

            l.key = 0;
        }
    }

    public void rightRun() {
        if (l.gameState == 13 && (!l.isFail)) {
            if (!l.isTishiSelect) {
                RsoftRun(1);
            } else if (l.isTiaoTishi) {

                l.isTiaoTishi = false;

                endTishiSelect();

                l.endNote = l.id;
                l.initThingTalk(0);
            } else if (l.isReLife) {

                // Declining revival marks the game as failed.
                l.isFail = true;

                endTishiSelect();

                l.isReLife = false;
            } else if (l.isCsave) {

                l.isCsave = false;
                endTishiSelect();
                nexttalk = 1;
            } else if (l.isHui) {
                // Declining the heal still leads to the save prompt, with nexttalk set to 0.
                l.isHui = false;

                endTishiSelect();
                nexttalk = 0;
                if (!l.isTishiSelect)
                    l.uiLogic.tishiSelectStart("是否存档", 0, 0);

                l.key = 0;

                l.isCsave = true;
            } else {
                endTishiSelect();
            }
            l.isKeyRepeat = false;
            l.key = 0;
        }

    }

    public void initdaoju() {
        // fUgameState records the state to return to when keyBuy backs out.
        fUgameState = l.gameState;

        // The item text table is read again each time this screen opens.
        daojuStr = null;
        daojuStr = ArrayReader.readTransplantInfo1("/rwjx/daoju.txt");
        l.gameState = 34;
        initUI("item.uid");
        initMydaoju(0);
        l.count[1] = 0;
        start = 0;
    }

}
