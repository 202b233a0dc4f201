// Stand-in of the host client's type, written from this project's callers.
package net.unethicalite.client;

import net.runelite.api.Client;

/** Holds the one game that the static helpers read and change. */
public final class Static
{
	private static volatile Client client;

	private Static()
	{
	}

	public static Client getClient()
	{
		return client;
	}

	public static void setClient(Client client)
	{
		Static.client = client;
	}
}
