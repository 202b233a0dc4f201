// Stand-in of the host client, written from this project's callers.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.inject.Singleton;
import lombok.extern.slf4j.Slf4j;

/**
 * Dispatches posted events to the {@link Subscribe} methods of registered objects, in the order
 * they were registered. An exception thrown by a subscriber is logged and the others still run.
 */
@Slf4j
@Singleton
public class EventBus
{
	private static final class Subscriber
	{
		private final Object target;
		private final Method method;
		private final Class<?> eventType;

		private Subscriber(Object target, Method method)
		{
			this.target = target;
			this.method = method;
			this.eventType = method.getParameterTypes()[0];
		}
	}

	private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

	public void register(Object object)
	{
		List<Subscriber> found = new ArrayList<>();
		Set<String> seen = new HashSet<>();
		for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass())
		{
			for (Method method : type.getDeclaredMethods())
			{
				if (!method.isAnnotationPresent(Subscribe.class) || method.getParameterCount() != 1)
				{
					continue;
				}
				// an overridden method is called once, as the subclass declares it
				if (!seen.add(method.getName() + method.getParameterTypes()[0].getName()))
				{
					continue;
				}
				method.setAccessible(true);
				found.add(new Subscriber(object, method));
			}
		}
		// Subscribers run in registration order here; RuneLite's EventBus orders them by Subscribe
		// priority, which this stub lacks.
		subscribers.addAll(found);
	}

	public void unregister(Object object)
	{
		subscribers.removeIf(subscriber -> subscriber.target == object);
	}

	public void post(Object event)
	{
		for (Subscriber subscriber : subscribers)
		{
			if (!subscriber.eventType.isInstance(event))
			{
				continue;
			}
			try
			{
				subscriber.method.invoke(subscriber.target, event);
			}
			catch (InvocationTargetException e)
			{
				log.warn("Exception in event subscriber {}", subscriber.method, e.getCause());
			}
			catch (IllegalAccessException e)
			{
				log.warn("Cannot call event subscriber {}", subscriber.method, e);
			}
		}
	}
}
