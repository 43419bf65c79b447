/*
 * Shared constants: the three widget states used in state switches, and custom key codes.
 */
package delphi.ui;

public interface UData {
    public static final char NONE = 0; //不可选择
    public static final char SELECTED = 1; //可以选择
    public static final char GETFOCUS = 2; //有焦点

    //自定义键盘扫描码
    public static final int KEYUP = 0x0001;
    public static final int KEYDOWN = 0x0002;
    public static final int KEYLEFT = 0x0004;
    public static final int KEYRIGHT = 0x0008;
    public static final int MSOFT = 0x0010;
    public static final int RSOFT = 0x0040;
    public static final int LSOFT = 0x0020;
    public static final int NUM0 = 0x0080;
    public static final int NUM1 = 0x0100;
    public static final int NUM2 = 0x0200;
    public static final int NUM3 = 0x0400;
    public static final int NUM4 = 0x0800;
    public static final int NUM5 = 0x1000;
    public static final int NUM6 = 0x2000;
    public static final int NUM7 = 0x4000;
    public static final int NUM8 = 0x8000;
    public static final int NUM9 = 0x10000;
    public static final int STAR = 0x40000;
    public static final int POUND = 0x20000;
}
