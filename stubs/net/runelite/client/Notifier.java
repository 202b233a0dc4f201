// Stand-in of the host client's type, written from this project's callers.
package net.runelite.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Desktop notifications: this stand-in keeps the messages in a list. */
@javax.inject.Singleton
public class Notifier
{
	private final List<String> notifications = Collections.synchronizedList(new ArrayList<>());

	public void notify(String message)
	{
		notifications.add(message);
	}

	/** Every message notified so far, oldest first. */
	public List<String> getNotifications()
	{
		return notifications;
	}
}
