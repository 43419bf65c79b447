/*
 * Static text widget whose content starts as the title, with the border off by default; render
 * paints background, text and border in that order.
 */
package delphi.ui;

import javax.microedition.lcdui.Graphics;

public class ULabel extends UBaseUI {
    public ULabel(String title, int x, int y, int width, int height) {
        this.strTitle = title;
        this.isBorder = false;

        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.name = "Label";
        this.strContent = title;
    }

    public void render(Graphics g, int offsetX, int offsetY) {
        super.fillBG(g, offsetX, offsetY);
        super.paintString(g, strContent, offsetX, offsetY);
        super.paintBorder(g, offsetX, offsetY);
    }
}
