package com.teldedor.mms;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class _ad extends AbstractGame {

	public static Image img;
	int x,y;
	/**帧数*/
	int zhen=0;
	int zhen_max = 5; // 最大帧
	/** 死亡*/
	boolean siwang;
	public _ad(final int x ,final int y){
		if(img==null){
			img=mImagePool[getImageId("aida.png")];
		}
		this.x = x;
		this.y = y;
	}
	
	
	@Override
	public void paint(Graphics g) {
				// img is a strip of zhen_max frames side by side. The clip shows one frame centred
				// on (x, y), and the image is shifted left by zhen frame widths. A width of 500
				// gives 100-pixel frames, and zhen=2 draws at offset -200.
				img_xs(g,img,(x-(img.getWidth()/zhen_max/2)),y-img.getHeight()/2,img.getWidth()/zhen_max,img.getHeight(),-(img.getWidth()/zhen_max)*zhen,0);
				zhen++;
				if(zhen >= zhen_max){
					// One frame per paint; siwang is set once the last frame has been drawn.
					siwang = true;
				}
	}
	/**
	 * 特效显示
	 * @param g 笔刷
	 * @param img 需要显示的图片
	 * @param kx 显示区域X起始点
	 * @param ky 显示区域Y起始点
	 * @param kw 宽
	 * @param kh 高
	 * @param wx 图片的X轴的起点位置。
	 * @param wy 图片的Y轴的起点位置。
	 */
	public void img_xs(Graphics g, Image img, int kx,int ky, int kw, int kh,
			int wx, int wy) {
		Global.gGraphics.setClip(kx,ky, kw, kh);
		// Anchor 20 is TOP|LEFT.
		Global.gGraphics.drawImage(img, wx + kx, wy + ky, 20);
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
	public void saveScore(String name) {

	}

	@Override
	public void onActivityPause() {

	}

	@Override
	public void onActiveDestroy() {

	}

	@Override
	protected void updateGame(float timeElapsed) {

	}

}
