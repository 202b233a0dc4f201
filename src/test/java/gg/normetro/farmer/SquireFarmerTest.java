package gg.normetro.farmer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.dialogue.npc.AllotmentCover;
import app.dialogue.npc.BirdHouseData;
import app.dialogue.npc.Birdhouse;
import app.dialogue.npc.BirdhouseTracker;
import app.dialogue.npc.CompostType;
import app.dialogue.npc.FarmState;
import app.dialogue.npc.FarmingPatch;
import app.dialogue.npc.FlowerCover;
import app.dialogue.npc.FlowerState;
import app.dialogue.npc.PatchOverlay;
import app.dialogue.npc.PlantHandler;
import app.dialogue.npc.SeedRequirements;
import app.dialogue.npc.TestHost;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.farmer.overlay.StateOverlayPanel;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Map;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Point;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;
import net.runelite.client.ui.overlay.components.LineComponent;

import org.junit.jupiter.api.Test;

public class SquireFarmerTest
{
	private static final TileObject HERB_PATCH = new TileObject(8150, "Herb patch", new WorldPoint(3058, 3311, 0), "Rake");

	/** Started with every location on, guam for herbs and no allotment or flower: Falador's herb patch is due. */
	private static TestHost faladorRun()
	{
		TestHost host = new TestHost(TestHost.farmSettings(Map.of(FlowerCover.class, FlowerCover.GUAM,
			AllotmentCover.class, AllotmentCover.NOTHING, FlowerState.class, FlowerState.NOTHING)));
		host.moveTo(new WorldPoint(3054, 3308, 0));
		HERB_PATCH.setCanvasLocation(new Point(40, 40));
		host.client.addObject(HERB_PATCH);
		return host.start();
	}

	/** Seeded long ago, one just emptied: the tracker reads the run as completed. */
	private static void birdhousesDone(TestHost host)
	{
		BirdhouseTracker tracker = host.get(BirdhouseTracker.class);
		for (Birdhouse space : Birdhouse.values())
		{
			tracker.getStates().put(space, new BirdHouseData(space, 2, 0L));
			host.client.setVarp(space.getVarp(), space == Birdhouse.VALLEY_SOUTH ? 0 : 2);
		}
		tracker.updateFromVarps(Birdhouse.MEADOW_NORTH.getLocation());
	}

	private static <T extends Overlay> T overlay(TestHost host, Class<T> type)
	{
		return host.get(OverlayManager.class).getOverlays().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
	}

	private static boolean draws(Overlay overlay)
	{
		BufferedImage image = new BufferedImage(200, 120, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		overlay.render(graphics);
		graphics.dispose();
		for (int x = 0; x < image.getWidth(); x++)
		{
			for (int y = 0; y < image.getHeight(); y++)
			{
				if (image.getRGB(x, y) != 0)
				{
					return true;
				}
			}
		}
		return false;
	}

	@Test
	void startRegistersEverythingAndStopTakesItOff()
	{
		TestHost host = faladorRun();
		PatchOverlay patchOverlay = overlay(host, PatchOverlay.class);
		assertTrue(overlay(host, StateOverlayPanel.class) != null && patchOverlay != null);
		assertEquals(2, host.get(OverlayManager.class).getOverlays().size());
		TaskManager manager = host.plugin.getManager();
		assertTrue(manager.isRunning());
		assertEquals(25, manager.getTasks().size());

		FarmingPatch herb = host.get(SeedRequirements.class).getCurrentPlant();
		host.eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "You treat the herb patch with supercompost."));
		assertEquals(CompostType.SUPER_COMPOST, host.get(PlantHandler.class).getTreatment(herb));
		host.tick();
		assertTrue(draws(patchOverlay));

		host.plugin.shutDown();
		assertTrue(host.get(OverlayManager.class).getOverlays().isEmpty());
		assertFalse(manager.isRunning());
		host.client.removeObject(HERB_PATCH);
		host.client.setRunEnabled(false);
		int done = host.client.getInteractions().size();
		assertEquals(herb, host.get(SeedRequirements.class).getCurrentPlant());
		host.eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "You treat the herb patch with ultracompost."));
		host.tick();
		assertEquals(CompostType.SUPER_COMPOST, host.get(PlantHandler.class).getTreatment(herb));
		assertTrue(draws(patchOverlay), "the tick no longer reaches the overlay, which keeps the object it found");
		assertEquals(done, host.client.getInteractions().size());
	}

	@Test
	void birdhouseRunChosenWhenEnabledAndClearedWhenAllSeeded()
	{
		TestHost host = new TestHost().start();
		assertNull(host.plugin.getCurrentState());
		assertFalse(host.plugin.hasActionableState());

		host.configManager.setConfiguration("farmer", "birdhouses_enabled", true);
		assertEquals(FarmState.BIRDHOUSES, host.plugin.getCurrentState());
		assertFalse(host.plugin.isStateComplete(FarmState.BIRDHOUSES));

		for (Birdhouse space : Birdhouse.values())
		{
			host.client.setVarp(space.getVarp(), 2);
		}
		host.get(BirdhouseTracker.class).updateFromVarps(Birdhouse.MEADOW_NORTH.getLocation());
		assertNull(host.plugin.getCurrentState());
		assertNull(host.plugin.getCurrentState());
		assertFalse(host.plugin.hasActionableState());
	}

	@Test
	void farmPatchRunComesFirstOnlyWhenALocationIsEnabled()
	{
		TestHost host = faladorRun();
		host.configManager.setConfiguration("farmer", "birdhouses_enabled", true);
		assertEquals(FarmState.FARM_PATCH, host.plugin.getCurrentState());
		assertFalse(host.plugin.isStateComplete(FarmState.FARM_PATCH));

		// the settings are active and guam is due, but no location's switch reads true
		TestHost off = new TestHost(new ConfigManager()
		{
			@Override
			@SuppressWarnings("unchecked")
			public <T> T getConfiguration(String group, String key, Class<T> type)
			{
				return type == Boolean.class ? (T) Boolean.TRUE : type == FlowerCover.class ? (T) FlowerCover.GUAM : super.getConfiguration(group, key, type);
			}
		}).start();
		assertTrue(off.get(SeedRequirements.class).getCurrentArea() != null);
		assertNull(off.plugin.getCurrentState());
		off.configManager.setConfiguration("farmer", "birdhouses_enabled", true);
		assertEquals(FarmState.BIRDHOUSES, off.plugin.getCurrentState());
	}

	@Test
	void completedRunIsActionableOnlyWhenEnabled()
	{
		TestHost host = new TestHost().start();
		birdhousesDone(host);
		assertTrue(host.plugin.isStateComplete(FarmState.BIRDHOUSES));
		assertFalse(host.plugin.hasActionableState());
		host.configManager.setConfiguration("farmer", "birdhouses_enabled", true);
		assertTrue(host.plugin.hasActionableState());
		assertFalse(host.plugin.isStateComplete(null));
	}

	@Test
	void overlaysDrawTheRunAndTheFoundPatch()
	{
		TestHost host = faladorRun();
		PatchOverlay patchOverlay = overlay(host, PatchOverlay.class);
		assertFalse(draws(patchOverlay), "nothing drawn before a tick finds the patch object");
		host.tick();
		assertTrue(draws(patchOverlay));

		StateOverlayPanel panel = overlay(host, StateOverlayPanel.class);
		panel.setClearChildren(false);
		assertTrue(draws(panel));
		List<LayoutableRenderableEntity> lines = panel.getPanelComponent().getChildren();
		assertEquals(6, lines.size());
		assertEquals(String.valueOf(host.plugin.getManager().getCurrentTask()), ((LineComponent) lines.get(2)).getRight());
		assertEquals("FARM_PATCH", ((LineComponent) lines.get(3)).getRight());
		assertEquals("FALADOR", ((LineComponent) lines.get(4)).getRight());
		assertEquals("FALADOR HERB", ((LineComponent) lines.get(5)).getRight());
	}

	@Test
	void patchOverlayDrawsNothingWithoutADueArea()
	{
		TestHost host = new TestHost().start();
		host.moveTo(HERB_PATCH.getWorldLocation());
		host.client.addObject(HERB_PATCH);
		host.tick();
		assertFalse(draws(overlay(host, PatchOverlay.class)));
	}
}
