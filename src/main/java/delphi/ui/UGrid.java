/*
 * Grid of rows by columns borderless UButton cells above an info text box of showHeight pixels,
 * all laid out from the grid's bounds. Geometry comes from init, which setContent drives from a
 * "row,column,showHeight," string. The setters recompute cell size and place each cell from its
 * index. render copies the grid's style onto the cells and the info box, then redraws the selected
 * cell in the grid's state. keyFire returns focus to the owner, reports strCommand plus the
 * selected cell's strCommand and drops focus, so setCommandListener and getFocus must come first.
 */
package delphi.ui;

import javax.microedition.lcdui.Graphics;

public class UGrid extends UBaseUI {
    UCommandListener command;
    int gridW;
    int gridH;
    int showHeight;
    public UTextBox info;

    public UGrid(String title, int x, int y, int width, int height, int row, int column, int showHeight) {
        this.strTitle = title;
        // Same format that setContent parses back.
        this.strContent = row + "," + column + "," + showHeight + ",";
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;


        this.setIsUseTab(true);
        this.name = "Grid";
        this.init(row, column, showHeight);
    }

    public void init(int row, int column, int showHeight) {
        // Stored as bytes, so counts above 127 wrap; zero rows or columns makes the divisions
        // below throw ArithmeticException.
        this.columns = (byte) column;
        this.rows = (byte) row;
        // Integer division: a width of 100 over 3 columns gives cells 33 wide, leaving 1 pixel
        // unused.
        this.gridW = width / columns;
        this.showHeight = showHeight;

        this.gridH = (height - this.showHeight) / rows;

        // Discarded on the first addItem, which allocates a new array because uiIndex is reset to
        // 0 below.
        this.ui = new UBaseUI[128];
        this.uiIndex = 0;
        this.tabIndex = 0;

        for (int i = 0; i < row * column; i++) {
            this.addItem("item" + i);
        }

        this.info = new UTextBox("tb", new String("hp:+50,3s,"), x,
                                 y + height - this.showHeight, width,
                                 this.showHeight);
        this.info.setBorder(false);
        this.info.setContentColor(0xffffff);
        this.info.setTransparent(true);
    }

    public void setContent(String s) {
        int start = 0;
        int index = 0;

        // Fields are read by position: the first is rows, the second columns, and any later one
        // showHeight, with the last winning. "4,5,30," gives 4, 5 and 30. Missing fields keep
        // their old values, and non-numeric ones throw NumberFormatException.
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ',') {
                int end = i;

                if (index == 0) {
                    rows = (byte) Integer.parseInt(s.substring(start, end));
                } else if (index == 1) {
                    columns = (byte) Integer.parseInt(s.substring(start, end));
                } else {
                    showHeight = Integer.parseInt(s.substring(start, end));
                }

                start = end + 1;
                index++;
            }
        }

        init(rows, columns, showHeight);
    }

    private boolean addItem(String item) {
        boolean result = false;

        if (this.uiIndex > count - 1) {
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

            // Cell i sits at column i % columns and row i / columns; with 5 columns, cell 7 is at
            // x + 2*gridW, y + gridH.
            this.ui[this.uiIndex] = new UButton(item,
                                                this.x + gridW * (this.uiIndex % columns),
                                                this.y + gridH * (this.uiIndex / columns),
                                                gridW, gridH);
            this.ui[this.uiIndex].setBorder(false);
            this.ui[this.uiIndex].setContent("");
            this.ui[this.uiIndex].setTransparent(true);

            if (this.ui[this.uiIndex].getIsUseTab()) {
                this.ui[this.uiIndex].tab = this.tabIndex++;
            }

            this.uiIndex++;
            result = true;
        }

        return result;
    }

    protected void getFocus(UFocus focus) {
        this.focus = focus;
        setState(UData.GETFOCUS);
    }

    public void setCommandListener(UCommandListener command) {
        this.command = command;
    }

    protected void keyFire() {
        this.focus.returnFocus(UData.GETFOCUS);

        this.command.execute(this.strCommand +
                             this.ui[this.selectedTab].strCommand);
        this.lostFocus();
    }

    public void setX(int _x) {
        this.x = _x;

        for (int i = 0; i < this.uiIndex; i++) {
            this.ui[i].setX(this.x + gridW * (i % columns));
        }

        info.setX(this.x);
    }

    public void setY(int _y) {
        this.y = _y;

        for (int i = 0; i < this.uiIndex; i++) {
            this.ui[i].setY(this.y + gridH * (this.uiIndex / columns));
        }

        info.setY(this.y + height - showHeight);
        // setHeight then places each cell's y from its own row and also resets showHeight to half
        // the height.
        setHeight(height);
    }

    public void setWidth(int _w) {
        this.width = _w;
        gridW = this.width / columns;

        for (int i = 0; i < this.uiIndex; i++) {
            this.ui[i].setWidth(gridW);
            this.ui[i].setX(this.x + gridW * (i % columns));
        }

        info.setWidth(this.width);
    }

    public void setHeight(int _h) {
        this.height = _h;
        // showHeight always becomes half the height here: a height of 100 with 4 rows gives
        // showHeight 50 and cells 12 high.
        this.showHeight = _h / 2;
        this.gridH = (height - this.showHeight) / rows;
        for (int i = 0; i < this.uiIndex; i++) {
            this.ui[i].setHeight(gridH);
            this.ui[i].setY(this.y + gridH * (i / columns));
        }

        info.setHeight(showHeight);
        info.setY(this.y + height - showHeight);
    }

    public void render(Graphics g, int offsetX, int offsetY) {
        super.fillBG(g, offsetX, offsetY);

        for (int i = 0; i < uiIndex; i++) {
            // Each cell is drawn before the grid's style is copied onto it, so a style change
            // reaches the cells on the next frame.
            ui[i].render(g, offsetX, offsetY);
            ui[i].setBorder(isBorder);
            ui[i].setTransparent(isTransparent);
            ui[i].setBorderColor(borderColor);
            ui[i].setSelectedColor(selectedColor);
            ui[i].setSelectedBGColor(selectedBGColor);
            ui[i].setBGColor(bgColor);
            ui[i].setContentColor(contentColor);
        }

        info.setBorder(isBorder);
        info.setTransparent(isTransparent);
        info.setBorderColor(borderColor);
        info.setSelectedColor(selectedColor);
        info.setSelectedBGColor(selectedBGColor);
        info.setBGColor(bgColor);
        info.setContentColor(contentColor);
        // The selected cell is drawn again on top using the grid's state; this needs at least one
        // cell.
        ui[selectedTab].setState(state);
        ui[selectedTab].render(g, offsetX, offsetY);
        info.render(g, offsetX, offsetY);

        super.paintBorder(g, offsetX, offsetY);
    }
}
