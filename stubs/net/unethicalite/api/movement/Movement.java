// Stand-in of the host client's type, written from this project's callers.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

/**
 * Walking and running. Each walkTo call records "walk to POINT" and moves the local player up
 * to STEP tiles towards the target along each axis (on another plane it goes straight there);
 * the moving flag is left alone (set it with Player.setMoving).
 */
public final class Movement
{
	/** Tiles moved along each axis per walkTo call. */
	public static final int STEP = 10;

	private Movement()
	{
	}

	private static Client client()
	{
		return Static.getClient();
	}

	/** False when the target is null; else steps towards it and answers true. */
	public static boolean walkTo(WorldPoint target)
	{
		Player player = client().getLocalPlayer();
		if (target == null || player == null)
		{
			return false;
		}
		client().recordInteraction("walk to " + target);
		WorldPoint from = player.getWorldLocation();
		if (from == null || from.getPlane() != target.getPlane())
		{
			player.setWorldLocation(target);
			return true;
		}
		// Moves in a straight line, through walls, unlike the real walker, which follows a
		// computed path.
		player.setWorldLocation(new WorldPoint(
			from.getX() + clamp(target.getX() - from.getX()),
			from.getY() + clamp(target.getY() - from.getY()),
			target.getPlane()));
		return true;
	}

	/** Walks to the area's centre. */
	public static boolean walkTo(WorldArea area)
	{
		return area != null && walkTo(area.getCenter());
	}

	/** Walks to the bank area's centre. */
	public static boolean walkTo(BankLocation bank)
	{
		return bank != null && walkTo(bank.getArea());
	}

	private static int clamp(int delta)
	{
		return Math.max(-STEP, Math.min(STEP, delta));
	}

	/** True while the local player is not moving. */
	public static boolean shouldWalk()
	{
		Player player = client().getLocalPlayer();
		return player == null || !player.isMoving();
	}

	public static boolean isRunEnabled()
	{
		return client().isRunEnabled();
	}

	/** Run energy in percent. */
	public static int getRunEnergy()
	{
		return client().getRunEnergy();
	}

	/** Records "toggle run" and flips run on or off. */
	public static void toggleRun()
	{
		client().recordInteraction("toggle run");
		client().setRunEnabled(!client().isRunEnabled());
	}
}
