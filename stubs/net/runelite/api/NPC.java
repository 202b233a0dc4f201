// Stand-in of the host client's type, written from this project's callers.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

/** A non-player character with an id, a name, a tile and actions. */
public class NPC extends Actor
{
	private final int id;

	public NPC(int id, String name, WorldPoint worldLocation, String... actions)
	{
		super(name, worldLocation);
		this.id = id;
		setActions(actions);
	}

	public int getId()
	{
		return id;
	}

	@Override
	public String toString()
	{
		return "NPC(" + id + ", " + getName() + ", " + getWorldLocation() + ")";
	}
}
