package com.galvelor.gamelib;

import com.android.Util.AndroidUtil;
import delphi.ui.UCommandListener;
import delphi.ui.UData;

import javax.microedition.lcdui.Image;

public class UiLogic implements UCommandListener, UData {
    GameLogic l;
    short[][] point;
    String[] smallmapStr;
    String[] dName;
    byte[] openPoint;
    int isum5;
    int mappoint;
    int jlmpoint;
    StringBuffer showStr;
    short[][] showjz;
    int pointCount;
    int jsa;
    short isshowti;
    int tempmi;
    public boolean isshowTi;
    int[][] bgopoint;
    short[][] numList;
    int num;
    int temp;
    int tempB;
    int first;
    int tempB1;
    int temp1;
    int w;
    int[][] tishiList;
    int tishiNum;
    int hNum;
    int SnumX;

    public void initTistr(String tiStr, int type) {
        l.tiStr = null;
        l.tiStr = new String[1];
        l.tiStr[0] = tiStr;
        tishiStart(type);
    }

    /**
     * Always uses type 3, the three-line form.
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
     * count[8] cycles 0..4, so it selects smallMapImg[8..12]. The 13 images come from initMapLoad
     * step 1.
     */
    public void drawSmallMap() {
        l.l.clearScreen(0);
        l.l.drawImageG(l.smallMapImg[0], 0, 0, 0, 0, 0);
        l.l.drawImageG(l.smallMapImg[l.count[8] + 8], point[mappoint][1] - 12, point[mappoint][2] - 12, 0, -l.mapx, -l.mapy);
        l.count[8]++;
        if (l.count[8] >= 5) {
            l.count[8] = 0;
        }
        if (isum5 == 1) {
            l.l.drawImageG(l.smallMapImg[l.count[8] % 2 + 4], l.hero.x - 13, l.hero.y - 54, 36, -l.mapx, -l.mapy);
            l.l.drawString2(0, smallmapStr[tempmi], 320, 7, 20 - 3);
        }
        if (l.hero.x < 0 + 441 && l.hero.x + 20 > 0 + 406 && l.hero.uy + 30 <= 25 + 220 && l.hero.dy >= 220) {
            l.l.drawString2(0, "\u6850\u8212", 320, 7, 20 - 3);
        }
        // This is a one-shot flag, so the message shows for one frame each time smallMapLogic sets
        // it.
        if (isshowti == 1) {
            l.l.drawString2(0, "地图点未开启", 320, 7, 20 - 3);
            isshowti = 0;
        }
        if (isshowTi && isum5 == 1) {
            showStr = null;
            showStr = new StringBuffer();
            showStr.append("此场景内获得：");
            for (int j2 = 0; j2 < showjz[tempmi].length; j2++) {
                showStr.append(String.valueOf(dName[showjz[tempmi][j2] + 9]) + ",");
            }
            // The item list is drawn only when the point has entries. Names are read from dName at
            // an offset of 9.
            if (showjz[tempmi].length != 0) {
                l.l.drawWzXScreen(0, 320 - 10, showStr.toString());
            }
        } else {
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
     * point rows hold: pointNum+1, x, y, width, height, mission+1. The first point overlapping the
     * hero's box wins. pointCount becomes 0 only on an open point, and that is what allows
     * smallLKey to enter.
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
            // The camera moves toward hero.x-320 by at most 9 px per frame and snaps to it instead
            // of overshooting.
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
            // Keeps the hero inside x 92..500 and y 94..280.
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
     * Ignored while gameState is 35. An open confirm dialog takes priority over entering a point.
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

    public void smallRKey() {
        if (!l.isTishiSelect) {
            tishiSelectStart("是否返回封面？", 0, 0);
        } else {
            endTishiSelect();
        }
    }

    public void smallMapKey() {
        // For soft keys, isKeyRepeat is cleared after the action.
        if (l.key == -6 || l.key == 53 || l.key == -5) {
            smallLKey();
            l.isKeyRepeat = false;
        } else if (l.key == -7) {
            smallRKey();
            l.isKeyRepeat = false;
        } else if (l.key == -4 || l.key == 54) {
            // Horizontal keys set direction (1 for -4/54, 0 for -3/52) before moving. Vertical
            // keys pass 0 or 1 to heroMove1 instead.
            if (l.hero.direction == 0) {
                l.hero.direction = 1;
            }
            l.hero.heroMove(12);
        } else if (l.key == -3 || l.key == 52) {
            if (l.hero.direction == 1) {
                l.hero.direction = 0;
            }
            l.hero.heroMove(12);
        } else if (l.key == -1 || l.key == 50) {
            l.hero.heroMove1(12, 0);
        } else if (l.key == -2 || l.key == 56) {
            l.hero.heroMove1(12, 1);
        }
    }

    /**
     * Runs one step per l.count[0] value; returnMap advances the count each frame. Steps 0 and 9
     * do nothing. Resources load only when null, so later visits reuse them.
     */
    public void initMapLoad() {
        if (l.count[0] == 1) {
            // Memory is released before the 13 map images are allocated.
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
            if (l.isBossWar) {
                for (int i2 = 0; i2 < bgopoint.length; i2++) {
                    if (bgopoint[i2][0] == l.mission + 1) {
                        l.pointNum = bgopoint[i2][1];
                        break;
                    }
                }
            }
            // pointNum -1 means no point: mappoint resets to 0 and the hero starts at 326,228.
            if (l.pointNum == -1) {
                mappoint = 0;
            }
            if (l.pointNum != -1) {
                // Mission 46 places the hero at point 10 when mappoint is 11. Otherwise it uses
                // point 11 and also sets pointNum to 11.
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
                    l.hero.x = point[l.pointNum][1];
                    l.hero.y = point[l.pointNum][2] + 20;
                }
            }
            if (l.pointNum == -1) {
                l.hero.x = 326;
                l.hero.y = 228;
            }
            if (l.isYc == 0) {
                if (l.pointNum != 9) {
                    // Finishing forward from an open point opens the next point. mappoint moves
                    // only if it would not go behind jlmpoint. Point 9 opens point 4 instead.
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
            // The point reached is recorded in jlmpoint before saving.
            if (l.saveTishi == 1) {
                l.saveMission = l.mission;
                jlmpoint = mappoint;
                l.missionDirection = 0;
                l.isSmallMap = 1;
                l.save.saveData(1);
            }
        }
    }

    /**
     * type becomes saveTishi: 0 reloads the data text in step 4, and 1 saves in step 8.
     */
    public void returnLoadMap(int type) {
        l.gameState = 17;
        l.saveTishi = type;
        l.count[0] = 0;
        l.isTiao = false;
    }

    /**
     * initMapLoad runs before the increment, so step 0 runs first. After step 9, gameState 25
     * takes over.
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
     * The head is drawn when count[44] is 0, or once count[41] reaches 3. Id -1 draws nothing; id
     * 20 draws headImg[7] at the left edge; other ids draw at x 640. Anchors 36 and 40 match MIDP
     * Graphics LEFT|BOTTOM and RIGHT|BOTTOM.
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
     * Returns 10^(j-1), e.g. num(1)=1 and num(3)=100; j <= 1 gives 1. It also overwrites the
     * shared field num, so callers cannot keep a value in num across this call.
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
     * True if any digit of num1 above position i, up to position num, is nonzero (units are
     * position 1). Example: isNum(105, 2, 3) finds the 1 at position 3, so drawNum still draws the
     * inner zero of 105 but skips leading zeros.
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
     * Counts decimal digits, e.g. num1(345)=3. Zero or a negative value gives 0.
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
     * For a positive num, j is replaced by the digit count. Digits are 7 px apart, and SnumX ends
     * at the x of the last digit drawn. num <= 0 draws the single glyph at index 0.
     */
    public void drawSNum(int num, int j, int x, int y, int color) {
        temp = num;
        tempB = num;
        first = 0;
        if (num > 0) {
            j = num1(num);
            for (int i = j; i > 0; i--) {
                // temp holds only the digits not yet drawn, so this yields the leading one. For
                // 345: 3, then 4, then 5.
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
     * Draws num using at most j digits. Leading zeros are skipped, but the units place always
     * draws, so 0 shows as "0". first is the position of the first drawn digit, so digits start at
     * x and step left to right.
     */
    public void drawNum(int num, int j, int x, int y, int count) {
        temp = num;
        tempB = num;
        first = 0;
        if (numList[count][4] == 1) {
            w = num1(num);
            numList[count][5]++;
        }
        for (int i = j; i > 0; i--) {
            temp /= num(i);
            tempB %= num(i);
            // A digit drawn through the isNum branch always follows a nonzero higher digit, so
            // first is already set there.
            if (temp > 0 || i == 1) {
                if (first == 0) {
                    first = i;
                }
                // Style is numList[count][4]. Values of 2 or more use addImg[style-2] with 9x11
                // cells; 1 uses 21x31 cells from addImg[1], except when numList[count][5] % 5 ==
                // 1, where it uses addImg[2] with 15x21 cells; anything else uses addImg[2] with
                // 15x21 cells.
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
     * Each of the 5 slots holds: active flag, x, y, two image indices, and age. The rise per frame
     * for ages 1-3 is 6, 4 and 2 px, then 3 px up to age 8, then 2 px. At age 12 the slot is
     * freed.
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
     * Ring buffer of 5 slots: a sixth call overwrites the oldest slot even if it is still active.
     * Each call starts 15 px lower than the one before, and count[27] is never reset here.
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
     * Null rows are skipped. Row layout: [0] value, [1] x, [2] y, [4] style, [5] frame counter.
     * Values below 1000 use 3 digits, below 10000 use 4, and anything else uses 5.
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
}
