/*
 * Player character that tracks level and experience, walks toward a tapped point, flies a bullet
 * toward its target and animates its sprite and level-up effect. Each tick move() first advances
 * the bullet through gongji(), then steps the position toward mb_wz, then advances the frame
 * counters in zhenshu() and rebuilds the hit box. paint() reads those same counters. yidongfuzhi()
 * sets the walk target and the facing row f, chushihua() places the role on the map, and shuxing()
 * recomputes EXP_max, AP and jl whenever LV changes.
 */
package com.teldedor.mms;

import android.util.Log;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class _Role extends AbstractGame {
	/**当前等级*/
	int LV = 0;
	/**当前经验*/
	int EXP = 0;
	/**升级经验*/
	int EXP_max = 0;
	
	/**攻击帧数*/
	int zhen_gj = 0;
	int zhen_max_gj = 8;
	/**
	 * Walking step in pixels per move() tick, also used as the arrival distance.
	 */
	int s = 5;
	
	
	/**当前帧数*/
	int zhen = 0;
	/**最大帧数*/
	int zhen_max = 3;
	
	/**移动时候的帧*/
	int zhen_t = 0;
	/**移动时候最大帧*/
	int zhen_t_max = 3;
	

	
	
	/**升级帧数*/
	int shengji_zhen=0;
	/**升级最大帧数*/
	int shengji_zhen_max = 4;
	/**
	 * Static, so all instances share the images, which the constructor loads once from mImagePool.
	 */
	public static Image img_shengji;
	public static Image img_zhujue;
	
	/**实际位置--一直更新*/
	_dian wz=new _dian();
	/**人物碰撞区域*/
	_juxing pz_jx=new _juxing();
	
	/**朝向目标点的结果，由 PD_f 计算*/
	int f=0;
	/**目标点位置*/
	_dian mb_wz=new _dian();

	/**是否有目标*/
	boolean mubiao;
	/**是否被选中*/
	boolean beixuan;
	
	/*
	 * 基础属性
	 */
	int jl = 0;
	/**攻击值*/
	int AP = 0;
	
	
	
	
	
	/**是否打中*/
	boolean shanghai;
	GJ gj = new GJ();
	/**子弹是否正在飞行*/
	boolean gongji;
	/**子弹时间*/
	long gongji_l = 0;
	/**攻击目标*/
	_GNPC gongji_mb;
	/**
	 * Set after the attack timer is refreshed; each bullet tick clears it.
	 */
	boolean gongji_t;
	/**
	 * True from a level-up until the effect's frames have played.
	 */
	boolean shengji;
	public static Image img_zd;

	/**子弹位置*/
	_dian zd_wz=new _dian();
	
	/**目标位置*/
	_dian zd_mb_wz =new _dian();
	
	/**子弹速度*/
	int zd_s = 10;
	/**
	 * Set true on every tick a bullet is in flight; nothing in this class clears it.
	 */
	boolean gj_panduan;


	public _Role() {
		if (img_shengji == null) {
			img_shengji = mImagePool[getImageId("shengjitexiao.png")];
		}
		if (img_zd == null) {
			img_zd = mImagePool[getImageId("zidan.png")];
		}
		if (img_zhujue == null) {
			img_zhujue = mImagePool[getImageId("zhujue.png")];
		}
	}

	/**初始化方法*/
	public void chushihua(_Map map) {
		f = 0;
		for (int i = 0; i < map.map_2.length; i++) {
			for (int j = 0; j < map.map_2[0].length; j++) {
				// Tile value 10 marks the start cell; x is column times map_xs plus 16, and y is
				// row times map_xs.
				if (map.map_2[i][j] == 10) {
					wz.x = j * map.map_xs + 16;
					wz.y = i * map.map_xs;
					break;
				}
			}
		}
		mubiao = false;
		beixuan = false;
	}
	/**属性*/
	public void shuxing() {
		// Integer maths: at LV 1 this is (60/8)*60 = 7*60 = 420, and at LV 2 it is (61/8)*62 =
		// 7*62 = 434.
		EXP_max = (((LV - 1) * (LV - 1) * (LV - 1) + 60) / 8) * ((LV - 1) * 2 + 60);
		// At LV 1 this is 0.04 + 1.5 + 50 = 51.54, which is truncated to 51.
		AP =  (int)( LV * 0.2 * 0.2 + LV * 1.5 + 50);
		jl = 80;
	}
	
	public void jingyan(int max){
		// At most one level per call, and the surplus carries over: EXP 400 of 420 plus 30 gives
		// LV+1 and EXP 10.
		if(EXP + max >= EXP_max){
			EXP = EXP + max - EXP_max;
			LV++;
			shuxing();
			shengji = true;
		}else{
			EXP += max;
		}
	}
	
	public void move() {
		gongji();
		// Walks s px a tick towards mb_wz and stops on it.
		if (mubiao) {
			if (gj.PD_jl(wz.x, wz.y, mb_wz.x, mb_wz.y, s)) {
				// Snapping once within s px avoids overshooting and oscillating around the target.
				wz.fuzhi(mb_wz);
				mubiao = false;
			} else {
				int x = wz.x;
				int y = wz.y;
				// x and y are saved first so the y step is computed from the pre-move x.
				wz.x = gj.HQ_xdzbd("x", x, y, mb_wz.x, mb_wz.y, s);
				wz.y = gj.HQ_xdzbd("y", x, y, mb_wz.x, mb_wz.y, s);
			}
		}
		zhenshu();
		// The hit box is the body as paint() draws it.
		pz_jx.w = img_zhujue.getWidth() / zhen_max;
		pz_jx.h = img_zhujue.getHeight() / 4;
		pz_jx.x = wz.x - pz_jx.w / 2;
		pz_jx.y = wz.y - pz_jx.h + 10;
	}
	public void gongji(){
		if(gongji){
			gongji_t = false;
			gj_panduan = true;
			// The hit radius zd_s+5 exceeds the step zd_s, so the bullet cannot jump past its
			// target.
			if(!gj.PD_jl(zd_wz.x, zd_wz.y, zd_mb_wz.x, zd_mb_wz.y, zd_s+5)){
				int x = zd_wz.x;
				int y = zd_wz.y;
				zd_wz.x = gj.HQ_xdzbd("x", x, y, zd_mb_wz.x, zd_mb_wz.y, zd_s);
				zd_wz.y = gj.HQ_xdzbd("y", x, y, zd_mb_wz.x, zd_mb_wz.y, zd_s);
			}else{
				gongji = false;
				shanghai = true;
			}
		}
		
		if(!gongji_t){
			// The timestamp is refreshed from gj.HQ_xtsj only when gj.PD_t(gongji_l, 1000L)
			// returns false.
			if(!gj.PD_t(gongji_l, 1000L)){
				gongji_l = gj.HQ_xtsj();
				gongji_t = true;
			}
		}
		if(!gongji){
			// An idle bullet rides on the role, so the next shot starts from wz.
			zd_wz.fuzhi(wz);
		}
	}
	/**移动*/
	public void yidongfuzhi(final int x ,final int y){
		mubiao =true;
		beixuan = false;
		mb_wz.x = x;
		mb_wz.y=y;
		// gj.PD_f gives the sprite row matching the direction to the new target.
		f=gj.PD_f(wz.x, wz.y, mb_wz.x, mb_wz.y);
	}
	/**帧数*/
	public void zhenshu(){
		zhen_t++;
		// zhen advances every zhen_t_max (3) ticks and wraps at zhen_max (3), so one walk cycle
		// lasts 9 ticks; the 4 level-up frames take 12 ticks.
		if(zhen_t>=zhen_t_max){
			zhen_t=0;
			zhen++;
			
			if(shengji){
				shengji_zhen++;
				if(shengji_zhen>=shengji_zhen_max){
					shengji_zhen=0;
					shengji = false;
				}
			}
		}
		if(zhen>=zhen_max){
			zhen=0;
		}
	}

	@Override
	public void paint(Graphics g) {
		// Drawn like the monsters: zhen_max columns by 4 rows, row f.
		int w = img_zhujue.getWidth() / zhen_max;
		int h = img_zhujue.getHeight() / 4;
		// Negative offsets move the sheet so that column zhen and row f fall inside the clip.
		gj.img_xs(g, img_zhujue, wz.x - w / 2, wz.y - h + 10, w, h, -w * zhen, -h * f);
		if (beixuan) {
			gj.HZ_jx(g, 0x00ff00, false, pz_jx.x, pz_jx.y, pz_jx.w, pz_jx.h);
		}
		if (gongji) {
			gj.img_xs(g, img_zd, zd_wz.x - img_zd.getWidth() / 2, zd_wz.y - img_zd.getHeight() / 2);
		}
		if (shengji) {
			w = img_shengji.getWidth() / shengji_zhen_max;
			// A horizontal strip of shengji_zhen_max frames, bottom-aligned 10 px below wz like
			// the body.
			gj.img_xs(g, img_shengji, wz.x - w / 2, wz.y - img_shengji.getHeight() + 10, w, img_shengji.getHeight(), -w * shengji_zhen, 0);
		}
	}

	@Override
	public void pointerPressed(int x, int y, Object touch) {

		
	}

	@Override
	public void pointerDragged(int x, int y, Object touch) {}

	@Override
	public void pointerReleased(int x, int y, Object touch) {}
	@Override
	public void saveScore(String name) {
	}

	@Override
	public void onActivityPause() {
	}

	@Override
	public void onActiveDestroy() {
		Log.d("Role", "销毁");
	}

	@Override
	protected void updateGame(float timeElapsed) {

		
	}
}
