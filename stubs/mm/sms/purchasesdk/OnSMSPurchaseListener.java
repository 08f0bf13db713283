// Stand-in for the SMS billing SDK: its listener.
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
	public void onInitFinish(int code);

	public void onBillingFinish(int code, HashMap result);
}
