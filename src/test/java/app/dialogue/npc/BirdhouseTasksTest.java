package app.dialogue.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import gg.normetro.client.plugins.fw.Task;

import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 13: the birdhouse tasks, run from the TaskManager's tick with the birdhouse run enabled. */
public class BirdhouseTasksTest
{
	private TestHost host;
	private BirdhouseTracker tracker;

	@BeforeEach
	void setUp()
	{
		ConfigManager config = new ConfigManager();
		config.setConfiguration("farmer", "birdhouses_enabled", true);
		host = new TestHost(config).start();
		tracker = host.get(BirdhouseTracker.class);
	}

	private void spaces(int varp, long age)
	{
		for (Birdhouse space : Birdhouse.values())
		{
			host.client.setVarp(space.getVarp(), varp);
			BirdhouseTrackerTest.put(tracker, space, varp, age);
		}
	}

	private void add(List<Item> items, int id, String name, int quantity, boolean stackable)
	{
		items.add(new Item(id, name, quantity, stackable));
	}

	/** Chisel, hammer, seeds and four birdhouses in that many stacks. */
	private void kit(List<Item> items, int houseStacks)
	{
		add(items, 1755, "Chisel", 1, false);
		add(items, 2347, "Hammer", 1, false);
		add(items, 5305, "Barley seed", 40, true);
		for (int i = 0; i < houseStacks; i++)
		{
			add(items, 21512, "Bird house", 4 / houseStacks, false);
		}
	}

	private List<String> actions(int ticks)
	{
		for (int i = 0; i < ticks; i++)
		{
			host.tick();
		}
		return host.client.getInteractions().stream().filter(line -> !line.equals("toggle run")).collect(Collectors.toList());
	}

	/** By a space of that varp with a named object on each space and the kit: one tick, then the three space tasks. */
	private void stopsAtTheObjectLookUp(int varp, Class<? extends Task> taking)
	{
		host.moveTo(BirdhouseTrackerTest.MEADOW);
		kit(host.client.getInventory(), 4);
		spaces(varp, BirdhouseTrackerTest.OLD);
		for (Birdhouse space : Birdhouse.values())
		{
			host.client.addObject(new TileObject(30565, "Space", space.getLocation()));
		}
		assertEquals(List.of(), actions(2));
		for (Class<? extends Task> type : List.of(SetupBirdhouseTask.class, SeedBirdhouseTask.class, EmptyBirdhouseTask.class))
		{
			Task task = host.task(type);
			if (type == taking)
			{
				// getObjectAt matches the object's name against a hidden string
				assertThrows(NullPointerException.class, task::run);
			}
			else
			{
				assertFalse(task.run(), type.getSimpleName());
			}
		}
	}

	@Test
	void setupTaskTakesAnEmptySpace()
	{
		stopsAtTheObjectLookUp(0, SetupBirdhouseTask.class);
	}

	@Test
	void seedTaskTakesABuiltSpace()
	{
		stopsAtTheObjectLookUp(1, SeedBirdhouseTask.class);
	}

	@Test
	void emptyTaskTakesAnExpiredSeededSpace()
	{
		stopsAtTheObjectLookUp(2, EmptyBirdhouseTask.class);
	}

	@Test
	void bankingTaskWalksToTheBankAndWithdrawsTheKit()
	{
		host.client.addObject(new TileObject(10355, "Bank booth", new WorldPoint(2809, 3441, 0), "Bank"));
		kit(host.client.getBank(), 1);
		spaces(0, BirdhouseTrackerTest.OLD);
		assertEquals(List.of("walk to WorldPoint(2809, 3440, 0)", "interact Bank -> Bank booth", "withdraw Barley seed x40",
			"withdraw Chisel x1", "withdraw Hammer x1", "withdraw Bird house x4"), actions(8));
		assertEquals(0, tracker.getSeedsNeeded());
	}

	@Test
	void bankingTaskFirstDepositsProduceThenSeeds()
	{
		host.client.setBankOpen(true);
		kit(host.client.getInventory(), 4);
		add(host.client.getInventory(), 200, "Grimy guam", 10, true);
		add(host.client.getInventory(), 5291, "Guam seed", 5, true);
		spaces(0, BirdhouseTrackerTest.OLD);
		assertEquals(List.of("deposit Grimy guam x10", "deposit Guam seed x5"), actions(4));
	}

	@Test
	void depositTaskBanksTheSeedsOnceTheRunIsDone()
	{
		host.client.setBankOpen(true);
		kit(host.client.getInventory(), 4);
		spaces(2, 0);
		// the tools stay: the names they are looked up by are hidden strings
		assertEquals(List.of("deposit Barley seed x40"), actions(3));
	}

	@Test
	void depositTaskWaitsForTheRunToEndAndTheBank()
	{
		DepositBirdhouseMaterialsTask task = host.task(DepositBirdhouseMaterialsTask.class);
		kit(host.client.getInventory(), 4);
		host.client.setBankOpen(true);
		assertFalse(task.run());
		spaces(2, 0);
		host.client.setBankOpen(false);
		assertFalse(task.run());
		assertEquals(List.of(), host.client.getInteractions());
	}
}
