/*
 * Registers subscribers per event class in a map from class to a concurrent map of subscriber to
 * Executor. The two-argument subscribe passes the executor given at construction. The
 * three-argument form is synchronized, rejects any null argument with a NullPointerException, and
 * creates the per-class map on first use. Subscribing the same subscriber again for a class
 * replaces its Executor.
 */
package bus.impl;

import bus.api.Event;
import bus.api.EventPoster;
import bus.api.EventRegistry;
import bus.api.Subscriber;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class EventBus implements EventRegistry, EventPoster {
	public final Map<Class<?>, ConcurrentHashMap<Subscriber<Object>, Executor>> subscribers;
	public Queue<Event<?>> eventQueue;
	public final Executor executor;

	{
		subscribers = new HashMap<>();
		eventQueue = new ArrayDeque<>();
	}

	public EventBus(Executor executor) {
		this.executor = executor;
	}

	@SuppressWarnings("unchecked")
	@Override
	public synchronized <T> void subscribe(
			Class<T> type,
			Executor executor,
			Subscriber<? super T> subscriber) {
		if (type == null) {
			throw new NullPointerException();
		}
		if (subscriber == null) {
			throw new NullPointerException();
		}
		if (executor == null) {
			throw new NullPointerException();
		}

		// The outer map is a plain HashMap, so this check-then-put relies on the method's lock.
		if (!subscribers.containsKey(type)) {
			subscribers.put(type, new ConcurrentHashMap<Subscriber<Object>, Executor>());
		}
		// The unchecked cast lets one map hold subscribers of every event type.
		subscribers.get(type).put((Subscriber<Object>) subscriber, executor);
	}

	@Override
	public <T> void subscribe(Class<T> type, Subscriber<? super T> subscriber) {
		this.subscribe(type, this.executor, subscriber);
	}
}
