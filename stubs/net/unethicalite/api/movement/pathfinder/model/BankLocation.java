// Stand-in of the host client's type, written from this project's callers.
package net.unethicalite.api.movement.pathfinder.model;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.client.Static;

/** A bank's area. The game's banks are the ones listed in Client.getBankLocations(). */
public final class BankLocation
{
	private final String name;
	private final WorldArea area;

	public BankLocation(String name, WorldArea area)
	{
		this.name = name;
		this.area = area;
	}

	public String getName()
	{
		return name;
	}

	public WorldArea getArea()
	{
		return area;
	}

	/** The listed bank whose area's centre is nearest the local player; null when none is listed. */
	public static BankLocation getNearestCommon()
	{
		Player player = Static.getClient().getLocalPlayer();
		BankLocation best = null;
		int bestDistance = Integer.MAX_VALUE;
		for (BankLocation bank : Static.getClient().getBankLocations())
		{
			int distance = player == null ? 0 : player.distanceTo(bank.area.getCenter());
			if (best == null || distance < bestDistance)
			{
				best = bank;
				bestDistance = distance;
			}
		}
		return best;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
