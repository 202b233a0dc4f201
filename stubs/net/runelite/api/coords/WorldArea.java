// Stand-in of the host client's type, written from this project's callers.
package net.runelite.api.coords;

/** A rectangle of tiles on one plane, from (x, y) spanning width by height tiles. */
public final class WorldArea
{
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final int plane;

	public WorldArea(int x, int y, int width, int height, int plane)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.plane = plane;
	}

	/** The tile at the middle of the area. */
	public WorldPoint getCenter()
	{
		return new WorldPoint(x + width / 2, y + height / 2, plane);
	}

	public boolean contains(WorldPoint p)
	{
		return p != null && p.getPlane() == plane
			&& p.getX() >= x && p.getX() < x + width
			&& p.getY() >= y && p.getY() < y + height;
	}

	@Override
	public String toString()
	{
		return "WorldArea(" + x + ", " + y + ", " + width + "x" + height + ", " + plane + ")";
	}
}
