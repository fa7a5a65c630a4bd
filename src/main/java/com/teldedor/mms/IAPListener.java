package com.teldedor.mms;

import android.content.Context;

import mm.purchasesdk.OnPurchaseListener;

/** 计费监听: hands each answer of the billing SDK to IAPHandler. */
public class IAPListener implements OnPurchaseListener {
	IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler iapHandler) {
		this.iapHandler = iapHandler;
	}

	public void onInitFinish(int code) {
		iapHandler.obtainMessage(IAPHandler.INIT_FINISH, code, 0).sendToTarget();
	}

	/** paycode is the number of the item ordered. */
	public void onBillingFinish(int code, String paycode) {
		iapHandler.obtainMessage(IAPHandler.BILL_FINISH, code, 0, paycode).sendToTarget();
	}
}
