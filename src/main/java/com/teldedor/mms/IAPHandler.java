/*
 * Receives billing results on the main thread, because the handler is bound to the activity's main
 * looper. On a successful BILL_FINISH, msg.obj carries the item number as a string. That item's
 * saved count goes up by one.
 */
package com.teldedor.mms;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import mm.purchasesdk.Purchase;

/** 计费结果: an item paid for is added to YY_duxie; one unpaid is only told. */
public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 1;
	public static final int BILL_FINISH = 2;
	Activity context;

	public IAPHandler(Activity context) {
		super(context.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case INIT_FINISH:
			Log.d("计费", "初始化 " + msg.arg1);
			break;
		case BILL_FINISH:
			if (msg.arg1 == Purchase.OK) {
				YY_duxie duxie = new YY_duxie();
				// The counts are read first so that items bought earlier are kept when all four
				// counts are written back.
				duxie.duqu_shezhi();
				duxie.daoju[Integer.parseInt((String) msg.obj)]++;
				duxie.xieru_shezhi();
				Toast.makeText(context, "购买成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, "购买失败", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
