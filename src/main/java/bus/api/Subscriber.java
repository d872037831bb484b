/*
 * Callback that receives an Event parameterized by the subscribed type.
 */
package bus.api;

public interface Subscriber<T> {
	void onEvent(Event<T> event);
}
