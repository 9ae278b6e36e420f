/*
 * Handles clicks on the dialog's top bar buttons and tells the buttons apart only by the view tag,
 * never by id.
 */
package mm.purchasesdk.ui;

import android.view.View;

/**
 * topbar按钮：返回(tag 0)能后退则后退一页，否则关闭；关闭(tag 1)关闭界面
 */
public class ButtonClickListener implements View.OnClickListener {

	private final WebViewDialog dialog;

	public ButtonClickListener(WebViewDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Any tag other than an Integer 0 dismisses the dialog, including a null tag or a 0 of
		// another boxed type such as Long.
		if (Integer.valueOf(0).equals(v.getTag()) && dialog.webView.canGoBack())
			dialog.webView.goBack();
		else
			dialog.dismiss();
	}
}
