// Stand-in of the host client's type, written from this project's callers.
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

/** Items on the ground (Client.getGroundItems()). */
public final class TileItems
{
	private TileItems()
	{
	}

	public static TileItem getNearest(Predicate<TileItem> filter)
	{
		return Nearest.of(Static.getClient().getGroundItems(), filter);
	}

	public static TileItem getNearest(int... ids)
	{
		return getNearest(i -> Nearest.hasId(i.getId(), ids));
	}
}
