// Stand-in of the host client's type, written from this project's callers.
package net.unethicalite.api.items;

import java.util.List;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

/** What the player wears (Client.getEquipment()). */
public final class Equipment
{
	private Equipment()
	{
	}

	public static List<Item> getAll()
	{
		return Items.all(Static.getClient().getEquipment(), i -> true);
	}

	public static boolean contains(int... ids)
	{
		return Items.first(Static.getClient().getEquipment(), Items.ids(ids)) != null;
	}
}
