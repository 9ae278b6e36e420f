/*
 * Provides a base FRE context that logs disposal, sends a "dispose" status event tagged by the
 * subclass, and exposes no functions unless a subclass overrides getFunctions.
 */
package org.fentenix.ane.context;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.Map;

public abstract class ContextBase extends FREContext {

	@Override
	public void dispose() {
		Log.d(getTag(), "dispose");
		dispatchStatusEventAsync("dispose", getTag());
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		return null;
	}
	
	public abstract String getTag();

	
}
