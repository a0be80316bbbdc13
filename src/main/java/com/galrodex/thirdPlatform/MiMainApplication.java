/*
 * Sets the app id and key on a shared MiAppInfo when the process starts, then initializes the
 * MiCommplatform SDK with it. The SDK's splash-end callback sets the static miSplashEnd flag, so
 * other code can check whether the splash screen has finished.
 */
package com.galrodex.thirdPlatform;

import android.app.Application;
import android.util.Log;

import com.galrodex.utils.DodLog;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class MiMainApplication extends Application {
	/**
	 * Starts false and is set true only inside onMiSplashEnd; it is never reset.
	 */
	public static boolean miSplashEnd = false;

	public static MiAppInfo appInfo;

	@Override
	public void onCreate() {
		super.onCreate();

		// 最先执行Application的初始化工作
		// 配置appId和appKey信息
		// appId 应用的标识
		// appKey 应用的秘钥
		appInfo = new MiAppInfo();
		appInfo.setAppId("YOUR_MI_APP_ID");//开发者需改为自己的appid
		appInfo.setAppKey("YOUR_MI_APP_KEY");//开发者需改为自己的appKey
		Log.i(DodLog.TAG,  " onCreate 配置成功！！！！！！！！！！！！！！！！！"+appInfo);

		MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {

			@Override
			public void finishInitProcess(List<String> list, int code) {
				Log.i("Demo", "Init success");
			}

			@Override
			public void onMiSplashEnd()
			{
				Log.i(DodLog.TAG, " 小米闪屏页结束回调!!");
				miSplashEnd = true;
			}

		});
	}
}
