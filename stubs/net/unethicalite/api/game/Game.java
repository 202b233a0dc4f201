// Stand-in of the host client's type, written from this project's callers.
package net.unethicalite.api.game;

import net.runelite.api.GameState;
import net.unethicalite.client.Static;

/** The game's state and logging out. */
public final class Game
{
	private Game()
	{
	}

	public static GameState getState()
	{
		return Static.getClient().getGameState();
	}

	public static boolean isOnLoginScreen()
	{
		return getState() == GameState.LOGIN_SCREEN;
	}

	/** Records "logout" and shows the login screen. */
	public static void logout()
	{
		Static.getClient().recordInteraction("logout");
		Static.getClient().setGameState(GameState.LOGIN_SCREEN);
	}
}
