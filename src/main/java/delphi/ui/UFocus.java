/*
 * Lets a child widget hand input focus back to its owner.
 */
package delphi.ui;

public interface UFocus {
    public void returnFocus(int focusState);
}
