/*
 * Maps a path string to a loaded Image for widgets to use.
 */
package delphi.ui;

import javax.microedition.lcdui.Image;

public interface UImageReader {
    public Image getImage(String path);
}
