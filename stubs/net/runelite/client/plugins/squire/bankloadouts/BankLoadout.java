// Stand-in of the host client, written from this project's callers.
package net.runelite.client.plugins.squire.bankloadouts;

import net.runelite.client.plugins.squire.inventory.InventorySetup;

/**
 * A named set of items to take from the bank.
 */
public class BankLoadout
{
	private final String name;
	private final InventorySetup inventorySetup;

	public BankLoadout(String name, InventorySetup inventorySetup)
	{
		this.name = name;
		this.inventorySetup = inventorySetup;
	}

	public String getName()
	{
		return name;
	}

	public InventorySetup getInventorySetup()
	{
		return inventorySetup;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
