/*
 * Robolectric test that boots the app the way the launcher does. The manifest's Application runs
 * first, and launch() then resolves the launcher intent to its activity class and drives that
 * activity through setup. The other test classes reuse launch() to start the game before they act.
 */
package com.galrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.galrodex.thirdPlatform.MiMainApplication;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// The start: the app launched from its manifest as Android does.
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	// Starts the activity that the launcher intent resolves to.
	@SuppressWarnings("unchecked")
	public static ActivityController<Activity> launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The activity class is read from the manifest rather than named here; the cast is
		// unchecked because forName returns Class<?>.
		Class<Activity> activity = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
		// setup() runs create, start, postCreate, resume and visible, so the returned controller
		// holds a fully shown activity.
		return Robolectric.buildActivity(activity, launch).setup();
	}

	@Test
	public void launcherIntentShowsTheGameScreen() throws Exception {
		// These checks run before launch(): by this point the Application has already run, and the
		// SDK stub's Init has logged appInfo and called both of its callbacks synchronously.
		assertTrue(RuntimeEnvironment.getApplication() instanceof MiMainApplication);
		assertTrue(MiMainApplication.appInfo.toString().contains("appId=YOUR_MI_APP_ID"));
		assertTrue(ShadowLog.getLogsForTag("Demo").get(0).msg.contains("Init success"));
		assertTrue(MiMainApplication.miSplashEnd);

		Activity activity = launch().get();
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(content instanceof UnityPlayer);
		assertTrue(content.isFocused());
		// The window's system UI visibility is checked only after focus is given by hand here.
		activity.onWindowFocusChanged(true);
		assertEquals(5894, content.getSystemUiVisibility());
	}
}
