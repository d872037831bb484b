/*
 * Unchecked exception that carries a message and, optionally, a cause.
 */
package bus.impl;

public class EventBusException extends RuntimeException {
	public EventBusException(String s) {
		super(s);
	}

	public EventBusException(String s, Throwable throwable) {
		super(s, throwable);
	}
}
