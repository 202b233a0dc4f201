// Stand-in of the host client's type, written from this project's callers.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

/** Something that stands on a tile: objects, actors and ground items. */
public interface Locatable
{
	WorldPoint getWorldLocation();

	/** Chebyshev distance in tiles to another thing; Integer.MAX_VALUE when either has no tile or the planes differ. */
	default int distanceTo(Locatable other)
	{
		return other == null ? Integer.MAX_VALUE : distanceTo(other.getWorldLocation());
	}

	default int distanceTo(WorldPoint point)
	{
		WorldPoint here = getWorldLocation();
		return here == null ? Integer.MAX_VALUE : here.distanceTo(point);
	}
}
