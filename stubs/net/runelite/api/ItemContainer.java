// Stand-in of the host client's type, written from this project's callers.
package net.runelite.api;

import java.util.List;

/** One of the client's item lists (inventory, equipment, bank); the list is live. */
public class ItemContainer
{
	private final InventoryID id;
	private final List<Item> items;

	public ItemContainer(InventoryID id, List<Item> items)
	{
		this.id = id;
		this.items = items;
	}

	public InventoryID getId()
	{
		return id;
	}

	public Item[] getItems()
	{
		return items.toArray(new Item[0]);
	}
}
