package com.galvelor.gamelib;
import com.tencent.webnet.PreSMSReturn;
import com.tencent.webnet.WebNetInterface;
import javax.microedition.lcdui.Image;

/**
 * 处理游戏逻辑
 */

public class GameLogic implements LogicListener{
	
				 int arrowX ;
				 int arrowY ;
				 int countArrow[] ;//选择物品
	public int fgameState ;//未暂停前
				 int pageZhouYi=0;
				 int mapx ;
				 int mapy ;
				 int setPointerX ;
				 int setPointerY ;
				 int roundMoveX ;
				 int roundMoveY ;
				 int dragKeyX;
				 int dragKeyY;
				 int dragInKeyX;
				 int dragInKeyY;
				 int countFive ;
				 int largeImgW ;
				 int largeImgH ;
				 int smallImgW ;
				 int smallImgH ;
				 int countbb ;
				 int dragKeyCopy ;
				 
				 boolean pressFive ;
				 boolean isDragKey ;
	             int heroMovedirection ;
	 public int  keyP ;
	 public int count[];
	 public boolean isKeyRelease ;
	
	 public int key ;
	 public int fKey ; 
	                    	 public boolean isInput;
	 public boolean isKeyRepeat ;
	 public boolean isKey2Repeat ;
	 
	 public boolean isKeyEnabled ;
	 
	  boolean isPressed ;
	  int pressedX ;
	  int pressedY ;
	  int pressedW ;
	  int pressedH ;  
	 
	  boolean leftPointer ;
	  boolean rightPointer ;
	  boolean downPointer ;
	  boolean upPointer ;	  
	  boolean fightPointer ;
	  boolean upRightPointer ;
	  boolean upLeftPointer ;
	 
	  int[] heroProp ;
	  Weapon[] weapon;//武器
	 public boolean isJump;
	 public boolean isTalk;
	 public boolean isTwoJump;
	 public boolean isTishiSelect;
	 public boolean isTishi;
	 public int gameState ;
	  int runFightPoninterX;
	  int runFightPoninterY;
	  int isSkillPressed ;
	  public Rw hero;
	  public int mission;//返回关卡
	 
	  public Image[] jmImg;
	  int jifenScore[];
	  public GameLogicListener l;
	  
	  public UiLogic uiLogic;
	  int[] SMSindex;
	  public PreSMSReturn SMS_Result;
	  public String[] smsMenuQQ;
	  
	  public DhLogic dh;
	  

	 
	public void wqPointerKey(int xP, int yP) {
		// During the tutorial only the scripted target is accepted. The return blocks every other
		// tap.
		if (uiLogic.command == 0) {
			if (dh.teachStand == 1) {
	        	if (dh.teachStep == 0 && isPointerKey(xP, yP, 176, 47, 94, 40)) {
	        		keyP = 54;
					theKey();
				}
				
				return;
			}
			buyGoodsPointerKey(xP, yP);
		} else if (uiLogic.command == 1) {
			if (dh.teachStand == 1) {
	        	if ((dh.teachStep == 2 || dh.teachStep == 3) && isPointerKey(xP, yP, 204, 92, 240, 41)) {
					arrowX = 105;
					arrowY = 105;
					countArrow[0] = 1;
					keyP = 56;
					theKey();
				}
				
				return;
			}
			// Must run before the row hit tests below. The first tap only selects and records a
			// row; a second tap on the same row confirms it. Testing rows first would select and
			// confirm in one tap.
			if (isPressed(xP, yP)) {
				switch (countArrow[0]) {
				case 0:
					// Equipping needs the hero level to reach the weapon grade, unless
					// open_isgrade is 1. The prompt shows only when the choice differs from
					// tempSelcet.
					if (heroProp[0] >= weapon[uiLogic.wqSelcet].w_grade || weapon[uiLogic.wqSelcet].open_isgrade == 1) {
						if (uiLogic.wqSelcet != uiLogic.tempSelcet) {
							uiLogic.endTishi();
							if (!isTishiSelect) {
								uiLogic.tishiSelectStart("是否装备武器", 0, 0);
							}
							
							key = 0;
						} else {
							if (!isTishi) {
								uiLogic.initTistr("武器已装备", 1);
							}
						}
						
					} else {
						if (!isTishi) {
							uiLogic.initTistr("角色等级不足", 1);
						}
					}
					
					break;
				case 1:
					// Unlocks from the third mission. Case 2 is also closed when mission+1 is 72.
					if (mission + 1 >= 3) {
						firstPointerXY(76, 122, 269, 44);
						arrowX = 50;
						arrowY = 122;
						uiLogic.initUI("wuqishow.uid");
						count[1] = 0;
						uiLogic.command = 3;
						
						if (dh.teachStand == 1) {
							dh.teachStep = 4;
						}
					} else {
						if (!isTishi) {
							uiLogic.initTistr("此功能未开启", 1);
						}
					}
					break;
				case 2:
					if (mission + 1 != 72) {
						if (mission + 1 >= 3) {
							uiLogic.initUI("fenjie.uid");
							count[1] = 0;
							uiLogic.command = 4;
						} else {
							if (!isTishi) {
								uiLogic.initTistr("此功能尚未开启", 1);
							}
						}
					} else {
						if (!isTishi) {
							uiLogic.initTistr("此功能尚未开启", 1);
						}
					}
					
					break;
				case 3:
					if (dh.teachStand == 1) {
						break;
					}
					uiLogic.initUI("wuqishow.uid");
					uiLogic.command = 2;
					break;
				default:break;
				}
			}
			
			if (isPointerKey(xP, yP, 204, 46, 240, 41)) {
				arrowX = 105;
				arrowY = 60;
				countArrow[0] = 0;
			} else if (isPointerKey(xP, yP, 204, 92, 240, 41)) {
				arrowX = 105;
				arrowY = 105;
				countArrow[0] = 1;
				if (uiLogic.command == 3) {
					arrowX = 50;
					arrowY = 122;
					firstPointerXY(76, 122, 269, 44);
				}
			} else if (isPointerKey(xP, yP, 204, 129, 240, 41)) {
				arrowX = 105;
				arrowY = 140;
				countArrow[0] = 2;
			} else if (isPointerKey(xP, yP, 204, 165, 240, 41)) {
				arrowX = 105;
				arrowY = 178;
				countArrow[0] = 3;
			}
			
			// count[1] mirrors the arrow row.
			count[1] = countArrow[0];
		} else if (uiLogic.command == 3) {
			if (dh.teachStand == 1) {
				return;
			}
			if (isPressed(xP, yP)) {
				keyP = -6;
				theKey();
			}
			if(isPointerKey(xP, yP, 76, 122, 269, 44)) {
				arrowX = 50;
				arrowY = 122;
				countArrow[0] = 0;
				count[1] = countArrow[0];
			}	
			// Extra rows respond only when the weapon's quality exceeds the row index.
			if (weapon[uiLogic.weappoint].w_quality > 1 && isPointerKey(xP, yP, 76, 166, 269, 44)) {
				arrowX = 50;
				arrowY = 172;
				countArrow[0] = 1;
				count[1] = countArrow[0];
			}	
			if (weapon[uiLogic.weappoint].w_quality > 2 && isPointerKey(xP, yP, 76, 210, 269, 44)) {
				arrowX = 50;
				arrowY = 212;
				countArrow[0] = 2;
				count[1] = countArrow[0];
			}	
			if(weapon[uiLogic.weappoint].w_quality > 3 && isPointerKey(xP, yP, 76, 254, 269, 44)) {
				arrowX = 50;
				arrowY = 260;
				countArrow[0] = 3;
				count[1] = countArrow[0];
			}
		}
	}
	public void zhouYiPointerKey(int xP,int yP){
		// When the selection is on the page's first row, that row is armed in advance, so a single
		// tap on it confirms without a prior selecting tap.
		if(count[1] ==pageZhouYi*4)
		{ isPressed = true;
		firstPointerXY(80,44,479,39);
		}
		isPressedDouble(xP,yP);
		if (isPointerKey(xP, yP, 80,44,479,39)) count[1] =pageZhouYi*4;
		if (isPointerKey(xP, yP, 80,87,479,39)) count[1] =pageZhouYi*4+1;
		if (isPointerKey(xP, yP, 80,130,479,39)) count[1] =pageZhouYi*4+2;
		if (isPointerKey(xP, yP, 80,173,479,39)) count[1] =pageZhouYi*4+3;
		// Clamps to the last entry. With an empty zyPackage the index becomes -1.
		if (count[1] > uiLogic.zyPackage.size() - 1) {
			count[1] = uiLogic.zyPackage.size() - 1;
		}
	}
	public void cjPointerKey(int xP,int yP){
		
	}
	public void smallMapPointerKey(int x,int y){//小地图屏上按键
		// The hero's rectangle is offset by the map scroll and shifted up 107.
		if (isPointerKey(x,y, hero.x - mapx, hero.y - mapy-107,50,50)) {
			keyP = -6;
			theKey();
		}
		buttonPointer(x,y);
		theKey();
	}
	public void magicPointerKey(int x,int y){//魔法选择
		if (isPointerKey(x,y,78,64,118,42))  uiLogic.start = 0;
		else if (isPointerKey(x,y,196,64,118,42)) uiLogic.start = 1;
		else if (isPointerKey(x,y,314,64,118,42)) uiLogic.start = 2;
		else if (isPointerKey(x,y,432,64,118,42)) uiLogic.start = 3;	
		else if (isPointerKey(x,y,78,106,118,42)) uiLogic.start = 4;
		else if (isPointerKey(x,y,196,106,118,42)) uiLogic.start = 5;
		else if (isPointerKey(x,y,314,106,118,42)) uiLogic.start = 6;
		else if (isPointerKey(x,y,432,106,118,42)) uiLogic.start = 7;
	}	
	public void upMagicPointerKey(int x,int y){//魔法选择
		if(isPressed(x,y)){
		keyP = -6;
		}
		if (isPointerKey(x,y,103,37,55,51))  count[1] = uiLogic.start;
	    else if (isPointerKey(x,y,104,90,53,36)) count[1] = uiLogic.start+1;
	    else if (isPointerKey(x,y,104,128,56,37)) count[1] = uiLogic.start+2;
	    else if (isPointerKey(x,y,106,168,52,38)) count[1] = uiLogic.start+3;
		theKey();
	}	
	/**
	 * Hit test with strict bounds, so taps on the edge miss. A hit also records the rectangle as
	 * the pending press target that isPressed later matches.
	 */
	public boolean isPointerKey(int pX, int pY, int x, int y, int w, int h) {
		boolean is = false;
		if (pX > x && pX < x + w && pY > y && pY < y + h) {
			is = true;
			firstPointerXY(x,y,w,h);
		}
		return is;		
	}
	public void isPressedDouble(int xP , int yP) {
		if (isPressed && xP > pressedX && xP < pressedX + pressedW && yP > pressedY && yP < pressedY + pressedH) {
			keyP = -6;
			theKey();
			pressedH = pressedW = pressedY = pressedX = 999;
			isPressed = false;
		}
	}
	/**
	 * Confirms a tap inside the recorded rectangle and consumes it. The 999 reset means no tap
	 * below 999 on either axis can match again until firstPointerXY records a new rectangle.
	 */
	public boolean isPressed(int xP , int yP) {
		boolean is = false;
		if (xP > pressedX && xP < pressedX + pressedW && yP > pressedY && yP < pressedY + pressedH) {
			is = true;
			pressedH = pressedW = pressedY = pressedX = 999;
			isPressed = false;
		}
		
		return is;
	}
	public void firstPointerXY(int x , int y , int w , int h) {
		pressedX = x;
		pressedY = y;
		pressedW = w;
		pressedH = h;
	}
	public void dragPointer(int xP , int yP) {
		int disx = 0;
		int disy = 0;
		int absDisx ;
		int absDisy;
		
		pressFive = false;
		
		if (gameState == 13 || gameState == 25) {
			//游戏中处理结果
			if (xP > 540 && yP > 200) {//RightOut
				isDragKey = false;
			} else if (yP < 300 && gameState == 13 && keyP != 53) {
				isDragKey = true;
			} else if (gameState == 25) {
				isDragKey = true;
			}

			if (isDragKey) {

				// Keeps the small knob inside the large base. If the finger leaves the base, the
				// base follows it. Example: dragKeyX=10, largeImgW=100, smallImgW=40 and xP=130
				// gives dragKeyX=30 and dragInKeyX=30+100-40=90.
				dragInKeyX = (xP - smallImgW / 2);
				dragInKeyY = (yP - smallImgH / 2);
				
				if (xP - smallImgW / 2 < dragKeyX) {
					if (xP < dragKeyX) {
						dragKeyX = xP;
					}
					dragInKeyX = dragKeyX;
				} else if (smallImgW / 2 + xP > dragKeyX + largeImgW) {
					if (xP > dragKeyX + largeImgW) {
						dragKeyX = xP - largeImgW;
					}
					dragInKeyX = (dragKeyX + largeImgW - smallImgW);
				}
				if (yP - smallImgH / 2 < dragKeyY) {
					if (yP < dragKeyY) {
						dragKeyY = yP ;
					}
					dragInKeyY = dragKeyY ;
				} else if (smallImgH / 2 + yP > dragKeyY + largeImgH) {
					if (yP > dragKeyY + largeImgH) {
						dragKeyY = yP - largeImgH;
					}
					dragInKeyY =(dragKeyY + largeImgH - smallImgH);
				}

			}
		} 
		
		// A move counts as a drag only beyond 40 pixels on either axis. Each accepted step moves
		// the origin to the current point, so later steps are measured from there.
		if (Math.abs(yP - setPointerY) > 40 || Math.abs(xP - setPointerX) > 40) {	//可以用来判断拖动
			if (gameState == 13 || gameState == 25 || gameState == 45 || gameState == 42 || gameState == 39) {
				// An origin of (0,0) is treated as unset.
				if (setPointerX != 0 || setPointerY != 0) {
					disx = xP - setPointerX;
					disy = yP - setPointerY;
					absDisx = Math.abs(xP - setPointerX);
					absDisy = Math.abs(yP - setPointerY);
					if (absDisx > 10 || absDisy > 10) {														
						setPointerX = xP;
						setPointerY = yP;
						
						// keyP is always '0' plus heroMovedirection as a character code, e.g.
						// direction 6 gives 54.
						if (disx > 0) {
							heroMovedirection = 6;
							keyP = 54;
						} else if (disx < 0) {
							heroMovedirection = 4;
							keyP = 52;
						}
						// State 42 takes only left/right. Elsewhere a vertical move beyond 20
						// overrides the horizontal one. In state 13, up turns diagonal when disx
						// also exceeds 20.
						if (gameState != 42) {
							if (disy < -20) {												
								if (gameState == 13) {
									if (disx > 20 && absDisx > 7) {
										heroMovedirection = 3;
										keyP = 51;
									} else if (disx < -20 && absDisx > 7) {
										heroMovedirection = 1;
										keyP = 49;
									} else {
										heroMovedirection = 2;
										keyP = 50;
									}
								} else {
									heroMovedirection = 2;
									keyP = 50;
								}
							} else if (disy > 20) {
								heroMovedirection = 8;
								keyP = 56;
							}
						}
					}
				}
				dragKeyCopy = keyP;
				theKey();
				isKey2Repeat = false;
			}
			countbb = 0;
		} 
		
	}
	public void clearPointer(int x, int y) {
		// Repeat flags clear only when the released key is the one recorded. A different key stays
		// held.
		if(isInput){
		isKeyEnabled = false;
		if (keyP == fKey) {
			isKey2Repeat = false;
			fKey = 0;
		}
		if (keyP == key) {
			isKeyRepeat = false;
			key = 0;
		}
		if (isJump && !isTwoJump) {
			if (keyP == 50 || keyP == -1 || keyP == 49 || keyP == 51) {
				isKeyRelease = true;
			}
		}
		fightPointer = false;
		upRightPointer = false;
		upLeftPointer = false;
		rightPointer = false;
		leftPointer = false;
		downPointer = false;
		upPointer = false;
		roundMoveX = 73;
		roundMoveY = 243;
		}
		keyP = 0;
		pressFive = false;
		countFive = 0;
		isSkillPressed = 0;
		heroMovedirection = 0;
		isDragKey = false;
	}

	public void theKey() {
		// key值,用来检查连续按键的判断
		if (gameState == 13 && !isKey2Repeat && isKeyRepeat && keyP != key ) {
			fKey = key;
			isKey2Repeat = true;			
		}
		if (gameState != 13) {
			fKey = 0;
			isKey2Repeat = false;
		}
		key = keyP;
		isKeyRepeat = true;
		isKeyEnabled = true;
	}
	public void drawArrow(int x,int y){
		l.drawImageG(jmImg[11],x,y,0,0,0);
	}
	
	public void keympause() {
		// Resumes the state saved before pausing and consumes the key.
		if (key == -5 || key == 53) {
			gameState = fgameState;
			isKeyRepeat = false;
			key = 0;
		}
	}

	public void drawChuMoButton() {
		if (gameState != 3 && !isTalk && !isTishiSelect) {
			l.drawImageG(jmImg[38], runFightPoninterX, runFightPoninterY, 0, 0, 0);
			if (fightPointer) {
				l.drawImageG(jmImg[39], runFightPoninterX, runFightPoninterY, 0, 0, 0);
			}
		}
	}
	
	
	public void addJifen(int m) {
		// Each call adds 100 and uploads the running total.
		jifenScore[m] += 100;
		WebNetInterface.UpdateScore(m, jifenScore[m]);
	}
	
	public void winChengjiu(int m) {
		// Achievement ids are one-based here.
		WebNetInterface.UpdateAchievement(m + 1);
	}

	public String jifeiString(int i) {
		String tempstr = "";
		SMS_Result = WebNetInterface.PreSMSBillingPoint(SMSindex[i]);
		
		// Returns an empty string when the billing query fails.
		if (SMS_Result.m_bSuccess) {
			tempstr = SMS_Result.m_contents;
		}
		
		return tempstr;
	}
	
	void sendSmsPU(int index) {
		WebNetInterface.SMSBillingPoint(SMSindex[index] ,smsMenuQQ[index]);
		
		System.out.println(" ------------发送短信   i=" + index);
	}
	
}
