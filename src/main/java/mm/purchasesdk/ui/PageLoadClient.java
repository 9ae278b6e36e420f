/*
 * Web view callbacks that attach the dialog's progress bar to its content layout when a page
 * starts and detach it when the page ends. The finished page's address is then stored as the
 * pending result message.
 */
package mm.purchasesdk.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

/**
 * 页面加载时显示进度条；加载完的页面地址作为待通知的交易结果
 */
public class PageLoadClient extends WebViewClient {

	private final WebViewDialog dialog;
	private final RelativeLayout.LayoutParams params;

	public PageLoadClient(WebViewDialog dialog, RelativeLayout.LayoutParams params) {
		this.dialog = dialog;
		this.params = params;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// A redirect starts another page before the first one finishes; without this parent check
		// the bar would be added twice, and addView throws for a view that already has a parent.
		if (dialog.progressBar.getParent() == null)
			dialog.contentLayout.addView(dialog.progressBar, params);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		dialog.contentLayout.removeView(dialog.progressBar);
		ResultNotifier.getInstance().setResult(dialog.handler.obtainMessage(dialog.type, url));
	}
}
