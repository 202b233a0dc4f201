package app.dialogue.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.plugins.config.Selection;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 16: BankLoadoutTask and BankHerbSeedsTask, run from the TaskManager's tick. */
public class BankingTasksTest
{
	private TestHost host;

	@AfterEach
	void clearLoadouts()
	{
		Selection.clearOptions();
	}

	/** A host at Catherby's patches, the bank booth out of reach (22 tiles), the bank holding those items. */
	private TestHost host(ConfigManager config, Item... bank)
	{
		host = new TestHost(config);
		host.client.addObject(new TileObject(10355, "Bank booth", new WorldPoint(2809, 3441, 0), "Bank"));
		host.client.getBank().addAll(List.of(bank));
		return host.start();
	}

	private BankLoadoutTask loadout()
	{
		Selection.putOption(BankLoadout.class, "herb run", new BankLoadout("herb run", new InventorySetup(1755, 5291, 5291, -1)));
		ConfigManager config = new ConfigManager();
		config.setConfiguration("farmer", "bankLoadout", "herb run");
		host(config, new Item(1755, "Chisel", 1, false), seeds(20));
		return host.task(BankLoadoutTask.class);
	}

	/** Every location active with guam in its herb patch: five herb patches want a seed each. */
	private BankHerbSeedsTask herbRun(Item... bank)
	{
		host(TestHost.farmSettings(Map.of(FlowerCover.class, FlowerCover.GUAM)), bank);
		return host.task(BankHerbSeedsTask.class);
	}

	private static Item seeds(int quantity)
	{
		return new Item(5291, "Guam seed", quantity, true);
	}

	private List<String> actions(int ticks)
	{
		for (int i = 0; i < ticks; i++)
		{
			host.tick();
		}
		return host.client.getInteractions().stream().filter(line -> !line.equals("toggle run")).collect(Collectors.toList());
	}

	@Test
	void bankLoadoutTaskFetchesTheSelectedLoadout()
	{
		loadout();
		assertEquals(List.of("walk to WorldPoint(2809, 3440, 0)", "interact Bank -> Bank booth", "withdraw Chisel x1",
			"withdraw Guam seed x2"), actions(4));
	}

	@Test
	void bankLoadoutTaskIdlesWithoutSelectionOrOnceTheLoadoutIsHeld()
	{
		assertFalse(host(new ConfigManager()).task(BankLoadoutTask.class).run());

		BankLoadoutTask task = loadout();
		host.client.getInventory().addAll(List.of(new Item(1755, "Chisel", 1, false), seeds(2)));
		assertFalse(task.run());
		assertFalse(host.plugin.getActive());
		host.client.getInventory().clear();
		assertFalse(task.run());
		assertEquals(List.of(), host.client.getInteractions());
	}

	@Test
	void bankHerbSeedsTaskFetchesSecateursThenTheSeeds()
	{
		herbRun(new Item(7409, "Magic secateurs", 1, false), seeds(20));
		assertEquals(Map.of(5291, 5), host.get(SeedRequirements.class).getMissingSeeds());
		assertEquals(List.of("walk to WorldPoint(2809, 3440, 0)", "interact Bank -> Bank booth", "withdraw Magic secateurs x1",
			"withdraw Guam seed x20"), actions(4));
		assertTrue(host.get(SeedRequirements.class).getMissingSeeds().isEmpty());
		assertFalse(host.task(BankHerbSeedsTask.class).run());
	}

	@Test
	void bankHerbSeedsTaskSkipsWornSecateursAndWaitsForAnimation()
	{
		BankHerbSeedsTask task = herbRun(new Item(7409, "Magic secateurs", 1, false), seeds(20));
		host.client.setBankOpen(true);
		host.client.getEquipment().add(new Item(7409, "Magic secateurs", 1, false));
		host.client.getLocalPlayer().setAnimation(2291);
		assertFalse(task.run());
		host.client.getLocalPlayer().setAnimation(-1);
		assertTrue(task.run());
		assertEquals(List.of("withdraw Guam seed x20"), host.client.getInteractions());
	}

	@Test
	void bankHerbSeedsTaskStopsThePlugInWhenTheBankIsShort()
	{
		BankHerbSeedsTask task = herbRun(seeds(4));
		host.client.setBankOpen(true);
		assertTrue(task.run());
		assertFalse(host.plugin.getManager().isRunning());
		assertEquals(List.of(), host.client.getInteractions());
	}
}
