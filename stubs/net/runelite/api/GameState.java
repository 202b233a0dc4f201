// Stand-in of the host client's type, written from this project's callers.
package net.runelite.api;

/** The client's state, each with its number (Client.setGameState(int) takes the number). */
public enum GameState
{
	/**
	 * Only five of RuneLite's states.
	 */
	UNKNOWN(-1),
	LOGIN_SCREEN(10),
	LOGGING_IN(20),
	LOADING(25),
	LOGGED_IN(30);

	private final int state;

	GameState(int state)
	{
		this.state = state;
	}

	public int getState()
	{
		return state;
	}

	/** The state with this number, UNKNOWN when there is none. */
	public static GameState of(int state)
	{
		for (GameState s : values())
		{
			if (s.state == state)
			{
				return s;
			}
		}
		return UNKNOWN;
	}
}
