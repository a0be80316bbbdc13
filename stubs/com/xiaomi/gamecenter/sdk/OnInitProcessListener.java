// Stand-in for the Xiaomi game SDK (not the SDK): the SDK's init callback.
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
	void finishInitProcess(List<String> list, int code);

	void onMiSplashEnd();
}
