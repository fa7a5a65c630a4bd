package javax.microedition.lcdui;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Stand-in for MIDP's javax.microedition.lcdui.Graphics: draws on an Image through an
 * android.graphics.Canvas, with only the members this game calls. Anchor 20 (TOP|LEFT) is the
 * only anchor the game passes.
 */
public class Graphics {
	private final Canvas canvas;
	private final Paint paint = new Paint();

	public Graphics(Image image) {
		canvas = new Canvas(image.bitmap);
		paint.setTextSize(14);
		paint.setAntiAlias(true);
		canvas.save();
	}

	/** Replaces the clip. */
	public void setClip(int x, int y, int w, int h) {
		canvas.restore();
		canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
	}

	public void setColor(int rgb) {
		paint.setColor(0xff000000 | rgb);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		canvas.drawBitmap(img.bitmap, x, y, null);
	}

	public void fillRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	/** Outlines w+1 by h+1 pixels, as MIDP does. */
	public void drawRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x + 0.5f, y + 0.5f, x + w + 0.5f, y + h + 0.5f, paint);
	}

	public void drawString(String text, int x, int y, int anchor) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawText(text, x, y - paint.ascent(), paint);
	}
}
