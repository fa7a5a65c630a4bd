/*
 * A collectible that sits as a gift box, shakes after a countdown, then runs around the map as an
 * animated two-frame sprite. move() applies any timed move from weizhi(true) through yidong(). It
 * then runs doudong() until chusheng is set, and pao() after that. zhenshu() then advances the
 * shared frame index that paint() uses. The sprite arrays are static, so all instances share them
 * and they are loaded once.
 */
package com.teldedor.mms;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class _niukou extends AbstractGame {

	/**
	 * Sizes the three sprite arrays; ys indexes them, so it must be 0 to ys_max - 1.
	 */
	public static int ys_max = 6;
	public static Image[] img_l = new Image[ys_max];// 左
	public static Image[] img_r = new Image[ys_max];// 右
	public static Image[] img_z = new Image[ys_max];// 被抓

	public static Image img_liwu;// 盒子
	GJ gj = new GJ();
	int x = 0;
	int y = 0;
	int w = 0;
	int h = 0;
	int mb_x = 0;// 目标
	int mb_y = 0;
	int qd_x = 0;// 起点
	int qd_y = 0;
	int ys = 0;
	int zuigao = 0;
	int yidong_max = 20;
	int yidong_d = 0;
	boolean dou;// 抖
	int cs_t = 0;
	int cs_l_max = 0;
	boolean zhua;// 抓
	boolean chusheng;
	/**
	 * Total speed per move, split by sudu() into s_x and s_y; it is ys + 1, so higher ys values
	 * move faster.
	 */
	int s = 0;
	int s_x = 0;
	int s_y = 0;
	int zhen = 0;
	int zhen_max = 2;
	int zhen_t = 0;
	int zhen_t_max = 3;
	boolean f;
	boolean yidong;

	/**
	 * With cs_l = 3, cs_l_max is 30, so doudong() idles for 30 calls before shaking starts; images
	 * load only while the first left slot is still null.
	 */
	public _niukou(int ys, int cs_l) {
		if (img_l[0] == null) {
			for (int i = 0; i < img_l.length; i++) {
				img_l[i] = mImagePool[getImageId("n_" + (i + 1) + "_l.png")];
				img_r[i] = mImagePool[getImageId("n_" + (i + 1) + "_r.png")];
				img_z[i] = mImagePool[getImageId("z_" + (i + 1) + ".png")];
			}
			img_liwu = mImagePool[getImageId("hezi.png")];
		}
		this.ys = ys;
		s = this.ys + 1;
		sudu();
		cs_l_max = cs_l * 10;
		// Each sheet holds zhen_max frames side by side, so w is the width of one frame.
		w = img_l[this.ys].getWidth() / zhen_max;
		h = img_l[this.ys].getHeight() ;
	}

	public  void  sudu() {
		  s_y = gj.HQ_suiji(0, s - 1);
		  // s_x + s_y always equals s; for example s = 4 and s_y = 1 gives s_x = 3.
		  s_x = s - s_y;
	}
	/**
	 * With yidong set, the current position becomes the start of a timed move to (x, y). Otherwise
	 * the object jumps there and f is set when gj.HQ_suiji(0, 1) returns 0. Both cases reset the
	 * step counter and zuigao.
	 */
	public void weizhi(int x, int y, boolean yidong) {
		if (yidong) {
			mb_x = x;
			mb_y = y;
			qd_x = this.x;
			qd_y = this.y;
			this.yidong = true;
		} else {
			this.x = x;
			this.y = y;
			this.yidong = false;
			f = gj.HQ_suiji(0, 1) == 0;
		}
		yidong_d = 0;
		zuigao = 0;
	}

	public void move() {
		yidong();
		if (!chusheng) {
			doudong();
		} else {

			pao();
		}
		zhenshu();
	}

	/**
	 * The frame advances once every zhen_t_max calls, so with 3 calls and 2 frames one full cycle
	 * takes 6 calls.
	 */
	public void zhenshu() {
		zhen_t++;
		if (zhen_t >= zhen_t_max) {
			zhen_t = 0;
			zhen++;
			if (zhen >= zhen_max) {
				zhen = 0;
			}
		}
	}

	/**
	 * Outside the map rectangle, the speeds are re-split. A left or right edge sets the direction
	 * back inward, because f false adds s_x. Below the bottom, s_y changes sign.
	 */
	public void pao() {

		if (x < _kongzhi.map_x || x > _kongzhi.map_x + _kongzhi.map_w || y < _kongzhi.map_y
				|| y > _kongzhi.map_y + _kongzhi.map_h) {
			sudu();
		}

		if (x < _kongzhi.map_x) {
			f = false;
		} else if (x > _kongzhi.map_x + _kongzhi.map_w) {
			f = true;
		}
		if (y > _kongzhi.map_y + _kongzhi.map_h) {
			s_y = -s_y;
		}
		if (f) {

			x -= s_x;
			y += s_y;
		} else {

			x += s_x;
			y += s_y;
		}

	}

	/**
	 * The idle branch keeps resetting cs_t to 30, so shaking lasts 30 calls. cs_t 29, 27 … 1 each
	 * subtract 2, and 28 … 0 each add 2, so x ends where it started. chusheng is set on the call
	 * where cs_t reaches 0.
	 */
	public void doudong() {
		if (dou) {
			cs_t--;
			if (cs_t <= 0) {
				chusheng = true;
			}
			if (cs_t % 2 == 0) {
				x += 2;
			} else {
				x -= 2;
			}
		} else {
			if (cs_l_max > 0) {
				cs_l_max--;
			} else {
				dou = true;
			}
			cs_t = 30;
		}
	}

	public void yidong() {
		if (yidong) {

			p_shang();

		}
	}

	public void p_shang() {
		// The step is integer-divided before it is multiplied, so truncation builds up; the snap
		// to (mb_x, mb_y) at the end corrects it.
		x = gj.HQ_xdzbd("x", qd_x, qd_y, mb_x, mb_y, gj.HQ_xdxs(qd_x, qd_y, mb_x, mb_y) / yidong_max * (yidong_d));
		
		// The y path has two halves of yidong_max / 2 = 10 steps: first toward zuigao, then from
		// zuigao to mb_y. yidong_d % 10 restarts the step count in each half.
		if (yidong_d < yidong_max / 2) {
			y = gj.HQ_xdzbd("y", qd_x, qd_y, mb_x, zuigao,gj.HQ_xdxs(qd_x, qd_y, mb_x, zuigao) / (yidong_max / 2) * (yidong_d % (yidong_max / 2)));
		} else {
			y = gj.HQ_xdzbd("y", qd_x, zuigao, mb_x, mb_y,gj.HQ_xdxs(qd_x, zuigao, mb_x, mb_y) / (yidong_max / 2) * (yidong_d % (yidong_max / 2)));
		}
		// Positions are computed for yidong_d 0 through 20. The call at 20 ends the move and snaps
		// to the target, so a move takes 21 calls.
		if (yidong_d < yidong_max) {
			yidong_d++;
		} else {
			yidong = false;
			x = mb_x;
			y = mb_y;
		}
	}

	/**
	 * Mirrors p_shang() with the axes swapped: y goes straight and x takes the two-leg path
	 * through column zuigao.
	 */
	public void p_you() {
		y = gj.HQ_xdzbd("y", qd_x, qd_y, mb_x, mb_y, gj.HQ_xdxs(qd_x, qd_y, mb_x, mb_y) / yidong_max * (yidong_d));
		if (yidong_d < yidong_max / 2) {
			x = gj.HQ_xdzbd("x", qd_x, qd_y, zuigao, mb_y,gj.HQ_xdxs(qd_x, qd_y, zuigao, mb_y) / (yidong_max / 2) * (yidong_d % (yidong_max / 2)));
		} else {
			x = gj.HQ_xdzbd("x", zuigao, qd_y, mb_x, mb_y,gj.HQ_xdxs(zuigao, qd_y, mb_x, mb_y) / (yidong_max / 2) * (yidong_d % (yidong_max / 2)));
		}
		if (yidong_d < yidong_max) {
			yidong_d++;
		} else {
			yidong = false;
			x = mb_x;
			y = mb_y;
		}
	}

	public void paint(Graphics g) {
		if(!chusheng){
			gj.img_xs(g, img_liwu, x - img_liwu.getWidth() / 2, y-img_liwu.getHeight() / 2);
		}else{
			if(zhua){
				// The grab sheet has two frames, each half the image wide; it is centred on x and
				// drawn 40 pixels above y.
				gj.img_xs(g, img_z[ys], x-img_z[ys].getWidth() / 4, y -40, img_z[ys].getWidth() / 2, img_z[ys].getHeight(), (-img_z[ys].getWidth() / 2) * zhen, 0);

			}else{
				// A negative source offset of w * zhen picks the current frame; f selects the
				// left-facing sheet.
				gj.img_xs(g, f ? img_l[ys] : img_r[ys], x - w / 2, y - h / 2, w, h, (-w) * zhen, 0);

			}
		}
	}

	/**
	 * Left empty; this object changes state only through move(), weizhi() and the methods they
	 * call.
	 */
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
