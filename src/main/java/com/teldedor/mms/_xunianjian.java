/*
 * An on-screen joystick whose base sits near the bottom-left corner and whose knob follows the
 * pointer. move() pulls the knob back inside the allowed radius, then stores its angle and
 * distance from the base centre in jiaodu and juli.
 */
package com.teldedor.mms;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class _xunianjian extends AbstractGame {
	int xs_x = 0;
	int xs_y = 0;
	int x = 0;
	int y = 0;
	int jiaodu = 0;
	int juli = 0;
	Image img_jianpan = mImagePool[getImageId("jianpan.png")];
	Image img_jianpan_zhongxin = mImagePool[getImageId("jianpanzhongxin.png")];
	GJ gj = new GJ();
	public _xunianjian() {
		// The base centre sits half the base width plus 5 pixels from the left and bottom screen
		// edges.
		xs_x = img_jianpan.getWidth() / 2 + 5;
		xs_y = _Game.PMH - (img_jianpan.getHeight() / 2 + 5);
		x = xs_x;
		y = xs_y;
	}

	@Override
	public void onActiveDestroy() {

	}

	@Override
	public void onActivityPause() {

	}
	@Override
	protected void updateGame(float timeElapsed) {
	
	}
	@Override
	public void saveScore(String name) {

	}

	public void move() {
		// The knob centre may move this far so the knob stays inside the base; for example a
		// 100-wide base with a 40-wide knob gives r = 30.
		int r = (img_jianpan.getWidth() / 2-img_jianpan_zhongxin.getWidth()/2);
		// 超出摇杆范围时拉回到边缘
		if(!gj.PD_jl(xs_x, xs_y, x, y, r)){
			// The pointer position is copied so that both new coordinates use the same original
			// point.
			int x2 = x;
			int y2 = y;
			x=gj.TX_yxz("x", xs_x, xs_y, r, 360-gj.SF_ds_2d(xs_x, xs_y, x2, y2));
			y=gj.TX_yxz("y", xs_x, xs_y, r, 360-gj.SF_ds_2d(xs_x, xs_y, x2, y2));
		}
		jiaodu=360 - gj.SF_ds_2d(xs_x, xs_y, x, y);
		juli = gj.HQ_jl(xs_x, xs_y, x, y);
	}

	public void paint(Graphics g) {
		gj.img_xs(g, img_jianpan,xs_x-img_jianpan.getWidth()/2,xs_y-img_jianpan.getHeight()/2);
		gj.img_xs(g, img_jianpan_zhongxin,x-img_jianpan_zhongxin.getWidth()/2,y-img_jianpan_zhongxin.getHeight()/2);

	}

	@Override
	public void pointerPressed(int x, int y, Object touch) {
		this.x = x;
		this.y = y;
	}

	@Override
	public void pointerDragged(int x, int y, Object touch) {
		this.x = x;
		this.y = y;
	}

	@Override
	public void pointerReleased(int x, int y, Object touch) {
		// Releasing the pointer puts the knob back at the base centre.
		this.x = this.xs_x;
		this.y = this.xs_y;
	}

}
