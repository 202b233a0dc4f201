// Stand-in of the host client's type, written from this project's callers.
package net.unethicalite.api.game;

/** The game thread: this stand-in runs the task at once on the calling thread. */
public final class GameThread
{
	private GameThread()
	{
	}

	public static void invoke(Runnable runnable)
	{
		runnable.run();
	}
}
