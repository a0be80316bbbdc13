// Stand-in for the Xiaomi game SDK (not the SDK): the exit callback.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
	void onExit(int code);
}
