// Stand-in of the host client's type, written from this project's callers.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

/** The player's inventory (Client.getInventory()): 28 slots, one Item a slot. */
public final class Inventory
{
	public static final int SIZE = 28;

	private Inventory()
	{
	}

	private static List<Item> items()
	{
		return Static.getClient().getInventory();
	}

	public static List<Item> getAll()
	{
		return Items.all(items(), i -> true);
	}

	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Items.all(items(), filter);
	}

	public static Item getFirst(int... ids)
	{
		return Items.first(items(), Items.ids(ids));
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return Items.first(items(), filter);
	}

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}

	/** Null or empty names match nothing. */
	public static boolean contains(String... names)
	{
		return Items.first(items(), Items.names(names)) != null;
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	/** Sum of the quantities of the stacks with these ids. */
	public static int getCount(int... ids)
	{
		return Items.count(items(), Items.ids(ids));
	}

	/** All 28 slots are taken. */
	public static boolean isFull()
	{
		return items().size() >= SIZE;
	}
}
