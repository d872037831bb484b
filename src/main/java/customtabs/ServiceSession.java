/*
 * Pairs a Custom Tabs service interface with the ComponentName of the service it came from; both
 * are fixed at construction.
 */
package customtabs;

import android.content.ComponentName;

import browserservice.CustomTabsServiceInterface;

public class ServiceSession {
	public final CustomTabsServiceInterface session;
	public final ComponentName componentName;

	public ServiceSession(CustomTabsServiceInterface session, ComponentName componentName) {
		this.session = session;
		this.componentName = componentName;
	}
}
