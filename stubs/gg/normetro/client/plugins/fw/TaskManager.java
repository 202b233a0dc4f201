// Stand-in of the host client, written from this project's callers.
package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import lombok.Getter;
import lombok.extern.slf4j.Slf4j;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;

/**
 * Creates a plug-in's tasks and runs them on each game tick, highest priority first.
 */
@Slf4j
public class TaskManager
{
	/**
	 * The created tasks, highest priority first.
	 */
	@Getter
	private final List<Task> tasks = new ArrayList<>();

	/**
	 * The last task that ran.
	 */
	@Getter
	private Task currentTask;

	@Getter
	private boolean running;

	private EventBus eventBus;

	/**
	 * Creates each non-abstract class through the injector, registers on the EventBus the tasks
	 * whose TaskDesc says register = true, and registers this manager for game ticks.
	 */
	public void start(Injector injector, Class<?>[] taskClasses)
	{
		eventBus = injector.getInstance(EventBus.class);
		tasks.clear();
		currentTask = null;
		for (Class<?> taskClass : taskClasses)
		{
			if (Modifier.isAbstract(taskClass.getModifiers()))
			{
				continue;
			}
			tasks.add((Task) injector.getInstance(taskClass));
		}
		tasks.sort(Comparator.comparingInt((Task task) -> desc(task) == null ? 0 : desc(task).priority()).reversed());

		for (Task task : tasks)
		{
			if (desc(task) != null && desc(task).register())
			{
				eventBus.register(task);
			}
		}
		running = true;
		eventBus.register(this);
	}

	public void stop()
	{
		running = false;
		if (eventBus == null)
		{
			return;
		}
		eventBus.unregister(this);
		for (Task task : tasks)
		{
			eventBus.unregister(task);
		}
	}

	@Subscribe
	public void onGameTick(GameTick event)
	{
		boolean blocked = false;
		for (Task task : tasks)
		{
			if (blocked || !running || task.sleeping())
			{
				task.passTick();
				continue;
			}

			currentTask = task;
			boolean acted;
			try
			{
				acted = task.run();
			}
			catch (RuntimeException e)
			{
				log.warn("Task {} failed", task, e);
				acted = false;
			}
			blocked = acted && desc(task) != null && desc(task).blocking();
		}
	}

	private static TaskDesc desc(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
