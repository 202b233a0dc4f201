// Stand-in of the host client's type, written from this project's callers.
package net.unethicalite.api.commons;

import java.util.concurrent.ThreadLocalRandom;

/** Random numbers. */
public final class Rand
{
	private Rand()
	{
	}

	/** A number from min (inclusive) to max (exclusive); min when max is not above min. */
	public static int nextInt(int min, int max)
	{
		return max <= min ? min : ThreadLocalRandom.current().nextInt(min, max);
	}
}
