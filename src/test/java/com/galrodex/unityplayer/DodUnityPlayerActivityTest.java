/*
 * Robolectric tests of the game activity's own behaviour: on destroy it ends the SDK session and
 * kills the process, it handles the volume keys itself instead of passing them to Unity, and it
 * drops messages sent before its UnityPlayer exists. Each test either starts the app with
 * StartTest.launch() or builds the activity directly.
 */
package com.galrodex.unityplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.view.KeyEvent;

import com.galrodex.StartTest;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class DodUnityPlayerActivityTest {
	@Test
	public void destroyEndsTheSdkSessionAndKillsTheProcess() throws Exception {
		ActivityController<?> controller = StartTest.launch();
		controller.pause().stop().destroy();
		// Index 2 comes after the Init and session start lines logged at launch, so session end is
		// the next SDK log line.
		assertEquals("session end", ShadowLog.getLogsForTag(MiCommplatform.TAG).get(2).msg);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void volumeKeysChangeBothStreamsAndStopThere() throws Exception {
		DodUnityPlayerActivity activity = (DodUnityPlayerActivity) StartTest.launch().get();
		AudioManager audio = activity.getSystemService(AudioManager.class);
		// Robolectric's audio shadow moves every stream at each adjustment: two streams, two steps.
		shadowOf(audio).setStreamVolume(5);

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		// Starting from 5, one up press gives 7, and the down press below brings the level back to
		// 5.
		assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// The activity consumes the volume keys: no injectEvent line reaches the Unity log.
		assertTrue(ShadowLog.getLogsForTag(UnityPlayer.TAG).isEmpty());

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		// Any other key goes on to the UnityPlayer, which logs exactly one injectEvent line.
		assertEquals(1, ShadowLog.getLogsForTag(UnityPlayer.TAG).size());
	}

	@Test
	public void messageBeforeTheUnityPlayerIsDropped() {
		// buildActivity without setup never runs onCreate, so no UnityPlayer exists yet; the early
		// message must neither throw nor be logged.
		ActivityController<DodUnityPlayerActivity> controller = Robolectric.buildActivity(DodUnityPlayerActivity.class);
		controller.get().UnitySendMessage("Game", "onEarly", "");
		assertTrue(ShadowLog.getLogsForTag(UnityPlayer.TAG).isEmpty());

		// After setup, the same call is passed through to Unity.
		controller.setup().get().UnitySendMessage("Game", "onLater", "");
		assertEquals("UnitySendMessage Game.onLater()", ShadowLog.getLogsForTag(UnityPlayer.TAG).get(0).msg);
	}
}
