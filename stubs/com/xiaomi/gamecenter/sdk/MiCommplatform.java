// Stand-in for the Xiaomi game SDK (not the SDK): no login screen, no payment and no exit dialog; it answers from the fields below.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;

public class MiCommplatform {
	public static final String TAG = "MiSdk";
	// 登录失败
	public static final int LOGIN_FAILED = -102;
	// 玩家确认退出
	public static final int EXIT_CONFIRMED = 10001;

	// The account that miLogin answers with; none signed in by default.
	public static MiAccountInfo signedInAccount = null;
	// The code that miUniPay answers with; unpaid by default.
	public static int payResultCode = -1;

	private static final MiCommplatform instance = new MiCommplatform();

	public static MiCommplatform getInstance() {
		return instance;
	}

	public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
		Log.i(TAG, "Init " + appInfo);
		listener.finishInitProcess(new ArrayList<String>(), 0);
		listener.onMiSplashEnd();
	}

	public void onMainActivityCreate(Activity activity) {
		Log.i(TAG, "session start");
	}

	public void onMainActivityDestory() {
		Log.i(TAG, "session end");
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		if (signedInAccount == null) {
			listener.finishLoginProcess(LOGIN_FAILED, null);
		} else {
			listener.finishLoginProcess(0, signedInAccount);
		}
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
		Log.i(TAG, "miUniPay " + buyInfo);
		listener.finishPayProcess(payResultCode);
	}

	public void miAppExit(Activity activity, OnExitListner listener) {
		listener.onExit(EXIT_CONFIRMED);
	}
}
