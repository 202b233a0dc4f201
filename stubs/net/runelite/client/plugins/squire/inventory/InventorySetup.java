// Stand-in of the host client, written from this project's callers.
package net.runelite.client.plugins.squire.inventory;

/**
 * The inventory of a loadout: one item id per slot, -1 for an empty slot; an id held in several
 * slots is wanted that many times.
 */
public class InventorySetup
{
	private final int[] ids;

	public InventorySetup(int... ids)
	{
		this.ids = ids;
	}

	public int[] getIds()
	{
		return ids;
	}
}
