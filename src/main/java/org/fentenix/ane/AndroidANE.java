/*
 * Serves as the FRE extension entry point, creating a FenteNixCont only when the requested context
 * type equals the enum name "FENTENIX" and returning null for any other type.
 */
package org.fentenix.ane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

import org.fentenix.ane.context.FenteNixCont;

public class AndroidANE implements FREExtension {

	public static final String TAG = "org.fentenix.ane.AndroidANE";

	@Override
	public FREContext createContext(String contextType) {
		if (ANEContext.FENTENIX.toString().equals(contextType))
			return new FenteNixCont();
		return null;
	}

	@Override
	public void dispose() {
		Log.d(TAG, "AndroidANE dispose");
	}

	@Override
	public void initialize() {
		Log.d(TAG, "AndroidANE initialize");
	}

	public enum ANEContext {
		FENTENIX
	}
	
}
