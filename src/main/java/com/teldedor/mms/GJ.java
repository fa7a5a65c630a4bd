package com.teldedor.mms;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 工具类. HZ 绘制, PD 判断, HQ 获取, PZ 碰撞, SF 算法, TX 图形, DX 存档, CD 菜单.
 */
public class GJ {
	static Random rand = new Random();
	/** 排行榜: the names and scores DX_Load read, highest first. */
	String[] ph_name = new String[0];
	int[] ph_fen = new int[0];

	/*
	 * 绘制
	 */
	public void HZ_jx(Graphics g, int ys, boolean tianchong, int x, int y, int w, int h) {
		g.setClip(0, 0, _Game.PMW, _Game.PMH);
		g.setColor(ys);
		if (tianchong) {
			g.fillRect(x, y, w, h);
		} else {
			g.drawRect(x, y, w, h);
		}
	}

	public void HZ_jx(int ys, boolean tianchong, int x, int y, int w, int h) {
		HZ_jx(Global.gGraphics, ys, tianchong, x, y, w, h);
	}

	public void HZ_wz(String wz, int ys, int x, int y) {
		Global.gGraphics.setClip(0, 0, _Game.PMW, _Game.PMH);
		Global.gGraphics.setColor(ys);
		Global.gGraphics.drawString(wz, x, y, 20);
	}

	public void img_xs(Graphics g, Image img, int x, int y) {
		img_xs(g, img, x, y, img.getWidth(), img.getHeight(), 0, 0);
	}

	/** Clips to kx, ky, kw, kh and draws the image at kx+wx, ky+wy: one frame of a strip or sheet. */
	public void img_xs(Graphics g, Image img, int kx, int ky, int kw, int kh, int wx, int wy) {
		g.setClip(kx, ky, kw, kh);
		g.drawImage(img, kx + wx, ky + wy, 20);
	}

	/** The image of an assets path such as "/map/0_01.png", or null when there is none. */
	public Image img(String path) {
		try {
			return Image.createImage(Global.gGameActivity.getAssets().open(path.substring(1)));
		} catch (Exception e) {
			return null;
		}
	}

	/*
	 * 时间、随机、几何
	 */
	public long HQ_xtsj() {
		return System.currentTimeMillis();
	}

	/** True while fewer than t ms have passed since l. */
	public boolean PD_t(long l, long t) {
		return HQ_xtsj() - l < t;
	}

	public int HQ_suiji(int q, int z) {
		return q + rand.nextInt(z - q + 1);
	}

	public int HQ_jl(int x1, int y1, int x2, int y2) {
		return SF_kpf((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}

	public int HQ_xdxs(int x1, int y1, int x2, int y2) {
		return HQ_jl(x1, y1, x2, y2);
	}

	public boolean PD_jl(int x1, int y1, int x2, int y2, int r) {
		return (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1) <= r * r;
	}

	/** The x or y of the point d along the line from (x1, y1) towards (x2, y2). */
	public int HQ_xdzbd(String xy, int x1, int y1, int x2, int y2, int d) {
		double jl = Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
		if (jl == 0) {
			return xy.equals("x") ? x1 : y1;
		}
		return xy.equals("x") ? x1 + (int) ((x2 - x1) * d / jl) : y1 + (int) ((y2 - y1) * d / jl);
	}

	/** Facing from point 1 to point 2: 0 up, 1 down, 2 left, 3 right; the longer axis decides. */
	public int PD_f(int x1, int y1, int x2, int y2) {
		if (Math.abs(x2 - x1) > Math.abs(y2 - y1)) {
			return x2 < x1 ? 2 : 3;
		}
		return y2 < y1 ? 0 : 1;
	}

	public boolean PZ_y(int x1, int y1, int r1, int x2, int y2, int r2) {
		return PD_jl(x1, y1, x2, y2, r1 + r2);
	}

	public boolean PZ_jx(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	/** 开平方: the integer square root. */
	public int SF_kpf(int n) {
		return (int) Math.sqrt(n);
	}

	/** The direction from point 1 to point 2 in degrees, 0 to 359, turning with the screen's y. */
	public int SF_ds_2d(int x1, int y1, int x2, int y2) {
		return ((int) Math.round(Math.toDegrees(Math.atan2(y2 - y1, x2 - x1))) + 360) % 360;
	}

	/** The x or y of the point at jd degrees (anticlockwise on the screen) on the circle. */
	public int TX_yxz(String xy, int x, int y, int r, int jd) {
		double hd = Math.toRadians(jd);
		return xy.equals("x") ? x + (int) Math.round(r * Math.cos(hd)) : y - (int) Math.round(r * Math.sin(hd));
	}

	/** 存档: the save, in the activity's preferences so that it survives a restart. */
	static SharedPreferences cundang() {
		return Global.gGameActivity.getSharedPreferences("cundang", Context.MODE_PRIVATE);
	}

	public int DX_guan() {
		return cundang().getInt("guan", 0);
	}

	public void DX_save_guan(int guan) {
		cundang().edit().putInt("guan", guan).commit();
	}

	public void DX_lv(_Role role) {
		role.LV = cundang().getInt("LV", 1);
		role.EXP = cundang().getInt("EXP", 0);
		role.shuxing();
	}

	public void DX_save_lv(int LV, int EXP) {
		cundang().edit().putInt("LV", LV).putInt("EXP", EXP).commit();
	}

	public void DX_Load() {
		SharedPreferences sp = cundang();
		int n = 0;
		while (n < 10 && sp.contains("ph_name" + n)) {
			n++;
		}
		ph_name = new String[n];
		ph_fen = new int[n];
		for (int i = 0; i < n; i++) {
			ph_name[i] = sp.getString("ph_name" + i, "");
			ph_fen[i] = sp.getInt("ph_fen" + i, 0);
		}
	}

	/** True when the score would enter the table of the 10 best. */
	public boolean DX_pd(int fen) {
		DX_Load();
		return ph_fen.length < 10 || fen > ph_fen[9];
	}

	/** Enters the score, after those it doesn't beat; the table keeps the 10 best. */
	public void DX_save(String name, int fen) {
		DX_Load();
		SharedPreferences.Editor ed = cundang().edit();
		boolean xin = false;
		int j = 0;
		for (int i = 0; i < 10 && i <= ph_fen.length; i++) {
			if (!xin && (j == ph_fen.length || fen > ph_fen[j])) {
				ed.putString("ph_name" + i, name).putInt("ph_fen" + i, fen);
				xin = true;
			} else {
				ed.putString("ph_name" + i, ph_name[j]).putInt("ph_fen" + i, ph_fen[j]);
				j++;
			}
		}
		ed.commit();
	}

	/** Draws the first n entries DX_Load read, a line each from (x, y) down. */
	public void DX_p(int ys, int x, int y, int n) {
		for (int i = 0; i < n && i < ph_name.length; i++) {
			HZ_wz((i + 1) + ". " + ph_name[i] + "  " + ph_fen[i], ys, x, y + i * 20);
		}
	}

	/*
	 * 菜单
	 */
	public void CD_shuru() {
		DX_Load();
		((paihangname) Global.gGameActivity).showEditBox(ph_fen.length == 0 || _Game.fenshu_max > ph_fen[0]);
	}
}
