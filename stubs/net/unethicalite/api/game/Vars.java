// Stand-in of the host client's type, written from this project's callers.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

/** Varbits of the game. */
public final class Vars
{
	private Vars()
	{
	}

	public static int getBit(int varbit)
	{
		return Static.getClient().getVarbitValue(varbit);
	}
}
