package app.dialogue.npc;

import java.time.Instant;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.runelite.api.ChatMessageType;
import net.runelite.api.WidgetNode;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Jobs 4 (patch tracking), 5 (prediction, task status) and 9 (compost messages). The config groups and
 * keys are hidden strings: writes are found by the patch's own config key or by value, never by name.
 */
public class SeedRequirementsTest
{
	/**
	 * Records every write by key; answers untyped reads for the keys in {@link #answers}; answers the
	 * typed setting reads of the given locations (their keys start with the location's name) as
	 * {@link TestHost#farmSettings} does.
	 */
	static class Config extends ConfigManager
	{
		final Map<String, String> writes = new HashMap<>();
		final Map<String, String> answers = new HashMap<>();
		private final ConfigManager settings;
		private final PatchLocation[] locations;

		Config(Map<Class<?>, Object> seeds, PatchLocation... locations)
		{
			settings = TestHost.farmSettings(seeds);
			this.locations = locations;
		}

		@Override
		public void setConfiguration(String group, String profile, String key, Object value)
		{
			writes.put(key, String.valueOf(value));
			super.setConfiguration(group, profile, key, value);
		}

		@Override
		public String getConfiguration(String group, String profile, String key)
		{
			return answers.containsKey(key) ? answers.get(key) : super.getConfiguration(group, profile, key);
		}

		@Override
		public <T> T getConfiguration(String group, String key, Class<T> type)
		{
			boolean setting = key != null && Arrays.stream(locations).anyMatch(l -> key.startsWith(l.name().toLowerCase()));
			return setting ? settings.getConfiguration(group, key, type) : super.getConfiguration(group, key, type);
		}
	}

	/** Catherby's herb (GUAM) and flower (MARIGOLD) patches set, its allotments left alone. */
	static Config catherby()
	{
		return new Config(Map.of(FlowerCover.class, FlowerCover.GUAM, FlowerState.class, FlowerState.MARIGOLD,
			AllotmentCover.class, AllotmentCover.NOTHING), PatchLocation.CATHERBY);
	}

	static FarmingPatch patch(TestHost host, PatchLocation location, PatchType type)
	{
		return Arrays.stream(host.get(FarmingManager.class).getAreas().get(location).getPatches())
			.filter(p -> p.getImplementation() == type).findFirst().orElseThrow();
	}

	private static long now()
	{
		return Instant.now().getEpochSecond();
	}

	@Test
	void tracksPatchesOnTheSecondTickInARegion() // job 4
	{
		Config config = new Config(Map.of());
		TestHost host = new TestHost(config).start();
		host.client.setVarbit(4774, 5); // guam, growing
		host.client.setVarbit(5557, 1);
		FarmingPatch herb = patch(host, PatchLocation.CATHERBY, PatchType.HERB);

		host.tick();
		assertFalse(config.writes.containsKey(herb.getConfigKey()), "the first tick only records the location");

		long before = now();
		host.tick();
		long after = now();
		for (FarmingPatch patch : host.get(FarmingManager.class).getAreas().get(PatchLocation.CATHERBY).getPatches())
		{
			String stored = config.writes.get(patch.getConfigKey());
			assertTrue(stored.startsWith(Integer.toString(host.client.getVarbitValue(patch.getVarbit()))), stored);
			long time = Long.parseLong(stored.substring(stored.length() - 10));
			assertTrue(time >= before && time <= after, stored);
		}
		assertTrue(config.writes.containsValue("1"), "autoweed varbit 5557 stored");
		assertFalse(config.writes.containsKey(patch(host, PatchLocation.FALADOR, PatchType.HERB).getConfigKey()));
	}

	@Test
	void regionChangeOnlyRecordsTheLocation() // job 4
	{
		Config config = new Config(Map.of());
		TestHost host = new TestHost(config).start();
		host.tick();
		host.moveTo(PatchLocation.FALADOR.getLocation());
		host.tick();
		assertFalse(config.writes.containsKey(patch(host, PatchLocation.FALADOR, PatchType.HERB).getConfigKey()));
		assertFalse(config.writes.containsKey(patch(host, PatchLocation.CATHERBY, PatchType.HERB).getConfigKey()));
		host.tick();
		assertTrue(config.writes.containsKey(patch(host, PatchLocation.FALADOR, PatchType.HERB).getConfigKey()));
	}

	@Test
	void updatePatchesRules() // job 4
	{
		Config config = new Config(Map.of());
		TestHost host = new TestHost(config).start();
		SeedRequirements requirements = host.get(SeedRequirements.class);
		PlantHandler handler = host.get(PlantHandler.class);
		FarmingPatch herb = patch(host, PatchLocation.CATHERBY, PatchType.HERB);
		FarmingPatch flower = patch(host, PatchLocation.CATHERBY, PatchType.FLOWER);

		host.client.getComponentTable().add(new WidgetNode(1, 0));
		assertFalse(requirements.updatePatches(TestHost.CATHERBY, 2), "an open modal interface stops it");
		assertTrue(config.writes.isEmpty());
		host.client.getComponentTable().clear();

		// a harvestable herb clears its compost, a growing flower keeps it; an unknown value is not stored
		handler.setTreatment(herb, CompostType.COMPOST);
		handler.setTreatment(flower, CompostType.COMPOST);
		host.client.setVarbit(4774, 8);
		host.client.setVarbit(4773, 8);
		host.client.setVarbit(4771, 255);
		assertTrue(requirements.updatePatches(TestHost.CATHERBY, 2));
		assertNull(handler.getTreatment(herb));
		assertEquals(CompostType.COMPOST, handler.getTreatment(flower));
		assertFalse(config.writes.containsKey(patch(host, PatchLocation.CATHERBY, PatchType.ALLOTMENT).getConfigKey()));

		// with a value stored, the comparison (and the growth-offset calibration after it) stops at
		// split() of a hidden separator (SeedRequirements.java:709, STRINGS[8])
		host.client.setVarbit(4774, 9);
		assertThrows(NullPointerException.class, () -> requirements.updatePatches(TestHost.CATHERBY, 2));
	}

	@Test
	void predictionAndTaskStatus() // job 5
	{
		Config config = new Config(Map.of());
		TestHost host = new TestHost(config).start();
		SeedRequirements requirements = host.get(SeedRequirements.class);
		FarmingPatch herb = patch(host, PatchLocation.CATHERBY, PatchType.HERB);

		assertNull(requirements.getCropState(herb), "nothing stored, no prediction");
		assertEquals(BirdhouseStatus.UNKNOWN, requirements.refreshTaskStatus(FarmerInfo.HERB));
		assertEquals(-1L, requirements.getTaskTimestamp(FarmerInfo.HERB));

		// a stored value and time: parsing stops at split() of a hidden separator (SeedRequirements.java:328, STRINGS[30])
		config.answers.put(herb.getConfigKey(), "5" + now());
		assertThrows(NullPointerException.class, () -> requirements.getCropState(herb));
		assertThrows(NullPointerException.class, () -> requirements.refreshTaskStatus(FarmerInfo.HERB));
	}

	@Test
	void tickTimeRoundsToTheGrowthTick() // job 5
	{
		SeedRequirements plain = new TestHost().get(SeedRequirements.class);
		assertEquals(999_600L, plain.getTickTime(20, 0, 1_000_000L, "p"));
		assertEquals(1_002_000L, plain.getTickTime(20, 2, 1_000_000L, "p"));
		long now = now();
		assertEquals(now - now % 600 + 600, plain.getTickTime(10, 1));

		// a calibrated offset of 45 minutes (precision 45): 45 % 20 = 5 minutes
		ConfigManager calibrated = new ConfigManager()
		{
			@Override
			@SuppressWarnings("unchecked")
			public <T> T getConfiguration(String group, String profile, String key, Class<T> type)
			{
				return type == int.class ? (T) Integer.valueOf(45) : super.getConfiguration(group, profile, key, type);
			}
		};
		SeedRequirements offset = new TestHost(calibrated).get(SeedRequirements.class);
		assertEquals(999_300L, offset.getTickTime(20, 0, 1_000_000L, "p"));
	}

	@Test
	void compostMessageTreatsTheCurrentPlant() // job 9
	{
		TestHost host = new TestHost(catherby()).start();
		host.client.setVarbit(4773, 8); // marigold, growing
		host.client.setVarbit(4774, 4); // guam, growing
		SeedRequirements requirements = host.get(SeedRequirements.class);
		FarmingPatch flower = patch(host, PatchLocation.CATHERBY, PatchType.FLOWER);
		assertSame(flower, requirements.getCurrentPlant());

		host.eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "You treat the flower patch with supercompost."));
		assertEquals(CompostType.SUPER_COMPOST, host.get(PlantHandler.class).getTreatment(flower));
		assertTrue(requirements.isTrackedByHandler(flower));
		assertSame(patch(host, PatchLocation.CATHERBY, PatchType.HERB), requirements.getCurrentPlant(),
			"a growing, composted plant is done");
	}

	@Test
	void compostMessageRules() // job 9
	{
		TestHost host = new TestHost(catherby()).start();
		SeedRequirements requirements = host.get(SeedRequirements.class);
		FarmingPatch flower = requirements.getCurrentPlant();
		host.eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "The compost bin is already full."));
		assertFalse(requirements.isTrackedByHandler(flower));
		requirements.onChatMessage(new ChatMessage(ChatMessageType.SPAM, "You treat the patch with ultracompost."));
		assertEquals(CompostType.ULTRA_COMPOST, host.get(PlantHandler.class).getTreatment(flower));

		assertEquals(CompostType.COMPOST, PlantHandler.parseMessage("You treat the patch with Compost."));
	}
}
