/*
 * Drives the farm-run tasks through a TestHost set up by herbRun or grapeRun. The test either lets
 * the TaskManager pick a task on tick() or calls a task's run() or interactWithTarget() directly.
 * Each click a task makes is logged as text in the client's interaction list, held as done, so
 * each test checks the exact clicks and their order. setUp supplies seeds and turns run on, so the
 * banking and run-toggle tasks stay idle and the task under test is the one that acts. Some tests
 * build a second host midway.
 */
package app.dialogue.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

/**
 * Job 14: the farm run tasks, run from the TaskManager's tick while the farm patch run is the
 * current state. With guam chosen for every herb patch the current area is Falador (first in run
 * order); with only grapes chosen it is the Kourend vines, the one area whose farmer check looks
 * for no NPC (elsewhere that check stops at a hidden NPC name).
 */
public class FarmRunTasksTest
{
	private static final WorldPoint FALADOR = PatchLocation.FALADOR.getLocation();
	/**
	 * The Kourend vine area that grapeRun starts in.
	 */
	private static final WorldPoint KOUREND = PatchLocation.GRAPE_VINE_KOUREND.getLocation();
	/**
	 * The underwater Fossil Island area used by the seaweed spore test.
	 */
	private static final WorldPoint UNDERWATER = PatchLocation.FOSSIL_ISLAND_UNDERWATER.getLocation();

	private TestHost host;
	private List<String> done;

	private void herbRun(WorldPoint at, Item... items)
	{
		setUp(FlowerCover.class, FlowerCover.GUAM, new Item(5291, "Guam seed", 10, true), at, items);
	}

	private void grapeRun(Item... items)
	{
		setUp(GrapesState.class, GrapesState.GRAPES, new Item(13657, "Grape seed", 20, true), KOUREND, items);
	}

	/** Seeds for every chosen patch, so that no banking task runs first; run on, so no run toggle. */
	private void setUp(Class<?> type, Object seed, Item seeds, WorldPoint at, Item... items)
	{
		// The config is built from the one seed choice given, keyed by its enum class.
		host = new TestHost(TestHost.farmSettings(Map.of(type, seed)));
		// done is taken before any tick, and later clicks show up in it, so tests read it without
		// fetching it again.
		done = host.client.getInteractions();
		host.client.setRunEnabled(true);
		host.client.getInventory().add(seeds);
		host.client.getInventory().addAll(List.of(items));
		host.moveTo(at);
	}

	private void startAndTick()
	{
		// The host must be started before any tick; the assert confirms the farm patch run is the
		// current state before any task acts.
		host.start();
		assertEquals(FarmState.FARM_PATCH, host.plugin.getCurrentState());
		host.tick();
	}

	/**
	 * Shifts a point along x on the same plane; a negative count moves west, as in east(KOUREND,
	 * -5).
	 */
	private static WorldPoint east(WorldPoint point, int tiles)
	{
		return new WorldPoint(point.getX() + tiles, point.getY(), point.getPlane());
	}

	private FarmingPatch currentPlant()
	{
		return host.get(SeedRequirements.class).getCurrentPlant();
	}

	@Test
	public void moveToNextRegionWalksUntilAtTheCurrentArea()
	{
		herbRun(TestHost.CATHERBY);
		startAndTick();
		assertEquals(List.of("walk to " + FALADOR), done);
		// The walk click also moves the test player 10 tiles along x, from Catherby toward
		// Falador.
		assertEquals(TestHost.CATHERBY.getX() + 10, host.client.getLocalPlayer().getWorldLocation().getX());

		host.moveTo(FALADOR);
		host.tick();
		// Once the player is at Falador, no further click is made, so the log stays at one entry.
		assertEquals(1, done.size());
	}

	@Test
	public void rakePatchStopsAtTheFarmerCheck()
	{
		// weeds at Falador: the farmer check finds no farmer by its hidden name, or throws with one near
		herbRun(FALADOR);
		// A herb patch two tiles east that offers Rake counts as weeds to clear.
		host.client.addObject(new TileObject(8150, "Herb patch", east(FALADOR, 2), "Rake", "Inspect"));
		startAndTick();
		assertTrue(done.isEmpty());
		host.client.addNpc(new NPC(2663, "Elstan", FALADOR));
		RakePatch rake = host.task(RakePatch.class);
		assertThrows(NullPointerException.class, rake::run);
		// interactWithTarget skips the farmer check and clicks Rake on the current plant directly.
		assertTrue(rake.interactWithTarget(currentPlant()));
		assertEquals(List.of("interact Rake -> Herb patch"), done);
	}

	@Test
	public void farmRunTaskCompostsThenPlantsAndCuresDisease()
	{
		grapeRun(new Item(13421, "Saltpetre", 1, false));
		host.client.addObject(new TileObject(12609, "Grape vine", east(KOUREND, 1), "Inspect"));
		startAndTick();
		// RakePatch, run before it, leaves the raked (stage 0) weeds of the empty vine alone
		assertEquals(List.of("use Saltpetre -> Grape vine"), done);
		// After the saltpetre is used, the task sleeps instead of acting again on the same tick.
		assertTrue(host.task(FarmRunTask.class).sleeping());

		// Recording compost as the vine's treatment lets the next run plant the grape seed
		// instead.
		host.get(PlantHandler.class).setTreatment(currentPlant(), CompostType.COMPOST);
		assertTrue(host.task(FarmRunTask.class).run());
		assertEquals("use Grape seed -> Grape vine", done.get(1));

		// a diseased herb gets the plant cure rather than compost
		herbRun(FALADOR, new Item(6032, "Compost", 1, false), new Item(6036, "Plant cure", 1, false));
		host.client.addObject(new TileObject(8150, "Herb patch", east(FALADOR, 2), "Inspect"));
		// Herb value 128 reads as diseased (FarmingModelTest lists HERB 128 as DISEASED), so the
		// cure is chosen over the compost carried.
		host.client.setVarbit(4774, 128);
		startAndTick();
		assertTrue(host.task(FarmRunTask.class).interactWithTarget(currentPlant()));
		assertEquals(List.of("use Plant cure -> Herb patch"), done);
	}

	@Test
	public void harvestTaskClicksTheVineFromTheExecutorOrWalksUpToIt() throws InterruptedException
	{
		grapeRun();
		// Vine value 9 is HARVESTABLE, as FarmingModelTest's grape cases show.
		host.client.setVarbit(4953, 9);
		host.client.addObject(new TileObject(12609, "Grape vine", east(KOUREND, 2), "Harvest", "Inspect"));
		startAndTick();
		HarvestTask harvest = host.task(HarvestTask.class);
		assertTrue(harvest.sleeping());
		// The task sleeps after the tick while a second click comes from its executor; this waits
		// up to 100 × 50 ms = 5 s for it.
		for (int i = 0; i < 100 && done.size() < 2; i++)
		{
			Thread.sleep(50);
		}
		assertEquals(List.of("interact Harvest -> Grape vine", "interact Harvest -> Grape vine"), done);

		// more than 3 tiles away: one click that walks up to the vine
		host.moveTo(east(KOUREND, -5));
		assertTrue(harvest.run());
		assertEquals(3, done.size());
		assertEquals("interact Harvest -> Grape vine", done.get(2));

		// magic secateurs are used (with a hidden action) instead of clicking the vine
		host.client.getInventory().add(new Item(7409, "Magic secateurs", 1, false));
		assertTrue(harvest.run());
		assertTrue(done.get(3).endsWith(" -> Magic secateurs"));
	}

	@Test
	public void deadCropTaskWaitsWhileMovingAndStopsAtTheFarmerCheck()
	{
		herbRun(FALADOR);
		// With the herb value at 170, the first tick makes no click.
		host.client.setVarbit(4774, 170);
		host.client.addObject(new TileObject(8150, "Herb patch", east(FALADOR, 2), "Inspect"));
		startAndTick();
		assertTrue(done.isEmpty());

		DeadCropTask clear = host.task(DeadCropTask.class);
		host.client.getLocalPlayer().setMoving(true);
		// While the player is moving, run() returns false and puts the task to sleep instead of
		// clicking.
		assertFalse(clear.run());
		assertTrue(clear.sleeping());
		host.client.getLocalPlayer().setMoving(false);
		host.client.addNpc(new NPC(2663, "Elstan", FALADOR));
		// Once the player stands still and the farmer is nearby, run() throws
		// NullPointerException.
		assertThrows(NullPointerException.class, clear::run);
	}

	@Test
	public void pickUpProduceTakesProduceInTheCurrentAreaOnly()
	{
		herbRun(FALADOR);
		// The guam leaf lies outside the current area, and the bucket is not produce, so neither
		// is taken on the first tick.
		host.client.addGroundItem(new TileItem(199, "Grimy guam leaf", 1, new WorldPoint(3072, 3308, 0)));
		host.client.addGroundItem(new TileItem(1925, "Bucket", 1, FALADOR));
		startAndTick();
		assertTrue(done.isEmpty());

		host.client.addGroundItem(new TileItem(199, "Grimy guam leaf", 1, east(FALADOR, 3)));
		host.tick();
		assertEquals(List.of("interact Take -> Grimy guam leaf"), done);

		while (host.client.getInventory().size() < 28)
		{
			host.client.getInventory().add(new Item(1925, "Bucket", 1, false));
		}
		// With 28 items the inventory is full, so the task declines.
		assertFalse(host.task(PickUpProduce.class).run());
	}

	@Test
	public void cleanProduceCleansGrimyHerbsOnlyDuringTheRun()
	{
		herbRun(FALADOR, new Item(199, "Grimy guam leaf", 1, false));
		startAndTick();
		// Grimy herbs carried are cleaned on the first tick of the run.
		assertEquals(List.of("interact Clean -> Grimy guam leaf"), done);

		// no location enabled: no farm run, the task sleeps
		host = new TestHost();
		host.client.setRunEnabled(true);
		host.client.getInventory().add(new Item(199, "Grimy guam leaf", 1, false));
		host.start();
		host.tick();
		assertTrue(host.task(CleanProduce.class).sleeping());
		assertTrue(host.client.getInteractions().isEmpty());
	}

	@Test
	public void noteProduceActsOnAFullInventoryButFindsNoLeprechaunByItsHiddenName()
	{
		herbRun(FALADOR);
		host.client.addNpc(new NPC(0, "Tool Leprechaun", FALADOR, "Exchange"));
		// 26 grapes plus the guam seeds make 27 slots, one short of full, so NoteProduce does not
		// act yet.
		for (int i = 0; i < 26; i++)
		{
			host.client.getInventory().add(new Item(1987, "Grapes", 1, false));
		}
		host.start();
		assertFalse(host.task(NoteProduce.class).run());

		host.client.getInventory().add(new Item(1987, "Grapes", 1, false));
		host.tick();
		// The 28th item fills the inventory and the manager selects NoteProduce, yet no click
		// follows.
		assertInstanceOf(NoteProduce.class, host.plugin.getManager().getCurrentTask());
		assertTrue(done.isEmpty());
	}

	@Test
	public void leprechaunWithdrawTaskFindsNoLeprechaunByItsHiddenName()
	{
		herbRun(FALADOR);
		host.client.addNpc(new NPC(0, "Tool Leprechaun", FALADOR, "Exchange"));
		startAndTick();
		// Seeds are carried but tools are still missing, which is the case where the task would go
		// to the leprechaun.
		assertFalse(host.get(SeedRequirements.class).getMissingItems().isEmpty());
		assertFalse(host.task(LeprechaunWithdrawTask.class).run());
		assertTrue(done.isEmpty());
	}

	@Test
	public void seaweedSporeTaskPicksUpSporesUnderwaterWhenEnabled()
	{
		herbRun(UNDERWATER);
		host.client.addGroundItem(new TileItem(21490, "Seaweed spore", 1, east(UNDERWATER, 1)));
		host.start();
		// Spores are picked up only once the fossil_island_underwaterSpores setting is on.
		assertFalse(host.task(SeaweedSporeTask.class).run());

		host.configManager.setConfiguration("farmer", "fossil_island_underwaterSpores", true);
		host.tick();
		assertEquals(1, done.size());
		assertTrue(done.get(0).endsWith(" -> Seaweed spore"));

		host.client.getGroundItems().clear();
		// A spore 64 tiles away is beyond the task's reach, so run() returns false.
		host.client.addGroundItem(new TileItem(21490, "Seaweed spore", 1, east(UNDERWATER, 64)));
		assertFalse(host.task(SeaweedSporeTask.class).run());
	}
}
