// Stand-in for the host that runs this plug-in (the game client), not the project's code.
// Delivers an event to each @Subscribe method whose one parameter is of the event's class; an
// exception in a subscriber is logged and the others still get the event.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventBus
{
	private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

	public void register(Object subscriber)
	{
		List<Method> methods = new ArrayList<>();
		for (Method method : subscriber.getClass().getMethods())
		{
			if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1)
			{
				methods.add(method);
			}
		}
		subscribers.put(subscriber, methods);
	}

	public void unregister(Object subscriber)
	{
		subscribers.remove(subscriber);
	}

	public void post(Object event)
	{
		for (Map.Entry<Object, List<Method>> entry : new ArrayList<>(subscribers.entrySet()))
		{
			for (Method method : entry.getValue())
			{
				if (method.getParameterTypes()[0] != event.getClass())
				{
					continue;
				}
				try
				{
					method.invoke(entry.getKey(), event);
				}
				catch (InvocationTargetException e)
				{
					System.err.println("Subscriber " + method.getName() + " failed: " + e.getCause());
				}
				catch (IllegalAccessException e)
				{
					System.err.println("Subscriber " + method.getName() + " failed: " + e);
				}
			}
		}
	}
}
