/*
 * Passes the web view's load progress, from 0 to 100, straight to the dialog's progress bar, which
 * it reaches through a package-visible field.
 */
package mm.purchasesdk.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 进度条跟随页面的加载进度
 */
public class ChromeClient extends WebChromeClient {

	private final WebViewDialog dialog;

	public ChromeClient(WebViewDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		dialog.progressBar.setProgress(newProgress);
	}
}
