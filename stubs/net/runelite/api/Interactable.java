// Stand-in of the host client's type, written from this project's callers.
package net.runelite.api;

import java.util.function.Predicate;
import net.unethicalite.client.Static;

/**
 * Something with menu actions. Interacting only records a line in the game's interaction list
 * (Client.getInteractions()); the game state is not changed.
 */
public abstract class Interactable
{
	private String[] actions = new String[0];

	/** The name shown in recorded interactions. */
	public abstract String getName();

	public String[] getActions()
	{
		return actions;
	}

	public void setActions(String... actions)
	{
		this.actions = actions == null ? new String[0] : actions;
	}

	/** True when the name equals one of the given names; null or empty names match nothing. */
	public boolean nameIn(String... names)
	{
		String name = getName();
		if (names == null || name == null || name.isEmpty())
		{
			return false;
		}
		for (String n : names)
		{
			if (name.equals(n))
			{
				return true;
			}
		}
		return false;
	}

	/** True when one of the given action names is among the actions (null names match nothing). */
	public boolean hasAction(String... names)
	{
		if (names == null)
		{
			return false;
		}
		for (String name : names)
		{
			if (name != null && !name.isEmpty() && hasAction(name::equals))
			{
				return true;
			}
		}
		return false;
	}

	public boolean hasAction(Predicate<String> filter)
	{
		for (String action : actions)
		{
			if (action != null && filter.test(action))
			{
				return true;
			}
		}
		return false;
	}

	/** Records "interact ACTION -> NAME", action as given (a null action is recorded as "null"). */
	public void interact(String action)
	{
		Static.getClient().recordInteraction("interact " + action + " -> " + getName());
	}

	/** Records the action at the given index ("#index" when there is none). */
	public void interact(int index)
	{
		String action = index >= 0 && index < actions.length ? actions[index] : "#" + index;
		interact(action);
	}

	/** Records the first action that passes the filter; records nothing when none does. */
	public void interact(Predicate<String> filter)
	{
		for (String action : actions)
		{
			if (action != null && filter.test(action))
			{
				interact(action);
				return;
			}
		}
	}
}
