/*
 * Static holder for the SDK context and its screen density; scale stays at its default of 1 until
 * setContext runs, and a null ctx throws.
 */
package mm.purchasesdk.util;

import android.content.Context;

/**
 * sdk当前使用的context，以及屏幕密度
 */
public class GlobalContext {

	public static float scale = 1;
	private static Context context;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context ctx) {
		context = ctx;
		scale = ctx.getResources().getDisplayMetrics().density;
	}
}
