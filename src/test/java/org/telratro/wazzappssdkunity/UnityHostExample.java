package org.telratro.wazzappssdkunity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.telratro.sdk.WazzApplication;

import unity.plugins.dialog.NativeDialog;

/**
 * The start: plays Unity's host. Starts the game activity, calls its entry points and NativeDialog's as a
 * Unity script would, hands the application a push as the push service would, and prints what reaches Unity.
 * Run it with: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
	@Test
	public void run()
	{
		// Echoes every log line, the Unity tag included, to standard output; that is how this run
		// shows what reaches Unity.
		ShadowLog.stream = System.out;
		TelratroUnitySDKActivity activity = Robolectric.buildActivity(TelratroUnitySDKActivity.class).setup().get();

		System.out.println("isAdReady() = " + activity.isAdReady());
		activity.ShowAd();
		activity.LoadButton();

		// Labels set here apply to the YES_NO dialog opened next.
		NativeDialog.SetButtonLabel("Sure", "Not now");
		NativeDialog.ShowDialog("Rate us", "Do you like the game?", NativeDialog.YES_NO);
		// Lets anything ShowDialog queued on the main looper run before the dialog is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("Dialog shown: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage()
				+ " [" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText()
				+ "] [" + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");

		Bundle push = new Bundle();
		push.putString("message", "A new level is out");
		((WazzApplication) activity.getApplication()).receivePush(push);
	}
}
