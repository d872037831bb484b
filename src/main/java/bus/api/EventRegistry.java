/*
 * Declares subscription by event class, optionally naming an Executor for each subscriber.
 */
package bus.api;

import java.util.concurrent.Executor;

public interface EventRegistry {
	<T> void subscribe(Class<T> clazz, Subscriber<? super T> s);
	<T> void subscribe(Class<T> clazz, Executor c, Subscriber<? super T> s);
}
