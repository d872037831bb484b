/*
 * Session callback that creates a Handler on the main thread's Looper when it is constructed.
 */
package customtabs;

import android.os.Handler;
import android.os.Looper;

import browserservice.CustomTabsCallbackInterface.CustomTabsServiceCallback;

public class SessionCallback extends CustomTabsServiceCallback {
	public Handler mainHandler;

	public SessionCallback(ServiceSession session) {
		mainHandler = new Handler(Looper.getMainLooper());
	}
}
