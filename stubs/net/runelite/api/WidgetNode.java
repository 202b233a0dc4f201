// Stand-in of the host client's type, written from this project's callers.
package net.runelite.api;

/** An entry of the client's component table: an open interface and its modal mode. */
public class WidgetNode
{
	private final int id;
	private final int modalMode;

	public WidgetNode(int id, int modalMode)
	{
		this.id = id;
		this.modalMode = modalMode;
	}

	public int getId()
	{
		return id;
	}

	public int getModalMode()
	{
		return modalMode;
	}
}
