/*
 * Base dialog for the SDK screens that loads the top bar background, back and close images from
 * the classpath once, in the constructor, and keeps them in package-visible fields for the dialog
 * code in this package to place in the bar.
 */
package mm.purchasesdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * sdk界面的基类，持有topbar用的图片
 */
public class BaseDialog extends Dialog {

	Drawable titleBarBackground;
	Bitmap backBitmap;
	Bitmap closeBitmap;

	public BaseDialog(Context context, int theme) {
		super(context, theme);
		// An image missing from the classpath leaves that field holding a null bitmap, because
		// loadBitmap returns null in that case.
		titleBarBackground = new BitmapDrawable(context.getResources(), UiResources.loadBitmap(context, "mmiap/image/vertical/bg.png"));
		backBitmap = UiResources.loadBitmap(context, "mmiap/image/vertical/back.png");
		closeBitmap = UiResources.loadBitmap(context, "mmiap/image/vertical/close.png");
	}
}
