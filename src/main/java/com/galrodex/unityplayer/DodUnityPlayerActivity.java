package com.galrodex.unityplayer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.galrodex.platform.PlatformInterface;
import com.galrodex.utilities.IUnityPlayer;
import com.unity3d.player.UnityPlayer;

public class DodUnityPlayerActivity extends Activity implements IUnityPlayer {
	protected UnityPlayer mUnityPlayer; // don't change the name of this variable;
										// referenced from native code

    @Override
    public void UnitySendMessage(String gameObject, String method, String arg) {
        // Messages are sent only once onCreate has created mUnityPlayer; before that they are
        // dropped.
        if (mUnityPlayer != null){
            UnityPlayer.UnitySendMessage(gameObject, method, arg);
        }
    }

	// Setup activity layout
	@Override protected void onCreate (Bundle savedInstanceState)
	{
		// Window features must be requested before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// PlatformInterface is initialised before the UnityPlayer exists, with an empty second
		// argument.
		PlatformInterface.init(this, "",savedInstanceState);

		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
	}

	@Override protected void onNewIntent(Intent intent)
	{
		// To support deep linking, we need to make sure that the client can get access to
		// the last sent intent. The clients access this through a JNI api that allows them
		// to get the intent set on launch. To update that after launch we have to manually
		// replace the intent with the one caught here.
		setIntent(intent);
		PlatformInterface.onNewIntent(intent);
	}

	// Quit Unity
	@Override protected void onDestroy ()
	{
		// Platform teardown runs before the Unity player quits; the process is then killed, so
		// nothing is left running after onDestroy.
		PlatformInterface.onDestroy();
		super.onDestroy();
		mUnityPlayer.quit();

		android.os.Process.killProcess(android.os.Process.myPid());
	}

	// Pause Unity
	@Override protected void onPause()
	{
		super.onPause();
		mUnityPlayer.pause();

		PlatformInterface.onPause();
	}

	// Resume Unity
	@Override protected void onResume()
	{
		super.onResume();

		mUnityPlayer.resume();

		PlatformInterface.onResume();

	}

	@Override protected void onStart()
	{
		super.onStart();
		mUnityPlayer.start();

		PlatformInterface.onStart();

	}

	// Notify Unity of the focus change.
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);

		// The navigation bar is hidden again each time the window gets focus back.
		if (hasFocus){
			HideNaviBar();
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void HideNaviBar(){
		// These flags need API 19; on older devices the bar stays visible.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Immersive sticky fullscreen with hidden navigation bar
			mUnityPlayer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}

	@Override protected void onStop()
	{
		super.onStop();
		mUnityPlayer.stop();

		PlatformInterface.onStop();
	}

	@Override protected void onRestart() {

		super.onRestart();

		PlatformInterface.onRestart();
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		PlatformInterface.onActivityResult(requestCode, resultCode, data);


	}

	@Override public void onBackPressed()
	{
		super.onBackPressed();
		PlatformInterface.onBackPressed();
	}

	// Multiple-key events are passed straight to Unity
	@Override public boolean dispatchKeyEvent(KeyEvent keyEvent)
	{
		// ACTION_MULTIPLE events go straight to Unity; all other key events take the normal
		// dispatch path to onKeyDown and onKeyUp.
		if (keyEvent.getAction() == KeyEvent.ACTION_MULTIPLE) {
			return mUnityPlayer.injectEvent(keyEvent);
		}
		return super.dispatchKeyEvent(keyEvent);
	}

	// For key press event
	@Override public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
	{
		// Volume keys are handled here and never reach Unity; both the voice-call and music
		// streams change, with UI and sound only on music.
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
		{
			// Get instance of AudioManager class
			AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE, 0);
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			return true;
		}
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		{
			// Get instance of AudioManager class
			AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER, 0);
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			return true;
		}
		default:
			return mUnityPlayer.injectEvent(keyEvent);
		}
	}

	@Override public boolean onKeyUp(int keyCode, KeyEvent keyEvent)
	{
		return mUnityPlayer.injectEvent(keyEvent);
	}
	@Override public boolean onTouchEvent(MotionEvent mEvent)
	{
		return mUnityPlayer.injectEvent(mEvent);
	}
	/*API12*/ public boolean onGenericMotionEvent(MotionEvent mEvent)
	{
		return mUnityPlayer.injectEvent(mEvent);
	}

	// Override for Android 6.0
	@TargetApi(Build.VERSION_CODES.M)
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		PlatformInterface.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}


	@Override
	public Activity GetGameActivity() {
		return this;
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// attachBaseContext runs before onCreate, so PlatformInterface receives the context before
		// init.
		PlatformInterface.attachBaseContext(newBase);
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		mUnityPlayer.lowMemory();
	}

	@Override
	public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);
		// Only TRIM_MEMORY_RUNNING_CRITICAL is forwarded to Unity; lower trim levels are ignored.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL)
		{
			mUnityPlayer.lowMemory();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);

		PlatformInterface.onConfigurationChanged(newConfig );
	}
	
}
