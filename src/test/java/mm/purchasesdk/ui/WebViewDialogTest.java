/*
 * Robolectric tests of WebViewDialog. The shared setup shows the dialog with a URL-encoded
 * address, type 3 and a handler that records each message as "what obj". One test checks the
 * decoded address, the top bar's children and images, the progress bar's attach and detach, and
 * that closing delivers the last page address. The other test checks both outcomes of the back
 * button.
 */
package mm.purchasesdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import mm.purchasesdk.PayInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewDialogTest {

	private static final String URL = "http://pay.test/order?id=1";

	private final List<String> results = new ArrayList<String>();
	private WebViewDialog dialog;

	@Before
	public void show() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				results.add(msg.what + " " + msg.obj);
			}
		};
		// The address is URL-encoded; the dialog decodes it to URL before loading, as the first
		// assertion checks.
		dialog = new WebViewDialog(activity, new PayInfo(), handler, null, "http%3A%2F%2Fpay.test%2Forder%3Fid%3D1", 3, new HashMap());
		dialog.show();
	}

	@Test
	public void showsPageAndSendsItsAddressOnClose() {
		assertEquals(URL, dialog.webView.getUrl());
		// 10001 is the top bar's view id, and the bar holds exactly three children.
		ViewGroup topBar = (ViewGroup) dialog.findViewById(10001);
		assertEquals(3, topBar.getChildCount());
		// The tags are boxed Integers, matching the Integer 0 check in ButtonClickListener; the
		// middle child's tag is not checked.
		assertEquals(0, topBar.getChildAt(0).getTag());
		assertEquals(1, topBar.getChildAt(2).getTag());
		// Every image view must wrap a decoded bitmap, so the bundled images have to be on the
		// test classpath.
		for (int i = 0; i < 3; i++)
			assertNotNull(((BitmapDrawable) ((ImageView) topBar.getChildAt(i)).getDrawable()).getBitmap());

		WebViewClient client = shadowOf(dialog.webView).getWebViewClient();
		client.onPageStarted(dialog.webView, URL, null);
		// The progress bar sits in contentLayout only between the start and the finish of a page.
		assertSame(dialog.contentLayout, dialog.progressBar.getParent());
		client.onPageFinished(dialog.webView, URL);
		assertNull(dialog.progressBar.getParent());

		topBar.getChildAt(2).performClick();
		// The result message is queued on the main looper and arrives only after idling.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Exactly one message arrives: its what is the dialog type 3 and its obj is the finished
		// page's address.
		assertEquals(Arrays.asList("3 " + URL), results);
	}

	@Test
	public void backGoesBackAPageOrCloses() {
		ShadowWebView web = shadowOf(dialog.webView);
		// With history, a click on id 1 goes back once and the dialog stays open; without history,
		// the same click dismisses it.
		web.setCanGoBack(true);
		dialog.findViewById(1).performClick();
		assertEquals(1, web.getGoBackInvocations());
		assertTrue(dialog.isShowing());

		web.setCanGoBack(false);
		dialog.findViewById(1).performClick();
		assertFalse(dialog.isShowing());
	}
}
