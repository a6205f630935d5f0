// Stand-in for the Telratro SDK's advertising: no ad network, one placeholder ad that loadAd makes ready and showAd uses up.
package org.telratro.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import org.telratro.sdk.advertising.AdCloseDelegate;
import org.telratro.sdk.advertising.SeeAlsoReceiver;

public class WazzAdvertising
{
	private final WazzTrackedActivity activity;
	private boolean adReady;

	public WazzAdvertising(WazzTrackedActivity activity)
	{
		this.activity = activity;
	}

	public void loadAd()
	{
		adReady = true;
	}

	public boolean isAdReady()
	{
		return adReady;
	}

	public void showAd(AdCloseDelegate delegate)
	{
		adReady = false;
		Log.i("WazzAdvertising", "Ad shown on " + activity.getActivityName());
		delegate.onAdClosed();
	}

	public void loadSeeAlso(final SeeAlsoReceiver receiver)
	{
		Bitmap icon = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
		icon.eraseColor(Color.BLUE);
		receiver.onSeeAlsoReceived("See also", icon, new Runnable()
		{
			@Override
			public void run()
			{
				Log.i("WazzAdvertising", "See also opened from " + activity.getActivityName());
			}
		});
	}
}
