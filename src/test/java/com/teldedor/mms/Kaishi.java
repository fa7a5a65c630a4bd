package com.teldedor.mms;

import android.view.SurfaceView;

import org.robolectric.Robolectric;

/** Test helper: the game as GameActivity makes it, its frame set up, driven tick by tick. */
class Kaishi {
	static GameActivity activity;

	static _Game game() {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		activity.game.initialize(new SurfaceView(activity).getHolder());
		_Game.zanting = false;
		_Game.yinyue = false;
		_kongzhi.dongjie = false;
		return activity.game;
	}

	/** Loads level l as the level select does and returns its controller. */
	static _kongzhi guan(_Game game, int l) {
		_Game.guan = l;
		_Game.loading(1);
		for (int i = 0; i < 10; i++) {
			game.move();
		}
		return game.state;
	}

	static int dian(int x, int y) {
		return activity.game.mFrame.bitmap.getPixel(x, y) & 0xffffff;
	}
}
