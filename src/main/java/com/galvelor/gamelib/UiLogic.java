package com.galvelor.gamelib;

import com.android.Util.AndroidUtil;

import delphi.ui.UBaseUI;
import delphi.ui.UCommandListener;
import delphi.ui.UData;
import delphi.ui.UManager;

import java.util.Vector;

/**
 * UI controller bound to one GameLogic. Its tip, prompt and dialog state lives in l's flags and in
 * the l.count slots 41 to 46.
 */
public class UiLogic implements UCommandListener, UData {
    public UiLogic(GameLogic gameLogic) {
        // Same length as teachStr: ten steps.
        teachInt = new int[]{0, 1, 2, 1, 3, 4, 5, 6, 7, 8};
        sell = new String[]{"label57","label58","label59","label60","label61","label62"};
        title = new String[][]{{"label70","label71","label72","label73","label74","label75","label76","label77","label78","label79","label80","label81","label82","label83","label84","label85","label86","label87","label88","label89"}};
        cont = new String[][]{{"label70","label71","label72","label73","label74","label75"},{"label33"},{"label33","label34","label35","label36","label37","label38"}};
        select = new String[][]{{"label45","label46","label47","label48","label49","label50","label51","label52","label53","label54","label55","label56","label57","label58","label59","label60","label61","label62","label63","label64"}};
        wqJm = new String[][]{
                {"label28","label34","label40"},{"label25","label31","label37"},{"label27","label33","label39"},{"label26","label32","label38"}};
        zhouyi = new String[][]{
                {"label29","label30","label31","label32"},{"label33","label34","label35","label36"},{"label41","label42","label43","label44"}};
        mselect = new String[][]{
                {"label34","label35","label36","label37","label38","label39","label40","label41"},
                {"label42","label43","label44","label45","label46","label47","label48","label49"},
                {"label50","label51","label52","label52","label53","label54","label55","label55"}};
        // One price per entry of magicname, eight in all.
        price = new short[]{200, 600, 1500, 300, 800, 1800, 200, 200};
        magicname = new String[]{"鬼塚剑式", "风卷残云", "铁狱剑式", "飞雁剑法", "巽离神火", "羿神剑式", "摄魂归窍", "啸空剑法"};
        magicStr = new String[]{"召唤地下亡灵之剑刺出地面，沿正面地面向前刺出六束剑丛。", "道法驾驭风云，在面前形成一道通天旋风卷起并绞杀敌人。", "借天地灵气幻化3把宝剑护身，既可御敌也可伤敌。", "", "驭八卦五行之力，召唤火雨痛击敌人。", "借天地灵气幻化后羿之弓，向正前方连续射出五把宝剑。", "吸出敌人精魂引入自身，恢复自身生命。"};
        loadStr = new String[]{"重剑强大的物理攻击可以轻而易举地剁碎敌人。", "使用长剑能让你的法术攻击力大大提升。", "稀有武器可以镶嵌更多的卦象。", "当你的攻击对敌人不太奏效的时候，试试法术吧!", "不是所有的卦象都可以被倍化的哦!", "武器只能镶嵌一种倍化哦！", "不同的卦象孔有不同的镶嵌奖励，镶嵌前记得看一看。", "道具无限，背包有限，养成及时整理背包的好习惯。", "没血的时候不一定要吃血哦，还有一个叫摄魂归窍的法术。", "敌人的攻击实在躲不过的时候，释放铁狱剑式吧!", "对于卦象的组合，要自己动一动脑筋啊。"};
        rwmainstr = new String[]{"去秦国渭水找若叶", "铲除乱坟岗的恶鬼", "追寻若叶", "去吴国找欧冶子", "取七星泉水", "去帮助伍子胥攻打楚国", "探寻出路"};
        smallmapStr = new String[]{"下蔡", "商丘", "新郑", "气霖窟", "成周", "邵家堡", "义渠", "乌氏塚", "王城", "奕麟穴", "楚丘", "钟吾", "琅琊", "临淄", "七星山", "逼阳", "新蔡", "郢都", "皇太陵", "菱城", "玄皓劫"};
        teachStr = new String[]{"单击选择武器", "单击确认键", "单击镶嵌选项", "单击确认键", "单击确认键镶嵌武器的第一个孔", "选择解锁卦象单击确认键", "单击确认键进行镶嵌","单击返回","单击确认键装备武器","单击返回继续游戏"};
        teachStr1 = new String[]{"请按8键选择法术","按5键","请按8键选择法术技能","按7键或9键设置法术","按右软键返回","按右软键返回游戏"};
        helpStr = new String[]{"剧情概述","辰良，吴国人，年轻自傲。机缘巧合遇到剑灵神君，","受其点化习得其神技。辰良答应剑灵神君去寻找蚩","尤阴阳剑。在路途中偶遇伍子胥，在寻得蚩尤阴阳","剑的同时也助其完成复仇大业.",
                "操作说明","左右拖拽进行移动，向上，左，右拖拽进行跳","跃，在空中可以二次跳跃，向下拖拽可以下蹲，药品","会自动使用。"};
        aboutStr = new String[]{"","发行商：示例发行","开发商：示例工作室","客服电话:","010-00000000","客服Email:","support@studio.example"};
        daojuName = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
        wqImgid = new int[]{0, 6, 0, 6, 0, 6, 2, 8, 0, 6, 0, 6, 0, 6, 3, 9, 1, 7, 1, 7, 1, 7, 3, 9, 1, 7, 1, 7,
                1, 7, 4, 10, 2, 8, 2, 8, 2, 8, 4, 11, 2, 8, 2, 8, 2, 8, 5, 11};
        command = -1;
        zcommand = -1;
        ui = null;
        loadUi = null;
        stateUi = null;
        smsUi = null;
        // One byte per name in smallmapStr, which has 21 entries.
        openPoint = new byte[21];
        nexttalk = 1;
        isum5 = 0;
        mappoint = 0;
        isshowti = 0;
        tempmi = 0;
        isshowTi = false;
        bgopoint = new int[][]{{7, 3}, {13, 7}, {19, 10}, {25, 14},{31,17},{40,20}};
        nowRwId = -1;
        tempid = new int[]{0, 1, 2, -1, 3, 4, 5};
        endStr = "已完成)";
        nextM = 0;
        upmStr = new String[]{"未开启", "已开启", "已学习"};
        MSelcet = 0;
        temp7 = 0;
        temp9 = 1;
        yushu = new int[]{2, 4, 6, 8};
        qualcolor= new int[]{7372944,1122794,32768,13111274};
        this.l = gameLogic;
        // Called last, once l and every table above are assigned.
        initUmanager();
        initloadUi();
    }

    public void drawListStr() {
        boolean isScreen = l.isScreen;
    }

    public void tishiSelectStart(String tStr, int sType, int tishiSelectType) {
        l.isTishiSelect = true;
        l.tStr = tStr;
        l.sType = sType;
        l.tishiSelectType = tishiSelectType;
    }

    /**
     * Advances the timed tip and the select prompt by one tick. Both share count[45] (progress)
     * and count[46] (hold timer). A plain tip opens over 3 ticks, holds while count[46] climbs
     * from 1 to 12, then shrinks back. From its start it closes on tick 16: 3 ticks up, 11 of
     * hold, then count[45] goes 2, 1, 0.
     */
    public void tishiCount() {
        if (l.isTishi) {
            if (l.count[46] == 0) {
                l.count[45] += 1;
                // A jump-level-7 tip (isTTishi) grows to 6 instead of 3. It is then pinned at 6
                // with count[46] left at 0, so it never reaches the hold phase here and stays open
                // until ended elsewhere.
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
                    // In game state 25 the tip closes on the first shrink step, without waiting
                    // for count[45] to reach 0.
                    if (l.count[45] == 0 || l.gameState == 25) {
                        l.count[45] = 0;
                        l.count[46] = 0;
                        l.isTishi = false;
                        // count[13] is cleared only when a jump-level-7 tip closes.
                        if (l.isTTishi) {
                            l.count[13] = 0;
                        }
                        l.isTTishi = false;
                        l.isTTishi1 = false;
                    }
                }
            }
        }
        // The select prompt only grows to 3 and holds. It has no timer of its own.
        if (l.isTishiSelect && l.count[45] < 3) {
            l.count[45] += 1;
        }
    }

    /**
     * Does nothing unless a tip is showing. It clears count[45] and count[46], which the select
     * prompt also uses.
     */
    public void endTishi() {
        if (l.isTishi) {
            l.count[45] = 0;
            l.count[46] = 0;
            l.isTishi = false;
        }
    }

    /**
     * Also clears count[45] and count[46], which a showing tip shares.
     */
    public void endTishiSelect() {
        if (l.isTishiSelect) {
            l.count[45] = 0;
            l.count[46] = 0;
            l.isTishiSelect = false;
        }
    }

    /**
     * In states 13 and 25, every jump level except 1 and 2 drops the current key, so it does not
     * act through the tip.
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
     * Opens and closes the dialog box once per call. count[41] grows to at most 6 while count[44]
     * is 0, and shrinks once count[44] is set. When it reaches 0 the dialog ends and is
     * dispatched: isTiaoTalk opens the task UI in state 43, otherwise talkType 0 with id 0 to 5 or
     * 7 leads to the shop or save flow.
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
                            // The weapon tables are read from resources only on the first visit
                            // and kept for later ones.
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
                                    // nexttalk 0 goes straight to the save question. Otherwise the
                                    // player is offered healing, unless life and mp already equal
                                    // sumHprop[1] and [2]. In that case nexttalk is set to 0 and
                                    // saving is offered instead.
                                    if (nexttalk == 0) {
                                        if (!l.isTishiSelect) {
                                            l.uiLogic.tishiSelectStart("是否存档", 0, 0);
                                        }
                                        l.key = 0;
                                        l.isCsave = true;
                                    } else {
                                        if (l.hero.life == l.sumHprop[1] && l.hero.mp == l.sumHprop[2]) {
                                            // Any pending prompt is cleared first. Otherwise the
                                            // isTishiSelect guard below would skip the save
                                            // question.
                                            endTishiSelect();
                                            nexttalk = 0;
                                            if (!l.isTishiSelect) {
                                                l.uiLogic.tishiSelectStart("血气已满，是否存档", 0, 2);
                                            }
                                            l.key = 0;
                                            l.isCsave = true;
                                        } else {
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
                        // Cleared for every talkType 0 dispatch, so a held key does not repeat
                        // into the screen just opened.
                        l.isKeyRepeat = false;
                    }
                }
            }
        }
    }

    /**
     * Uses jump level 2, which keeps the current key even in states 13 and 25.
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
    public int djSelcet;
    public int djpoint;
    int djsum;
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
    public int kongSelcet;
    int listX;
    int loadadd;
    String moneyStr;
    Vector myPackage;
    int nextPoint;
    int num;
    short[][] numList;
    short[][] point;
    int pointCount;
    String[][] rwJxStr;
    String rwStr;
    public int selcetS;
    int selectNum;
    short[][] sellwq;
    short[] sellwuqiprice;
    StringBuffer showStr;
    short[][] showjz;
    public int size;
    public int start;
    String str;
    public int tSize;
    int temp;
    int temp1;
    int tempB;
    int tempB1;
    public int tempSelcet;
    byte tempUiTab;
    int tempi;
    int[][] tishiList;
    int tishiNum;
    public int uiMode;
    public UManager um;
    public int upCount;
    int v;
    int vkey;
    int w;
    int weappoint;
    int wqBzx;
    int wqBzy;
    public int wqSelcet;
    Vector zyPackage;
    public int zySelcet;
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
    public int command;
    int zcommand;
    public UBaseUI ui;
    public UBaseUI loadUi;
    public UBaseUI stateUi;
    public UBaseUI smsUi;
    byte[] openPoint;
    int nexttalk;
    int isum5;
    int mappoint;
    short isshowti;
    int tempmi;
    public boolean isshowTi;
    int[][] bgopoint;
    byte nowRwId;
    int[] tempid;
    String endStr;
    int nextM;
    String[] upmStr;
    int MSelcet;
    int temp7;
    int temp9;
    int[] yushu;
    int[] qualcolor;
    GameLogic l;
}
