/*
 * A tower placed at a pixel position, with its grid cell taken by dividing by 32. Its type zl
 * selects range, attack power, attack timing and animation. shuxing() fills jl and AP. move() runs
 * the attack step gongji() and then the frame counter zhenshu(). paint() draws the body, the level
 * effect, an in-flight projectile and the type-3 burst; it also resets the attack frame and
 * advances the burst.
 */
package com.teldedor.mms;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class _ta extends AbstractGame {
	public static Image[] img = new Image[4];
	public static Image[] img_tx = new Image[2];
	public static Image img_zd;
	public static Image img_zd2;
	GJ gj = new GJ();
	int zl = 0;// 种类
	int f = 4;// 方向
	_dian wz = new _dian();// 位置
	int LV = 0;
	boolean gongji;
	boolean gongji_t;
	int zhen_t = 0;
	int zhen_t_max = 2;
	int map_x = 0;
	int map_y = 0;
	int texiao_zhen = 0;
	int texiao_zhen_max = 4;
	/**
	 * Current frame per type; zhen_max gives 5 frames for every type's sheet.
	 */
	int[] zhen = new int[4];
	int[] zhen_max = { 5, 5, 5, 5 };
	int jl = 0;
	int AP = 0;
	/**
	 * 99 means no burst is playing; values 0 to 11 step the type-3 burst animation in paint().
	 */
	int shanghai_fw_p = 99;
	boolean shanghai;
	boolean siwang;
	/**
	 * Per-type delays passed to gj.PD_t together with the time stamp gongji_l.
	 */
	int[] gongji_yc = { 1000, 1000, 1000, 2000 };
	long gongji_l = 0;
	_GNPC gongji_mb;// 攻击目标
	_dian zd_wz = new _dian();
	_dian zd_mb_wz = new _dian();
	/**
	 * Projectile step per move; the projectile counts as arrived within zd_s + 5 of its target.
	 */
	int zd_s = 10;
	/**
	 * f is forced to 1 whatever the type; for example x = 100 gives map_x = 100 / 32 = 3.
	 */
	public _ta(int zl, int x, int y) {
		if (img_zd == null) {
			img_zd = mImagePool[AbstractGame.getImageId("zidan1.png")];
		}
		if (img_zd2 == null) {
			img_zd2 = mImagePool[AbstractGame.getImageId("zidan2.png")];
		}
		if (img[0] == null) {
			for (int i = 0; i < img.length; i++) {
				img[i] = mImagePool[AbstractGame.getImageId("ta" + (i + 1)+ ".png")];
			}
		}
		if (img_tx[0] == null) {
			for (int i = 0; i < img_tx.length; i++) {
				img_tx[i] = mImagePool[AbstractGame.getImageId("talv"+ (i + 1) + ".png")];
			}
		}
		this.f = 1;
		this.zl = zl;
		this.wz.x = x;
		this.wz.y = y;
		this.map_x = x / 32;
		this.map_y = y / 32;
		this.LV = 0;
	}

	/**
	 * AP comes from gj.SF_kpf for the current LV and is multiplied by jl_lv * 0.2 + 1 when jl_lv
	 * is nonzero. For example, jl_lv = 2 gives 1.4. The compound assignments truncate the double
	 * product back to int. Type 0 then gets ×1.2 and type 3 gets ×0.7. Type 1 has no attack power
	 * and keeps f at 1.
	 */
	public void shuxing(int jl_lv) {
		switch (zl) {
		case 0:
			jl = 40;
			AP = gj.SF_kpf((LV + 1) * 2 * 2800);
			if (jl_lv == 0) {

			} else {
				AP *= (jl_lv * 0.2 + 1);
			}
			AP *= 1.2;
			break;
		case 1:
			f = 1;
			jl = 40;
			AP = 0;
			break;
		case 2:
			jl = 80;
			AP = gj.SF_kpf((LV + 1) * 2 * 2500);
			if (jl_lv == 0) {

			} else {
				AP *= (jl_lv * 0.2 + 1);
			}
			break;
		case 3:
			jl = 80;
			AP = gj.SF_kpf((LV + 1) * 2 * 3000);
			if (jl_lv == 0) {

			} else {
				AP *= (jl_lv * 0.2 + 1);
			}
			AP *= 0.7;
			break;
		}

	}

	public void move(_Map map) {
		gongji();
		zhenshu();
	}

	/**
	 * Types 0 and 3 deal damage on the last attack frame (zhen == 4). Type 2 flies its projectile
	 * until it is near the target. In each attacking type, an unset gongji_t causes a new time
	 * stamp to be recorded once gj.PD_t reports false.
	 */
	public void gongji() {
		switch (zl) {
		case 0:
			if (gongji) {
				gongji_t = false;
				if (zhen[zl] == zhen_max[zl] - 1) {
					shanghai = true;
					gongji = false;
				}
			}
			if (!gongji_t) {
				if (!gj.PD_t(gongji_l, gongji_yc[zl])) {
					gongji_l = gj.HQ_xtsj();
					gongji_t = true;
				}
			}
			break;
		case 1:

			break;
		case 2:
			if (gongji) {
				gongji_t = false;
				if (!gj.PD_jl(zd_wz.x, zd_wz.y, zd_mb_wz.x, zd_mb_wz.y, zd_s + 5)) {
					// The old position is kept so that x and y are both computed from the same
					// start point; otherwise y would use the already moved x.
					int b_x = zd_wz.x;
					int b_y = zd_wz.y;
					zd_wz.x = gj.HQ_xdzbd("x", b_x, b_y, zd_mb_wz.x, zd_mb_wz.y, zd_s);
					zd_wz.y = gj.HQ_xdzbd("y", b_x, b_y, zd_mb_wz.x, zd_mb_wz.y, zd_s);
				} else {
					gongji = false;
					shanghai = true;
				}
			}
			if (!gongji_t) {
				if (!gj.PD_t(gongji_l, gongji_yc[zl])) {
					gongji_l = gj.HQ_xtsj();
					gongji_t = true;
				}
			}
			// While no shot is in flight, the projectile waits at the tower so the next shot
			// starts there.
			if(!gongji){
				zd_wz.fuzhi(wz);
			}
			break;
		case 3:
			if (gongji) {
				gongji_t = false;
				if (zhen[zl] == zhen_max[zl] - 1) {
					shanghai = true;
					gongji = false;
					// Setting 0 starts the burst that paint() plays over 12 calls.
					shanghai_fw_p = 0;
				}
			}
			if (!gongji_t) {
				if (!gj.PD_t(gongji_l, gongji_yc[zl])) {
					gongji_l = gj.HQ_xtsj();
					gongji_t = true;
				}
			}
			break;
		}
	}

	/**
	 * Only the current type's frame counter advances, once every 2 calls. The level effect wraps
	 * at 4 frames and the attack frame wraps at 5.
	 */
	public void zhenshu() {
		zhen_t++;
		if (zhen_t >= zhen_t_max) {
			zhen_t = 0;
			zhen[zl]++;
			texiao_zhen++;
			if (texiao_zhen >= texiao_zhen_max) {
				texiao_zhen = 0;
			}
		}

		if (zhen[zl] >= zhen_max[zl]) {
			zhen[zl] = 0;
		}

	}

	public void paint(Graphics g) {
		// paint() also writes state: outside an attack, every type except 1 is held on frame 0.
		if (!gongji && zl != 1) {
			zhen[zl] = 0;
		}
		if (zl == 1) {
			gj.img_xs(g, img[zl], wz.x - img[zl].getWidth() / zhen_max[zl] / 2,
					wz.y - img[zl].getHeight() + 10, img[zl].getWidth() / zhen_max[zl], img[zl].getHeight(),
					(-img[zl].getWidth() / zhen_max[zl]) * zhen[zl], 0);
		} else {
			// Sheets other than type 1 have 4 rows; the row at height / 4 * f is shown, while type
			// 1 uses a single full-height row.
			gj.img_xs(g, img[zl], wz.x - img[zl].getWidth() / zhen_max[zl] / 2,
					wz.y - img[zl].getHeight() / 4 + 10, img[zl].getWidth() / zhen_max[zl],
					img[zl].getHeight() / 4, (-img[zl].getWidth() / zhen_max[zl]) * zhen[zl],
					(-img[zl].getHeight() / 4) * f);
		}
		// img_tx has two sheets, so this draws for LV 1 or 2 using sheet LV - 1, a 4-frame strip.
		if (LV > 0) {
			int i = LV - 1;
			gj.img_xs(g, img_tx[i], wz.x - img_tx[i].getWidth() / 4 / 2,
					wz.y - img_tx[i].getHeight() + 10, img_tx[i].getWidth() / 4, img_tx[i].getHeight(),
					 (-img_tx[i].getWidth() / 4) * texiao_zhen, 0);
		}
		if (gongji) {
			switch (zl) {
			case 1:
				break;
			case 2:
				gj.img_xs(g, img_zd, zd_wz.x - img_zd.getWidth() / 2,
						zd_wz.y - img_zd.getHeight() / 2);
				break;
			}
		}
		if (shanghai_fw_p != 99) {
			if (zl == 3) {
				// Frame shanghai_fw_p / 3 shows each of the 4 burst frames for 3 paints; after 12
				// paints the value returns to 99. Only type 3 advances it.
				gj.img_xs(g, img_zd2, wz.x - img_zd2.getWidth() / 8, wz.y - img_zd2.getHeight() / 2,
						img_zd2.getWidth() / 4, img_zd2.getHeight(), -(img_zd2.getWidth() / 4) * (shanghai_fw_p / 3),
						0);
				shanghai_fw_p++;
				if (shanghai_fw_p == 12) {
					shanghai_fw_p = 99;
				}
			}
		}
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
