/*
 * Drives PlatformInterface the way the game's scripts would, after StartTest.launch() has started
 * the app so that init has run. The Xiaomi stub's static fields decide each SDK answer, and the
 * After method resets them so no test leaks state into the next. What reached the game is read
 * back from the Unity stub's log, and the SDK's order from the MiSdk log.
 */
package com.galrodex.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrodex.StartTest;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

// The game's scripts' calls, with the app started from its manifest.
@RunWith(RobolectricTestRunner.class)
public class PlatformInterfaceTest {
	static final String ROLE = "{\"balance\":\"100\",\"vip\":\"2\",\"lv\":\"30\",\"partyName\":\"Guild\","
			+ "\"roleName\":\"Bob\",\"roleId\":\"7\",\"serverName\":\"S1\"}";

	@Before
	public void start() throws Exception {
		StartTest.launch();
	}

	@After
	public void signOutAndUnpay() {
		MiCommplatform.signedInAccount = null;
		MiCommplatform.payResultCode = -1;
	}

	/**
	 * Collects every message the Unity stub logged, in order; an empty list means nothing was sent
	 * to the game.
	 */
	static List<String> toGame() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
			messages.add(item.msg);
		}
		return messages;
	}

	static String order() {
		// Index 2 skips the first two MiSdk lines, the Init and session start lines logged at
		// startup, so it is the first line after launch, here the miUniPay order.
		return ShadowLog.getLogsForTag(MiCommplatform.TAG).get(2).msg;
	}

	@Test
	public void loginSendsUidAndEncodedSession() {
		MiCommplatform.signedInAccount = new MiAccountInfo("42", "a b+c");
		assertEquals(1, PlatformInterface.login());
		// The session "a b+c" reaches the game as a+b%2Bc: the space becomes + and the plus
		// becomes %2B, as in form URL encoding.
		assertEquals(List.of("UnitySendMessage PlatformInterface.onLoginSuccess({\"uid\":\"42\",\"session\":\"a+b%2Bc\"})"), toGame());
	}

	@Test
	public void failedLoginSendsNothing() {
		// signedInAccount is null here, so the stub answers LOGIN_FAILED and no onLoginSuccess is
		// sent.
		PlatformInterface.login();
		assertTrue(toGame().isEmpty());
	}

	@Test
	public void payCarriesOrderAndRoleAndIsUnpaidByDefault() {
		PlatformInterface.DealMessage(12, ROLE);
		PlatformInterface.doSdkPay("p1", "Gems", "60 gems", 1, 6.9f, "order-1");
		String order = order();
		// A price of 6.9 is expected as amount=6, that is, cut to an int, and cpOrder fills both
		// cpOrderId and cpUserInfo.
		assertTrue(order, order.startsWith("miUniPay MiBuyInfo{cpOrderId=order-1, cpUserInfo=order-1, amount=6,"));
		for (String extra : new String[] {"balance=100", "vip=2", "lv=30", "partyName=Guild", "roleName=Bob", "roleId=7", "serverName=S1"}) {
			assertTrue(order, order.contains(extra));
		}
		// payResultCode is -1 by default, so no onPaySuccess reaches the game.
		assertTrue(toGame().isEmpty());
	}

	@Test
	public void paidOrderTellsTheGame() {
		MiCommplatform.payResultCode = 0;
		PlatformInterface.doSdkPay("p1", "Gems", "60 gems", 1, 6f, "order-2");
		// With result code 0 the game receives onPaySuccess with an empty JSON object.
		assertEquals(List.of("UnitySendMessage PlatformInterface.onPaySuccess({})"), toGame());
	}

	@Test
	public void roleMessageThatIsNotJsonKeepsTheRole() {
		PlatformInterface.DealMessage(12, ROLE);
		PlatformInterface.DealMessage(12, "not json");
		assertEquals("Bob", PlatformInterface.getRoleName());
	}

	@Test
	public void logoutReachesTheGame() {
		PlatformInterface.GameToPlatformLogout();
		// A logout started from the game side comes back to the game as PlatformToGameLogout.
		assertEquals(List.of("UnitySendMessage PlatformInterface.PlatformToGameLogout()"), toGame());
	}

	@Test
	public void exitKillsTheProcess() {
		PlatformInterface.exitGame();
		// The stub confirms exit at once with EXIT_CONFIRMED, and the process is then expected to
		// be killed.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
