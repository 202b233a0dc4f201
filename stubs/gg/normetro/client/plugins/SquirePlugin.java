// Stand-in of the host client, written from this project's callers.
package gg.normetro.client.plugins;

import com.google.inject.AbstractModule;
import com.google.inject.Inject;
import com.google.inject.Injector;
import gg.normetro.client.plugins.fw.TaskManager;
import net.runelite.client.eventbus.EventBus;

/**
 * A plug-in of the framework. It is a Guice module: installing the plug-in instance picks up its
 * {@code @Provides} methods. Its TaskManager exists from construction, so the plug-in's own
 * injected members may already ask for it.
 */
public abstract class SquirePlugin extends AbstractModule
{
	private final TaskManager manager = new TaskManager();

	@Inject
	private Injector injector;

	protected abstract void onStart();

	protected abstract void onStop();

	/**
	 * @return the task classes; abstract ones are skipped
	 */
	protected abstract Class<?>[] tasks();

	public TaskManager getManager()
	{
		return manager;
	}

	/**
	 * Runs onStart(), then creates the tasks and starts running them on game ticks.
	 */
	public void startUp()
	{
		onStart();
		manager.start(injector, tasks());
	}

	/**
	 * Runs onStop() and stops the tasks; does nothing when not running.
	 */
	public void shutDown()
	{
		if (!manager.isRunning())
		{
			return;
		}
		onStop();
		manager.stop();
	}

	/**
	 * Stops the plug-in as the host does: shuts it down and unregisters it from the EventBus.
	 */
	public void forceStop()
	{
		shutDown();
		injector.getInstance(EventBus.class).unregister(this);
	}
}
