// Stand-in of the host client's type, written from this project's callers.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

/** A game object on a tile (patch, compost bin, bank booth ...) with an id, a name and actions. */
public class TileObject extends Interactable implements Locatable
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;
	private Point canvasLocation;

	public TileObject(int id, String name, WorldPoint worldLocation, String... actions)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
		setActions(actions);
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

	@Override
	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	/** Where the object is drawn on the screen; null (off screen) until set. */
	public Point getCanvasLocation()
	{
		// Stays null until set; RuneLite works it out from the scene.
		return canvasLocation;
	}

	public void setCanvasLocation(Point canvasLocation)
	{
		this.canvasLocation = canvasLocation;
	}

	@Override
	public String toString()
	{
		return "TileObject(" + id + ", " + name + ", " + worldLocation + ")";
	}
}
