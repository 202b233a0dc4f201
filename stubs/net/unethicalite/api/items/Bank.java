// Stand-in of the host client's type, written from this project's callers.
package net.unethicalite.api.items;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

/**
 * The bank (Client.getBank()). Withdrawals and deposits move items between the bank and the
 * inventory at once (whether or not the bank is open) and are recorded as
 * "withdraw NAME xN" / "deposit NAME xN". The bank keeps one stack per id; in the inventory a
 * stackable item joins its stack and any other takes one slot per item, up to 28 slots.
 */
public final class Bank
{
	/** How items come out of the bank. */
	public enum WithdrawMode
	{
		/**
		 * Only ITEM exists here, while the real enum also offers noted withdrawals; withdraw
		 * ignores the mode, so items always come out unnoted.
		 */
		ITEM
	}

	private Bank()
	{
	}

	private static Client client()
	{
		return Static.getClient();
	}

	public static boolean isOpen()
	{
		return client().isBankOpen();
	}

	/**
	 * True when the bank is open, or when a game object or NPC with the action "Bank" is
	 * interactable (see Reachable): then that is recorded as "interact Bank -> NAME" and the bank
	 * opens at once. False otherwise.
	 */
	public static boolean open()
	{
		if (isOpen())
		{
			return true;
		}
		TileObject booth = TileObjects.getNearest(o -> o.hasAction("Bank"));
		if (Reachable.isInteractable(booth))
		{
			booth.interact("Bank");
			client().setBankOpen(true);
			return true;
		}
		NPC banker = NPCs.getNearest(n -> n.hasAction("Bank"));
		if (Reachable.isInteractable(banker))
		{
			banker.interact("Bank");
			client().setBankOpen(true);
			return true;
		}
		return false;
	}

	public static boolean contains(int... ids)
	{
		return Items.first(client().getBank(), Items.ids(ids)) != null;
	}

	/** With stacks, the sum of the quantities; without, the number of stacks. */
	public static int getCount(boolean stacks, int... ids)
	{
		return stacks ? Items.count(client().getBank(), Items.ids(ids)) : Items.all(client().getBank(), Items.ids(ids)).size();
	}

	public static void withdraw(int id, int amount, WithdrawMode mode)
	{
		withdraw(Items.ids(id), amount, mode);
	}

	/** Withdraws up to amount of the first matching bank stack. */
	public static void withdraw(Predicate<Item> filter, int amount, WithdrawMode mode)
	{
		Item stack = Items.first(client().getBank(), filter);
		if (stack != null)
		{
			// Items move at once and whether or not the bank is open, unlike the real bank, which
			// needs the open interface and clicks its widgets.
			move(stack, amount);
		}
	}

	public static void withdrawAll(int id, WithdrawMode mode)
	{
		withdraw(id, Integer.MAX_VALUE, mode);
	}

	/** Withdraws the whole first matching bank stack. */
	public static void withdrawAll(Predicate<Item> filter, WithdrawMode mode)
	{
		withdraw(filter, Integer.MAX_VALUE, mode);
	}

	public static void depositAll(int... ids)
	{
		depositAll(Items.ids(ids));
	}

	/** Null or empty names match nothing. */
	public static void depositAll(String... names)
	{
		depositAll(Items.names(names));
	}

	/** Deposits every matching inventory stack; records one line per item id. */
	public static void depositAll(Predicate<Item> filter)
	{
		List<Item> inventory = client().getInventory();
		Map<Integer, Integer> deposited = new LinkedHashMap<>();
		Map<Integer, String> names = new HashMap<>();
		for (Item item : Items.all(inventory, filter))
		{
			inventory.remove(item);
			Item stack = Items.first(client().getBank(), Items.ids(item.getId()));
			if (stack == null)
			{
				client().getBank().add(item.withQuantity(item.getQuantity()));
			}
			else
			{
				stack.setQuantity(stack.getQuantity() + item.getQuantity());
			}
			deposited.merge(item.getId(), item.getQuantity(), Integer::sum);
			names.put(item.getId(), item.getName());
		}
		deposited.forEach((id, quantity) -> client().recordInteraction("deposit " + names.get(id) + " x" + quantity));
	}

	private static void move(Item stack, int amount)
	{
		List<Item> inventory = client().getInventory();
		int moved;
		if (stack.isStackable())
		{
			moved = Math.min(amount, stack.getQuantity());
			Item held = Items.first(inventory, Items.ids(stack.getId()));
			if (held != null)
			{
				held.setQuantity(held.getQuantity() + moved);
			}
			else if (inventory.size() < Inventory.SIZE)
			{
				inventory.add(stack.withQuantity(moved));
			}
			else
			{
				moved = 0;
			}
		}
		else
		{
			moved = Math.min(Math.min(amount, stack.getQuantity()), Inventory.SIZE - inventory.size());
			for (int i = 0; i < moved; i++)
			{
				inventory.add(stack.withQuantity(1));
			}
		}
		if (moved <= 0)
		{
			return;
		}
		stack.setQuantity(stack.getQuantity() - moved);
		if (stack.getQuantity() <= 0)
		{
			client().getBank().remove(stack);
		}
		client().recordInteraction("withdraw " + stack.getName() + " x" + moved);
	}
}
