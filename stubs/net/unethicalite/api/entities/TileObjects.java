// Stand-in of the host client's type, written from this project's callers.
package net.unethicalite.api.entities;

import java.util.ArrayList;
import java.util.function.Predicate;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/** Game objects of the game (Client.getObjects()). */
public final class TileObjects
{
	private TileObjects()
	{
	}

	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return Nearest.of(Static.getClient().getObjects(), filter);
	}

	public static TileObject getNearest(int... ids)
	{
		return getNearest(o -> Nearest.hasId(o.getId(), ids));
	}

	/** The first object added on that tile that passes the filter, null when none. */
	public static TileObject getFirstAt(WorldPoint point, Predicate<TileObject> filter)
	{
		for (TileObject object : new ArrayList<>(Static.getClient().getObjects()))
		{
			if (object.getWorldLocation() != null && object.getWorldLocation().equals(point) && filter.test(object))
			{
				return object;
			}
		}
		return null;
	}
}
