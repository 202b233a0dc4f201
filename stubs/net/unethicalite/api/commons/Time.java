// Stand-in of the host client's type, written from this project's callers.
package net.unethicalite.api.commons;

/** Waiting. */
public final class Time
{
	private Time()
	{
	}

	/** Sleeps the calling thread; false when interrupted. */
	public static boolean sleep(long millis)
	{
		try
		{
			Thread.sleep(millis);
			return true;
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			return false;
		}
	}
}
