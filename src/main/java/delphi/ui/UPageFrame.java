/*
 * Tab container with one full-size form per tab and a title button for each, drawn side by side
 * along the top. UManager adds tabs through addItem and fills the form returned by getActiveForm.
 * selectedTab picks the form that gets keys, updates and painting, and processTab gives the
 * frame's state to that tab only.
 */
package delphi.ui;

import javax.microedition.lcdui.Graphics;

/**
 * TAB容器类，页面容器
 */

public class UPageFrame extends UBaseUI implements UFocus {

	UButton[] title = new UButton[count];// TAB标题内容
	int titleWidth = rowHeight * 3;// TAB 宽度
	int titleHeight = rowHeight;// TAB 高度

	/**
	 * Starts in GETFOCUS, where the left and right keys switch tabs.
	 */
	public UPageFrame(int posX, int posY, int w, int h) {
		x = posX;
		y = posY;
		width = w;
		height = h;

		setState(GETFOCUS);
	}

	public boolean addItem(String itemTitle) {
		// The form array grows by one slot per call, copied through a temporary array, and is
		// capped at count tabs.
		if (uiIndex > count - 1) {// 超过最大元素数量
			System.out.println("Item index too big.");
			return false;
		}
		if (uiIndex == 0) {
			ui = new UBaseUI[uiIndex + 1];
		} else {
			// 拷贝旧集合
			UBaseUI[] temp = new UBaseUI[uiIndex + 1];
			System.arraycopy(ui, 0, temp, 0, uiIndex);
			ui = new UBaseUI[uiIndex + 1];
			System.arraycopy(temp, 0, ui, 0, uiIndex);
		}
		// 添加新元素
		ui[uiIndex] = new UForm(itemTitle, x, y, width, height);
		ui[uiIndex].tab = tabIndex;
		ui[uiIndex].setContent(itemTitle);

		title[uiIndex] = new UButton(ui[uiIndex].strTitle, x, y, titleWidth, titleHeight);
		title[uiIndex].setContent(ui[uiIndex].strContent);
		title[uiIndex].setBorder(isBorder);
		title[uiIndex].setTransparent(isTransparent);
		title[uiIndex].setBorderColor(borderColor);
		title[uiIndex].setContentColor(contentColor);

		// The new tab becomes selected, which UManager relies on to fill it right after adding.
		selectedTab = tabIndex;
		tabIndex++;
		uiIndex++;

		processTab();

		return true;
	}

	@Override
	public void returnFocus(int focusState) {
		setState(focusState);
		processTab();
	}

	@Override
	public void update() {
		((UForm) ui[selectedTab]).update();
	}

	/**
	 * 获取指定TAB 元素
	 * 
	 * @param idx
	 * @return
	 */
	public UForm getForm(int idx) {
		return ((idx > -1) && (idx < uiIndex)) ? (UForm) ui[idx] : null;
	}

	/**
	 * 获取当前激活的TAB 元素
	 * 
	 * @return
	 */
	public UForm getActiveForm() {
		// No bounds check: at least one tab must exist.
		return ((UForm) ui[selectedTab]);
	}

	/**
	 * 处理TAB 状态
	 */
	protected void processTab() {
		// Only the tab matching selectedTab gets the frame's state and the focus. All others are
		// set to NONE.
		for (int i = 0; i < uiIndex; i++) {
			if (ui[i].tab == selectedTab) {
				ui[i].setState(state);
				title[i].setState(state);
				ui[i].getFocus(this);
			} else {
				ui[i].setState(NONE);
				title[i].setState(NONE);
			}
		}
	}

	/**
	 * 按键事件处理
	 */
	public void keyUpdate(int keyCode) {
		switch (state) {
		case NONE:
			getActiveForm().keyUpdate(keyCode);
			break;
		case SELECTED:
			getActiveForm().keyUpdate(keyCode);
			break;
		case GETFOCUS:
			// In GETFOCUS left and right wrap around: with 3 tabs, left from 0 goes to 2 and right
			// from 2 goes to 0. Other keys go to the active form.
			switch (keyCode) {
			case KEYLEFT:// 左
				selectedTab--;
				if (selectedTab < 0) {
					selectedTab = (byte) (tabIndex - 1);
				}
				processTab();
				break;
			case KEYRIGHT:// 右
				selectedTab++;
				if (selectedTab > (tabIndex - 1)) {
					selectedTab = 0;
				}
				processTab();
				break;
			default:
				getActiveForm().keyUpdate(keyCode);
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Paint UI
	 */
	public void render(Graphics g, int x1, int y1) {
		// 绘制TAB 标题
		for (int i = 0; i < uiIndex; i++) {
			// A title is drawn only when its form is transparent, with its text refreshed from the
			// form's content.
			if (ui[i].isTransparent) {
				title[i].setContent(ui[i].strContent);
				title[i].render(g, (titleWidth * i) + x1, y1);
			}
		}

		if (uiIndex > 0) {
			// 绘制TAB LINE
			if (getActiveForm().isTransparent) {
				g.setColor(bgColor);
				g.drawLine(x + x1 + (selectedTab * titleWidth) + 1, y + y1 + titleHeight - 1, x + x1 + (selectedTab * titleWidth) + titleWidth - 1, y + y1
						+ titleHeight - 1);
				g.drawLine(x + x1 + (selectedTab * titleWidth) + 1, y + y1 + titleHeight, x + x1 + (selectedTab * titleWidth) + titleWidth - 1, y + y1
						+ titleHeight);
			}

			getActiveForm().render(g, x1, y1 + titleHeight - titleHeight);
		}
	}
}
