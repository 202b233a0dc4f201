package app.dialogue.npc;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.events.GameTick;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

import org.junit.jupiter.api.Test;

public class NpcDialogSkipperTest
{
	private static FarmingPatch catherby(TestHost host, int index)
	{
		return host.get(FarmingManager.class).getAreas().get(PatchLocation.CATHERBY).getPatches()[index];
	}

	@Test
	void farmerDialogueStopsAtTheHiddenTextCompare()
	{
		TestHost host = new TestHost().start();
		FarmingPatch north = catherby(host, 0);
		Widget text = new Widget(WidgetInfo.DIALOG_NPC_TEXT);
		text.setText("Would you like me to look after your crops for you?");
		Widget head = new Widget(WidgetInfo.DIALOG_NPC_HEAD_MODEL);
		head.setModelType(2);
		head.setModelId(north.getFarmerId());
		Widget name = new Widget(WidgetInfo.DIALOG_NPC_NAME);
		name.setText("Dantaera");
		host.client.setWidget(text);
		host.client.setWidget(head);
		host.client.setWidget(name);

		host.tick();
		NpcDialogSkipper skipper = host.get(NpcDialogSkipper.class);
		assertFalse(skipper.isSkipEnabled(north));
		// the second text it compares with is a hidden string, null at run time
		assertThrows(NullPointerException.class, () -> skipper.onGameTick(new GameTick()));

		host.client.removeWidget(text.getGroupId(), text.getChildId());
		assertDoesNotThrow(() -> skipper.onGameTick(new GameTick()));
		assertFalse(skipper.isSkipEnabled(north));
	}

	@Test
	void skipIsKeptPerPatch()
	{
		TestHost host = new TestHost();
		NpcDialogSkipper skipper = host.get(NpcDialogSkipper.class);
		FarmingPatch north = catherby(host, 0);
		FarmingPatch south = catherby(host, 1);
		skipper.setSkipEnabled(north, true);
		assertTrue(skipper.isSkipEnabled(north));
		assertFalse(skipper.isSkipEnabled(south));
		skipper.setSkipEnabled(north, false);
		assertFalse(skipper.isSkipEnabled(north));
	}
}
