/*
 * Sets up the game's one screen. onCreate registers this activity and a new _Game in Global, then
 * shows a SurfaceView whose holder callback and touch listener both point back here. When the
 * surface exists, its holder goes to the game and the tick loop starts. Touches are mapped into
 * frame coordinates and handed over under the game's lock, and pause, resume and destroy go to the
 * matching game hooks.
 */
package com.teldedor.mms;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

/**
 * 启动界面: a full-screen SurfaceView that runs the one _Game and hands it touches and the
 * activity's lifecycle.
 */
public class GameActivity extends paihangname implements SurfaceHolder.Callback, View.OnTouchListener {
	_Game game;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is set before anything else because GJ and AbstractGame open the assets and the
		// save through Global.gGameActivity.
		Global.gGameActivity = this;
		game = new _Game();
		Global.gGame = game;
		SurfaceView view = new SurfaceView(this);
		view.getHolder().addCallback(this);
		view.setOnTouchListener(this);
		setContentView(view);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// initialize must come first, because the loop that onGameStart starts paints into the
		// frame and posts to the holder that initialize stores.
		game.initialize(holder);
		game.onGameStart();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/** Touches are scaled back to 480x320 and reach the game between ticks. */
	public boolean onTouch(View v, MotionEvent e) {
		// Example: on an 800x480 view, a touch at (400, 240) becomes (240, 160).
		int x = (int) (e.getX() * AbstractGame.SCREEN_WIDTH / v.getWidth());
		int y = (int) (e.getY() * AbstractGame.SCREEN_HEIGHT / v.getHeight());
		// This is the lock the loop holds around updateGame and paint, so a handler never runs in
		// the middle of a tick.
		synchronized (game) {
			switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				game.pointerPressed(x, y, e);
				break;
			case MotionEvent.ACTION_MOVE:
				game.pointerDragged(x, y, e);
				break;
			case MotionEvent.ACTION_UP:
				game.pointerReleased(x, y, e);
				break;
			}
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		game.onActivityPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		game.onActivityResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		game.onActiveDestroy();
	}
}
