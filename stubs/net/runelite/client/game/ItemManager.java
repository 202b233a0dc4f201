// Stand-in of the host client's type, written from this project's callers.
package net.runelite.client.game;

/** The client's item data; our callers only inject it and call nothing on it. */
@javax.inject.Singleton
public class ItemManager
{
}
