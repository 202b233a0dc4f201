/*
 * Exercises BirdhouseTracker through a TestHost. Varps set on the host's client are read into
 * BirdHouseData entries, one per space, and the tracker derives a status, a ready time, a target
 * space and a seed count from them. Most tests skip the varp read and write entries straight into
 * getStates() with put, backdating their timestamps to make a space fresh or expired. AnyKeyConfig
 * replaces the ConfigManager so that RS-profile reads ignore group and key, which lets a test
 * force the notification flag and the stored state text. The completion test polls the real clock,
 * so it runs for about two seconds of wall time.
 */
package app.dialogue.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Instant;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.Notifier;
import net.runelite.client.config.ConfigManager;

import org.junit.jupiter.api.Test;

/** Job 12: BirdhouseTracker. */
public class BirdhouseTrackerTest
{
	/**
	 * Fossil Island point on plane 0, which updateFromVarps accepts; the same x and y on plane 1
	 * is rejected in the skip test.
	 */
	static final WorldPoint MEADOW = new WorldPoint(3680, 3815, 0);
	/**
	 * An age one minute past the birdhouse timer, so an entry put with it is already past its
	 * ready time: with a timer of T seconds the timestamp becomes now minus (T + 60).
	 */
	static final long OLD = BirdhouseTracker.timerSeconds + 60;

	/** Answers every RS-profile read whatever its (hidden) group and key: the stored text, booleans as true. */
	static class AnyKeyConfig extends ConfigManager
	{
		/**
		 * Returned by every single-argument read; it is null until a test sets it, and then
		 * loadStates finds nothing to load.
		 */
		String stored;

		@Override
		public String getRSProfileConfiguration(String group, String key)
		{
			return stored;
		}

		@Override
		@SuppressWarnings("unchecked")
		public <T> T getRSProfileConfiguration(String group, String key, Class<T> type)
		{
			// Boolean reads answer true, so any flag the tracker checks, such as whether to
			// notify, reads as set; other types go to the base ConfigManager.
			return type == boolean.class ? (T) Boolean.TRUE : super.getRSProfileConfiguration(group, key, type);
		}
	}

	/**
	 * Stores an entry for the space without going through the varps. varp is the raw value
	 * recorded, and age is how many seconds before now the timestamp is set: 0 means just seeded,
	 * and OLD means past the timer.
	 */
	static void put(BirdhouseTracker tracker, Birdhouse space, int varp, long age)
	{
		tracker.getStates().put(space, new BirdHouseData(space, varp, Instant.now().getEpochSecond() - age));
	}

	@Test
	void tracksTheVarpsEachTickOnFossilIsland()
	{
		// start() makes ticks reach the tracker; the varps are set while the player is away from
		// Fossil Island, so the first two ticks show they are ignored there.
		TestHost host = new TestHost().start();
		BirdhouseTracker tracker = host.get(BirdhouseTracker.class);
		for (Birdhouse space : Birdhouse.values())
		{
			host.client.setVarp(space.getVarp(), 2);
		}
		host.tick();
		host.tick();
		assertTrue(tracker.getStates().isEmpty());
		assertEquals(BirdhouseStatus.UNKNOWN, tracker.getStatus());

		host.moveTo(MEADOW);
		host.tick();
		host.tick();
		// At MEADOW, two ticks fill all four spaces from the varps, and value 2 reads as SEEDED.
		assertEquals(4, tracker.getStates().size());
		assertEquals(BirdhouseState.SEEDED, tracker.getSeedType(Birdhouse.VALLEY_SOUTH));
		assertEquals(BirdhouseStatus.IN_PROGRESS, tracker.getStatus());
		// Every space was seeded just now, so the ready time is about now plus timerSeconds; one
		// second of slack covers the epoch second turning between the tracker's read and this one.
		long ready = Instant.now().getEpochSecond() + BirdhouseTracker.timerSeconds;
		assertTrue(Math.abs(tracker.getReadyTime() - ready) <= 1);
	}

	@Test
	void updateFromVarpsSkipsOtherPlacesAndMassEmptying()
	{
		TestHost host = new TestHost();
		BirdhouseTracker tracker = host.get(BirdhouseTracker.class);
		// Another area and the right x and y on the wrong plane both return false and record
		// nothing.
		assertFalse(tracker.updateFromVarps(TestHost.CATHERBY));
		assertFalse(tracker.updateFromVarps(new WorldPoint(3680, 3815, 1)));
		assertTrue(tracker.getStates().isEmpty());
		// The first read at MEADOW with every varp 0 changes the state, so it returns true and
		// gives EMPTY; reading the same values again reports no change and returns false.
		assertTrue(tracker.updateFromVarps(MEADOW));
		assertEquals(BirdhouseStatus.EMPTY, tracker.getStatus());
		assertFalse(tracker.updateFromVarps(MEADOW));

		for (Birdhouse space : Birdhouse.values())
		{
			// All four spaces are stored as seeded (2) just now; after that only varp 1626 is set
			// to 2, so the other three read 0.
			put(tracker, space, 2, 0);
		}
		host.client.setVarp(1626, 2);
		// three seeded spaces read empty at once: the read is dropped
		assertFalse(tracker.updateFromVarps(MEADOW));
		assertEquals(2, tracker.getStates().get(Birdhouse.VALLEY_SOUTH).getVarp());
		// With a second varp at 2, only two seeded spaces read empty; the tracker accepts that
		// read, so VALLEY_SOUTH drops to 0 while the status stays IN_PROGRESS.
		host.client.setVarp(1627, 2);
		assertTrue(tracker.updateFromVarps(MEADOW));
		assertEquals(0, tracker.getStates().get(Birdhouse.VALLEY_SOUTH).getVarp());
		assertEquals(BirdhouseStatus.IN_PROGRESS, tracker.getStatus());
	}

	@Test
	void checkCompletionNotifiesOnlyWhenTheFlagReadsTrue() throws InterruptedException
	{
		TestHost plain = new TestHost();
		// plain keeps the default config, while flagged answers true to every boolean read, so
		// only flagged should send a notification.
		TestHost flagged = new TestHost(new AnyKeyConfig());
		for (TestHost host : List.of(plain, flagged))
		{
			BirdhouseTracker tracker = host.get(BirdhouseTracker.class);
			assertFalse(tracker.checkCompletion());
			host.client.setVarp(1626, 2);
			// The entry is backdated to timerSeconds - 2, so MEADOW_NORTH becomes ready about two
			// seconds from now.
			put(tracker, Birdhouse.MEADOW_NORTH, 2, BirdhouseTracker.timerSeconds - 2);
			tracker.updateFromVarps(MEADOW);
			assertEquals(BirdhouseStatus.IN_PROGRESS, tracker.getStatus());
			assertFalse(tracker.checkCompletion());
		}
		// Waits on the real clock in 100 ms steps until plain's ready time has passed; both hosts
		// were set up moments apart.
		while (Instant.now().getEpochSecond() <= plain.get(BirdhouseTracker.class).getReadyTime())
		{
			Thread.sleep(100);
		}
		for (TestHost host : List.of(plain, flagged))
		{
			BirdhouseTracker tracker = host.get(BirdhouseTracker.class);
			// The first call after the ready time reports completion, sets COMPLETED and clears
			// the ready time to 0; a second call returns false, so completion fires once.
			assertTrue(tracker.checkCompletion());
			assertEquals(BirdhouseStatus.COMPLETED, tracker.getStatus());
			assertEquals(0, tracker.getReadyTime());
			assertFalse(tracker.checkCompletion());
		}
		// Each host's own Notifier is counted: none without the flag, one with it.
		assertEquals(0, plain.get(Notifier.class).getNotifications().size());
		assertEquals(1, flagged.get(Notifier.class).getNotifications().size());
	}

	@Test
	void getTargetKeepsTheNearestSpaceUntilItIsSeeded()
	{
		TestHost host = new TestHost();
		BirdhouseTracker tracker = host.get(BirdhouseTracker.class);
		// Standing on VALLEY_SOUTH's spot makes it the nearest unseeded space.
		host.moveTo(Birdhouse.VALLEY_SOUTH.getLocation());
		assertEquals(Birdhouse.VALLEY_SOUTH, tracker.getTarget());
		put(tracker, Birdhouse.VALLEY_SOUTH, 2, 0);
		// Just after the target is seeded, the first call returns null and the next moves on to
		// VALLEY_NORTH.
		assertNull(tracker.getTarget());
		assertEquals(Birdhouse.VALLEY_NORTH, tracker.getTarget());
		// Making VALLEY_SOUTH expired again does not take the target back from VALLEY_NORTH.
		put(tracker, Birdhouse.VALLEY_SOUTH, 2, OLD);
		assertEquals(Birdhouse.VALLEY_NORTH, tracker.getTarget());
		for (Birdhouse space : Birdhouse.values())
		{
			put(tracker, space, 2, 0);
		}
		// With every space freshly seeded there is no target, and asking again still gives null.
		assertNull(tracker.getTarget());
		assertNull(tracker.getTarget());
	}

	@Test
	void isExpiredAndSeedsNeeded()
	{
		TestHost host = new TestHost();
		BirdhouseTracker tracker = host.get(BirdhouseTracker.class);
		// A space with no entry is not expired, and no seeds are needed.
		assertFalse(tracker.isExpired(Birdhouse.MEADOW_NORTH));
		assertEquals(0, tracker.getSeedsNeeded());
		put(tracker, Birdhouse.MEADOW_NORTH, 2, 0);
		put(tracker, Birdhouse.MEADOW_SOUTH, 2, OLD);
		// MEADOW_SOUTH, VALLEY_NORTH and VALLEY_SOUTH are past the timer with varps 2, 0 and 1;
		// MEADOW_NORTH is fresh.
		put(tracker, Birdhouse.VALLEY_NORTH, 0, OLD);
		put(tracker, Birdhouse.VALLEY_SOUTH, 1, OLD);
		assertFalse(tracker.isExpired(Birdhouse.MEADOW_NORTH));
		tracker.getIgnoredLocations().add(Birdhouse.MEADOW_SOUTH);
		// A space in ignoredLocations is still reported expired once its timer has run out, and
		// the check empties the set.
		assertTrue(tracker.isExpired(Birdhouse.MEADOW_SOUTH));
		assertTrue(tracker.getIgnoredLocations().isEmpty());
		// expired seeded and empty spaces count, built ones do not; birdhouses carried are taken off
		assertEquals(2, tracker.getSeedsNeeded());
		host.client.getInventory().add(new Item(21512, "Bird house", 1, false));
		assertEquals(1, tracker.getSeedsNeeded());
		host.client.getInventory().add(new Item(21512, "Bird house", 1, false));
		host.client.getInventory().add(new Item(21512, "Bird house", 1, false));
		// Counting: 2 = MEADOW_SOUTH (seeded, expired) + VALLEY_NORTH (empty, expired). Each Bird
		// house carried takes one off, and three carried still give 0, not -1.
		assertEquals(0, tracker.getSeedsNeeded());

		// With ignoreTimers on, even the fresh MEADOW_NORTH counts as expired, unless it is listed
		// in ignoredLocations.
		host.configManager.setConfiguration("farmer", "birdhouses_ignoreTimers", true);
		assertTrue(tracker.isExpired(Birdhouse.MEADOW_NORTH));
		tracker.getIgnoredLocations().add(Birdhouse.MEADOW_NORTH);
		assertFalse(tracker.isExpired(Birdhouse.MEADOW_NORTH));
	}

	@Test
	void getObjectAtAndLoadStatesStopAtHiddenStrings()
	{
		AnyKeyConfig config = new AnyKeyConfig();
		TestHost host = new TestHost(config);
		BirdhouseTracker tracker = host.get(BirdhouseTracker.class);
		WorldPoint spot = Birdhouse.MEADOW_NORTH.getLocation();
		// An object at another point is not considered, and an object on the spot whose name is
		// null gives null.
		host.client.addObject(new TileObject(1, "Space", new WorldPoint(3678, 3882, 0)));
		host.client.addObject(new TileObject(2, null, spot));
		assertNull(tracker.getObjectAt(Birdhouse.MEADOW_NORTH));
		host.client.addObject(new TileObject(3, "Space", spot));
		// Once an object named Space stands on the spot, the lookup throws NullPointerException.
		assertThrows(NullPointerException.class, () -> tracker.getObjectAt(Birdhouse.MEADOW_NORTH));

		tracker.updateFromVarps(MEADOW);
		// loadStates clears the four entries that updateFromVarps just made; with no stored text
		// nothing is loaded back, and the status returns to UNKNOWN.
		tracker.loadStates();
		assertTrue(tracker.getStates().isEmpty());
		assertEquals(BirdhouseStatus.UNKNOWN, tracker.getStatus());
		// With stored text present, loadStates throws NullPointerException.
		config.stored = "2";
		assertThrows(NullPointerException.class, tracker::loadStates);
	}
}
