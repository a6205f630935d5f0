/*
 * Checks that starting TelratroUnitySDKActivity under Robolectric leaves an ad ready, that pushes
 * handed to its WazzApplication reach Unity, and that ShowAd and LoadButton report to Unity.
 * UnityPlayer.UnitySendMessage logs each message under the tag "Unity" as
 * gameObject.method(message), so every assertion compares the log lines that sentToUnity collects,
 * in the order they were sent.
 */
package org.telratro.wazzappssdkunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.telratro.sdk.WazzApplication;

@RunWith(RobolectricTestRunner.class)
public class TelratroUnitySDKActivityTest
{
	private TelratroUnitySDKActivity activity;

	@Before
	public void start()
	{
		activity = Robolectric.buildActivity(TelratroUnitySDKActivity.class).setup().get();
	}

	/** What reached Unity, as the stand-in logs it under the tag "Unity". */
	public static List<String> sentToUnity()
	{
		List<String> sent = new ArrayList<>();
		// Only the message text is kept, in log order, so the lists can be compared with
		// Arrays.asList.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
			sent.add(item.msg);
		return sent;
	}

	@Test
	public void startLoadsAnAdAndForwardsPushes()
	{
		// Only setup() has run, so a ready ad means the activity loaded one while starting.
		assertTrue(activity.isAdReady());

		Bundle push = new Bundle();
		push.putString("message", "hello");
		WazzApplication application = (WazzApplication) activity.getApplication();
		application.receivePush(push);
		// This Bundle has no "message" key, and the expected list shows it is still forwarded, as
		// the text null.
		application.receivePush(new Bundle());

		assertEquals(Arrays.asList("UnityTelratroSDKPlugin.PushReceiver(hello)",
				"UnityTelratroSDKPlugin.PushReceiver(null)"), sentToUnity());
	}

	@Test
	public void showAdReportsTheClosedAdAndSendsNothingWithoutOne()
	{
		activity.ShowAd();
		// The first call uses up the one ready ad, and the single expected message shows that the
		// second call, with no ad ready, sends nothing.
		activity.ShowAd();

		assertEquals(Collections.singletonList("UnityTelratroSDKPlugin.MessageHandler(ad_closed)"), sentToUnity());
	}

	@Test
	public void loadButtonReportsTheSeeAlsoButton()
	{
		activity.LoadButton();

		assertEquals(Collections.singletonList("UnityTelratroSDKPlugin.ButtonReceiver(button_received)"), sentToUnity());
	}
}
