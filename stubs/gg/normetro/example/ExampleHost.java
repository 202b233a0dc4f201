// Stand-in of the host client, written from this project's callers: a short example that plays the host.
package gg.normetro.example;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import gg.normetro.farmer.SquireFarmer;
import gg.normetro.farmer.overlay.StateOverlayPanel;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.Notifier;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.game.ItemManager;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.runelite.client.ui.overlay.outline.ModelOutlineRenderer;
import net.unethicalite.client.Static;

/**
 * Plays the host: starts the plug-in with a logged-in player by the Catherby herb patch and the
 * birdhouse run enabled, posts a few game ticks and prints, each tick, the state overlay's lines and the interactions recorded.
 */
public final class ExampleHost
{
	private static final int TICKS = 8;

	private ExampleHost()
	{
	}

	/**
	 * Binds the host's services as instances, sets the static client, and installs a new
	 * SquireFarmer as a module (so its @Provides config works), bound to that instance; the
	 * injector fills the plug-in's members when it is created. Get the plug-in with
	 * {@code injector.getInstance(SquireFarmer.class)}.
	 */
	public static Injector createInjector(Client client, ConfigManager configManager)
	{
		Static.setClient(client);
		SquireFarmer plugin = new SquireFarmer();
		ExecutorService executor = Executors.newSingleThreadExecutor(runnable ->
		{
			Thread thread = new Thread(runnable, "plugin-executor");
			thread.setDaemon(true);
			return thread;
		});
		return Guice.createInjector(new AbstractModule()
		{
			@Override
			protected void configure()
			{
				bind(Client.class).toInstance(client);
				bind(ConfigManager.class).toInstance(configManager);
				bind(EventBus.class).toInstance(new EventBus());
				bind(OverlayManager.class).toInstance(new OverlayManager());
				bind(ItemManager.class).toInstance(new ItemManager());
				bind(Notifier.class).toInstance(new Notifier());
				bind(ModelOutlineRenderer.class).toInstance(new ModelOutlineRenderer());
				bind(ExecutorService.class).toInstance(executor);
				bind(SquireFarmer.class).toInstance(plugin);
				install(plugin);
			}
		});
	}

	public static void main(String[] args)
	{
		System.setProperty("java.awt.headless", "true");

		Client client = new Client();
		client.setGameState(GameState.LOGGED_IN);
		client.setLocalPlayer(new Player("Farmer", new WorldPoint(2813, 3463, 0)));
		// a bank booth at Catherby bank, and what the birdhouse run takes from the bank
		client.addObject(new TileObject(10355, "Bank booth", new WorldPoint(2809, 3441, 0), "Bank"));
		client.getBank().add(new Item(1755, "Chisel", 1, false));
		client.getBank().add(new Item(2347, "Hammer", 1, false));
		client.getBank().add(new Item(5305, "Barley seed", 40, true));

		ConfigManager configManager = new ConfigManager();
		configManager.setConfiguration("farmer", "birdhouses_enabled", true);
		Injector injector = createInjector(client, configManager);
		SquireFarmer plugin = injector.getInstance(SquireFarmer.class);
		EventBus eventBus = injector.getInstance(EventBus.class);

		eventBus.register(plugin);
		plugin.startUp();

		StateOverlayPanel stateOverlay = null;
		for (Overlay overlay : injector.getInstance(OverlayManager.class).getOverlays())
		{
			if (overlay instanceof StateOverlayPanel)
			{
				stateOverlay = (StateOverlayPanel) overlay;
			}
		}
		// keep the lines after drawing, so they can be printed
		stateOverlay.setClearChildren(false);
		Graphics2D graphics = new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB).createGraphics();

		int printedInteractions = 0;
		for (int tick = 1; tick <= TICKS; tick++)
		{
			client.tick();
			eventBus.post(new GameTick());

			System.out.println("Tick " + tick + ", run: " + plugin.getCurrentState());
			stateOverlay.getPanelComponent().getChildren().clear();
			stateOverlay.render(graphics);
			for (LayoutableRenderableEntity line : stateOverlay.getPanelComponent().getChildren())
			{
				System.out.println("  " + text(line));
			}

			List<String> interactions = client.getInteractions();
			for (String interaction : interactions.subList(printedInteractions, interactions.size()))
			{
				System.out.println("  did: " + interaction);
			}
			printedInteractions = interactions.size();
		}

		plugin.shutDown();
		graphics.dispose();
		injector.getInstance(ExecutorService.class).shutdownNow();
	}

	private static String text(LayoutableRenderableEntity line)
	{
		if (line instanceof TitleComponent)
		{
			return "[" + ((TitleComponent) line).getText() + "]";
		}
		LineComponent lineComponent = (LineComponent) line;
		return lineComponent.getLeft() + ": " + lineComponent.getRight();
	}
}
