/*
 * Declares the methods the control layer calls on the logic layer: screen clearing and primitive
 * drawing, image drawing with offsets and transforms, paint routines for the menu, help, logo,
 * mission, SMS and ending screens, help paging, prompt text, music and volume control, and
 * destroy. It also holds shared constants for key codes, image flip codes, screen size and two
 * press flags. Implementations hold all state, and nothing here sets an order of calls.
 */
package com.galvelor.gamelib;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 逻辑层提供给控件层调用的方法（扮演的是逻辑层的公共代理）
public interface GameLogicListener {
	/**
	 * 按键值：-1为上箭头，-2为下箭头，-3为左箭头，-4为右箭头，-5为中键，
	 * -6、-7为软键，35为#（井），42为*（星）
	 */
	public final int KEY_UP_ARROW = -1;
	public final int KEY_DOWN_ARROW = -2;
	public final int KEY_LEFT_ARROW = -3;
	public final int KEY_RIGHT_ARROW = -4;
	/**
	 * KEY_SOFTKEY3 holds -5, which is the value the list above gives for the center key.
	 */
	public final int KEY_SOFTKEY3 = -5;
	public final int KEY_SOFTKEY1 = -6;
	public final int KEY_SOFTKEY2 = -7;
	public final int KEY_XING = 42;
	public final int KEY_JING = 35;

	/**
	 * These are seven distinct flip codes from 1 to 7, with no 0. The name suffixes skip 5 and 6,
	 * so a suffix does not equal its value.
	 */
	public final int FLIP0 = 2;
	public final int FLIP1 = 6;
	public final int FLIP2 = 3;
	public final int FLIP3 = 5;
	public final int FLIP4 = 1;
	public final int FLIP7 = 7;
	public final int FLIP8 = 4;

	/**
	 * Logical screen size in pixels: 640 wide and 360 high.
	 */
	public static final int WIDTH = 640;
	public static final int HEIGHT = 360;

	/**
	 * Fields of an interface are implicitly static and final, so these two are constants fixed at
	 * 0 that no implementer can assign.
	 */
	public int PRESSP = 0;
	public int PRESSOK = 0;

	public void initMissionBjMusic();

	public abstract void setFont(Graphics g);

	public void onOffMusic(Image maskImg);

	public void pauseTemp();

	public void initDataToPaint();

	public void missionToPaint();

	public void musicToPaint();

	public void clearScreen(int color);

	public void translate(int translate_x, int translate_y);

	public void setVolume(int volume);

	public int getVolume();

	public void helpDataToPaint(Image[] imgList);

	public void newDataToPaint(Image[] tishiImg, Image gan);

	public void logoDataToPaint(Image[] imgList);

	public void successToPaint(int isOk);

	public void smsMenuToPaint(Image[] logoImg);

	public void endToPaint(Image[] jqImg, Image gan);

	public void setCountTotal(int total[]);

	public void menuDataToPaint();

	public void destroy();

	public void getUrl(int num);

	public void laMuToPaint(Image[] smPic, Image[] bjPic);

	/**
	 * Overload of helpDataToPaint that takes text lines and a page index instead of an image list.
	 */
	public void helpDataToPaint(String[] str, int pageGress);

	public void smsToPaint(Image[] smsImg);

	public void upHelp();

	public void downHelp(String[] str);

	public boolean endHelp(String[] str);

	/**
	 * The region forms of the drawing calls take the color first, then coordinates or a width and
	 * height.
	 */
	public void clearScreen1(int color, int x, int y, int width, int height);

	public void drawLine1(int color, int x1, int y1, int x2, int y2);

	public void drawRect(int color, int x, int y, int width, int height);

	public void drawReturn();

	public void initStringy(int num);

	public void drawString1(int ncolor, String string, int y, int num);

	public void drawString2(int ncolor, String string, int y, int num, int color);

	public void drawImageG(Image img, int x, int y, int anchor, int x2,
			int y2);

	public void drawTishiSelect(int flag);

	public void drawImageRWG(Image img, int x_src, int y_src,
						   int width_src, int height_src, int x_dest, int y_dest, int anchor, int transform, int offsetX, int offsetY);

	public void initPauseString(int type);

	public String[] initString(String[] str);

	public void drawTishi(String[] s, int poi, int my);

	public void drawTishi(int s);

	public void drawWz(String s);

	public void initStart();

	public void drawWzXScreen(int x, int y, String s);

	public void clearLen();

	public void addlenOffset(int flag);

	public void jianlenOffset(int flag);

	public void drawImageDg(Image img, int x, int y, int anchor, int transF,
			int x2, int y2);

	public void jqStart(Image[] jqImg);

	public void initBjMusic();

	public void closeMusic();

	public void drawDaojuHelp(String s, int y, int color);

	public void drawTalk(String s, int x, int y);

	public void initTime(int time);

}
