package com.galvelor.gamelib;

import delphi.ui.UBaseUI;
import delphi.ui.UCommandListener;
import delphi.ui.UData;

import java.util.Vector;

/**
 * Routes key presses to the menus of GameLogic l. vkey holds one bit per menu key: 1, 2, 4 and 8
 * for directions, 16 to confirm, 64 to go back, and 32 for state 35 only.
 */
public class UiLogic implements UCommandListener,UData {
	public UBaseUI ui;
	public UBaseUI stateUi;
	public UBaseUI smsUi;
	Vector myPackage;
	Vector zyPackage;
	public int size;
	public int start;
	int zcommand;
	public int command;
	public int wqSelcet;
	public int tempSelcet;
	public int kongSelcet;
	public int djSelcet;
	int v;
	int fUgameState;
	int vkey;
	int tempi;
	int[] yushu;
	GameLogic l;
	/**
	 * Weapon screen (gameState 27). vkey 64 steps back one level according to command, and vkey 16
	 * acts on command.
	 */
	public void keyWq() {
		if(l.gameState==27){
			if(vkey==64){
				if(l.isTishiSelect){
					endTishiSelect();
					vkey=0;
				}else{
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
					// While l.dh.teachStand is 1, only the tutorial steps checked here may leave a
					// level. Any other step leaves the screen as it is.
					switch(command){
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
						case 1:
							if(l.dh.teachStand!=1){
							l.gameState=27;	
							initUI("wuqi.uid");
							initMydaoju(1);
							command=0;
							}
						 break;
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
						case 4:
							initUI("wuqi.uid");
							command=0;
						 break;
					}
				}
			}else if(vkey==16){
			  l.isKeyRepeat=false;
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
			      if(l.isTishiSelect)
			      {	
				     initUI("wuqi.uid");
				     // Clear the old flag before setting the new one. If wqSelcet equals
				     // tempSelcet, the weapon still ends up equipped.
				     l.weapon[tempSelcet].gethands=false;
			     	 l.weapon[wqSelcet].gethands=true;
					 l.wqImg=null;
				      l.wqImg=l.map.createImage("/wq/"+l.uiLogic.wqImgid[l.weapon[wqSelcet].id]);
					 l.herowqType=l.weapon[wqSelcet].type;
					 
					 // Both glow slots are cleared, so only the slot of the new herowqType holds
					 // images.
					 l.guangImg[0]=null;
					 l.guang1Img[0]=null;
					 l.guangImg[1]=null;
					 l.guang1Img[1]=null;
					 l.guangImg[l.herowqType]=l.map.createImage("/guang"+l.herowqType);
					 l.guang1Img[l.herowqType]=l.map.createImage("/eguang"+l.herowqType);
			     	 // tempSelcet tracks the equipped weapon, so the next equip can clear its
			     	 // flag.
			     	 tempSelcet=wqSelcet;
					 l.sumWqPropdata=null;
					 l.initGxProp();
					 l.initweapdata(wqSelcet, 0, 0);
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
				if(!l.isTishiSelect){	
				if(l.weapon[wqSelcet].gethands==false){	
						// setkong[k][0] is -1 for an empty slot; setgxout sets it back to -1 on
						// removal.
						if(l.weapon[wqSelcet].setkong[kongSelcet][0]==-1){	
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
							 if(l.dh.teachStep!=7){
							if(!l.isTishiSelect){	
							endTishi();
							tishiSelectStart("已镶嵌是否取出？消耗金币100", 0, 2);
							l.key=0;
							}else{	
							  // When l.mission+1 is 72, removal is free because type 1 skips the
							  // 100 charge.
							  if(l.mission+1==72){
								setgxout(1);
							  }else {
							 	// With less than 100 money, the sms screen opens instead of
							 	// removing.
							 	if(l.money>=100){
									setgxout(0);
								}else{
									vkey=0;
									l.isKeyRepeat=false;
									endTishiSelect();
									l.sms.setSms(1);
									l.sms.selcetsmsM=0;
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
				}
			}else if(command==4){		
				if(!l.isTishiSelect){
						if(l.weapon[wqSelcet].gethands==false){	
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
						// Deletion and the rewards happen only if the weapon is found.
						if(l.searchMydaoju1(djSelcet,1,wqSelcet,l.myWuqi)==true){
							l.delectMydaoju(wqSelcet, l.myWuqi);
							if(l.searchMydaoju(6,1,l.myDaoju)==true)
							{
								// yushu is indexed by w_quality-1, so quality must run from 1 to
								// yushu.length. Items 6 and 7 each get the same amount.
								l.myDaoju[l.daojuPoint][2]+=yushu[l.weapon[wqSelcet].w_quality-1];
							}
							else
							{
								l.addMydaoju1(6, 99, l.myDaoju,yushu[l.weapon[wqSelcet].w_quality-1]);
							}
							if(l.searchMydaoju(7,1,l.myDaoju)==true)
							{
								l.myDaoju[l.daojuPoint][2]+=yushu[l.weapon[wqSelcet].w_quality-1];
							}
							else
							{
								l.addMydaoju1(7, 99, l.myDaoju,yushu[l.weapon[wqSelcet].w_quality-1]);
							}	
						l.weapon[wqSelcet].Clearinit();
						l.weapon[wqSelcet].open_isgrade=0;
						}
						// If the stack is gone and start was at or past the last entry, step start
						// back. For example, size 5 and start 4 gives 3.
						if(l.myWuqi[wqSelcet][2]<=0){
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
	 * Removes the inset in slot kongSelcet. Type 1 is free; any other type costs 100. On an
	 * equipped weapon, a slot holding 152 cannot be emptied.
	 */
	public void setgxout(int type) {
		vkey = 0;
		l.isKeyRepeat = false;
		endTishiSelect();
		if (l.weapon[wqSelcet].gethands == false) {
			if(type!=1)
			l.money -= 100;
			l.sumWqPropdata = null;
			// Properties switched on by this slot (1) are switched off (-1).
			for (int m = 0; m < l.weapon[wqSelcet].weapprop.length; m++) {
				if (l.weapon[wqSelcet].proponoff[l.weapon[wqSelcet].weapprop[m]][kongSelcet] == 1)
					l.weapon[wqSelcet].proponoff[l.weapon[wqSelcet].weapprop[m]][kongSelcet] = -1;
			}
			if(l.weapon[wqSelcet].setkong[kongSelcet][1]==118){
				l.EDeadNum=0;
			}else if(l.weapon[wqSelcet].setkong[kongSelcet][1]==119){
				l.EDeadNum1=0;
			}else if(l.weapon[wqSelcet].setkong[kongSelcet][1]==152){
				l.weapon[wqSelcet].open_isgrade=0;
			}
			// [0] is cleared before initweapdata and [1] after it, so initweapdata still sees the
			// old [1] value.
			l.weapon[wqSelcet].setkong[kongSelcet][0] = -1;
			l.initweapdata(wqSelcet, 1, kongSelcet);
			l.setStateAttack(0);
			l.weapon[wqSelcet].setkong[kongSelcet][1] = -1;
		} else {
			if(l.weapon[wqSelcet].setkong[kongSelcet][1]!=152){
			if(type!=1)
				l.money -= 100;
				l.sumWqPropdata = null;
				for (int m = 0; m < l.weapon[wqSelcet].weapprop.length; m++) {
					if (l.weapon[wqSelcet].proponoff[l.weapon[wqSelcet].weapprop[m]][kongSelcet] == 1)
						l.weapon[wqSelcet].proponoff[l.weapon[wqSelcet].weapprop[m]][kongSelcet] = -1;
				}
					if(l.weapon[wqSelcet].setkong[kongSelcet][1]==118){
						l.EDeadNum=0;
					}else if(l.weapon[wqSelcet].setkong[kongSelcet][1]==119){
						l.EDeadNum1=0;
					}else if(l.weapon[wqSelcet].setkong[kongSelcet][1]==152){
						l.weapon[wqSelcet].open_isgrade=0;
					}
					l.weapon[wqSelcet].setkong[kongSelcet][0] = -1;
					l.initweapdata(wqSelcet, 1, kongSelcet);
					l.setStateAttack(0);
					l.weapon[wqSelcet].setkong[kongSelcet][1] = -1;
			}else{
			   if(l.isTishi==false)
			   initTistr("此卦象装备时无法取出", 1);
			  }
			}
	}
	/**
	 * List navigation for each gameState. Most states ignore it while a selection prompt is open.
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
	 * Only in state 5: vkey 4 lowers and vkey 8 raises the volume by 20, kept within 0..100. For
	 * example, 90 becomes 100.
	 */
	public void musicKey() {
		if(l.gameState==5){
		if (vkey == 4) {
			v -= 20;
			if (v < 0) {
				v = 0;
			}
			l.l.setVolume(v);
		} else if (vkey == 8) {
			v += 20;
			if (v > 100)
				v = 100;
			l.l.setVolume(v);
		}
		}
	}
	// Maps the raw key code in l.key to the menu key bits in vkey, then runs the menu handlers.
	public void initVkey() {
		// ui may be null only in states 35, 26, 40 and 24. The tutorial branch below needs state
		// 27, so ui is set there.
		if (ui != null||l.gameState==35||l.gameState==26||l.gameState==40||l.gameState==24) {
			// Weapon tutorial. Only the down key moves, and it forces tab 1 and step 3.
			if (l.gameState==27&&command==1&&(l.dh.teachStep==2||l.dh.teachStep==3||l.dh.teachStep==8)&&l.dh.teachStand==1) {
				vkey = 0;
				if (l.key == -2||l.key ==56) {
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
				}else if (l.key == -5||l.key ==53){
					if ((l.gameState != 35)||(l.gameState == 35 && !l.isTishiSelect)) {
							// While a tip shows with count[46] above 0, confirm skips the tip once
							// count[45] reaches 3 and does not send 16.
							if ((l.isTishi == true&&l.count[46] > 0) ) {
								    if(l.count[45] >= 3)
									l.skipTishi();	
							} else {
								vkey = 16;
							}
					}
				}else if(l.key ==-7){
					vkey=64;
				}else if(l.key ==-6){
					vkey = 16;
				}	
			}else if(l.gameState==26&&l.dh.teachMagic==1){
				vkey = 0;
				if (l.key == -2||l.key ==56) {
					if(!l.isTishiSelect||l.isTishiSelect&&l.sType==100){
					if(l.dh.teachStep==100&&stateUi.selectedTab<3){
					vkey=2;		
					}
					if(l.gameState>=27&&l.gameState<=30){
					endTishi();
					}
					l.key = 0;
					}
				}else if (l.key == -5||l.key ==53){
					if ((l.gameState != 35)||(l.gameState == 35 && !l.isTishiSelect)) {
						// At step 105, confirm does nothing.
						if(l.dh.teachStep!=105)
						if ((l.isTishi == true&&l.count[46] > 0) ) {
								    if(l.count[45] >= 3)
									l.skipTishi();	
							} else {
								vkey = 16;
							}
					}
				}else if(l.key ==-7){
					vkey=64;
				}else if(l.key ==-6){
					vkey = 16;
				}	
				if(l.dh.teachStep==100&&stateUi.selectedTab==3){
					l.dh.teachStep=101;
				}
			} else {
				vkey = 0;
				if (l.key == -1 || l.key == 50) {
					if(!l.isTishiSelect||l.isTishiSelect&&l.sType==100){	
						vkey = 1;
						if(l.gameState>=27&&l.gameState<=30){
						endTishi();
						}
					}
				} else if (l.key == -2 || l.key == 56) {
					if(!l.isTishiSelect||l.isTishiSelect&&l.sType==100){	
					vkey = 2;
					if(l.gameState>=27&&l.gameState<=30){
					endTishi();
					}
					}
				} else if (l.key == -3 || l.key == 52) {
					if(!l.isTishiSelect||l.isTishiSelect&&l.sType==100){	
					vkey = 4;
					if(l.gameState>=27&&l.gameState<=30){
					endTishi();
					}
					}
				} else if (l.key == -4 || l.key == 54) {
					if(!l.isTishiSelect||l.isTishiSelect&&l.sType==100){	
					vkey = 8;
					if(l.gameState>=27&&l.gameState<=30){
					endTishi();
					}
					}
				} else if (l.key == 48) {
					if (l.gameState == 26) {
						l.isKeyRepeat = false;
					} else if (l.gameState == 14&&l.isTTishi == true) {
						if(l.count[45] >= 6 && l.key == 48) {
							l.count[46] = 18;
							l.scj = -1;
							l.key = 0;
							l.isKeyRepeat = false;
							l.isTTishi=false;
						}
					}
				} else if (l.key ==-5||l.key ==53) {
					if ((l.gameState != 35)||(l.gameState == 35 && !l.isTishiSelect)) {
						if ((l.isTishi == true&&l.count[46] > 0) ) {
								    if(l.count[45] >= 3)
									l.skipTishi();	
							} else {	
								vkey = 16;
							}
					}
				}else if(l.key ==-6){
				    	vkey = 16;
				}else if(l.key ==-7){
				    	vkey = 64;
				}
			}
			// Every handler runs on each call, and each one checks gameState itself.
			keyState();
			keyWq();
			keyBuy();
			keyItem();
			keyMagic();
			keyUpMagic();
			keyzhouyi();
			musicKey();
			keyRw();
			keymisson();
			keysmsmenu();
			// The handlers above already saw 16 for -6. Only smsUi receives 32.
			if(l.gameState==35){
			if(l.key ==-6){
				  vkey = 32;
				}
			}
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
			// Key repeat is kept only while a selection prompt is open.
			if(l.isTishiSelect==false)
			l.isKeyRepeat=false;
		}
	}
}
