/*
 * Builds a VIEW Intent for opening a Custom Tab. When a session is given, the builder targets the
 * session's browser package. It puts the session callback binder into the extras under the session
 * key. On API 18 and later this uses Bundle.putBinder; below that it uses a putIBinder method
 * found by reflection and cached in BinderBundles. build() adds the instant-apps flag and wraps
 * the intent.
 */
package customtabs;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import java.lang.reflect.InvocationTargetException;

import browserservice.CustomTabsCallbackInterface.CustomTabsServiceCallback;

import compat.BinderBundles;

public final class CustomTabsIntent {
	public final Intent intent;

	public CustomTabsIntent(Intent intent, Bundle startAnimationBundle) {
		this.intent = intent;
	}

	public static final class CustomTabsIntentBuilder {
		public final Intent intent;
		public boolean instantAppsEnabled;

		public CustomTabsIntentBuilder(CustomTabsSession session) {
			this.instantAppsEnabled = true;
			this.intent = new Intent("android.intent.action.VIEW");
			if (session != null) {
				this.intent.setPackage(session.componentName.getPackageName());
			}
			CustomTabsServiceCallback b;
			Bundle extras = new Bundle();
			// A null session still writes the session key, with a null binder as its value.
			if (session == null) {
				b = null;
			} else {
				b = (CustomTabsServiceCallback) session.callback;
			}
			if (Build.VERSION.SDK_INT >= 18) {
				extras.putBinder("android.support.customtabs.extra.SESSION", b);
			} else {
				// older platforms only expose putIBinder, reached through reflection
				if (!BinderBundles.putBinderMethodFetched) {
					try {
						BinderBundles.putBinderMethod = Bundle.class.getMethod("putIBinder", String.class, IBinder.class);
						BinderBundles.putBinderMethod.setAccessible(true);
					} catch (NoSuchMethodException e) {
						// the method stays unset and the session is not attached
					}
					// The lookup is marked done even when it fails, so reflection is attempted
					// only once.
					BinderBundles.putBinderMethodFetched = true;
				}

				if (BinderBundles.putBinderMethod != null) {
					try {
						BinderBundles.putBinderMethod.invoke(extras, "android.support.customtabs.extra.SESSION", b);
					} catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException exception) {
						// When invoke fails, the cached method is cleared, so later builders skip
						// the reflective call.
						BinderBundles.putBinderMethod = null;
					}
				}
			}
			this.intent.putExtras(extras);
		}

		public final CustomTabsIntent build() {
			// instantAppsEnabled is set to true in the constructor, so the flag is true unless it
			// is changed before build.
			this.intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", this.instantAppsEnabled);
			return new CustomTabsIntent(this.intent, null);
		}
	}
}
