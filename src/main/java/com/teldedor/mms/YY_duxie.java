package com.teldedor.mms;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 道具读写: the counts of the four items (0 clear all monsters, 1 reset cooldowns, 2 pass the
 * level, 3 towers to top level), kept in the save so that they survive a restart.
 */
public class YY_duxie {
	int[] daoju = new int[4];

	SharedPreferences shezhi() {
		return Global.gGameActivity.getSharedPreferences("cundang", Context.MODE_PRIVATE);
	}

	public void duqu_shezhi() {
		for (int i = 0; i < daoju.length; i++) {
			daoju[i] = shezhi().getInt("daoju" + i, 0);
		}
	}

	public void xieru_shezhi() {
		SharedPreferences.Editor ed = shezhi().edit();
		for (int i = 0; i < daoju.length; i++) {
			ed.putInt("daoju" + i, daoju[i]);
		}
		ed.commit();
	}
}
