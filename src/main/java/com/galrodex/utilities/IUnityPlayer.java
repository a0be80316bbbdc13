/*
 * Lets PlatformInterface message Unity and get the game Activity without knowing the Activity
 * class.
 */
package com.galrodex.utilities;

import android.app.Activity;

// 游戏Activity实现，PlatformInterface通过它与Unity通信
public interface IUnityPlayer {
	void UnitySendMessage(String gameObject, String method, String arg);

	Activity GetGameActivity();
}
