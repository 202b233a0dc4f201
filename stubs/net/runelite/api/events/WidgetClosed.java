// Stand-in of the host client's type, written from this project's callers.
package net.runelite.api.events;

/** Posted when an interface closes. */
public class WidgetClosed
{
	private final int groupId;
	private final int modalMode;

	public WidgetClosed(int groupId, int modalMode)
	{
		this.groupId = groupId;
		this.modalMode = modalMode;
	}

	public int getGroupId()
	{
		return groupId;
	}

	public int getModalMode()
	{
		return modalMode;
	}
}
