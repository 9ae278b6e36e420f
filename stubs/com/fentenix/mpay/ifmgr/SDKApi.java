// Stand-in for the payment SDK (a billing service): it takes no payment and answers unpaid.
package com.fentenix.mpay.ifmgr;

import android.app.Activity;

public class SDKApi {

	public static void init(Activity activity, int orientation, String appId) {
	}

	public static void preGettingData(Activity activity, String appId) {
	}

	public static void startPay(Activity activity, String signedParams, IPayResultCallback callback) {
		// 1001 would be a paid order
		callback.onPayResult(1003, null, "unpaid");
	}
}
