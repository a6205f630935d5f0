/*
 * Connects an advertising and push SDK to a Unity game. onCreate posts a runnable to the UI thread
 * that builds wazzAdvertising, starts loading an ad and registers this activity for pushes. SDK
 * callbacks are forwarded as UnitySendMessage calls to the Unity object named in GameObject.
 * LoadButton, isAdReady and ShowAd all use wazzAdvertising, so they need that posted runnable to
 * have run first.
 */
package org.telratro.wazzappssdkunity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.telratro.sdk.WazzAdvertising;
import org.telratro.sdk.WazzApplication;
import org.telratro.sdk.WazzTrackedActivity;
import org.telratro.sdk.advertising.AdCloseDelegate;
import org.telratro.sdk.advertising.SeeAlsoReceiver;
import org.telratro.sdk.push.PushReceiver;

public class TelratroUnitySDKActivity extends UnityPlayerActivity implements WazzTrackedActivity, AdCloseDelegate,
																			 SeeAlsoReceiver, PushReceiver
{
	private WazzAdvertising wazzAdvertising;
	/**
	 * Every forwarded callback targets this Unity object, with the handler method name passed as
	 * the second argument.
	 */
	private String GameObject = "UnityTelratroSDKPlugin";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Activity context = UnityPlayer.currentActivity;
		// Creating advertising in UI thread
		context.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				wazzAdvertising = new WazzAdvertising(TelratroUnitySDKActivity.this);
				wazzAdvertising.loadAd();

				// The cast needs the app's Application class to be a WazzApplication; otherwise it
				// throws ClassCastException.
				WazzApplication application = (WazzApplication) getApplication();
				application.registerPushReceiver(TelratroUnitySDKActivity.this);
			}
		});

		// Logs the screen dimensions
		Point screen = new Point();
		context.getWindowManager().getDefaultDisplay().getSize(screen);
		Log.i("SDK_MAIN_ACTIVITY", "Screen size. Width = " + screen.x + "Height = " + screen.y);
	}


	@Override
	public Context getContext()
	{
		return this;
	}

	@Override
	public void onSeeAlsoReceived(String appName, Bitmap icon, Runnable callback)
	{
		// The name, icon and callback are not passed on; Unity only receives a fixed string.
		UnityPlayer.UnitySendMessage(this.GameObject, "ButtonReceiver", "button_received");
	}

	@Override
	public void onPushReceived(Bundle pushData)
	{
		Log.i("SDK_MAIN_ACTIVITY", "Activity received push: " + pushData.getString("message"));
		// Bundle.getString returns null when the push has no "message" key.
		UnityPlayer.UnitySendMessage(this.GameObject, "PushReceiver", pushData.getString("message"));
	}

	@Override
	public void onAdClosed()
	{
		UnityPlayer.UnitySendMessage(this.GameObject, "MessageHandler", "ad_closed");
	}

	@Override
	public String getActivityName()
	{
		return "UnityPlayer";
	}

	public void LoadButton()
	{
		wazzAdvertising.loadSeeAlso(this);
	}

	public boolean isAdReady()
	{
		return wazzAdvertising.isAdReady();
	}

	public void ShowAd()
	{
		Activity context = UnityPlayer.currentActivity;
		context.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Readiness is checked again on the UI thread, so showAd runs only for a loaded
				// ad.
				if (wazzAdvertising.isAdReady())
					wazzAdvertising.showAd(TelratroUnitySDKActivity.this);
			}
		});
	}
}
