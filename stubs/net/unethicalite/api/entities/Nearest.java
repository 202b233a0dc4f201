// Stand-in of the host client's type, written from this project's callers.
package net.unethicalite.api.entities;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.runelite.api.Locatable;
import net.runelite.api.Player;
import net.unethicalite.client.Static;

/** Picks the thing nearest to the local player (Chebyshev tiles; the first added wins a tie). */
final class Nearest
{
	private Nearest()
	{
	}

	static <T extends Locatable> T of(List<T> things, Predicate<? super T> filter)
	{
		Player player = Static.getClient().getLocalPlayer();
		T best = null;
		int bestDistance = Integer.MAX_VALUE;
		for (T thing : new ArrayList<>(things))
		{
			if (thing == null || !filter.test(thing))
			{
				continue;
			}
			int distance = player == null ? 0 : thing.distanceTo(player);
			if (best == null || distance < bestDistance)
			{
				best = thing;
				bestDistance = distance;
			}
		}
		return best;
	}

	static boolean hasId(int id, int... ids)
	{
		if (ids != null)
		{
			for (int i : ids)
			{
				if (i == id)
				{
					return true;
				}
			}
		}
		return false;
	}
}
