/*
 * Tests FarmingPatchSettings, the seed choices for one location. It covers loading them from
 * config, deciding for a patch whether it needs care or is available, and how they react to config
 * changes. only builds settings with a choice for one patch type and null for every other, so each
 * check isolates one type; pick does the selection for each field. The last test shows the loaded
 * settings kept through a posted ConfigChanged and the new choice seen after shutDown.
 */
package app.dialogue.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.events.ConfigChanged;

import org.junit.jupiter.api.Test;

public class FarmingPatchSettingsTest
{
	private static FarmingPatch patch(PatchType type)
	{
		// A patch named North on varbit 4771; only its type changes between checks.
		return new FarmingPatch("North", 4771, type, -1);
	}

	/** The choice at that position (0 NOTHING, 1 DEFAULT, 2 a seed) for the patch type, none for the others. */
	private static FarmingPatchSettings only(boolean enabled, PatchType type, int choice)
	{
		// The allotment choice fills both allotment slots, one and two.
		return new FarmingPatchSettings(enabled, pick(PatchType.HERB, type, FlowerCover.values(), choice),
			pick(PatchType.ALLOTMENT, type, AllotmentCover.values(), choice), pick(PatchType.ALLOTMENT, type, AllotmentCover.values(), choice),
			pick(PatchType.FLOWER, type, FlowerState.values(), choice), pick(PatchType.BUSH, type, BushState.values(), choice),
			pick(PatchType.GRAPES, type, GrapesState.values(), choice), pick(PatchType.SEAWEED, type, SeaweedCover.values(), choice), true);
	}

	private static <E> E pick(PatchType field, PatchType type, E[] values, int choice)
	{
		// Fields for other patch types get null; e.g. only(true, HERB, 2) sets the herb to
		// FlowerCover.values()[2] and leaves the rest null.
		return field == type ? values[choice] : null;
	}

	@Test
	void loadedFromConfigAndReadByThePlugin()
	{
		// One choice for each seed enum; the map is mutable so it can be changed after start.
		Map<Class<?>, Object> seeds = new HashMap<>(Map.of(FlowerCover.class, FlowerCover.RANARR,
			AllotmentCover.class, AllotmentCover.POTATO, FlowerState.class, FlowerState.MARIGOLD,
			BushState.class, BushState.REDBERRY, GrapesState.class, GrapesState.GRAPES,
			SeaweedCover.class, SeaweedCover.GIANT_SEAWEED));
		TestHost host = new TestHost(TestHost.farmSettings(seeds)).start();
		FarmingPatchSettings catherby = host.get(SeedRequirements.class).getPatchSettings(PatchLocation.CATHERBY);
		assertTrue(catherby.getEnabled() && catherby.isActive());
		assertEquals(FlowerCover.RANARR, catherby.getHerb());
		assertEquals(AllotmentCover.POTATO, catherby.getAllotmentOne());
		assertEquals(AllotmentCover.POTATO, catherby.getAllotmentTwo());
		assertEquals(FlowerState.MARIGOLD, catherby.getFlower());
		assertEquals(BushState.REDBERRY, catherby.getBush());
		assertEquals(GrapesState.GRAPES, catherby.getGrapes());
		assertEquals(SeaweedCover.GIANT_SEAWEED, catherby.getSeaweed());
		// The herb patch is at index 3 of Catherby's patches, and its value resolves to
		// SeedType.RANARR.
		assertEquals(SeedType.RANARR, catherby.getPatchValue(host.get(FarmingManager.class).getAreas().get(PatchLocation.CATHERBY).getPatches()[3]));

		// An empty ConfigManager gives a disabled, inactive setting with no herb chosen.
		FarmingPatchSettings none = FarmingPatchSettings.load(new ConfigManager(), PatchLocation.FALADOR);
		assertFalse(none.getEnabled() || none.isActive());
		assertNull(none.getHerb());
	}

	@Test
	void careAndAvailabilityByPatchTypeAndChoice()
	{
		PatchType[] types = {PatchType.HERB, PatchType.FLOWER, PatchType.BUSH, PatchType.GRAPES, PatchType.SEAWEED, PatchType.ALLOTMENT};
		for (PatchType type : types)
		{
			// For each type: NOTHING needs no care, DEFAULT and a seed do, and a disabled location
			// needs none even with a seed.
			assertFalse(only(true, type, 0).requiresCare(patch(type)), type + " NOTHING");
			assertTrue(only(true, type, 1).requiresCare(patch(type)), type + " DEFAULT");
			assertTrue(only(true, type, 2).requiresCare(patch(type)), type + " seed");
			assertFalse(only(false, type, 2).requiresCare(patch(type)), type + " location off");
			for (PatchType other : types)
			{
				// A seed chosen for one type makes only that type need care.
				assertEquals(other == type, only(true, type, 2).requiresCare(patch(other)), type + " set, " + other + " asked");
				// Allotment availability is checked separately by the assertThrows below.
				if (other != PatchType.ALLOTMENT)
				{
					// With NOTHING chosen, the patch of that type is still available, while types
					// left null are not.
					assertEquals(other == type, only(true, type, 0).isAvailable(patch(other)), type + " NOTHING, " + other + " available");
				}
			}
		}
		// A COMPOST patch neither needs care nor is available under herb settings.
		assertFalse(only(true, PatchType.HERB, 2).requiresCare(patch(PatchType.COMPOST)) || only(true, PatchType.HERB, 2).isAvailable(patch(PatchType.COMPOST)));
		// With every choice null the setting is inactive, even when enabled.
		assertFalse(new FarmingPatchSettings(true, null, null, null, null, null, null, null, null).isActive());
		// the allotment's north/south test compares its name with a hidden string, null at run time
		assertThrows(NullPointerException.class, () -> only(true, PatchType.ALLOTMENT, 2).isAvailable(patch(PatchType.ALLOTMENT)));
	}

	@Test
	void configChangedStopsAtTheHiddenGroupCompare()
	{
		Map<Class<?>, Object> seeds = new HashMap<>(Map.of(FlowerCover.class, FlowerCover.GUAM));
		TestHost host = new TestHost(TestHost.farmSettings(seeds)).start();
		SeedRequirements farm = host.get(SeedRequirements.class);
		// Changes the map after start; the event posted below leaves the loaded herb at GUAM.
		seeds.put(FlowerCover.class, FlowerCover.TORSTOL);
		// the group compared is a hidden string (null at run time): no group matches it
		host.eventBus.post(new ConfigChanged("farmer", "catherby"));
		assertEquals(FlowerCover.GUAM, farm.getPatchSettings(PatchLocation.CATHERBY).getHerb());
		// After shutDown, getPatchSettings returns the changed choice, TORSTOL.
		host.plugin.shutDown();
		assertEquals(FlowerCover.TORSTOL, farm.getPatchSettings(PatchLocation.CATHERBY).getHerb());
	}
}
