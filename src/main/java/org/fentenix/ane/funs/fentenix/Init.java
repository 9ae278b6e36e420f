/*
 * Reads an app id, a key and a notify URL as strings from the first three arguments and passes
 * them to OrderManager.init. It returns an object whose "ret" is -2 when fewer than three
 * arguments arrive, -1 when reading them or initialising throws, and 0 on success.
 */
package org.fentenix.ane.funs.fentenix;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class Init implements FREFunction {

	public static final String TAG = "org.fentenix.ane.funs.fentenix.Init";
	private FREContext _context = null;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		_context = context;
		
		int retCode = 0;
		if(args.length < 3) {
			retCode = -2;
		}
		else {
			try {
				retCode = -1;
				String appId = args[0].getAsString();
				String privateKey = args[1].getAsString();
				String notifyUrl = args[2].getAsString();
				OrderManager.getInstance(_context).init(appId, privateKey, notifyUrl);
				
				retCode = 0;
			} catch (Exception e) {
			}
		}
		
		FREObject ret = null;
		try {
			ret = FREObject.newObject("Object", null);
			ret.setProperty("ret", FREObject.newObject(retCode));
			ret.setProperty("msg", FREObject.newObject("OK"));
		} catch (Exception e) {
			ret = null;
		}
		return ret;
	}

}
