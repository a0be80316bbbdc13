// Stand-in for the Unity engine's player view (not the engine): it shows an empty view and logs what would reach the game.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	public static final String TAG = "Unity";

	public UnityPlayer(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	// 发给游戏的消息
	public static void UnitySendMessage(String gameObject, String method, String arg) {
		// Only logs under TAG; Unity's own call delivers the message to the named GameObject's
		// method.
		Log.i(TAG, "UnitySendMessage " + gameObject + "." + method + "(" + arg + ")");
	}

	// 按键与触摸事件
	public boolean injectEvent(InputEvent event) {
		Log.i(TAG, "injectEvent " + event);
		return true;
	}

	public void quit() {}

	public void pause() {}

	public void resume() {}

	public void start() {}

	public void stop() {}

	public void windowFocusChanged(boolean hasFocus) {}

	public void lowMemory() {}

	public void configurationChanged(Configuration newConfig) {}
}
