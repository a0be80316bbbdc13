/*
 * Adapts the game's IThirdPlatform interface to the MiCommplatform SDK for login, payment and
 * exit. initWithInstance must run first, because it stores the activity in the static mContext
 * that login, doSdkPay, exitGame and role reporting all use. Login and payment are posted to the
 * activity's UI thread and report back later through PlatformInterface callbacks, so their return
 * values only mean the request was started. Most lifecycle hooks do nothing; onDestroy is the only
 * one that calls the SDK.
 */
package com.galrodex.thirdPlatform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.galrodex.platform.IThirdPlatform;
import com.galrodex.platform.PlatformInterface;
import com.galrodex.utils.DodLog;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPlatform implements IThirdPlatform {
	/**
	 * Static, so it is shared by every instance; it is written by initWithInstance and read later
	 * inside UI-thread runnables.
	 */
	static Activity mContext = null;

	// 游戏入口调用  在activity onCreate()方法里
	public void initWithInstance(Activity act, Bundle savedInstanceState) {
		mContext = act;

		// Registers the main activity with the SDK; onDestroy pairs this with
		// onMainActivityDestory.
		MiCommplatform.getInstance().onMainActivityCreate(mContext);
	}

	@Override
	public String getChannelName() {
		return "xiaomi";
	}

	// 初始化渠道SDK
	public void initThirdSdk(){
		Log.i(DodLog.TAG, getChannelName() + " initThirdSdk");

	}

	// 登入
	public int login() {
		Log.i(DodLog.TAG, getChannelName() + " login");

		// The SDK login is posted to the UI thread, and login returns before the result callback
		// arrives.
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MiCommplatform.getInstance().miLogin(mContext, new OnLoginProcessListener() {
				public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
					switch (code) {
						case 0:
							// Code 0 means success: the uid and the URL-encoded session id go into
							// a JSON object passed to the game. Each put has its own try, so a
							// failure on uid still lets session be added.
							JSONObject jdata = new JSONObject();
							try {
								jdata.put("uid", accountInfo.getUid());
							} catch (JSONException e) {
								e.printStackTrace();
							}
							try {
								// URL-encoding in UTF-8 turns, for example, a session "a b/c" into
								// "a+b%2Fc".
								jdata.put("session", URLEncoder.encode(accountInfo.getSessionId(),"UTF-8"));
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							} catch (JSONException e) {
								e.printStackTrace();
							}
							Log.i(DodLog.TAG, "jdata uid:"+accountInfo.getUid());
							PlatformInterface.onLoginSuccess(jdata);
						case -102:
							Log.i(DodLog.TAG, getChannelName() + " login  fail:" + code);
							break;

						default:
							break;
					}
					Log.i(DodLog.TAG, getChannelName() + " login  fail:" + code);

				}
			});
	        	}
        	});

		// This value is fixed; the real outcome reaches the game only through
		// PlatformInterface.onLoginSuccess.
		return 1;
	}

	//外部登出
	public void GameToPlatformLogout(){
		Log.i(DodLog.TAG, getChannelName() + " GameToPlatformLogout");
		// Logout does not call the SDK; it only tells the game through PlatformInterface.
		PlatformInterface.PlatformToGameLogout();
	}

	//注销
	public int ReLogin(){
		return 0;
	}

	/**
	 * Builds a MiBuyInfo from the order and the current role data, then starts SDK payment on the
	 * UI thread.
	 */
	public void doSdkPay(String productID, String productName, String productDesc, final int count, final float price, final String cpOrder) {
		Log.i(DodLog.TAG, getChannelName() + " pay");

		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final MiBuyInfo miBuyInfo = new MiBuyInfo();
				miBuyInfo.setCpOrderId(cpOrder);//订单号唯一
				// cpOrder is used both as the order id and as the CP user info.
				miBuyInfo.setCpUserInfo(cpOrder);
				// The cast drops the fraction, so a price of 6.99f becomes an amount of 6.
				miBuyInfo.setAmount((int)price);
				Bundle mBundle = new Bundle();
				// Role details are read from PlatformInterface getters at the moment of payment,
				// not when doSdkPay is called.
				mBundle.putString("balance", PlatformInterface.getRMBVal());
				mBundle.putString("vip", PlatformInterface.getVipLv());
				mBundle.putString("lv", PlatformInterface.getLevel());
				mBundle.putString("partyName", PlatformInterface.getGameUnionName());
				mBundle.putString("roleName", PlatformInterface.getRoleName());
				mBundle.putString("roleId", PlatformInterface.getRoleID());
				mBundle.putString("serverName", PlatformInterface.getAreaName());
				miBuyInfo.setExtraInfo(mBundle);

				MiCommplatform.getInstance().miUniPay(mContext, miBuyInfo, new OnPayProcessListener() {
					public void finishPayProcess(int code) {
						switch (code) {
							case 0:
								//购买成功
								PlatformInterface.onPaySuccess(new JSONObject());
								break;
							default:
								break;
						}
					}
				});
			}
		});
	}

	//消息处理函数
	public void DealMessage(int what, String msg) {
		Log.i(DodLog.TAG, getChannelName() + " DealMessage type:" + what);

		// Only message type 12 triggers an action; every other type is only logged.
		switch (what) {
			case 12:
				VivoAccountreportRoleInfo();
				break;
		}
	}

	private void VivoAccountreportRoleInfo()
	{
		Log.i(DodLog.TAG, getChannelName() + " VivoAccountreportRoleInfo");

		mContext.runOnUiThread(new Runnable() {
			@Override
	            	public void run() {

			}
		});
	}

	/**
	 * 提供给第三方的退出方法。
	 */
	@Override
	public int exitGame(){
		Log.i(DodLog.TAG, getChannelName() + " exitGame");

		// The SDK runs its own exit flow. Only result code 10001 ends the game, by killing this
		// process; any other code leaves it running.
		MiCommplatform.getInstance().miAppExit(mContext, new OnExitListner() {

	        	public void onExit(int code) {
	        		switch (code) {
		        		case 10001:
					// 游戏退出
					android.os.Process.killProcess(android.os.Process.myPid());
					break;
	        		}
	        	}
		});
		// Returns at once, before the user has made an exit choice in the SDK.
		return 1;
	}

	//获取渠道号
	public String getChannelID(){
		return null;
	}

	// 启动
	public void onStart(){}

	// 到前台
	public void onResume(){}

	// 到后台
	public void onPause(){}

	// 停止
	public void onStop(){}

	// 重启
	public void onRestart(){}

	// 销毁
	public void onDestroy(){
		// Releases the activity registration made by onMainActivityCreate in initWithInstance.
		MiCommplatform.getInstance().onMainActivityDestory();
	}

	// 保存实例
	public void onSaveInstanceState(Bundle outState){
		Log.i(DodLog.TAG, getChannelName() + " on save instance state");
	}

	// 配置修改
	public void onConfigurationChanged(Configuration newConfig){
		Log.i(DodLog.TAG, getChannelName() + " on configuration");
	}

	public void onWindowFocusChanged(boolean hasFocus){}

	//activity返回
	public void onActivityResult(int requestCode, int resultCode, Intent data){}

	public void ContactUs(){}


	/**
	 *禁沉迷的接口
	 */
	@Override
	public void preventIndulge(){}

	/**
	 *判断是否成年的接口
	 */
	@Override
	public int IsAdult (){
			return 0;
		}

	/**
	 * 是否支持快速登陆
	 * 没有快速登陆功能  返回false   有快速登陆功能则返回true
	 */
	@Override
	public boolean quickLogin(){
		return false;
	}

	/**
	 * 是否支持切换账号
	 */
	@Override
	public boolean supportSwitchAccount(){
		return false;
	}

	@Override
	public void AnalyzeAction (String action, String description){
	}

	public void onKeyDown(int keyCode, KeyEvent event){}

	public void onNewIntent(Intent intent){}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){}

	public void onBackPressed(){
	}
}
