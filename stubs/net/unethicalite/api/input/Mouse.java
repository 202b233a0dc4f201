// Stand-in of the host client's type, written from this project's callers.
package net.unethicalite.api.input;

import net.unethicalite.client.Static;

/** Mouse clicks; each is recorded. */
public final class Mouse
{
	private Mouse()
	{
	}

	/** Records "click X,Y left" (or "right"). */
	public static void click(int x, int y, boolean left)
	{
		// Only records; no mouse event is sent.
		Static.getClient().recordInteraction("click " + x + "," + y + (left ? " left" : " right"));
	}
}
