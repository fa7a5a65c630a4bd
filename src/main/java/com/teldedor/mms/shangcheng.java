package com.teldedor.mms;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 商城: sells the four items of YY_duxie.daoju. Closed, it is a button on the main menu; open, it
 * shows the items, and a release on the marked item orders it.
 */
public class shangcheng {
	/** 是否打开 */
	boolean _k;
	/** 按钮 */
	int[] anniu = { 380, 250, 80, 50 };
	/** 商品位置, 名字, 价格 */
	int[][] sp_wz = { { 40, 90, 90, 150 }, { 145, 90, 90, 150 }, { 250, 90, 90, 150 }, { 355, 90, 90, 150 } };
	String[] sp_mingzi = { "清屏", "冷却", "过关", "满级" };
	String[] sp_jiage = { "2元", "2元", "4元", "4元" };
	Image[] img_sp;
	/** 被按下的商品, -1 为没有 */
	int xuanzhong = -1;
	YY_duxie duxie = new YY_duxie();
	GJ gj = new GJ();

	public void Paint(Graphics g) {
		if (!_k) {
			gj.HZ_jx(g, 0xff8800, true, anniu[0], anniu[1], anniu[2], anniu[3]);
			gj.HZ_wz("商城", 0xffffff, anniu[0] + 26, anniu[1] + 17);
			return;
		}
		if (img_sp == null) {
			img_sp = new Image[] { AbstractGame.getImage("qingchu.png"), AbstractGame.getImage("bingdong.png"),
					AbstractGame.getImage("zhijieguoguan1.png"), AbstractGame.getImage("manji.png") };
		}
		duxie.duqu_shezhi();
		gj.HZ_jx(g, 0x303040, true, 20, 70, 440, 190);
		for (int i = 0; i < sp_wz.length; i++) {
			int[] k = sp_wz[i];
			gj.HZ_jx(g, i == xuanzhong ? 0xffdd55 : 0xe0e0e0, true, k[0], k[1], k[2], k[3]);
			gj.img_xs(g, img_sp[i], k[0] + k[2] / 2 - img_sp[i].getWidth() / 2, k[1] + 10);
			gj.HZ_wz(sp_mingzi[i], 0x000000, k[0] + 30, k[1] + 75);
			gj.HZ_wz(sp_jiage[i], 0xc00000, k[0] + 30, k[1] + 97);
			gj.HZ_wz("拥有 " + duxie.daoju[i], 0x000000, k[0] + 20, k[1] + 119);
		}
	}

	/** The item under the finger, or -1. */
	int shangpin(int x, int y) {
		for (int i = 0; i < sp_wz.length; i++) {
			if (gj.PZ_jx(sp_wz[i][0], sp_wz[i][1], sp_wz[i][2], sp_wz[i][3], x, y, 1, 1)) {
				return i;
			}
		}
		return -1;
	}

	public void cp_anxia(int x, int y) {
		if (_k) {
			xuanzhong = shangpin(x, y);
		}
	}

	/** A drag moves the mark as a press does. */
	public void cp_tuodong(int x, int y) {
		cp_anxia(x, y);
	}

	public void cp_fangkai(int x, int y) {
		if (!_k) {
			_k = gj.PZ_jx(anniu[0], anniu[1], anniu[2], anniu[3], x, y, 1, 1);
		} else if (xuanzhong != -1 && shangpin(x, y) == xuanzhong) {
			_Game.purchase.order(Global.gGameActivity, String.valueOf(xuanzhong), _Game.mListener);
		}
		xuanzhong = -1;
	}
}
