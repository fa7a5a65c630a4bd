package com.teldedor.mms;

import android.app.Activity;

import javax.microedition.lcdui.Graphics;

/** 全局: the frame's Graphics, the activity and the running game. */
public class Global {
	public static Graphics gGraphics;
	public static Activity gGameActivity;
	public static AbstractGame gGame;
}
