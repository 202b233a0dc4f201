/*
 * Checks the farming model that SeedRequirements draws on. It covers how PatchType.stateFor turns
 * a raw varbit into a crop, state and stage, which areas lie near a point, which area and patch a
 * run picks, when an area counts as done, and which tools and seeds are missing. Configs come from
 * SeedRequirementsTest's catherby() and Config. Each test builds its own TestHost, so the injector
 * wires FarmingManager, PlantHandler and SeedRequirements together. Varbits, inventory and
 * equipment set on the test client are then read back through those objects.
 */
package app.dialogue.npc;

import java.util.List;
import java.util.Map;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

import static app.dialogue.npc.BirdhouseLogVariant.*;
import static app.dialogue.npc.CropState.*;
import static app.dialogue.npc.SeedRequirementsTest.catherby;
import static app.dialogue.npc.SeedRequirementsTest.patch;
import static org.junit.jupiter.api.Assertions.*;

/**
 * Issue 3 (PatchType.stateFor, FarmingManager.getAreasNear), jobs 6 (where to work) and 7 (missing
 * tools and seeds), through SeedRequirements as the injector makes it.
 */
public class FarmingModelTest
{
	/**
	 * A point with no farming area nearby.
	 */
	private static final WorldPoint LUMBRIDGE = new WorldPoint(3222, 3218, 0);

	@Test
	void stateForReadsEachPatchType() // issue 3
	{
		// Each row is patch type, varbit value, expected crop, state and stage. For example, an
		// allotment potato reads as growing at 6, diseased at 134 and dead at 198, and HERB 10 is
		// GUAM HARVESTABLE at stage 2.
		Object[][] cases = {
			{PatchType.ALLOTMENT, 0, WEEDS, GROWING, 3}, {PatchType.ALLOTMENT, 6, POTATO, GROWING, 0},
			{PatchType.ALLOTMENT, 10, POTATO, HARVESTABLE, 0}, {PatchType.ALLOTMENT, 134, POTATO, DISEASED, 0},
			{PatchType.ALLOTMENT, 198, POTATO, DEAD, 0},
			{PatchType.HERB, 3, WEEDS, GROWING, 0}, {PatchType.HERB, 7, GUAM, GROWING, 3},
			{PatchType.HERB, 10, GUAM, HARVESTABLE, 2}, {PatchType.HERB, 95, TORSTOL, GROWING, 0},
			{PatchType.HERB, 128, ANYHERB, DISEASED, 1}, {PatchType.HERB, 172, ANYHERB, DEAD, 3},
			{PatchType.FLOWER, 1, WEEDS, GROWING, 2}, {PatchType.FLOWER, 8, MARIGOLD, GROWING, 0},
			{PatchType.FLOWER, 12, MARIGOLD, HARVESTABLE, 0}, {PatchType.FLOWER, 136, MARIGOLD, DISEASED, 0},
			{PatchType.FLOWER, 200, MARIGOLD, DEAD, 0},
			{PatchType.BUSH, 2, WEEDS, GROWING, 1}, {PatchType.BUSH, 5, REDBERRY, GROWING, 0},
			{PatchType.BUSH, 15, REDBERRY, HARVESTABLE, 4}, {PatchType.BUSH, 128, REDBERRY, DISEASED, 0},
			{PatchType.BUSH, 192, REDBERRY, DEAD, 0},
			{PatchType.GRAPES, 0, WEEDS, EMPTY, 0}, {PatchType.GRAPES, 2, GRAPE, GROWING, 0},
			{PatchType.GRAPES, 9, GRAPE, HARVESTABLE, 0},
			{PatchType.SEAWEED, 0, WEEDS, GROWING, 3}, {PatchType.SEAWEED, 4, GIANT_SEAWEED, GROWING, 0},
			{PatchType.SEAWEED, 8, GIANT_SEAWEED, HARVESTABLE, 0}, {PatchType.SEAWEED, 11, GIANT_SEAWEED, DISEASED, 1},
			{PatchType.SEAWEED, 16, GIANT_SEAWEED, DEAD, 3},
			{PatchType.COMPOST, 0, COMPOST, EMPTY, 0}, {PatchType.COMPOST, 16, COMPOST, HARVESTABLE, 0},
		};
		for (Object[] c : cases)
		{
			PatchState expected = new PatchState((BirdhouseLogVariant) c[2], (CropState) c[3], (Integer) c[4]);
			// The message names the type and value, so a failing row can be identified.
			assertEquals(expected, ((PatchType) c[0]).stateFor((Integer) c[1]), c[0] + " " + c[1]);
		}
		// Values outside a type's table give null; SEAWEED 17 is one past its last listed value,
		// 16 (dead).
		assertNull(PatchType.HERB.stateFor(200));
		assertNull(PatchType.SEAWEED.stateFor(17));
	}

	@Test
	void areasNearAPoint() // issue 3
	{
		FarmingManager manager = new TestHost().get(FarmingManager.class);
		// List.copyOf turns whatever collection is returned into a list, so equals can compare it
		// with the single Catherby area.
		assertEquals(List.of(manager.getAreas().get(PatchLocation.CATHERBY)), List.copyOf(manager.getAreasNear(TestHost.CATHERBY)));
		assertTrue(manager.getAreasNear(LUMBRIDGE).isEmpty());
	}

	@Test
	void choosesTheConfiguredArea() // job 6
	{
		TestHost host = new TestHost(catherby()).start();
		SeedRequirements requirements = host.get(SeedRequirements.class);
		PatchArea catherby = host.get(FarmingManager.class).getAreas().get(PatchLocation.CATHERBY);
		// Order matters here: this runs before getCurrentArea picks the area, and at that point
		// the check answers true even for a distant point.
		assertTrue(requirements.canReachFarmer(LUMBRIDGE), "no area chosen yet");

		assertSame(catherby, requirements.getCurrentArea());
		assertEquals(PatchLocation.CATHERBY.getLocation(), requirements.getCurrentAreaLocation());
		assertSame(patch(host, PatchLocation.CATHERBY, PatchType.FLOWER), requirements.getCurrentPlant(),
			"the allotments are left alone");
		assertFalse(requirements.isAreaDone(catherby), "weeds to rake");
		assertFalse(requirements.canReachFarmer(LUMBRIDGE), "too far");
		assertFalse(requirements.canReachFarmer(TestHost.CATHERBY), "no farmer near");
		// the farmer is picked by a hidden name (SeedRequirements.java:453, STRINGS[35])
		host.client.addNpc(new NPC(2664, "Dantaera", TestHost.CATHERBY, "Talk-to"));
		assertThrows(NullPointerException.class, () -> requirements.canReachFarmer(TestHost.CATHERBY));
	}

	@Test
	void areaOrderAndCompletion() // job 6
	{
		assertNull(new TestHost().start().get(SeedRequirements.class).getCurrentArea(), "no location enabled");

		// Herb guam, flower marigold and no allotments, with Catherby and Falador enabled.
		TestHost host = new TestHost(new SeedRequirementsTest.Config(Map.of(FlowerCover.class, FlowerCover.GUAM,
			FlowerState.class, FlowerState.MARIGOLD, AllotmentCover.class, AllotmentCover.NOTHING),
			PatchLocation.CATHERBY, PatchLocation.FALADOR)).start();
		SeedRequirements requirements = host.get(SeedRequirements.class);
		Map<PatchLocation, PatchArea> areas = host.get(FarmingManager.class).getAreas();
		assertSame(areas.get(PatchLocation.FALADOR), requirements.getCurrentArea(), "a run visits Falador first");
		assertFalse(requirements.isAreaDone(areas.get(PatchLocation.FALADOR)), "the player is not there");

		host.client.setVarbit(4773, 8);
		host.client.setVarbit(4774, 4);
		// Both patches are set to growing values; the area is done only once each chosen patch is
		// growing and has a treatment recorded.
		host.get(PlantHandler.class).setTreatment(patch(host, PatchLocation.CATHERBY, PatchType.FLOWER), CompostType.COMPOST);
		assertFalse(requirements.isAreaDone(areas.get(PatchLocation.CATHERBY)), "the herb is not composted");
		host.get(PlantHandler.class).setTreatment(patch(host, PatchLocation.CATHERBY, PatchType.HERB), CompostType.COMPOST);
		assertTrue(requirements.isAreaDone(areas.get(PatchLocation.CATHERBY)), "growing and composted");
	}

	@Test
	void missingToolsAndSeeds() // job 7
	{
		TestHost host = new TestHost(catherby()).start();
		host.client.getInventory().add(new Item(5341, "Rake", 1, false));
		host.client.getInventory().add(new Item(5291, "Guam seed", 1, true));
		host.client.getInventory().add(new Item(6032, "Compost", 1, false));
		SeedRequirements requirements = host.get(SeedRequirements.class);

		assertEquals(Map.of(FarmingItem.SEED_DIBBER, 1, FarmingItem.SECATEURS, 1, FarmingItem.SPADE, 1,
			FarmingItem.COMPOST, 1), requirements.getMissingItems(), "compost for the flower and the herb");
		assertEquals(Map.of(SeedType.MARIGOLD.getItemId(), 1), requirements.getMissingSeeds());
	}

	@Test
	void missingItemsRules() // job 7
	{
		SeedRequirementsTest.Config config = catherby();
		TestHost host = new TestHost(config).start();
		config.setConfiguration("farmer", "bottomless", true);
		// Magic secateurs worn in the equipment cover the SECATEURS need.
		host.client.getEquipment().add(new Item(7409, "Magic secateurs", 1, false));
		host.client.setVarbit(4774, 128);
		assertEquals(Map.of(FarmingItem.SEED_DIBBER, 1, FarmingItem.SPADE, 1, FarmingItem.PLANT_CURE, 1,
			FarmingItem.BOTTOMLESS_BUCKET, 1), host.get(SeedRequirements.class).getMissingItems(),
			"no rake without seeds, a cure for the diseased herb, the bucket instead of compost");

		config.setConfiguration("farmer", "compostTypeFlowers", CompostType.LUNAR_SPELL);
		assertTrue(host.get(SeedRequirements.class).getMissingItems().containsKey(FarmingItem.BOTTOMLESS_BUCKET),
			"the herb is still composted");

		// an allotment to compost is told apart by a hidden name (SeedRequirements.java:565, STRINGS[43])
		TestHost allotments = new TestHost(new SeedRequirementsTest.Config(Map.of(AllotmentCover.class,
			AllotmentCover.POTATO), PatchLocation.CATHERBY)).start();
		assertThrows(NullPointerException.class, () -> allotments.get(SeedRequirements.class).getMissingItems());
	}

	@Test
	void missingSeedsTakeTheDefaultSeed() // job 7
	{
		SeedRequirementsTest.Config config = new SeedRequirementsTest.Config(Map.of(FlowerCover.class,
			FlowerCover.DEFAULT), PatchLocation.CATHERBY);
		config.setConfiguration("farmer", "defaultHerb", FlowerCover.RANARR);
		TestHost host = new TestHost(config).start();
		host.client.getInventory().add(new Item(5295, "Ranarr seed", 2, true));
		assertTrue(host.get(SeedRequirements.class).getMissingSeeds().isEmpty());
		host.client.getInventory().clear();
		// DEFAULT resolves to the defaultHerb setting, ranarr; two carried seeds cover the one
		// herb patch, and with none carried, one ranarr seed (item 5295) is missing.
		assertEquals(Map.of(5295, 1), host.get(SeedRequirements.class).getMissingSeeds());
	}
}
