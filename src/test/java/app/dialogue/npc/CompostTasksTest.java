package app.dialogue.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

/**
 * Job 15: the compost bin tasks, run from the TaskManager's tick during the farm patch run at
 * Falador (the current area with guam chosen for every herb patch), the player by its bin.
 * Bin varbit 4775: 0 empty, 16 compost to collect, 31/32 closed compost rotting/rotted,
 * 48 supercompost to collect.
 */
public class CompostTasksTest
{
	private static final WorldPoint FALADOR = PatchLocation.FALADOR.getLocation();
	private static final Item BUCKET = new Item(1925, "Bucket", 1, false);

	private TestHost host;
	private List<String> done;

	/** Starts the run with the bin at that value and the items (and seeds, so no banking) carried. */
	private void binAt(int value, Item... items)
	{
		// Guam on every herb patch makes Falador the current area.
		host = new TestHost(TestHost.farmSettings(Map.of(FlowerCover.class, FlowerCover.GUAM)));
		done = host.client.getInteractions();
		// Run is on, so no run-toggle click shows up among the interactions.
		host.client.setRunEnabled(true);
		host.client.getInventory().add(new Item(5291, "Guam seed", 10, true));
		host.client.getInventory().addAll(List.of(items));
		host.moveTo(FALADOR);
		host.client.addObject(new TileObject(7836, "Compost bin", new WorldPoint(3056, 3310, 0), "Inspect"));
		// Set before start so the first tick already sees the bin at this value.
		host.client.setVarbit(4775, value);
		host.start();
		assertEquals(FarmState.FARM_PATCH, host.plugin.getCurrentState());
	}

	private void set(String key, Object value)
	{
		host.configManager.setConfiguration("farmer", key, value);
	}

	@Test
	public void fillCompostBinTaskFillsOnceTheInventoryIsFull()
	{
		binAt(0, new Item(1965, "Cabbage", 1, false));
		set("compostProduce", CompostProduce.CABBAGE);
		host.tick();
		assertTrue(done.isEmpty());

		// Filled to 28 slots, a full inventory.
		while (host.client.getInventory().size() < 28)
		{
			host.client.getInventory().add(new Item(1965, "Cabbage", 1, false));
		}
		host.tick();
		assertEquals(List.of("use Cabbage -> Compost bin"), done);
	}

	@Test
	public void openCompostTaskOpensTheBinOnceRotted()
	{
		// 31 is closed compost still rotting, so nothing is done until it reads 32.
		binAt(31);
		host.tick();
		assertTrue(done.isEmpty());

		host.client.setVarbit(4775, 32);
		host.tick();
		// the action is a hidden string: only the bin it was used on is checked
		assertEquals(1, done.size());
		assertTrue(done.get(0).endsWith(" -> Compost bin"));
	}

	@Test
	public void harvestCompostTaskUsesTheChosenBucketOnTheChosenCompost()
	{
		binAt(16, BUCKET);
		host.tick();
		assertEquals(List.of("use Bucket -> Compost bin"), done);

		HarvestCompostTask harvest = host.task(HarvestCompostTask.class);
		set("bottomless", true);
		assertFalse(harvest.run());
		host.client.getInventory().add(new Item(22997, "Bottomless compost bucket", 1, false));
		assertTrue(harvest.run());
		assertEquals("use Bottomless compost bucket -> Compost bin", done.get(1));

		set("compostType", CompostType.SUPER_COMPOST);
		assertFalse(harvest.run());
	}

	@Test
	public void getBucketsTaskFindsNoLeprechaunByItsHiddenName()
	{
		binAt(16);
		host.client.addNpc(new NPC(0, "Tool Leprechaun", FALADOR, "Exchange"));
		host.tick();
		assertFalse(host.task(GetBucketsTask.class).run());
		assertTrue(done.isEmpty());
	}

	@Test
	public void applyCompostPotionTaskStopsAtItsHiddenPotionName()
	{
		binAt(16, new Item(6470, "Compost potion(4)", 1, false), BUCKET);
		ApplyCompostPotionTask potion = host.task(ApplyCompostPotionTask.class);
		// With the option off the potion task does nothing.
		assertFalse(potion.run());

		set("applyCompostPotion", true);
		assertThrows(NullPointerException.class, potion::run);
		host.tick();
		// the tick goes on to the lower tasks: the compost is collected, no potion used
		assertEquals(List.of("use Bucket -> Compost bin"), done);

		// At 48 the bin already holds supercompost, so no potion is applied.
		host.client.setVarbit(4775, 48);
		assertFalse(potion.run());
	}

	@Test
	public void applyVolcanicAshTaskStopsAtItsHiddenBinName()
	{
		binAt(48);
		ApplyVolcanicAshTask ash = host.task(ApplyVolcanicAshTask.class);
		set("applyVolcanicAsh", true);
		// Without volcanic ash carried the task does nothing.
		assertFalse(ash.run());

		host.client.getInventory().add(new Item(21622, "Volcanic ash", 50, true));
		assertThrows(NullPointerException.class, ash::run);
		host.tick();
		assertTrue(done.isEmpty());

		// At 16 the bin holds plain compost, so no ash is applied.
		host.client.setVarbit(4775, 16);
		assertFalse(ash.run());
	}
}
