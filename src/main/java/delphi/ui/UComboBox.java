/*
 * Drop-down selector built from comma-separated text, where each comma-terminated segment becomes
 * a UButton placed at the box's own position. render draws only the selected item until the box
 * holds GETFOCUS; it then lays every item out as a list beside or below the box. The owner must
 * call setCommandListener and getFocus before keyFire. keyFire reports strCommand plus the chosen
 * item's strTitle, hands focus back to the owner and drops its own. Geometry setters forward to
 * every item, taking arrowWidth off the width so the arrow strip stays clear.
 */
package delphi.ui;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;

public class UComboBox extends UBaseUI implements UFocus {
    UCommandListener command;
    UButton selectedContent;
    /**
     * Set after the base constructor runs, so it follows the inherited offset; items are this much
     * narrower than the box, which leaves room for the arrow.
     */
    int arrowWidth = offset * 3;
    UForm form;

    public UComboBox(UForm form, String title, int x, int y, int width, int height) {
        this.form = form;
        this.strTitle = title;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        this.setIsUseTab(true);
        this.name = "ComboBox";
        // The default list has two comma-terminated segments, so a new box starts with two items.
        this.setContent("\ufffd\ufffd,\ufffd\ufffd,");
    }

    public void setX(int _x) {
        this.x = _x;

        // All items share the box's origin; render spreads them out only while the list is open.
        for (int i = 0; i < this.uiIndex; i++) {
            this.ui[i].setX(_x);
        }
    }

    public void setY(int _y) {
        this.y = _y;

        for (int i = 0; i < this.uiIndex; i++) {
            this.ui[i].setY(_y);
        }
    }

    public void setWidth(int _w) {
        this.width = _w;

        for (int i = 0; i < this.uiIndex; i++) {
            this.ui[i].setWidth(_w - arrowWidth);
        }
    }

    public void setHeight(int _h) {
        this.height = _h;

        for (int i = 0; i < this.uiIndex; i++) {
            this.ui[i].setHeight(_h);
        }
    }

    public void setTitle(String s) {
        strTitle = s;
        setWidth(width);
        setX(x);
    }

    public void setContent(String s) {
        removeAllItem();
        super.setContent(s);
        this.strContent = s;

        int start = 0;

        // Only comma-terminated segments become items. "a,b,c" yields a and b, and the text after
        // the last comma is dropped. "a,,b," yields an empty middle item, and an empty string
        // yields none.
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ',') {
                int end = i;

                addItem(s.substring(start, end));
                start = end + 1;
            }
        }
    }

    public void setContentAlign(int align) {
        contentAlign = (byte) align;

        for (int i = 0; i < this.uiIndex; i++) {
            this.ui[i].setContentAlign(contentAlign);
        }
    }

    /**
     * Only the counters are reset; the next addItem sees uiIndex 0 and allocates a fresh array.
     */
    private void removeAllItem() {
        uiIndex = 0;
        tabIndex = 0;
    }

    protected boolean addItem(String item) {
        boolean result = false;

        // Capacity is the inherited count; past it the item is refused and false is returned.
        if (this.uiIndex > count - 1) {
            System.out.println("Item index too big.");
        } else {
            if (this.uiIndex == 0) {
                this.ui = new UBaseUI[this.uiIndex + 1];
            } else {
                // Grows the array by exactly one slot per add, copying through a temporary array.
                UBaseUI[] temp = new UBaseUI[this.uiIndex + 1];

                System.arraycopy(this.ui, 0, temp, 0, this.uiIndex);
                this.ui = new UBaseUI[this.uiIndex + 1];
                System.arraycopy(temp, 0, this.ui, 0, this.uiIndex);
            }

            this.ui[this.uiIndex] = new UButton(item, this.x, this.y, this.width - arrowWidth, this.height);
            this.ui[this.uiIndex].setBorder(isBorder);
            this.ui[this.uiIndex].setTransparent(false);
            this.ui[this.uiIndex].setContent(item);
            this.ui[this.uiIndex].setContentAlign(contentAlign);
            this.ui[this.uiIndex].setBorderColor(borderColor);
            this.ui[this.uiIndex].setSelectedColor(borderColor);
            this.ui[this.uiIndex].setSelectedBGColor(selectedBGColor);
            this.ui[this.uiIndex].setBGColor(bgColor);
            this.ui[this.uiIndex].setContentColor(contentColor);

            if (this.ui[this.uiIndex].getIsUseTab()) {
                this.ui[this.uiIndex].tab = this.tabIndex++;
            }

            this.uiIndex++;
            result = true;
        }

        return result;
    }

    public void setCommandListener(UCommandListener command) {
        this.command = command;
    }

    /**
     * Remembers whom to return focus to; GETFOCUS is the state that makes render open the list.
     */
    protected void getFocus(UFocus focus) {
        this.focus = focus;
        setState(UData.GETFOCUS);
    }

    /**
     * The focusState argument is ignored; the box simply drops its own focus.
     */
    public void returnFocus(int focusState) {

        lostFocus();
    }

    /**
     * The chosen item loses focus before it is reported. command and focus must already be set, or
     * the calls below throw NullPointerException.
     */
    protected void keyFire() {
        ui[selectedTab].lostFocus();

        command.execute(strCommand + ui[selectedTab].strTitle);

        focus.returnFocus(UData.GETFOCUS);
        lostFocus();
    }

    public void render(Graphics g, int offsetX, int offsetY) {
        super.fillBG(g, offsetX, offsetY);

        // Needs at least one item; the selected item is drawn inside the box using the box's own
        // state.
        ui[selectedTab].setState(state);
        ui[selectedTab].setTransparent(isTransparent);
        ui[selectedTab].render(g, offsetX, offsetY);

        switch (state) {
            case UData.GETFOCUS:
                ui[selectedTab].setTransparent(isTransparent);
                ui[selectedTab].render(g, offsetX, offsetY);

                for (int i = 0; i < uiIndex; i++) {
                    ui[i].setTransparent(false);

                    int showX = offsetX;
                    int showY;

                    // At x 0 the list opens to the right of the box, starting level with it;
                    // otherwise it opens below, starting one row down.
                    if (x == 0) {
                        showX = width + offsetX;

                        // If the list would pass the form's bottom it is lifted. With height 20, 3
                        // items, y 100 and form height 150, the below-case items land at
                        // offsetY-59, -39 and -19, ending just above the box.
                        if (y + uiIndex * height > form.height) {
                            showY = (height) * i + offsetY + 1 - (uiIndex - 1) * height;
                        } else {
                            showY = (height) * i + offsetY + 1;
                        }
                    } else {
                        if (y + uiIndex * height > form.height) {
                            showY = (height) * (i + 1) + offsetY + 1 - (uiIndex + 1) * height;
                        } else {
                            showY = (height) * (i + 1) + offsetY + 1;
                        }
                    }

                    ui[i].render(g, showX, showY);
                }

                break;
        }

        super.paintBorder(g, offsetX, offsetY);

        g.setColor(borderColor);

        // Downward arrow inside the arrowWidth strip, drawn only when the box has a border: base
        // offset*1.5 below the top, tip offset*2.5 below it.
        if (isBorder) {
            DirectGraphics dg = DirectUtils.getDirectGraphics(g);

            dg.fillTriangle(x + offsetX + width - arrowWidth + offset / 2,
                            y + offsetY + offset + offset / 2,
                            x + offsetX + width - offset / 2,
                            y + offsetY + offset + offset / 2,
                            x + offsetX + width - arrowWidth / 2,
                            y + offsetY + offset * 2 + offset / 2, borderColor);
        }
    }
}
