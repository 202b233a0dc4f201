// Stand-in of the host client's type, written from this project's callers.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

/** A player; the client's local player is the one the plug-in plays. */
public class Player extends Actor
{
	public Player(String name, WorldPoint worldLocation)
	{
		super(name, worldLocation);
	}
}
