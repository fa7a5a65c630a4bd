package com.calcexp.jessy;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Stand-in for the FlyMeFont bitmap font: glyph i of the character list is the cell at
 * x = i * glyph width of an image strip.
 */
public class FlyMeFont {
	private static Graphics graphics;
	private String chars;
	private int glyphWidth, glyphHeight, spacing;
	private Image strip;

	public static void setGraphics(Graphics g) {
		graphics = g;
	}

	public void initialize(String chars, int glyphWidth, int glyphHeight, int spacing, Image strip) {
		this.chars = chars;
		this.glyphWidth = glyphWidth;
		this.glyphHeight = glyphHeight;
		this.spacing = spacing;
		this.strip = strip;
	}

	/** Draws the value's characters left to right, each clipped to one cell. */
	public void drawString(int value, int x, int y) {
		String text = String.valueOf(value);
		for (int i = 0; i < text.length(); i++) {
			int n = chars.indexOf(text.charAt(i));
			if (n >= 0) {
				graphics.setClip(x, y, glyphWidth, glyphHeight);
				graphics.drawImage(strip, x - n * glyphWidth, y, 20);
			}
			x += glyphWidth + spacing;
		}
	}
}
