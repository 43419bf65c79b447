package delphi.ui;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base of every control: bounds, colours, background images, text, children in tab order, focus
 * and keys. Up and left select the previous tab, down and right the next (both wrap), and the
 * middle soft key fires.
 */
public class UBaseUI implements UData {

	public static final Font CONTENT_FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

	int offset = 4;// 边距
	int rowHeight = CONTENT_FONT.getHeight();// 行高
	int count = 128;// 子元素最大数量

	public int x, y, width, height;
	String name = "";
	String strTitle = "";
	String strContent = "";
	String strCommand = "";

	int bgColor, borderColor, contentColor, selectedColor, selectedBGColor;
	boolean isTransparent;
	boolean isBorder = true;
	Image bgImage, selectedBGImage;
	int bgTransform, selectedBGTransform;
	byte contentAlign;// 0 左, 1 中, 2 右
	int imageAlign;// 0 左上, 1 居中

	int state = NONE;
	UFocus focus;
	boolean isUseTab;
	int tab, addIndex;

	UBaseUI[] ui = new UBaseUI[0];
	int uiIndex;
	public byte tabIndex;
	public byte selectedTab;
	int rows, columns;
	boolean isEOF;

	public void setX(int _x) {
		x = _x;
	}

	public void setY(int _y) {
		y = _y;
	}

	public void setWidth(int _w) {
		width = _w;
	}

	public void setHeight(int _h) {
		height = _h;
	}

	public void setCommand(String command) {
		strCommand = command;
	}

	public void setContent(String s) {
		strContent = s;
	}

	public void setBGColor(int c) {
		bgColor = c;
	}

	public void setTransparent(boolean b) {
		isTransparent = b;
	}

	public void setBorder(boolean b) {
		isBorder = b;
	}

	public void setBorderColor(int c) {
		borderColor = c;
	}

	public void setContentColor(int c) {
		contentColor = c;
	}

	public void setSelectedColor(int c) {
		selectedColor = c;
	}

	public void setSelectedBGColor(int c) {
		selectedBGColor = c;
	}

	public void setTab(char t) {
		tab = t;
	}

	public void setBGImage(Image img) {
		bgImage = img;
	}

	public void setSelectedBGImage(Image img) {
		selectedBGImage = img;
	}

	public void setBGTransform(char t) {
		bgTransform = t;
	}

	public void setSelectedBGTransform(char t) {
		selectedBGTransform = t;
	}

	public void setContentAlign(int align) {
		contentAlign = (byte) align;
	}

	public void setImageAlign(char align) {
		imageAlign = align;
	}

	public void setIsUseTab(boolean b) {
		isUseTab = b;
	}

	public boolean getIsUseTab() {
		return isUseTab;
	}

	public void setState(int s) {
		state = s;
	}

	/** This control or the first descendant with that title, or null. */
	public UBaseUI getUIFromTitle(String title) {
		if (title.equals(strTitle)) {
			return this;
		}
		for (int i = 0; i < uiIndex; i++) {
			UBaseUI found = ui[i].getUIFromTitle(title);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Index of the child holding tab number t, or -1. */
	int getIndexFromTab(int t) {
		for (int i = 0; i < uiIndex; i++) {
			if (ui[i].getIsUseTab() && ui[i].tab == t) {
				return i;
			}
		}
		return -1;
	}

	/** The child on the selected tab is marked selected, the other tabbable children not. */
	protected void processTab() {
		for (int i = 0; i < uiIndex; i++) {
			if (ui[i].getIsUseTab()) {
				ui[i].setState(ui[i].tab == selectedTab ? SELECTED : NONE);
			}
		}
	}

	protected void processKey(int keyCode) {
		if (keyCode == MSOFT) {
			keyFire();
		} else if (tabIndex > 0 && (keyCode == KEYUP || keyCode == KEYLEFT)) {
			selectedTab = (byte) ((selectedTab + tabIndex - 1) % tabIndex);
			processTab();
		} else if (tabIndex > 0 && (keyCode == KEYDOWN || keyCode == KEYRIGHT)) {
			selectedTab = (byte) ((selectedTab + 1) % tabIndex);
			processTab();
		}
	}

	public void keyUpdate(int keyCode) {
		processKey(keyCode);
	}

	protected void keyFire() {
		if (focus != null) {
			focus.returnFocus(GETFOCUS);
		}
		lostFocus();
	}

	protected void getFocus(UFocus f) {
		focus = f;
		setState(GETFOCUS);
	}

	/** Hands the keys to this control without firing it (a form does this every frame for a lone child). */
	void setFocus(UFocus f) {
		focus = f;
		setState(GETFOCUS);
	}

	/** Keeps the selection but gives up the keys. */
	protected void lostFocus() {
		setState(SELECTED);
	}

	public void update() {
	}

	public void render(Graphics g, int offsetX, int offsetY) {
		fillBG(g, offsetX, offsetY);
		paintString(g, strContent, offsetX, offsetY);
		paintBorder(g, offsetX, offsetY);
	}

	protected void fillBG(Graphics g, int offsetX, int offsetY) {
		int px = x + offsetX;
		int py = y + offsetY;
		if (!isTransparent) {
			g.setColor(state == GETFOCUS ? selectedBGColor : bgColor);
			g.fillRect(px, py, width, height);
		}
		Image img = bgImage;
		int transform = bgTransform;
		if (state != NONE && selectedBGImage != null) {
			img = selectedBGImage;
			transform = selectedBGTransform;
		}
		if (img != null) {
			if (imageAlign == 1) {
				g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, px + width / 2, py + height / 2,
						Graphics.HCENTER | Graphics.VCENTER);
			} else {
				g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, px, py, Graphics.LEFT | Graphics.TOP);
			}
		}
	}

	protected void paintString(Graphics g, String s, int offsetX, int offsetY) {
		if (s == null || s.length() == 0) {
			return;
		}
		g.setFont(CONTENT_FONT);
		g.setColor(state == GETFOCUS ? selectedColor : contentColor);
		int py = y + offsetY + (height - CONTENT_FONT.getHeight()) / 2;
		if (contentAlign == 1) {
			g.drawString(s, x + offsetX + width / 2, py, Graphics.HCENTER | Graphics.TOP);
		} else if (contentAlign == 2) {
			g.drawString(s, x + offsetX + width - offset / 2, py, Graphics.RIGHT | Graphics.TOP);
		} else {
			g.drawString(s, x + offsetX + offset / 2, py, Graphics.LEFT | Graphics.TOP);
		}
	}

	protected void paintBorder(Graphics g, int offsetX, int offsetY) {
		if (isBorder) {
			g.setColor(state == NONE ? borderColor : selectedColor);
			g.drawRect(x + offsetX, y + offsetY, width - 1, height - 1);
		}
	}

	/** Breaks s into lines no wider than w pixels in font f; every line holds at least one char. */
	public static String[] AdjustDrawString(String s, Font f, int w) {
		Vector lines = new Vector();
		int start = 0;
		while (start < s.length()) {
			int end = start + 1;
			while (end < s.length() && f.substringWidth(s, start, end + 1 - start) <= w) {
				end++;
			}
			lines.addElement(s.substring(start, end));
			start = end;
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}
}
