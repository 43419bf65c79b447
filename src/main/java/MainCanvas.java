/*
 * Runs the game's frame loop on its own thread and serves as the 640x360 drawing and music back
 * end that GameLogic calls through GameLogicListener. Each frame first adjusts background music,
 * then advances logic and qqsend, then repaints synchronously and sleeps out the rest of an 80 ms
 * budget. paint stores the Graphics it receives in the graphics field, and every draw helper
 * writes through that field. Layout is hard-coded around the screen centre (320,180). Text drawing
 * and paging share the lenOffset, offset, length and rows1 fields and the count array that
 * setCountTotal installs.
 */
import com.android.Util.AndroidUtil;
import com.galvelor.gamelib.GameLogic;
import com.galvelor.gamelib.GameLogicListener;
import com.tencent.webnet.WebNetInterface;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CwaActivity;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class MainCanvas extends Canvas implements GameLogicListener, Runnable {

	int rows = 10;
	/**
	 * Frame budget in milliseconds. A frame that took 30 ms is followed by a 50 ms sleep; a frame
	 * of 80 ms or more gets no sleep.
	 */
	public final int PER_FRAME_TIME = 80;

	/**
	 * Read once per loop iteration, so after gameStop the current frame still finishes.
	 */
	boolean isQuit;

	GameLogic logic;

	QQSEND qqsend;// 推荐页

	GameMIDlet instance;

	long startTime;

	long endTime;

	long logicTime;

	/**
	 * Replaced at the start of every paint; the helpers below assume they run during a paint.
	 */
	Graphics graphics; // 有效的graphics

	Graphics spareGraphics;
	Graphics tempGraphics;

	/**
	 * Character index where the current friendly dialog page starts; moved a page at a time by
	 * addlenOffset and jianlenOffset, and reset by clearLen.
	 */
	int lenOffset;// 字符指针

	int stringy; // Y坐标对话起始坐标

	int menuMode; // 菜单初始化 类型

	int bcolor;

	int dhStates[] = { 0, 1, 2, 1 };

	int charWidth; // 字符所占的宽度

	int leftX;

	int wzPos;

	Font font;

	int charHeight; // 字符的高度

	/**
	 * Scratch cursor shared by drawtalk, drawDaojuHelp and initString.
	 */
	int offset; // 字符指针

	/**
	 * Characters per line, recomputed by each wrapping method; addlenOffset and successToPaint
	 * read whatever value the last of them left.
	 */
	int length; // 行的长度

	// 手机状态
	int phoneState;

	/**
	 * Incremented once per full bottom-dialog draw; its parity moves the prompt image by one
	 * pixel.
	 */
	int blinkCounter;// 绘制闪烁箭头计数器

	// 换行显示字符串
	int rows1, sLength;

	int id;

	int yJump;

	int endIndex;

	int jumpX;

	int jumpY;

	int jmNum;

	int fmCount;

	int start;

	byte[] menuBj;

	int string_count;

	/**
	 * Filled by run when the loop throws; hasError then makes paint draw nothing further.
	 */
	String errInfo[] = null;

	String errorStr = "";

	int error = -1;

	boolean hasError;

	Player player;

	VolumeControl volumeControl;

	/**
	 * Holds 70 zeros of its own until setCountTotal replaces it. The animation and dialog indexes
	 * read here (32, 41 to 45) live in whichever array was handed over.
	 */
	int[] count = new int[70];

	/**
	 * Passed straight to VolumeControl.setLevel (0 to 100). Zero counts as muted: bjPlay will not
	 * start and bjStop stops the player.
	 */
	int volume = 100;

	/**
	 * True only after bjPlay has started the player; bjStop and hideClose clear it so the next
	 * bjPlay restarts playback.
	 */
	boolean isPlay = false;

	/** 取随机数 */
	Random randomAlt = new Random();

	String endTalk = "恭喜您游戏已通关！再次感谢您支持国产正版游戏！请您继续关注星河互动的作品！敬请期待《轩辕神剑2》！";

	String startTalk = "春秋时代，诸侯争霸，烽烟四起，战火连天，周景王二十年（公元前525年），吴伐楚，战于长岸，吴军大败，被楚军围困……";

	int max;

	byte yy;

	int yPos;

	Random random = new Random();

	/**
	 * Maps a bjMission value v to music[v-1]; with this table value 3 gives "/3.mid". Values
	 * outside 1 to 7 index past the array.
	 */
	byte[] music = new byte[] { 1, 2, 3, 4, 5, 6, 7 };

	public MainCanvas(GameMIDlet instance) {// 构造方法
		setFullScreenMode(true);
		this.instance = instance;

		logic = new GameLogic(this);
		qqsend = new QQSEND(this);
		// The loop thread starts here, before font, charWidth and charHeight are assigned below.
		gameStart();

		font = logic.uiLogic.loadUi.CONTENT_FONT;
		// 字符宽度;
		charWidth = font.charWidth('我');
		// A font that reports zero width falls back to 16 px, which keeps the divisions by
		// charWidth in the wrapping code away from zero.
		if (charWidth == 0) {
			charWidth = 16;
		}
		// 字符高度;
		charHeight = font.getHeight() + 2;
		// 初始化开放平台
		WebNetInterface.Init(
				CwaActivity.getInstance(),
				new GameCenterEvent(this));
	}

	/** GameLogicListener */
	public void initM(int m) {
		menuMode = m;

	}

	public void initTime(int time) {

	}

	/** 初台化音乐 */
	public void initMusic(String str) {
		try {
			// MMAPI order: realize, then prefetch, so start later has little delay; loop count -1
			// repeats without end. Any exception is dropped, leaving player null or set but
			// unstarted; a null player makes bjPlay try again next frame.
			player = Manager.createPlayer(AndroidUtil.getResourceAsStream(str), "audio/midi");
			player.realize();
			player.prefetch();
			player.setLoopCount(-1);
			volumeControl = (VolumeControl) player.getControl("VolumeControl");
			setVolume(volume);
		} catch (Exception e) {
		}
	}

	/** 设置音量 */
	public void setVolume(int vol) {
		// Stored even with no control, so initMusic applies it to the next player it creates.
		volume = vol;
		if (volumeControl != null) {
			volumeControl.setLevel(volume);
		}
	}

	public int getVolume() {
		return volume;
	}

	/** 初台化背景音乐 */
	public void initBjMusic() {
		// Closing first means player is null, so the menu track /0.mid is always reloaded.
		closeMusic();
		if (player == null) {
			initMusic("/0.mid");
		}
	}

	/** 关闭音乐 */
	public void closeMusic() {
		if (player != null) {
			player.close();
			player = null;
			volumeControl = null;
		}
	}

	/** 初始化关卡背景音乐 */
	public void initMissionBjMusic() {
		closeMusic();
		if (player == null) {
			// State 17 gets /5.mid. Otherwise && binds before ||, so boss battles below mission
			// 40, or mission index 71 in any case, get /7.mid; mission 45 as a boss uses its
			// bjMission entry.
			if (logic.gameState != 17) {
				if (logic.isBossWar && logic.mission < 40 || logic.mission + 1 == 72) {
					initMusic("/7.mid");
				} else {
					initMusic("/" + music[logic.bjMission[logic.mission] - 1]
							+ ".mid");
				}
			} else {
				initMusic("/5.mid");
			}

		}
	}

	public void setMute(boolean isMute) {
		if (volumeControl != null) {
			volumeControl.setMute(isMute);
		}
	}

	/** 手机来电关闭铃声暂停游戏 */
	public void hideClose() {
		try {
			// Only a playing player is closed; phoneState 1 then blocks bjPlay until showNotify
			// clears it.
			if (isPlay) {
				isPlay = false;
				if (player != null) {
					closeMusic();
					phoneState = 1;
				}
			}
		} catch (Exception e) {
		}
	}

	/** 播放背景音乐 */
	public void bjPlay() {
		if (phoneState == 0) {
			try {
				/** 四个状态播放背景音乐 */
				if (logic.gameState == 13 || logic.gameState == 4
						|| logic.gameState == 5 || logic.gameState == 3) {
					if (player == null) {
						if (logic.gameState == 4)// 背景音乐
						{
							initBjMusic();
						} else {
							initMissionBjMusic();
						}
					} else {
						if (!isPlay && volume > 0) {
							if (volumeControl != null) {
								// The level is restored before start because bjStop may have left
								// it at 0.
								volumeControl.setLevel(volume);
							}
							player.start();
							isPlay = true;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/** 按状态停止或静音背景音乐 */
	public void bjStop() {
		try {
			if (isPlay) {
				// With volume 0 the player is stopped outright.
				if (volume == 0) {// 判断静音状态
					isPlay = false;

					if (player != null) {
						player.stop();
						phoneState = 0;
					}

				} else {
					// 不在四个播放状态时静音
					if (logic.gameState != 3 && logic.gameState != 13
							&& logic.gameState != 4 && logic.gameState != 5) {
						if (volumeControl != null) {
							volumeControl.setLevel(0);
							isPlay = false;
							phoneState = 0;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void showNotify() {
		// Clearing phoneState lets bjPlay rebuild the player that hideClose closed.
		logic.isInput = true;
		phoneState = 0;

	}

	public void hideNotify() {
		logic.hide();
		hideClose();
	}

	public void run() {
		try {
			while (isQuit == false) {
				startTime = System.currentTimeMillis();
				bjStop();
				bjPlay();
				logic.update();
				qqsend.zhudaCount();
				repaint();
				serviceRepaints();
				endTime = System.currentTimeMillis();

				// The elapsed time is taken after serviceRepaints, so drawing counts toward the 80
				// ms.
				if ((endTime - startTime) < PER_FRAME_TIME) {
					Thread.sleep(PER_FRAME_TIME - (endTime - startTime));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception ends the loop for good; a four-line report is built, hasError is set
			// and one full-screen repaint is forced.
			errInfo = new String[4];
			errInfo[0] = e.toString();
			errInfo[1] = "GS = " + logic.gameState;
			errInfo[2] = errorStr;
			errInfo[3] = "error = " + error;
			hasError = true;
			repaint(0, 0, 640, 360);
			serviceRepaints();
		}
	}

	public void keyPressed(int keyCode) {
		System.out.println("gameState:" + logic.gameState);
		logic.setKeyCode(keyCode);
	}

	public void keyReleased(int keyCode) {

		logic.clearKeyCode(keyCode);
	}

	public void pointerPressed(int x, int y) {
		// State 888 is the tap-to-continue screen drawn in paint. A tap there returns to
		// fgameState and clears key state instead of passing the touch on.
		if (logic.gameState == 888) {
			logic.gameState = logic.fgameState;
			logic.isKeyRepeat = false;
			logic.key = 0;
		} else {
			logic.setPointer(x, y);
		}
	}

	public void pointerReleased(int x, int y) {
		logic.clearPointer(x, y);
	}

	/** 新手引导触摸滑动 * */
	public void pointerDragged(int x, int y) {

		logic.dragPointer(x, y);
	}

	/** GameLogicListener */
	public void drawTalk(String strTemp, int x, int y) {
		graphics.setColor(255, 0, 0);
		// Red text centred horizontally on x, with its top at y.
		graphics.drawString(strTemp, x, y, Graphics.HCENTER | Graphics.TOP);
	}

	/** 消息窗 **/
	public void drawWz(String strTemp) {

		// A black bar 20 px tall across the top, with blue text centred at x 320.
		clearScreen1(0, 0, 0, 640, 20);

		graphics.setColor(0x0000ff);

		graphics.drawString(strTemp, 640 / 2, 5, Graphics.HCENTER | Graphics.TOP);
	}

	/** 绘制对话文字 */
	public void drawtalk(String strTemp, int x, int flag, int rows) {

		if (strTemp != null) {
			// 设计颜色
			if (flag == 0) { // 友方
				graphics.setColor(0x290C4A);
			} else {
				graphics.setColor(0xBEEEEE);
			}

			// Characters per line across the width left by margin x on both sides: x 9 with
			// charWidth 16 gives 622/16 = 38. rows here is the parameter, not the field used by
			// help paging.
			length = (640 - x * 2) / charWidth;
			rows1 = rows;
			sLength = strTemp.length();
			// 绘制字符
			if (flag == 0) { // 友方
				// Friendly dialog draws at most rows1 lines from lenOffset, 4 px above stringy,
				// stopping once the text runs out. A 50-char string at 38 per line draws 38 chars,
				// then 12, then offset 76 ends the loop.
				offset = lenOffset;
				for (int i = 0; i < rows1; i++) {
					if (length >= (sLength - offset)) {
						graphics.drawSubstring(strTemp, offset, (sLength - offset), x, stringy
								+ (charHeight * i) - 4, 0);
					} else {
						graphics.drawSubstring(strTemp, offset, length, x, stringy
								+ (charHeight * i) - 4, 0);
					}
					offset += length;
					if (offset >= sLength && i < rows1) {
						i = rows1;
					}
				}
				// Restored so the paging methods read the page start, not the draw cursor.
				offset = lenOffset;
			} else {
				// Any other flag draws the whole string from its start at stringy+360, below the
				// screen while stringy is 0; successToPaint lowers stringy to scroll it upward.
				offset = 0;
				for (int i = 0; i <= (strTemp.length() / length) + 1; i++) {
					if (length >= (strTemp.length() - offset)) {
						graphics.drawSubstring(strTemp, offset,
								(strTemp.length() - offset), x, stringy + 360
										+ (charHeight * i), 0);
					} else {
						graphics.drawSubstring(strTemp, offset, length, x, stringy + 360
								+ (charHeight * i), 0);
					}
					offset += length;
					if (offset >= strTemp.length()) {
						i = (strTemp.length() / length) + 2;
					}
				}
			}
		}
	}

	public void drawDaojuHelp(String strTemp, int y, int color) {
		if (strTemp != null) {
			graphics.setColor(color);
			// A 118 px column at x 70, one character narrower than fits: charWidth 16 gives 118/16
			// - 1 = 6 per line.
			length = (118 / charWidth) - 1;
			offset = 0;
			for (int i = 0; i < (strTemp.length() / length + 1); i++) {

				if (length >= (strTemp.length() - offset)) {

					graphics.drawSubstring(strTemp, offset,
							(strTemp.length() - offset), 70, y + charHeight * i,
							0);
				} else {

					graphics.drawSubstring(strTemp, offset, length, 70, y + charHeight * i,
							0);
				}

				offset += length;
				if (offset >= strTemp.length()) {
					i = (strTemp.length() / length + 1) + 1;
				}

			}
			offset = 0;

		}

	}

	public void drawWzXScreen(int flag, int y, String str) {
		clearScreen1(0, 0, y - 5, 640, 25);
		graphics.setColor(0xBC9056);
		// stringX is an offset from x 640, so text enters at the right edge and moves 8 px per
		// call. It wraps back once fully off the left; 10 chars at 16 px reset below -800.
		logic.stringX -= 8;
		if (logic.stringX < (-640 - str.length() * charWidth)) {
			logic.stringX = 0;
		}
		graphics.drawString(str, logic.stringX + 640, y - 4, 0);
	}

	public void drawTishiSelect(int flag) {
		if (logic.isTishiSelect) {

			// 判断是大提示框还是小提示框
			if (flag == 0) {
				// count[45] is the opening step: box top 175 - 8*count[45], height 16*count[45] +
				// 10, so step 3 gives top 151 and height 58. flag 0 draws a narrow box at x 237,
				// any other flag a full-width one.
				drawRect(0, 237, 175 - count[45] * 8, 162, (count[45] * 16) + 9
						+ 1);
				clearScreen1(0xE8AD65, 238, 180 - count[45] * 8 - 2, 161,
						count[45] * 16 + 7);
				clearScreen1(0xE8CD79, 238, 180 - count[45] * 8 - 2, 2,
						count[45] * 16 + 4);
				clearScreen1(0xE8CD79, 396, 180 - count[45] * 8 - 2, 2,
						count[45] * 16 + 4);
			} else {
				drawRect(0, 0, 175 - count[45] * 8, 640, (count[45] * 16) + 9 + 1);
				clearScreen1(0xE8AD65, 1, 180 - count[45] * 8 - 2, 639,
						count[45] * 16 + 7);
				clearScreen1(0xE8CD79, 1, 180 - count[45] * 8 - 2, 2,
						count[45] * 16 + 4);
				clearScreen1(0xE8CD79, 638, 180 - count[45] * 8 - 2, 2,
						count[45] * 16 + 4);
			}

			// Contents appear only when the box reaches step 3.
			if (count[45] == 3) {
				// sType 100 shows the quantity chosen with up and down arrows (the second image
				// rotated 180 degrees) and a price line below.
				if (logic.sType == 100) {// 数量与价格选择
					// The -30 shift is undone by the translate below, so the pair must stay together.
					graphics.translate(-30, 0);
					drawString1(0x360524, logic.tStr, 19, 3);
					drawString1(0x360524, Integer.toString(logic.selectNum), -15, 3);
					drawImageG(logic.qtImg[13], 332, 184, 0, 0, 0);

					drawImageDg(logic.qtImg[13], 320 - 18, 156, 0, 3, 0, 0);
					graphics.translate(30, 0);
					drawString1(0x360524, "价格：", -30, 3);

					// In state 30 the unit price is divided by 10, with truncation: 3 units at 25
					// show 7. selectS 1 doubles the price.
					if (logic.gameState == 30) {

						drawString1(0x360524,
								Integer.toString(logic.selectNum
										* logic.uiLogic.price[logic.uiLogic.djSelect] / 10), -70, 3);
					} else if (logic.uiLogic.selectS == 1) {
						drawString1(0x360524,
								Integer.toString(logic.selectNum
										* logic.uiLogic.price[logic.uiLogic.command] * 2), -70, 3);
					} else {
						drawString1(0x360524,
								Integer.toString(logic.selectNum
										* logic.uiLogic.price[logic.uiLogic.command]), -70, 3);
					}
				} else {
					drawString1(0x360524, logic.tStr, 0, 8);
				}

				// flag 0 puts yes and no inside the box; other flags put labels at the bottom
				// corners, anchors 36 and 40 being LEFT|BOTTOM and RIGHT|BOTTOM.
				if (flag == 0) {
					drawString1(0x360524, "是", 50, -14);
					drawString1(0x360524, "否", -50, -14);
				} else if (flag == 1) {
					if (logic.sType == 101) {// 确定
						drawString2(0x360524, "确定", 5, 202, 36);
						drawString2(0x360524, "取消", 635, 202, 40);
					} else if (logic.sType == 102) {// 是否
						drawString2(0x360524, "是", 5, 202, 36);
						drawString2(0x360524, "否", 635, 202, 40);
					} else {// 购买
						drawString2(0x360524, "发送", 5, 202, 36);
						drawString2(0x360524, "取消", 635, 202, 40);
					}
				} else {
					drawString2(0x360524, "是", 5, 202, 36);
					drawString2(0x360524, "否", 635, 202, 40);
				}
			}

			// Top and bottom edge lines, following the same opening step as the box.
			if (flag == 0) {
				clearScreen1(0xE8CD79, 250, 175 - count[45] * 8 + 1, 140, 2);
				clearScreen1(0xE8CD79, 250, count[45] * 8 + 184 - 2, 140, 1);
			} else {
				clearScreen1(0xE8CD79, 1, 175 - count[45] * 8 + 1, 638, 2);
				clearScreen1(0xE8CD79, 1, count[45] * 8 + 184 - 2, 638, 1);
			}
		}
	}

	public void tishi1(String[] str, int image, int xi, int jumpLevel) {
		// The shift of 15 is undone at the end, and both must stay paired.
		graphics.translate(0, 15);
		// Block height is ((charHeight+2)*jumpLevel + 8) * count[45]*xi/6, multiplied before
		// dividing. charHeight 18 and three lines give 68; count[45]*xi = 6 gives the full 68 plus
		// 3, centred on 180 - image - 5.
		drawRect(0x72472D, 212, 180 - image - 5 - ((charHeight + 2) * jumpLevel + 8)
				* count[45] * xi / 12,
				240, ((charHeight + 2) * jumpLevel + 8) * count[45] * xi / 6 + 1 + 2);
		clearScreen1(0xCEA56B, 213, 180 - image - 4 - ((charHeight + 2) * jumpLevel + 8)
				* count[45] * xi / 12,
				238, ((charHeight + 2) * jumpLevel + 8) * count[45] * xi / 6 + 1);
		clearScreen1(0xF2E696, 215, 180 - image - 2 - ((charHeight + 2) * jumpLevel + 8)
				* count[45] * xi / 12, 235,
				((charHeight + 2) * jumpLevel + 8) * count[45] * xi / 6 - 2);
		drawRect(0xffffff, 213, 180 - image - 4 - ((charHeight + 2) * jumpLevel + 8)
				* count[45] * xi / 12, 238,
				((charHeight + 2) * jumpLevel + 8) * count[45] * xi / 6 - 2 + 2 + 1);
		// Text appears from step 3, or only from step 6 when isTTishi is set or jl is 7.
		if (((count[45] >= 3 && !logic.isTTishi && logic.jl != 7) || count[45] >= 6)) {
			for (int i = 0; i < str.length; i++) {
				if (i == 0) {
					MiaoBStr(str[i], 320, 180 - image - 5 - ((charHeight + 2) * jumpLevel + 8)
							/ 2 + 8, Graphics.HCENTER | Graphics.TOP);
				} else {

					if (logic.jl >= 4) {
						MiaoBStr(str[i], 320, 180 - image - 5
								- ((charHeight + 2) * jumpLevel + 8) / 2 + 4 + (charHeight + 2)
								* i, Graphics.HCENTER | Graphics.TOP);
					} else {
						MiaoBStr(str[i], 320, 180 - image - 5
								- ((charHeight + 2) * jumpLevel + 8) / 2 + 4 + (charHeight + 2)
								* i, Graphics.HCENTER | Graphics.TOP);
					}
				}
			}

			// Adds the tap-to-continue line below the last string, and with isTTishi1 an image at
			// zdY[add] + 80.
			if (logic.isTTishi) {// 是否弹窗点击闪烁
				MiaoBStr("单击屏幕继续", 320, 180 - image - 5
						- ((charHeight + 2) * jumpLevel + 8) / 2 + 4 + (charHeight + 2)
						* str.length, Graphics.HCENTER | Graphics.TOP);
				if (logic.isTTishi1) {
					drawImageG(logic.jmImg[34], 320, logic.zdY[logic.add]
							+ 80, 0, 0, 0);
				}
			}
		}
		graphics.translate(0, -15);
	}

	// 弹窗描边
	public void MiaoBStr(String str, int x, int y, int num) {

		// Draws the string a single time, one pixel up and left, in a fixed dark colour.
		drawString2(0x295144, str, x - 1, y - 1, num);

	}

	/** 剧情对话提示 */
	public void drawTishi(String[] str, int image, int xi) {
		// Reads as (isTishi && !isSlowDH) || isTTishi; logic.jl supplies the line count.
		if (logic.isTishi && !logic.isSlowDH || logic.isTTishi) {
			tishi1(str, image, xi, logic.jl);
		}
	}

	/** 绘制底部对话框 */
	public void drawTishi(int xi) {

		// drawtalk draws 4 px above this, so text starts at y 311.
		stringy = 315;
		// Panel 50 px tall from y 310, width count[41]*640/6 centred on 320: step 3 is half width,
		// step 6 the full 640.
		clearScreen1(0xF2E696, 320 - count[41] * 640 / 12, 310, count[41] * 640 / 6, 50);
		if (count[41] > 2) {
			drawImageG(logic.jmImg[24], 335 - count[41] * 640 / 12, 310 - 5 - 1, 0, 0, 0);
			drawImageG(logic.jmImg[24], 305 + count[41] * 640 / 12, 310 - 5 - 1, 24, 0, 0);
		}
		drawImageG(logic.jmImg[23], 320 - count[41] * 640 / 12, 310 - 5 - 1, 0, 0, 0);
		// Transform 2 is a mirror, so the right corner is the left one flipped.
		drawImageDg(logic.jmImg[23], 304 + 1 + count[41] * 640 / 12, 310 - 5 - 1, 0, 2, 0, 0);
		logic.uiLogic.drawHead(306);

		// Text appears only when fully open and xi is 0.
		if (count[41] == 6 && xi == 0) {
			// A sentence group index past strTalk wraps to 0.
			if (logic.strTalk != null && count[42] >= logic.strTalk.length) {
				count[42] = 0;
			}
			if (logic.strTalk != null && logic.strTalk[count[42]] != null
					&& logic.strTalk[count[42]][count[43]] != null) {
				// Two rows with a 9 px margin, so (640 - 18)/charWidth characters per row.
				drawtalk(logic.strTalk[count[42]][count[43]], 9, 0, 2);
			}

			graphics.setColor(255, 0, 0);
			// A red triangle pointing down: rows 7, 5, 3 and 1 px wide from y 355.
			for (int i = 0; i < 4; i++) {
				graphics.drawLine(i + 320 - 3, stringy + 40 + i, 320 + 3 - i, stringy + 40
						+ i);
			}
			// Bottom-anchored at 359 and 360 on alternate frames.
			drawImageG(logic.addImg[3], 320, blinkCounter++ % 2 == 0 ? -1 + 360
					: 0 + 360, Graphics.HCENTER | Graphics.BOTTOM, 0, 0);

		}
	}

	/* 绘制道具提示 */
	public void drawdjTs() {
	}

	/**
	 * 
	 * @param flag
	 *            0:下提示
	 */
	public void addlenOffset(int flag) {

		if (flag == 0) {
			// One page is length*rows1 from the last drawtalk: 38 by 2 gives 76. A 100-char
			// sentence goes 0, 76, then 152 passes its end and moves to the next sentence.
			lenOffset = lenOffset + length * rows1;
			if (lenOffset >= logic.strTalk[count[42]][count[43]].length()) {
				lenOffset = 0;
				logic.count[43]++;
				// At the last sentence the index stays there and count[44] is set to 1.
				if (logic.count[43] >= logic.strTalk[count[42]].length) {
					logic.count[43] = logic.strTalk[count[42]].length - 1;
					logic.count[44] = 1;
				}
			}
		} else {
			// Other flags advance only if the next page still starts inside the group's first
			// sentence.
			if (lenOffset + length * rows1 < logic.strTalk[count[42]][0].length()) {
				lenOffset = lenOffset + length * rows1;
			}
		}
	}

	// 逐行切换
	public void jianlenOffset(int flag) {
		if (flag == 0) {
			lenOffset = lenOffset - length * rows1;
			// Stepping back past the page start goes to the start, not the last page, of the
			// previous sentence, and never below sentence 0.
			if (lenOffset < 0) {
				lenOffset = 0;
				logic.count[43]--;
				if (logic.count[43] < 0) {
					logic.count[43] = 0;
				}
			}
		} else {
			lenOffset = lenOffset - length * rows1;
			if (lenOffset < 0) {
				lenOffset = 0;
			}
		}
	}

	// 清空指针
	public void clearLen() {
		lenOffset = 0;
	}

	public void setFont(Graphics g) {
		g.setFont(font);
	}

	// GameLogicListener
	public void paint(Graphics g) {
		graphics = g;
		graphics.setFont(font);

		if (!hasError) {
			// State 13 is handed wholly to gameRunData; 888 and 46 are drawn here, and everything
			// else goes to buildGraphics.
			if (logic.gameState == 13) {
				logic.gameRunData();
			} else {

				if (logic.gameState == 888) {

					graphics.setColor(0);
					graphics.fillRect(0, 0, 640, 360);
					graphics.setColor(255, 0, 0);

					graphics.drawString(
							"单击屏幕继续游戏",
							640 / 2, 360 / 2, Graphics.HCENTER | Graphics.BOTTOM);
				} else if (logic.gameState == 46) {
					// The recommendation images load only on first display.
					if (qqsend.TJImg == null) {
						qqsend.initTuiJian();
					}
					qqsend.drawTuiJian(g);
				} else {
					logic.buildGraphics(g);
				}

			}
		}

	}

	/** 绘制图片 **/
	public void drawImageG(Image img, int x, int y, int anchor, int x2, int y2) {
		// Null images are skipped; x2 and y2 are extra offsets added to the position.
		if (img != null) {
			graphics.drawImage(img, x + x2, y + y2, anchor);
		}
	}

	/** 绘制变换后的图片 **/
	public void drawImageDg(Image img, int x, int y, int anchor, int transF, int x2,
			int y2) {
		if (img != null) {
			// Draws the whole image through a Sprite transform constant.
			graphics.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transF, x
					+ x2, y + y2, anchor);
		}

	}

	/** 根据偏移裁剪图片 **/
	public void drawImageRWG(Image img, int x_src, int y_src, int width_src, int height_src,
			int x_dest, int y_dest, int anchor, int transform, int offsetX,
			int offsetY) {
		if (img != null) {
			graphics.drawRegion(img, x_src, y_src, width_src, height_src, transform,
					x_dest + offsetX, y_dest + offsetY, anchor);
		}
	}

	/** 初始化等待显示data **/
	public void initDataToPaint() {
		// Does nothing before the first paint has set graphics. count[0] below 15 shows logo1
		// centred on white, later logo0 on black.
		if (graphics != null) {
			clearScreen(0xffffff);
			if (count[0] < 15) {
				clearScreen(0xffffff);
				drawImageG(logic.logo1Img, 320, 180,
						Graphics.HCENTER | Graphics.VCENTER, 0, 0);
			} else {
				clearScreen(0);
				drawImageG(logic.logo0Img, 320, 180 + 34,
						Graphics.HCENTER | Graphics.BOTTOM, 0, 0);
			}
		}
	}

	/** 初始化公共坐标 */
	public void initStringy(int y) {
		stringy = y; // Y坐标
	}

	/** 结束显示data **/
	public void endToPaint(Image[] jmImg, Image menuImg) {

	}

	/** 绘制剧情提示 */
	public void jqStart(Image[] jmImg) {

		clearScreen(0x000000);

	}

	/** 菜单界面绘制 **/
	public void menuDataToPaint() {
		clearScreen(0);
		int i = 0;
		// 根据数组的下标值
		if (logic.typeM == 0) {
			clearScreen(0);
			for (i = 0; i < logic.fm[logic.fmAction[0][count[32]]].length; i++) {

				logic.initAll3Xy(logic.fmClick, 0,
						logic.fm[logic.fmAction[0][count[32]]][i][0]);// 判断保存坐标赋值

				logic.initTransform(5, logic.fm[logic.fmAction[0][count[32]]][i][3], 1);// 素材大小

				drawImageRWG(logic.menuImg[logic.imgid] // 素材ID
						, logic.scrX // 保存坐标点X
						, logic.scrY // 保存坐标点Y
						, logic.width // 素材宽
						, logic.height // 素材高
						, logic.fm[logic.fmAction[0][count[32]]][i][1] + 320 // 屏幕X轴点
						, logic.fm[logic.fmAction[0][count[32]]][i][2] + 180 // 屏幕Y轴点
						, 0, logic.transform, 0, 0);
			}

			// 最后几帧闪白
			if (count[32] >= logic.fmAction[0].length - 2 && count[32] % 2 != 0) {
				clearScreen(0xffffff);
			}
		} else if (logic.typeM == 1) {

			clearScreen(0);
			for (i = 0; i < logic.fm[logic.fmAction[1][count[32]]].length; i++) {

				logic.initAll3Xy(logic.fmClick, 0,
						logic.fm[logic.fmAction[1][count[32]]][i][0]);// 判断保存坐标赋值

				logic.initTransform(5, logic.fm[logic.fmAction[1][count[32]]][i][3], 1);// 素材大小

				drawImageRWG(logic.menuImg[logic.imgid] // 素材ID
						, logic.scrX // 保存坐标点X
						, logic.scrY// 保存坐标点Y
						, logic.width // 素材宽
						, logic.height // 素材高
						, logic.fm[logic.fmAction[1][count[32]]][i][1] + 320// 屏幕坐标点X
						, logic.fm[logic.fmAction[1][count[32]]][i][2] + 180// 屏幕坐标点Y
						, 0, logic.transform, 0, 0);
			}
			logic.drawFlower();
		} else {
			clearScreen(0);
			drawImageG(logic.menuImg[16], 0, 0, 0, 0, 0);
			// Six buttons 40 px apart from y 95; the one at count[1] uses menuImg[j+3], the others
			// menuImg[j+9].
			for (int j = 0; j < 6; j++) {
				drawImageG(
						logic.menuImg[count[1] == j ? j + 3 : j + 9],
						0,
						j * 40 + 70 + 25,
						0,
						0,
						0);
			}
			drawImageG(logic.phlogo, 20, 20, 0, 0, 0);
			drawImageG(logic.centerlogo, 90, 20, 0, 0, 0);
			drawImageG(logic.cjlogo, 160, 20, 0, 0, 0);
		}
		// Runs for every branch, so typeM 1 calls drawFlower twice.
		logic.drawFlower();
	}

	/** 音乐 **/
	public void onOffMusic(Image menuImg) {

	}

	/** 获取公共数组 */
	public void setCountTotal(int[] count) {
		// Keeps the caller's array reference, so reads here see the caller's later writes and
		// writes here reach the caller.
		this.count = count;
	}

	// 绘制的清屏
	public void clearScreen(int color) {
		graphics.setColor(color);
		// Always the fixed 640x360 screen, not the canvas size.
		graphics.fillRect(0, 0, 640, 360);
	}

	public void clearScreen1(int color, int x, int y, int width, int height) {
		graphics.setColor(color);
		graphics.fillRect(x, y, width, height);
	}

	// 绘制框
	public void drawRect(int color, int x, int y, int width, int height) {
		graphics.setColor(color);
		graphics.drawRect(x, y, width, height);
	}

	// 绘制线
	public void drawLine1(int color, int x1, int y1, int x2, int y2) {
		graphics.setColor(color);
		graphics.drawLine(x1, y1, x2, y2);
	}

	/** 开始游戏循环 */
	public void gameStart() {
		// Each call starts another thread running the same loop.
		new Thread(this).start();
	}

	/** 结束游戏 */
	public void gameStop() {
		isQuit = true;
	}

	/** 设置裁剪区域 */
	public void setclip(int x, int y, int w, int h) {
		graphics.setClip(x, y, w, h);
	}

	/** 关卡绘制 */
	public void missionToPaint() {

		clearScreen(0);
		graphics.setColor(0xffffff);
		// count[1] is zero-based, so it is shown plus one; anchor 33 is HCENTER|BOTTOM.
		graphics.drawString("关卡" + (count[1] + 1), 320, 188, 33);

	}

	public void laMuToPaint(Image[] imgA, Image[] img1) {
	}

	/** 初始化菜单文字 */
	public void initPauseString(int value) {
		// 文字
		logic.menu = null;
		menuBj = null;
		// menu and menuBj pair up index by index. Values 4 and 5 leave menuBj null, and unlisted
		// values leave both null.
		if (value == 0) {
			logic.menu = new String[] { "继续游戏1", "游戏帮助2", "声音设置3", "返回菜单4" };
			menuBj = new byte[] { 12, 16, 15, 10 };
		} else if (value == 2) {
			logic.menu = new String[] { "重玩本关1", "返回菜单2" };
			menuBj = new byte[] { 18, 10 };
		} else if (value == 3) {// 声音
			logic.menu = new String[] { "打开声音", "关闭声音" };
			menuBj = new byte[] { 9, 11 };
		} else if (value == 4) {
			logic.menu = new String[] { "恭喜通关", "感谢您的参与" };
		} else if (value == 5) {
			logic.menu = new String[] { "星河互动", "荣誉出品" };
		} else if (value == 6) {
			logic.menu = new String[] { "继续游戏", "人物好感", "持有物品", "游戏系统" };
			menuBj = new byte[] { 12, 13, 8, 17 };

		}
	}

	/** 绘制游戏名 */
	public void drawJm(final Image[] back) {
		drawImageG(back[1], 0, 0, 0, 0, 0);
		drawImageG(back[0], 5, 0, 0, 0, 0);
		drawImageDg(back[0], 82 + 5, 0, 0, 2, 0, 0);// 翻转
		drawImageG(back[2], 169, 0, 0, 0, 0);
	}

	/** 音乐选择提示 */
	public void musicToPaint() {
		clearScreen(0x000000);
		graphics.setColor(0xffffff);
		graphics.drawString("是否打开音乐", 320, 180, 33);
		graphics.drawString("是", 5, 356, 36);
		graphics.drawString("否", 635, 356, 40);
	}

	/** 绘制确定标志 **/
	public void drawOk() {
	}

	/** 绘制返回标志 **/
	public void drawReturn() {
	}

	/** 滚动显示结束或开场文字 */
	public void successToPaint(int isOk) {

		if (isOk == 1) {

			drawtalk(endTalk, 16, 1, 0);
		} else {

			drawtalk(startTalk, 16, 1, 0);
		}

		// Two pixels per call; at one call per 80 ms frame that is 25 px a second.
		stringy -= 2;// 文字快慢

		// 是否成功
		if (isOk == 1) {
			// Ends once the last line has left the top: 60 chars at 38 per line is 2 lines, so
			// with charHeight 18 the end comes below -396. The end text then calls returnLoad; the
			// start text resets dhCount[0].
			if (stringy < (-360 - (((endTalk.length() / length) + 1) * charHeight))) {
				logic.returnLoad(1, 2);
			}
		} else {
			if (stringy < (-360 - (((startTalk.length() / length) + 1) * charHeight))) {
				logic.dh.dhCount[0] = 0;
			}
		}

	}

	/** 帮助下移 **/
	public void downHelp(String[] string) {
		if (string.length > rows) {
			// Pages move by rows (10) lines and only when a further line exists.
			if (start + rows < string.length) {
				start = start + rows;
			}

		}
	}

	/** 帮助上移 **/
	public void upHelp() {
		start = start - rows;
		if (start < 0) {
			start = 0;
		}
	}

	/** 判断是否结束 **/
	public boolean endHelp(String string[]) {
		// True when the current page reaches the last line.
		if (start + rows >= string.length) {
			return true;
		} else {
			return false;
		}
	}

	/** 计算当前页最后一行 **/
	public void wzLogic(String[] string) {

		// endIndex is the smaller of start+rows-1 and the last index: 23 lines at start 20 give
		// 22. An empty array gives -1, so nothing is drawn.
		if (start + rows > string.length - 1) {
			endIndex = string.length - 1;
		} else {
			endIndex = start + rows - 1;
		}
	}

	/** 调整屏幕 **/
	public void initStart() {
		start = 0;
	}

	/** 切割字符串 **/
	public String[] initString(String[] string) {
		// Wraps each string to about 632 px. The guess grows while narrower than 632, up to the
		// string's end, and shrinks while at least 632+charWidth, so a piece can end up wider than
		// 632. Empty strings add no line.
		length = (632) / charWidth - 0;
		Vector v = new Vector();
		String strTalk = null;
		for (int i = 0; i < string.length; i++) {// 原始字符串全部
			offset = 0;
			while (offset < string[i].length()) {// 原始字符串长度全部
				// length carries over from the previous piece and string, so each guess starts
				// from the last width found.
				if (offset + length <= string[i].length()) {
					strTalk = string[i].substring(offset, offset + length);
					while (font.stringWidth(strTalk) < (632 - 0) && offset + length < string[i].length()) {
						length = length + 1;
						strTalk = string[i].substring(offset, offset + length);
					}
					while (font.stringWidth(strTalk) >= (charWidth + 632 - 0)) {
						length = length - 1;
						strTalk = string[i].substring(offset, offset + length);
					}
				} else {
					strTalk = string[i].substring(offset, string[i].length());
				}
				v.addElement(strTalk);
				// After the final short piece offset reaches the string's end and the loop stops.
				offset = offset + length;
			}
		}
		String str[] = null;
		str = new String[v.size()];
		for (int i = 0; i < str.length; i++) {
			str[i] = (String) v.elementAt(i);
		}
		v = null;
		return str;
	}

	/** 帮助界面内容 **/
	public void helpDataToPaint(String[] string, int count) {
		graphics.setColor(0x5A1217);
		wzLogic(string);
		for (int i = start; i <= endIndex; i++) {
			// In state 6 the two section headings are centred; other lines start 50 px from the
			// left.
			if (logic.gameState == 6
					&& (string[i].equals("剧情概述") || string[i].equals("操作说明"))) {
				graphics.drawString(string[i], 320, 40 + (i - start) * (charHeight + 2),
						Graphics.HCENTER | Graphics.TOP);

			} else {
				graphics.drawString(string[i], 50, 40 + (i - start) * (charHeight + 2),
						0);
			}
		}
		// A down triangle when lines remain below, an up triangle at y 40 when earlier lines
		// exist.
		if (endIndex < string.length - 1) {// 下一页
			graphics.setColor(0xff0000);
			for (int i = 0; i < 6; i++) {
				graphics.drawLine(i + 320 - 5, 327 + i, 325 - i, 327 + i);
			}
		}
		if (start > 0) {// 上一页
			graphics.setColor(0xff0000);
			for (int i = 5; i >= 0; i--) {
				graphics.drawLine(i + 320 - 5, 40 - i, 325 - i, 40 - i);
			}
		}

	}

	public void helpDataToPaint(Image[] images) {
		clearScreen(0);
	}

	public void drawArc() {
		graphics.setColor(0xff0000);
		for (int i = 0; i < 5; i++) {
			// A red down-pointing triangle of 5 rows from y 330.
			graphics.drawLine(i + 320 - 4, i + 330, 324 - i, i + 330);
		}
	}

	/** 奖励界面 **/
	public void newDataToPaint(Image[] images, Image xbjMp) {
		clearScreen(0);

		drawOk();
	}

	public void pauseTemp() {
		clearScreen(0x000000);
		graphics.setColor(0xffffff);
		graphics.drawString("暂停", 320, 180, 33);
		graphics.drawString("返回", 640, 358, 40);

	}

	public void destroy() {
		instance.destroy();
	}

	public void logoDataToPaint(Image[] lo) {
		clearScreen(0xffffff);
		// The first logo shows through count[0] 10, the second after.
		if (count[0] <= 10) {
			if (lo[0] != null) {
				graphics.drawImage(lo[0], 256, 138, 0);
			}
		} else {
			if (lo[1] != null) {
				graphics.drawImage(lo[1], 256, 116, 0);
			}
		}
	}

	/** 输出格式 **/
	public void drawString1(int colors, String str, int xx, int yy) {

		graphics.setColor(colors);
		// Positions are relative to (320,188): positive xx moves left and positive yy moves up;
		// anchor 33 is HCENTER|BOTTOM.
		graphics.drawString(str, 320 - xx, 188 - yy, 33);
	}

	public void drawString2(int colors, String str, int xx, int yy, int number) {

		graphics.setColor(colors);
		graphics.drawString(str, xx, yy, number);
	}

	/** 坐标转换 **/
	public void translate(int x, int y) {
		graphics.translate(x, y);
	}

	public void smsToPaint(Image[] images) {
	}

	public void smsMenuToPaint(Image[] images) {
	}

	/** 打开游戏中心或游戏商店页面 */
	public void getUrl(int state) {
		try {
			// State 0 opens the address from the GameCenterUrl application property; any other
			// state opens a fixed store page. Failures are only printed.
			if (state == 0)// 游戏平台跳转
			{
				instance.platformRequest(instance
						.getAppProperty("GameCenterUrl"));
			} else {// 游戏商店跳转
				instance.platformRequest("http://g.3g.qq.com/g/s?aid=g_arenaIndex&cid=gamefile");
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
}
