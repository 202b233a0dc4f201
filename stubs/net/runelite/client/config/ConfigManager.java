// Stand-in of the host client, written from this project's callers.
package net.runelite.client.config;

import gg.normetro.client.plugins.config.Selection;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.inject.Singleton;

/**
 * Config values kept in memory as strings, under group and key, or under group, RS profile key
 * and key. Keys are joined with plain concatenation, so a null or empty group or key is stored
 * like any other. Reading converts to the requested class: String, Integer/int, Long/long,
 * Boolean/boolean, Double/double, enums by name,
 * a {@link Selection} by the selected name. With nothing stored, a primitive class answers
 * its default (false, 0) and any other class answers null.
 */
@Singleton
public class ConfigManager
{
	private final Map<String, String> values = new ConcurrentHashMap<>();

	private String rsProfileKey = "rsprofile.default";

	public String getRSProfileKey()
	{
		return rsProfileKey;
	}

	public void setRSProfileKey(String rsProfileKey)
	{
		this.rsProfileKey = rsProfileKey;
	}

	private static String wholeKey(String group, String profile, String key)
	{
		return profile == null ? group + "." + key : group + "." + profile + "." + key;
	}

	public String getConfiguration(String group, String key)
	{
		return getConfiguration(group, null, key);
	}

	public <T> T getConfiguration(String group, String key, Class<T> type)
	{
		return getConfiguration(group, null, key, type);
	}

	public String getConfiguration(String group, String profile, String key)
	{
		// ConcurrentHashMap takes no null key, and the whole key is never null
		return values.get(wholeKey(group, profile, key));
	}

	public <T> T getConfiguration(String group, String profile, String key, Class<T> type)
	{
		return convert(getConfiguration(group, profile, key), type);
	}

	public String getRSProfileConfiguration(String group, String key)
	{
		return getConfiguration(group, rsProfileKey, key);
	}

	public <T> T getRSProfileConfiguration(String group, String key, Class<T> type)
	{
		return getConfiguration(group, rsProfileKey, key, type);
	}

	public void setConfiguration(String group, String key, Object value)
	{
		setConfiguration(group, null, key, value);
	}

	/**
	 * No ConfigChanged is posted here, unlike RuneLite's ConfigManager, which posts one when a
	 * value changes.
	 */
	public void setConfiguration(String group, String profile, String key, Object value)
	{
		values.put(wholeKey(group, profile, key), String.valueOf(value));
	}

	public void setRSProfileConfiguration(String group, String key, Object value)
	{
		setConfiguration(group, rsProfileKey, key, value);
	}

	public void unsetRSProfileConfiguration(String group, String key)
	{
		// Removing a value posts no ConfigChanged here either, unlike RuneLite.
		values.remove(wholeKey(group, rsProfileKey, key));
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static <T> T convert(String value, Class<T> type)
	{
		if (value == null)
		{
			if (type == boolean.class)
			{
				return (T) Boolean.FALSE;
			}
			if (type == int.class)
			{
				return (T) Integer.valueOf(0);
			}
			if (type == long.class)
			{
				return (T) Long.valueOf(0L);
			}
			if (type == double.class)
			{
				return (T) Double.valueOf(0D);
			}
			return null;
		}
		if (type == String.class)
		{
			return (T) value;
		}
		if (type == Integer.class || type == int.class)
		{
			return (T) Integer.valueOf(value);
		}
		if (type == Long.class || type == long.class)
		{
			return (T) Long.valueOf(value);
		}
		if (type == Boolean.class || type == boolean.class)
		{
			return (T) Boolean.valueOf(value);
		}
		if (type == Double.class || type == double.class)
		{
			return (T) Double.valueOf(value);
		}
		if (type == Selection.class)
		{
			return (T) new Selection(value);
		}
		if (type.isEnum())
		{
			return (T) Enum.valueOf((Class<? extends Enum>) type, value);
		}
		return null;
	}

	/**
	 * @return a proxy answering the interface's {@link ConfigItem} methods from the values stored
	 * under its {@link ConfigGroup} and each keyName, else from the interface's default methods.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getConfig(Class<T> configClass)
	{
		ConfigGroup group = configClass.getAnnotation(ConfigGroup.class);
		String groupName = group == null ? null : group.value();
		return (T) Proxy.newProxyInstance(configClass.getClassLoader(), new Class<?>[]{configClass},
			(proxy, method, args) ->
			{
				if (method.getDeclaringClass() == Object.class)
				{
					switch (method.getName())
					{
						case "equals":
							return proxy == args[0];
						case "hashCode":
							return System.identityHashCode(proxy);
						default:
							return "Config " + configClass.getName();
					}
				}

				ConfigItem item = method.getAnnotation(ConfigItem.class);
				String stored = item == null ? null : getConfiguration(groupName, item.keyName());
				if (stored == null && method.isDefault())
				{
					return MethodHandles.privateLookupIn(method.getDeclaringClass(), MethodHandles.lookup())
						.unreflectSpecial(method, method.getDeclaringClass())
						.bindTo(proxy)
						.invokeWithArguments(args == null ? new Object[0] : args);
				}
				return convert(stored, method.getReturnType());
			});
	}
}
