package com.galvelor.gamelib;
import com.tencent.webnet.WebNetInterface;

import javax.microedition.lcdui.CwaActivity;

// Pointer input handling: maps a touch position to a key code and runs the matching
// menu, pause, shop and skill actions.

public class GameLogic implements LogicListener{
	boolean isRoundButtonAct;
	boolean fightPointer;
	public int id;
	boolean isDragKey;
	boolean isPressed;
	int isSkillPressed;
	int mapx;
	int mapy;
	public int mission;
	int money;
	int pressedH;
	int pressedW;
	int pressedX;
	int pressedY;
	int skillPointerPressed;
	int start;
	public int typeM;
	public int[] count;
	public int fKey;
	public int keyP;
	public boolean isKeyRepeat;
	public boolean isKey2Repeat;
	public boolean isKeyEnabled;
	int[] heroProp;
	Weapon[] shopweap;
	public boolean isPause;
	public boolean isNpc;
	public boolean isTishiSelect;
	public boolean isTishi;
	public boolean isTiao;
	int[][] myMagic;
	public int gameState;
	int[][] buyKeyXY;
	int[] countArrow;
	public GameLogicListener l;
	public UiLogic uiLogic;
	public DhLogic dh;
	public Sms sms;
	public Rw hero;
	/**
	 * Hit-tests every button rectangle of the current layout (keyJmType) and turns the button's
	 * keyName value into a negative key code. The loop does not stop at the first hit.
	 */
	public void pointerKey(int x, int y) {
		for(int i=0;i<keyName[keyJmType].length;i++){
			if(x>=keyXy[keyJmType][i][0] && x<=keyXy[keyJmType][i][0]+keyXy[keyJmType][i][2]&&
			   y>=keyXy[keyJmType][i][1] && y<=keyXy[keyJmType][i][1]+keyXy[keyJmType][i][3]){
				 if(keyName[keyJmType][i]==0){
					 keyP = -1;
				 }
				 else if(keyName[keyJmType][i]==1){
					 keyP = -2;
				 }
				 else if(keyName[keyJmType][i]==2){
					 keyP = -3;
				 }
				 else if(keyName[keyJmType][i]==3){
					 keyP = -4;
				 }
				 else if(keyName[keyJmType][i]==4){
                     // In state 24 the confirm code -6 is sent only when the purchase can happen:
                     // item 0 needs money below 999999 and item 1 needs heroProp[0] below 99.
                     // Otherwise a notice is shown, unless one is already up.
                     if(gameState==13 || gameState==4 || gameState==24){
                    	 if(gameState==24){
                    		 if(count[1]==0){
                    			 if(money<999999){
                    				 keyP = -6;
                    			 }
                    			 else{
                    				 if(!isTishi){
                       					uiLogic.initTistr("金币已满", 1);
               						}
                    			 }
                    		 }
                    		 else if(count[1]==1){
                    			 if(heroProp[0]<99){
                        			 keyP = -6;
                        		 }
                    			 else{
                    				 if(!isTishi){
                    					 uiLogic.initTistr("等级已满", 1);
                    				 }
                    			 }
                    		 }
                    		 else{
                    			 keyP = -6;	 
                    		 }
                    	 }
                     }
	                 else{
	                	 keyP = -6;
	                 }
                     // Parks the remembered press rectangle at 999, beyond every coordinate these
                     // screens use, so a later tap cannot match a stale highlight.
                     pressedH = 999; 
     				 pressedW = 999;
     				 pressedY = 999;
     				 pressedX = 999;
     				 isPressed = false;
				 }
				 else if(keyName[keyJmType][i]==5){
					 if(gameState!=13){
                         keyP = -7;
					 }
					 // A value-5 button sends -7 everywhere except state 13 and always falls back
					 // to layout 0.
					 keyJmType = 0;
                     pressedH = 999; 
     				 pressedW = 999;
     				 pressedY = 999;
     				 pressedX = 999;
     				 countArrow[0] = 0;
     				 isPressed = false;
     				 isKeyRepeat = false;
				 }
				 else if(keyName[keyJmType][i]==6){
                     keyP = -6;
                     pressedH = 999; 
     				 pressedW = 999;
     				 pressedY = 999;
     				 pressedX = 999;
     				 isPressed = false;
				 }
				 else if(keyName[keyJmType][i]==7){
                     keyP = -7;
                     keyJmType = 0;
                     pressedH = 999; 
     				 pressedW = 999;
     				 pressedY = 999;
     				 pressedX = 999;
     				 countArrow[0] = 0;
     				 isPressed = false;
     				 isKeyRepeat = false;
				 }
                 // While running, a new key pressed during a repeat is remembered in fKey so two
                 // keys can be held at once. Any other state drops the second key.
                 if(gameState==13){
                	if(!isKey2Repeat){
                	  if(isKeyRepeat){
				        if(keyP!=key){
                		  fKey = key;
                		  isKey2Repeat = true;
				        }
                	  }
                	}
                  }
                  if(gameState!=13){
                	  fKey = 0;
                	  isKey2Repeat = false;
                  }
                  key = keyP;
                  isKeyEnabled = true;
			}				
		}	
	}

	public void pointerKeyLogic(int x,int y){
		switch(gameState){
		case 3:
			// Repeats the case label. Key 48 is sent only when dh.dhType is 0 and dh.dhCount[0]
			// has reached 100.
			if(gameState==3){
				if(dh.dhType==0 && dh.dhCount[0]==100){
					keyP = 48;
					theKey();
				}
			}
			break;
		case 5:
			keyJmType = 1;
			break;
		case 4:
			menuPointerKey(x,y);
			break;
		case 13:
			runPointerKey(x,y);
			break;
		case 14:
			pausePointerKey(x,y);
			break;
		case 24:
			smsMenuPointerKey(x,y);
			break;
		case 25:
			smallMapPointerKey(x,y);
			break;
		case 26:
			statePointerKey(x,y);
			break;
		case 27:
			wqPointerKey(x,y);
			break;
		case 28:
		case 29:
		case 30:
		case 34:
			buyGoodsPointerKey(x,y);
			break;
		case 32:
			wqSelectPointerKey(x,y);
			break;
		case 33:
			buyPointerKey(x,y);
			break;
		case 39:
			cjPointerKey(x,y);
			break;
		case 41:
			magicPointerKey(x,y);
			break;
		case 42:
			zhouYiPointerKey(x,y);
			break;
		case 45:
			upMagicPointerKey(x,y);
			break;
		}				
	}
	boolean pressFive;
	int arrowX;
	int arrowY;
	public void runPointerKey(int x,int y){
		pressFive = true;
		if(isPointerKey(x,y,33,213,80,80)){
           isRoundButtonAct = true;
		}
		else{
           isRoundButtonAct = false;
		}
		// Skill slots are 44 px squares at y=304, spaced 80 px apart. They map to myMagic rows 0,
		// 1, 2, 4, 5 and 6, skipping row 3, while isSkillPressed runs 1 to 6. A slot fires key 55
		// only when column 0 of its row is 1.
		if(isPointerKey(x,y,100,304,44,44)){
			if(myMagic[0][0]==1){
				myMagic[0][2] = 7;
				skillPointerPressed = 0;
				isSkillPressed = 1;              
                keyP = 55;
                theKey();
			}
		}
		else if(isPointerKey(x,y,180,304,44,44)){
			if(myMagic[1][0]==1){
				myMagic[1][2] = 7;
				skillPointerPressed = 1;
				isSkillPressed = 2; 
                keyP = 55;
                theKey();
			}
		}
		else if(isPointerKey(x,y,260,304,44,44)){
			if(myMagic[2][0]==1){
				myMagic[2][2] = 7;
				skillPointerPressed = 2;
   			    isSkillPressed = 3;
                keyP = 55;
                theKey();
			}
		}
		else if(isPointerKey(x,y,340,304,44,44)){
			if(myMagic[4][0]==1){
				myMagic[4][2] = 7;
				skillPointerPressed = 4;
			    isSkillPressed = 4;
                keyP = 55;
                theKey();
			}
		}
		else if(isPointerKey(x,y,420,304,44,44)){
			if(myMagic[5][0]==1){
				myMagic[5][2] = 7;
				skillPointerPressed = 5;
			    isSkillPressed = 5;
                keyP = 55;
                theKey();
			}
		}
		else if(isPointerKey(x,y,500,304,44,44)){
			if(myMagic[6][0]==1){
				myMagic[6][2] = 7;
				skillPointerPressed = 6;
			    isSkillPressed = 6;
                keyP = 55;
                theKey();
			}
		}
		// Converts the hero from map to screen coordinates. The talk box is 50x50, starting 107 px
		// above the hero.
		if(isNpc && isPointerKey(x,y,hero.x-mapx,hero.y-mapy-107,50,50)){
			keyP = 53;
            theKey();
		}		
		// Runs before the drag test so that a hit on the fight button leaves keyP at 53 and does
		// not start a drag.
		buttonPointer(x,y);
		// The lower-right corner (x>540, y>200) never starts a drag. keyP may still hold a value
		// from an earlier tap here.
		if(x>540 && y>200 ){
		    isDragKey = false;
		}
		else if(y<300 && gameState==13 && keyP!=53){
            isDragKey = true;
		}
		else if(gameState==25){
            isDragKey = true;
		}
		// The top-left corner sends -6 and the top-right corner sends -999. Together the two boxes
		// span the full 640 px width.
		if(isPointerKey(x,y,0,0,73,35)){				
			keyP = -6;
			theKey();
		}
		else if(isPointerKey(x,y,567,0,73,35)){
			keyP = -999;
			theKey();
		}
	}
	public void buttonPointer(int x,int y){
		   if(isPointerKey(x, y,runFightPoninterX, runFightPoninterY, 100,
		    		   100)){
               fightPointer = true;
		    	 keyP = 53;
		    	 theKey();
		    	}
	}
	public void menuPointerKey(int x,int y){
		// With typeM 1, any tap sends key 48.
		if(typeM==1){
			keyP = 48;
			theKey();
		}
		else if(typeM==2){
			// Highlights the current row before isPressedDouble checks the tap.
			if(count[1]==0){
				isPressed = true;
				firstPointerXY(0,91,180,30);
			}
			else if(count[1]==1){
				isPressed = true;
				firstPointerXY(0,133,180,30);
			}
			isPressedDouble(x,y);
			// Rows are 42 px tall, starting at y=91, for items 0 to 5. Row k begins at 91+42k, so
			// item 5 begins at 301.
			if(isPointerKey(x,y,0,91,180,42)){
				count[1] = 0;
			}
			else if(isPointerKey(x,y,0,133,180,42)){
				count[1] = 1;
			}
			else if(isPointerKey(x,y,0,175,180,42)){
				count[1] = 2;
			}	
			else if(isPointerKey(x,y,0,217,180,42)){
				count[1] = 3;
			}
			else if(isPointerKey(x,y,0,259,180,42)){
				count[1] = 4;
			}
			else if(isPointerKey(x,y,0,301,180,42)){
				count[1] = 5;
			}			
			if(isPointerKey(x,y,0,0,80,70)){
                WebNetInterface.StartWeb(CwaActivity.getInstance(), 2);
			}
			else if(isPointerKey(x,y,80,0,70,70)){
				WebNetInterface.StartWeb(CwaActivity.getInstance(), 1);
			}
			else if(isPointerKey(x,y,150,0,70,70)){
				WebNetInterface.StartWeb(CwaActivity.getInstance(), 3);
			}
		}
	}
	public void pausePointerKey(int x,int y){
		// The action uses countArrow[0] as it stood before this tap. The hit tests below update
		// the selection afterwards.
		if(isPressed(x,y)){
			switch(countArrow[0]){
			case 0:
				// Items 0, 1 and 3 need mission+1 to be at least 3 and not equal to 71.
				if(mission+1>=3 && mission+1!=71){
				firstPointerXY(182,57,260,37);
				arrowX = 105;
				arrowY = 64;
				gameState = 24;
				uiLogic.initUI("smsmenu.uid");
				uiLogic.ui.tabIndex = 7;
				}
				else{
					uiLogic.initTistr("功能未开启", 1);
				}
				break;
			case 1:
				if(mission+1>=3 && mission+1!=71){
					id = 0;
					uiLogic.selcetS = 1;
					if(uiLogic.daojuStr==null){
						uiLogic.daojuStr = ArrayReader.readTransplantInfo1("/rwjx/daoju.txt");	
					}
					uiLogic.fUgameState = gameState;
					gameState = 28;
					uiLogic.initUI("buy2.uid");
				}
				else{
					uiLogic.initTistr("功能未开启", 1);
				}
				break;
			case 2:
				if(isTishiSelect){
					uiLogic.endTishiSelect();
				}
				else{
					gameState = 13;
					isPause = false;
					uiLogic.rwStr = null;
					uiLogic.rwJxStr = null;
					uiLogic.gcUI();
				}
				break;
			case 3:
				if(mission+1>=3 && mission+1!=71){
					uiLogic.returnCun();
				}
				else{
					uiLogic.initTistr("未到过任何村子", 1);
				}
				break;
			case 4:
				uiLogic.v = l.getVolume();
				gameState = 5;
				uiLogic.initUI("sound.uid");
				isPause = true;
				break;
			case 5:
				l.initStart();
				gameState = 6;
				uiLogic.initUI("help.uid");
				isPause = true;
				break;
			case 6:
				// Needs two taps: the first opens the confirm dialog and the second closes it and
				// returns to the cover screen.
				if(!isTishiSelect){
					uiLogic.tishiSelectStart("是否返回封面？", 0, 0);
					isKeyRepeat = false;
				}
				else{
				    uiLogic.endTishiSelect();
				    returnLoad(1,2);
				    isPause = false;
				    isTiao = false;
				}
				break;
			}
		}
		// Rows are 40 px tall from y=40, and the arrow sits 14 px below each row top. For example,
		// row 2 starts at 120, so arrowY is 134.
		if(isPointerKey(x,y,220,120,212,40)){
			arrowX = 105;
			arrowY = 134;
			countArrow[0] = 2;
		}
		else if(isPointerKey(x,y,220,80,212,40)){
			arrowX = 105;
			arrowY = 94;
			countArrow[0] = 1;
		}
		else if(isPointerKey(x,y,220,40,212,40)){
			arrowX = 105;
			arrowY = 54;
			countArrow[0] = 0;
		}
		else if(isPointerKey(x,y,220,200,212,40)){
			arrowX = 105;
			arrowY = 214;
			countArrow[0] = 4;
		}
		else if(isPointerKey(x,y,220,160,212,40)){
			arrowX = 105;
			arrowY = 174;
			countArrow[0] = 3;
		}
		else if(isPointerKey(x,y,220,240,212,40)){
			arrowX = 105;
			arrowY = 254;
			countArrow[0] = 5;
		}
		else if(isPointerKey(x,y,220,280,212,40)){
			arrowX = 105;
			arrowY = 294;
			countArrow[0] = 6;
		}
		if(isPointerKey(x,y,0,90,70,66)){
            WebNetInterface.StartWeb(CwaActivity.getInstance(), 2);
		} 	
		else if(isPointerKey(x,y,0,156,70,60)){
            WebNetInterface.StartWeb(CwaActivity.getInstance(), 1);
		}
		else if(isPointerKey(x,y,0,216,70,60)){
            WebNetInterface.StartWeb(CwaActivity.getInstance(), 3);
		}
		// Mirrors the selection into count[1] for the UI.
		count[1] = countArrow[0];
	}
	public void smsMenuPointerKey(int x,int y){
		if(isPressed(x,y)){
			switch(countArrow[0]){
			case 0:
				if(money<999999){
					sms.selcetsmsM = 1;
					sms.setSms(1);
				}
				else{
					if(!isTishi){
				       uiLogic.initTistr("金币已满", 1);
					}
				}
				break;
			case 1:
				if(heroProp[0]<99){
					sms.setSms(2);
				}
				else{
					if(!isTishi){
				       uiLogic.initTistr("等级已满", 1);
					}
				}
				break;
			case 2:
				// A rate entry of 0 means the item is still available. Items 2 to 6 map to sms
				// codes 3, 4, 5, 12 and 13.
				if(sms.rate[3]==0){
					sms.setSms(3);
				}
				else{
					if(!isTishi){
				       uiLogic.initTistr("已购买过", 1);
					}
				}
				break;
			case 3:
				if(sms.rate[4]==0){
					sms.setSms(4);
				}
				else{
					if(!isTishi){
				       uiLogic.initTistr("已购买过", 1);
					}
				}
				break;
			case 4:
				if(sms.rate[5]==0){
					sms.setSms(5);
				}
				else{
					if(!isTishi){
				      uiLogic.initTistr("已领取过", 1);
					}
				}
				break;
			case 5:
				if(sms.rate[12]==0){
					sms.setSms(12);
				}
				else{
					if(!isTishi){
				       uiLogic.initTistr("已领取过", 1);
					}
				}
				break;
			case 6:
				if(sms.rate[13]==0){
					sms.setSms(13);
				}
				else{
					if(!isTishi){
				       uiLogic.initTistr("已领取过", 1);
					}
				}
				break;
			}
		}
		if(isPointerKey(x,y,182,57,260,37)){
			arrowX = 105;
			arrowY = 64;
			countArrow[0] = 0;
		}
		else if(isPointerKey(x,y,182,94,260,37)){
			arrowX = 105;
			arrowY = 109;
			countArrow[0] = 1;
		}
		else if(isPointerKey(x,y,182,131,260,37)){
			arrowX = 105;
			arrowY = 144;
			countArrow[0] = 2;
		}
		else if(isPointerKey(x,y,182,168,260,37)){
			arrowX = 105;
			arrowY = 177;
			countArrow[0] = 3;
		}
		else if(isPointerKey(x,y,182,205,260,37)){
			arrowX = 105;
			arrowY = 216;
			countArrow[0] = 4;
		}
		else if(isPointerKey(x,y,182,242,260,37)){
			arrowX = 105;
			arrowY = 252;
			countArrow[0] = 5;
		}
		else if(isPointerKey(x,y,182,280,260,37)){
			arrowX = 105;
			arrowY = 287;
			countArrow[0] = 6;
		}
		// Keeps the UI's selected tab so the menu can be restored later.
		uiLogic.tempUiTab = uiLogic.ui.selectedTab;
		count[1] = countArrow[0];
	}
	
	
	public void statePointerKey(int x,int y){
		// Unlike the other menus, a tap either acts or moves the selection, never both.
		if(isPressed(x,y)){
			switch(countArrow[0]){	
			case 0:
				// While teachMagic is 1, items 0 to 2 do nothing.
				if(dh.teachMagic!=1){					
				    uiLogic.inWq();
				}
				break;
			case 1:
				if(dh.teachMagic!=1){
					uiLogic.initdaoju();
				}
				break;
			case 2:
				if(dh.teachMagic!=1){
					uiLogic.fUgameState = gameState;
					gameState = 40;
					setStateAttack(0);
					uiLogic.initUI("hstate.uid");
				}
				break;
			case 3:
				// During teaching, the magic screen opens only at teachStep 101, which then
				// advances to 102.
				if(dh.teachMagic==1){
					if(dh.teachStep==101){
						uiLogic.fUgameState = gameState;
					gameState = 41;
					uiLogic.initUI("magic.uid");
					start = 0;
					dh.teachStep = 102;
					}
				}
				else{
				uiLogic.fUgameState = gameState;
				gameState = 41;
				uiLogic.initUI("magic.uid");
				start = 0;
				}
				break;
			case 4:
				uiLogic.execute("卦书");
				break;		
			case 5:
				uiLogic.fUgameState = gameState;
				gameState = 39;
				count[1] = 0;
				uiLogic.start = 0;
				uiLogic.initUI("chengjiu.uid");
				uiLogic.initCjStr();
				break;
			}
		}
		else{
			if(isPointerKey(x,y,182,142,280,32)){
				arrowX = 105;
				arrowY = 150;
				countArrow[0] = 1;
			}
			else if(isPointerKey(x,y,182,103,280,32)){
				arrowX = 105;
				arrowY = 113;
				countArrow[0] = 0;
			}
			else if(isPointerKey(x,y,182,178,280,32)){
				arrowX = 105;
				arrowY = 184;
				countArrow[0] = 2;
			}
			else if(isPointerKey(x,y,182,216,280,32)){
				arrowX = 105;
				arrowY = 231;
				countArrow[0] = 3;
			}
			else if(isPointerKey(x,y,182,252,280,32)){
				arrowX = 105;
				arrowY = 261;
				countArrow[0] = 4;
			}
			else if(isPointerKey(x,y,182,289,280,32)){
				arrowX = 105;
				arrowY = 301;
				countArrow[0] = 5;
			}
			count[1] = countArrow[0];
		}

	}
	public void buyPointerKey(int x,int y){
		if(isPressed(x,y)){
			switch(countArrow[0]){
			case 0:
				uiLogic.fUgameState = gameState;
				uiLogic.selcetS = 0;
				gameState = 28;
				uiLogic.initUI("buy2.uid");
				break;
			case 1:
				uiLogic.fUgameState = gameState;
				uiLogic.nextM = 0;
				count[1] = 0;
				gameState = 45;
				uiLogic.initUI("learnmagic.uid");
				break;	
			case 2:
				uiLogic.fUgameState = gameState;
				gameState = 30;
				if(id==0){
					uiLogic.initUI("sell.uid");
					uiLogic.initMydaoju(0);
				}
				else if(id==2){
					uiLogic.initUI("wuqisell.uid");
					uiLogic.initMydaoju(1);
				}
				break;
			
			}
		}
		// The rectangles are listed in screen order 0, 2, 1 but tested in order 0, 1, 2.
		if(isPointerKey(x,y,211,42,227,81)){
			arrowX = 105;
			arrowY =  92;
			countArrow[0] = 0;
		}
		else if(isPointerKey(x,y,214,187,210,69)){
			arrowX = 105;
			arrowY = 212;
			countArrow[0] = 1;
		}
		else if(isPointerKey(x,y,211,125,222,59)){
			arrowX = 105;
			arrowY = 152;
			countArrow[0] = 2;
		}
		count[1] = countArrow[0];
	}
	/**
	 * 武器买界面
	 */
	public void wqSelectPointerKey(int x,int y){
		if(isPressed(x,y)){
			switch(countArrow[0]){
			case 0:
				uiLogic.fUgameState = gameState;
				gameState = 29;
				// Indexes sellwq by mission-40, so mission must be at least 40. shopweap must be
				// at least as long as the row. Entries are 1-based, hence the -1.
				for(int i=0; i<uiLogic.sellwq[mission-40].length; i++){		
					shopweap[i].Clearinit();
					initweaponshop(i, uiLogic.sellwq[mission-40][i]-1);
				}
				uiLogic.initUI("buy1.uid");
				break;
			case 1:
				uiLogic.fUgameState = gameState;
				gameState = 30;
				if(id==0){
					uiLogic.initUI("sell.uid");
					uiLogic.initMydaoju(0);
				}
				else if(id==2){
					uiLogic.initUI("wuqisell.uid");
					uiLogic.initMydaoju(1);
				}
				break;		
			}
		}
		if(isPointerKey(x,y,221,66,198,105)){
			arrowX = 105;
			arrowY = 126;
			countArrow[0] = 0;
		}
		else if(isPointerKey(x,y,221,174,209,109)){
			arrowX = 105;
			arrowY = 199;
			countArrow[0] = 1;
		}
		count[1] = countArrow[0];
	}
	
	public void buyGoodsPointerKey(int x,int y){	
		// While the first entry is selected, it is highlighted before the double-press check.
		if(uiLogic.start==0){
	    	isPressed = true;
	    	firstPointerXY(82,47,94,40); 
	    }
		isPressedDouble(x,y);
		// Tests only the first 20 buyKeyXY rectangles and stops at the first hit.
		for(int i=0;i<20;i++){
			if(isPointerKey(x,y,buyKeyXY[i][0],buyKeyXY[i][1],buyKeyXY[i][2],
					buyKeyXY[i][3])){
				uiLogic.start = i;
				if(gameState==28){
					// Clamps the selection to the list length: 7 in state 28, 8 in state 29, and
					// the last package index in states 30, 27 and 34. An empty package gives -1.
					if(uiLogic.start>=7){
						uiLogic.start = 7;
					}
				}
				else if(gameState==30 || gameState==27 || gameState==34){
					if(uiLogic.start>=uiLogic.myPackage.size()-1){
						uiLogic.start = uiLogic.myPackage.size()-1;
					}
				}
				else if(gameState==29){
					if(uiLogic.start>=8){
						uiLogic.start = 8;
					}
				}
				break;
			}
		}
	}
	public int[][][] keyXy;
	public int key;
	public int keyJmType;
	private int keyName[][];
	int runFightPoninterX,runFightPoninterY;
}
