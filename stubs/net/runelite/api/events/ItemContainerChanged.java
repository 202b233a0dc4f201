// Stand-in of the host client's type, written from this project's callers.
package net.runelite.api.events;

import net.runelite.api.ItemContainer;

/** Posted when an item list changes. */
public class ItemContainerChanged
{
	private final ItemContainer itemContainer;

	public ItemContainerChanged(ItemContainer itemContainer)
	{
		this.itemContainer = itemContainer;
	}

	public ItemContainer getItemContainer()
	{
		return itemContainer;
	}
}
