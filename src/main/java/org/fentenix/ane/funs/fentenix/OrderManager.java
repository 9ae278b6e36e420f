/*
 * Keeps one shared manager that stores the app id, key and notify URL and drives the payment SDK
 * through the context's activity. init must run before payOrder, or orders are built and signed
 * with empty strings. payOrder builds a signed request and starts payment. Its callback sends a
 * "fentenix_sucess" status event only when the result code is 1001 and the returned signature
 * verifies against the stored key.
 */
package org.fentenix.ane.funs.fentenix;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.mpay.ifmgr.SDKApi;
import com.fentenix.mpay.tools.PayRequest;

public class OrderManager {

	private static final String TAG = "org.fentenix.ane.funs.fentenix.OrderManager";

	public FREContext mContext;
	private String mAppId = "";
	private String mAppKey = "";
	private String mNotifyUrl = "";
	private Activity mActivity;
	

	

	private static OrderManager instance = null;


	protected OrderManager(FREContext context) {
		mContext = context;
		mActivity = mContext.getActivity();
	}

	/**
	 * The context is used only when the instance is first created. Later calls ignore their
	 * argument until dispose() clears the instance.
	 */
	public static OrderManager getInstance(FREContext context) {
		if (instance == null) {
			instance = new OrderManager(context);
		}
		return instance;
	}

	public void dispose() {
		instance = null;
	}

	
	public void init(String appId, String privateKey, String notifyUrl) {
		mAppId = appId;
		mAppKey = privateKey;
		mNotifyUrl = notifyUrl;
		// 初始化SDK
		SDKApi.init(mActivity, 0, mAppId);
		SDKApi.preGettingData(mActivity, mAppId);
		mContext.dispatchStatusEventAsync("fentenix_init_sucess", "sucess");
	}

	public void payOrder(int wareId, String exorderno, String cpPrivateInfo) {
		// 构建订单参数
		PayRequest dto = new PayRequest();
		dto.addParam("notifyurl", mNotifyUrl);
		dto.addParam("appid", mAppId);
		dto.addParam("waresid", wareId);
		// Each order is always for a quantity of 1.
		dto.addParam("quantity",1);
		dto.addParam("exorderno", exorderno);

		dto.addParam("price", 0);

		dto.addParam("cpprivateinfo", cpPrivateInfo); // 欲传递的cp参数

		// The request is signed with the key stored by init.
		String signedUrlParamString = dto.genSignedUrlParamString(mAppKey); // 生成已签名的账单

		SDKApi.startPay(mActivity, signedUrlParamString, new IPayResultCallback() {
			@Override
			public void onPayResult(int resultCode, String signvalue, String resultInfo) {
				if (1001 != resultCode)
					return;
				Log.e("xx", "signValue = "+ signvalue);
				// 验签通过才通知支付成功
				if (! PayRequest.isLegalSign(signvalue, mAppKey))
					return;
			   mContext.dispatchStatusEventAsync("fentenix_sucess", "11");
			}
		});

	}

	
}
