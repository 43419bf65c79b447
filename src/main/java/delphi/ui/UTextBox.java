/*
 * Scrolling multi-line text box. Content is split at commas, each piece is broken into
 * width-limited strings, and each string becomes a borderless ULabel child with its own tab
 * number. selectedTab marks the highlighted line and also the first visible one. render draws up
 * to showRows lines from there, plus a scrollbar sized by the line count. Setters for content,
 * alignment and geometry keep the child labels in step.
 */
package delphi.ui;

import javax.microedition.lcdui.Graphics;

public class UTextBox extends UBaseUI {

	int timer = 0;// 计数器
	byte showRows = 0;// 显示行数
	/**
	 * Scrollbar width, reserved at the right of every line.
	 */
	int arrowWidth = offset;// 滚动条宽度
	int start = 0;// 显示开始下标
	int end = 0;// 显示结束下标

	public UTextBox(String title, String content, int x1, int y1, int w1, int h1) {
		strTitle = title;
		strContent = content;

		x = x1;
		y = y1;
		width = w1;
		height = h1;
		// Rows that fit: height 100, offset 4 and rowHeight 12 give (100 - 8) / 16 = 5.
		showRows = (byte) ((h1 - (offset << 1)) / (rowHeight + offset));
		columns = showRows;

		// Ends with a comma, as setContent makes it, so the last segment is built too.
		buildItem(strContent.endsWith(",") ? strContent : strContent + ",");
		setIsUseTab(true);
		name = "TextBox";
	}

	public boolean addItem(String item) {
		if (uiIndex > count - 1) {// 超出最大数量
			System.out.println("Item index too large.");
			return false;
		}
		// 新增子元素
		ui[uiIndex] = new ULabel(item, x + offset / 2, y, width - offset - arrowWidth, rowHeight + offset);
		ui[uiIndex].setBorder(false);
		ui[uiIndex].setTransparent(true);
		ui[uiIndex].setContent(item);
		ui[uiIndex].setContentAlign(contentAlign);
		ui[uiIndex].setBorderColor(borderColor);
		ui[uiIndex].setSelectedColor(selectedColor);
		ui[uiIndex].setSelectedBGColor(selectedBGColor);
		ui[uiIndex].setBGColor(bgColor);
		ui[uiIndex].setContentColor(contentColor);
		ui[uiIndex].setIsUseTab(true);

		if (ui[uiIndex].getIsUseTab()) {
			// Lines get tabs 0, 1, 2 in order, so selectedTab doubles as a line index.
			ui[uiIndex].tab = tabIndex++;
		}

		uiIndex++;
		rows = uiIndex;

		return true;
	}

	/**
	 * 设置标题
	 */
	public void setTitle(String title) {
		strTitle = title;
	}

	/**
	 * 获取界面可显示的行数
	 * 
	 * @return
	 */
	public int getShowRows() {
		return showRows;
	}

	/**
	 * 开启/关闭翻页功能
	 * 
	 * @param flag
	 */
	public void setRollPage(boolean flag) {
		if (flag) {
			columns = showRows;
			System.out.println(columns);
			// Page count rounds up: 11 lines with 5 shown gives (11 + 4) / 5 = 3.
			rows = (byte) ((uiIndex + columns - 1) / columns);
		} else {
			columns = 1;
			rows = 1;
		}
	}

	/**
	 * 是否翻页到底
	 * 
	 * @return
	 */
	public boolean isEof() {
		return isEOF;
	}

	/**
	 * 设置内容
	 */
	public void setContent(String s) {
		if (!s.endsWith(",")) {
			s += ",";
		}
		super.setContent(s);
		strContent = s;
		// Rebuilding discards the old lines and resets the selection to the first line.
		buildItem(s);
	}

	/**
	 * 
	 * 设置内容对齐方式
	 */
	public void setContentAlign(int align) {
		contentAlign = (byte) align;

		for (int i = 0; i < uiIndex; i++) {
			ui[i].setContentAlign(contentAlign);
		}
	}

	// 按逗号拆分内容，并按宽度折行生成子元素
	private void buildItem(String s) {
		removeAllItem();
		int start = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == ',') {
				int end = i;

				// Each segment goes to AdjustDrawString with width - 16, and every string it
				// returns becomes one line.
				String[] res = AdjustDrawString(s.substring(start, end), CONTENT_FONT, width - 16);
				for (int j = 0; j < res.length; j++) {
					addItem(res[j]);
				}

				start = end + 1;
			}
		}
	}

	private void removeAllItem() {
		// A fresh 128-slot array that addItem fills from zero, so buildItem must call this before
		// adding.
		ui = new UBaseUI[128];
		uiIndex = 0;
		tabIndex = 0;
		selectedTab = 0;
	}

	/**
	 * 设置X坐标
	 */
	public void setX(final int _x) {
		x = _x;

		for (int i = 0; i < uiIndex; i++) {
			ui[i].setX(_x);
		}
	}

	/**
	 * 设置Y坐标
	 */
	public void setY(final int _y) {
		y = _y;

		for (int i = 0; i < uiIndex; i++) {
			ui[i].setY(_y);
		}
	}

	/**
	 * 设置宽度
	 */
	public void setWidth(final int _w) {
		width = _w;

		for (int i = 0; i < uiIndex; i++) {
			ui[i].setWidth(width - offset - arrowWidth);
		}
	}

	/**
	 * 设置高度
	 */
	public void setHeight(final int _h) {
		height = _h;
		showRows = (byte) ((height - (offset << 1)) / (rowHeight + offset));

		for (int i = 0; i < uiIndex; i++) {
			ui[i].setHeight(rowHeight + offset);
		}
	}

	/**
	 * Left empty because render picks the highlighted line from selectedTab.
	 */
	protected void processTab() {
	}

	protected void getFocus(UFocus focus1) {
		focus = focus1;
		setState(GETFOCUS);
	}

	protected void keyFire() {
		// Hands GETFOCUS back to the container before dropping focus.
		focus.returnFocus(GETFOCUS);
		lostFocus();
	}

	/**
	 * Paint UI
	 */
	public void render(Graphics g, int x1, int y1) {
		timer++;

		fillBG(g, x1, y1);

		switch (state) {
		case SELECTED:
			g.setColor(selectedColor);
			g.drawRect(x + x1 - 1, y + y1 - 1, width + 2, height + 2);
			break;
		case GETFOCUS:
			if (!isTransparent) {
				g.setColor(selectedBGColor);
				g.fillRect(x + x1, y + y1, width, height);
			}
			break;
		}

		// 绘制文本
		if (!isTransparent) {
			for (int i = 0; i < uiIndex; i++) {
				ui[i].setTransparent(true);
			}
			// Only the selected line is opaque, so it alone shows its selection colours.
			ui[selectedTab].setTransparent(false);
		}
		// Draws at most showRows lines, starting from the selected one at the top.
		start = selectedTab;
		end = Math.min(selectedTab + showRows, uiIndex);
		for (int i = selectedTab; (i < selectedTab + showRows) && (i < uiIndex); i++) {
			ui[i].setBGColor(bgColor);
			ui[i].render(g, x1, offset / 2 + y1 + ((i - start) * ui[i].height));// start行
		}

		// 绘制滚动条部分
		if (isBorder) {
			g.setColor(borderColor);// 设置边框颜色
			g.drawRect(x + x1 + width - (arrowWidth) - 1, y + y1, arrowWidth + 1, height);
			// The thumb is proportional to the lines: height 100 with the case above gives top 2 +
			// 3 * 97 / 10 = 31 and length 5 * 97 / 10 = 48.
			g.fillRect(x + x1 + width - (arrowWidth) + 1, y + y1 + 2 + (start * (height - 3) / uiIndex), arrowWidth - 2, (end - start) * (height - 3)
					/ uiIndex);
			// 绘制边框
			g.setColor(borderColor);// 设置边框颜色
			g.drawRect(x + x1, y + y1, width, height);
		}

	}
}
