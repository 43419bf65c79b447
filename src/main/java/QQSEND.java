/*
 * Drives a three-page recommendation screen and wraps a QQSMS instance that supplies fee codes and
 * channel data. Each tick, zhudaCount dispatches on logic.gameState. State 4 toggles zhudaCount,
 * state 46 advances the page timer and the scrolling hint and then handles keys, and state 2 frees
 * the screen's strings and images through QQgc. initTuiJian must fill tuijianStr, tishiStr and
 * TJImg before drawTuiJian runs, because drawing dereferences all three.
 */
import com.galvelor.gamelib.GameLogicListener;
import com.qq.sms.QQSMS;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class QQSEND {
	int pages=3;
	Random random=new Random();
	String[][] tuijianStr;
	String tishiStr;
	Image[] TJImg;
	Image[] zhudaImg;
	int zhudaCount;
	int curPage;
	int changeCount;
	int tishiCount;
	MainCanvas canvas;
	QQSMS qqSms;
	int FeeMod;

	public QQSEND(MainCanvas m) {
		canvas=m;
		// 640 is the right edge of the 640x360 area that drawTuiJian paints, so the hint enters
		// from the right.
		tishiCount=640;
		initqq();
	}

	public void zhudaCount(){
		if(canvas.logic.gameState==4){
			// In state 4 the counter alternates 0, 1, 0, … and the page is reset to the first.
			zhudaCount++;
			if(zhudaCount>1){
				zhudaCount=0;
			}
			if(curPage>0){
				curPage=0;
			}
		}else if(canvas.logic.gameState==46){

			// When count[1] is 6 in exit mode, the page is pinned to logic.tuijianPage instead of
			// auto-advancing.
			if(canvas.logic.count[1]==6&&canvas.logic.isExit){
				curPage=canvas.logic.tuijianPage;
			}

			if(!canvas.logic.isExit){
				// changeCount is both the page timer and the red bar width. Rising 2 per tick, it
				// reaches 112 on the 56th tick, which exceeds 110 and flips to the next page,
				// wrapping 2 back to 0.
				changeCount+=2;
				if(changeCount>110){
					changeCount=0;
					curPage++;
					if(curPage>2){
						curPage=0;
					}
				}
				// scroll the hint text leftwards and wrap it back to the right edge
				tishiCount-=4;
				// Wraps once the whole string has left the screen. For example, with a charWidth
				// of 20 and 40 characters, it resets after tishiCount drops below -800.
				if(tishiCount<-canvas.charWidth*tishiStr.length()){
					tishiCount=640;
				}
			}
			keyTuiJian();
		}else if(canvas.logic.gameState==2){
			// Only frees resources while some are still loaded, so gc is not forced on every tick
			// of state 2.
			if(tuijianStr!=null||tishiStr!=null||TJImg!=null||zhudaImg!=null){
				QQgc();
			}
		}

	}

	/**
	 * Drops the references so the images can be collected; initTuiJian must run again before
	 * drawing.
	 */
	public void QQgc() {
		tuijianStr=null;
		tishiStr=null;
		TJImg=null;
		zhudaImg=null;
		System.gc();
		Thread.yield();
	}

	public void initTuiJian(){
		try{
			tuijianStr=new  String[][]{
					{"刀魂2","角色动作格斗全新结合！","画面极度精美！","剧情紧张精彩！","免费下载(不含通信费)"},
					{"热血封神大战，尽在疯神榜","乾坤圈，风火轮，举世无双","手持火尖枪，众神之战显神威","免费下载(不含通信费)"},
					{"三国猛将5-张飞传","乱军之中夺人首级！","持矛怒吼无可匹敌！","免费下载(不含通信费)"}
			};
			tishiStr="温馨提示：免费下载（不含通信费），游戏过程中会收取部分功能费，具体资费游戏中会提示确认！";
			if(TJImg==null){
				// Roles by index in drawTuiJian: 0-2 are page pictures, 3-5 are per-page markers
				// spaced 49px apart, 6-8 mark the current page, 9 and 10 sit left and right of the
				// markers, 11 frames the bar, and 12-13 are reused below.
				TJImg=new Image[14];
				canvas.logic.map.createImg(0,TJImg.length,TJImg,"/tuijian");
			}
			if(zhudaImg==null){
				zhudaImg=new Image[2];
				for(int i=0;i<zhudaImg.length;i++){
					// zhudaImg shares the last two TJImg entries rather than loading its own.
					zhudaImg[i]=TJImg[i+12];
				}
			}
		}catch (Exception e) {
			System.out.println("加载错误：tuijian");
		}
	}

	public void drawTuiJian(Graphics g){
		g.setColor(0x000000);
		g.setClip(0,0, 640, 360);
		g.fillRect(0, 0, 640, 360);

		g.setColor(0xffffff);

		int imgWidth=TJImg[curPage].getWidth();
		int imgHeight=TJImg[curPage].getHeight();
		int TJImg_x=(640-imgWidth)>>1;
		int TJImg_y=40;
		int space=8;
		g.drawImage(TJImg[curPage], TJImg_x, TJImg_y, 0);
		for(int i=0;i<tuijianStr[curPage].length;i++){
			// Anchor 17 is HCENTER|TOP, so the lines are centred on x=320, stacked one charHeight
			// apart, starting 8px below the picture.
			g.drawString(tuijianStr[curPage][i], 320, imgHeight+space+TJImg_y+canvas.charHeight*i, 17);
		}

		g.drawString("免费下载", 0, 360-canvas.charHeight, 0);

		if(!canvas.logic.isExit){
			g.drawString("返回", 640-canvas.charWidth*2, 360-canvas.charHeight, 0);
		}else{
			g.drawString("退出", 640-canvas.charWidth*2, 360-canvas.charHeight, 0);
		}
		if(!canvas.logic.isExit){
			int jindutiao_x=(640-TJImg[11].getWidth())>>1;
			int jindutiao_y=268+50;
			int zuodu = 360-66;

			int x=200;
			int y=289;
			// Because changeCount steps by 2, this holds one tick in four, nudging both images 4px
			// inward for a pulsing effect.
			if(changeCount%8==0){
				g.drawImage(TJImg[9], x, y, 0);
				g.drawImage(TJImg[10], 417, y, 0);
			}else{
				g.drawImage(TJImg[9], 196, y, 0);
				g.drawImage(TJImg[10], 421, y, 0);
			}

			for(int i=0;i<pages;i++){
				g.drawImage(TJImg[3+i], jindutiao_x+i*49,289, 0);
			}
			g.drawImage(TJImg[6+curPage], jindutiao_x+curPage*49, 289, 0);

			g.setColor(0xdf0024);
			g.fillRect(jindutiao_x, jindutiao_y, changeCount, 8);
			g.drawImage(TJImg[11], jindutiao_x, jindutiao_y, 0);

			g.setColor(0xdf0024);
			g.drawString(tishiStr, tishiCount, 4, 0);
		}
	}

	public void keyTuiJian(){
		// Each handled key resets the page timer; the page-changing keys move the page only
		// outside exit mode.
		if(canvas.logic.key==GameLogicListener.KEY_SOFTKEY1||canvas.logic.key==GameLogicListener.KEY_SOFTKEY3||canvas.logic.key==Canvas.KEY_NUM5){
			ConnectTJLink(curPage);
			changeCount=0;
		}else{
			if(canvas.logic.key==GameLogicListener.KEY_SOFTKEY2){
				if(!canvas.logic.isExit){
					canvas.logic.returnMenu(1);
				}else{
					canvas.destroy();
				}
				changeCount=0;
			}else{
				if(canvas.logic.key==GameLogicListener.KEY_LEFT_ARROW||canvas.logic.key==Canvas.KEY_NUM4){
					if(!canvas.logic.isExit){
						curPage--;
					}
					if(curPage<0){
						curPage=2;
					}
					changeCount=0;
				}else if(canvas.logic.key==GameLogicListener.KEY_RIGHT_ARROW||canvas.logic.key==Canvas.KEY_NUM6||
					canvas.logic.key==Canvas.KEY_NUM0|| canvas.logic.key==Canvas.KEY_NUM7||
					canvas.logic.key==Canvas.KEY_NUM8|| canvas.logic.key==Canvas.KEY_NUM9){
					if(!canvas.logic.isExit){
						curPage++;
					}
					if(curPage>2){
						curPage=0;
					}
					changeCount=0;
				}else if(canvas.logic.key==Canvas.KEY_NUM1){
					if(!canvas.logic.isExit){
						curPage=0;
					}
					changeCount=0;
				}else if(canvas.logic.key==Canvas.KEY_NUM2){
					if(!canvas.logic.isExit){
						curPage=1;
					}
					changeCount=0;
				}else if(canvas.logic.key==Canvas.KEY_NUM3){
					if(!canvas.logic.isExit){
						curPage=2;
					}
					changeCount=0;
				}
			}
		}

		// Clearing the key makes each press act only once.
		canvas.logic.key=0;
	}

	public void ConnectTJLink(int id){
		// Pages 0..2 map to the properties Tj1Url..Tj3Url.
		String link=canvas.instance.getAppProperty("Tj"+(id+1)+"Url");
		try {
			if(canvas.instance.platformRequest(link)){
				canvas.isQuit=false;
				canvas.instance.destroy();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Whether platformRequest returns true, returns false or throws, the method ends by
		// clearing isQuit and destroying the MIDlet.
		canvas.isQuit=false;
		canvas.instance.destroy();
	}

	public void initqq(){
		try{
			// A failure here is swallowed, leaving qqSms null and FeeMod 0.
			qqSms=new  QQSMS(this.canvas.instance);
			FeeMod=qqSms.getFeeMode();
		}catch(Exception ex){

		}
	}

	public String[] getFreeCode(){
		String[] s=qqSms.getFreeCode();
		return s;
	}

	public String[] getDoCode(int n) {
		String[] s=null;
		s=qqSms.getDoFeeCode(n,58);
		return s;
	}

	public String getCF(){
		// A space-separated string: a constant prefix, then the channel, term and QQ values from
		// qqSms.
		String s = " 58 067 Z600 "+qqSms.getChannelFirst()+" "+qqSms.getChannelSecond()+" "+qqSms.getInterChannel()+" "+qqSms.getTerm()+" "+qqSms.getQQ();
		return s;
	}

	public String[] getrequest(int n){
		String[] s=null;
		s=qqSms.requestSMS(n);
		return s;
	}

}
