/*
 * Two clouds drift right to left, one in the upper half of the screen and one in the lower. Each
 * row of yun holds x, y and speed. paint() moves each cloud and rerolls it at the right edge once
 * it has passed the left.
 */
package com.teldedor.mms;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class _yun extends AbstractGame {
	public static Image img_yun;
	int[][] yun = new int[2][3];
	Random rand = new Random();

	public _yun() {
		// The shared image is loaded once; every cloud object rolls its own positions.
		if (img_yun == null) {
			img_yun = mImagePool[AbstractGame.getImageId("yun.png")];
		}
		gouzao1();
		gouzao2();
	}

	/**
	 * Returns a value from q to z inclusive: the remainder by n = z + 1 - q lies between -(n-1)
	 * and n-1, and its absolute value plus q fits the range. For example (1, 3) gives n = 3 and a
	 * result of 1 to 3. n must not be 0.
	 */
	public int HQ_suiji(int q, int z) {
		return SF_jdz(rand.nextInt() % (z + 1 - q)) + q;
	}

	public int SF_jdz(int cs) {
		if (cs < 0) {
			cs = -cs;
		}
		return cs;
	}

	public void gouzao1() {
		yun[0][0] = _Game.PMW;
		yun[0][1] = HQ_suiji(0, _Game.PMH / 2);
		yun[0][2] = HQ_suiji(1, 3);
	}

	public void gouzao2() {
		yun[1][0] = _Game.PMW;
		// The upper limit of PMH minus the image height keeps the lower cloud fully on screen.
		yun[1][1] = HQ_suiji(_Game.PMH / 2 + 20, _Game.PMH - img_yun.getHeight());
		yun[1][2] = HQ_suiji(1, 5);
	}

	@Override
	public void paint(Graphics g) {
		for (int i = 0; i < yun.length; i++) {
			// Drawing also moves the cloud, so the drift speed depends on how often paint() is
			// called.
			yun[i][0] -= yun[i][2];
			// A cloud is rerolled only once it is fully off the left edge plus a 10-pixel margin.
			if (yun[i][0] < -img_yun.getWidth() - 10) {
				switch (i) {
				case 0:
					
					gouzao1();
					break;
				case 1:
					
					gouzao2();
					break;
				}
			}
			this.img_xs(g, img_yun, yun[i][0], yun[i][1]);
		}
	}

	public void img_xs(Graphics g, Image img, int x, int y) {
		// The g argument is ignored; drawing goes to Global.gGraphics, clipped to the image
		// bounds, with anchor 20 (TOP | LEFT in MIDP).
		Global.gGraphics.setClip(x, y, img.getWidth(), img.getHeight());
		Global.gGraphics.drawImage(img, x, y, 20);
	}

	@Override
	protected void updateGame(float timeElapsed) {

	}

	@Override
	public void pointerPressed(int x, int y, Object touch) {

	}

	@Override
	public void pointerDragged(int x, int y, Object touch) {

	}

	@Override
	public void pointerReleased(int x, int y, Object touch) {

	}

	@Override
	public void onActiveDestroy() {

	}

	@Override
	public void onActivityPause() {

	}
	@Override
	public void saveScore(String name) {
		
	}
}
