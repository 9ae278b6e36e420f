/*
 * Loads images bundled on the classpath into Bitmaps and holds the top bar padding values. Both
 * padding values are public and mutable, so any caller can change them.
 */
package mm.purchasesdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * sdk随包带的图片（如 mmiap/image/vertical/bg.png）与界面尺寸
 */
public class UiResources {

	public static int topBarPaddingTop = 5;
	public static int topBarPaddingBottom = 5;

	/** 没有该图片时返回null */
	public static Bitmap loadBitmap(Context context, String path) {
		// Try-with-resources closes the stream; a missing resource, a read failure or data that
		// BitmapFactory cannot decode each give null.
		try (InputStream in = context.getClassLoader().getResourceAsStream(path)) {
			return in == null ? null : BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}

	public static Bitmap loadImage(Context context, String path) {
		return loadBitmap(context, path);
	}
}
