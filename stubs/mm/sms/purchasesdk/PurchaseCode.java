// Stand-in for the SMS billing SDK: its answer codes.
package mm.sms.purchasesdk;

public class PurchaseCode {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 1001;
	public static final int NOT_PAID = 1401;

	public static String getDescription(int code) {
		switch (code) {
		case INIT_OK:
			return "init ok";
		case ORDER_OK:
			return "order ok";
		case NOT_PAID:
			return "not paid: no billing on this device";
		default:
			return "unknown code " + code;
		}
	}
}
