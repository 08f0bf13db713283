// Stand-in for the SMS billing SDK: no billing here, so every order is answered unpaid unless a
// test calls setPaidForTest.
package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class SMSPurchase {
	private static SMSPurchase instance = new SMSPurchase();
	private boolean paid;

	public static SMSPurchase getInstance() {
		return instance;
	}

	public static String getReason(int code) {
		return PurchaseCode.getDescription(code);
	}

	/** For tests only: the next orders are answered paid. */
	public void setPaidForTest(boolean paid) {
		this.paid = paid;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(PurchaseCode.INIT_OK);
	}

	public void smsOrder(Context context, String payCode, OnSMSPurchaseListener listener) {
		if (paid) {
			HashMap<String, String> result = new HashMap<String, String>();
			result.put("Paycode", payCode);
			result.put("TradeID", "test-" + System.currentTimeMillis());
			listener.onBillingFinish(PurchaseCode.ORDER_OK, result);
		} else {
			listener.onBillingFinish(PurchaseCode.NOT_PAID, null);
		}
	}
}
