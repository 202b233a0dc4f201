// Stand-in of the host client's type, written from this project's callers.
package net.runelite.api;

import net.unethicalite.client.Static;

/** An item stack in the inventory, equipment or bank: id, name, quantity and whether it stacks. */
public class Item extends Interactable
{
	private final int id;
	private final String name;
	private int quantity;
	private final boolean stackable;

	public Item(int id, String name, int quantity, boolean stackable)
	{
		this.id = id;
		this.name = name;
		this.quantity = quantity;
		this.stackable = stackable;
	}

	/** A copy of this item with another quantity. */
	public Item withQuantity(int quantity)
	{
		Item copy = new Item(id, name, quantity, stackable);
		copy.setActions(getActions());
		return copy;
	}

	public int getId()
	{
		return id;
	}

	@Override
	public String getName()
	{
		return name;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public void setQuantity(int quantity)
	{
		this.quantity = quantity;
	}

	public boolean isStackable()
	{
		return stackable;
	}

	/** Records "use NAME -> TARGET". */
	public void useOn(Interactable target)
	{
		Static.getClient().recordInteraction("use " + name + " -> " + (target == null ? null : target.getName()));
	}

	@Override
	public String toString()
	{
		return "Item(" + id + ", " + name + " x" + quantity + ")";
	}
}
