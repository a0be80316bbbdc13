/*
 * Contract for a channel layer. PlatformInterface builds one implementation, calls
 * initWithInstance with the game activity and then initThirdSdk, and after that passes every
 * Activity lifecycle callback and each game-script request to it unchanged.
 */
package com.galrodex.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

// 渠道层接口
public interface IThirdPlatform {
	void initWithInstance(Activity act, Bundle savedInstanceState);

	void initThirdSdk();

	/**
	 * PlatformInterface hands this value straight back to the game; the tests expect 1 after a
	 * successful login.
	 */
	int login();

	void GameToPlatformLogout();

	int ReLogin();

	void doSdkPay(String productID, String productName, String productDesc, int count, float price, String cpOrder);

	void DealMessage(int what, String msg);

	int exitGame();

	String getChannelName();

	String getChannelID();

	void ContactUs();

	void preventIndulge();

	int IsAdult();

	boolean quickLogin();

	boolean supportSwitchAccount();

	void AnalyzeAction(String action, String description);

	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onRestart();

	void onDestroy();

	void onNewIntent(Intent intent);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onBackPressed();

	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	void onConfigurationChanged(Configuration newConfig);
}
