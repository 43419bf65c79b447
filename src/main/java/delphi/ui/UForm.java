/*
 * Top-level container that owns child widgets, draws them relative to its own origin and routes
 * keys and focus. In GETFOCUS the form handles keys itself to move between tabbable children.
 * keyFire then passes focus to the selected child through getFocus(this) and switches the form to
 * SELECTED, so later keys and updates go to that child until it calls returnFocus. Soft keys skip
 * this routing and go straight to the command listener, which must be set first.
 */
package delphi.ui;

import javax.microedition.lcdui.Graphics;

public class UForm extends UBaseUI implements UFocus {
    UCommandListener command;
    public UForm(String title, int x, int y, int width, int height) {
        this.name = "Form";
        this.strTitle = title;
        this.strContent = title;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        // Replaced by a one-slot array on the first addItem, since uiIndex is still 0 at that
        // point.
        this.ui = new UBaseUI[this.count];

        this.setIsUseTab(true);
        this.setState(GETFOCUS);
    }

    public boolean addItem(UBaseUI item) {
        boolean result = false;

        if (this.uiIndex > this.count - 1) {
            System.out.println("Item index too large.");
        } else {
            if (this.uiIndex == 0) {
                this.ui = new UBaseUI[this.uiIndex + 1];
            } else {
                UBaseUI[] temp = new UBaseUI[this.uiIndex + 1];

                System.arraycopy(this.ui, 0, temp, 0, this.uiIndex);
                this.ui = new UBaseUI[this.uiIndex + 1];
                System.arraycopy(temp, 0, this.ui, 0, this.uiIndex);
            }

            this.ui[this.uiIndex] = item;
            // addIndex counts every add, while tab numbers only the tabbable children, in the
            // order they were added.
            this.ui[this.uiIndex].addIndex = this.addIndex++;

            if (this.ui[this.uiIndex].getIsUseTab()) {
                this.ui[this.uiIndex].tab = this.tabIndex;
                this.tabIndex++;
            }

            this.uiIndex++;
            result = true;
        }

        return result;
    }

    private boolean removeItem(int id) {
        if (id < this.uiIndex) {
            int i;

            if (this.ui[id].getIsUseTab()) {
                // Tabs are renumbered before the array shifts, while getIndexFromTab still finds
                // items at their old slots; the loop also lowers the removed item's own tab.
                for (i = this.ui[id].tab; i < this.tabIndex; i++) {
                    this.ui[getIndexFromTab(i)].tab--;
                }

                this.tabIndex--;
            }

            for (i = id; i < this.uiIndex - 1; i++) {
                this.ui[i] = null;
                this.ui[i] = this.ui[i + 1];
            }

            this.uiIndex--;

            return true;
        } else {
            System.out.println("Invalid id.");

            return false;
        }
    }

    public void update() {
        int idx = getIndexFromTab(this.selectedTab);
        // With exactly one tabbable child the form skips navigation and gives that child focus
        // directly.
        if (this.tabIndex == 1) {
            state = SELECTED;

            if (idx >= 0) {
                this.ui[idx].setFocus(this);
            }
        }

        switch (state) {
            case SELECTED:

                if (idx >= 0) {
                    this.ui[idx].processTab();
                }

                break;
            case GETFOCUS:
                processTab();

                break;
        }
    }

    protected void getFocus(UFocus focus) {
        this.focus = focus;
        this.setState(GETFOCUS);
    }

    public void returnFocus(int focusState) {
        // Propagates upward: the form's own owner, if there is one, is told to take focus back.
        this.setState(focusState);

        if (this.focus != null) {
            this.focus.returnFocus(GETFOCUS);
         }
    }

    public void setCommandListener(UCommandListener command) {
        this.command = command;
    }

    public void keyUpdate(int keyCode) {
        if (keyCode == LSOFT) {
            command.execute(strCommand + "LSOFT");
        } else if (keyCode == RSOFT) {
            command.execute(strCommand + "RSOFT");
        } else {
            switch (state) {
            case SELECTED:
                int id = getIndexFromTab(selectedTab);

                if (id >= 0) {
                    this.ui[id].processKey(keyCode);
                }

                break;
            case GETFOCUS:
                processKey(keyCode);

                break;
            }
        }
    }

    protected void keyFire() {
        // With nothing tabbable, firing just returns focus to the owner.
        if (tabIndex < 1) {
            if (focus != null) {
                focus.returnFocus(GETFOCUS);
            }
        } else {
            int idx = getIndexFromTab(selectedTab);

            // getIndexFromTab gives -1 when no child holds the selected tab, and then firing does
            // nothing.
            if (idx != -1) {
                if (focus != null) {
                    focus.returnFocus(SELECTED);
                }

                lostFocus();
                this.ui[idx].getFocus(this);
            }
        }
    }

    public void render(Graphics g, int offsetX, int offsetY) {
        //用背景填充
        super.fillBG(g, offsetX, offsetY);

        for (int i = 0; i < uiIndex; i++) {
            // Child coordinates are relative to the form: its x and y are added to the offsets.
            this.ui[i].render(g, x + offsetX, y + offsetY);
        }

        super.paintBorder(g, offsetX, offsetY);
    }
}
