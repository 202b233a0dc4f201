// Stand-in of the host client's type, written from this project's callers.
package net.runelite.api.events;

import net.runelite.api.ChatMessageType;

/** Posted for each chat line. */
public class ChatMessage
{
	private final ChatMessageType type;
	private final String message;

	public ChatMessage(ChatMessageType type, String message)
	{
		this.type = type;
		this.message = message;
	}

	public ChatMessageType getType()
	{
		return type;
	}

	public String getMessage()
	{
		return message;
	}
}
