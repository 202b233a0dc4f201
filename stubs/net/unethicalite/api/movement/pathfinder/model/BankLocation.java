// Stand-in of the host client's type, written from this project's callers.
package net.unethicalite.api.movement.pathfinder.model;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.client.Static;

/** A few of the game's banks, each with its area. */
public enum BankLocation
{
	CATHERBY_BANK(new WorldArea(2806, 3438, 7, 4, 0)),
	FALADOR_WEST_BANK(new WorldArea(2943, 3368, 7, 6, 0)),
	ARDOUGNE_SOUTH_BANK(new WorldArea(2649, 3280, 7, 8, 0)),
	FOSSIL_ISLAND_BANK(new WorldArea(3739, 3802, 4, 4, 0));

	private final WorldArea area;

	BankLocation(WorldArea area)
	{
		this.area = area;
	}

	public WorldArea getArea()
	{
		return area;
	}

	/** The bank whose area's centre is nearest the local player. */
	public static BankLocation getNearestCommon()
	{
		Player player = Static.getClient().getLocalPlayer();
		BankLocation best = null;
		for (BankLocation bank : values())
		{
			if (best == null || player.distanceTo(bank.area.getCenter()) < player.distanceTo(best.area.getCenter()))
			{
				best = bank;
			}
		}
		return best;
	}
}
