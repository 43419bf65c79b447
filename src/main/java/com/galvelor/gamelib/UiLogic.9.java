package com.galvelor.gamelib;

import delphi.ui.UBaseUI;
import delphi.ui.UCommandListener;
import delphi.ui.UData;

import java.util.Vector;

/**
 * Fills the skill, item and weapon screens of ui by element title. It records the current choice
 * in djSelcet, wqSelcet and kongSelcet.
 */
public class UiLogic implements UCommandListener, UData {
    public int djSelcet; // 道具选择
    
    public int wqSelcet; // 武器选择

    public int kongSelcet; // 玉孔道具选择
    public UBaseUI ui;
    GameLogic l;
    public int command;
    public int start; // 当前选中位置
    int Tpoint; // 道具图片索引
    int weappoint; // 武器指针
    public int size; // 长度
    int temp7; // 法宝位置
    int temp9; // 暗器位置
    int wqBzx, wqBzy; // 已装备武器图标坐标
    int tempSelcet; // 已装备武器
    Vector myPackage;
    String AA, AF; // 属性区别
    int[] wqImgid; // 武器资源ID
    int tempi;
    public int djpoint;
    String[][] title;

    public void drawSeletMagic(int num, int type) {// 技能界面
        size = 8;// 最多 8个
        // Every slot highlight and icon is cleared before redrawing, so nothing from the previous
        // selection remains. Row 2 of mselect is only cleared here.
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
            // myMagic[i][0] == 1 marks an unlocked slot, and only unlocked slots get an icon.
            if (l.myMagic[i][0] == 1) {// 1为开启
                ui.getUIFromTitle(this.mselect[1][i]).setBGImage(l.jmImg[25 + i]);
                // temp7 and temp9 end up at the last unlocked slot whose type in [2] is 7 or 9 and
                // whose [3] is nonzero. Otherwise they keep their earlier values.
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
                    // Slots 3 and 7 show the jianji totals instead of a skill. Slot 3 selects set
                    // 1 and slot 7 set 0 through setjianj before anything is read. The shown
                    // attack bonus subtracts useWAttack from the total.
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
                        // magicAAttack fills summagicAttack0 for this skill type, so it must run
                        // before the labels below read it.
                        l.magicAAttack(l.myMagic[i][1]);// 伤害计算

                        ui.getUIFromTitle("label58").setContent(magicname[i]);
                        ui.getUIFromTitle("label59").setContent("等级:" +
                                l.myMagic[i][4]);

                        ui.getUIFromTitle("label60").setContent("消耗剑气:" +
                                l.summagicAttack0[0]);

                        // Types 0, 2 and 5 scale from physical attack. Type 1 shows twice the flat
                        // bonus, so a summagicAttack0[1] of 15 prints "+30".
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

                // djSelcet follows the cursor even when the selected slot is locked. A locked slot
                // only gets the highlight, and its texts stay cleared.
                djSelcet = start;
            }
        }

    }

    public void drawPackage1(int num, int type) {// 道具界面

        // The package must hold no more entries than title[0] has slots, since entry i is drawn on
        // title[0][i].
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
            // Clears the digit labels label90 to label129, two digits for each of twenty slots.
            for (int j = 90; j <= 129; j++) {
                ui.getUIFromTitle("label" + j).setBGImage(null);
            }
        }
        ui.getUIFromTitle("label23").setBGImage(l.charImg[24]);
        for (int i = 0; i < size; i++) {
            int[] bb = (int[]) myPackage.elementAt(i);

            // Item ids 9 to 28 share icon 9 and ids 29 to 88 share icon 10. Any other id is its
            // own icon index, so id 45 draws daojuImg[10] and id 5 draws daojuImg[5].
            if (bb[1] >= 9 && bb[1] <= 28) {
                Tpoint = 9;
            } else if (bb[1] >= 29 && bb[1] <= 88) {
                Tpoint = 10;
            } else {
                Tpoint = bb[1];
            }

            ui.getUIFromTitle(title[0][i]).setBGImage(l.daojuImg[Tpoint]);

            if (type == 0) {
                // Each slot i owns two digit labels: label(90+2i) holds the tens digit and
                // label(90+2i+1) the ones digit. A count of 37 in slot 2 puts 3 on label94 and 7
                // on label95. Counts below 10 leave the tens label empty.
                if ((bb[2] / 10) == 0) {
                    ui.getUIFromTitle("label" + (90 + (i * 2)))
                            .setBGImage(null);
                } else {
                    ui.getUIFromTitle("label" + (90 + (i * 2)))
                            .setBGImage(l.numb1Img[bb[2] / 10]);
                }
                // Any exception while setting the ones digit is swallowed, so the remaining slots
                // still draw.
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
                // The description row uses its own grouping. Ids up to 8 use their own row, ids 9
                // to 18 use row 10 and ids 19 to 28 use row 9. Each later block of ten, from 29 to
                // 88, takes rows 11 to 16. Ids above 88 keep row 0.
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

                // djSelcet takes the item id and djpoint takes the entry's bb[3].
                djSelcet = bb[1];
                djpoint = bb[3];

            }

        }

    }

    public void drawPackage2(Weapon[] weap, int num, int type) {
        // 装备界面
        if (command == 0) {
            // size is the number of package entries drawn on this screen.
            size = myPackage.size();// 长度
            for (int m = 0; m < select[0].length; m++) {
                ui.getUIFromTitle(select[0][m]).setBGImage(null);
            }
            for (int i = 0; i < title[0].length; i++) {
                ui.getUIFromTitle(title[0][i]).setBGImage(null);
            }

            if (type == 0) {
                // Clears the digit labels label90 to label128.
                for (int j = 90; j < 129; j++) {
                    ui.getUIFromTitle("label" + j).setBGImage(null);
                }
            }
            for (int i = 0; i < size; i++) {
                int[] bb = (int[]) myPackage.elementAt(i);
                // Only entries with ids 153 to 200 get an icon here. The icon index is the
                // weapon's wqImgid entry plus 12.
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
                // tempSelcet takes the weapon index of the equipped entry. Entries are walked in
                // order, so when the equipped weapon sits after the selected slot, the comparison
                // below sees the value from an earlier slot or an earlier call.
                if (weap[bb[3]].gethands) {
                    wqBzx = ui.getUIFromTitle(title[0][i]).x;
                    wqBzy = ui.getUIFromTitle(title[0][i]).y;
                    tempSelcet = bb[3];
                }
                if (i == start) {// 显示选择文字

                    // The sign is "+" only for a strictly higher value. Attack 30 against an
                    // equipped 42 gives "-12", and equal values give "-0".
                    if (weap[bb[3]].attack > weap[tempSelcet].attack) {
                        AA = "+"
                                + Integer.toString(Math.abs(weap[bb[3]].attack
                                        - weap[tempSelcet].attack));
                    } else {
                        AA = "-"
                                + Integer.toString(Math.abs(weap[bb[3]].attack
                                        - weap[tempSelcet].attack));
                    }
                    if (weap[bb[3]].fattack > weap[tempSelcet].fattack) {
                        AF = "+"
                                + Integer.toString(Math.abs(weap[bb[3]].fattack
                                        - weap[tempSelcet].fattack));
                    } else {
                        AF = "-"
                                + Integer.toString(Math.abs(weap[bb[3]].fattack
                                        - weap[tempSelcet].fattack));
                    }

                    ui.getUIFromTitle(this.select[0][i]).setBGImage(l.jmImg[10]);

                    // Weapons with open_isgrade 0 carry a level requirement, shown in red when it
                    // exceeds heroProp[0]. Other weapons always show a requirement of 1.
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
                    if (bb[3] == tempSelcet) {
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
                    // w_quality counts from 1, so quality 1 reads qualcolor[0].
                    ui.getUIFromTitle("label91").setContentColor(
                            qualcolor[weap[bb[3]].w_quality - 1]);
                    // Weapon names start at index 153 of dName, in line with the 153 to 200 id
                    // range checked for weapon entries.
                    ui.getUIFromTitle("label91").setContent(
                            dName[weap[bb[3]].id + 153]);
                    // All four socket labels are cleared first, so a weapon with fewer sockets
                    // keeps no icon from the one shown before. Only the first weapKnum are set:
                    // jmImg[17] for an empty socket (setkong[z][0] == -1), jmImg[16] for a filled
                    // one.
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
                    // Commands 1 to 4 read weappoint, so a command 0 pass must have set it before
                    // any of them draws.
                    djSelcet = bb[1];
                    wqSelcet = bb[3];
                    weappoint = bb[3];
                    tempi = i;
                }

            }
        } else if (command == 1) {
            // Command 1 redraws only the details of weappoint and leaves the slot list as it is.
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
            if (weappoint == tempSelcet) {
                ui.getUIFromTitle("label68").setContent(
                        "物攻：" + weap[weappoint].attack);
                ui.getUIFromTitle("label69").setContent(
                        "法攻：" + weap[weappoint].fattack);

            } else {
                // AA and AF are not recomputed here. They hold whatever the last command 0 pass
                // computed for the selected weapon.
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
            // On this screen label26 to 29 hold socket icons, label33 to 36 the socket status and
            // label37 to 40 the bonus text. label42 to 45 are cleared as well.
            for (int i = 0; i < 4; i++) {
                ui.getUIFromTitle("label" + (i + 26)).setBGImage(null);
                ui.getUIFromTitle("label" + (i + 42)).setBGImage(null);

            }
            for (int j = 0; j < 8; j++) {
                ui.getUIFromTitle("label" + (j + 33)).setContent("");

            }
            if (djSelcet >= 153 && djSelcet <= 200) {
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

            // tSize is the socket count of the weapon shown.
            tSize = weap[weappoint].weapKnum;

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
                    // Gem ids here start at 89, so a socket holding id 89 reads gxsmstr[0].
                    ui.getUIFromTitle("label" + (z + 33)).setContent(
                            "" + gxsmstr[weap[weappoint].setkong[z][1] - 89
                                    ]);
                    ui.getUIFromTitle("label" + (z + 37))
                            .setContentColor(0x00cc33);
                    ui.getUIFromTitle("label" + (z + 37)).setContent(
                            "镶嵌奖励：" + l.ranpropname[weap[weappoint].weapprop[z]]
                                    + "+" + l.ranpropdata[weap[weappoint].weapprop[z]]);
                }
                // The socket at l.count[1] becomes kongSelcet only under command 3. Command 2
                // draws the same screen without changing the selection.
                if (z == l.count[1]) {
                    if (command != 2) {
                        kongSelcet = z;
                        wqSelcet = weappoint;
                    }
                }
            }
        } else if (command == 4) {// 熔炼
            // Command 4 is the smelting view, with fixed jade icons and an empty result label.
            ui.getUIFromTitle("label107").setBGImage(l.daojuImg[7]);
            ui.getUIFromTitle("label110").setBGImage(l.daojuImg[6]);
            ui.getUIFromTitle("label111").setContent("");

            // Both jade costs come from yushu by quality, so quality 2 asks for yushu[1] of each.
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

            if (weappoint == tempSelcet) {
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

    String[] dName;// 名称
    // 描述
    String[][] daojuStr;

    String[] gxsmstr;

    String[][] select;// 选择菜单
    int[] yushu;// 玉数量
    int[] qualcolor; // 品质对应的颜色

    String[][] mselect;// 技能选择菜单
    String[] magicname;
    String[] magicStr;
    public int tSize;
}
