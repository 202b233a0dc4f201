// Stand-in of the host client's type, written from this project's callers.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

/** A player or an NPC: name, tile, animation and whether it is moving. */
public abstract class Actor extends Interactable implements Locatable
{
	private String name;
	private WorldPoint worldLocation;
	private int animation = -1;
	private int animationFrame;
	private boolean moving;

	protected Actor(String name, WorldPoint worldLocation)
	{
		this.name = name;
		this.worldLocation = worldLocation;
	}

	@Override
	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public void setWorldLocation(WorldPoint worldLocation)
	{
		this.worldLocation = worldLocation;
	}

	/** Animation id, -1 when none. */
	public int getAnimation()
	{
		return animation;
	}

	public void setAnimation(int animation)
	{
		this.animation = animation;
	}

	public int getAnimationFrame()
	{
		return animationFrame;
	}

	public void setAnimationFrame(int animationFrame)
	{
		this.animationFrame = animationFrame;
	}

	/** True while the animation is not -1. */
	public boolean isAnimating()
	{
		return animation != -1;
	}

	public boolean isMoving()
	{
		return moving;
	}

	public void setMoving(boolean moving)
	{
		this.moving = moving;
	}

	/** Neither moving nor animating. */
	public boolean isIdle()
	{
		return !moving && !isAnimating();
	}
}
