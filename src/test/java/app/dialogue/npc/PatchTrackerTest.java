package app.dialogue.npc;

import java.util.Map;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.events.RuneScapeProfileChanged;

import org.junit.jupiter.api.Test;

import static app.dialogue.npc.SeedRequirementsTest.patch;
import static org.junit.jupiter.api.Assertions.*;

/**
 * Job 10: the farming contract tracked by PatchTracker, with the Farming Guild's patches.
 */
public class PatchTrackerTest
{
	private static final WorldPoint GUILD = PatchLocation.FARMING_GUILD.getLocation();

	private static void showDialog(TestHost host, int headModel)
	{
		Widget head = new Widget(WidgetInfo.DIALOG_NPC_HEAD_MODEL);
		head.setModelId(headModel);
		host.client.setWidget(head);
		Widget text = new Widget(WidgetInfo.DIALOG_NPC_TEXT);
		text.setText("Please grow a ranarr for me.");
		host.client.setWidget(text);
	}

	@Test
	void tracksTheContractAtTheGuild() // job 10
	{
		SeedRequirementsTest.Config config = new SeedRequirementsTest.Config(Map.of());
		TestHost host = new TestHost(config).start();
		PatchTracker tracker = host.get(PatchTracker.class);
		host.eventBus.post(new RuneScapeProfileChanged());
		assertFalse(tracker.hasPatchState(), "nothing saved");
		assertEquals(BirdhouseStatus.UNKNOWN, tracker.getTrackerState());

		tracker.setPatchState(BirdhouseLogVariant.RANARR);
		assertTrue(config.writes.containsValue("207"), "the crop's item id saved");
		assertEquals(FarmerInfo.HERB, tracker.getFarmerInfo());
		assertEquals(BirdhouseStatus.UNKNOWN, tracker.getTrackerState(), "the guild's herb has no prediction");

		host.moveTo(GUILD);
		host.tick();
		host.tick();
		assertSame(BirdhouseLogVariant.RANARR, tracker.getPatchState());
		assertFalse(tracker.onWorldPointChanged(GUILD), "no dialogue open");

		// the farming contract's dialogue is matched by a hidden pattern, compiled from "" at run time, whose
		// group 1 does not exist (PatchTracker.java:242, stringTable[9])
		showDialog(host, 8628);
		assertThrows(IndexOutOfBoundsException.class, () -> tracker.onWorldPointChanged(GUILD));
	}

	@Test
	void dialogueIsReadOnlyFromTheGuildMaster() // job 10
	{
		TestHost host = new TestHost().start();
		PatchTracker tracker = host.get(PatchTracker.class);
		showDialog(host, 8628);
		assertFalse(tracker.onWorldPointChanged(TestHost.CATHERBY), "outside the guild");
		showDialog(host, 1);
		assertFalse(tracker.onWorldPointChanged(GUILD), "another head");

		tracker.setPatchState(BirdhouseLogVariant.RANARR);
		tracker.setPatchState(null);
		assertFalse(tracker.hasPatchState());
		assertEquals(BirdhouseStatus.UNKNOWN, tracker.getTrackerState());
	}

	@Test
	void canTendOnlyAGuildPatchWithAPrediction() // job 10
	{
		SeedRequirementsTest.Config config = new SeedRequirementsTest.Config(Map.of());
		TestHost host = new TestHost(config).start();
		PatchTracker tracker = host.get(PatchTracker.class);
		FarmingPatch guildHerb = patch(host, PatchLocation.FARMING_GUILD, PatchType.HERB);
		assertFalse(tracker.canTend(guildHerb), "no contract");
		tracker.setPatchState(BirdhouseLogVariant.RANARR);
		assertFalse(tracker.canTend(patch(host, PatchLocation.CATHERBY, PatchType.HERB)), "not at the guild");
		assertFalse(tracker.canTend(guildHerb), "no prediction");

		// with a stored value, the prediction stops at a hidden separator (SeedRequirements.java:328)
		config.answers.put(guildHerb.getConfigKey(), "0");
		assertThrows(NullPointerException.class, () -> tracker.canTend(guildHerb));
	}
}
