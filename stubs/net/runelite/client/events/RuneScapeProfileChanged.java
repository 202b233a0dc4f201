// Stand-in of the host client, written from this project's callers.
package net.runelite.client.events;

/**
 * Posted when the current RS profile changes.
 */
public class RuneScapeProfileChanged
{
}
