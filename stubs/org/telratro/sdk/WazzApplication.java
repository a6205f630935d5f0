// Stand-in for the Telratro SDK's application: keeps the push receiver, and receivePush stands in for the push service.
package org.telratro.sdk;

import android.app.Application;
import android.os.Bundle;

import org.telratro.sdk.push.PushReceiver;

public class WazzApplication extends Application
{
	private PushReceiver pushReceiver;

	public void registerPushReceiver(PushReceiver receiver)
	{
		pushReceiver = receiver;
	}

	public void receivePush(Bundle pushData)
	{
		if (pushReceiver != null)
			pushReceiver.onPushReceived(pushData);
	}
}
