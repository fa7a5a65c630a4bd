package mm.purchasesdk;

import android.content.Context;

/**
 * Stand-in for the billing SDK, which is not rebuilt: init answers ready, and every order answers
 * unpaid, unless a test's own call to setPaid says otherwise.
 */
public class Purchase {
	public static final int OK = 0;
	public static final int UNPAID = 1;
	private static Purchase instance;
	private boolean paid;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appid, String appkey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(OK);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		listener.onBillingFinish(paid ? OK : UNPAID, paycode);
	}

	/** For tests only. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}
}
