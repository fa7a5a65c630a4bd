package mm.purchasesdk;

/** Stand-in for the billing SDK's listener: how the SDK answers the game. */
public interface OnPurchaseListener {
	void onInitFinish(int code);

	void onBillingFinish(int code, String paycode);
}
