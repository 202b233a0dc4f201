// Stand-in of the host client's type, written from this project's callers.
package net.runelite.api.events;

/** Posted once per client frame. */
public class ClientTick
{
}
