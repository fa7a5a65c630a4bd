package com.teldedor.mms;

import android.content.SharedPreferences;

/**
 * 道具读写: the counts of the four items (0 clear all monsters, 1 reset cooldowns, 2 pass the
 * level, 3 towers to top level), kept in the save so that they survive a restart.
 */
public class YY_duxie {
	int[] daoju = new int[4];

	public void duqu_shezhi() {
		SharedPreferences sp = GJ.cundang();
		for (int i = 0; i < daoju.length; i++) {
			daoju[i] = sp.getInt("daoju" + i, 0);
		}
	}

	public void xieru_shezhi() {
		SharedPreferences.Editor ed = GJ.cundang().edit();
		for (int i = 0; i < daoju.length; i++) {
			ed.putInt("daoju" + i, daoju[i]);
		}
		ed.commit();
	}
}
