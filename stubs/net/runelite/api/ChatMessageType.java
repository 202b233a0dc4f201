// Stand-in of the host client's type, written from this project's callers.
package net.runelite.api;

/** Kinds of chat message. */
public enum ChatMessageType
{
	/**
	 * Only two of RuneLite's kinds.
	 */
	GAMEMESSAGE,
	SPAM
}
