// Stand-in for the Telratro SDK, an ad and push service that can't be had here.
package org.telratro.sdk.push;

import android.os.Bundle;

public interface PushReceiver
{
	void onPushReceived(Bundle pushData);
}
