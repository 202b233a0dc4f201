// Stand-in of the host client's type, written from this project's callers.
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

/** NPCs of the game (Client.getNpcs()). */
public final class NPCs
{
	private NPCs()
	{
	}

	/** The nearest NPC with one of these names; null or empty names match nothing. */
	public static NPC getNearest(String... names)
	{
		return getNearest(npc -> npc.nameIn(names));
	}

	public static NPC getNearest(Predicate<NPC> filter)
	{
		return Nearest.of(Static.getClient().getNpcs(), filter);
	}
}
