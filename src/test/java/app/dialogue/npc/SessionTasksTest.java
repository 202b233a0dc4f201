package app.dialogue.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.runelite.api.GameState;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class SessionTasksTest
{
	private TestHost host;

	/** LoginTask's retry thread loops while the login screen shows: leave the game logged in. */
	@AfterEach
	void logIn()
	{
		host.client.setGameState(GameState.LOGGED_IN);
	}

	/** Birdhouses enabled, seeded long ago, one just emptied: a completed run is due. */
	private void birdhouseRunDue()
	{
		host.configManager.setConfiguration("farmer", "birdhouses_enabled", true);
		BirdhouseTracker tracker = host.get(BirdhouseTracker.class);
		for (Birdhouse space : Birdhouse.values())
		{
			tracker.getStates().put(space, new BirdHouseData(space, 2, 0L));
			host.client.setVarp(space.getVarp(), space == Birdhouse.VALLEY_SOUTH ? 0 : 2);
		}
		tracker.updateFromVarps(Birdhouse.MEADOW_NORTH.getLocation());
	}

	@Test
	void logsOutWhenNoRunIsDueAndBackInWhenOneIs()
	{
		host = new TestHost();
		host.configManager.setConfiguration("farmer", "log", true);
		host.client.setUsername("farmer@example.com");
		host.client.setPassword("secret");
		host.start();
		host.tick();
		assertEquals(GameState.LOGIN_SCREEN, host.client.getGameState());
		assertTrue(host.client.getInteractions().contains("logout"));

		host.client.setUsername(null);
		host.tick();
		assertEquals("farmer@example.com", host.client.getUsername());
		assertFalse(host.client.getInteractions().contains("key enter"));

		birdhouseRunDue();
		host.client.setUsername(null);
		host.tick();
		List<String> done = host.client.getInteractions();
		assertEquals(List.of("key enter", "key enter"), done.subList(done.size() - 2, done.size()));
		assertEquals("farmer@example.com", host.client.getUsername());
		assertEquals("secret", host.client.getPassword());
		assertEquals(2, host.client.getLoginIndex());
	}

	@Test
	void oneLoginRetryWhileTheLogoutIsPending()
	{
		host = new TestHost();
		host.configManager.setConfiguration("farmer", "log", true);
		host.start();
		LoginTask task = host.task(LoginTask.class);
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		task.run();
		host.client.setGameState(GameState.LOGGED_IN);
		task.run();
		Set<Thread> started = new HashSet<>(Thread.getAllStackTraces().keySet());
		started.removeAll(before);
		assertEquals(1, started.size());
	}

	@Test
	void loginRulesOffSwitchAndDisplayName()
	{
		host = new TestHost().start();
		host.tick();
		assertEquals(GameState.LOGGED_IN, host.client.getGameState());
		assertFalse(host.client.getInteractions().contains("logout"));

		host.configManager.setConfiguration("farmer", "log", true);
		birdhouseRunDue();
		host.tick();
		assertEquals(GameState.LOGGED_IN, host.client.getGameState());

		host.client.setGameState(GameState.LOGIN_SCREEN);
		host.client.setJagexDisplayName("Farmer");
		host.task(LoginTask.class).attemptLogin();
		assertTrue(host.client.getInteractions().contains("click 382,251 right"));
		assertEquals(GameState.LOGGING_IN, host.client.getGameState());
	}

	@Test
	void runTurnedOnAboveTheThreshold()
	{
		host = new TestHost().start();
		host.client.setRunEnergy(50);
		host.tick();
		assertTrue(host.client.isRunEnabled());
		assertTrue(host.client.getInteractions().contains("toggle run"));

		RunToggleTask task = new RunToggleTask();
		host.client.setRunEnabled(false);
		host.client.setRunEnergy(10);
		task.run();
		host.client.setRunEnergy(80);
		host.client.setGameState(GameState.LOADING);
		task.run();
		assertFalse(host.client.isRunEnabled());
		host.client.setGameState(GameState.LOGGED_IN);
		task.run();
		assertTrue(host.client.isRunEnabled());
		int toggles = host.client.getInteractions().size();
		task.run();
		assertEquals(toggles, host.client.getInteractions().size());
	}
}
