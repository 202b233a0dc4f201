// Stand-in of the host client, written from this project's callers.
package gg.normetro.client.plugins.config;

import java.util.HashMap;
import java.util.Map;

/**
 * A config value that names one of the framework's options. The options are kept per type
 * (e.g. the saved bank loadouts under BankLoadout.class); selected(type) answers the option of
 * that type with the selected name. The config stores only the name.
 */
public class Selection
{
	private static final Map<Class<?>, Map<String, Object>> OPTIONS = new HashMap<>();

	private final String selected;

	/**
	 * Nothing selected.
	 */
	public Selection()
	{
		this(null);
	}

	public Selection(String selected)
	{
		this.selected = selected;
	}

	/**
	 * Makes an option of the given type selectable under the given name.
	 */
	public static synchronized <T> void putOption(Class<T> type, String name, T option)
	{
		OPTIONS.computeIfAbsent(type, t -> new HashMap<>()).put(name, option);
	}

	public static synchronized void clearOptions()
	{
		OPTIONS.clear();
	}

	/**
	 * @return the name of the selected option
	 */
	public String getSelected()
	{
		return selected;
	}

	/**
	 * @return the option of the given type with the selected name, or null when there is none
	 */
	public <T> T selected(Class<T> type)
	{
		synchronized (Selection.class)
		{
			return type.cast(OPTIONS.getOrDefault(type, Map.of()).get(selected));
		}
	}

	@Override
	public String toString()
	{
		return String.valueOf(selected);
	}
}
