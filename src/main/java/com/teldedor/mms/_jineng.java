package com.teldedor.mms;

import javax.microedition.lcdui.Graphics;

/**
 * 技能特写: the cut-in shown before skill n works. When it has played, kaiqi and zhen are cleared
 * and _kongzhi.jinengshifang plays the skill.
 */
public class _jineng {
	boolean kaiqi;
	int zhen = 0;
	int zhen_max = 15;
	int n = 0;
	String[] mingzi = { "轰炸", "冰冻", "陨石", "警车" };
	GJ gj = new GJ();

	public void paint(Graphics g) {
		// The band slides in from the left over the first frames.
		int x = zhen < 5 ? (zhen - 5) * _Game.PMW / 5 : 0;
		gj.HZ_jx(g, 0x202020, true, x, _Game.PMH / 2 - 30, _Game.PMW, 60);
		gj.HZ_jx(g, 0xffcc00, false, x, _Game.PMH / 2 - 30, _Game.PMW, 60);
		gj.HZ_wz(mingzi[n], 0xffcc00, x + _Game.PMW / 2 - 14, _Game.PMH / 2 - 8);
		zhen++;
		if (zhen >= zhen_max) {
			kaiqi = false;
			zhen = 0;
		}
	}
}
