package app.dialogue.npc;

import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.example.ExampleHost;
import gg.normetro.farmer.SquireFarmer;

import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;

/**
 * The plug-in as the start wires it: a fresh stand-in game, the start's injector, the plug-in
 * registered on the EventBus and started by {@link #start()}, game ticks posted by {@link #tick()}.
 */
public class TestHost
{
	public static final WorldPoint CATHERBY = new WorldPoint(2813, 3463, 0);

	public final Client client = new Client();
	public final ConfigManager configManager;
	public final Injector injector;
	public final SquireFarmer plugin;
	public final EventBus eventBus;

	public TestHost()
	{
		this(new ConfigManager());
	}

	public TestHost(ConfigManager configManager)
	{
		this.configManager = configManager;
		client.setLocalPlayer(new Player("Farmer", CATHERBY));
		injector = ExampleHost.createInjector(client, configManager);
		plugin = injector.getInstance(SquireFarmer.class);
		eventBus = injector.getInstance(EventBus.class);
	}

	public TestHost start()
	{
		eventBus.register(plugin);
		plugin.startUp();
		return this;
	}

	public void tick()
	{
		client.tick();
		eventBus.post(new GameTick());
	}

	public <T> T get(Class<T> type)
	{
		return injector.getInstance(type);
	}

	/** The task of that class that the plug-in's TaskManager created. */
	public <T extends Task> T task(Class<T> type)
	{
		for (Task task : plugin.getManager().getTasks())
		{
			if (type.isInstance(task))
			{
				return type.cast(task);
			}
		}
		throw new AssertionError("no task " + type.getSimpleName());
	}

	public void moveTo(WorldPoint point)
	{
		client.getLocalPlayer().setWorldLocation(point);
	}

	/**
	 * Answers every typed read of the per-location settings from the values given by type (whatever
	 * the key, since the keys are hidden strings), booleans as true: every location is enabled and
	 * active with those seeds.
	 */
	public static ConfigManager farmSettings(Map<Class<?>, Object> byType)
	{
		return new ConfigManager()
		{
			@Override
			@SuppressWarnings("unchecked")
			public <T> T getConfiguration(String group, String key, Class<T> type)
			{
				if (type == boolean.class || type == Boolean.class)
				{
					return (T) Boolean.TRUE;
				}
				return byType.containsKey(type) ? (T) byType.get(type) : super.getConfiguration(group, key, type);
			}
		};
	}
}
