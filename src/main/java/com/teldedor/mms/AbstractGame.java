package com.teldedor.mms;

import android.content.res.AssetFileDescriptor;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;
import android.view.SurfaceHolder;

import java.util.HashMap;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 游戏基类: every screen and entity extends it. The game is laid out on a 480x320 frame, which the
 * loop draws scaled onto the real surface.
 */
public abstract class AbstractGame {
	public static final int SCREEN_WIDTH = 480;
	public static final int SCREEN_HEIGHT = 320;

	/** 图片池: each image is loaded once, on first use, under the id getImageId gives it. */
	public static Image[] mImagePool = new Image[128];
	static HashMap<String, Integer> mImageIds = new HashMap<String, Integer>();

	static MediaPlayer mMusic;
	static SoundPool mSounds;

	protected String packageName;
	protected boolean mGameThreadPaused;
	SurfaceHolder mHolder;
	/** 画面: the 480x320 frame that Global.gGraphics draws on. */
	Image mFrame;
	Thread mGameThread;

	public static int getImageId(String name) {
		Integer id = mImageIds.get(name);
		if (id == null) {
			id = mImageIds.size();
			try {
				mImagePool[id] = Image.createImage(Global.gGameActivity.getAssets().open(name));
			} catch (Exception e) {
				Log.e("图片", name, e);
			}
			mImageIds.put(name, id);
		}
		return id;
	}

	public static Image getImage(String name) {
		return mImagePool[getImageId(name)];
	}

	public void initialize(SurfaceHolder holder) {
		mHolder = holder;
		mFrame = Image.createImage(SCREEN_WIDTH, SCREEN_HEIGHT);
		Global.gGraphics = new Graphics(mFrame);
	}

	/** Starts the loop, about 30 ticks a second, or lets it run again after a pause. */
	public void onGameStart() {
		mGameThreadPaused = false;
		if (mGameThread != null && mGameThread.isAlive()) {
			return;
		}
		mGameThread = new Thread() {
			public void run() {
				long last = System.currentTimeMillis();
				while (true) {
					long now = System.currentTimeMillis();
					synchronized (AbstractGame.this) {
						if (!mGameThreadPaused) {
							updateGame((now - last) / 1000f);
							paint(Global.gGraphics);
							Canvas c = mHolder.lockCanvas();
							if (c != null) {
								c.drawBitmap(mFrame.bitmap, null, new Rect(0, 0, c.getWidth(), c.getHeight()), null);
								mHolder.unlockCanvasAndPost(c);
							}
						}
					}
					last = now;
					try {
						Thread.sleep(33);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		mGameThread.setDaemon(true);
		mGameThread.start();
	}

	/** Loops an assets file; a player that fails is left off. */
	public void playMusic(String name, String type) {
		closeMusic();
		try {
			AssetFileDescriptor fd = Global.gGameActivity.getAssets().openFd(name);
			mMusic = new MediaPlayer();
			mMusic.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			mMusic.setLooping(true);
			mMusic.prepare();
			mMusic.start();
		} catch (Exception e) {
			Log.e("音乐", name, e);
			closeMusic();
		}
	}

	public void stopMusic() {
		if (mMusic != null && mMusic.isPlaying()) {
			mMusic.stop();
		}
	}

	public void closeMusic() {
		if (mMusic != null) {
			mMusic.release();
			mMusic = null;
		}
	}

	public void initGameSounds() {
		if (mSounds == null) {
			mSounds = new SoundPool.Builder().setMaxStreams(4).build();
		}
	}

	public void closeSounds() {
		if (mSounds != null) {
			mSounds.release();
			mSounds = null;
		}
	}

	public abstract void paint(Graphics g);

	public abstract void pointerPressed(int x, int y, Object touch);

	public abstract void pointerDragged(int x, int y, Object touch);

	public abstract void pointerReleased(int x, int y, Object touch);

	public abstract void saveScore(String name);

	public abstract void onActivityPause();

	public void onActivityResume() {
	}

	public abstract void onActiveDestroy();

	protected abstract void updateGame(float timeElapsed);
}
