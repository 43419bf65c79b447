/*
 * Runs the menu and overlay layer on top of the shared GameLogic l: tip popups and yes/no prompts
 * timed through l.count[45] and l.count[46], the world map, floating numbers, and the .uid layouts
 * for items, weapons, gua sockets, magic, shops and SMS offers. Layouts are loaded through a
 * UManager whose image reader resolves "/folder/n.ext" paths into GameLogic's image arrays, and
 * the draw methods refill them from inventory data held in l. Input arrives in initVkey, which
 * turns l.key into a menu key in vkey and then calls the key handlers in a fixed order; each
 * handler acts only in its own l.gameState, and execute routes the layouts' commands by the same
 * state numbers. Screen changes set l.gameState together with initUI, and fields such as start,
 * command, djSelect and wqSelect carry the selection between the draw and key methods.
 */
package com.galvelor.gamelib;

import com.android.Util.AndroidUtil;
import delphi.ui.UBaseUI;
import delphi.ui.UCommandListener;
import delphi.ui.UData;
import delphi.ui.UManager;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import delphi.ui.UImageReader;

public class UiLogic implements UCommandListener, UData {
    /**
     * Fills the fixed lookup tables and clears the menu state, then keeps the shared GameLogic in
     * l before building the UI manager and the loading layout. tishiList and point are left null
     * here and must be assigned before initTishiList or the map code runs.
     */
    public UiLogic(GameLogic gameLogic) {
        teachInt = new int[]{0, 1, 2, 1, 3, 4, 5, 6, 7, 8};
        // Label titles blanked in the sell layout: initMydaoju empties the content of each of
        // these six labels whenever it rebuilds the list in state 30.
        sell = new String[]{"label57","label58","label59","label60","label61","label62"};
        // title[0] names the 20 icon labels of an inventory grid. Entry i of myPackage draws into
        // title[0][i], so a grid shows at most 20 entries.
        title = new String[][]{{"label70","label71","label72","label73","label74","label75","label76","label77","label78","label79","label80","label81","label82","label83","label84","label85","label86","label87","label88","label89"}};
        cont = new String[][]{{"label70","label71","label72","label73","label74","label75"},{"label33"},{"label33","label34","label35","label36","label37","label38"}};
        // select[0] holds the 20 highlight-frame labels that match title[0] slot for slot. The
        // drawing code clears all of them and then sets jmImg[10] on the one at the cursor.
        select = new String[][]{{"label45","label46","label47","label48","label49","label50","label51","label52","label53","label54","label55","label56","label57","label58","label59","label60","label61","label62","label63","label64"}};
        wqJm = new String[][]{
                {"label28","label34","label40"},{"label25","label31","label37"},{"label27","label33","label39"},{"label26","label32","label38"}};
        // zhouyi[0] and zhouyi[1] are the icon and name labels of the four visible gua rows in
        // drawZyPackage, indexed by row minus start.
        zhouyi = new String[][]{
                {"label29","label30","label31","label32"},{"label33","label34","label35","label36"},{"label41","label42","label43","label44"}};
        // Eight magic slots in drawSelectMagic: row 0 is the highlight frame, row 1 the skill
        // icon, and row 2 is cleared on each draw.
        mselect = new String[][]{
                {"label34","label35","label36","label37","label38","label39","label40","label41"},
                {"label42","label43","label44","label45","label46","label47","label48","label49"},
                {"label50","label51","label52","label52","label53","label54","label55","label55"}};
        // Base prices of item ids 0 to 7, read by keyBuy. Buying costs selectNum * price, doubled
        // when selectS is 1. Selling returns selectNum * price / 10 with integer division, so
        // selling two of id 0 gives 2 * 200 / 10 = 40.
        price = new short[]{200, 600, 1500, 300, 800, 1800, 200, 200};
        // Names of the eight magic slots, indexed by slot number in drawSelectMagic. magicStr
        // below has seven texts and is read only for slots other than 3 and 7, so its highest
        // index read is 6.
        magicname = new String[]{"鬼塚剑式", "风卷残云", "铁狱剑式", "飞雁剑法", "巽离神火", "羿神剑式", "摄魂归窍", "啸空剑法"};
        magicStr = new String[]{"召唤地下亡灵之剑刺出地面，沿正面地面向前刺出六束剑丛。", "道法驾驭风云，在面前形成一道通天旋风卷起并绞杀敌人。", "借天地灵气幻化3把宝剑护身，既可御敌也可伤敌。", "", "驭八卦五行之力，召唤火雨痛击敌人。", "借天地灵气幻化后羿之弓，向正前方连续射出五把宝剑。", "吸出敌人精魂引入自身，恢复自身生命。"};
        // Loading tips. loadLogic cycles them with loadadd and shows them only in state 2.
        loadStr = new String[]{"重剑强大的物理攻击可以轻而易举地剁碎敌人。", "使用长剑能让你的法术攻击力大大提升。", "稀有武器可以镶嵌更多的卦象。", "当你的攻击对敌人不太奏效的时候，试试法术吧!", "不是所有的卦象都可以被倍化的哦!", "武器只能镶嵌一种倍化哦！", "不同的卦象孔有不同的镶嵌奖励，镶嵌前记得看一看。", "道具无限，背包有限，养成及时整理背包的好习惯。", "没血的时候不一定要吃血哦，还有一个叫摄魂归窍的法术。", "敌人的攻击实在躲不过的时候，释放铁狱剑式吧!", "对于卦象的组合，要自己动一动脑筋啊。"};
        // Main quest hints, one for each nowRwId value from 0 to 6, shown by pauseLogic.
        rwmainstr = new String[]{"去秦国渭水找若叶", "铲除乱坟岗的恶鬼", "追寻若叶", "去吴国找欧冶子", "取七星泉水", "去帮助伍子胥攻打楚国", "探寻出路"};
        // Names of the 21 map points, parallel to openPoint and indexed by tempmi in drawSmallMap.
        smallmapStr = new String[]{"下蔡", "商丘", "新郑", "气霖窟", "成周", "邵家堡", "义渠", "乌氏塚", "王城", "奕麟穴", "楚丘", "钟吾", "琅琊", "临淄", "七星山", "逼阳", "新蔡", "郢都", "皇太陵", "菱城", "玄皓劫"};
        teachStr = new String[]{"单击选择武器", "单击确认键", "单击镶嵌选项", "单击确认键", "单击确认键镶嵌武器的第一个孔", "选择解锁卦象单击确认键", "单击确认键进行镶嵌","单击返回","单击确认键装备武器","单击返回继续游戏"};
        teachStr1 = new String[]{"请按8键选择法术","按5键","请按8键选择法术技能","按7键或9键设置法术","按右软键返回","按右软键返回游戏"};
        helpStr = new String[]{"剧情概述","辰良，吴国人，年轻自傲。机缘巧合遇到剑灵神君，","受其点化习得其神技。辰良答应剑灵神君去寻找蚩","尤阴阳剑。在路途中偶遇伍子胥，在寻得蚩尤阴阳","剑的同时也助其完成复仇大业.",
                "操作说明","左右拖拽进行移动，向上，左，右拖拽进行跳","跃，在空中可以二次跳跃，向下拖拽可以下蹲，药品","会自动使用。"};
        aboutStr = new String[]{"","发行商：示例发行","开发商：示例工作室","客服电话:","010-00000000","客服Email:","support@studio.example"};
        daojuName = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
        // Image number for each weapon id. Inventory code adds 12 to it to get a daojuImg icon,
        // and shop code looks it up at id - 1. initMapLoad and keyWq load "/wq/" plus the raw
        // value as the hero's weapon sprite.
        wqImgid = new int[]{0, 6, 0, 6, 0, 6, 2, 8, 0, 6, 0, 6, 0, 6, 3, 9, 1, 7, 1, 7, 1, 7, 3, 9, 1, 7, 1, 7,
                1, 7, 4, 10, 2, 8, 2, 8, 2, 8, 4, 11, 2, 8, 2, 8, 2, 8, 5, 11};
        command = -1;
        zcommand = -1;
        ui = null;
        loadUi = null;
        stateUi = null;
        smsUi = null;
        // One flag per map point, where 1 means open. initMapLoad opens the next point after a
        // forward mission, and smsOk opens point 0.
        openPoint = new byte[21];
        // With nexttalk at 1, the healer's talk offers a heal first. At 0 it skips straight to the
        // save prompt.
        nexttalk = 1;
        isum5 = 0;
        mappoint = 0;
        isshowti = 0;
        tempmi = 0;
        isshowTi = false;
        // Pairs of {mission number counted from 1, map point}. After a boss battle, initMapLoad
        // step 5 takes pointNum from the pair whose first value equals mission + 1; mission 12
        // matches {13, 7} and gives point 7.
        bgopoint = new int[][]{{7, 3}, {13, 7}, {19, 10}, {25, 14},{31,17},{40,20}};
        nowRwId = -1;
        tempid = new int[]{0, 1, 2, -1, 3, 4, 5};
        // Suffix that replaces the progress part of a finished achievement in initCjStr.
        endStr = "已完成)";
        nextM = 0;
        // Status words for l.isjuan values 0, 1 and 2 in the learn-magic list. keyUpMagic lets a
        // magic be learned only when the value is 1.
        upmStr = new String[]{"未开启", "已开启", "已学习"};
        MSelect = 0;
        temp7 = 0;
        temp9 = 1;
        // Jade count returned for weapon quality 1 to 4 when a weapon is dismantled, indexed by
        // w_quality - 1. Quality 3 yields 6 each of items 6 and 7.
        yushu = new int[]{2, 4, 6, 8};
        // Name colours for each weapon quality, indexed by w_quality - 1 in every weapon panel.
        qualcolor= new int[]{7372944,1122794,32768,13111274};
        this.l = gameLogic;
        // um must exist before initloadUi. The image reader installed here reaches its image
        // arrays through l, which is why l is assigned first.
        initUmanager();
        initloadUi();
    }

    public void drawListStr() {
        boolean isScreen = l.isScreen;
    }

    /**
     * Opens a yes/no or number prompt by setting fields only. tishiCount then raises count[45] by
     * one per call up to 3, and confirm handlers such as leftRun, isSms and keyBuy's buy branch
     * wait for count[45] >= 3. sType 100 lets arrow keys through initVkey while the prompt is up,
     * which keyBuy uses for the quantity.
     */
    public void tishiSelectStart(String tStr, int sType, int tishiSelectType) {
        l.isTishiSelect = true;
        l.tStr = tStr;
        l.sType = sType;
        l.tishiSelectType = tishiSelectType;
    }

    /**
     * Per-frame timer of the tip popup, with count[45] as its size and count[46] as its hold time.
     * A normal tip grows for 3 calls and sets count[46] to 1. It holds until count[46] reaches 12
     * and then shrinks one step per call, reaching 0 on call 16, when every tip flag is cleared. A
     * level-7 tip (isTTishi) grows to 6 and stays there, because nothing here starts its hold;
     * initVkey's key-0 branch starts it by setting count[46] to 18.
     */
    public void tishiCount() {
        if (l.isTishi) {
            if (l.count[46] == 0) {
                l.count[45] += 1;
                if (l.count[45] >= 3 && !l.isTTishi || l.count[45] >= 6) {
                    if (l.isTTishi) {
                        l.count[45] = 6;
                    } else {
                        l.count[46] = 1;
                    }
                }
            } else {
                l.count[46] += 1;
                if (l.count[46] >= 12) {
                    l.count[45] -= 1;
                    // In state 25 the tip ends on its first shrinking step instead of waiting for
                    // count[45] to reach 0.
                    if (l.count[45] == 0 || l.gameState == 25) {
                        l.count[45] = 0;
                        l.count[46] = 0;
                        l.isTishi = false;
                        if (l.isTTishi) {
                            l.count[13] = 0;
                        }
                        l.isTTishi = false;
                        l.isTTishi1 = false;
                    }
                }
            }
        }
        // A select prompt shares count[45]. Its count stops at 3, the value confirm handlers wait
        // for, and this timer never closes the prompt.
        if (l.isTishiSelect && l.count[45] < 3) {
            l.count[45] += 1;
        }
    }

    /**
     * Does nothing unless a tip is showing. It clears count[45] and count[46], which the select
     * prompt also uses, and ends a jump-level-7 tip as tishiCount does when it closes.
     */
    public void endTishi() {
        if (l.isTishi) {
            l.count[45] = 0;
            l.count[46] = 0;
            l.isTishi = false;
            if (l.isTTishi) {
                l.count[13] = 0;
            }
            l.isTTishi = false;
            l.isTTishi1 = false;
        }
    }

    /**
     * Resets the shared counters. Ending a prompt while a tip is in its hold phase therefore sends
     * that tip back to its growing phase.
     */
    public void endTishiSelect() {
        if (l.isTishiSelect) {
            l.count[45] = 0;
            l.count[46] = 0;
            l.isTishiSelect = false;
        }
    }

    /**
     * Shows the text already stored in l.tiStr. In states 13 and 25, levels other than 1 and 2
     * also drop the pending key and key repeat. Level 7 marks the held tip that tishiCount keeps
     * open until initVkey starts its hold. l.y and l.xi are set to 32 and 1 for level 7 and to 0
     * and 2 otherwise, for the drawing code that reads them.
     */
    public void tishiStart(int jumpLevel) {
        l.isTishi = true;
        if (l.gameState == 13 || l.gameState == 25) {
            if (jumpLevel != 1 && jumpLevel != 2) {
                l.isKeyRepeat = false;
                l.key = 0;
            }
        }
        l.jl = jumpLevel;
        if (jumpLevel == 7) {
            l.isTTishi = true;
            l.y = 32;
            l.xi = 1;
        } else {
            l.y = 0;
            l.xi = 2;
        }
    }

    /**
     * Per-frame dialog box animation on count[41]. While count[44] is 0 the box opens by one step
     * per call up to 6. Once count[44] is set it closes, and when count[41] reaches 0 the talk
     * ends and the follow-up runs. A pending task jump opens the task screen (state 43).
     * Otherwise, for talkType 0, id 2 opens the weapon shop menu, id 0 the item shop, and id 1 the
     * healer's heal or save prompt.
     */
    public void talk(int key) {
        if (l.isTalk) {
            if (l.count[44] == 0) {
                l.count[41] += 1;
                if (l.count[41] > 6) {
                    l.count[41] = 6;
                }
            }
            if (l.count[44] > 0) {
                l.count[41] -= 1;
                if (l.count[41] <= 0) {
                    l.count[41] = 0;
                    l.count[43] = 0;
                    l.count[44] = 0;
                    l.isTalk = false;
                    if (l.isTiaoTalk) {
                        l.gameState = 43;
                        initUI("task.uid");
                        l.isTiaoTalk = false;
                    } else if (l.talkType == 0 && ((l.id >= 0 && l.id < 6) || l.id == 7)) {
                        if (l.id == 2) {
                            l.firstPointerXY(221, 66, 198, 105);
                            l.arrowX = 105;
                            l.arrowY = 126;
                            l.gameState = 32;
                            l.uiLogic.initUI("buysell.uid");
                            // The shop tables are read once and kept until execute's RSOFT from
                            // states 26, 32 or 33 nulls them.
                            if (sellwq == null) {
                                sellwq = new ArrayReader(AndroidUtil.getResourceAsStream("/rwjx/sellwqid.txt")).readArray2(0);
                            }
                            if (sellwuqiprice == null) {
                                sellwuqiprice = new ArrayReader(AndroidUtil.getResourceAsStream("/rwjx/sellwuqiprice.txt")).readArray3();
                            }
                        } else if (l.id == 0) {
                            if (daojuStr == null) {
                                daojuStr = ArrayReader.readTransplantInfo1("/rwjx/daoju.txt");
                            }
                            l.inBuy();
                        } else if (l.id != 100) {
                            if (l.id == 1) {
                                if (!l.isTishi) {
                                    // nexttalk is 0 after a heal was paid or declined in leftRun
                                    // or rightRun, so this visit offers saving only. The answer
                                    // comes back to leftRun and rightRun through isCsave.
                                    if (nexttalk == 0) {
                                        if (!l.isTishiSelect) {
                                            l.uiLogic.tishiSelectStart("是否存档", 0, 0);
                                        }
                                        l.key = 0;
                                        l.isCsave = true;
                                    } else {
                                        // At full life and mp the heal is skipped and the save
                                        // prompt opens directly. isHui is still set below, but
                                        // leftRun checks isCsave first, so confirming saves.
                                        if (l.hero.life == l.sumHprop[1] && l.hero.mp == l.sumHprop[2]) {
                                            endTishiSelect();
                                            nexttalk = 0;
                                            if (!l.isTishiSelect) {
                                                l.uiLogic.tishiSelectStart("血气已满，是否存档", 0, 2);
                                            }
                                            l.key = 0;
                                            l.isCsave = true;
                                        } else {
                                            // Otherwise the 200-coin heal prompt opens. leftRun
                                            // charges the coins and then chains to the save
                                            // prompt.
                                            if (!l.isTishiSelect) {
                                                l.uiLogic.tishiSelectStart("回满气血花费200铜币？", 0, 2);
                                            }
                                        }
                                        l.isHui = true;
                                        l.key = 0;
                                    }
                                }
                            }
                        }
                        l.isKeyRepeat = false;
                    }
                }
            }
        }
    }

    /**
     * Two-line tip at level 2, a level that does not clear the pending key.
     */
    public void initTistr3(String str1, String str2, int sType) {
        l.tiStr = null;
        l.tiStr = new String[2];
        l.tiStr[0] = str1;
        l.tiStr[1] = str2;
        tishiStart(2);
    }

    String AA;
    String AF;
    int SnumX;
    int Tpoint;
    int addmoney;
    int attack;
    String[] cjStr;
    String[] dName;
    String[][] daojuStr;
    /**
     * Id of the entry under the cursor, taken from bb[1] of a package row; the magic screen stores
     * the slot number here instead. Shop code compares it with 7 and 153 to tell items from
     * weapons.
     */
    public int djSelect;
    /**
     * bb[3] of the selected item row. keyItem and keyBuy use it as the row index into l.myDaoju.
     */
    public int djpoint;
    /**
     * Stack size of the selected row; keyBuy's sell quantity wraps between 1 and this value.
     */
    int djsum;
    /**
     * State to return to when leaving a shop, item, gua or weapon screen, set on entry by execute,
     * inWq and initdaoju.
     */
    int fUgameState;
    int ffUgameState;
    int first;
    String[] gxgystr;
    String[] gxsmstr;
    short[][] gxxhs;
    int hNum;
    int headPoint;
    int jattack;
    int jlmpoint;
    int jsa;
    /**
     * Socket index chosen on the socket screen. It is set only while command is 3 and read by
     * setgxout and keyzhouyi.
     */
    public int kongSelect;
    int listX;
    int loadadd;
    String moneyStr;
    /**
     * Filtered list built by initMydaoju. Each element is a row array of l.myDaoju or l.myWuqi
     * itself, so count changes made through l show here without a rebuild.
     */
    Vector myPackage;
    int nextPoint;
    int num;
    /**
     * Floating numbers: up to 12 rows of six shorts holding value, x, y, age, style, and a draw
     * counter used by style 1. A null row is a free slot.
     */
    short[][] numList;
    /**
     * Map point table, read as rows of {point number, x, y, width, height, mission number}.
     * smallMapLogic subtracts 1 from columns 0 and 5.
     */
    short[][] point;
    int pointCount;
    String[][] rwJxStr;
    String rwStr;
    /**
     * 1 when the item shop was opened from the pause menu, which doubles item prices and makes
     * RSOFT return to pause. 0 when it was opened from the town menu.
     */
    public int selectS;
    int selectNum;
    /**
     * Shop weapon ids for each mission, at row mission - 40. initweaponshop gets entry - 1, and
     * bought weapons are stored as entry + 152.
     */
    short[][] sellwq;
    /**
     * Weapon prices. The sell price is indexed by item id - 153, and the buy price is twice the
     * value at shop weapon id - 1.
     */
    short[] sellwuqiprice;
    StringBuffer showStr;
    /**
     * Item codes obtainable at each map point; drawSmallMap adds 9 to each code to index dName.
     */
    short[][] showjz;
    public int size;
    public int start;
    String str;
    public int tSize;
    int temp;
    int temp1;
    int tempB;
    int tempB1;
    /**
     * Weapon index of the equipped weapon. Stat differences are measured against it, and keyWq
     * clears its gethands flag on the next equip.
     */
    public int tempSelect;
    byte tempUiTab;
    int tempi;
    /**
     * Five rising icon popups, used as a ring buffer by initTishiList. The columns are active, x,
     * y, two image indexes and age.
     */
    int[][] tishiList;
    int tishiNum;
    public int uiMode;
    /**
     * UI manager singleton that loads every layout used here.
     */
    public UManager um;
    public int upCount;
    int volume;
    int vkey;
    int w;
    int weappoint;
    int wqBzx;
    int wqBzy;
    /**
     * Weapon index of the weapon under the cursor, not its item id. It is the target of the equip,
     * socket and dismantle actions.
     */
    public int wqSelect;
    Vector zyPackage;
    /**
     * Gua number from 0 to 63; the code stored in a socket is this number plus 89.
     */
    public int zySelect;
    int passMission = 40;
    int[] teachInt;
    String[] sell;
    String[][] title;
    String[][] cont;
    String[][] select;
    String[][] wqJm;
    String[][] zhouyi;
    String[][] mselect;
    public short[] price;
    String[] magicname;
    String[] magicStr;
    String[] loadStr;
    String[] rwmainstr;
    String[] smallmapStr;
    String[] teachStr;
    String[] teachStr1;
    public String[] helpStr;
    public String[] aboutStr;
    int[] daojuName;
    int[] wqImgid;
    /**
     * In the weapon screen: 0 list, 1 action menu, 2 info, 3 sockets, 4 dismantle. In the shop it
     * holds the chosen item id, and -1 while nothing is chosen.
     */
    public int command;
    /**
     * Gua screen mode: 0 browsing from the status menu, 1 picking a gua for a socket, 2 the insert
     * confirmation screen.
     */
    int zcommand;
    public UBaseUI ui;
    public UBaseUI loadUi;
    public UBaseUI stateUi;
    public UBaseUI smsUi;
    byte[] openPoint;
    int nexttalk;
    /**
     * 1 while the hero stands on an open map point. drawSmallMap then shows the point's name and
     * its drop list.
     */
    int isum5;
    /**
     * Map point where the marker is drawn. It is set when a point is unlocked and copied to
     * jlmpoint on save.
     */
    int mappoint;
    /**
     * One-frame flag: drawSmallMap shows the locked-point message once and clears it.
     */
    short isshowti;
    int tempmi;
    public boolean isshowTi;
    int[][] bgopoint;
    /**
     * Index into rwmainstr for the pause hint, or -1 for none.
     */
    byte nowRwId;
    int[] tempid;
    String endStr;
    /**
     * Page 0 to 7 of the learn-magic screen; each page covers ten isjuan entries.
     */
    int nextM;
    String[] upmStr;
    /**
     * isjuan index of the highlighted learn row, equal to i + 9 + nextM * 10.
     */
    int MSelect;
    /**
     * Magic slots bound to keys 7 and 9. drawSelectMagic refreshes them, and keyMagic unbinds that
     * slot when a new one is bound.
     */
    int temp7;
    int temp9;
    int[] yushu;
    int[] qualcolor;
    GameLogic l;

    /**
     * One-line tip. type goes to tishiStart as the level, so 7 gives the held tip and 1 or 2 keep
     * the pending key.
     */
    public void initTistr(String tiStr, int type) {
        l.tiStr = null;
        l.tiStr = new String[1];
        l.tiStr[0] = tiStr;
        tishiStart(type);
    }

    /**
     * Three-line tip at level 3.
     */
    public void initTistr2(String tiStr1, String tiStr2, String tiStr3) {
        l.tiStr = null;
        l.tiStr = new String[3];
        l.tiStr[0] = tiStr1;
        l.tiStr[1] = tiStr2;
        l.tiStr[2] = tiStr3;
        tishiStart(3);
    }

    /**
     * World map frame. Draws the background, the animated marker on point mappoint, and the hero's
     * pointer and texts, then the frame corners, soft-key labels and drag pad on top. Map layers
     * are offset by -mapx and -mapy; the corner images are not.
     */
    public void drawSmallMap() {
        l.l.clearScreen(0);
        l.l.drawImageG(l.smallMapImg[0], 0, 0, 0, 0, 0);
        // count[8] runs from 0 to 4, so the marker cycles through smallMapImg[8] to [12];
        // initMapLoad creates exactly 13 images.
        l.l.drawImageG(l.smallMapImg[l.count[8] + 8], point[mappoint][1] - 12, point[mappoint][2] - 12, 0, -l.mapx, -l.mapy);
        l.count[8]++;
        if (l.count[8] >= 5) {
            l.count[8] = 0;
        }
        if (isum5 == 1) {
            // count[8] % 2 alternates images 4 and 5 for the pointer above the hero.
            l.l.drawImageG(l.smallMapImg[l.count[8] % 2 + 4], l.hero.x - 13, l.hero.y - 54, 36, -l.mapx, -l.mapy);
            l.l.drawString2(0, smallmapStr[tempmi], 320, 7, 20 - 3);
        }
        // A fixed rectangle, about x 406 to 441 and y 220 to 245, shows a fixed label without
        // being a point in the table.
        if (l.hero.x < 0 + 441 && l.hero.x + 20 > 0 + 406 && l.hero.uy + 30 <= 25 + 220 && l.hero.dy >= 220) {
            l.l.drawString2(0, "\u6850\u8212", 320, 7, 20 - 3);
        }
        if (isshowti == 1) {
            l.l.drawString2(0, "地图点未开启", 320, 7, 20 - 3);
            isshowti = 0;
        }
        // Builds "此场景内获得：" followed by each obtainable item name plus a comma, indexing dName with
        // code + 9. Nothing is drawn for a point with an empty list.
        if (isshowTi && isum5 == 1) {
            showStr = null;
            showStr = new StringBuffer();
            showStr.append("此场景内获得：");
            for (int j2 = 0; j2 < showjz[tempmi].length; j2++) {
                showStr.append(String.valueOf(dName[showjz[tempmi][j2] + 9]) + ",");
            }
            if (showjz[tempmi].length != 0) {
                l.l.drawWzXScreen(0, 320 - 10, showStr.toString());
            }
        } else {
            // l.stringX goes back to 0 whenever the list is not shown.
            l.stringX = 0;
        }
        l.l.drawImageDg(l.jmImg[3], 0, 360, 0 + 36, 0, 0, 0);
        l.l.drawImageDg(l.jmImg[3], 640, 360, 40 + 0, 2, 0, 0);
        l.l.drawImageDg(l.charImg[0], 5, 360 - 3, 0 + 36, 0, 0, 0);
        l.l.drawImageDg(l.charImg[1], 640 - 5, 360 - 3, 0 + 40, 0, 0, 0);
        if (l.isDragKey) {
            l.l.drawImageDg(l.jmImg[57], l.dragKeyX, l.dragKeyY, 0, 0, 0, 0);
            l.l.drawImageDg(l.jmImg[59], l.dragInKeyX, l.dragInKeyY, 0, 0, 0, 0);
        }
    }

    /**
     * Runs only in state 25. It tests the hero box (x to x + 20, uy + 30 to dy) against each point
     * rectangle and stops at the first hit. An open point is selected, with pointNum and mission
     * taken from the table minus 1 and pointCount set to 0 so smallLKey may enter. A locked point
     * sets the one-frame message. The camera and hero are clamped afterwards.
     */
    public void smallMapLogic() {
        if (l.gameState == 25) {
            int d = 0;
            while (d < point.length) {
                if (l.hero.x < point[d][1] + point[d][3] && l.hero.x + 20 > point[d][1] && l.hero.uy + 30 <= point[d][2] + point[d][4] && l.hero.dy >= point[d][2]) {
                    if (openPoint[d] == 1) {
                        isum5 = 1;
                        jsa = d;
                        l.pointNum = point[d][0] - 1;
                        l.mission = point[d][5] - 1;
                        pointCount = 0;
                        tempmi = d;
                    } else {
                        isshowti = 1;
                        tempmi = d;
                    }
                    isshowTi = true;
                    break;
                } else {
                    isum5 = 0;
                    pointCount = 1;
                    isshowTi = false;
                    d++;
                }
            }
            // mapx moves 9 px per frame toward hero.x - 320 and snaps when it would pass it. The
            // clamp after that keeps it at exactly 0.
            if (l.mapx < l.hero.x - 320 - 0) {
                l.mapx += 9;
                if (l.mapx >= l.hero.x - 320 - 0) {
                    l.mapx = (l.hero.x - 320 - 0);
                }
            } else if (l.mapx > l.hero.x - 320 - 0) {
                l.mapx -= 9;
                if (l.mapx <= l.hero.x - 320 - 0) {
                    l.mapx = (l.hero.x - 320 - 0);
                }
            }
            if (l.mapx < 0) {
                l.mapx = 0;
            } else if (l.mapx > 0 - 0) {
                l.mapx = (0 - 0);
            }
            // Keeps the hero inside x 92 to 500 and y 94 to 280 on the map.
            if (l.hero.x < 92) {
                l.hero.x = 92;
            } else if (l.hero.x > 500) {
                l.hero.x = 500;
            }
            if (l.hero.y <= 94) {
                l.hero.y = 94;
            } else if (l.hero.y > 280) {
                l.hero.y = 280;
            }
        }
    }

    /**
     * Confirm on the map. With the return-to-cover prompt open, it goes back to the cover.
     * Otherwise, only when pointCount is 0 (hero on an open point), it calls inDh and enters
     * loading state 2 with count[0] reset. State 35 is ignored.
     */
    public void smallLKey() {
        if (l.gameState != 35) {
            if (l.isTishiSelect) {
                l.count[0] = 0;
                endTishiSelect();
                l.returnLoad(1, 2);
            } else if (pointCount == 0) {
                l.inDh();
                l.key = 0;
                l.count[0] = 0;
                l.gameState = 2;
            }
        }
    }

    /**
     * The right soft key toggles the return-to-cover prompt; smallLKey answers it.
     */
    public void smallRKey() {
        if (!l.isTishiSelect) {
            tishiSelectStart("是否返回封面？", 0, 0);
        } else {
            endTishiSelect();
        }
    }

    /**
     * Key 5 and soft keys 1 and 3 confirm, and soft key 2 backs out; both stop key repeat. Arrows
     * and 2, 4, 6, 8 move the hero 12 px, turning him first if he faces the other way.
     */
    public void smallMapKey() {
        if (l.key == GameLogicListener.KEY_SOFTKEY1 || l.key == Canvas.KEY_NUM5 || l.key == GameLogicListener.KEY_SOFTKEY3) {
            smallLKey();
            l.isKeyRepeat = false;
        } else if (l.key == GameLogicListener.KEY_SOFTKEY2) {
            smallRKey();
            l.isKeyRepeat = false;
        } else if (l.key == GameLogicListener.KEY_RIGHT_ARROW || l.key == Canvas.KEY_NUM6) {
            if (l.hero.direction == 0) {
                l.hero.direction = 1;
            }
            l.hero.heroMove(12);
        } else if (l.key == GameLogicListener.KEY_LEFT_ARROW || l.key == Canvas.KEY_NUM4) {
            if (l.hero.direction == 1) {
                l.hero.direction = 0;
            }
            l.hero.heroMove(12);
        } else if (l.key == GameLogicListener.KEY_UP_ARROW || l.key == Canvas.KEY_NUM2) {
            l.hero.heroMove1(12, 0);
        } else if (l.key == GameLogicListener.KEY_DOWN_ARROW || l.key == Canvas.KEY_NUM8) {
            l.hero.heroMove1(12, 1);
        }
    }

    /**
     * Loading steps for returning to the map, one per call, chosen by count[0]. Step 1 frees the
     * UI and loads map images, 2 and 3 load hero and weapon images, 4 loads data and drop tables,
     * and 5 places the hero and unlocks points. Step 6 sets the camera and resets hero animation,
     * 7 starts music, and 8 saves when saveTishi is 1. returnMap calls it with count[0] from 0 to
     * 9.
     */
    public void initMapLoad() {
        if (l.count[0] == 1) {
            l.map.gameGC();
            gcUI();
            if (l.smallMapImg == null) {
                l.smallMapImg = new Image[13];
                l.map.createImg(0, 13, l.smallMapImg, "/smallMap");
            }
        } else if (l.count[0] == 2) {
            if (l.rwP[0] == null) {
                l.rwP[0] = (new ArrayReader(AndroidUtil.getResourceAsStream("/rw0.txt"))).readArray1();
            }
            if (l.rwImg[0] == null) {
                l.rwImg[0] = l.map.createImage("/hero");
            }
        } else if (l.count[0] == 3) {
            if (l.wqImg == null) {
                l.wqImg = l.map.createImage("/wq/" + (l.uiLogic.wqImgid[l.wqindex]));
            }
        } else if (l.count[0] == 4) {
            // saveTishi 0, set by returnLoadMap(0), reloads data through initDataTxt. With 1 the
            // data is kept and step 8 saves.
            if (l.saveTishi == 0) {
                l.map.initDataTxt();
            }
            if (showjz == null) {
                showjz = (new ArrayReader(AndroidUtil.getResourceAsStream("/rwjx/mapshowjz.txt"))).readArray2(0);
            }
        } else if (l.count[0] == 5) {
            pointCount = 1;
            l.mapx = 0;
            l.mapy = 0;
            // After a boss battle the start point comes from bgopoint instead of the point the
            // mission was entered from.
            if (l.isBossWar) {
                for (int i2 = 0; i2 < bgopoint.length; i2++) {
                    if (bgopoint[i2][0] == l.mission + 1) {
                        l.pointNum = bgopoint[i2][1];
                        break;
                    }
                }
            }
            if (l.pointNum == -1) {
                mappoint = 0;
            }
            if (l.pointNum != -1) {
                // Mission 46 alternates between points 10 and 11. If the marker was on 11 the hero
                // appears at 10; otherwise he appears at 11 and pointNum is forced to 11.
                if (l.mission + 1== 46) {
                    if (mappoint==11) {
                        l.hero.x = point[10][1];
                        l.hero.y = point[10][2] + 20;
                    } else {
                        l.hero.x = point[11][1];
                        l.hero.y = point[11][2] + 20;
                        l.pointNum=11;
                    }
                }else{
                    // The hero appears 20 px below the point's top-left corner.
                    l.hero.x = point[l.pointNum][1];
                    l.hero.y = point[l.pointNum][2] + 20;
                }
            }
            // With no point, the hero takes the default position 326, 228 and the marker sits on
            // point 0.
            if (l.pointNum == -1) {
                l.hero.x = 326;
                l.hero.y = 228;
            }
            // With isYc 0, a forward mission (missionDirection 1) from an open point opens the
            // next point. The marker moves there only if that point is at or beyond jlmpoint, the
            // last saved point. Example: pointNum 3 opens point 4, and with jlmpoint 4 mappoint
            // becomes 4. From point 9, point 4 is opened instead.
            if (l.isYc == 0) {
                if (l.pointNum != 9) {
                    if (l.missionDirection == 1 && openPoint[l.pointNum] == 1) {
                        openPoint[l.pointNum + 1] = 1;
                        if (l.pointNum + 1 >= jlmpoint) {
                            mappoint = l.pointNum + 1;
                        }
                    }
                } else {
                    openPoint[4] = 1;
                }
            }
        } else if (l.count[0] == 6) {
            // Camera: hero x from 321 to 360 gives mapx = x - 320, x of 361 or more gives 240, and
            // anything smaller keeps the 0 from step 5.
            if (l.hero.x > 320 && l.hero.x < 641 - 280) {
                l.mapx = (l.hero.x - 320);
            }
            if (l.hero.x >= 641 - 280) {
                l.mapx = 240;
            }
            l.hero.action = 0;
            l.hero.direction = 1;
            l.hero.count = 0;
            l.hero.faction = 0;
            l.hero.cnum = 0;
            l.hero.dnum = 0;
            l.hero.show = 1;
        } else if (l.count[0] == 7) {
            l.l.initMissionBjMusic();
        } else if (l.count[0] == 8) {
            // The point reached is recorded in jlmpoint before saving. A failed save shows no
            // "saved" tip.
            if (l.saveTishi == 1) {
                l.saveMission = l.mission;
                jlmpoint = mappoint;
                l.missionDirection = 0;
                l.isSmallMap = 1;
                if (!l.save.saveData(1)) {
                    l.saveTishi = 0;
                }
            }
        }
    }

    /**
     * Enters loading state 17 with count[0] at 0 for returnMap to step through. type 1 saves at
     * step 8, and 0 reloads data at step 4.
     */
    public void returnLoadMap(int type) {
        l.gameState = 17;
        l.saveTishi = type;
        l.count[0] = 0;
        l.isTiao = false;
    }

    /**
     * Runs the current step and then advances. When count[0] reaches 10 it enters map state 25,
     * after ten calls from 0, of which 0 and 9 load nothing.
     */
    public void returnMap() {
        initMapLoad();
        l.count[0]++;
        if (l.count[0] >= 10) {
            l.gameState = 25;
            l.count[0] = 0;
        }
    }

    public void rwOpenpaint() {
    }

    /**
     * Portrait beside the dialog box. It is drawn while the box opens, and while it closes only as
     * long as count[41] is still at least 3. The portrait number comes from headNameR (talkType
     * not 0) or headNameP at [count[42]][count[43]]. -1 draws nothing, 20 draws headImg[7] at x 0
     * with anchor 36, and any other value draws that image at x 640 with anchor 40.
     */
    public void drawHead(int y) {
        if ((l.count[41] >= 3 && l.count[44] != 0) || l.count[44] == 0) {
            if (l.talkType != 0) {
                if (l.headNameR != null && l.headNameR[l.count[42]] != null && (l.headNameR[l.count[42]][l.count[43]]) != -1) {
                    if ((l.headNameR[l.count[42]][l.count[43]]) != 20) {
                        l.l.drawImageG(l.headImg[l.headNameR[l.count[42]][l.count[43]]], 640, y, 40, 0, 0);
                    } else {
                        l.l.drawImageG(l.headImg[7], 0, y, 36, 0, 0);
                    }
                }
            } else if (l.headNameP != null && l.headNameP[l.count[42]] != null && l.headNameP[l.count[42]][l.count[43]] != -1) {
                if (l.headNameP[l.count[42]][l.count[43]] != 20) {
                    l.l.drawImageG(l.headImg[l.headNameP[l.count[42]][l.count[43]]], 640, y, 40, 0, 0);
                } else {
                    l.l.drawImageG(l.headImg[7], 0, y, 36, 0, 0);
                }
            }
        }
    }

    /**
     * Returns 10 to the power j - 1, so num(3) = 100; a j of 1 or less returns 1. The result is
     * also left in the field num.
     */
    public int num(int j) {
        num = 1;
        if (j != 1) {
            for (int i = 0; i < j - 1; i++) {
                num *= 10;
            }
        }
        return num;
    }

    /**
     * True when any digit of num1 at positions i + 1 to num is not zero, counting positions from 1
     * at the ones place. drawNum uses it to draw a zero that has a non-zero digit above it: for
     * 105 at position 2, position 3 holds 1, so the 0 is drawn.
     */
    public boolean isNum(int num1, int i, int num) {
        boolean isA = false;
        temp1 = num1;
        tempB1 = num1;
        for (int j = num; j > i; j--) {
            temp1 /= num(j);
            tempB1 %= num(j);
            if (temp1 > 0) {
                isA = true;
                break;
            }
            temp1 = tempB1;
        }
        return isA;
    }

    /**
     * Counts decimal digits: 4096 gives 4, and 0 or a negative value gives 0.
     */
    public int num1(int temp) {
        num = 0;
        while (temp > 0) {
            temp /= 10;
            num++;
        }
        return num;
    }

    /**
     * Draws num with numb1Img digits 7 px apart from x, leading digit first; j is replaced by the
     * digit count. A num of 0 or less draws a single 0. SnumX ends at the x of the last digit.
     * Example 52: 5 at x and 2 at x + 7.
     */
    public void drawSNum(int num, int j, int x, int y, int color) {
        temp = num;
        tempB = num;
        first = 0;
        if (num > 0) {
            j = num1(num);
            for (int i = j; i > 0; i--) {
                temp /= num(i);
                tempB %= num(i);
                if (first == 0) {
                    first = i;
                }
                l.l.drawImageG(l.numb1Img[temp], (first - i) * 7 + x, y, 0, 0, 0);
                SnumX = (first - i) * 7 + x;
                temp = tempB;
            }
        } else {
            temp = 0;
            tempB = 0;
            for (int i = 1; i > 0; i--) {
                temp /= num(i);
                tempB %= num(i);
                if (first == 0) {
                    first = i;
                }
                l.l.drawImageG(l.numb1Img[temp], (first - i) * 7 + x, y, 0, 0, 0);
                SnumX = (first - i) * 7 + x;
                temp = tempB;
            }
        }
    }

    /**
     * Draws numList[count] over j digit positions, skipping leading zeros. A position is drawn
     * when its digit is not zero, when it is the ones place, or when isNum finds a higher non-zero
     * digit. first records the first drawn position, so the leading digit lands at x. Styles from
     * column 4: 2 and up use 9x11 cells of addImg[style - 2] spaced 10 px, while 1 and 0 use 16 px
     * spacing.
     */
    public void drawNum(int num, int j, int x, int y, int count) {
        temp = num;
        tempB = num;
        first = 0;
        if (numList[count][4] == 1) {
            w = num1(num);
            numList[count][5]++;
        }
        // Position i's digit is the remainder carried from the higher position divided by
        // 10^(i-1). For 305 with j 3 this gives 3, then 0 (drawn because isNum sees the 3), then
        // 5.
        for (int i = j; i > 0; i--) {
            temp /= num(i);
            tempB %= num(i);
            if (temp > 0 || i == 1) {
                if (first == 0) {
                    first = i;
                }
                if (numList[count][4] >= 2) {
                    l.l.drawImageRWG(l.addImg[numList[count][4] - 2], temp * 9, 0, 9, 11, (first - i) * 10 + x, y, 0, 0, -l.mapx, -l.mapy);
                } else if (numList[count][4] == 1) {
                    // Style 1 counts its draws in column 5. It uses the 15x21 sheet on draws 1, 6,
                    // 11 and so on, and the 21x31 sheet on the rest.
                    if (numList[count][5] % 5 == 1) {
                        l.l.drawImageRWG(l.addImg[2], temp * 15, 0, 15, 21, (first - i) * 16 + x, y, 0, 0, -l.mapx, -l.mapy);
                    } else {
                        l.l.drawImageRWG(l.addImg[1], temp * 21, 0, 21, 31, (first - i) * 16 + x, y, 0, 0, -l.mapx, -l.mapy);
                    }
                } else {
                    l.l.drawImageRWG(l.addImg[2], temp * 15, 0, 15, 21, (first - i) * 16 + x, y, 0, 0, -l.mapx, -l.mapy);
                }
            } else if (isNum(num, i, j)) {
                if (numList[count][4] >= 2) {
                    l.l.drawImageRWG(l.addImg[numList[count][4] - 2], temp * 9, 0, 9, 11, (first - i) * 10 + x, y, 0, 0, -l.mapx, -l.mapy);
                } else if (numList[count][4] == 1) {
                    if (numList[count][5] % 5 == 1) {
                        l.l.drawImageRWG(l.addImg[2], temp * 15, 0, 15, 21, (first - i) * 16 + x, y, 0, 0, -l.mapx, -l.mapy);
                    } else {
                        l.l.drawImageRWG(l.addImg[1], temp * 21, 0, 21, 31, (first - i) * 16 + x, y, 0, 0, -l.mapx, -l.mapy);
                    }
                } else {
                    l.l.drawImageRWG(l.addImg[2], temp * 15, 0, 15, 21, (first - i) * 16 + x, y, 0, 0, -l.mapx, -l.mapy);
                }
            }
            temp = tempB;
        }
    }

    /**
     * Draws and moves each active popup. Image [3] is drawn, then image [4] 40 px to its right
     * when [3] is 0, otherwise 16 px. Up to age 8 it rises 8 - 2 * age px per frame while that is
     * at least 2, otherwise 3 px, so ages 1 to 4 rise 6, 4, 2 and 3. After that it rises 2 px per
     * frame, and the slot is freed at age 12.
     */
    public void drawTishiNum() {
        for (int i = 0; i < 5; i++) {
            if (tishiList[i][0] == 1) {
                l.l.drawImageG(l.tishiImg[tishiList[i][3]], tishiList[i][1], tishiList[i][2], 0, -l.mapx, -l.mapy);
                if (tishiList[i][3] == 0) {
                    l.l.drawImageG(l.tishiImg[tishiList[i][4]], tishiList[i][1] + 40, tishiList[i][2], 0, -l.mapx, -l.mapy);
                } else {
                    l.l.drawImageG(l.tishiImg[tishiList[i][4]], tishiList[i][1] + 16, tishiList[i][2], 0, -l.mapx, -l.mapy);
                }
                tishiList[i][5]++;
                if (tishiList[i][5] <= 8) {
                    if (8 - tishiList[i][5] * 2 < 2) {
                        tishiList[i][2] -= 3;
                    } else {
                        tishiList[i][2] -= 8 - tishiList[i][5] * 2;
                    }
                } else {
                    tishiList[i][2] -= 2;
                }
                if (tishiList[i][5] >= 12) {
                    tishiList[i][5] = 0;
                    tishiList[i][0] = 0;
                }
            }
        }
    }

    /**
     * Fills the slot at tishiNum above the hero and advances the ring, wrapping after slot 4 so
     * the oldest popup is overwritten. Each call also raises count[27], so y = hero.y - 80 +
     * count[27] * 15 places the next popup 15 px lower.
     */
    public void initTishiList(int num1, int num2) {
        tishiList[tishiNum][0] = 1;
        tishiList[tishiNum][1] = l.hero.x;
        tishiList[tishiNum][2] = l.hero.y - 40 * 2 + l.count[27] * 15;
        tishiList[tishiNum][3] = num1;
        tishiList[tishiNum][4] = num2;
        tishiNum++;
        if (tishiNum > 4) {
            tishiNum = 0;
        }
        l.count[27]++;
    }

    /**
     * Picks the number of digit positions from the value: three under 1000, four under 10000,
     * otherwise five, which covers any short value.
     */
    public void drawHurtNum() {
        if (numList != null) {
            for (int d = 0; d < numList.length; d++) {
                if (numList[d] != null) {
                    hNum = numList[d][0];
                    if (hNum < 1000) {
                        drawNum(hNum, 3, numList[d][1], numList[d][2], d);
                    } else if (hNum < 10000) {
                        drawNum(hNum, 4, numList[d][1], numList[d][2], d);
                    } else {
                        drawNum(hNum, 5, numList[d][1], numList[d][2], d);
                    }
                }
            }
        }
    }

	// 飘字：放入第一个空位
	public void initNum(int attack, int x, int y, int type) {
		// Slots are allocated on first use. Setting i to 100 ends the loop after the first free
		// slot, and when all 12 slots are busy the number is dropped. Values are cast to short. A
		// new row starts at age 0, so moveNum removes it after six calls.
		if (numList == null) {
			numList = new short[12][];
		}
		if (numList != null) {
			for (int i = 0; i < numList.length; i++) {
				if (numList[i] == null) {
					numList[i] = new short[6];
					numList[i][0] = (short) attack;
					numList[i][1] = (short) x;
					numList[i][2] = (short) y;
					numList[i][4] = (short) type;
					numList[i][5] = 0;
					i = 100;
				}
			}
			return;
		}
	}

	// 飘字上移，6帧后消失
	public void moveNum() {
		// Each call lifts a number 7 px, so a number rises 6 * 7 = 42 px in total before its slot
		// is freed.
		if (numList != null) {
			for (int i = 0; i < numList.length; i++) {
				if (numList[i] != null) {
					numList[i][3]++;
					numList[i][2] -= 7;
					if (numList[i][3] >= 6) {
						numList[i] = null;
					}
				}
			}
			return;
		}
	}

	// 道具文字：先画四周描边，再画白色正文
	public void djWz() {
		// Runs only while l.daoju is set and no dialog is open. It draws at most three lines of
		// l.daojuStr, each 20 px above the previous one, from y 100 at x 635.
		if (l.daoju != null) {
			for (int i = 0; i < 3; i++) {
				if (l.daojuStr[i] != null && !l.isTalk) {
					l.l.drawString2(997083, l.daojuStr[i], 634, 100 - i * 20, 40);
					l.l.drawString2(997083, l.daojuStr[i], 636, 100 - i * 20, 40);
					l.l.drawString2(997083, l.daojuStr[i], 635, 101 - i * 20, 40);
					l.l.drawString2(997083, l.daojuStr[i], 635, 99 - i * 20, 40);
					l.l.drawString2(16777215, l.daojuStr[i], 635, 100 - i * 20, 40);
				}
			}
			return;
		}
	}

	/**
	 * Gets the UManager singleton, passing this object, which implements execute, and sets the
	 * 640x360 screen that the drawing code also uses. The image reader maps a path such as
	 * "/jm/10.png" to l.jmImg[10]. The folder is the text between the first and last '/', and the
	 * index is the digits between the last '/' and the '.'. Unknown folders and the empty path
	 * return null, and so does an array slot that is not yet loaded.
	 */
	public void initUmanager() {
		this.um = UManager.getInstance(this);
		um.setScreen(640, 360);
		// 按路径 "/目录/序号.后缀" 从已加载的图片数组中取图
		this.um.setImageReader(new UImageReader() {
			public Image getImage(String list) {
				if (list.length() > 0) {
					String temp = list.substring(list.indexOf('/') + 1, list.lastIndexOf('/'));
					// A file name that is not a number makes Integer.valueOf throw
					// NumberFormatException. A path with a single '/' or no '.' makes substring
					// throw.
					int aa = Integer.valueOf(list.substring(list.lastIndexOf('/') + 1, list.lastIndexOf('.')));
					if (temp.equals("wenzi")) {
						return UiLogic.this.l.charImg[aa];
					}
					if (temp.equals("jm")) {
						return UiLogic.this.l.jmImg[aa];
					}
					if (temp.equals("daoju")) {
						return UiLogic.this.l.daojuImg[aa];
					}
					if (temp.equals("number1")) {
						return UiLogic.this.l.numb1Img[aa];
					}
					if (temp.equals("smallMap")) {
						return UiLogic.this.l.smallMapImg[aa];
					}
					if (temp.equals("head")) {
						return UiLogic.this.l.headImg[aa];
					}
				}
				return null;
			}
		});
	}

	/**
	 * Each call loads a fresh copy of the named layout into ui, dropping the previous content and
	 * selection. Callers set l.gameState along with it, because initVkey and the draw methods pick
	 * their work by state and read ui.
	 */
	public void initUI(String str) {
		ui=null;
		ui = um.loadUI("/ui/" + str);//由GC去回收。
		
	}
	//其实不需要的。。保证流畅引用用完就GC
	public void gcUI() {
		ui=null;
	}
	//读条用的ui
	public void initloadUi() {
		// Loaded once by the constructor and reused. loadLogic fills it during states 2, 17, 20
		// and 22.
		if(loadUi == null){
			loadUi = um.loadUI("/ui/loading.uid");
		}
		
	}
	/**
	 * Status layout, loaded once. It must exist before state 26, where initVkey, pauseLogic,
	 * RsoftRun and execute use stateUi.
	 */
	public void initstatedUi() {
		if(stateUi == null){
			stateUi = um.loadUI("/ui/status.uid");	
			
		}
		
	}
	//点击购买后的确认提示ui
	public void initSmsUi(String str) {
		// Reloads the SMS layout even when it is already loaded. smsKey relies on this to bring a
		// failed send back to a clean offer screen.
		smsUi=null;
		smsUi = um.loadUI("/ui/" + str);
	}

	public void keysmsmenu() {
		
 
				// In state 24, RSOFT opens pause, and MSOFT is ignored.
				if (l.gameState == 24&&vkey!=MSOFT) {
					if (vkey == RSOFT) {
						inPause();
						// vkey is cleared so that the later ui.keyUpdate in initVkey does not pass
						// RSOFT to the pause layout that inPause just loaded.
						vkey = 0;
					}
				}
 
	}
 
 
	/**
	 * Describes the last shop weapon, indexed by the length of l.shopweap rather than the
	 * parameter, against weap[tempSelect]. An equal stat shows as "-0".
	 */
	public void smsWqShow(Weapon[] weap,Weapon[] shopweap) {
		
		// Shop weapons use wqImgid[id - 1] and dName[id + 152], whereas inventory panels use
		// wqImgid[id] and dName[id + 153].
		smsUi.getUIFromTitle("label32").setBGImage(l.daojuImg[wqImgid[
				shopweap[l.shopweap.length - 1].id - 1] + 12]);
		smsUi.getUIFromTitle("label24").setContentColor(qualcolor[shopweap[l.shopweap.length - 1].w_quality - 1]);
		smsUi.getUIFromTitle("label24").setContent(dName[shopweap[l.shopweap.length - 1].id + 152]);
		smsUi.getUIFromTitle("label25").setContent(l.weaptypename[shopweap[l.shopweap.length - 1].type]);
		// Each difference is a sign plus the absolute value, computed from the last shop weapon's
		// attack or fattack against weap[tempSelect].
		if (shopweap[l.shopweap.length - 1].attack > weap[tempSelect].attack) {
			AA = "+" + Integer.toString(Math.abs(shopweap[l.shopweap.length - 1].attack
					- weap[tempSelect].attack));
		} else {
			AA = "-" + Integer.toString(Math.abs(shopweap[l.shopweap.length - 1].attack
					- weap[tempSelect].attack));
		}
		if (shopweap[l.shopweap.length - 1].fattack > weap[tempSelect].fattack) {
			AF = "+" + Integer.toString(Math.abs(shopweap[l.shopweap.length - 1].fattack
					- weap[tempSelect].fattack));
		} else {
			AF = "-" + Integer.toString(Math.abs(shopweap[l.shopweap.length - 1].fattack
					- weap[tempSelect].fattack));
		}

		// The requirement is shown in red when the hero's level, heroProp[0], is below it.
		if (shopweap[l.shopweap.length - 1].w_grade > l.heroProp[0]) {
			smsUi.getUIFromTitle("label33").setContentColor(0xff0000);
		} else {
			smsUi.getUIFromTitle("label33").setContentColor(-9685180);
		}

		smsUi.getUIFromTitle("label33").setContent("需要等级：" + shopweap[l.shopweap.length - 1].w_grade);
		smsUi.getUIFromTitle("label26").setContent("物攻："
				+ shopweap[l.shopweap.length - 1].attack + "(" + AA + ")");

		smsUi.getUIFromTitle("label27").setContent("法攻："
				+ shopweap[l.shopweap.length - 1].fattack + "(" + AF + ")");
	}
	/**
	 * Fills smsUi by l.sms.sendsSms on each call, and does nothing until initSmsUi has loaded it.
	 */
	public void smsLogic() {
		if(smsUi!=null){

		 
			// sendsSms states handled here: 0 shows the offer text for smsType, 3 is success, 2 is
			// failure, and 99 or 1 (a confirmed gift pack) is sending.
			if (l.sms.sendsSms == 0) {
				
				// Offer texts are single strings with comma separators, and billed offers end with
				// l.jifeiString(n): types 0 to 4 pass their own number and type 7 passes 5. Types
				// 5, 12 and 13 are gift packs that show l.sms.moneySms, and type 6 is a purchase
				// paid in coins.
				switch(l.sms.smsType) {
				case 0:
					smsUi.getUIFromTitle("textbox0").setContent(
							"神秘女子究竟是何人？,辰良与她又有怎样的姻缘？,继续精彩爽快的冒险吗？,请发送正版验证短信：,激活全部关卡。,"+l.jifeiString(0));
					break;
				case 1:
					smsUi.getUIFromTitle("textbox0").setContent(
							"您的铜币不足？,发送短信立即腰缠万贯！,现有铜币"+l.money+",获得20000铜币！,金币上限为999999。,"+l.jifeiString(1));
					break;
				case 2:
					smsUi.getUIFromTitle("textbox0").setContent(
							"因为等级低，被怪欺凌？,因为等级低，神器无法装备？,发送短信，立刻提升等级6级。,最高等级为99级。,"+l.jifeiString(2));
					break;
				case 3:
					smsUi.getUIFromTitle("textbox0").setContent(
							"满屏幕的敌人让你束手无策？,发送短信习得“风卷残云”，,神技必杀，轻松扫除一切敌人！,"+l.jifeiString(3));
					break;
				case 4:
					smsUi.getUIFromTitle("textbox0")
							.setContent("史上最强卦象,*镶嵌属性10倍化；,*增加获得经验2%；,*增加获得铜币2%；,*根据攻击伤害恢复2%的生命；,*根据攻击伤害恢复1%的剑气。,"+l.jifeiString(4));
					break;
				case 5:
					smsUi.getUIFromTitle("textbox0").setContent(
							"感谢您对本游戏的大力支持，,消费满5元即可获得：,3000铜币；,小复生丹*20；,小聚气丹*20；,阳玉*30；,阴玉*30。,你已消费"+l.sms.moneySms+"元，,祝您游戏愉快");
					break;
				case 6:
					// Type 6 shows the offered shop weapon through smsWqShow, with the coin price
					// wqMoney[smswqtype].
					smsWqShow(l.weapon, l.shopweap);
					smsUi.getUIFromTitle("label23").setBGImage(l.charImg[18]);
					smsUi.getUIFromTitle("textbox0").setContent(
							"前方路途危险，敌人凶恶。获得上古神器！,需支付" + l.sms.wqMoney[l.sms.smswqtype] + "铜币");
					break;
				case 7:
					smsUi.getUIFromTitle("textbox0").setContent(
							"英雄岂能轻易倒下，发送短信立即原地复活。,可获得：,满血满气。,当前关卡60秒无敌时间。,"+l.jifeiString(5));
					break;
				case 12:
					smsUi.getUIFromTitle("textbox0").setContent(
							"感谢您对本游戏的大力支持，,消费满9元即可获得：," +
									"5000铜币；,大复生丹*50；,大聚气丹*50；,阳玉*50；,阴玉*50。,"
									+ "你已消费"+l.sms.moneySms+"元，,祝您游戏愉快");
					break;
				case 13:
					smsUi.getUIFromTitle("textbox0").setContent(
							"感谢您对本游戏的大力支持，,消费满15元即可获得：," +
									"10000铜币；,极复生丹*50；,极聚气丹*50；,"
									+ "阳玉*99；,阴玉*99。"
									+ ",你已消费"+l.sms.moneySms+"元，,祝您游戏愉快");
					break;
				default:
					break;
				}
				
			} 
				
			else if (l.sms.sendsSms == 3) {
				l.sms.initSuccessSms();

			} else if (l.sms.sendsSms == 2) {
				l.sms.initFailSms();
			} else if (l.sms.sendsSms == 99 || l.sms.sendsSms == 1) {
                // Billed types hide both button images and show the sending text until the send
                // result changes sendsSms.
                if (l.sms.smsType == 0 || l.sms.smsType == 1 || l.sms.smsType == 2 || l.sms.smsType == 3
                		|| l.sms.smsType == 4 || l.sms.smsType == 7) {
					smsUi.getUIFromTitle("label20").setBGImage(null);
					smsUi.getUIFromTitle("label21").setBGImage(null);
					smsUi.getUIFromTitle("textbox0").setContent("短信发送中。。。");
				}

				else if (l.sms.smsType == 6) {
					// The weapon is granted at once through NotifyWMAResult when money is strictly
					// greater than the price. Otherwise the code falls back to offer 1 with
					// selectsmsM 2 and shows the not-enough-money tip.
					if (l.money > l.sms.wqMoney[l.sms.smswqtype]) {
						smsUi.getUIFromTitle("textbox0").setContent("武器购买中。。。");
						l.sms.NotifyWMAResult("", "", "", true);
					} else {
						l.sms.setSms(1);
						l.sms.selectsmsM = 2;
						l.key=0;
						vkey=0;
						initTistr("对不起，钱不够",1);
					}

				}
				else{
                	// Gift packs 5, 12 and 13 are granted at once through NotifyWMAResult with a
                	// success flag; other types only show the text.
                	smsUi.getUIFromTitle("textbox0").setContent("礼包领取中。。。");
                	if(l.sms.smsType==5||l.sms.smsType==12||l.sms.smsType==13){
                		 l.sms.NotifyWMAResult("", "", "", true);
					}
				 
				}
			} 
		 
			smsUi.update();

		}
		 

	}
	/**
	 * With i equal to 1, a billed send starts when l.sms.isMoney() allows it; otherwise the
	 * spending-limit tip appears. Other values handle gift and weapon types. Packs 5, 12 and 13
	 * need moneySms of at least 5, 9 and 15 and at least 4 empty item slots before sendsSms
	 * becomes 1. Type 6 only rejects a player who is short of coins.
	 */
	public void setSmsState(int i){
		if(i==1){
			if(l.sms.isMoney()){
				 
				l.sms.sendsSms = 1;//先初始化这和 再清屏
				initSmsUi("smsstate.uid"); 
				endTishiSelect();	
						
			} else {
				endTishiSelect();
				initTistr("已到消费上限",1);	
			}
		}else{
			if(l.sms.smsType==5){
				if(l.sms.moneySms>=5){
					if(l.Emptynum(l.myDaoju)>=4){
						l.sms.sendsSms = 1;
						initSmsUi("smsstate.uid"); 
						endTishiSelect();	
						
					}else{
						endTishiSelect();
						initTistr("剩余包格数不足无法领取",1);	
					}
				}else{
					endTishiSelect();
					initTistr("未达到消费上限",1);	
				}
			}else if(l.sms.smsType==6){
				if(l.money<l.sms.wqMoney[l.sms.smswqtype]){
					l.sms.setSms(1);
					l.sms.selectsmsM = 2;
					l.key=0;
					vkey=0;
					initTistr("对不起，钱不够",1);
				}
			}else if(l.sms.smsType==12){
				if(l.sms.moneySms>=9){
					if(l.Emptynum(l.myDaoju)>=4){
						l.sms.sendsSms = 1;
						initSmsUi("smsstate.uid"); 
						endTishiSelect();	
						
					}else{
						endTishiSelect();
						initTistr("剩余包格数不足无法领取",1);	
					}
				}else{
					endTishiSelect();
					initTistr("未达到消费上限",1);	
				}
			}else if(l.sms.smsType==13){
				if(l.sms.moneySms>=15){
					if(l.Emptynum(l.myDaoju)>=4){
						l.sms.sendsSms = 1;
						initSmsUi("smsstate.uid"); 
						endTishiSelect();	
						
					}else{
						endTishiSelect();
						initTistr("剩余包格数不足无法领取",1);	
					}
				}else{
					endTishiSelect();
					initTistr("未达到消费上限",1);	
				}
			}
		}
	}
	/**
	 * Confirm on an offer. With no prompt open, gift packs (5, 12, 13) and the weapon (6) first
	 * ask a yes/no question with sType 101. Other types record the choice and start at once
	 * through setSmsState(1). With a prompt open, the second confirm is accepted once count[45]
	 * reaches 3.
	 */
	public void isSms(int i) {
		if(l.isTishiSelect==false){
		vkey = 0;
		if(l.sms.smsType==5||l.sms.smsType==12||l.sms.smsType==13||l.sms.smsType==6){
			if(l.sms.smsType==6){
				 
				endTishi();
				tishiSelectStart("是否购买武器", 101, 1);
				
			}else{
				 
				endTishi();
				tishiSelectStart("是否领取礼包", 101, 1);
				 
			}
		}  
		else {
			l.sms.smsSelect = i;
			if(l.sms.smsType==5||l.sms.smsType==12||l.sms.smsType==13){
				setSmsState(0);
			}else {
				setSmsState(1);
			}
		 endTishi();//要在状态就发短信窗口结束后
		}}else if(l.count[45]>=3){
			l.sms.smsSelect = i; 	 
			
			if(l.sms.smsType==5||l.sms.smsType==12||l.sms.smsType==13){
				setSmsState(0);
			}else {
				setSmsState(1);
			} 
			 
		}
		
	}
/**
 * Soft keys in state 35, called from execute with "LSOFT" or "RSOFT". LSOFT on an offer (sendsSms
 * 0 or 4) sends the billed types 0 to 4 and 7 and sets sendsSms to 99; for other types it confirms
 * through isSms. After a success it closes with smsOk, and after a failure it reloads the layout
 * back to the offer. RSOFT closes an open prompt first, and otherwise closes the offer.
 */
public void smsKey(String key){
	if(l.gameState==35){
		if (key.equals("LSOFT")) {
			if (l.sms.sendsSms == 0||l.sms.sendsSms == 4) {
				if((l.sms.smsType>=0&&l.sms.smsType<=4)||l.sms.smsType==7){
					l.sms.sendsSms = 99;
					// 复活 (type 7) 的计费点是 smsMenuQQ 的第 6 项
					l.sendSmsPU(l.sms.smsType == 7 ? 6 : l.sms.smsType);
					
				}else{ 
					isSms(0);
				}
				  
				  
			} else if (l.sms.sendsSms == 3) {
				smsOk();
			} else if (l.sms.sendsSms == 2) {// 发送失败的窗口
				 
				l.uiLogic.initSmsUi("smsstate.uid"); 
			 
				
				l.sms.sendsSms = 0;
				
			}

		} else if (key.equals("RSOFT")) {
			if (l.sms.sendsSms == 0) {
				if(l.isTishiSelect==false){
					smsOk();
					
					if (l.sms.smsType == 7) {//如果是那个复活的状态
						l.isFail = true;
						l.mission=l.saveMission;//还原真实关卡
					}
				}else{
				endTishiSelect();//由于tishiselect的优先级要高，上面有&&isTishiSelect==false
				}
				 
			} else if (l.sms.sendsSms == 3) {
				smsOk();
			}
			else if (l.sms.sendsSms == 2||l.sms.sendsSms==4) {
				if(l.isTishiSelect==false){
					l.uiLogic.initSmsUi("smsstate.uid"); 
					
					l.sms.sendsSms = 0;
				}else{
					endTishiSelect();
				}
			}
		}
	}
}
  
  public void initRw()
  {
  }
  
  /**
   * Leaves the SMS screen. Type 0 checks rate[0]. If it was bought outside mission 5 and not from
   * state 13, this opens map point 0, adds 10 each of items 0 and 3, and returns to the map with a
   * save. Bought in mission 5 or from state 13, it goes to state 13; if not bought, it returns to
   * the cover. Other types go back to smsGameState first.
   */
  public void smsOk()
  {
    if (this.l.sms.smsType == 0) {
      if (this.l.sms.rate[0] > 0)
      {
        if ((this.l.mission != 5) && (this.l.sms.smsGameState != 13))
        {
          this.openPoint[0] = 1;
          this.l.missionDirection = 0;
          this.l.pointNum = -1;
          this.l.addMydaoju1(0, this.l.xllimit,
            this.l.myDaoju, 10);
          this.l.addMydaoju1(3, this.l.xllimit,
            this.l.myDaoju, 10);
          this.returnLoadMap(1);
        }
        else {
          this.l.gameState = 13;
        }
      }
      else this.l.returnLoad(1, 2);
    }
    else {
      this.l.gameState = this.l.sms.smsGameState;
      // Type 1 reopens the trade menu only when it came from there (selectsmsM 1), and goes to
      // state 13 for selectsmsM 2. Types 6 and 7 stay in smsGameState. All remaining types reopen
      // the trade menu at tab 7 with the saved tempUiTab selection.
      if ((this.l.sms.smsType == 6) || (this.l.sms.smsType == 7) || (this.l.sms.smsType == 1))
      {
        if ((this.l.sms.smsType != 6) && (this.l.sms.smsType == 1))
        {
          if (this.l.sms.selectsmsM == 1)
          {
            this.l.firstPointerXY(182, 57, 260, 37);
            this.l.arrowX = 105;
            this.l.arrowY = 64;
            this.l.gameState = 24;
            initUI("smsmenu.uid");
            this.l.countArrow[0] = 0;
            this.ui.tabIndex = 7;
            this.ui.selectedTab = this.tempUiTab;
          }
          else if (this.l.sms.selectsmsM == 2) {
            this.l.gameState = 13;
          }
        }
      }
      else {
        this.l.firstPointerXY(182, 57, 260, 37);
        this.l.arrowX = 105;
        this.l.arrowY = 64;
        this.l.gameState = 24;
        initUI("smsmenu.uid");
        this.l.countArrow[0] = 0;
        this.ui.tabIndex = 7;
        this.ui.selectedTab = this.tempUiTab;
      }
    }
  }
  
  /**
   * Shows the count in column 1 of l.myDaoju row 9 as two digit images on labels num and num + 1.
   * The tens image is cleared below 10, so 37 shows 3 and 7, and 7 shows only 7.
   */
  public void xueImg(UBaseUI u, int num)
  {
    if (this.l.myDaoju[9][1] / 10 == 0) {
      u.getUIFromTitle("label" + num).setBGImage(null);
    }
    else u.getUIFromTitle("label" + num).setBGImage(
        this.l.numb1Img[(this.l.myDaoju[9][1] / 10)]);
    
    u.getUIFromTitle(new StringBuilder().append("label").append(num + 1).toString())
      .setBGImage(this.l.numb1Img[(this.l.myDaoju[9][1] % 10)]);
  }
  
  /**
   * Loading progress is count[0] * 100 / 15 in state 2 and count[0] * 100 / 12 in states 17, 20
   * and 22, so count[0] 6 shows 40 or 50. loadadd wraps to 0 at the end of loadStr, and the tip
   * text is set only in state 2.
   */
  public void loadLogic()
  {
    if (((this.l.gameState == 2) || (this.l.gameState == 22)
      || (this.l.gameState == 20) || (this.l.gameState == 17))
      && ( (this.loadUi != null) )) {
      if (this.l.gameState == 2)
        this.loadUi.getUIFromTitle("progress0")
          .setContent(Integer.toString(this.l.count[0] * 100 / 15));
      else {
        this.loadUi.getUIFromTitle("progress0")
          .setContent(Integer.toString(this.l.count[0] * 100 / 12));
      }
      if (this.loadadd >= this.loadStr.length) this.loadadd = 0;
      if (this.l.gameState == 2) this.loadUi
          .getUIFromTitle("textbox0").setContent(this.loadStr[this.loadadd]);
      this.loadUi.update();
    }
  }
  
  public void musicLogic()
  {
    // The volume value is shown only in state 5 with a loaded UI.
    if ((this.l.gameState != 5) || (this.ui == null)) return;
    // volume moves in steps of 20 within 0 to 100 through musicKey.
    this.ui.getUIFromTitle("progress0").setContent(
      Integer.toString(this.volume));
  }
  
  /**
   * Fills the shop layouts in states 28 to 30. For npcid 0 (item shop), state 28 lists the eight
   * daojuName items and state 30 the player's items with counts; state 29 is skipped. For other
   * npcid values, state 29 lists this mission's weapons and state 30 the player's weapons, with
   * stat differences against the equipped one. The entry at start provides djSelect, djpoint,
   * djsum and wqSelect for keyBuy.
   */
  public void buyLogic(int npcid, Weapon[] weap, Weapon[] shopweap)
  {
    if ((this.l.gameState < 28) || (this.l.gameState > 30)) return;
    int i;
    if (npcid == 0)
    {
      if (this.l.gameState == 29) return;
      for (int m = 0; m < this.select[0].length; m++) {
        this.ui.getUIFromTitle(this.select[0][m]).setBGImage(null);
      }
      
      for (i = 0; i < this.title[0].length; i++) {
        this.ui.getUIFromTitle(this.title[0][i]).setBGImage(null);
      }
      
      // label90 to label129 are the tens and ones digit labels, two per slot.
      for (int j = 90; j <= 129; j++) {
        this.ui.getUIFromTitle(new StringBuilder().append("label").append(j)
          .toString()).setBGImage(null);
      }
      this.ui.getUIFromTitle("label67").setContent("");
      if (this.l.gameState == 28) {
        this.size = this.daojuName.length;
        this.ui.getUIFromTitle("label68").setContent("");
      }
      else {
        this.ui.getUIFromTitle("textbox0").setContent("");
        this.size = this.myPackage.size();
        this.ui.getUIFromTitle("label23").setBGImage(null);
        if (this.l.id == 0) this.ui.getUIFromTitle("label23")
            .setBGImage(this.l.charImg[43]);
        else if (this.l.id == 2) {
          this.ui.getUIFromTitle("label23").setBGImage(
            this.l.charImg[41]);
        }
      }
      
      for (i = 0; i < this.size; i++)
        if (this.l.gameState == 30)
        {
          int[] bb = (int[]) this.myPackage.elementAt(i);
          // Scrolls 9 to 28 share icon 9, 29 to 88 share icon 10, and weapons 153 to 200 share
          // icon 12; other ids use their own image. Id 35 draws daojuImg[10].
          if ((bb[1] >= 9) && (bb[1] <= 28)) this.Tpoint = 9;
          else if ((bb[1] >= 29) && (bb[1] <= 88)) this.Tpoint = 10;
          else if ((bb[1] >= 153) && (bb[1] <= 200)) this.Tpoint = 12;
          else {
            this.Tpoint = bb[1];
          }
          
          // The stack count is split into two digits: label 90 + 2i gets the tens (blank below 10)
          // and label 91 + 2i the ones.
          if (bb[2] / 10 == 0) {
            this.ui.getUIFromTitle(
              new StringBuilder().append("label").append(90 + i * 2)
                .toString()).setBGImage(null);
          }
          else
          {
            this.ui.getUIFromTitle(
              new StringBuilder().append("label").append(90 + i * 2)
                .toString()).setBGImage(
              this.l.numb1Img[(bb[2] / 10)]);
          }
          this.ui.getUIFromTitle(
            new StringBuilder().append("label").append(90 + i * 2 + 1)
              .toString()).setBGImage(this.l.numb1Img[(bb[2] % 10)]);
          
          this.ui.getUIFromTitle(this.title[0][i]).setBGImage(
            this.l.daojuImg[this.Tpoint]);
          if (i == this.start)
          {
            this.ui.getUIFromTitle(this.select[0][i]).setBGImage(
              this.l.jmImg[10]);
            this.ui.getUIFromTitle("label67").setContent(
              new StringBuilder().append("").append(this.dName[bb[1]])
                .toString());
            // map the item id to its description group
            int aa = 0;
            // Example: id 42 falls in 39 to 48, so its description is daojuStr[12][0]. Any id
            // above 88 keeps group 0.
            if (bb[1] <= 8) {
              aa = bb[1];
            }
            else if ((bb[1] >= 9) && (bb[1] <= 18))
              aa = 9;
            else if ((bb[1] >= 19) && (bb[1] <= 28))
              aa = 10;
            else if ((bb[1] >= 29) && (bb[1] <= 38))
              aa = 11;
            else if ((bb[1] >= 39) && (bb[1] <= 48))
              aa = 12;
            else if ((bb[1] >= 49) && (bb[1] <= 58))
              aa = 13;
            else if ((bb[1] >= 59) && (bb[1] <= 68))
              aa = 14;
            else if ((bb[1] >= 69) && (bb[1] <= 78))
              aa = 15;
            else if ((bb[1] >= 79) && (bb[1] <= 88)) {
              aa = 16;
            }
            this.ui.getUIFromTitle("textbox0").setContent(
              new StringBuilder().append("").append(this.daojuStr[aa][0])
                .toString());

            // Selection handed to keyBuy: the item id, its row in l.myDaoju, and its count, which
            // bounds the sell quantity.
            this.djSelect = bb[1];
            this.djpoint = bb[3];
            this.djsum = bb[2];
          }
        } else {
          // Buy list: slot i shows item daojuName[i], and its name and description appear when i
          // equals start.
          this.ui.getUIFromTitle(this.title[0][i]).setBGImage(
            this.l.daojuImg[this.daojuName[i]]);
          if (i == this.start)
          {
            this.ui.getUIFromTitle(this.select[0][i]).setBGImage(
              this.l.jmImg[10]);
            this.ui.getUIFromTitle("label67").setContent(
              new StringBuilder().append("")
                .append(this.dName[this.daojuName[i]]).toString());
            this.ui.getUIFromTitle("label68").setContent(
              new StringBuilder().append("")
                .append(this.daojuStr[this.daojuName[i]][0]).toString());
          }
        }
      return;
    }
    else if (this.l.gameState == 28) return;
    // Weapon shop: the sellwq row is mission - 40, so this path expects mission 40 or later.
    if (this.l.gameState == 29) this.size = this.sellwq[(this.l.mission - 40)].length;
    else {
      this.size = this.myPackage.size();
    }
    
    if (this.l.gameState == 29) {
      this.ui.getUIFromTitle("label23").setBGImage(null);
      this.ui.getUIFromTitle("label23").setBGImage(
        this.l.charImg[18]);
    }
    
    for (int m = 0; m < this.select[0].length; m++) {
      this.ui.getUIFromTitle(this.select[0][m]).setBGImage(null);
    }
    
    for (i = 0; i < this.title[0].length; i++) {
      this.ui.getUIFromTitle(this.title[0][i]).setBGImage(null);
    }
    
    for (i = 0; i < this.size; i++)
      if (this.l.gameState == 30)
      {
        int[] bb = (int[]) this.myPackage.elementAt(i);
        if ((bb[1] >= 153) && (bb[1] <= 200)) {
          // The sell-list icon comes from the weapon's own id plus 12. Stat differences use
          // weap[tempSelect], which the gethands check below updates while the list is walked.
          this.ui.getUIFromTitle(this.title[0][i]).setBGImage(
            this.l.daojuImg[(this.wqImgid[(weap[bb[3]].id)] + 12)]);
        }
        // The equipped weapon's slot position and weapon index are stored. The stat differences
        // below are taken against weap[tempSelect].
        if (weap[bb[3]].gethands)
        {
          this.wqBzx = this.ui.getUIFromTitle(this.title[0][i]).x;
          this.wqBzy = this.ui.getUIFromTitle(this.title[0][i]).y;
          this.tempSelect = bb[3];
        }
        if (i == this.start)
        {
          // AA and AF hold a sign and the absolute difference; an equal stat gives "-0".
          if (weap[bb[3]].attack > weap[this.tempSelect].attack) this.AA = new StringBuilder()
              .append("+").append(Integer.toString(Math.abs(weap[bb[3]].attack - weap[this.tempSelect].attack)))
              .toString();
          else {
            this.AA = new StringBuilder().append("-").append(
              Integer.toString(Math.abs(weap[bb[3]].attack - weap[this.tempSelect].attack))).toString();
          }

          if (weap[bb[3]].fattack > weap[this.tempSelect].fattack) this.AF = new StringBuilder()
              .append("+").append(Integer.toString(Math.abs(weap[bb[3]].fattack - weap[this.tempSelect].fattack)))
              .toString();
          else {
            this.AF = new StringBuilder().append("-").append(
              Integer.toString(Math.abs(weap[bb[3]].fattack - weap[this.tempSelect].fattack))).toString();
          }

          this.ui.getUIFromTitle(this.select[0][i]).setBGImage(
            this.l.jmImg[10]);
          // open_isgrade 1 shows a requirement of level 1 in place of w_grade.
          if (weap[bb[3]].open_isgrade == 0) {
            if (weap[bb[3]].w_grade > this.l.heroProp[0]) this.ui
                .getUIFromTitle("label67").setContentColor(16711680);
            else {
              this.ui.getUIFromTitle("label67").setContentColor(-9685180);
            }
            this.ui.getUIFromTitle("label67").setContent(
              new StringBuilder().append(this.l.weaptypename[weap[bb[3]].type])
                .append("   需要等级：").append(weap[bb[3]].w_grade).toString());
          }
          else
          {
            this.ui.getUIFromTitle("label67").setContentColor(-9685180);
            this.ui.getUIFromTitle("label67").setContent(
              new StringBuilder().append(this.l.weaptypename[weap[bb[3]].type])
                .append("   需要等级：1").toString());
          }
          // The equipped weapon shows its bare stats without a difference.
          if (bb[3] == this.tempSelect) {
            this.ui.getUIFromTitle("label68").setContent(
              new StringBuilder().append("物攻：").append(weap[bb[3]].attack).toString());
            this.ui.getUIFromTitle("label69").setContent(
              new StringBuilder().append("法攻：").append(weap[bb[3]].fattack).toString());
          }
          else {
            this.ui.getUIFromTitle("label68").setContent(
              new StringBuilder().append("物攻：").append(weap[bb[3]].attack)
                .append("(").append(this.AA).append(")")
                .toString());
            this.ui.getUIFromTitle("label69").setContent(
              new StringBuilder().append("法攻：").append(weap[bb[3]].fattack)
                .append("(").append(this.AF).append(")")
                .toString());
          }

          this.ui.getUIFromTitle("label91").setContentColor(
            this.qualcolor[(weap[bb[3]].w_quality - 1)]);
          this.ui.getUIFromTitle("label91").setContent(
            this.dName[(weap[bb[3]].id + 153)]);

          this.ui.getUIFromTitle("label92").setBGImage(null);
          this.ui.getUIFromTitle("label93").setBGImage(null);
          this.ui.getUIFromTitle("label94").setBGImage(null);
          this.ui.getUIFromTitle("label95").setBGImage(null);
          // One image per socket: jmImg[17] when the socket is empty (code -1), jmImg[16] when it
          // is filled.
          for (int z = 0; z < weap[bb[3]].weapKnum; z++) {
            if (weap[bb[3]].setkong[z][0] == -1) this.ui
                .getUIFromTitle(
                new StringBuilder().append("label")
                  .append(92 + z).toString()).setBGImage(
                this.l.jmImg[17]);
            else {
              this.ui.getUIFromTitle(
                new StringBuilder().append("label").append(92 + z)
                  .toString()).setBGImage(this.l.jmImg[16]);
            }
          }

          this.djSelect = bb[1];
          this.wqSelect = bb[3];
        }
      }
      else
      {
        // Shop weapons are drawn with every socket empty.
        this.ui.getUIFromTitle(this.title[0][i]).setBGImage(
          this.l.daojuImg[(this.wqImgid[(shopweap[i].id - 1)] + 12)]);
        if (i == this.start)
        {
          if (shopweap[this.start].attack > weap[this.tempSelect].attack) this.AA = new StringBuilder()
              .append("+").append(Integer.toString(Math.abs(shopweap[this.start].attack - weap[this.tempSelect].attack)))
              .toString();
          else {
            this.AA = new StringBuilder().append("-").append(
              Integer.toString(Math.abs(shopweap[this.start].attack - weap[this.tempSelect].attack))).toString();
          }

          if (shopweap[this.start].fattack > weap[this.tempSelect].fattack) this.AF = new StringBuilder()
              .append("+").append(Integer.toString(Math.abs(shopweap[this.start].fattack - weap[this.tempSelect].fattack)))
              .toString();
          else {
            this.AF = new StringBuilder().append("-").append(
              Integer.toString(Math.abs(shopweap[this.start].fattack - weap[this.tempSelect].fattack))).toString();
          }

          this.ui.getUIFromTitle(this.select[0][i]).setBGImage(
            this.l.jmImg[10]);
          if (shopweap[this.start].w_grade > this.l.heroProp[0]) this.ui
              .getUIFromTitle("label67").setContentColor(16711680);
          else {
            this.ui.getUIFromTitle("label67").setContentColor(-9685180);
          }
          this.ui.getUIFromTitle("label67").setContent(
            new StringBuilder().append(this.l.weaptypename[shopweap[this.start].type])
              .append("   需要等级：").append(shopweap[this.start].w_grade).toString());
          this.ui.getUIFromTitle("label68").setContent(
            new StringBuilder().append("物攻：").append(shopweap[this.start].attack)
              .append("(").append(this.AA).append(")").toString());
          this.ui.getUIFromTitle("label69").setContent(
            new StringBuilder().append("法攻：").append(shopweap[this.start].fattack)
              .append("(").append(this.AF).append(")").toString());

          this.ui.getUIFromTitle("label91").setContentColor(
            this.qualcolor[(shopweap[this.start].w_quality - 1)]);
          this.ui.getUIFromTitle("label91").setContent(
            this.dName[(shopweap[this.start].id + 152)]);

          this.ui.getUIFromTitle("label92").setBGImage(null);
          this.ui.getUIFromTitle("label93").setBGImage(null);
          this.ui.getUIFromTitle("label94").setBGImage(null);
          this.ui.getUIFromTitle("label95").setBGImage(null);
          for (int z = 0; z < shopweap[this.start].weapKnum; z++) {
            this.ui.getUIFromTitle(
              new StringBuilder().append("label").append(92 + z).toString())
              .setBGImage(this.l.jmImg[17]);
          }
        }
      }
  }
  
  /**
   * Status screen (state 40). Creates a default heroProp and the layout when either is missing.
   * The experience needed for the next level is upJy + (level - 1) * jyC: with upJy 100, jyC 50
   * and level 5 that is 300, and 150 experience shows 50%. The bar shows 100 once experience
   * passes the need, or at level 99.
   */
  public void stateLogic()
  {
    if (this.l.gameState != 40) return;
    if (this.l.heroProp == null)
    {
      this.l.heroProp = new int[] { 1, 100, 50, 20, 20, 100, 100, 150, 5, 0 };
    }
    if (this.ui == null) initUI("hstate.uid");
    this.ui.getUIFromTitle("label35").setContent(
      Integer.toString(this.l.heroProp[0]));
    this.ui.getUIFromTitle("label36").setContent(
      new StringBuilder().append(this.l.disJy).append("/")
        .append(this.l.upJy + (this.l.heroProp[0] + 1 - 2) * this.l.jyC).toString());
    this.ui.getUIFromTitle("label37").setContent(
      new StringBuilder().append(this.l.hero.life).append("/")
        .append(this.l.sumHprop[1]).toString());
    this.ui.getUIFromTitle("label38").setContent(
      new StringBuilder().append(this.l.hero.mp).append("/")
        .append(this.l.sumHprop[2]).toString());
    if (this.l.heroProp[0] < 99) {
      if (this.l.disJy > this.l.upJy + (this.l.heroProp[0] + 1 - 2) * this.l.jyC) this.ui
          .getUIFromTitle("progress0").setContent("100");
      else
        this.ui.getUIFromTitle("progress0").setContent(
          Integer.toString(this.l.disJy * 100 / (this.l.upJy + (this.l.heroProp[0] + 1 - 2) * this.l.jyC)));
    }
    else {
      this.ui.getUIFromTitle("progress0").setContent("100");
    }
    // The life and mp bars are percentages of the maxima in sumHprop[1] and [2]. sumHprop[3] to
    // [8] fill the stat labels, with [8] followed by a percent sign.
    this.ui.getUIFromTitle("progress1").setContent(
      Integer.toString(this.l.hero.life * 100 / this.l.sumHprop[1]));
    this.ui.getUIFromTitle("progress2").setContent(
      Integer.toString(this.l.hero.mp * 100 / this.l.sumHprop[2]));

    this.ui.getUIFromTitle("label39").setContent(
      Integer.toString(this.l.sumHprop[3]));
    this.ui.getUIFromTitle("label40").setContent(
      Integer.toString(this.l.sumHprop[4]));
    this.ui.getUIFromTitle("label41").setContent(
      Integer.toString(this.l.sumHprop[5]));
    this.ui.getUIFromTitle("label42").setContent(
      Integer.toString(this.l.sumHprop[6]));
    this.ui.getUIFromTitle("label43").setContent(
      Integer.toString(this.l.sumHprop[7]));
    this.ui
      .getUIFromTitle("label44")
      .setContent(
      new StringBuilder().append(
      Integer.toString(this.l.sumHprop[8]))
      .append("%").toString());

    this.ui
      .getUIFromTitle("label46")
      .setContent(
      Integer
      .toString(this.l.money));
  }
  
  /**
   * Pause hint in state 26: empty when nowRwId is -1, otherwise the main quest text for nowRwId.
   * stateUi must already be loaded.
   */
  public void pauseLogic()
  {
    if (this.l.gameState != 26) return;
    if (this.nowRwId == -1) this.stateUi.getUIFromTitle("textbox1").setContent(
        "");
    else
      this.stateUi.getUIFromTitle("textbox1").setContent(
        new StringBuilder().append("剧情提示：").append(this.rwmainstr[this.nowRwId]).toString());
  }
  
  /**
   * Draws the weapon list without count digits (type 1).
   */
  public void wqState()
  {
    drawPackage2(
      this.l.weapon, 20, 1);
  }
  
  /**
   * Draws four gua rows per page.
   */
  public void zhouyiLogic()
  {
    drawZyPackage(4);
  }
  
  /**
   * Draws the item grid with two-digit counts (type 0).
   */
  public void itemLogic()
  {
    drawPackage1(20, 0);
  }
  
  public void magicLogic()
  {
    drawSelectMagic(6, 0);
  }
	/**
	 * Weapon screen (gameState 27). RSOFT steps back one level according to command, and MSOFT
	 * acts on command.
	 */
	public void keyWq() {
		if(l.gameState==27){
			if(vkey==RSOFT){
				if(l.isTishiSelect){
					endTishiSelect();
					vkey=0;
				}else{
					// Outside the tutorial, RSOFT always closes the prompt, tip and layout. In the
					// tutorial (teachStand 1) only steps 7 and 9 do, and each case below has its
					// own tutorial condition.
					if(l.dh.teachStand!=1){
					endTishiSelect();
					endTishi();
					vkey=0;
					gcUI();
					}else if(l.dh.teachStep==7||l.dh.teachStep==9){
					endTishiSelect();
					endTishi();
					vkey=0;
					gcUI();
					}
					switch(command){
						// From the list, RSOFT returns to the status menu, or at tutorial step 9
						// goes to state 13 and ends the tutorial.
						case 0:
							if(l.dh.teachStand!=1){
							l.gameState=26;
							l.firstPointerXY(182, 103, 280, 32);
							l.arrowX=105;
							l.arrowY=113;
							l.count[1]=0;
							}else if(l.dh.teachStep==9){
								l.gameState=13;
								l.firstPointerXY(182, 103, 280, 32);
								l.arrowX=105;
								l.arrowY=113;
								l.count[1]=0;
								l.dh.teachStand=0;
								l.dh.teachStep=0;
							}
						 break;
						// From the action menu, RSOFT returns to the list.
						case 1:
							if(l.dh.teachStand!=1){
							l.gameState=27;	
							initUI("wuqi.uid");
							initMydaoju(1);
							command=0;
							}
						 break;
						// From info or sockets, RSOFT returns to the action menu, and tempi puts
						// the cursor back on the weapon's list slot. Tutorial step 7 advances to 8
						// here.
						case 2:
						case 3:
							if(l.dh.teachStand!=1){
								l.gameState=27;		
								initUI("wuqi_menu.uid");
								command=1;
								l.firstPointerXY(204, 46, 240, 41);
								l.arrowX=105;
								l.arrowY=60;
								l.count[1]=0;
								start=tempi;
							}else if(l.dh.teachStep==7){
								l.gameState=27;		
								initUI("wuqi_menu.uid");
								command=1;
								l.firstPointerXY(204, 46, 240, 41);
								l.arrowX=105;
								l.arrowY=60;
								l.count[1]=0;
								start=tempi;
								l.dh.teachStep=8;
							}
						 break;
						// From dismantle, RSOFT returns to the list.
						case 4:
							if(l.dh.teachStand!=1){
							initUI("wuqi.uid");
							command=0;
							}
						 break;
					}
				}
			}else if(vkey==MSOFT){
			  l.isKeyRepeat=false;
				// MSOFT on a non-empty list opens the action menu. In the tutorial this happens
				// only at steps other than 0 and 9, and it moves to step 2.
				if(command==0&&size>0)
				{if(l.dh.teachStand==1){
					if(l.dh.teachStep!=9&&l.dh.teachStep!=0){
					l.gameState=27;	
					initUI("wuqi_menu.uid");
					command=1;
					l.firstPointerXY(204, 46, 240, 41);
					l.arrowX=105;
					l.arrowY=60;
					l.count[1]=0;
					vkey=0;
					l.key=0;
					l.dh.teachStep=2;
					}
				}else{
			       l.gameState=27;	
			       initUI("wuqi_menu.uid");
			       command=1;
			       l.firstPointerXY(204, 46, 240, 41);
				   l.arrowX=105;
				   l.arrowY=60;
				   l.count[1]=0;
				   vkey=0;
				   l.key=0;
				 }
				}else if(command==1)
			   {
			      // Equip confirmed through the prompt opened by keywuqi1. The gethands flags are
			      // swapped, the hero's weapon sprite and glow images are reloaded for the new
			      // type, props and attack are recomputed, and the list is rebuilt. Tutorial step
			      // 8 advances to 9.
			      if(l.isTishiSelect)
			      {	
				     initUI("wuqi.uid");
				     // Clear the old flag before setting the new one. If wqSelect equals
				     // tempSelect, the weapon still ends up equipped.
				     l.weapon[tempSelect].gethands=false;
			     	 l.weapon[wqSelect].gethands=true;
					 l.wqImg=null;
				      l.wqImg=l.map.createImage("/wq/"+l.uiLogic.wqImgid[l.weapon[wqSelect].id]);
					 l.herowqType=l.weapon[wqSelect].type;
					 
					 // The glow images of both types are dropped, and only the pair for herowqType
					 // is loaded.
					 l.guangImg[0]=null;
					 l.guang1Img[0]=null;
					 l.guangImg[1]=null;
					 l.guang1Img[1]=null;
					 l.guangImg[l.herowqType]=l.map.createImage("/guang"+l.herowqType);
					 l.guang1Img[l.herowqType]=l.map.createImage("/eguang"+l.herowqType);
			     	 // tempSelect tracks the equipped weapon, so the next equip can clear its
			     	 // flag.
			     	 tempSelect=wqSelect;
					 // sumWqPropdata is cleared before initGxProp and initweapdata recompute the
					 // weapon stats for wqSelect.
					 l.sumWqPropdata=null;
					 l.initGxProp();
					 l.initweapdata(wqSelect, 0, 0);
					 l.setStateAttack(0);			
					 initMydaoju(1);	
					 l.hero.action=0;
			     	 command=0;
			     	 endTishiSelect();
			     	 endTishi();	
				     vkey=0;	
					 if(l.dh.teachStep==8)
					   l.dh.teachStep=9;
			    }
			  }else if(command==3){
				// Sockets can be changed only on an unequipped weapon. An empty socket opens the
				// gua picker (state 42, zcommand 1) and remembers state 27 in fUgameState.
				if(l.weapon[wqSelect].gethands==false){	
						if(l.weapon[wqSelect].setkong[kongSelect][0]==-1){	
						     fUgameState=l.gameState;	
							 l.arrowX=61;
					 		 l.arrowY=56;
					 		 l.firstPointerXY(80, 44, 479, 39);
							 l.gameState=42;
							 l.pageZhouYi=0;
							 l.count[1]=0;
							 start=0;
						 	 initUI("zhouyi.uid");
							 initMydaoju(2);	
							 endTishiSelect();
							 endTishi();	
							 vkey=0;
							 zcommand=1;
							if(zyPackage.size()>0){	
							if(l.isTishi==false)
							initTistr("选择任意卦象镶嵌", 1);
							}else {
							if(l.isTishi==false)	
							initTistr("无卦象可镶嵌", 1);
							}		
							if(l.dh.teachStand==1)
							l.dh.teachStep=5;
						}else{
							 // For a filled socket, the first press asks whether to remove it for
							 // 100 coins. The next press, with the prompt open, removes it: free
							 // when mission + 1 is 72, otherwise needing 100 coins or opening the
							 // coin offer. Tutorial step 7 skips this.
							 if(l.dh.teachStep!=7){
							if(!l.isTishiSelect){	
							endTishi();
							tishiSelectStart("已镶嵌是否取出？消耗金币100", 0, 2);
							l.key=0;
							}else{	
							  if(l.mission+1==72){
								setgxout(1);
							  }else {
							 	if(l.money>=100){
									setgxout(0);
								}else{
									vkey=0;
									l.isKeyRepeat=false;
									endTishiSelect();
									l.sms.setSms(1);
									l.sms.selectsmsM=0;
									l.key=0;
									vkey=0;
								}
							  }
							}	
							 }
						}
					}else{
					if(l.isTishi==false)
					initTistr("已装备武器无法镶嵌", 1);
				    }
				    l.key=0;
			}else if(command==4){		
				// Dismantle: the first press asks. Confirming removes the weapon from l.myWuqi and
				// adds yushu[quality - 1] each of items 6 and 7 (4 each for quality 2), either to
				// the stack at l.daojuPoint after a successful search or as a new stack.
				if(!l.isTishiSelect){
						if(l.weapon[wqSelect].gethands==false){	
						endTishi();
						tishiSelectStart("是否分解？", 0, 0);
						}else{
							if(l.isTishi==false)
							initTistr("已装备武器无法分解", 1);
						}
					l.key=0;
				}else{
						vkey=0;
						l.isKeyRepeat=false;
						endTishiSelect();
						if(l.searchMydaoju1(djSelect,1,wqSelect,l.myWuqi)==true){
							l.deleteMydaoju(wqSelect, l.myWuqi);
							if(l.searchMydaoju(6,1,l.myDaoju)==true)
							{
								l.myDaoju[l.daojuPoint][2]+=yushu[l.weapon[wqSelect].w_quality-1];
							}
							else
							{
								l.addMydaoju1(6, 99, l.myDaoju,yushu[l.weapon[wqSelect].w_quality-1]);
							}
							if(l.searchMydaoju(7,1,l.myDaoju)==true)
							{
								l.myDaoju[l.daojuPoint][2]+=yushu[l.weapon[wqSelect].w_quality-1];
							}
							else
							{
								l.addMydaoju1(7, 99, l.myDaoju,yushu[l.weapon[wqSelect].w_quality-1]);
							}	
						l.weapon[wqSelect].Clearinit();
						l.weapon[wqSelect].open_isgrade=0;
						}
						// If the emptied row was the last entry, the cursor steps back one, never
						// below 0.
						if(l.myWuqi[wqSelect][2]<=0){
						if(start>=myPackage.size()-1&&start>0)
						start--;	
						}
						initMydaoju(1);
						command=0;
						initUI("wuqi.uid");
				}
			 }
		   }
		}
	}
	/**
	 * Removes the inset in slot kongSelect. Type 1 is free; any other type costs 100. On an
	 * equipped weapon, a slot holding 152 cannot be emptied.
	 */
	public void setgxout(int type) {
		vkey = 0;
		l.isKeyRepeat = false;
		endTishiSelect();
		if (l.weapon[wqSelect].gethands == false) {
			if(type!=1)
			l.money -= 100;
			l.sumWqPropdata = null;
			// Switches off every weapprop flag of this socket, changing 1 to -1.
			for (int m = 0; m < l.weapon[wqSelect].weapprop.length; m++) {
				if (l.weapon[wqSelect].proponoff[l.weapon[wqSelect].weapprop[m]][kongSelect] == 1)
					l.weapon[wqSelect].proponoff[l.weapon[wqSelect].weapprop[m]][kongSelect] = -1;
			}
			// Codes 118 and 119 reset the counters EDeadNum and EDeadNum1, and code 152 drops the
			// level-1 equip rule.
			if(l.weapon[wqSelect].setkong[kongSelect][1]==118){
				l.EDeadNum=0;
			}else if(l.weapon[wqSelect].setkong[kongSelect][1]==119){
				l.EDeadNum1=0;
			}else if(l.weapon[wqSelect].setkong[kongSelect][1]==152){
				l.weapon[wqSelect].open_isgrade=0;
			}
			// initweapdata and setStateAttack run while setkong[kongSelect][1] still holds the
			// removed code; that code is cleared last.
			l.weapon[wqSelect].setkong[kongSelect][0] = -1;
			l.initweapdata(wqSelect, 1, kongSelect);
			l.setStateAttack(0);
			l.weapon[wqSelect].setkong[kongSelect][1] = -1;
		} else {
			// On an equipped weapon the removal is the same, except that code 152 cannot be
			// removed.
			if(l.weapon[wqSelect].setkong[kongSelect][1]!=152){
			if(type!=1)
				l.money -= 100;
				l.sumWqPropdata = null;
				for (int m = 0; m < l.weapon[wqSelect].weapprop.length; m++) {
					if (l.weapon[wqSelect].proponoff[l.weapon[wqSelect].weapprop[m]][kongSelect] == 1)
						l.weapon[wqSelect].proponoff[l.weapon[wqSelect].weapprop[m]][kongSelect] = -1;
				}
					if(l.weapon[wqSelect].setkong[kongSelect][1]==118){
						l.EDeadNum=0;
					}else if(l.weapon[wqSelect].setkong[kongSelect][1]==119){
						l.EDeadNum1=0;
					}else if(l.weapon[wqSelect].setkong[kongSelect][1]==152){
						l.weapon[wqSelect].open_isgrade=0;
					}
					l.weapon[wqSelect].setkong[kongSelect][0] = -1;
					l.initweapdata(wqSelect, 1, kongSelect);
					l.setStateAttack(0);
					l.weapon[wqSelect].setkong[kongSelect][1] = -1;
			}else{
			   if(l.isTishi==false)
			   initTistr("此卦象装备时无法取出", 1);
			  }
			}
	}
	/**
	 * Routes cursor keys by state. Items (34) and the weapon list (27) move in a grid five wide,
	 * and weapon sockets (27, command 3) use keyPackage3 outside the tutorial. Achievements (39)
	 * and the learn list (45) use keyPackage with tSize 22 and 9, gua (42) uses keyPackage2 except
	 * on the confirm screen, and magic (41) is four wide. All but 39 and 41 are skipped while a
	 * prompt is open.
	 */
	public void keyState() {
		if (l.gameState == 34) {
			if (l.isTishiSelect==false) 
			keyPackage1(20, 0, 5);		
		}else if (l.gameState == 27) { 
			if (l.isTishiSelect==false) 
				if(command==3){
					if(l.dh.teachStand!=1)
					keyPackage3(0);
				}else{
					if(command!=1)
					keyPackage1(20, 0, 5);
				}
		} else if (l.gameState == 39) { 
	    	keyPackage(5, 2);
		} else if (l.gameState == 42) { 
			if (l.isTishiSelect==false&&zcommand!=2) 
				keyPackage2(3,0);
		} else if (l.gameState == 41) {
			keyPackage1(8, 0, 4);
		} else if (l.gameState == 45) {
			if(l.isTishiSelect==false) 
			keyPackage(3, 3);
		}
	}
	/**
	 * Only in state 5: KEYLEFT lowers and KEYRIGHT raises the volume by 20, kept within 0..100. For
	 * example, 90 becomes 100.
	 */
	public void musicKey() {
		if(l.gameState==5){
		if (vkey == KEYLEFT) {
			volume -= 20;
			if (volume < 0) {
				volume = 0;
			}
			l.l.setVolume(volume);
		} else if (vkey == KEYRIGHT) {
			volume += 20;
			if (volume > 100)
				volume = 100;
			l.l.setVolume(volume);
		}
		}
	}
	// Maps the raw key code in l.key to the menu key bits in vkey, then runs the menu handlers.
	public void initVkey() {
		// Runs with a loaded ui, or in states 35, 26, 40 and 24 even when ui is null.
		if (ui != null||l.gameState==35||l.gameState==26||l.gameState==40||l.gameState==24) {
			// Weapon tutorial on the action menu: only down, confirm and the soft keys are mapped.
			// Down at step 2 or 3 moves the menu tab to 1 and sets step 3.
			if (l.gameState==27&&command==1&&(l.dh.teachStep==2||l.dh.teachStep==3||l.dh.teachStep==8)&&l.dh.teachStand==1) {
				vkey = 0;
				if (l.key == GameLogicListener.KEY_DOWN_ARROW||l.key ==Canvas.KEY_NUM8) {
					if(l.dh.teachStep==2||l.dh.teachStep==3){
					if(!l.isTishiSelect||l.isTishiSelect&&l.sType==100){	
					ui.selectedTab=1;
					l.dh.teachStep=3;
					if(l.gameState>=27&&l.gameState<=30){
					endTishi();
					}
					l.key = 0;
					}
					}
				}else if (l.key == GameLogicListener.KEY_SOFTKEY3||l.key ==Canvas.KEY_NUM5){
					if ((l.gameState != 35)||(l.gameState == 35 && !l.isTishiSelect)) {
							// While a tip shows with count[46] above 0, confirm skips the tip once
							// count[45] reaches 3 and does not send MSOFT.
							if ((l.isTishi == true&&l.count[46] > 0) ) {
								    if(l.count[45] >= 3)
									l.skipTishi();	
							} else {
								vkey = MSOFT;
							}
					}
				}else if(l.key ==GameLogicListener.KEY_SOFTKEY2){
					vkey=RSOFT;
				}else if(l.key ==GameLogicListener.KEY_SOFTKEY1){
					vkey = MSOFT;
				}	
			}else if(l.gameState==26&&l.dh.teachMagic==1){
				// Magic tutorial on the status menu: down passes only at step 100 while the tab is
				// below 3, and confirm is ignored at step 105. Reaching tab 3 at step 100 moves to
				// step 101.
				vkey = 0;
				if (l.key == GameLogicListener.KEY_DOWN_ARROW||l.key ==Canvas.KEY_NUM8) {
					if(!l.isTishiSelect||l.isTishiSelect&&l.sType==100){
					if(l.dh.teachStep==100&&stateUi.selectedTab<3){
					vkey=KEYDOWN;		
					}
					if(l.gameState>=27&&l.gameState<=30){
					endTishi();
					}
					l.key = 0;
					}
				}else if (l.key == GameLogicListener.KEY_SOFTKEY3||l.key ==Canvas.KEY_NUM5){
					if ((l.gameState != 35)||(l.gameState == 35 && !l.isTishiSelect)) {
						if(l.dh.teachStep!=105)
						if ((l.isTishi == true&&l.count[46] > 0) ) {
								    if(l.count[45] >= 3)
									l.skipTishi();	
							} else {
								vkey = MSOFT;
							}
					}
				}else if(l.key ==GameLogicListener.KEY_SOFTKEY2){
					vkey=RSOFT;
				}else if(l.key ==GameLogicListener.KEY_SOFTKEY1){
					vkey = MSOFT;
				}	
				if(l.dh.teachStep==100&&stateUi.selectedTab==3){
					l.dh.teachStep=101;
				}
			} else {
				// Normal mapping: arrows pass only when no prompt is open or the prompt is a
				// number prompt (sType 100). In states 27 to 30 they also close the tip.
				vkey = 0;
				if (l.key == GameLogicListener.KEY_UP_ARROW || l.key == Canvas.KEY_NUM2) {
					if(!l.isTishiSelect||l.isTishiSelect&&l.sType==100){	
						vkey = KEYUP;
						if(l.gameState>=27&&l.gameState<=30){
						endTishi();
						}
					}
				} else if (l.key == GameLogicListener.KEY_DOWN_ARROW || l.key == Canvas.KEY_NUM8) {
					if(!l.isTishiSelect||l.isTishiSelect&&l.sType==100){	
					vkey = KEYDOWN;
					if(l.gameState>=27&&l.gameState<=30){
					endTishi();
					}
					}
				} else if (l.key == GameLogicListener.KEY_LEFT_ARROW || l.key == Canvas.KEY_NUM4) {
					if(!l.isTishiSelect||l.isTishiSelect&&l.sType==100){	
					vkey = KEYLEFT;
					if(l.gameState>=27&&l.gameState<=30){
					endTishi();
					}
					}
				} else if (l.key == GameLogicListener.KEY_RIGHT_ARROW || l.key == Canvas.KEY_NUM6) {
					if(!l.isTishiSelect||l.isTishiSelect&&l.sType==100){	
					vkey = KEYRIGHT;
					if(l.gameState>=27&&l.gameState<=30){
					endTishi();
					}
					}
				} else if (l.key == Canvas.KEY_NUM0) {
					if (l.gameState == 26) {
						l.isKeyRepeat = false;
					} else if (l.gameState == 14&&l.isTTishi == true) {
						if(l.count[45] >= 6 && l.key == Canvas.KEY_NUM0) {
							l.count[46] = 18;
							l.scj = -1;
							l.key = 0;
							l.isKeyRepeat = false;
							l.isTTishi=false;
						}
					}
				} else if (l.key ==GameLogicListener.KEY_SOFTKEY3||l.key ==Canvas.KEY_NUM5) {
					if ((l.gameState != 35)||(l.gameState == 35 && !l.isTishiSelect)) {
						if ((l.isTishi == true&&l.count[46] > 0) ) {
								    if(l.count[45] >= 3)
									l.skipTishi();	
							} else {	
								vkey = MSOFT;
							}
					}
				}else if(l.key ==GameLogicListener.KEY_SOFTKEY1){
				    	vkey = MSOFT;
				}else if(l.key ==GameLogicListener.KEY_SOFTKEY2){
				    	vkey = RSOFT;
				}
			}
			// Each handler checks l.gameState itself, and they run in this order on the same vkey.
			// A handler that changes the state can therefore let a later handler in this list act
			// in the same pass.
			keyState();
			keyWq();
			keyBuy();
			keyItem();
			keyMagic();
			keyUpMagic();
			keyzhouyi();
			musicKey();
			keyRw();
			keymission();
			keysmsmenu();
			// The handlers above already saw MSOFT for -6. Only smsUi receives LSOFT.
			if(l.gameState==35){
			if(l.key ==GameLogicListener.KEY_SOFTKEY1){
				  vkey = LSOFT;
				}
			}
			// keyUpdate goes to stateUi in state 26, smsUi in state 35, and ui otherwise. It is
			// skipped while a prompt is open, except in states 14, 35 and 24.
			if (l.isTishiSelect==false||l.gameState==14||l.gameState==35
					||l.gameState==24){	
			if (l.gameState==26) {
				stateUi.keyUpdate(vkey);
			}else if (l.gameState==35) {	
				if(smsUi!=null)
				smsUi.keyUpdate(vkey);
			} else {
				if(ui!=null)
				ui.keyUpdate(vkey);
				}
			}
			// Key repeat stays on only while a prompt is open.
			if(l.isTishiSelect==false)
			l.isKeyRepeat=false;
		}
	}
	
	/**
	 * Action menu of the weapon screen (command 1), chosen by l.countArrow[0]. Entry 0 equips: it
	 * is refused below the weapon's w_grade unless open_isgrade is 1, and the weapon already worn
	 * only reports that. Entry 1 opens the socket screen and entry 2 dismantle, both from mission
	 * + 1 of 3, with dismantle also closed at 72. Entry 3 opens the info view outside the
	 * tutorial.
	 */
	public void keywuqi1(String key) {
		if (command == 1) {
			// 判断是否已经装备
			if (l.countArrow[0] == 0) {
				if (l.heroProp[0] < l.weapon[wqSelect].w_grade
						&& l.weapon[wqSelect].open_isgrade != 1) {

					if (!l.isTishi)
						initTistr("角色等级不足", 1);

				} else {
					if (wqSelect != tempSelect) {
						endTishi();
						if (!l.isTishiSelect)
							tishiSelectStart("是否装备武器", 0, 0);
						l.key = 0;
					} else {
						if (!l.isTishi)
							initTistr("武器已装备", 1);
					}
				}

			} else if (l.countArrow[0] == 1) {// 信息界面
				if (l.mission + 1 >= 3) {
					initUI("wuqishow.uid");
					l.count[1] = 0;
					l.firstPointerXY(76, 122, 269, 44);
					l.arrowX = 50;
					l.arrowY = 122;
					command = 3;
					if (l.dh.teachStand == 1) {
						l.dh.teachStep = 4;
					}
				} else if (!l.isTishi)
					initTistr("此功能未开启", 1);
			} else if (l.countArrow[0] == 2) {// 分解界面
				if (l.mission + 1 == 72 || l.mission + 1 == 2) {
					if (!l.isTishi)
						initTistr("此功能尚未开启", 1);
				} else if (l.mission + 1 >= 3) {
					initUI("fenjie.uid");
					l.count[1] = 0;
					command = 4;
				} else if (!l.isTishi)
					initTistr("此功能尚未开启", 1);
			} else if (l.countArrow[0] == 3) {// 介绍界面
				if (l.dh.teachStand == 1)
					return;
				initUI("wuqishow.uid");
				command = 2;
			}
		}
	}
	
	/**
	 * 是否有咒易K
	 */
	public boolean iszhouyiK(int n) {
		// Compares each filled socket of wqSelect with code n + 89, so gua 10 matches code 99.
		for (int i = 0; i < l.weapon[wqSelect].weapKnum; i++) {
			if (l.weapon[wqSelect].setkong[i][0] == 1) {
				// K
				if (l.weapon[wqSelect].setkong[i][1] == n + 89) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 是否有咒易B
	 */
	public boolean iszhouyiB(int n) {
		// B
		if (n == 38 || n == 39 || n == 40 || n == 41 || n == 42) {
			// Gua 38 to 42 (codes 127 to 131) form one group. The method returns true when a
			// filled socket already holds one of them, so a weapon takes at most one from the
			// group.
			for (int i = 0; i < l.weapon[wqSelect].weapKnum; i++) {
				if (l.weapon[wqSelect].setkong[i][0] == 1) {
					if (l.weapon[wqSelect].setkong[i][1] == 127
							|| l.weapon[wqSelect].setkong[i][1] == 128
							|| l.weapon[wqSelect].setkong[i][1] == 129
							|| l.weapon[wqSelect].setkong[i][1] == 130
							|| l.weapon[wqSelect].setkong[i][1] == 131) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Gua screen (state 42). In mode 1, MSOFT rejects a gua already on the weapon or a second one
	 * from group 38 to 42, and otherwise opens the insert screen (mode 2). In mode 2 the first
	 * press checks costs and asks, and the confirmed press pays and inserts. RSOFT goes back one
	 * step: mode 0 to state 40, mode 1 to the socket screen, mode 2 to the picker.
	 */
	public void keyzhouyi() {
		if (l.gameState == 42) {
			if (vkey == MSOFT) {
				if (zcommand == 0) {
				} else if (zcommand == 1) {
					if (zyPackage.size() > 0) {
						if (iszhouyiK(zySelect)) {
							if (!l.isTishi)
								initTistr("此武器已镶嵌此卦象", 1);
						} else {
							if (iszhouyiB(zySelect)) {
								if (!l.isTishi)
									initTistr("武器只能镶嵌一种倍化", 1);
							} else {
								initUI("xiangqian.uid");
								zcommand = 2;
								vkey = 0;
								if (l.dh.teachStand == 1) {
									l.dh.teachStep = 6;
								}
							}

						}
					} else if (!l.isTishi)
						initTistr("无卦象可镶嵌", 1);

				} else if (zcommand == 2) {
					if (!l.isTishiSelect) {
						if (l.mission + 1 == 72) {
							endTishi();
							if (!l.isTishiSelect)
								tishiSelectStart("是否镶嵌？", 0, 0);
							l.key = 0;
						} else {
							// 判断材料是否足够
							if (l.searchMydaoju(6, 1,
									l.myDaoju)
									&& l.searchMydaoju(7, 1,
											l.myDaoju)
									&& l.money >= gxxhs[zySelect][2]) {
								// Cost row gxxhs[zySelect]: [0] of item 6, [1] of item 7, [2]
								// coins. Being short of coins opens the coin offer, while being
								// short of items only shows the materials tip. When mission + 1 is
								// 72 the prompt opens without any check.
								if (l.myDaoju[l
										.searchMydaoju2(6, 1,
												l.myDaoju)][2] >= gxxhs[zySelect][0]
										&& l.myDaoju[l
												.searchMydaoju2(7, 1,
														l.myDaoju)][2] >= gxxhs[zySelect][1]
										&& l.money >= gxxhs[zySelect][2]) {
									endTishi();
									if (!l.isTishiSelect)
										tishiSelectStart("是否镶嵌？", 0, 0);
									l.key = 0;
								} else {
									if (l.money >= gxxhs[zySelect][2]) {
										if (!l.isTishi)
											initTistr("材料不足", 1);
									} else {
										l.sms.setSms(1);
										l.sms.selectsmsM = 0;
										l.key = 0;
										vkey = 0;
									}
								}
							} else {
								if (l.money >= gxxhs[zySelect][2]) {
									if (!l.isTishi)
										initTistr("材料不足", 1);
								} else {
									l.sms.setSms(1);
									l.sms.selectsmsM = 0;
									l.key = 0;
									vkey = 0;
								}
							}
						}
					} else {
						vkey = 0;
						l.isKeyRepeat = false;
						endTishiSelect();
						l.gameState = 27;// 武器界面
						initUI("wuqishow.uid");
						l.count[1] = 0;
						l.firstPointerXY(76, 122, 269, 44);
						l.arrowX = 50;
						l.arrowY = 122;
						command = 3;
						start = wqSelect;
						if (l.mission + 1 != 72) {
							// 消耗材料
							if (l.searchMydaoju(6, 1, l.myDaoju)) {
								l.useMyDaoju1(
										6,
										99,
										l.myDaoju,
										gxxhs[zySelect][0]);
							}
							// 消耗材料
							if (l.searchMydaoju(7, 1, l.myDaoju)) {
								l.useMyDaoju1(
										7,
										99,
										l.myDaoju,
										gxxhs[zySelect][1]);
							}
							// 玩家扣金
							l.money -= gxxhs[zySelect][2];
						}

						l.weapon[wqSelect].setkong[kongSelect][0] = 1;
						// Stored code is the chosen index plus 89, e.g. zySelect 38 is saved as
						// 127; iszhouyiK and iszhouyiB depend on this offset.
						l.weapon[wqSelect].setkong[kongSelect][1] = (zySelect + 89);// K
						// Code 152 is gua 63. It sets open_isgrade, which lets a hero of any level
						// equip the weapon and shows level 1 as the requirement.
						if (l.weapon[wqSelect].setkong[kongSelect][1] == 152
								&& l.weapon[wqSelect].setkong[kongSelect][0] == 1) {
							l.weapon[wqSelect].open_isgrade = 1;
						}
						// 属性
						l.weapon[wqSelect].proponoff[l.weapon[wqSelect].weapprop[kongSelect]][kongSelect] = 1;
						// 重置属性数据
						l.sumWqPropdata = null;
						l.initweapdata(wqSelect, 0, kongSelect);
						if (l.mission + 1 != 72) {
							l.isNumCj(10, 50);
						}
						if (!l.isTishi)
							initTistr("镶嵌成功", 1);
						if (l.dh.teachStand == 1) {
							l.dh.teachStep = 7;
						}
					}
				}
			} else if (vkey == RSOFT) {
				if (zcommand == 0) {
					l.gameState = 40;
				} else if (zcommand == 1) {
					if (l.dh.teachStand == 1)
						return;
					l.gameState = 27;// 武器界面
					initUI("wuqishow.uid");
					l.count[1] = 0;
					l.firstPointerXY(76, 122, 269, 44);
					l.arrowX = 50;
					l.arrowY = 122;
					command = 3;
					start = wqSelect;
				} else if (zcommand == 2) {
					if (!l.isTishiSelect) {
						if (l.dh.teachStand == 1)
							return;
						initUI("zhouyi.uid");
						l.arrowX = 61;
						l.arrowY = 56;
						l.firstPointerXY(80, 44, 479, 39);
						zcommand = 1;
					} else {
						vkey = 0;
						l.isKeyRepeat = false;
						endTishiSelect();
					}
				}
			}
		}
	}
	
	/**
	 * 使用道具
	 */
	public void keyItem() {
		// Item screen (state 34). MSOFT on a usable item asks with sType 102; items 6 and 7 are
		// refused. The confirmed press uses the item. Ids 0 to 2 heal 20, 50 and 70% of maximum
		// life and ids 3 to 5 restore that share of mp, so id 1 with 500 maximum life adds 250.
		// Scrolls 9 to 88 raise a skill level. Life and mp are capped afterwards and the list is
		// rebuilt.
		if (l.gameState == 34) {
			if (!l.isTishiSelect) {
				if (vkey == MSOFT) {
					if (size > 0) {
						if (l.myDaoju[djpoint][1] == 6
								|| l.myDaoju[djpoint][1] == 7) {
							if (!l.isTishi)
								initTistr("不可使用", 1);
						} else {
							endTishi();
							if (!l.isTishiSelect)
								tishiSelectStart("使用道具"
										+ dName[l.myDaoju[djpoint][1]],
										102, 1);
						}
						l.key = 0;
					}
				}
			} else {
				if (vkey == RSOFT) {
					vkey = 0;
					l.isKeyRepeat = false;
					endTishiSelect();
				} else if (vkey == MSOFT) {
					vkey = 0;
					l.isKeyRepeat = false;
					endTishiSelect();
					// 使用道具
					if (l.myDaoju[djpoint][1] < 6) {
						// Only ids below 6 are consumed here; scrolls are consumed inside
						// usejuanzhou.
						if (l.searchMydaoju1(djSelect, 1, djpoint,
								l.myDaoju)) {
							l.useMyDaoju(djpoint, 1, l.myDaoju);
						} else {
							l.deleteMydaoju(djpoint, l.myDaoju);
						}
					}
					// 道具生效
					if (l.myDaoju[djpoint][1] == 0) {
						l.hero.life += l.sumHprop[1]*2/10;
						l.addXue(1);
					} else if (l.myDaoju[djpoint][1] == 1) {
						l.hero.life += l.sumHprop[1]*5/10;
						l.addXue(1);
					} else if (l.myDaoju[djpoint][1] == 2) {
						l.hero.life += l.sumHprop[1]*7/10;
						l.addXue(1);
					} else if (l.myDaoju[djpoint][1] == 3) {
						l.hero.mp += l.sumHprop[2]*2/10;
						l.addLan(1);
					} else if (l.myDaoju[djpoint][1] == 4) {
						l.hero.mp += l.sumHprop[2]*5/10;
						l.addLan(1);
					} else if (l.myDaoju[djpoint][1] == 5) {
						l.hero.mp += l.sumHprop[2]*7/10;
						l.addLan(1);
					} else if (l.myDaoju[djpoint][1] >= 9
							&& l.myDaoju[djpoint][1] <= 88) {
						// 剑术级别提升
						l.jianjigrade[1] = usejuanzhou(
								l.jianjigrade[1], 9, 18);
						// Every range is tried, and only the range containing the item id changes
						// a level.
						l.jianjigrade[0] = usejuanzhou(
								l.jianjigrade[0], 19, 28);
						l.myMagic[0][4] = usejuanzhou(
								l.myMagic[0][4], 29, 38);
						l.myMagic[1][4] = usejuanzhou(
								l.myMagic[1][4], 39, 48);
						// Ids 49, 59, 69 and 79 unlock magic slots 2, 4, 5 and 6 instead of
						// raising a level, and the item is deleted.
						if (l.myDaoju[djpoint][1] == 49) {
							l.initmymagic(2, -1, 1, -1, 1);
							// 删除道具
							l.deleteMydaoju(djpoint, l.myDaoju);
						} else {
							l.myMagic[2][4] = usejuanzhou(
									l.myMagic[2][4], 49, 58);
						}
						if (l.myDaoju[djpoint][1] == 59) {
							l.initmymagic(4, -1, 1, -1, 1);
							// 删除道具
							l.deleteMydaoju(djpoint, l.myDaoju);
						} else {
							l.myMagic[4][4] = usejuanzhou(
									l.myMagic[4][4], 59, 68);
						}
						if (l.myDaoju[djpoint][1] == 69) {
							l.initmymagic(5, -1, 1, -1, 1);
							// 删除道具
							l.deleteMydaoju(djpoint, l.myDaoju);
						} else {
							l.myMagic[5][4] = usejuanzhou(
									l.myMagic[5][4], 69, 78);
						}
						if (l.myDaoju[djpoint][1] == 79) {
							l.initmymagic(6, -1, 1, -1, 1);
							// 删除道具
							l.deleteMydaoju(djpoint, l.myDaoju);
						} else {
							l.myMagic[6][4] = usejuanzhou(
									l.myMagic[6][4], 79, 88);
						}
						// 更新剑技
						l.setjianj(l.herowqType);
						// 更新法术
						l.magicAAttack(l.magicType);
					}

					if (l.hero.life >= l.sumHprop[1]) {
						l.hero.life = l.sumHprop[1];
					}
					if (l.hero.mp >= l.sumHprop[2]) {
						l.hero.mp = l.sumHprop[2];
					}
					// 下面使用完要判断是否要跟着动
					if (l.myDaoju[djpoint][2] <= 0) {
						// When the used row is empty and the cursor was on the last entry, the
						// cursor steps back, never below 0.
						if (start >= myPackage.size() - 1) {
							if (start > 0) {
								start--;
							}
						}
					}
					initMydaoju(0);
				}
			}
		}
	}

	// 使用卷轴
	public int usejuanzhou(int up, int down1, int down2) {
		// Scroll ranges hold ten ranks. An item in down1 to down2, with the current level up below
		// 10, is used only when its rank id - down1 + 1 is exactly up + 1. Example range 9 to 18
		// at level 2: only id 11 works; it is consumed and 3 is returned, while id 12 shows the
		// condition tip. Ids outside the range return up unchanged.
		if (l.myDaoju[djpoint][1] >= down1
				&& l.myDaoju[djpoint][1] <= down2 && up < 10) {
			if (l.myDaoju[djpoint][1] - down1 + 1 - up == 1) {
				// 使用卷轴
				if (l.searchMydaoju1(djSelect, 1, djpoint,
						l.myDaoju)) {
					l.useMyDaoju(djpoint, 1, l.myDaoju);
				} else {
					l.deleteMydaoju(djpoint, l.myDaoju);
				}
				// 道具生效
				up += 1;
			} else {
				if (!l.isTishi)
					initTistr("条件不足", 1);
			}
		}
		return up;
	}

	/**
	 * 使用法术
	 */
	public void keyMagic() {
		// Keys 7 and 9 in the magic screen (state 41) bind the selected slot djSelect. The slot
		// must be active ([3] -1), open ([0] 1) and unbound ([2] -1). Binding writes 7 or 9 into
		// [2] and unbinds the slot last seen in temp7 or temp9. Passive, locked or already bound
		// slots only show a tip, and during the magic tutorial a bind moves to step 104.
		if (l.gameState == 41) {
			if (l.key == Canvas.KEY_NUM7) {
				endTishi();
				if (l.myMagic[djSelect][3] == -1) {
					if (l.myMagic[djSelect][0] == 1
							&& l.myMagic[djSelect][2] == -1) {
						l.myMagic[djSelect][0] = 1;
						l.myMagic[djSelect][2] = 7;
						l.myMagic[temp7][2] = -1;
						if (l.dh.teachMagic == 1) {
							l.dh.teachStep = 104;
						}

					} else {
						if (l.myMagic[djSelect][0] == 0) {
							if (!l.isTishi)
								initTistr("未开启", 1);
						} else {
							if (!l.isTishi)
								initTistr("已装备", 1);
						}

					}
				} else {
					if (!l.isTishi)
						initTistr("被动技能无法装备", 1);
				}
			} else if (l.key == Canvas.KEY_NUM9) {
				endTishi();
				if (l.myMagic[djSelect][3] == -1) {
					if (l.myMagic[djSelect][0] == 1
							&& l.myMagic[djSelect][2] == -1) {
						l.myMagic[djSelect][0] = 1;
						l.myMagic[djSelect][2] = 9;
						if (temp9 != -1) {
							l.myMagic[temp9][2] = -1;
						}
						// 新手引导
						if (l.dh.teachMagic == 1) {
							l.dh.teachStep = 104;
						}
					} else {
						if (l.myMagic[djSelect][0] == 0) {
							if (!l.isTishi)
								initTistr("未开启", 1);
						} else {
							if (!l.isTishi)
								initTistr("已装备", 1);
						}

					}
				} else {
					if (!l.isTishi)
						initTistr("被动技能无法装备", 1);
				}
			}
		}
	}

    /**
     * Task screen (state 43): either soft key returns to state 13 and asks whether to start the
     * task. leftRun accepts and rightRun declines, through isTiaoTishi.
     */
    public void keyRw() {
        if (l.gameState == 43) {
            switch (l.key) {
                case GameLogicListener.KEY_SOFTKEY1:
                case GameLogicListener.KEY_SOFTKEY2: {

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

    /**
     * In state 44, soft key 2 returns to state 13 and drops the layout.
     */
    public void keymission() {
        if (l.gameState == 44) {
            switch (l.key) {
                case GameLogicListener.KEY_SOFTKEY2: {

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

    /**
     * Shop keys in states 28 to 30, in three branches: selling (state 30), answering an open buy
     * prompt once count[45] reaches 3 and the hero has not failed, and browsing a buy list.
     * Browsing stores the chosen id in command, which then opens the quantity or price prompt.
     */
    public void keyBuy() {
        if (l.gameState >= 28 && l.gameState <= 30) {
            if (l.gameState != 29 && l.gameState != 28) {
                // selling from the player's own items or weapons
                if (!l.isTishiSelect) {
                    // The cursor moves only while no prompt is open. MSOFT then asks the quantity
                    // for a priced item from 0 to 7, or the price for a weapon.
                    keyPackage1(20, 0, 5);
                    if (vkey == MSOFT) {
                        if (!l.isTishiSelect) {
                            if (l.id == 0) {
                                if (djSelect <= 7) {
                                    if (price[djSelect] > 0 && size > 0) {
                                        tishiSelectStart("数量", 100, 2);
                                        l.selectNum = 1;
                                    }
                                } else {
                                    initTistr("此道具不能卖", 1);
                                }
                            } else if (djSelect >= 153) {
                                // Weapons are listed from inventory index 153 up, so djSelect -
                                // 153 is the row in sellwuqiprice. A weapon whose gethands flag is
                                // set cannot be sold, and a weapon with no price gets the same
                                // message.
                                if (sellwuqiprice[djSelect - 153] > 0 && !l.weapon[wqSelect].gethands) {
                                    if (size > 0) {
                                        tishiSelectStart("价格：" + Integer.toString(sellwuqiprice[djSelect - 153]) + "  是否卖出？", 0, 2);
                                        l.selectNum = 1;
                                    }
                                } else {
                                    initTistr("已装备武器无法卖出", 1);
                                }
                            }
                            vkey = 0;
                            l.isKeyRepeat = false;
                        }
                    } else if (vkey == RSOFT) {
                        endTishi();

                        l.count[1] = 0;
                        start = 0;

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
                // The sell quantity wraps between 1 and the stack size djsum.
                if (l.isTishiSelect) {
                    if (vkey == KEYUP) {
                        l.selectNum++;
                        if (l.selectNum > djsum) {
                            l.selectNum = 1;
                        }

                        l.isKeyRepeat = false;
                    } else if (vkey == KEYDOWN) {
                        l.selectNum--;
                        if (l.selectNum < 1) {
                            l.selectNum = djsum;
                        }

                        l.isKeyRepeat = false;
                    } else if (vkey == RSOFT) {
                        endTishiSelect();

                        vkey = 0;

                        l.isKeyRepeat = false;
                    } else if (vkey == MSOFT) {
                        vkey = 0;
                        l.isKeyRepeat = false;
                        endTishiSelect();

                        if (l.id == 0) {
                            if (l.searchMydaoju1(djSelect, 1, djpoint, l.myDaoju)) {
                                l.useMyDaoju(djpoint, l.selectNum, l.myDaoju);
                            } else {
                                l.deleteMydaoju(djpoint, l.myDaoju);
                            }
                            // Selling pays a tenth of the base price per item, rounded down, so 3
                            // of id 1 give 3 * 600 / 10 = 180; moneyMax runs afterwards.
                            l.money += l.selectNum * price[djSelect] / 10;
                            l.moneyMax();
                            if (l.myDaoju[djSelect][2] <= 0 && start >= myPackage.size() - 1 && start > 0) {
                                start--;
                            }
                            initMydaoju(0);
                        } else {
                            l.deleteMydaoju(wqSelect, l.myWuqi);
                            l.weapon[wqSelect].Clearinit();
                            // A sold weapon is removed and reset, and sellwuqiprice[djSelect -
                            // 153] is paid for it.
                            l.money += l.selectNum * sellwuqiprice[djSelect - 153];
                            l.moneyMax();
                            if (l.myWuqi[wqSelect][2] <= 0 && start >= myPackage.size() - 1 && start > 0) {
                                start--;
                            }
                            initMydaoju(1);
                        }
                    }
                }
            } else if (l.isTishiSelect && l.count[45] >= 3 && !l.isFail) {
                // The buy quantity wraps between 1 and 9.
                if (vkey == KEYUP) {
                    l.selectNum++;
                    if (l.selectNum > 9) {
                        l.selectNum = 1;
                    }

                    l.isKeyRepeat = false;
                } else if (vkey == KEYDOWN) {

                    l.selectNum--;
                    if (l.selectNum < 1) {
                        l.selectNum = 9;
                    }

                    l.isKeyRepeat = false;
                } else if (vkey == RSOFT) {
                    endTishiSelect();

                    vkey = 0;

                    l.isKeyRepeat = false;
                } else if (vkey == MSOFT) {

                    l.isKeyRepeat = false;
                    vkey = 0;
                    endTishiSelect();

                    if (l.id == 0) {
                        if (selectS == 1) {
                            // With selectS == 1 the same item costs twice its listed price. For
                            // example, 4 items priced 30 need 240.
                            if (l.money < l.selectNum * price[command] * 2) {
                                l.sms.setSms(1);
                                l.sms.selectsmsM = 0;

                                l.key = 0;

                                vkey = 0;

                                initTistr("对不起，钱不够", 1);
                            } else {

                                // The item is added first, and coins are taken only when
                                // isAddMyDaoju then reports a non-zero value.
                                if (command <= 7) {
                                    l.addMydaoju1(command, l.xllimit, l.myDaoju, l.selectNum);
                                }

                                if (l.isAddMyDaoju(command, 99, l.myDaoju) != 0) {
                                    l.money -= l.selectNum * price[command] * 2;
                                    if (!l.isTishi)
                                        initTistr("购买成功", 1);
                                }
                            }
                        } else {
                            if (l.money < l.selectNum * price[command]) {
                                l.sms.setSms(1);
                                l.sms.selectsmsM = 0;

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
                        // A weapon costs twice sellwuqiprice at the shop weapon's id - 1 per unit
                        // and is stored in l.myWuqi as command + 152.
                        if (l.money < l.selectNum * sellwuqiprice[l.shopweap[start].id - 1] * 2) {
                            l.sms.setSms(1);
                            l.sms.selectsmsM = 0;

                            l.key = 0;

                            vkey = 0;

                            initTistr("对不起，钱不够", 1);
                        } else {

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
                    // command is reset to -1 on each pass, so a prompt opens only on the pass
                    // where MSOFT chose an entry.
                    command = -1;

                    keyPackage1(20, 0, 5);
                }
                if (vkey == MSOFT) {
                    if (l.gameState == 28) command = daojuName[start];
                    else
                        command = sellwq[l.mission - 40][start];

                    l.isKeyRepeat = false;
                    vkey = 0;
                } else if (vkey == RSOFT) {
                    endTishi();

                    l.count[1] = 0;
                    start = 0;

                    // RSOFT returns to the state saved on entry. The item shop goes to inBuy, or
                    // back to pause when it was opened from there (selectS 1); the weapon shop
                    // reopens its menu in state 32.
                    l.gameState = fUgameState;
                    if (l.id == 0) {
                        if (selectS == 0)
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
                // Opens the quantity prompt in state 28, or in state 29 a price prompt showing
                // twice the table value, so a value of 250 shows 500.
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

    /**
     * Opens the status menu (state 26) at tab 6 and loads the gua texts and cost table if they are
     * missing. initstatedUi must have created stateUi first.
     */
    public void RsoftRun(int num) {
        l.arrowX = 105;
        l.arrowY = 113;
        l.firstPointerXY(182, 103, 280, 32);

        l.gameState = 26;
        if (gxgystr == null) gxgystr = ArrayReader.readTransplantInfo("/rwjx/gxgystr.txt");
        if (gxxhs == null)
            gxxhs = new ArrayReader(AndroidUtil.getResourceAsStream("/rwjx/gxxhshu.txt")).readArray2(0);
        stateUi.tabIndex = 6;
    }

    /**
     * Return to the village from pause. Until mission + 1 reaches 41 it restores cunMission and
     * restarts loading in state 2; after that it just resumes state 13.
     */
    public void returnCun() {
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

    /**
     * Pause menu (state 14) using the smspause layout at tab 7; execute reads the choice from
     * l.countArrow[0].
     */
    public void inPause() {

        l.gameState = 14;

        l.firstPointerXY(220, 40, 212, 40);

        l.arrowX = 105;
        l.arrowY = 54;

        initUI("smspause.uid");
        ui.tabIndex = 7;

        initRw();
    }

    /**
     * Opens the weapon screen on the list (command 0, cursor 0), remembering the current state and
     * loading the gua texts and costs once.
     */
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

    /**
     * Task screen text: five fields of l.yc.rwStr for the current task l.yc.fThingId.
     */
    public void rwLogic() {

        ui.getUIFromTitle("label46").setContent("");

        ui.getUIFromTitle("label41").setContent(l.yc.rwStr[l.yc.fThingId][0]);
        ui.getUIFromTitle("label42").setContent(l.yc.rwStr[l.yc.fThingId][1]);
        ui.getUIFromTitle("label44").setContent(l.yc.rwStr[l.yc.fThingId][2]);
        ui.getUIFromTitle("label45").setContent(l.yc.rwStr[l.yc.fThingId][3]);
        ui.getUIFromTitle("textbox0").setContent(l.yc.rwStr[l.yc.fThingId][4]);
    }

    /**
     * Stage drop info for l.mission. Four icon slots are cleared, then filled from djgxid (gua,
     * names at dName + 88), djwqid (weapons, + 152) and juanzhou (scrolls, + 9). A boss battle
     * lists up to two gua, a weapon and one scroll as boss drops. Otherwise it lists one gua from
     * small monsters, two scrolls from chests and a weapon from elites.
     */
    public void stginfoLogic() {
        int aa = 0, bb = 0;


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
            // image 9, and 30 gives 38, so image 10. Missions 36 to 39 drop no scroll.
            if (l.juanzhou[l.mission].length != 0) {
            if ((l.juanzhou[l.mission][0] + 8 >= 9) && (l.juanzhou[l.mission][0] + 8 <= 28))
                aa = 9;
            else if (l.juanzhou[l.mission][0] + 8 >= 29 && l.juanzhou[l.mission][0] + 8 <= 88)
                aa = 10;
            ui.getUIFromTitle("label42").setBGImage(l.daojuImg[aa]);
            ui.getUIFromTitle("label35").setContent(dName[l.juanzhou[l.mission][0] + 9]);
            ui.getUIFromTitle("label36").setContent("头目掉落");
            }
        } else {
            if (l.djgxid[l.mission].length != 0) {
                ui.getUIFromTitle("label39").setBGImage(l.daojuImg[11]);
                ui.getUIFromTitle("label29").setContent(dName[l.djgxid[l.mission][0] + 88]);
                ui.getUIFromTitle("label30").setContent("小怪掉落");
            }

            if (l.djwqid[l.mission].length != 0) {
                ui.getUIFromTitle("label42").setBGImage(l.daojuImg[wqImgid[l.djwqid[l.mission][0]] + 12]);
                ui.getUIFromTitle("label35").setContent(dName[l.djwqid[l.mission][0] + 152]);
                ui.getUIFromTitle("label36").setContent("精英怪掉落");
            }
            if (l.juanzhou[l.mission].length != 0) {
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

            // The second chest scroll reads juanzhou[mission][1], so a non-empty entry needs two
            // values.
            ui.getUIFromTitle("label41").setBGImage(l.daojuImg[bb]);
            ui.getUIFromTitle("label33").setContent(dName[l.juanzhou[l.mission][1] + 9]);
            ui.getUIFromTitle("label34").setContent("宝箱掉落");
            }

            ui.getUIFromTitle("label43").setBGImage(null);
            ui.getUIFromTitle("label37").setContent("");
            ui.getUIFromTitle("label38").setContent("");
        }
    }

    /**
     * Left soft key in state 13 while not failed. With no prompt open it opens pause. Otherwise
     * the open prompt is answered in this order of priority: task start (needing a free item or
     * weapon slot, by task type), revive, save, heal. Revive, save and heal wait for count[45] >=
     * 3.
     */
    public void leftRun() {
        if (l.gameState == 13 && (!l.isFail)) {
            if (!l.isTishiSelect) {

                inPause();
                endTishi();
            } else if (l.isTiaoTishi) {

                l.isTiaoTishi = false;

                endTishiSelect();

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

                    // Revive uses a charge at l.myDaoju[10][1] before spending 5000 coins,
                    // restores life and mp, and turns on isWudi. With neither available it opens
                    // offer 3 through l.sms.setSms(3).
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

                    // Saving records the mission with isSmallMap 0. The tip reports the result of
                    // saveData, and nexttalk returns to 1.
                    l.saveMission = l.mission;
                    l.isSmallMap = 0;
                    boolean saved = l.save.saveData(1);

                    if (!l.isTishi)
                        initTistr(saved ? "保存成功" : "保存失败", 1);
                    nexttalk = 1;
                }
            } else if (l.isHui) {
                // A heal costs 200 coins and then chains to the save prompt with nexttalk 0.
                // Without enough coins it opens the coin offer.
                if (l.count[45] >= 3) {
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
                        l.sms.selectsmsM = 0;

                        l.isHui = false;
                    }
                }
            }

            l.isKeyRepeat = false;

            l.key = 0;
        }
    }

    /**
     * Right soft key in state 13. With no prompt open it opens the status menu; otherwise it
     * declines the open prompt. Declining a task starts the follow-up talk for l.id, declining
     * revive fails the mission, and declining heal still offers saving.
     */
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

                l.isFail = true;

                endTishiSelect();

                l.isReLife = false;
            } else if (l.isCsave) {

                l.isCsave = false;
                endTishiSelect();
                nexttalk = 1;
            } else if (l.isHui) {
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

    /**
     * Opens the item screen (state 34), remembering the previous state and reloading the item
     * descriptions on every entry.
     */
    public void initdaoju() {
        fUgameState = l.gameState;

        daojuStr = null;
        daojuStr = ArrayReader.readTransplantInfo1("/rwjx/daoju.txt");
        l.gameState = 34;
        initUI("item.uid");
        initMydaoju(0);
        l.count[1] = 0;
        start = 0;
    }

	/***************************************************************************
	 * listen
	 **************************************************************************/
	@Override
	public void execute(String command) {
		// Implements UCommandListener.execute; the branches that test command compare it with
		// "RSOFT" or "LSOFT". Nothing happens while a tip is still growing (count[46] at 0).
		// Routing is by state: SMS keys, the weapon action menu, the pause (14) and trade (24)
		// menus by l.countArrow[0], back keys of the sound, help and sub screens, and the entries
		// of the status (26), weapon shop (32) and town (33) menus.
		if (!l.isTishi
				|| (l.isTishi && l.count[46] != 0)) {

			if (l.gameState == 35) {
				smsKey(command);
			} else if (l.gameState >= 28
					&& l.gameState <= 30) {
				buyKey0(command);
			} else if (l.gameState == 27) {
				keywuqi1(command);
			} else if (l.gameState == 14) {
				// Pause menu: RSOFT or entry 2 closes an open prompt, and otherwise resumes play.
				// Entries 0 (trade) and 1 (shop) open only when mission + 1 is at least 3 and not
				// 71.
				if (command.equals("RSOFT") || l.countArrow[0] == 2) {
					if (l.isTishiSelect) {
						endTishiSelect();
					} else {
						l.gameState = 13;
						l.isPause = false;
						rwStr = null;
						rwJxStr = null;
						gcUI();
					}
				} else if (l.countArrow[0] == 1) {
					// 商店
					if (l.mission + 1 >= 3
							&& l.mission + 1 != 71) {
						l.id = 0;
						selectS = 1;
						if (daojuStr == null)
							daojuStr = ArrayReader
									.readTransplantInfo1("/rwjx/daoju.txt");
						fUgameState = l.gameState;
						l.gameState = 28;
						initUI("buy2.uid");
					} else {
						initTistr("功能未开启", 1);
					}
				} else if (l.countArrow[0] == 0) {
					// 交易
					if (l.mission + 1 >= 3
							&& l.mission + 1 != 71) {

						l.firstPointerXY(182, 57, 260, 37);
						l.arrowX = 105;
						l.arrowY = 64;
						l.gameState = 24;
						initUI("smsmenu.uid");
						ui.tabIndex = 7;
					} else {
						initTistr("功能未开启", 1);
					}
				} else if (l.countArrow[0] == 4) {
					// 声音
					volume = l.l.getVolume();
					// The sound screen keeps isPause set, so its RSOFT returns to the pause menu.
					l.gameState = 5;
					initUI("sound.uid");
					l.isPause = true;
				} else if (l.countArrow[0] == 3) {
					// 返回村子
					if (!l.isTiao) {
						// Return to the village is blocked while l.isTiao is set. It calls
						// returnCun from mission + 1 of 3, except 71.
						if (l.mission + 1 >= 3
								&& l.mission + 1 != 71) {
							returnCun();
						} else {
							initTistr("未到过任何村子", 1);
						}
					}
				} else if (l.countArrow[0] == 5) {
					// 说明

					l.l.initStart();
					l.gameState = 6;
					initUI("help.uid");
					l.isPause = true;
				} else if (l.countArrow[0] == 6) {
					// 返回封面
					if (!l.isTishiSelect) {
						tishiSelectStart("是否返回封面？", 0, 0);
						l.isKeyRepeat = false;
					} else {
						endTishiSelect();
						l.returnLoad(1, 2);
						l.isPause = false;
						l.isTiao = false;
					}

				}

			} else if (l.gameState == 24) {
				// Trade menu entries 0 to 6 open offers 1, 2, 3, 4, 5, 12 and 13; one-off offers
				// open only while rate[type] is 0. Entry 0 sets selectsmsM 1 so that smsOk comes
				// back here.
				if (l.countArrow[0] == 0) {
					l.sms.selectsmsM = 1;
					l.sms.setSms(1);
				} else if (l.countArrow[0] == 1) {
					l.sms.setSms(2);
				} else if (l.countArrow[0] == 2) {
					if (l.sms.rate[3] == 0) {
						l.sms.setSms(3);
					} else {
						if (!l.isTishi)
							initTistr("已购买过", 1);
					}
				} else if (l.countArrow[0] == 3) {
					if (l.sms.rate[4] == 0) {
						l.sms.setSms(4);
					} else {
						if (!l.isTishi)
							initTistr("已购买过", 1);
					}
				} else if (l.countArrow[0] == 4) {
					if (l.sms.rate[5] == 0) {
						l.sms.setSms(5);
					} else {
						if (!l.isTishi)
							initTistr("已领取过", 1);
					}
				} else if (l.countArrow[0] == 5) {
					if (l.sms.rate[12] == 0) {
						l.sms.setSms(12);
					} else {
						if (!l.isTishi)
							initTistr("已领取过", 1);
					}
				} else if (l.countArrow[0] == 6) {
					if (l.sms.rate[13] == 0) {
						l.sms.setSms(13);
					} else {
						if (!l.isTishi)
							initTistr("已领取过", 1);
					}
				}
				// 临时保存ui菜单位置
				tempUiTab = ui.selectedTab;

			} else if (l.gameState == 6 || l.gameState == 7
					|| l.gameState == 5) {
				// Sound and help return to pause when they were opened from it. Otherwise, and
				// always in state 7, RSOFT goes back to the main menu.
				if (command.equals("RSOFT")) {
					if ((l.gameState == 6 || l.gameState == 5)
							&& l.isPause) {
						inPause();
					} else {
						gcUI();
						l.returnMenu(1);
					}
				}
			} else if (l.gameState != 26 && l.gameState != 33
					&& l.gameState != 32) {
				// RSOFT from items, achievements, status or magic returns to the status menu.
				// During the magic tutorial this happens only from magic at step 104, which moves
				// to step 105.
				if ((l.gameState == 34 || l.gameState == 39
						|| l.gameState == 40 || l.gameState == 41)
						&& command.equals("RSOFT")) {
					if (l.dh.teachMagic == 1) {
						if (l.gameState == 41 && l.dh.teachStep == 104) {
							gcUI();
							l.count[1] = 0;
							start = 0;
							l.gameState = 26;
							l.firstPointerXY(182, 103, 280, 32);
							l.arrowX = 105;
							l.arrowY = 113;
							stateUi.tabIndex = 6;
							l.dh.teachStep = 105;
						}
					} else {
						gcUI();
						l.count[1] = 0;
						start = 0;
						l.gameState = 26;
						l.arrowX = 105;
						l.arrowY = 113;
						l.firstPointerXY(182, 103, 280, 32);
						stateUi.tabIndex = 6;
					}
				}
			} else if (command.equals("RSOFT")) {
				l.count[1] = 0;
				start = 0;
				gxgystr = null;
				gxxhs = null;
				sellwq = null;
				sellwuqiprice = null;
				daojuStr = null;
				if (l.dh.teachMagic == 1) {
					if (l.dh.teachStep == 105) {
						if (ffUgameState == 3) {
							l.gameState = 3;
							l.dh.teachStand = 0;
							l.dh.teachStep = 0;
						} else {
							l.gameState = 13;
						}
						l.dh.teachStep = 0;
						l.dh.teachMagic = 0;
						stateUi.selectedTab = 0;
						if (ui != null) {
							gcUI();
						}
					}
				} else {
					if (ffUgameState == 3) {
						l.gameState = 3;
						l.dh.teachStand = 0;
						l.dh.teachStep = 0;
					} else {
						l.gameState = 13;
					}
					stateUi.selectedTab = 0;
					if (ui != null) {
						gcUI();
					}
				}
			} else if (l.gameState == 26 && l.countArrow[0] == 1) {
				// 进入物品栏
				if (l.dh.teachMagic != 1) {
					// Status entries 0 to 3 are blocked during the magic tutorial, except magic
					// (entry 3) at step 101, which moves to step 102.
					initdaoju();
				}
			} else if (l.gameState == 26 && l.countArrow[0] == 0) {
				// 进入装备栏
				if (l.dh.teachMagic != 1) {
					inWq();
				}
			} else if (l.gameState == 26 && l.countArrow[0] == 2) {
				if (l.dh.teachMagic != 1) {
					fUgameState = l.gameState;
					l.gameState = 40;
					l.setStateAttack(0);
					initUI("hstate.uid");
				}
			} else if (l.gameState == 26 && l.countArrow[0] == 3) {
				// 进入法术
				if (l.dh.teachMagic != 1) {
					fUgameState = l.gameState;
					l.gameState = 41;
					initUI("magic.uid");
					start = 0;
				} else {
					if (l.dh.teachStep == 101) {
						fUgameState = l.gameState;
						l.gameState = 41;
						initUI("magic.uid");
						start = 0;
						l.dh.teachStep = 102;
					}
				}
			} else if (l.gameState == 26 && l.countArrow[0] == 4) {
				// 进入周易

				fUgameState = l.gameState;
				l.arrowX = 61;
				l.arrowY = 56;
				l.firstPointerXY(80, 44, 479, 39);

				// The gua list opened from the status menu is browse-only (zcommand 0).
				zcommand = 0;
				start = 0;
				l.count[1] = 0;
				l.pageZhouYi = 0;
				l.gameState = 42;
				initUI("zhouyi.uid");
				initMydaoju(2);
			} else if (l.gameState == 26 && l.countArrow[0] == 5) {
				// 进入成就

				fUgameState = l.gameState;
				l.gameState = 39;
				initUI("chengjiu.uid");
				initCjStr();
			} else if (l.gameState == 32 && l.countArrow[0] == 0) {
				fUgameState = l.gameState;
				l.gameState = 29;
				// Rebuilds l.shopweap from this mission's sellwq row before listing; each shop
				// weapon is built from entry - 1.
				for (int i = 0; i < sellwq[l.mission - 40].length; i++) {
					l.shopweap[i].Clearinit();
					l.initweaponshop(i, sellwq[l.mission - 40][i] - 1);
				}
				initUI("buy1.uid");
			} else if (l.gameState == 33 && l.countArrow[0] == 0) {
				fUgameState = l.gameState;
				// Buying from the town menu uses normal prices (selectS 0).
				selectS = 0;
				l.gameState = 28;
				initUI("buy2.uid");
			} else if (l.gameState == 33 && l.countArrow[0] == 1) {
				fUgameState = l.gameState;
				nextM = 0;
				l.count[1] = 0;
				l.gameState = 45;
				initUI("learnmagic.uid");
			} else if ((l.gameState == 33 && l.countArrow[0] == 2)
					|| (l.gameState == 32 && l.countArrow[0] == 1)) {
				fUgameState = l.gameState;
				l.gameState = 30;
				// Selling lists items for npc 0 and weapons for npc 2.
				if (l.id == 0) {
					initUI("sell.uid");
					initMydaoju(0);
				} else if (l.id == 2) {
					initUI("wuqisell.uid");
					initMydaoju(1);
				}
			}
		}
	}

	/**
	 * Builds the 23 achievement lines: cj[0][i] + progress + cj[3][i] while unfinished, otherwise
	 * cj[0][i] + endStr. Entries 7 and 8 show the sword skill grades until saveCJ marks them done.
	 * The others finish at: 0 to 4 any non-zero value, 5 and 6 at 100, 9 at 999, 10 at 50, 11 at
	 * 15, 12 to 17 at 50, 18 to 21 at 100, and 22 at 40. A saveCJ[11] of 9 shows the prefix, 9 and
	 * the suffix.
	 */
	public void initCjStr() {
		cjStr = null;
		cjStr = new String[23];
		for (int i = 0; i < 23; i++) {
			if (i == 7) {
				if (l.saveCJ[i] == 0) {
					cjStr[i] = l.cj[0][i] + l.jianjigrade[1] + l.cj[3][i];
				} else {
					cjStr[i] = l.cj[0][i] + endStr;		
				}
			} else if (i == 8) {
				if (l.saveCJ[i] == 0) {
					cjStr[i] = l.cj[0][i] + l.jianjigrade[0]
							+ l.cj[3][i];
				} else {
					cjStr[i] = l.cj[0][i] + endStr;		
				}
			} else {
				if ((i < 5 && l.saveCJ[i] == 0)
						|| ((i == 5 || i == 6) && l.saveCJ[i] < 100)
						||( i==22&& l.saveCJ[i]<40)
						|| (i == 10 && l.saveCJ[i] < 50)
						|| (i == 11 && l.saveCJ[i] < 15)
						|| (i == 9 && l.saveCJ[i] < 999)
						|| (i >= 12 && i <= 17 && l.saveCJ[i] < 50)
						|| (i >= 18 && i <= 21 && l.saveCJ[i] < 100)) {
					cjStr[i] = l.cj[0][i] + l.saveCJ[i]
							+ l.cj[3][i];
				} else {
					cjStr[i] = l.cj[0][i] + endStr;	
				}

			}
		}
	}

	/**
	 * Shows six achievement rows from start on labels 29 to 34 and highlights row count[1],
	 * showing its title and text on labels 27 and 28. With start 18, rows 18 to 22 show.
	 */
	public void cjLogic() {
		size = 23;
		if (size - start >= 6)
			size = start + 6;

		for (int m = 0; m < 6; m++) {
			ui.getUIFromTitle("label" + (m + 38)).setBGImage(null);
		}
		for (int i = start; i < size; i++) {
			ui.getUIFromTitle("label" + ((i + 29) - start)).setContent(
					cjStr[i]);
			if (i == l.count[1]) {
				ui.getUIFromTitle("label" + 27).setContent(
						l.cj[1][i]);
				ui.getUIFromTitle("label" + 28).setContent(
						l.cj[2][i]);
				ui.getUIFromTitle("label" + (i + 38 - start))
						.setBGImage(
								l.jmImg[11]);

			}
		}

	}

	/**
	 * In modes 0 and 1 it lists four gua from start, each with its name, its position + 1 and
	 * "/64". The row at count[1] shows its text and sets zySelect to code - 89. In mode 2 it shows
	 * the chosen gua and its costs next to the player's counts of items 6 and 7.
	 */
	public void drawZyPackage(int num) {
		if (zcommand <= 1) {
			size = zyPackage.size();
			if (size - start >= num)
				size = start + num;
			for (int j = 0; j < 4; j++) {
				ui.getUIFromTitle("label" + (j + 29)).setBGImage(null);
				ui.getUIFromTitle("label" + (j + 45)).setBGImage(null);
			}
			for (int k = 0; k < 4; k++) {
				ui.getUIFromTitle("label" + (k + 33)).setContent("");
				ui.getUIFromTitle("label" + (k + 41)).setContent("");
			}
			ui.getUIFromTitle("textbox0").setContent("");
			if (size > 0) {
				for (int i = start; i < size; i++) {

					int[] bb = (int[]) zyPackage.elementAt(i);
					ui.getUIFromTitle(zhouyi[0][i - start]).setBGImage(
							l.daojuImg[11]);

					ui.getUIFromTitle(zhouyi[1][i - start])
							.setContent(
									gxsmstr[bb[1] - 89] + " " + (i + 1)
											+ "/64");
					if (i == l.count[1]) {

						ui.getUIFromTitle("label" + (i + 45 - start))
								.setBGImage(
										l.jmImg[11]);
						ui.getUIFromTitle("textbox0").setContentColor(0x000000);
						ui
								.getUIFromTitle("textbox0")
								.setContent(gxgystr[bb[1] - 89]);
						zySelect = bb[1] - 89;
					}
				}
			}
		} else {
			// 显示选中卦的详情
			ui.getUIFromTitle("label29").setBGImage(null);
			ui.getUIFromTitle("label33").setContent("");
			ui.getUIFromTitle("label41").setContent("");
			ui.getUIFromTitle("label55").setContent("");
			ui.getUIFromTitle("label53").setContent("");
			ui.getUIFromTitle("label54").setContent("");
			ui.getUIFromTitle("textbox0").setContent("");
			ui.getUIFromTitle("label29").setBGImage(l.daojuImg[11]);
			ui.getUIFromTitle("label33").setContent(
					dName[zySelect + 89] + (l.count[1] + 1) + "/64");
			ui.getUIFromTitle("label41").setContent("卦辞：" + gxsmstr[zySelect]);
			ui.getUIFromTitle("label56").setBGImage(l.daojuImg[6]);
			ui.getUIFromTitle("label57").setBGImage(l.daojuImg[7]);
			// 第72关不需花费
			if (l.mission + 1 == 72)
				gxxhs[zySelect][2] = 0;
			// The coin cost written as 0 above stays in the loaded table until gxxhs is nulled and
			// read again.
			ui.getUIFromTitle("label55").setContent(
					"花费：" + gxxhs[zySelect][2] + "铜币");
			int a1 = l.mission + 1 == 72 ? 0 : gxxhs[zySelect][0];
			int b1 = l.mission + 1 == 72 ? 0 : gxxhs[zySelect][1];
			if (l.searchMydaoju(6, 1, l.myDaoju))
				ui.getUIFromTitle("label53").setContent(
						"阳玉X" + a1 + "(" + l.getyyshu(6) + ")");
			else
				ui.getUIFromTitle("label53").setContent("阳玉X" + a1 + "(0)");
			if (l.searchMydaoju(7, 1, l.myDaoju))
				ui.getUIFromTitle("label54").setContent(
						"阴玉X" + b1 + "(" + l.getyyshu(7) + ")");
			else
				ui.getUIFromTitle("label54").setContent("阴玉X" + b1 + "(0)");
			ui.getUIFromTitle("textbox0").setContentColor(0xFF5A1217);
			ui.getUIFromTitle("textbox0").setContent(gxgystr[zySelect]);
		}

	}

	/**
	 * Learn-magic screen: four of ten rows from start, each costing i * 100 + 1000 and showing
	 * upmStr of isjuan[i + 9 + nextM * 10]. Tab images follow nextM: 0 uses jmImg[28], 1 uses 32,
	 * 2 to 4 use nextM + 23, and others nextM + 24. Example nextM 2, row 3: isjuan[32] at a cost
	 * of 1300.
	 */
	public void upMagicLogic() {
		size = 10;
		if (size - start >= 4)
			size = start + 4;

		for (int m = 0; m < 4; m++) {
			ui.getUIFromTitle("label" + (m + 140)).setBGImage(null);
			ui.getUIFromTitle("label" + (m + 136)).setContent("");
			ui.getUIFromTitle("label" + (m + 144)).setBGImage(null);
			if (nextM == 0) {
				ui.getUIFromTitle("label" + (m + 144)).setBGImage(
						l.jmImg[28]);
			} else if (nextM == 1) {
				ui.getUIFromTitle("label" + (m + 144)).setBGImage(
						l.jmImg[32]);
			} else if (nextM == 2 || nextM == 3 || nextM == 4) {
				ui.getUIFromTitle("label" + (m + 144)).setBGImage(
						l.jmImg[nextM + 23]);
			} else {
				ui.getUIFromTitle("label" + (m + 144)).setBGImage(
						l.jmImg[nextM + 24]);
			}
		}
		ui.getUIFromTitle("label67").setContent("");
		ui.getUIFromTitle("textbox0").setContent("");
		ui.getUIFromTitle("label154").setContent("" + l.money);
		for (int i = start; i < size; i++) {

			ui.getUIFromTitle("label" + ((i + 136) - start)).setContent(
					"" + (i * 100 + 1000));
			ui.getUIFromTitle("label" + ((i + 149) - start)).setContent(
					"" + upmStr[l.isjuan[i + 9 + nextM * 10]]);

			if (i == l.count[1]) {
				ui.getUIFromTitle("label" + ((i + 140) - start))
						.setBGImage(
								l.jmImg[10]);
				ui.getUIFromTitle("label" + (67)).setContent(
						"" + dName[i + 9 + nextM * 10]);
				ui.getUIFromTitle("textbox0").setContent(
						"" + daojuStr[nextM + 9][0]);
				MSelect = i + 9 + nextM * 10;
			}
		}

	}

	/**
	 * State 45. With no prompt open, MSOFT asks to learn when isjuan is 1, and RSOFT returns to
	 * the shop through inBuy. With the prompt open, confirm charges only when sjway leaves
	 * l.tempgrade other than -1. The keys '4' and '6', which equal Canvas.KEY_NUM4 and KEY_NUM6,
	 * and left and right cycle nextM through 0 to 7.
	 */
	public void keyUpMagic() {
		if (l.gameState == 45) {
			if (!l.isTishiSelect) {
				if (vkey == MSOFT) {
					endTishi();
					if (l.isjuan[MSelect] == 1) {
						if (!l.isTishiSelect)
							tishiSelectStart("是否升级法术需要"
									+ (l.count[1] * 100 + 1000), 102, 1);
					} else if (l.isjuan[MSelect] == 2) {
						if (!l.isTishi)
							initTistr("法术已学习", 1);
					} else {
						if (!l.isTishi)
							initTistr("法术未开启", 1);
					}
					l.key = 0;
				} else if (vkey == RSOFT) {
					endTishi();
					endTishi();
					l.count[1] = 0;
					start = 0;
					MSelect = 0;
					l.gameState = fUgameState;
					l.inBuy();
					l.isKeyRepeat = false;
					vkey = 0;
				}
			} else {
				if (vkey == MSOFT) {
					endTishiSelect();
					endTishi();
					// The price uses count[1], which is the highlighted row that set MSelect. Row
					// 3 costs 3 * 100 + 1000 = 1300.
					if (l.money >= (l.count[1] * 100 + 1000)) {
						if (l.isjuan[MSelect] == 1) {
							l.sjway(MSelect, 1);
							if (l.tempgrade != -1) {
								l.money -= (l.count[1] * 100 + 1000);
							}
						} else if (l.isjuan[MSelect] == 2) {
							if (!l.isTishi)
								initTistr("法术已学习", 1);
						} else {
							if (!l.isTishi)
								initTistr("法术未开启", 1);
						}
					} else {
						l.sms.setSms(1);
						l.sms.selectsmsM = 0;
						l.key = 0;
						vkey = 0;
					}
					vkey = 0;
					l.isKeyRepeat = false;
				} else if (vkey == RSOFT) {
					endTishiSelect();

				}
			}

			if (!l.isTishiSelect) {
				if (l.key == '4'
						|| l.key == GameLogicListener.KEY_LEFT_ARROW) {
					endTishi();
					nextM--;
					if (nextM < 0)
						nextM = 7;

				} else if (l.key == '6'
						|| l.key == GameLogicListener.KEY_RIGHT_ARROW) {
					endTishi();
					nextM++;
					if (nextM > 7)
						nextM = 0;

				}

			}
		}
	}

    /**
     * Magic screen: open slots get icon jmImg[25 + i], and bound active slots update temp7 and
     * temp9. The slot at start shows details. Slots 3 and 7 are passive sword arts, with bonuses
     * from setjianj(1) and setjianj(0). Other slots call magicAAttack for the mp cost and damage
     * bonus: types 0, 2 and 5 scale with physical attack, 1 with magic attack and a doubled bonus,
     * and the rest with magic attack.
     */
    public void drawSelectMagic(int num, int type) {// 技能界面
        size = 8;// 最多 8个
        for (int m = 0; m < 8; m++) {
            ui.getUIFromTitle(this.mselect[0][m]).setBGImage(null);
            ui.getUIFromTitle(this.mselect[1][m]).setBGImage(null);
        }
        for (int i = 0; i < 8; i++) {
            ui.getUIFromTitle(this.mselect[2][i]).setBGImage(null);
        }
        ui.getUIFromTitle("label57").setContent("");
        ui.getUIFromTitle("label58").setContent("");
        ui.getUIFromTitle("label58").setBGImage(null);
        ui.getUIFromTitle("label59").setContent("");
        ui.getUIFromTitle("label60").setContent("");
        ui.getUIFromTitle("label61").setContent("");
        ui.getUIFromTitle("label25").setContent("");
        ui.getUIFromTitle("textbox0").setContent("");
        ui.getUIFromTitle("label25").setContentColor(0);
        ui.getUIFromTitle("label25").setContent("");

        for (int i = 0; i < 8; i++) {
            if (l.myMagic[i][0] == 1) {// 1为开启
                ui.getUIFromTitle(this.mselect[1][i]).setBGImage(l.jmImg[25 + i]);
                if (l.myMagic[i][2] != -1) {
                    if (l.myMagic[i][3] != 0) {
                        if (l.myMagic[i][2] == 7) { // 法宝

                            temp7 = i;
                        } else if (l.myMagic[i][2] == 9) {// 暗器

                            temp9 = i;
                        }

                    }
                }
            }
            if (i == start) {// 显示选择文字

                ui.getUIFromTitle(this.mselect[0][i]).setBGImage(l.jmImg[10]);
                ui.getUIFromTitle("label58").setContentColor(0);
                if (l.myMagic[i][0] == 1) {// 已开启
                    if (i == 3) {
                        l.setjianj(1);
                        ui.getUIFromTitle("label58").setContent(magicname[i]);
                        ui.getUIFromTitle("label59").setContent("等级:" +
                                l.jianjigrade[1]);

                        ui.getUIFromTitle("label60").setContent("");
                        ui.getUIFromTitle("label61").setContent(
                                "装备" + l.weaptypename[1] + "时");
                        ui.getUIFromTitle("textbox0")
                                .setContent(
                                        "说明：法攻+"
                                                + (l.sumjianji[1][3] - l.useWAttack[1])
                                                + " 剑气+"
                                                + l.sumjianji[1][1] + " 法防+"
                                                + l.sumjianji[1][5]
                                                + " 暴击+"
                                                + l.sumjianji[1][7]);
                    } else if (i == 7) {
                        l.setjianj(0);
                        ui.getUIFromTitle("label58").setContent(magicname[i]);
                        ui.getUIFromTitle("label59").setContent("等级:" +
                                l.jianjigrade[0]);

                        ui.getUIFromTitle("label60").setContent("");
                        ui.getUIFromTitle("label61").setContent(
                                "装备" + l.weaptypename[0] + "时");
                        ui.getUIFromTitle("textbox0")
                                .setContent(
                                        "说明：物攻+"
                                                + (l.sumjianji[0][2] - l.useWAttack[0])
                                                + " 生命+"
                                                + l.sumjianji[0][0] + " 物防+"
                                                + l.sumjianji[0][4]
                                                + " 暴伤+"
                                                + l.sumjianji[0][6]);
                    } else {
                        l.magicAAttack(l.myMagic[i][1]);// 伤害计算

                        ui.getUIFromTitle("label58").setContent(magicname[i]);
                        ui.getUIFromTitle("label59").setContent("等级:" +
                                l.myMagic[i][4]);

                        ui.getUIFromTitle("label60").setContent("消耗剑气:" +
                                l.summagicAttack0[0]);

                        if (l.myMagic[i][1] == 0
                                || l.myMagic[i][1] == 2
                                || l.myMagic[i][1] == 5) {// 物理攻击
                            ui.getUIFromTitle("label61").setContent(
                                    "伤害：物攻X120%+" + l.summagicAttack0[1]);
                        } else if (l.myMagic[i][1] == 1) { // 法术攻击

                            ui.getUIFromTitle("label61")
                                    .setContent(
                                            "伤害:法攻X120%+" + l.summagicAttack0[1] * 2);

                        } else {

                            ui.getUIFromTitle("label61").setContent(
                                    "伤害：法攻X120%+" + l.summagicAttack0[1]);
                        }
                        ui.getUIFromTitle("textbox0").setContent(
                                "说明：" + magicStr[i]);
                    }
                }

                // djSelect follows the cursor even when the selected slot is locked. A locked slot
                // only gets the highlight, and its texts stay cleared.
                djSelect = start;
            }
        }

    }

    /**
     * Item grid: clears the 20 slots, then draws each entry's icon, with scrolls 9 to 28 and 29 to
     * 88 sharing icons 9 and 10, and its two-digit count when type is 0. The entry at start shows
     * its name and the description group of its id. Here ids 9 to 18 read group 10 and 19 to 28
     * group 9; the other ranges match buyLogic.
     */
    public void drawPackage1(int num, int type) {// 道具界面

        size = myPackage.size();
        for (int m = 0; m < select[0].length; m++) {
            ui.getUIFromTitle(select[0][m]).setBGImage(null);
        }
        for (int i = 0; i < title[0].length; i++) {
            ui.getUIFromTitle(title[0][i]).setBGImage(null);
        }
        ui.getUIFromTitle("textbox0").setContent("");
        ui.getUIFromTitle("label67").setContent("");
        if (type == 0) {
            for (int j = 90; j <= 129; j++) {
                ui.getUIFromTitle("label" + j).setBGImage(null);
            }
        }
        ui.getUIFromTitle("label23").setBGImage(l.charImg[24]);
        for (int i = 0; i < size; i++) {
            int[] bb = (int[]) myPackage.elementAt(i);

            if (bb[1] >= 9 && bb[1] <= 28) {
                Tpoint = 9;
            } else if (bb[1] >= 29 && bb[1] <= 88) {
                Tpoint = 10;
            } else {
                Tpoint = bb[1];
            }

            ui.getUIFromTitle(title[0][i]).setBGImage(l.daojuImg[Tpoint]);

            if (type == 0) {
                if ((bb[2] / 10) == 0) {
                    ui.getUIFromTitle("label" + (90 + (i * 2)))
                            .setBGImage(null);
                } else {
                    ui.getUIFromTitle("label" + (90 + (i * 2)))
                            .setBGImage(l.numb1Img[bb[2] / 10]);
                }
                // The ones digit is drawn inside a try block that ignores any exception.
                try {
                    ui.getUIFromTitle("label" + (90 + (i * 2) + 1)).setBGImage(
                            l.numb1Img[bb[2] % 10]);
                } catch (Exception e) {
                }
            }
            if (i == start) {// 显示选择文字


                ui.getUIFromTitle(select[0][i]).setBGImage(l.jmImg[10]);
                ui.getUIFromTitle("label67").setContent("" + dName[bb[1]]);
                int aa = 0;
                if (bb[1] <= 8) {
                    aa = bb[1];
                } else if (bb[1] >= 9 && bb[1] <= 18) {
                    aa = 10;
                } else if (bb[1] >= 19 && bb[1] <= 28) {
                    aa = 9;
                } else if (bb[1] >= 29 && bb[1] <= 38) {
                    aa = 11;
                } else if (bb[1] >= 39 && bb[1] <= 48) {
                    aa = 12;
                } else if (bb[1] >= 49 && bb[1] <= 58) {
                    aa = 13;
                } else if (bb[1] >= 59 && bb[1] <= 68) {
                    aa = 14;
                } else if (bb[1] >= 69 && bb[1] <= 78) {
                    aa = 15;
                } else if (bb[1] >= 79 && bb[1] <= 88) {
                    aa = 16;
                }

                ui.getUIFromTitle("textbox0").setContent("" + daojuStr[aa][0]);

                // djSelect takes the item id and djpoint takes the entry's bb[3].
                djSelect = bb[1];
                djpoint = bb[3];

            }

        }

    }

    /**
     * Draws the weapon screen by command. 0 is the list with the selected weapon's stats and
     * sockets, 1 the same panel for weappoint while the action menu shows, 2 and 3 the socket
     * detail, and 4 the dismantle preview. The list pass stores the selection in djSelect,
     * wqSelect, weappoint and tempi for the other modes and for keyWq.
     */
    public void drawPackage2(Weapon[] weap, int num, int type) {
        // 装备界面
        if (command == 0) {
            size = myPackage.size();// 长度
            for (int m = 0; m < select[0].length; m++) {
                ui.getUIFromTitle(select[0][m]).setBGImage(null);
            }
            for (int i = 0; i < title[0].length; i++) {
                ui.getUIFromTitle(title[0][i]).setBGImage(null);
            }

            if (type == 0) {
                // Clears the digit labels label90 to label129, two for each of the 20 slots.
                for (int j = 90; j < 130; j++) {
                    ui.getUIFromTitle("label" + j).setBGImage(null);
                }
            }
            for (int i = 0; i < size; i++) {
                int[] bb = (int[]) myPackage.elementAt(i);
                if (bb[1] >= 153 && bb[1] <= 200) {
                    ui.getUIFromTitle(title[0][i]).setBGImage(
                            l.daojuImg[wqImgid[weap[bb[3]].id] + 12]);
                }
                if (type == 0) {
                    if ((bb[2] / 10) == 0) {
                        ui.getUIFromTitle("label" + (90 + (i * 2)))
                                .setBGImage(null);
                    } else {
                        ui.getUIFromTitle("label" + (90 + (i * 2)))
                                .setBGImage(l.numb1Img[bb[2] / 10]);
                    }

                    ui.getUIFromTitle("label" + (90 + (i * 2) + 1)).setBGImage(
                            l.numb1Img[bb[2] % 10]);
                }
                // The equipped entry's slot position is kept. tempSelect already holds its weapon
                // index, set on equip, load and new game, so entries before it compare with it too.
                if (weap[bb[3]].gethands) {
                    wqBzx = ui.getUIFromTitle(title[0][i]).x;
                    wqBzy = ui.getUIFromTitle(title[0][i]).y;
                    tempSelect = bb[3];
                }
                // AA and AF computed here are reused by commands 1 and 4, which do not recompute
                // them.
                if (i == start) {// 显示选择文字

                    if (weap[bb[3]].attack > weap[tempSelect].attack) {
                        AA = "+"
                                + Integer.toString(Math.abs(weap[bb[3]].attack
                                        - weap[tempSelect].attack));
                    } else {
                        AA = "-"
                                + Integer.toString(Math.abs(weap[bb[3]].attack
                                        - weap[tempSelect].attack));
                    }
                    if (weap[bb[3]].fattack > weap[tempSelect].fattack) {
                        AF = "+"
                                + Integer.toString(Math.abs(weap[bb[3]].fattack
                                        - weap[tempSelect].fattack));
                    } else {
                        AF = "-"
                                + Integer.toString(Math.abs(weap[bb[3]].fattack
                                        - weap[tempSelect].fattack));
                    }

                    ui.getUIFromTitle(this.select[0][i]).setBGImage(l.jmImg[10]);

                    if (weap[bb[3]].open_isgrade == 0) {// 非通用
                        if (weap[bb[3]].w_grade > l.heroProp[0]) {
                            ui.getUIFromTitle("label67")
                                    .setContentColor(0xff0000);
                        } else {
                            ui.getUIFromTitle("label67")
                                    .setContentColor(-9685180);
                        }
                        ui.getUIFromTitle("label67").setContent(
                                l.weaptypename[weap[bb[3]].type]
                                        + "   需要等级：" + weap[bb[3]].w_grade);
                    } else {
                        ui.getUIFromTitle("label67").setContentColor(-9685180);
                        ui.getUIFromTitle("label67").setContent(
                                l.weaptypename[weap[bb[3]].type]
                                        + "   需要等级：" + 1);
                    }
                    if (bb[3] == tempSelect) {
                        ui.getUIFromTitle("label68").setContent(
                                "物攻：" + weap[bb[3]].attack);
                        ui.getUIFromTitle("label69").setContent(
                                "法攻：" + weap[bb[3]].fattack);

                    } else {
                        ui.getUIFromTitle("label68").setContent(
                                "物攻：" + weap[bb[3]].attack + "("
                                        + AA + ")");
                        ui.getUIFromTitle("label69").setContent(
                                "法攻：" + weap[bb[3]].fattack + "("
                                        + AF + ")");
                    }
                    ui.getUIFromTitle("label91").setContentColor(
                            qualcolor[weap[bb[3]].w_quality - 1]);
                    ui.getUIFromTitle("label91").setContent(
                            dName[weap[bb[3]].id + 153]);
                    ui.getUIFromTitle("label92").setBGImage(null);
                    ui.getUIFromTitle("label93").setBGImage(null);
                    ui.getUIFromTitle("label94").setBGImage(null);
                    ui.getUIFromTitle("label95").setBGImage(null);

                    for (int z = 0; z < weap[bb[3]].weapKnum; z++) {
                        if (weap[bb[3]].setkong[z][0] == -1) {
                            ui.getUIFromTitle("label" + (z + 92)).setBGImage(
                                    l.jmImg[17]);
                        } else {
                            ui.getUIFromTitle("label" + (z + 92)).setBGImage(
                                    l.jmImg[16]);
                        }

                    }
                    djSelect = bb[1];
                    wqSelect = bb[3];
                    weappoint = bb[3];
                    tempi = i;
                }

            }
        } else if (command == 1) {
            ui.getUIFromTitle("label67").setContent("");
            ui.getUIFromTitle("label68").setContent("");
            ui.getUIFromTitle("label91").setContent("");
            if (weap[weappoint].open_isgrade == 0) {// 非通用
                if (weap[weappoint].w_grade > l.heroProp[0]) {
                    ui.getUIFromTitle("label67").setContentColor(0xff0000);
                } else {
                    ui.getUIFromTitle("label67").setContentColor(-9685180);
                }
                ui.getUIFromTitle("label67").setContent(
                        l.weaptypename[weap[weappoint].type]
                                + "   需要等级：" + weap[weappoint].w_grade);
            } else {
                ui.getUIFromTitle("label67").setContentColor(-9685180);
                ui.getUIFromTitle("label67").setContent(
                        l.weaptypename[weap[weappoint].type]
                                + "   需要等级：" + 1);
            }
            if (weappoint == tempSelect) {
                ui.getUIFromTitle("label68").setContent(
                        "物攻：" + weap[weappoint].attack);
                ui.getUIFromTitle("label69").setContent(
                        "法攻：" + weap[weappoint].fattack);

            } else {
                ui.getUIFromTitle("label68").setContent(
                        "物攻：" + weap[weappoint].attack + "(" + AA
                                + ")");
                ui.getUIFromTitle("label69").setContent(
                        "法攻：" + weap[weappoint].fattack + "(" + AF
                                + ")");
            }
            ui.getUIFromTitle("label91").setContentColor(
                    qualcolor[weap[weappoint].w_quality - 1]);
            ui.getUIFromTitle("label91").setContent(
                    dName[weap[weappoint].id + 153]);
            ui.getUIFromTitle("label92").setBGImage(null);
            ui.getUIFromTitle("label93").setBGImage(null);
            ui.getUIFromTitle("label94").setBGImage(null);
            ui.getUIFromTitle("label95").setBGImage(null);

            for (int z = 0; z < weap[weappoint].weapKnum; z++) {
                if (weap[weappoint].setkong[z][0] == -1) {
                    ui.getUIFromTitle("label" + (z + 92)).setBGImage(
                            l.jmImg[17]);
                } else {
                    ui.getUIFromTitle("label" + (z + 92)).setBGImage(
                            l.jmImg[16]);
                }

            }
        } else if ((command == 2) || (command == 3)) {
            for (int i = 0; i < 4; i++) {
                ui.getUIFromTitle("label" + (i + 26)).setBGImage(null);
                ui.getUIFromTitle("label" + (i + 42)).setBGImage(null);

            }
            for (int j = 0; j < 8; j++) {
                ui.getUIFromTitle("label" + (j + 33)).setContent("");

            }
            if (djSelect >= 153 && djSelect <= 200) {
                ui.getUIFromTitle("label25").setBGImage(
                        l.daojuImg[wqImgid[weap[weappoint].id] + 12]);
            }

            ui.getUIFromTitle("label30").setContentColor(
                    qualcolor[weap[weappoint].w_quality - 1]);
            ui.getUIFromTitle("label30").setContent(
                    dName[weap[weappoint].id + 153]);

            if (weap[weappoint].open_isgrade == 0) {// 非通用
                if (weap[weappoint].w_grade > l.heroProp[0]) {
                    ui.getUIFromTitle("label31").setContentColor(0xff0000);
                } else {
                    ui.getUIFromTitle("label31").setContentColor(-9685180);
                }
                ui.getUIFromTitle("label31").setContent(
                        l.weaptypename[weap[weappoint].type]
                                + "   需要等级：" + weap[weappoint].w_grade);
            } else {
                ui.getUIFromTitle("label31").setContentColor(-9685180);
                ui.getUIFromTitle("label31").setContent(
                        l.weaptypename[weap[weappoint].type]
                                + "   需要等级：" + 1);
            }
            ui.getUIFromTitle("label32").setContent(
                    "物攻：" + weap[weappoint].attack + "     法攻："
                            + weap[weappoint].fattack);

            // tSize becomes the socket count, which keyPackage3 uses as its wrap limit.
            tSize = weap[weappoint].weapKnum;

            // Each socket row puts its icon on label 26 + z, the gua name or "未镶嵌" on 33 + z and
            // the reward text on 37 + z, with one colour for empty sockets and another for filled
            // ones.
            for (int z = 0; z < weap[weappoint].weapKnum; z++) {
                if (weap[weappoint].setkong[z][0] == -1) {
                    ui.getUIFromTitle("label" + (z + 26)).setBGImage(
                            l.jmImg[17]);
                    ui.getUIFromTitle("label" + (z + 33))
                            .setContentColor(0x9999ff);
                    ui.getUIFromTitle("label" + (z + 33)).setContent("未镶嵌");
                    ui.getUIFromTitle("label" + (z + 37))
                            .setContentColor(0x9999ff);
                    ui.getUIFromTitle("label" + (z + 37)).setContent(
                            "镶嵌奖励：" + l.ranpropname[weap[weappoint].weapprop[z]]
                                    + "+" + l.ranpropdata[weap[weappoint].weapprop[z]]);
                } else {
                    ui.getUIFromTitle("label" + (z + 26)).setBGImage(
                            l.jmImg[16]);
                    ui.getUIFromTitle("label" + (z + 33))
                            .setContentColor(0x00cc33);
                    ui.getUIFromTitle("label" + (z + 33)).setContent(
                            "" + gxsmstr[weap[weappoint].setkong[z][1] - 89
                                    ]);
                    ui.getUIFromTitle("label" + (z + 37))
                            .setContentColor(0x00cc33);
                    ui.getUIFromTitle("label" + (z + 37)).setContent(
                            "镶嵌奖励：" + l.ranpropname[weap[weappoint].weapprop[z]]
                                    + "+" + l.ranpropdata[weap[weappoint].weapprop[z]]);
                }
                // The socket at l.count[1] becomes kongSelect only under command 3. Command 2
                // draws the same screen without changing the selection.
                if (z == l.count[1]) {
                    if (command != 2) {
                        kongSelect = z;
                        wqSelect = weappoint;
                    }
                }
            }
        } else if (command == 4) {// 熔炼
            // Dismantle preview: yushu[quality - 1] of each jade item, for example 2 for quality
            // 1.
            ui.getUIFromTitle("label107").setBGImage(l.daojuImg[7]);
            ui.getUIFromTitle("label110").setBGImage(l.daojuImg[6]);
            ui.getUIFromTitle("label111").setContent("");

            ui.getUIFromTitle("label108").setContent(
                    "阳玉X " + yushu[weap[weappoint].w_quality - 1]);
            ui.getUIFromTitle("label109").setContent(
                    "阴玉X " + yushu[weap[weappoint].w_quality - 1]);
            if (weap[weappoint].open_isgrade == 0) {// 非通用
                if (weap[weappoint].w_grade > l.heroProp[0]) {
                    ui.getUIFromTitle("label67").setContentColor(0xff0000);
                } else {
                    ui.getUIFromTitle("label67").setContentColor(-9685180);
                }
                ui.getUIFromTitle("label67").setContent(
                        l.weaptypename[weap[weappoint].type]
                                + "   需要等级：" + weap[weappoint].w_grade);
            } else {
                ui.getUIFromTitle("label67").setContentColor(-9685180);
                ui.getUIFromTitle("label67").setContent(
                        l.weaptypename[weap[weappoint].type]
                                + "   需要等级：" + 1);
            }

            if (weappoint == tempSelect) {
                ui.getUIFromTitle("label68").setContent(
                        "物攻：" + weap[weappoint].attack);
                ui.getUIFromTitle("label69").setContent(
                        "法攻：" + weap[weappoint].fattack);

            } else {
                ui.getUIFromTitle("label68").setContent(
                        "物攻：" + weap[weappoint].attack + "(" + AA
                                + ")");
                ui.getUIFromTitle("label69").setContent(
                        "法攻：" + weap[weappoint].fattack + "(" + AF
                                + ")");
            }
            ui.getUIFromTitle("label91").setContentColor(
                    qualcolor[weap[weappoint].w_quality - 1]);
            ui.getUIFromTitle("label91").setContent(
                    dName[weap[weappoint].id + 153]);
            ui.getUIFromTitle("label92").setBGImage(null);
            ui.getUIFromTitle("label93").setBGImage(null);
            ui.getUIFromTitle("label94").setBGImage(null);
            ui.getUIFromTitle("label95").setBGImage(null);
            for (int z = 0; z < weap[weappoint].weapKnum; z++) {
                if (weap[weappoint].setkong[z][0] == -1) {
                    ui.getUIFromTitle("label" + (z + 92)).setBGImage(
                            l.jmImg[17]);
                } else {
                    ui.getUIFromTitle("label" + (z + 92)).setBGImage(
                            l.jmImg[16]);
                }
            }
        }

    }

	/**
	 * Rebuilds a screen's list from l: type 0 takes items with ids 0 to 7, type 1 weapons 153 to
	 * 200, and type 2 gua codes 89 to 152 from l.myGuax, each only when column 0 is above 0. The
	 * rows are the arrays held by l, not copies. With a layout loaded, it also clears the sell
	 * labels in state 30 or the grid in state 34.
	 */
	public void initMydaoju(int type) {
		if (type == 2)
			{
			zyPackage = null;
			 zyPackage = new Vector();
			}
		else
			{
			myPackage = null;
			myPackage = new Vector();
			}

		if (type == 0) {
			for (int i = 0; i < l.myDaoju.length; i++)
				if (l.myDaoju[i][1] < 9 && l.myDaoju[i][1] != 8
						&& l.myDaoju[i][0] > 0) {
					myPackage.addElement(l.myDaoju[i]);
				}
		} else if (type == 2) {
			for (int i = 0; i < l.myGuax.length; i++)
				if (l.myGuax[i][1] >= 89 && l.myGuax[i][1] <= 152 && l.myGuax[i][0] > 0) {
					zyPackage.addElement(l.myGuax[i]);
				}
		} else if (type == 1) {
			for (int j = 0; j < l.myWuqi.length; j++) {
				if (l.myWuqi[j][1] >= 153 && l.myWuqi[j][1] <= 200 && l.myWuqi[j][0] > 0) {
					myPackage.addElement(l.myWuqi[j]);
				}
			}
		}
		if (ui != null) {
			if (l.gameState == 30 || l.gameState == 34) {
				if (l.gameState == 30) {
					for (int i = 0; i < sell.length; i++) {
						ui.getUIFromTitle(sell[i]).setContent("");
					}
				} else {
					for (int i = 0; i < select[0].length; i++) {
						ui.getUIFromTitle(select[0][i]).setBGImage(null);
					}
					for (int i = 0; i < title[0].length; i++) {
						ui.getUIFromTitle(title[0][i]).setBGImage(null);
					}
					for (int i = 90; i <= 129; i++) {
						ui.getUIFromTitle("label" + i).setBGImage(null);
					}
				}
			}
		}
	}

	/**
	 * The socket cursor count[1] moves up or down and wraps within tSize sockets. Any tip is
	 * closed afterwards.
	 */
	public void keyPackage3(int isZouYi) {
		switch (l.key) {
		// 上
		case Canvas.KEY_NUM2:
		case GameLogicListener.KEY_UP_ARROW:
			endTishi();
			l.count[1]--;
			if (l.count[1] < 0)
				l.count[1] = tSize - 1;
			break;
		// 下
		case Canvas.KEY_NUM8:
		case GameLogicListener.KEY_DOWN_ARROW:
			endTishi();
			l.count[1]++;
			if (l.count[1] >= tSize)
				l.count[1] = 0;
			break;
		}
		if (l.isTishi) {
			l.count[45] = 0;
			l.count[46] = 0;
			l.isTishi = false;
		}
	}

	/**
	 * Vertical list with tSize as the last row index: 22 for the 23 achievements (type 2) and 9
	 * for the ten learn rows (type 3). count[1] wraps between 0 and tSize, and start keeps it
	 * within pageZZ rows. With pageZZ 5, moving down to row 6 from start 0 gives start 1, and up
	 * from row 0 wraps to 22 with start 17.
	 */
	public void keyPackage(int pageZZ, int type) {
		if (type == 2)
			tSize = 22;
		else if (type == 3)
			tSize = 9;
		switch (l.key) {
		// 上
		case Canvas.KEY_NUM2:
		case GameLogicListener.KEY_UP_ARROW:
			endTishi();
			l.count[1]--;
			if (l.count[1] < 0) {
				l.count[1] = tSize;
				start = l.count[1] - pageZZ;
				if (start < 0)
					start = 0;
			} else if (l.count[1] < start)
				start = l.count[1];
			break;
		// 下
		case Canvas.KEY_NUM8:
		case GameLogicListener.KEY_DOWN_ARROW:
			endTishi();
			l.count[1]++;
			if (l.count[1] >= tSize + 1) {
				l.count[1] = 0;
				start = 0;
			} else if (l.count[1] - start > pageZZ) {
				start = l.count[1] - pageZZ;
			}
			break;
		}
		if (l.isTishi) {
			l.count[45] = 0;
			l.count[46] = 0;
			l.isTishi = false;
		}
	}

	/**
	 * Gua list, with tSize as the last index. Up and down move count[1] and wrap. Left and right
	 * page by four, moving start, count[1] and pageZhouYi together and clamping at the ends. The
	 * size % 4 test reads the window end left by drawZyPackage. Example with 10 gua: tSize is 9,
	 * and paging past the end sets start to 9 - 9 % 4 = 8 and arrowY to 1 * 43 + 56 = 99.
	 */
	public void keyPackage2(int pageZZ, int type) {
		tSize = zyPackage.size() - 1;
		switch (l.key) {
		// 上
		case Canvas.KEY_NUM2:
		case GameLogicListener.KEY_UP_ARROW:
			endTishi();
			l.count[1]--;
			if (l.count[1] < 0) {
				l.count[1] = tSize;
				start = l.count[1] - pageZZ;
				if (start < 0)
					start = 0;
			} else if (l.count[1] < start) {
				start = l.count[1];
			}
			break;
		// 左
		case Canvas.KEY_NUM4:
		case GameLogicListener.KEY_LEFT_ARROW: // 往左翻页
			endTishi();
			start -= 4;
			l.count[1] -= 4;
			l.pageZhouYi--;
			if (l.pageZhouYi < 0)
				l.pageZhouYi = 0;
			if (start < 0 && l.count[1] < 0) {
				start = 0;
				l.count[1] += 4;
			}

			if (start < 0) {
				start = 0;
			}
			break;
		// 右
		case Canvas.KEY_NUM6:
		case GameLogicListener.KEY_RIGHT_ARROW:
			endTishi();
			start += 4;
			if (size % 4 == 0) {
				l.count[1] += 4;
				l.pageZhouYi++;
				if (l.pageZhouYi > tSize / 4) {
					l.pageZhouYi = tSize / 4;
				}
				if (start > tSize - 1 && (tSize + 1) % 4 == 0) {
					start = tSize - tSize % 4;
					l.arrowY = tSize % 4 * 43 + 56;
				}

				if (l.count[1] > tSize) {
					l.count[1] = tSize;
				}
			} else {
				l.count[1] += 4;
				if (start > tSize - 1) {
					l.arrowY = tSize % 4 * 43 + 56;
					start = tSize - tSize % 4;
				}
				if (l.count[1] > tSize) {
					l.count[1] = tSize;
				}
			}
			break;
		// 下
		case Canvas.KEY_NUM8:
		case GameLogicListener.KEY_DOWN_ARROW:
			endTishi();
			l.count[1]++;
			if (l.count[1] >= tSize + 1) {
				l.count[1] = 0;
				start = 0;
			} else if (l.count[1] - start > pageZZ) {
				start = l.count[1] - pageZZ;
			}
			break;
		}
		if (l.isTishi) {
			l.count[45] = 0;
			l.count[46] = 0;
			l.isTishi = false;
		}
	}

	/**
	 * Grid cursor over size entries. Left and right step by one and wrap around, while up and down
	 * step by a row of step entries and stay put when that would leave the list. Example: size 12,
	 * step 5, start 9; down gives 14, which is above 11, so start stays 9.
	 */
	public void keyPackage1(int pageZZ, int type, int step) {
		// 教学时只响应指定的按键
		if (l.dh.teachStand == 1 || l.dh.teachMagic == 1) {
			// Weapon tutorial: only right at step 0 is handled, putting the cursor on entry 1 and
			// moving to step 1. Magic tutorial: only down is handled, putting the cursor on slot 4
			// and moving to step 103.
			if (l.dh.teachStand == 1) {
				if (l.dh.teachStep == 0) {
					switch (l.key) {
					case Canvas.KEY_NUM6:
					case GameLogicListener.KEY_RIGHT_ARROW:
						// 光标
						endTishi();
						start = 1;
						l.dh.teachStep = 1;
						break;
					}
				}
			} else {
				switch (l.key) {
				case Canvas.KEY_NUM8:
				case GameLogicListener.KEY_DOWN_ARROW:
					endTishi();
					start = 4;
					l.dh.teachStep = 103;
					break;
				}
			}
			if (l.isTishi) {
				l.count[45] = 0;
				l.count[46] = 0;
				l.isTishi = false;
			}
			return;
		}

		switch (l.key) {
		// 上
		case Canvas.KEY_NUM2:
		case GameLogicListener.KEY_UP_ARROW: {
			endTishi();
			start -= step;
			if (start < 0) {
				start += step;
			}
		}
			break;
		// 左
		case Canvas.KEY_NUM4:
		case GameLogicListener.KEY_LEFT_ARROW:
			endTishi();
			start -= 1;
			if (start < 0) {
				start = size - 1;
			}
			break;
		// 右
		case Canvas.KEY_NUM6:
		case GameLogicListener.KEY_RIGHT_ARROW:
			// 光标
			endTishi();
			start += 1;
			if (start > size - 1) {
				start = 0;
			}
			break;
		// 下
		case Canvas.KEY_NUM8:
		case GameLogicListener.KEY_DOWN_ARROW: {
			endTishi();
			start += step;
				if (start > size - 1) {
				start -= step;
			}
		}
			break;
		}
		if (l.isTishi) {
			l.count[45] = 0;
			l.count[46] = 0;
			l.isTishi = false;
		}
	}
}
