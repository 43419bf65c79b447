package com.galvelor.gamelib;

import delphi.ui.UBaseUI;
import delphi.ui.UCommandListener;
import delphi.ui.UData;
import delphi.ui.UImageReader;
import delphi.ui.UManager;

import javax.microedition.lcdui.Image;

public class UiLogic implements UCommandListener, UData {
	String AA;
	String AF;
	String[] dName;
	short[][] numList;
	int temp;
	public int tempSelcet;
    	public UManager um;
	int vkey;
	int[] wqImgid;
	public UBaseUI ui,loadUi,stateUi,smsUi;
	int[] qualcolor;
	GameLogic l;

	// 飘字：放入第一个空位
	public void initNum(int attack, int x, int y, int type) {
		// Stores the popup in the first free slot of 12. When all slots are taken, the number is
		// dropped. Values outside the short range are truncated by the casts.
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
					// Index 3 stays 0 from allocation and serves as moveNum's frame counter.
					numList[i][5] = 0;
					// Pushes i past the array length so the loop ends after one slot is filled.
					i = 100;
				}
			}
			return;
		}
	}

	// 飘字上移，6帧后消失
	public void moveNum() {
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
		if (l.daoju != null) {
			for (int i = 0; i < 3; i++) {
				if (l.daojuStr[i] != null && !l.isTalk) {
					// These four draws, each one pixel off x 635 / y 100, form the outline. The
					// white draw must come last so it sits on top.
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

	public void initUmanager() {
		this.um = UManager.getInstance(this);
		um.setScreen(640, 360);
		// 按路径 "/目录/序号.后缀" 从已加载的图片数组中取图
		this.um.setImageReader(new UImageReader() {
			public Image getImage(String list) {
				// Example: "/daoju/7.png" gives folder "daoju" and index 7. An empty path or an
				// unknown folder returns null. A non-numeric index throws NumberFormatException. A
				// path with only one slash makes substring throw.
				if (list.length() > 0) {
					String temp = list.substring(list.indexOf('/') + 1, list.lastIndexOf('/'));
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
		// Loaded once and reused on later calls.
		if(loadUi == null){
			loadUi = um.loadUI("/ui/loading.uid");
		}
		
	}
	public void initstatedUi() {
		if(stateUi == null){
			stateUi = um.loadUI("/ui/status.uid");	
			
		}
		
	}
	//点击购买后的确认提示ui
	public void initSmsUi(String str) {
		smsUi=null;
		smsUi = um.loadUI("/ui/" + str);
	}

	public void keysmsmenu() {
		
 
				// In state 24, key 64 opens pause, and key 16 is ignored.
				if (l.gameState == 24&&vkey!=16) {
					if (vkey == 64) {
						inPause();
					}
				}
 
	}
 
 
	/**
	 * Describes the last shop weapon, indexed by the length of l.shopweap rather than the
	 * parameter, against weap[tempSelcet]. An equal stat shows as "-0".
	 */
	public void smsWqShow(Weapon[] weap,Weapon[] shopweap) {
		
		smsUi.getUIFromTitle("label32").setBGImage(l.daojuImg[wqImgid[
				shopweap[l.shopweap.length - 1].id - 1] + 12]);
		smsUi.getUIFromTitle("label24").setContentColor(qualcolor[shopweap[l.shopweap.length - 1].w_quality - 1]);
		smsUi.getUIFromTitle("label24").setContent(dName[shopweap[l.shopweap.length - 1].id + 152]);
		smsUi.getUIFromTitle("label25").setContent(l.weaptypename[shopweap[l.shopweap.length - 1].type]);
		if (shopweap[l.shopweap.length - 1].attack > weap[tempSelcet].attack) {
			AA = "+" + Integer.toString(Math.abs(shopweap[l.shopweap.length - 1].attack
					- weap[tempSelcet].attack));
		} else {
			AA = "-" + Integer.toString(Math.abs(shopweap[l.shopweap.length - 1].attack
					- weap[tempSelcet].attack));
		}
		if (shopweap[l.shopweap.length - 1].fattack > weap[tempSelcet].fattack) {
			AF = "+" + Integer.toString(Math.abs(shopweap[l.shopweap.length - 1].fattack
					- weap[tempSelcet].fattack));
		} else {
			AF = "-" + Integer.toString(Math.abs(shopweap[l.shopweap.length - 1].fattack
					- weap[tempSelcet].fattack));
		}

		// The level requirement turns red when it is above heroProp[0].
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
	public void smsLogic() {
		if(smsUi!=null){

		 
			// sendsSms states handled here: 0 shows the offer text for smsType, 3 is success, 2 is
			// failure, and 99 is sending.
			if (l.sms.sendsSms == 0) {
				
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
				l.sms.initSucessSms();

			} else if (l.sms.sendsSms == 2) {
				l.sms.initFailSms();
			} else if (l.sms.sendsSms == 99) {
                if (l.sms.smsType == 0 || l.sms.smsType == 1 || l.sms.smsType == 2 || l.sms.smsType == 3
                		|| l.sms.smsType == 4 || l.sms.smsType == 7) {
					smsUi.getUIFromTitle("label20").setBGImage(null);
					smsUi.getUIFromTitle("label21").setBGImage(null);
					smsUi.getUIFromTitle("textbox0").setContent("短信发送中。。。");
				}

				else if (l.sms.smsType == 6) {
					// Buying requires money strictly greater than the price. setSmsState rejects
					// only when money is less than the price.
					if (l.money > l.sms.wqMoney[l.sms.smswqtype]) {
						smsUi.getUIFromTitle("textbox0").setContent("武器购买中。。。");
						l.sms.NotifyWMAResult("", "", "", true);
					} else {
						l.sms.setSms(1);
						l.sms.selcetsmsM = 2;
						l.key=0;
						vkey=0;
						initTistr("对不起，钱不够",1);
					}

				}
				else{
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
	 * i == 1 is the paid-message path, limited by isMoney. Otherwise gift types 5, 12 and 13 need
	 * 5, 9 or 15 spent and at least four empty bag slots. Type 6 only handles the case of too
	 * little money.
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
					l.sms.selcetsmsM = 2;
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
	public void isSms(int i) {
		// With no confirm dialog open, gift and weapon types first open one. When a dialog is
		// already open, the request goes ahead only if count[45] is at least 3.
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
public void smsKey(String key){
	// Soft keys act only in state 35.
	if(l.gameState==35){
		if (key.equals("LSOFT")) {
			if (l.sms.sendsSms == 0||l.sms.sendsSms == 4) {
				// Types 0–4 and 7 send right away and enter state 99. Other types go through the
				// confirm step in isSms.
				if((l.sms.smsType>=0&&l.sms.smsType<=4)||l.sms.smsType==7){
					l.sms.sendsSms = 99;
					l.sendSmsPU(l.sms.smsType);
					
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
						// Declining a revive counts as a failure and restores the saved mission.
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
 
 
}
