package delphi.ui;

import javax.microedition.lcdui.Graphics;

/**
 * 进度条类
 */
public class UProgress extends UBaseUI {

	int value = 0;

	public UProgress(String title, int x1, int y1, int w1, int h1) {
		strTitle = title;

		x = x1;
		y = y1;
		width = w1;
		height = h1;

		name = "Progress";

		setContent("10");
	}

	/**
	 * 设置数值
	 */
	public void setContent(String text) {
		// Text that is not an integer sets the value to 10.
		try {
			value = Integer.parseInt(text);
		} catch (Exception e) {
			value = 10;
		}
	}

	/**
	 * 获取当前数值
	 * 
	 * @return
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Paint UI
	 */
	public void render(Graphics g, int x1, int y1) {
		super.fillBG(g, x1, y1);

		g.setColor(contentColor);
		// The value is a percentage of the inner width. With width 104, offset 4 and value 50: 101
		// * 50 / 100 = 50 pixels.
		g.fillRect(x + x1 + (offset >> 1), y + y1 + (offset >> 1), ((width - offset + 1) * value / 100), height - offset + 1);
		super.paintBorder(g, x1, y1);
	}
}
