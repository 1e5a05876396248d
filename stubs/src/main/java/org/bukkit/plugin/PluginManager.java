// Stands in for the Bukkit server API: only what AllInOne calls (see README.md).
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Method, Listener> handlers = new LinkedHashMap<Method, Listener>();

	// Finds the listener's @EventHandler methods; their parameter type is the event they take.
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				// Handlers are keyed by Method, so a second listener of one class replaces the
				// first, where Bukkit keeps both.
				handlers.put(method, listener);
			}
		}
	}

	public void callEvent(Object event) {
		// Handlers run in registration order and ignore priority; Bukkit sorts by priority and
		// logs handler errors rather than rethrowing them.
		for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getKey().invoke(handler.getValue(), event);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}
