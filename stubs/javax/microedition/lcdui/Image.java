package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for MIDP's javax.microedition.lcdui.Image: a picture over an android.graphics.Bitmap,
 * with only the members this game calls.
 */
public class Image {
	public static String packageName;
	public int mWidth, mHeight;
	public Bitmap bitmap;

	Image(Bitmap bitmap) {
		this.bitmap = bitmap;
		mWidth = bitmap.getWidth();
		mHeight = bitmap.getHeight();
	}

	/** A picture decoded from a PNG stream, e.g. an assets file. */
	public static Image createImage(InputStream in) throws IOException {
		Bitmap b = BitmapFactory.decodeStream(in);
		if (b == null) {
			throw new IOException("not an image");
		}
		return new Image(b);
	}

	/** A blank picture to draw on. */
	public static Image createImage(int width, int height) {
		return new Image(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
