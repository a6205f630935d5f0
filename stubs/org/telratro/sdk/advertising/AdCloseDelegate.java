// Stand-in for the Telratro SDK, an ad and push service that can't be had here.
package org.telratro.sdk.advertising;

public interface AdCloseDelegate
{
	void onAdClosed();
}
