// Stand-in of the host client's type, written from this project's callers.
package net.unethicalite.api.input;

import net.unethicalite.client.Static;

/** Key presses; each is recorded. */
public final class Keyboard
{
	private Keyboard()
	{
	}

	/** Records "key enter". */
	public static void sendEnter()
	{
		// Only records; no key event is sent.
		Static.getClient().recordInteraction("key enter");
	}
}
