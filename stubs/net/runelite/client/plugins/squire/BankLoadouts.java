// Stand-in of the host client, written from this project's callers.
package net.runelite.client.plugins.squire;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

/**
 * Takes loadouts out of the bank.
 */
public final class BankLoadouts
{
	private BankLoadouts()
	{
	}

	/**
	 * Withdraws the loadout's items from the open bank into the inventory.
	 *
	 * @param missingOnly true to withdraw only what the inventory lacks, false for the whole loadout
	 * @return a completed future: true when the inventory now holds the whole loadout
	 */
	public static CompletableFuture<Boolean> withdraw(BankLoadout loadout, boolean missingOnly)
	{
		Map<Integer, Integer> wanted = new LinkedHashMap<>();
		for (int id : loadout.getInventorySetup().getIds())
		{
			if (id != -1)
			{
				wanted.merge(id, 1, Integer::sum);
			}
		}

		boolean complete = true;
		for (Map.Entry<Integer, Integer> entry : wanted.entrySet())
		{
			int amount = entry.getValue() - (missingOnly ? Inventory.getCount(entry.getKey()) : 0);
			if (amount > 0)
			{
				Bank.withdraw(entry.getKey(), amount, Bank.WithdrawMode.ITEM);
			}
			complete &= Inventory.getCount(entry.getKey()) >= entry.getValue();
		}
		return CompletableFuture.completedFuture(complete);
	}
}
