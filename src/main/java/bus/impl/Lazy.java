/*
 * Caches the first value from a wrapped Provider. It uses double-checked locking on volatile
 * fields, so the provider runs once even when get is called concurrently.
 */
package bus.impl;

import inject.Provider;

public class Lazy<T> implements Provider<T> {
	/**
	 * A sentinel object marks the empty state rather than null, so a provider result of null is
	 * cached as well.
	 */
	public static final Object UNINITIALIZED = new Object();
	public volatile Object value;
	public volatile Provider<T> provider;

	{
		value = UNINITIALIZED;
	}

	public Lazy(Provider<T> provider) {
		this.provider = provider;
	}

	@SuppressWarnings("unchecked")
	public T get() {
		T result = (T) value;
		if (result == UNINITIALIZED) {
			synchronized (this) {
				result = (T) value;
				if (result == UNINITIALIZED) {
					value = result = provider.get();
					// Once the value is cached, the provider is no longer needed and its reference
					// is dropped.
					provider = null;
				}
			}
		}

		return result;
	}
}
