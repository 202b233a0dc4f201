// Stand-in of the host client, written from this project's callers.
package gg.normetro.client.plugins.fw;

/**
 * One step of a plug-in, run by the TaskManager on each game tick.
 */
public abstract class Task
{
	private int sleepTicks;

	/**
	 * @return true when the task acted; a blocking task that acted stops the lower tasks of the tick
	 */
	public abstract boolean run();

	/**
	 * The TaskManager passes over this task on the next {@code ticks} game ticks.
	 */
	public void sleep(int ticks)
	{
		sleepTicks = ticks;
	}

	public boolean sleeping()
	{
		return sleepTicks > 0;
	}

	/**
	 * Called by the TaskManager for each tick on which this task did not run.
	 */
	void passTick()
	{
		if (sleepTicks > 0)
		{
			sleepTicks--;
		}
	}

	@Override
	public String toString()
	{
		TaskDesc desc = getClass().getAnnotation(TaskDesc.class);
		return desc != null ? desc.name() : getClass().getSimpleName();
	}
}
