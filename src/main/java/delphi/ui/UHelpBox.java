/*
 * Scrolling text box that draws only showRows lines starting at start and keeps the selected line
 * inside that window. It also draws a scroll bar in the arrow strip, sized in proportion to the
 * visible lines.
 */
package delphi.ui;

import javax.microedition.lcdui.Graphics;

public class UHelpBox extends UTextBox {
    public UHelpBox(String title, String content, int x, int y, int width,
                       int height) {
        super(title, content, x, y, width, height);
        this.name = "UHelpBox";
    }

    public void render(Graphics g, int offsetX, int offsetY) {
        timer++;

        super.fillBG(g, offsetX, offsetY);

        switch (state) {
        case SELECTED:
            //如果获取了焦点，但没获取输入权，则只画出自己的轮廓，以便与正在获取输入权的工件相区分
            g.setColor(this.selectedColor);
            g.drawRect(x + offsetX - 1, y + offsetY - 1, width + 2, height + 2);

            break;
        case GETFOCUS:
            //如果获取了输入权，则其颜色显示为按下状态
            if (!isTransparent) {
                g.setColor(this.selectedBGColor);
                g.fillRect(x + offsetX, y + offsetY, width, height);
            }

            break;
        }

        // When opaque, only the selected line is filled, which marks it.
        if (!isTransparent) {
            for (int i = 0; i < uiIndex; i++) {
                this.ui[i].setTransparent(true);
            }

            this.ui[selectedTab].setTransparent(false);
        }


        if (selectedTab > start + showRows - 1) {
            start = selectedTab + 1 - showRows;
        } else if (selectedTab < start) {
            start = selectedTab;
        }

        end = start + showRows;

        // isEOF reports that the window reaches the last line.
        if (end >= uiIndex) {
            end = uiIndex;
            isEOF = true;
        } else {
            isEOF = false;
        }

        for (int i = start; i < end; i++) {
            ui[i].setBGColor(bgColor);
            // Lines begin offset/2 below the top, each placed at its own height.
            ui[i].render(g, offsetX, offset / 2 + offsetY +
                         (i - start) * (ui[i].height));
        }

        if (isBorder) {
            g.setColor(this.borderColor);
            g.drawRect(x + offsetX + width - arrowWidth - 1, y + offsetY,
                       arrowWidth + 1, height);

            // The thumb's top and length scale start and the visible count by (height-3)/uiIndex.
            // A height of 103 with 10 lines and a window of 2 to 6 gives an offset of 20 and a
            // length of 40.
            g.fillRect(x + offsetX + width - arrowWidth + 1,
                       y + offsetY + 2 +
                       start * (height - 3) / uiIndex, arrowWidth - 2,
                       (end - start) * (height - 3) / uiIndex);

            g.setColor(this.borderColor);
            g.drawRect(x + offsetX, y + offsetY, width,
                       height);
        }
    }
}
