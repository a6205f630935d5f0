// Stand-in for the Telratro SDK, an ad and push service that can't be had here.
package org.telratro.sdk.advertising;

import android.graphics.Bitmap;

public interface SeeAlsoReceiver
{
	void onSeeAlsoReceived(String appName, Bitmap icon, Runnable callback);
}
