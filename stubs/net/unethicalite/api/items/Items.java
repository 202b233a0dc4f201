// Stand-in of the host client's type, written from this project's callers.
package net.unethicalite.api.items;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.runelite.api.Item;

/** Look-ups over one item list. */
final class Items
{
	private Items()
	{
	}

	static Predicate<Item> ids(int... ids)
	{
		return item ->
		{
			if (ids != null)
			{
				for (int id : ids)
				{
					if (item.getId() == id)
					{
						return true;
					}
				}
			}
			return false;
		};
	}

	static Predicate<Item> names(String... names)
	{
		return item -> item.nameIn(names);
	}

	static List<Item> all(List<Item> items, Predicate<Item> filter)
	{
		List<Item> found = new ArrayList<>();
		for (Item item : new ArrayList<>(items))
		{
			if (filter.test(item))
			{
				found.add(item);
			}
		}
		return found;
	}

	static Item first(List<Item> items, Predicate<Item> filter)
	{
		List<Item> found = all(items, filter);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Sum of the quantities of the matching stacks. */
	static int count(List<Item> items, Predicate<Item> filter)
	{
		int count = 0;
		for (Item item : all(items, filter))
		{
			count += item.getQuantity();
		}
		return count;
	}
}
