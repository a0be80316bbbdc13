// Stand-in for the Xiaomi game SDK (not the SDK): the pay callback.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
	void finishPayProcess(int code);
}
