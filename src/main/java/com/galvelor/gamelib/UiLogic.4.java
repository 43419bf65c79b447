package com.galvelor.gamelib;

import delphi.ui.UBaseUI;
import delphi.ui.UCommandListener;
import delphi.ui.UData;

import java.util.Vector;

/**
 * Each method updates its screen's labels from GameLogic state and does nothing outside its own
 * gameState.
 */
public class UiLogic implements UCommandListener, UData
{
  GameLogic l;
  
  public UBaseUI stateUi;
  
  public UBaseUI loadUi;
  
  public UBaseUI ui;
  
  byte[] openPoint;
  
  int loadadd;
  
  int[] qualcolor;
  
  byte nowRwId;
  
  int v;
  
  int[] daojuName;
  
  String[] dName;
  
  String[][] daojuStr;
  
  String[] loadStr;
  
  int wqBzx;
  
  int wqBzy;
  
  String AA;
  
  String AF;
  
  String[] rwmainstr;
  
  String[][] select;
  
  String[][] title;
  
  int djsum;
  
  short[][] sellwq;
  
  public int tempSelcet;
  
  public int start;
  
  public int wqSelcet;

  public int djSelcet;
  
  public int djpoint;
  
  public int size;
  
  Vector myPackage;
  
  byte tempUiTab;
  
  int[] wqImgid;
  
  int Tpoint;
  
  public void initRw()
  {
  }
  
  public void smsOk()
  {
    if (this.l.sms.smsType == 0) {
      if (this.l.sms.rate[0] > 0)
      {
        // Unless mission is 5 or the return state is 13, items 0 and 3 are added and the map
        // reloads. Otherwise play moves to state 13.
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
      if ((this.l.sms.smsType == 6) || (this.l.sms.smsType == 7) || (this.l.sms.smsType == 1))
      {
        // This test holds only for type 1. Types 6 and 7 only restore the saved game state.
        if ((this.l.sms.smsType != 6) && (this.l.sms.smsType == 1))
        {
          // Choice 1 reopens the menu and choice 2 goes to state 13.
          if (this.l.sms.selcetsmsM == 1)
          {
            this.l.firstPointerXY(182, 57, 260, 37);
            this.l.arrowX = 105;
            this.l.arrowY = 64;
            this.l.gameState = 24;
            initUI("smsmenu.uid");
            this.l.countArrow[0] = 0;
            this.ui.tabIndex = 7;
            // The tab selected before the message is restored.
            this.ui.selectedTab = this.tempUiTab;
          }
          else if (this.l.sms.selcetsmsM == 2) {
            this.l.gameState = 13;
          }
        }
      }
      else {
        // All other types reopen the menu the same way as choice 1.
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
  
  public void xueImg(UBaseUI u, int num)
  {
    // The count is drawn as two digit images: tens in label num and units in label num+1. The tens
    // image is blanked when it is zero, so 7 shows only "7" and 23 shows "2","3". Counts are
    // assumed to be below 100 because numb1Img is indexed by the digit.
    if (this.l.myDaoju[9][1] / 10 == 0) {
      u.getUIFromTitle("label" + num).setBGImage(null);
    }
    else u.getUIFromTitle("label" + num).setBGImage(
        this.l.numb1Img[(this.l.myDaoju[9][1] / 10)]);
    
    u.getUIFromTitle(new StringBuilder().append("label").append(num + 1).toString())
      .setBGImage(this.l.numb1Img[(this.l.myDaoju[9][1] % 10)]);
  }
  
  public void loadLogic()
  {
    if (((this.l.gameState == 2) || (this.l.gameState == 22)
      || (this.l.gameState == 20) || (this.l.gameState == 17))
      && ( (this.loadUi != null) )) {
      // The load bar scales count[0] against 15 steps in state 2 and 12 steps in the other loading
      // states. A count of 6 shows 40 or 50.
      if (this.l.gameState == 2)
        this.loadUi.getUIFromTitle("progress0")
          .setContent(Integer.toString(this.l.count[0] * 100 / 15));
      else {
        this.loadUi.getUIFromTitle("progress0")
          .setContent(Integer.toString(this.l.count[0] * 100 / 12));
      }
      // The tip index wraps to the first tip once it passes the end of loadStr.
      if (this.loadadd >= this.loadStr.length) this.loadadd = 0;
      if (this.l.gameState == 2) this.loadUi
          .getUIFromTitle("textbox0").setContent(this.loadStr[this.loadadd]);
      this.loadUi.update();
    }
  }
  
  public void musicLogic()
  {
    // The volume value v is shown only in state 5 with a loaded UI.
    if ((this.l.gameState != 5) || (this.ui == null)) return;
    this.ui.getUIFromTitle("progress0").setContent(
      Integer.toString(this.v));
  }
  
  public void buyLogic(int npcid, Weapon[] weap, Weapon[] shopweap)
  {
    // Only the shop and package states 28 to 30 are drawn here.
    if ((this.l.gameState < 28) || (this.l.gameState > 30)) return;
    int i;
    if (npcid == 0)
    {
      // With npcid 0, state 29 has nothing to draw.
      if (this.l.gameState == 29) return;
      for (int m = 0; m < this.select[0].length; m++) {
        this.ui.getUIFromTitle(this.select[0][m]).setBGImage(null);
      }
      
      for (i = 0; i < this.title[0].length; i++) {
        this.ui.getUIFromTitle(this.title[0][i]).setBGImage(null);
      }
      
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
      
      // In state 30 the rows come from myPackage. Otherwise they come from daojuName, one icon per
      // entry.
      for (i = 0; i < this.size; i++)
        if (this.l.gameState == 30)
        {
          int[] bb = (int[]) this.myPackage.elementAt(i);
          // Bands of item ids share one icon: 9–28 use icon 9, 29–88 icon 10, 153–200 icon 12. Any
          // other id uses the icon of the same index.
          if ((bb[1] >= 9) && (bb[1] <= 28)) this.Tpoint = 9;
          else if ((bb[1] >= 29) && (bb[1] <= 88)) this.Tpoint = 10;
          else if ((bb[1] >= 153) && (bb[1] <= 200)) this.Tpoint = 12;
          else {
            this.Tpoint = bb[1];
          }
          
          // Slot i uses labels 90+2i for tens and 91+2i for units, so the 40 labels cleared above
          // cover 20 slots. Slot 3 uses labels 96 and 97.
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
            // Ids 0 to 8 use their own group. Each later run of ten ids shares one group, 9
            // through 16, so id 45 maps to 12. Ids above 88 keep group 0.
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

            // The shown entry's item id, its bb[3] value and its count are kept for later actions
            // on the selection.
            this.djSelcet = bb[1];
            this.djpoint = bb[3];
            this.djsum = bb[2];
          }
        } else {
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
    // The sell list is chosen by mission-40, so this state needs a mission of at least 40 that has
    // a row in sellwq.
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
        // Package entries with ids 153–200 are weapons, and bb[3] indexes weap.
        if ((bb[1] >= 153) && (bb[1] <= 200)) {
          this.ui.getUIFromTitle(this.title[0][i]).setBGImage(
            this.l.daojuImg[(this.wqImgid[(weap[bb[3]].id)] + 12)]);
        }
        // The equipped weapon's slot position and weapon index are stored. The stat differences
        // below are taken against weap[tempSelcet].
        if (weap[bb[3]].gethands)
        {
          this.wqBzx = this.ui.getUIFromTitle(this.title[0][i]).x;
          this.wqBzy = this.ui.getUIFromTitle(this.title[0][i]).y;
          this.tempSelcet = bb[3];
        }
        if (i == this.start)
        {
          // The sign is "+" only when strictly higher. 30 against 25 gives "+5", 20 against 25
          // gives "-5", and equal values give "-0".
          if (weap[bb[3]].attack > weap[this.tempSelcet].attack) this.AA = new StringBuilder()
              .append("+").append(Integer.toString(Math.abs(weap[bb[3]].attack - weap[this.tempSelcet].attack)))
              .toString();
          else {
            this.AA = new StringBuilder().append("-").append(
              Integer.toString(Math.abs(weap[bb[3]].attack - weap[this.tempSelcet].attack))).toString();
          }

          if (weap[bb[3]].fattack > weap[this.tempSelcet].fattack) this.AF = new StringBuilder()
              .append("+").append(Integer.toString(Math.abs(weap[bb[3]].fattack - weap[this.tempSelcet].fattack)))
              .toString();
          else {
            this.AF = new StringBuilder().append("-").append(
              Integer.toString(Math.abs(weap[bb[3]].fattack - weap[this.tempSelcet].fattack))).toString();
          }

          this.ui.getUIFromTitle(this.select[0][i]).setBGImage(
            this.l.jmImg[10]);
          // When open_isgrade is 0 the grade requirement is shown, in the first color if it
          // exceeds the hero's level heroProp[0]. Otherwise level 1 is always shown.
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
          if (bb[3] == this.tempSelcet) {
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

          // qualcolor is indexed from quality 1, so w_quality must be at least 1.
          this.ui.getUIFromTitle("label91").setContentColor(
            this.qualcolor[(weap[bb[3]].w_quality - 1)]);
          // Package weapons look up names at id+153 and icons at wqImgid[id]. Shop weapons use
          // id+152 and wqImgid[id-1], so shop ids run one higher for the same entry.
          this.ui.getUIFromTitle("label91").setContent(
            this.dName[(weap[bb[3]].id + 153)]);

          // All four socket labels, 92 to 95, are cleared first so a weapon with fewer sockets
          // leaves none of the previous weapon's icons. weapKnum is therefore at most 4.
          this.ui.getUIFromTitle("label92").setBGImage(null);
          this.ui.getUIFromTitle("label93").setBGImage(null);
          this.ui.getUIFromTitle("label94").setBGImage(null);
          this.ui.getUIFromTitle("label95").setBGImage(null);
          for (int z = 0; z < weap[bb[3]].weapKnum; z++) {
            // A socket whose first value is -1 gets jmImg[17], any other value jmImg[16]. Shop
            // weapons always use jmImg[17].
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

          this.djSelcet = bb[1];
          // The item id and weapon index of the highlighted row are kept.
          this.wqSelcet = bb[3];
        }
      }
      else
      {
        this.ui.getUIFromTitle(this.title[0][i]).setBGImage(
          this.l.daojuImg[(this.wqImgid[(shopweap[i].id - 1)] + 12)]);
        if (i == this.start)
        {
          if (shopweap[this.start].attack > weap[this.tempSelcet].attack) this.AA = new StringBuilder()
              .append("+").append(Integer.toString(Math.abs(shopweap[this.start].attack - weap[this.tempSelcet].attack)))
              .toString();
          else {
            this.AA = new StringBuilder().append("-").append(
              Integer.toString(Math.abs(shopweap[this.start].attack - weap[this.tempSelcet].attack))).toString();
          }

          if (shopweap[this.start].fattack > weap[this.tempSelcet].fattack) this.AF = new StringBuilder()
              .append("+").append(Integer.toString(Math.abs(shopweap[this.start].fattack - weap[this.tempSelcet].fattack)))
              .toString();
          else {
            this.AF = new StringBuilder().append("-").append(
              Integer.toString(Math.abs(shopweap[this.start].fattack - weap[this.tempSelcet].fattack))).toString();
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
  
  public void stateLogic()
  {
    if (this.l.gameState != 40) return;
    if (this.l.heroProp == null)
    {
      // The hero's stats get defaults if they were never set, so the screen below can index
      // heroProp.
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
    // From level 99 the bar is always full. Below that it is capped at 100 once disJy passes the
    // requirement.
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
    // sumHprop[1] and sumHprop[2] are divisors here and must not be zero.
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
  
  public void pauseLogic()
  {
    if (this.l.gameState != 26) return;
    // A nowRwId of -1 means there is no story hint, so the box is emptied.
    if (this.nowRwId == -1) this.stateUi.getUIFromTitle("textbox1").setContent(
        "");
    else
      this.stateUi.getUIFromTitle("textbox1").setContent(
        new StringBuilder().append("剧情提示：").append(this.rwmainstr[this.nowRwId]).toString());
  }
  
  public void wqState()
  {
    drawPackage2(
      this.l.weapon, 20, 1);
  }
  
  public void zhouyiLogic()
  {
    drawZyPackage(4);
  }
  
  public void itemLogic()
  {
    drawPackage1(20, 0);
  }
  
  public void magicLogic()
  {
    drawSeletMagic(6, 0);
  }
}
