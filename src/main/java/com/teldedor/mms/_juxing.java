/*
 * An axis-aligned hit area given by its top-left corner and size.
 */
package com.teldedor.mms;

/**
 * 矩形对象（碰撞区域）。
 */
public class _juxing {
	/**左上角X*/
	int x;
	/**左上角Y*/
	int y;
	/**宽*/
	int w;
	/**高*/
	int h;
	public _juxing(){
		x=0;
		y=0;
		w=0;
		h=0;
	}
	public _juxing(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}
	/**
	 * @return 矩形(x,y,w,h)与本矩形是否重叠
	 */
	public boolean panduan(int x, int y, int w, int h) {
		// Edges are exclusive: x=0, w=10 and x=10 only touch, so they don't overlap.
		return x < this.x + this.w && this.x < x + w
				&& y < this.y + this.h && this.y < y + h;
	}
}
