// Stand-in of the host client's type, written from this project's callers.
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.runelite.api.Player;
import net.unethicalite.client.Static;

/** Whether something can be reached: no walls in this stand-in, only distance. */
public final class Reachable
{
	/** Tiles (Chebyshev, same plane) within which a thing is interactable. */
	public static final int INTERACT_DISTANCE = 15;

	private Reachable()
	{
	}

	/** True when the thing is non-null and at most 15 tiles from the local player on the same plane. */
	public static boolean isInteractable(Locatable thing)
	{
		Player player = Static.getClient().getLocalPlayer();
		return thing != null && player != null && thing.distanceTo(player) <= INTERACT_DISTANCE;
	}
}
