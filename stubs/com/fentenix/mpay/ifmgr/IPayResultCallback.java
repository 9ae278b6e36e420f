// Stand-in for the payment SDK's API: how the SDK answers a payment.
package com.fentenix.mpay.ifmgr;

public interface IPayResultCallback {

	void onPayResult(int resultCode, String signvalue, String resultInfo);
}
