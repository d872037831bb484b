/*
 * Handles a Custom Tabs service binding. It wraps the binder as a service interface, stores a new
 * ServiceSession on the TabsHelper, and asks the service to warm up. If the helper has a callback,
 * it makes sure a CustomTabsSession exists, opens the callback's URI in a Custom Tab, and then
 * unbinds. Unbinding clears the helper's client, session and connection.
 */
package customtabs;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import browser.ConnectionCallback;
import browser.HelperConnection;
import browser.TabsHelper;

import browserservice.CustomTabsCallbackInterface.CustomTabsServiceCallback;
import browserservice.CustomTabsServiceInterface;

import contexts.ContextHelper;

import launch.UrlOpenCallback;

public abstract class BrowserServiceConnection implements ServiceConnection {
	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		int transactionCode = CustomTabsServiceInterface.Stub.transactionCode;
		CustomTabsServiceInterface CustomTabsServiceInterface;
		if (service == null) {
			CustomTabsServiceInterface = null;
		} else {
			// queryLocalInterface returns the service object itself only when it lives in this
			// process; otherwise a Proxy forwards calls across the binder.
			IInterface inter = service.queryLocalInterface("android.support.customtabs.ICustomTabsService");
			if (inter != null && inter instanceof CustomTabsServiceInterface) {
				CustomTabsServiceInterface = (CustomTabsServiceInterface) inter;
			} else {
				CustomTabsServiceInterface = new CustomTabsServiceInterface.Stub.Proxy(service);
			}
		}

		final ServiceSession session = new ServiceSession(CustomTabsServiceInterface, name) {
		};
		// The cast requires this connection to be a HelperConnection; if its helper reference
		// yields null, nothing further happens.
		final TabsHelper state = ((HelperConnection)(this)).helperRef.get();
		if (state != null) {
			state.client = session;
			try {
				// A failed warmup is ignored, and the session stays stored on the helper.
				session.session.warmup(0L);
			} catch (final RemoteException ignore) {}

			final ConnectionCallback callback = state.callback;
			if (callback != null) {
				// The cast requires the callback to be a UrlOpenCallback; any other
				// ConnectionCallback type throws ClassCastException here.
				final UrlOpenCallback listener = (UrlOpenCallback) callback;
				final ServiceSession it = listener.helper.client;
				if (it != null) {
					// a session is only created when none exists yet
					if (listener.helper.session == null) {
						CustomTabsSession sess;
						final CustomTabsServiceCallback callbackResult = new SessionCallback(it);
						try {
							// If newSession returns false or throws a RemoteException, the
							// helper's session is left null.
							if (it.session.newSession(callbackResult))
								sess = new CustomTabsSession(it.session, callbackResult, it.componentName);
							else
								sess = null;
						} catch (RemoteException ignored) {
							sess = null;
						}
						listener.helper.session = sess;
					}
				} else {
					listener.helper.session = null;
				}
				// With a null session, the builder leaves the intent without a target package.
				final CustomTabsIntent customTabsIntent = (new CustomTabsIntent.CustomTabsIntentBuilder(
						listener.helper.session)).build();
				customTabsIntent.intent.setData(listener.uri);
				Intent intent = customTabsIntent.intent;
				Object start_in_new_task = ContextHelper.lock;
				listener.context.startActivity(intent, null);

				final TabsHelper newState = listener.helper;
				// The listener's context must be an Activity for this cast and the unbindService
				// call.
				Activity connContext = (Activity) listener.context;
				final BrowserServiceConnection connection = newState.connection;
				// The unbind and the clearing of all three fields happen only while a connection
				// is still recorded, so a second callback does not unbind twice.
				if (connection != null) {
					connContext.unbindService(connection);
					newState.client = null;
					newState.session = null;
					newState.connection = null;
				}
			}
		}
	}
}
