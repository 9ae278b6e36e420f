/*
 * Two manual runs that print results instead of asserting them. extension loads the extension by
 * name, calls INIT and then PAY_ORDER, and prints the return values and the events before and
 * after dispose. dialog shows the payment dialog for a given address, fires the page callbacks by
 * hand, and clicks a view so that the handler prints the stored result.
 */
package mm.purchasesdk.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebViewClient;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.HashMap;
import java.util.Map;

import mm.purchasesdk.PayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the caller's part, with the inputs given as -D properties (see README.md):
 * extension() as the AIR runtime calls the extension, dialog() as an app shows the payment page.
 * It stands in the dialog's package to reach its web view as the web engine would.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private static FREObject input(String name) {
		// An unset property gives an FREObject with no value, and in the stub its getAsString then
		// throws.
		return FREObject.newObject(System.getProperty(name));
	}

	@Test
	public void extension() throws Exception {
		// The class must exist and have an accessible no-argument constructor, or the test fails
		// with a reflection exception.
		FREExtension extension = (FREExtension) Class.forName("org.fentenix.ane.AndroidANE").getDeclaredConstructor().newInstance();
		extension.initialize();
		// FENTENIX is the only context type that yields a context, as AndroidANETest checks; any
		// other type gives null.
		FREContext context = extension.createContext("FENTENIX");
		// PAY_ORDER passes this activity on to SDKApi.startPay, as AndroidANETest verifies.
		context.setActivity(activity);
		Map<String, FREFunction> functions = context.getFunctions();
		System.out.println("INIT returned " + functions.get("INIT").call(context,
				new FREObject[] { input("appid"), input("key"), input("notifyurl") }));
		System.out.println("PAY_ORDER returned " + functions.get("PAY_ORDER").call(context,
				new FREObject[] { FREObject.newObject(Integer.getInteger("waresid", 0)), input("exorderno"), input("cpprivateinfo") }));
		System.out.println("events: " + context.getEvents());
		context.dispose();
		extension.dispose();
		// The context's event list is still readable after dispose; AndroidANETest expects a
		// dispose event to have been added to it.
		System.out.println("events after dispose: " + context.getEvents());
	}

	@Test
	public void dialog() {
		// The handler is bound to the main looper, so its message runs only when the test idles
		// that looper.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				System.out.println("handler got what=" + msg.what + " obj=" + msg.obj);
			}
		};
		// The type 1 comes back as msg.what. WebViewDialogTest shows that a URL-encoded address is
		// decoded before it is loaded.
		WebViewDialog dialog = new WebViewDialog(activity, new PayInfo(), handler, null, System.getProperty("url"), 1, new HashMap());
		dialog.show();
		String url = dialog.webView.getUrl();
		System.out.println("web view loads " + url);
		// Robolectric's web view loads nothing, so the page callbacks are invoked by hand to store
		// a result.
		WebViewClient client = shadowOf(dialog.webView).getWebViewClient();
		client.onPageStarted(dialog.webView, url, null);
		client.onPageFinished(dialog.webView, url);
		// Clicks the view with id 2; in WebViewDialogTest it is closing the dialog that delivers
		// the stored result.
		dialog.findViewById(2).performClick();
		// Runs the queued result message so that the handler prints it.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
