// Stand-in of the host client's type, written from this project's callers.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

/** An item lying on the ground. */
public class TileItem extends Interactable implements Locatable
{
	private final int id;
	private final String name;
	private final int quantity;
	private final WorldPoint worldLocation;

	public TileItem(int id, String name, int quantity, WorldPoint worldLocation)
	{
		this.id = id;
		this.name = name;
		this.quantity = quantity;
		this.worldLocation = worldLocation;
		setActions("Take");
	}

	public int getId()
	{
		return id;
	}

	@Override
	public String getName()
	{
		return name;
	}

	public int getQuantity()
	{
		return quantity;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	@Override
	public String toString()
	{
		return "TileItem(" + id + ", " + name + " x" + quantity + ", " + worldLocation + ")";
	}
}
