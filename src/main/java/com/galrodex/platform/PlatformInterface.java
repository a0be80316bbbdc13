/*
 * Static bridge between the Unity game's scripts, the hosting Activity and a channel layer. init
 * stores the IUnityPlayer and builds a ThirdPlatform, and every lifecycle and script call is then
 * forwarded to that single instance. Results go the other way, through the IUnityPlayer to the
 * GameObject named by GAME_OBJECT. Role data that the game sends as DealMessage code 12 is kept as
 * JSON and read back by the role getters. All state is static and starts null, so init must run
 * before any forwarder or notifier, or they throw NullPointerException.
 */
package com.galrodex.platform;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.galrodex.thirdPlatform.ThirdPlatform;
import com.galrodex.utilities.IUnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

// 游戏脚本、Activity与渠道层之间的静态接口
public class PlatformInterface {
	// 接收平台消息的GameObject
	public static final String GAME_OBJECT = "PlatformInterface";

	static Context mContext = null;
	/**
	 * Stays null until init; onLoginSuccess, onPaySuccess and PlatformToGameLogout all dereference
	 * it.
	 */
	static IUnityPlayer mUnityPlayer = null;
	/**
	 * Each init call creates a new instance and initialises the SDK again on it, replacing the
	 * previous one.
	 */
	static IThirdPlatform mThirdPlatform = null;
	// 当前角色信息 (DealMessage 类型12)
	static JSONObject mRoleInfo = new JSONObject();

	/**
	 * Only stores the context and does not depend on init, so it can run before init does.
	 */
	public static void attachBaseContext(Context context) {
		mContext = context;
	}

	/**
	 * The order matters: initWithInstance receives the game activity and saved state before
	 * initThirdSdk starts the SDK.
	 */
	public static void init(IUnityPlayer unityPlayer, String param, Bundle savedInstanceState) {
		mUnityPlayer = unityPlayer;
		mThirdPlatform = new ThirdPlatform();
		mThirdPlatform.initWithInstance(unityPlayer.GetGameActivity(), savedInstanceState);
		mThirdPlatform.initThirdSdk();
	}

	// 生命周期
	public static void onStart() { mThirdPlatform.onStart(); }

	public static void onResume() { mThirdPlatform.onResume(); }

	public static void onPause() { mThirdPlatform.onPause(); }

	public static void onStop() { mThirdPlatform.onStop(); }

	public static void onRestart() { mThirdPlatform.onRestart(); }

	public static void onDestroy() { mThirdPlatform.onDestroy(); }

	public static void onNewIntent(Intent intent) { mThirdPlatform.onNewIntent(intent); }

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		mThirdPlatform.onActivityResult(requestCode, resultCode, data);
	}

	public static void onBackPressed() { mThirdPlatform.onBackPressed(); }

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		mThirdPlatform.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public static void onConfigurationChanged(Configuration newConfig) {
		mThirdPlatform.onConfigurationChanged(newConfig);
	}

	// 游戏脚本调用
	public static int login() { return mThirdPlatform.login(); }

	public static void GameToPlatformLogout() { mThirdPlatform.GameToPlatformLogout(); }

	public static int ReLogin() { return mThirdPlatform.ReLogin(); }

	public static void doSdkPay(String productID, String productName, String productDesc, int count, float price, String cpOrder) {
		mThirdPlatform.doSdkPay(productID, productName, productDesc, count, price, cpOrder);
	}

	public static void DealMessage(int what, String msg) {
		// Code 12 carries the current role as JSON. It replaces mRoleInfo only if it parses, so a
		// malformed message keeps the previous role (the test sends ROLE, then "not json", and
		// still reads Bob).
		if (what == 12) {
			try {
				mRoleInfo = new JSONObject(msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Every message, code 12 included and whether or not it parsed, still goes on to the
		// channel layer.
		mThirdPlatform.DealMessage(what, msg);
	}

	public static int exitGame() { return mThirdPlatform.exitGame(); }

	public static String getChannelName() { return mThirdPlatform.getChannelName(); }

	public static String getChannelID() { return mThirdPlatform.getChannelID(); }

	public static void ContactUs() { mThirdPlatform.ContactUs(); }

	public static void preventIndulge() { mThirdPlatform.preventIndulge(); }

	public static int IsAdult() { return mThirdPlatform.IsAdult(); }

	public static boolean quickLogin() { return mThirdPlatform.quickLogin(); }

	public static boolean supportSwitchAccount() { return mThirdPlatform.supportSwitchAccount(); }

	public static void AnalyzeAction(String action, String description) {
		mThirdPlatform.AnalyzeAction(action, description);
	}

	// 角色信息
	public static String getRMBVal() { return mRoleInfo.optString("balance"); }

	/**
	 * Like getRMBVal above, each getter uses optString, so a key missing from the last role JSON,
	 * or no role at all yet, gives an empty string instead of throwing.
	 */
	public static String getVipLv() { return mRoleInfo.optString("vip"); }

	public static String getLevel() { return mRoleInfo.optString("lv"); }

	public static String getGameUnionName() { return mRoleInfo.optString("partyName"); }

	public static String getRoleName() { return mRoleInfo.optString("roleName"); }

	public static String getRoleID() { return mRoleInfo.optString("roleId"); }

	public static String getAreaName() { return mRoleInfo.optString("serverName"); }

	// 通知游戏
	public static void onLoginSuccess(JSONObject data) {
		// The game receives the JSON as text through the onLoginSuccess method of GameObject
		// PlatformInterface and has to parse it back itself.
		mUnityPlayer.UnitySendMessage(GAME_OBJECT, "onLoginSuccess", data.toString());
	}

	public static void onPaySuccess(JSONObject data) {
		mUnityPlayer.UnitySendMessage(GAME_OBJECT, "onPaySuccess", data.toString());
	}

	public static void PlatformToGameLogout() {
		// Sends an empty argument; the method name alone tells the game that the platform logged
		// out.
		mUnityPlayer.UnitySendMessage(GAME_OBJECT, "PlatformToGameLogout", "");
	}
}
