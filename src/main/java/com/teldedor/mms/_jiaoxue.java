package com.teldedor.mms;

import javax.microedition.lcdui.Graphics;

/**
 * 教学: the tutorial of level 0. While kongzhi is false the world is held and paint shows the
 * prompt of step JD; a release on the prompt goes on, a press off it reaches the hero and the map.
 * With kongzhi true, _kongzhi.move waits at steps 4, 11, 16 and 19 and then calls juqing.
 */
public class _jiaoxue {
	/** 步骤 */
	int JD = 0;
	/** 为真时世界运行 */
	boolean kongzhi;
	/** 提示框 */
	int[] kuang = { 40, 42, 400, 52 };
	/** 每步的提示; null where the world runs until _kongzhi.move calls juqing. */
	String[] tishi = {
			"守住基地：别让怪物沿着道路走到终点。",
			"顶栏左边是金钱，右边是生命，生命为0就失败。",
			"点击路边的空地，在菜单里选一座塔建造。",
			"塔建好了吗？点这里，怪物就要来了！",
			null,
			"消灭怪物能得到金钱和分数，钱可以建更多塔。",
			"点一下英雄选中他，再点一处让他走过去。",
			"英雄会攻击身边的怪物，积累经验还能升级。",
			"下方是技能栏，冷却结束后点击就能释放技能。",
			"两边的按钮是道具，可以在商城里购买。",
			"顶栏的“下一波”能让下一波怪物提前出来。",
			null,
			"点击已经建好的塔，会打开升级菜单。",
			"菜单左边的按钮升级塔，塔越高级越厉害。",
			"菜单右边的按钮出售塔，退回一半的钱。",
			"有钱的话就升级一座塔吧！",
			null,
			"顶栏中间是当前波数和总波数。",
			"守住所有波次，就能过关。",
			null,
			"顶栏右边的“菜单”可以暂停游戏。",
			"暂停菜单里可以继续、开关声音、看帮助。",
			"教学结束，祝你好运！",
	};
	GJ gj = new GJ();

	public _jiaoxue(_Map map, _Role role, _kongzhi kz) {
	}

	public void paint(Graphics g) {
		gj.HZ_jx(g, 0xfff4c0, true, kuang[0], kuang[1], kuang[2], kuang[3]);
		gj.HZ_jx(g, 0x805000, false, kuang[0], kuang[1], kuang[2], kuang[3]);
		gj.HZ_wz(tishi[JD], 0x000000, kuang[0] + 10, kuang[1] + 8);
		gj.HZ_wz("点这里继续", 0x805000, kuang[0] + kuang[2] - 80, kuang[1] + 32);
	}

	/** Goes on to the next step and holds the world. */
	public void juqing(_Map map, _Role role, _kongzhi kz) {
		JD++;
		kongzhi = false;
	}

	/** A press off the prompt goes to the hero and the map, as _kongzhi.pointerPressed sends it. */
	public void anxia(int x, int y, _Map map, _Role role) {
		if (gj.PZ_jx(kuang[0], kuang[1], kuang[2], kuang[3], x, y, 1, 1)) {
			return;
		}
		if (role.beixuan) {
			role.yidongfuzhi(x, y);
		} else if (role.pz_jx.panduan(x, y, 2, 2) && !role.mubiao && !map.jianzao && !map.shengji) {
			role.beixuan = true;
		} else {
			map.pointerPressed(x, y, null);
		}
	}

	public void tuodong(int x, int y, _Map map, _Role role) {
	}

	/** A release on the prompt goes on; steps 3, 10, 15, 18 and 22 hand the world over. */
	public void fangkai(int x, int y, _Map map, _Role role, _kongzhi kz) {
		if (gj.PZ_jx(kuang[0], kuang[1], kuang[2], kuang[3], x, y, 1, 1)) {
			if (JD == 3 || JD == 10 || JD == 15 || JD == 18 || JD == 22) {
				kongzhi = true;
			}
			JD++;
		}
	}
}
