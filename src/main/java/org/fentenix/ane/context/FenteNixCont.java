/*
 * Exposes two native functions to the runtime, mapping the names "INIT" and "PAY_ORDER" to new
 * Init and PayOrder instances. On disposal it sends the base event and then clears the
 * OrderManager singleton, so the next call creates a new manager bound to the current context.
 */
package org.fentenix.ane.context;

import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

import org.fentenix.ane.funs.fentenix.Init;
import org.fentenix.ane.funs.fentenix.OrderManager;
import org.fentenix.ane.funs.fentenix.PayOrder;

public class FenteNixCont extends ContextBase {

	public static final String TAG = "org.fentenix.ane.context.FenteNixCont";

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> fc = new HashMap<String, FREFunction>();
		fc.put(FUNS.INIT.toString(), new Init());
		fc.put(FUNS.PAY_ORDER.toString(), new PayOrder());
		return fc;
	}

	@Override
	public void dispose() {
		super.dispose();
		OrderManager.getInstance(this).dispose();
	}

	@Override
	public String getTag() {
		return TAG;
	}
	
	public static enum FUNS {
		INIT
		, PAY_ORDER
	}

}
