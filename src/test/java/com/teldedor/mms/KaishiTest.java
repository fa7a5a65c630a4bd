package com.teldedor.mms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(LcduiRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class KaishiTest {
	static boolean dengdai(java.util.function.BooleanSupplier tiaojian) throws InterruptedException {
		for (int i = 0; i < 200 && !tiaojian.getAsBoolean(); i++) {
			Thread.sleep(25);
		}
		return tiaojian.getAsBoolean();
	}

	@Test
	public void startReachesMenuAndPauseKeepsMusicChoice() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		// As in a new process: other tests of this sandbox leave the static state of a level.
		_Game.GAME = _Game.GAME_LOGO;
		ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
		SurfaceView view = (SurfaceView) ((ViewGroup) c.get().findViewById(android.R.id.content)).getChildAt(0);
		for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceCreated(view.getHolder());
			cb.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, 480, 320);
		}
		_Game game = c.get().game;
		try {
			assertTrue(dengdai(() -> _Game.GAME == _Game.GAME_CAIDAN));
			synchronized (game) {
				_Game.yinyue = true;
				_Game.guan = 1;
				_Game.loading(1);
			}
			assertTrue(dengdai(() -> _Game.GAME == _Game.GAME_KAISHIYOUXI && AbstractGame.mMusic != null && AbstractGame.mMusic.isPlaying()));
			c.pause();
			assertTrue(game.state.fh);
			assertFalse(AbstractGame.mMusic.isPlaying());
			c.resume();
			assertTrue(dengdai(() -> AbstractGame.mMusic != null && AbstractGame.mMusic.isPlaying()));
			assertEquals(_Game.GAME_KAISHIYOUXI, _Game.GAME);
		} finally {
			c.pause();
			_Game.yinyue = false;
		}
	}

	/** A game made after another in the same process still rolls its clouds at the right edge. */
	@Test
	public void cloudsOfALaterGameStartAtTheRightEdgeAndDrift() {
		Kaishi.game();
		for (int[] yun : Kaishi.game().cloud.yun) {
			assertEquals(_Game.PMW, yun[0]);
			assertTrue(yun[2] >= 1);
		}
	}
}
