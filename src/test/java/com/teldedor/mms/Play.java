package com.teldedor.mms;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The start: does the host's part for GameActivity under Robolectric, then replays the script named
 * by -Dplay=FILE, a command a line, in the game's 480x320 coordinates: wait MS, tap X Y, press X Y,
 * drag X Y, release X Y, pause, resume, shot NAME (target/play/NAME.png), type TEXT (the name
 * entry), pref FILE KEY INT.
 */
@RunWith(LcduiRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class Play {
	ActivityController<GameActivity> game;
	SurfaceView view;

	@Test
	public void play() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		String[] script = Files.readAllLines(Paths.get(System.getProperty("play"))).toArray(new String[0]);
		game = Robolectric.buildActivity(GameActivity.class).setup();
		view = (SurfaceView) ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0);
		SurfaceHolder holder = view.getHolder();
		for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceCreated(holder);
			cb.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
		}
		for (String line : script) {
			String[] w = line.trim().split(" ", 2);
			if (w[0].isEmpty() || w[0].startsWith("#")) {
				continue;
			}
			System.out.println("> " + line);
			run(w[0], w.length > 1 ? w[1] : "");
			ShadowLooper.idleMainLooper();
			if (ShadowToast.shownToastCount() > 0) {
				System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
				ShadowToast.reset();
			}
		}
		game.pause().stop().destroy();
	}

	void run(String cmd, String arg) throws Exception {
		String[] a = arg.split(" ");
		switch (cmd) {
		case "wait":
			Thread.sleep(Long.parseLong(arg));
			break;
		case "tap":
			touch(MotionEvent.ACTION_DOWN, a);
			touch(MotionEvent.ACTION_UP, a);
			break;
		case "press":
			touch(MotionEvent.ACTION_DOWN, a);
			break;
		case "drag":
			touch(MotionEvent.ACTION_MOVE, a);
			break;
		case "release":
			touch(MotionEvent.ACTION_UP, a);
			break;
		case "pref":
			game.get().getSharedPreferences(a[0], Context.MODE_PRIVATE).edit().putInt(a[1], Integer.parseInt(a[2])).commit();
			break;
		case "pause":
			game.pause();
			break;
		case "resume":
			game.resume();
			break;
		case "shot":
			Bitmap b;
			synchronized (Global.gGame) {
				b = Global.gGame.mFrame.bitmap.copy(Bitmap.Config.ARGB_8888, false);
			}
			new File("target/play").mkdirs();
			try (FileOutputStream out = new FileOutputStream("target/play/" + arg + ".png")) {
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			break;
		case "type":
			Intent intent = shadowOf(game.get()).getNextStartedActivity();
			game.pause();
			InputNameActivity name = Robolectric.buildActivity(InputNameActivity.class, intent).setup().get();
			((EditText) name.findViewById(R.id.mingzi)).setText(arg);
			((Button) name.findViewById(R.id.queding)).performClick();
			game.resume();
			break;
		default:
			throw new IllegalArgumentException(cmd);
		}
	}

	void touch(int action, String[] a) {
		float x = Integer.parseInt(a[0]) * view.getWidth() / (float) AbstractGame.SCREEN_WIDTH;
		float y = Integer.parseInt(a[1]) * view.getHeight() / (float) AbstractGame.SCREEN_HEIGHT;
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}
}
