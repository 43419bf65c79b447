/*
 * Stand-in for the Nokia UI API's DirectGraphics (not served by any registry): draws on the MIDP
 * Graphics it wraps.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

public class DirectGraphics {

	private final Graphics g;

	DirectGraphics(Graphics g) {
		this.g = g;
	}

	/** Fills the triangle in the colour argb; MIDP has no alpha, so only its RGB part is used. */
	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argb) {
		g.setColor(argb & 0xffffff);
		g.fillTriangle(x1, y1, x2, y2, x3, y3);
	}
}
