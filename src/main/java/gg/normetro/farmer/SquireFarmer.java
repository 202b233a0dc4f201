package gg.normetro.farmer;

import com.google.inject.Inject;
import com.google.inject.Provides;

import app.dialogue.npc.FarmerInfo;
import app.dialogue.npc.BirdhouseStatus;
import app.dialogue.npc.LoginTask;
import app.dialogue.npc.RunToggleTask;
import app.dialogue.npc.BankLoadoutTask;
import app.dialogue.npc.BankHerbSeedsTask;
import app.dialogue.npc.BirdhouseBankingTask;
import app.dialogue.npc.DepositBirdhouseMaterialsTask;
import app.dialogue.npc.EmptyBirdhouseTask;
import app.dialogue.npc.BirdhouseTask;
import app.dialogue.npc.SeedBirdhouseTask;
import app.dialogue.npc.SetupBirdhouseTask;
import app.dialogue.npc.ApplyCompostPotionTask;
import app.dialogue.npc.ApplyVolcanicAshTask;
import app.dialogue.npc.FillCompostBinTask;
import app.dialogue.npc.GetBucketsTask;
import app.dialogue.npc.HarvestCompostTask;
import app.dialogue.npc.OpenCompostTask;
import app.dialogue.npc.LeprechaunWithdrawTask;
import app.dialogue.npc.PatchTask;
import app.dialogue.npc.CompostTask;
import app.dialogue.npc.DeadCropTask;
import app.dialogue.npc.HarvestTask;
import app.dialogue.npc.PatchOverlay;
import app.dialogue.npc.FarmRunTask;
import app.dialogue.npc.RakePatch;
import app.dialogue.npc.MoveToNextRegion;
import app.dialogue.npc.CleanProduce;
import app.dialogue.npc.NoteProduce;
import app.dialogue.npc.PickUpProduce;
import app.dialogue.npc.SeaweedSporeTask;
import app.dialogue.npc.PatchTracker;
import app.dialogue.npc.SeedRequirements;
import app.dialogue.npc.BirdhouseTracker;
import app.dialogue.npc.FarmState;
import app.dialogue.npc.PatchLocation;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.farmer.overlay.StateOverlayPanel;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.WidgetClosed;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.RuneScapeProfileChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.items.Inventory;

@PluginDescriptor(
        name = "Field Hand",
        description = "Automatically does farm runs",
        enabledByDefault = false
)
@SquireUtil
public class SquireFarmer extends SquirePlugin
{
	private boolean active = true;

	public void setActive(boolean active)
	{
		this.active = active;
	}

	public boolean getActive()
	{
		return active;
	}

	@Inject
	private EventBus eventBus;

	@Inject
	private OverlayManager overlayManager;

	@Inject
	private StateOverlayPanel stateOverlay;

	@Inject
	private PatchOverlay patchOverlay;

	@Inject
	private SeedRequirements farmRunner;

	@Inject
	private PatchTracker patchTracker;

	@Inject
	private BirdhouseTracker birdhouseTracker;

	@Inject
	private SquireFarmerConfig config;

	@Inject
	private Client client;

	@Inject
	private ConfigManager configManager;


	@Override
	protected void onStop()
	{
		eventBus.unregister(farmRunner);
		eventBus.unregister(patchOverlay);
		eventBus.unregister(patchTracker);
		eventBus.unregister(birdhouseTracker);
		overlayManager.remove(stateOverlay);
		overlayManager.remove(patchOverlay);
		lastLocation = null;
		loginWaitPending = false;

		farmRunner.unregister(eventBus);
	}

	@Override
	protected void onStart()
	{
		birdhouseTracker.loadStates();
		eventBus.register(farmRunner);
		eventBus.register(patchOverlay);
		eventBus.register(birdhouseTracker);
		farmRunner.register(eventBus);
		overlayManager.add(patchOverlay);
		overlayManager.add(stateOverlay);

		farmRunner.reset();
		active = true;
	}

	private FarmState currentState;
	private WorldPoint lastLocation;

	public FarmState getCurrentState()
	{
		// A finished current state is cleared; with no current state, the next one is looked up
		if (currentState != null)
		{
			if (isStateReady(currentState))
			{
				currentState = null;
			}

			return currentState;
		}
		else
		{
			return currentState = findNextState();
		}
	}

	private boolean isStateReady(FarmState state)
	{
		switch (state)
		{
			case FARM_PATCH:
				if (farmRunner.getCurrentArea() == null)
				{
					return true;
				}
				break;
			case BIRDHOUSES:
				if (birdhouseTracker.getTarget() == null &&
					(Game.getState() == GameState.LOGIN_SCREEN ||
					!Inventory.contains(strings[0], strings[1], strings[2])))
				{
					return true;
				}
				break;
			default:
				return true;
		}

		return false;
	}

	public boolean isStateComplete(FarmState state)
	{
		if (state == null) return false;
		switch (state)
		{
			case BIRDHOUSES:
				birdhouseTracker.checkCompletion();
				return birdhouseTracker.getStatus() == BirdhouseStatus.COMPLETED;
			case FARM_PATCH:
				return farmRunner.refreshTaskStatus(FarmerInfo.HERB) == BirdhouseStatus.COMPLETED;
		}

		return false;
	}

	public boolean hasActionableState()
	{
		for (FarmState state : FarmState.values())
		{
			if (!isStateEnabled(state))
			{
				continue;
			}

			if (isStateComplete(state))
			{
				return true;
			}
		}

		return false;
	}

	private FarmState findNextState()
	{
		for (FarmState state : FarmState.values())
		{
			if (isStateReady(state))
			{
				continue;
			}

			if (isStateEnabled(state))
			{
				return state;
			}
		}

		setActive(true);
		return null;
	}

	private boolean isStateEnabled(FarmState state)
	{
		switch (state)
		{
			case FARM_PATCH:
				for (PatchLocation patch : PatchLocation.values())
				{
					if ((Boolean) configManager.getConfiguration(strings[3], patch.name().toLowerCase() + "", boolean.class))
					{
						return true;
					}
				}
				break;
			case BIRDHOUSES:
				return config.birdhouses_enabled();
		}

		return false;
	}

	private int lastClosedTick;

	@Subscribe
	private void onWidgetClosed(WidgetClosed event)
	{
		if (event.getModalMode() != 1)
		{
			lastClosedTick = client.getTickCount();
		}
	}

	@Subscribe
	public void onProfileChanged(RuneScapeProfileChanged event)
	{
		farmRunner.reset();
		birdhouseTracker.loadStates();
		patchTracker.refresh();
	}

	@Provides
	SquireFarmerConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SquireFarmerConfig.class);
	}

	private boolean loginWaitPending;

	@Subscribe
	public void onGameTick(GameTick event)
	{
		if (client.getGameState() != GameState.LOGGED_IN)
		{
			lastLocation = null;
			return;
		}

		Widget motdWidget = client.getWidget(WidgetInfo.LOGIN_CLICK_TO_PLAY_SCREEN_MESSAGE_OF_THE_DAY);
		if (motdWidget != null && !motdWidget.isHidden())
		{
			loginWaitPending = true;
			return;
		}

		if (loginWaitPending)
		{
			loginWaitPending = false;
			return;
		}

		WorldPoint previousLocation = lastLocation;
		lastLocation = client.getLocalPlayer().getWorldLocation();

		if (previousLocation == null || previousLocation.getRegionID() != lastLocation.getRegionID())
		{
			return;
		}

		birdhouseTracker.updateFromVarps(previousLocation);
		farmRunner.updatePatches(previousLocation, client.getTickCount() - lastClosedTick);
		patchTracker.onWorldPointChanged(previousLocation);
	}

	protected Class<?>[] tasks()
	{
		return new Class<?>[]
			{
				CleanProduce.class,
				NoteProduce.class,
				MoveToNextRegion.class,
				FarmRunTask.class,
				PatchTask.class,
				HarvestTask.class,
				DeadCropTask.class,
				LeprechaunWithdrawTask.class,
				FillCompostBinTask.class,
				CompostTask.class,
				ApplyCompostPotionTask.class,
				ApplyVolcanicAshTask.class,
				GetBucketsTask.class,
				HarvestCompostTask.class,
				OpenCompostTask.class,
				PickUpProduce.class,
				RakePatch.class,
				SeaweedSporeTask.class,
				BankHerbSeedsTask.class,
				BankLoadoutTask.class,
				EmptyBirdhouseTask.class,
				SeedBirdhouseTask.class,
				SetupBirdhouseTask.class,
				BirdhouseTask.class,
				BirdhouseBankingTask.class,
				DepositBirdhouseMaterialsTask.class,
				LoginTask.class,
				RunToggleTask.class
			};
	}

	private static boolean lessThan(int i, int i2)
	{
		return i < i2;
	}

	private static int[] constants;

	private static String decryptDes(String s, String s2)
	{
		try
		{
			SecretKeySpec skey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[3], skey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();

			return null;
		}
	}

	// Base64-decodes the input, then XORs it with the repeated key
	private static String decodeString(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder stringBuilder = new StringBuilder();
		char[] chars = key.toCharArray();
		int i = constants[1];
		char[] array = encoded.toCharArray();
		int i2 = array.length;
		int i3 = constants[1];
		while (lessThan(i3, i2))
		{
			char c = array[i3];
			stringBuilder.append((char) (c ^ chars[i % chars.length]));
			"".length();
			++i;
			++i3;
			"".length();
			if (" ".length() <= -(0x8B ^ 0xA1 ^ (0xB2 ^ 0x8C)))
			{
				return null;
			}
		}
		return String.valueOf(stringBuilder);
	}

	static
	{
		initIntConstants();
		initStrings();
	}

	private static String[] strings;

	private static void initStrings()
	{
		(strings = new String[constants[5]])[constants[1]] = decryptDes("", "");
		strings[constants[0]] = decodeString("", "");
		strings[constants[3]] = decryptDes("", "");
		strings[constants[4]] = decodeString("", "");
	}

	private static void initIntConstants()
	{
		(constants = new int[29])[0] = " ".length();
		constants[1] = (0x8D ^ 0x94) & ~(0x5E ^ 0x47);
		constants[2] = 81 + 106 - 144 + 105 ^ 29 + 4 - -61 + 42;
		constants[3] = "  ".length();
		constants[4] = "   ".length();
		constants[5] = 0x46 ^ 0x67 ^ (0x33 ^ 0x16);
		constants[6] = 0x5A ^ 0x5E ^ " ".length();
		constants[7] = 0xE0 ^ 0xB0 ^ (0xFF ^ 0xA9);
		constants[8] = 0x6C ^ 0x6B;
		constants[9] = 0x2B ^ 0x23;
		constants[10] = 0x93 ^ 0x9A;
		constants[11] = 0x5E ^ 0x54;
		constants[12] = 60 + 118 - 131 + 99 ^ 27 + 5 - -25 + 96;
		constants[13] = 0xB2 ^ 0xBD ^ "   ".length();
		constants[14] = 0xFC ^ 0xC4 ^ (0x89 ^ 0xBC);
		constants[15] = 0x2E ^ 0x20;
		constants[16] = 0x63 ^ 0x4E ^ (0x16 ^ 0x34);
		constants[17] = 0x3 ^ 0x23 ^ (0x69 ^ 0x59);
		constants[18] = 37 + 79 - 68 + 122 ^ 177 + 176 - 345 + 179;
		constants[19] = 111 + 67 - 70 + 46 ^ 87 + 53 - 131 + 127;
		constants[20] = 0x48 ^ 0x5B;
		constants[21] = 96 + 85 - 91 + 83 ^ 149 + 62 - 55 + 29;
		constants[22] = 0x18 ^ 0x26 ^ (0xB6 ^ 0x9D);
		constants[23] = 0x56 ^ 0x32 ^ (0xE2 ^ 0x90);
		constants[24] = 0x3B ^ 0x2C;
		constants[25] = 68 + 120 - 105 + 70 ^ 61 + 22 - -20 + 26;
		constants[26] = 0x3E ^ 0x23 ^ (0x8C ^ 0x88);
		constants[27] = 63 + 2 - -42 + 66 ^ 55 + 165 - 38 + 1;
		constants[28] = 0x41 ^ 0x5A;
	}
}
