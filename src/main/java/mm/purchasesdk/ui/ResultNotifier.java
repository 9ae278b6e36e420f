/*
 * Holds one pending result message in a process-wide singleton: PageLoadClient sets it, and
 * processResult sends it to its handler at most once.
 */
package mm.purchasesdk.ui;

import android.os.Message;

/**
 * 待通知的交易结果
 */
public class ResultNotifier {

	private static final ResultNotifier instance = new ResultNotifier();
	private Message result;

	public static ResultNotifier getInstance() {
		return instance;
	}

	void setResult(Message msg) {
		result = msg;
	}

	/** 立即发送待通知的交易结果，没有时不发送 */
	public void processResult() {
		if (result != null) {
			result.sendToTarget();
			// Clearing the message means a second call sends nothing.
			result = null;
		}
	}
}
