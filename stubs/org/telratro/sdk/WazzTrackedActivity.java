// Stand-in for the Telratro SDK, an ad and push service that can't be had here.
package org.telratro.sdk;

import android.content.Context;

public interface WazzTrackedActivity
{
	Context getContext();

	String getActivityName();
}
