/*
 * Robolectric and Mockito tests of AndroidANE driven through the stub AIR API. Each test gets a
 * fresh FENTENIX context bound to an activity and calls INIT and PAY_ORDER as ActionScript would.
 * It then checks the returned ret and msg properties and the status events recorded on the
 * context. SDKApi is mocked statically, either to capture the signed order string or to play back
 * a paid answer. PAY_ORDER signs with the key and notify address given to the earlier INIT.
 */
package org.fentenix.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.mpay.ifmgr.SDKApi;
import com.fentenix.mpay.tools.PayRequest;

import java.util.Arrays;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidANETest {

	/**
	 * Expected events in the stub's code:level form, spelled exactly as the extension dispatches
	 * them.
	 */
	private static final String INIT_EVENT = "fentenix_init_sucess:sucess";
	private static final String PAID_EVENT = "fentenix_sucess:11";

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * The lifecycle order is initialize, then createContext, then disposing the context before the
	 * extension.
	 */
	private final FREExtension extension = new AndroidANE();
	private FREContext context;

	@Before
	public void load() {
		extension.initialize();
		context = newContext();
	}

	@After
	public void unload() {
		context.dispose();
		extension.dispose();
	}

	private FREContext newContext() {
		FREContext created = extension.createContext("FENTENIX");
		created.setActivity(activity);
		return created;
	}

	/** Calls a function as AIR does, each int or String argument made an FREObject. */
	private FREObject call(String function, Object... args) {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++)
			objects[i] = args[i] instanceof Integer ? FREObject.newObject((Integer) args[i]) : FREObject.newObject((String) args[i]);
		return context.getFunctions().get(function).call(context, objects);
	}

	private int ret(FREObject result) {
		// Throws NullPointerException when the result has no ret property, and the stub throws
		// when ret is not an int.
		return result.getProperty("ret").getAsInt();
	}

	@Test
	public void loadsContextsAndLetsGoOfDisposedOne() {
		// Only FENTENIX yields a context, and that context offers exactly INIT and PAY_ORDER.
		assertEquals(Set.of("INIT", "PAY_ORDER"), context.getFunctions().keySet());
		assertNull(extension.createContext("OTHER"));

		call("INIT", "app", "key", "http://notify");
		FREContext old = context;
		// Dispose keeps the events already on the old context and adds one naming the disposed
		// context class; the new context starts with an empty list, and INIT works again on it.
		old.dispose();
		assertEquals(Arrays.asList(INIT_EVENT, "dispose:org.fentenix.ane.context.FenteNixCont"), old.getEvents());

		context = newContext();
		call("INIT", "app", "key", "http://notify");
		assertEquals(Arrays.asList(INIT_EVENT), context.getEvents());
	}

	@Test
	public void initStartsSdk() {
		FREObject result = call("INIT", "app", "key", "http://notify");
		assertEquals(0, ret(result));
		assertEquals("OK", result.getProperty("msg").getAsString());
		assertEquals(Arrays.asList(INIT_EVENT), context.getEvents());
	}

	@Test
	public void badArgumentsGiveErrorCodes() {
		// INIT with only two arguments returns -2, and PAY_ORDER with waresid as the String "7"
		// before any INIT returns -1; neither dispatches an event.
		assertEquals(-2, ret(call("INIT", "app", "key")));
		assertEquals(-1, ret(call("PAY_ORDER", "7", "order1", "info")));
		assertTrue(context.getEvents().isEmpty());
	}

	@Test
	public void unpaidOrderSendsSignedParamsAndDispatchesNothing() {
		call("INIT", "app", "key", "http://notify/pay");
		// CALLS_REAL_METHODS keeps the stub's behaviour, answering unpaid with code 1003, while
		// the mock records the call.
		try (MockedStatic<SDKApi> sdk = mockStatic(SDKApi.class, CALLS_REAL_METHODS)) {
			assertEquals(0, ret(call("PAY_ORDER", 7, "order 1", "info")));
			ArgumentCaptor<String> params = ArgumentCaptor.forClass(String.class);
			sdk.verify(() -> SDKApi.startPay(eq(activity), params.capture(), any()));
			String signed = params.getValue();
			assertTrue(signed, signed.startsWith("notifyurl=http%3A%2F%2Fnotify%2Fpay&appid=app&waresid=7"
					+ "&quantity=1&exorderno=order+1&price=0&cpprivateinfo=info&sign="));
			// The signature must verify under the key given to INIT.
			assertTrue(PayRequest.isLegalSign(signed, "key"));
		}
		// An unpaid answer adds no event beyond the one from INIT.
		assertEquals(Arrays.asList(INIT_EVENT), context.getEvents());
	}

	@Test
	public void paidOrderDispatchesSuccessOnlyWithLegalSign() {
		call("INIT", "app", "key", "http://notify");
		try (MockedStatic<SDKApi> sdk = mockStatic(SDKApi.class)) {
			// The mock answers twice with code 1001: first with the genuine signed string, then
			// with the price altered so that the sign no longer matches.
			sdk.when(() -> SDKApi.startPay(any(), anyString(), any())).thenAnswer(pay -> {
				String signed = pay.getArgument(1);
				IPayResultCallback callback = pay.getArgument(2);
				callback.onPayResult(1001, signed, "paid");
				callback.onPayResult(1001, signed.replace("price=0", "price=1"), "paid");
				return null;
			});
			call("PAY_ORDER", 7, "order1", "info");
		}
		// A single success event shows that the altered answer was rejected.
		assertEquals(Arrays.asList(INIT_EVENT, PAID_EVENT), context.getEvents());
	}
}
