/*
 * Builds two static lookup tables, indexed by enum ordinal, that map chosen GameState and
 * MenuAction constants to small int case keys, so a switch can branch on those enums through a
 * plain int lookup. The static block calls initSwitchConstants first, because both tables copy
 * their keys from switchConstants. Any constant that is not listed keeps the default 0, so 0 means
 * no matching case.
 */
package app.dialogue.npc;

import net.runelite.api.GameState;
import net.runelite.api.MenuAction;

/*
 * Ordinal lookup tables for switches over GameState and MenuAction.
 */
class ActionSwitchMaps
{
	/**
	 * Indexed by MenuAction ordinal: the widget-target action and the five game-object options
	 * take the six switchConstants entries in that order.
	 */
	static final int[] $SwitchMap$net$runelite$api$MenuAction;
	private static int[] switchConstants;
	static final int[] $SwitchMap$net$runelite$api$GameState;

	private static void initSwitchConstants()
	{
		// Six slots, one per MenuAction case; the GameState table reuses only the first two.
		switchConstants = new int[6];
		
        // " ".length() gives 1, and the next two lines give 2 and 3 by string length.
        switchConstants[0] = " ".length();
        switchConstants[1] = "  ".length();
        switchConstants[2] = "   ".length();
        switchConstants[3] = 117 + 41 - 16 + 0 ^ 90 + 20 - 51 + 79;
        switchConstants[4] = 0x78 ^ 0x7d;
        switchConstants[5] = 0x9b ^ 0x9d;
	}
	
	static
	{
		initSwitchConstants();
		// Sized from values().length so that every ordinal has a slot, even for constants never
		// assigned.
		$SwitchMap$net$runelite$api$GameState = new int[GameState.values().length];
		// Each assignment has its own guard, so a constant missing from the loaded API class
		// raises NoSuchFieldError. That error is swallowed, the slot stays 0, and the rest of the
		// table is still filled.
		try
		{
			$SwitchMap$net$runelite$api$GameState[GameState.LOGGED_IN.ordinal()] = switchConstants[0];
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$net$runelite$api$GameState[GameState.LOADING.ordinal()] = switchConstants[1];
		}
		catch (NoSuchFieldError e)
		{
		}
		$SwitchMap$net$runelite$api$MenuAction = new int[MenuAction.values().length];
		try
		{
			$SwitchMap$net$runelite$api$MenuAction[MenuAction.WIDGET_TARGET_ON_GAME_OBJECT.ordinal()] = switchConstants[0];
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$net$runelite$api$MenuAction[MenuAction.GAME_OBJECT_FIRST_OPTION.ordinal()] = switchConstants[1];
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$net$runelite$api$MenuAction[MenuAction.GAME_OBJECT_SECOND_OPTION.ordinal()] = switchConstants[2];
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$net$runelite$api$MenuAction[MenuAction.GAME_OBJECT_THIRD_OPTION.ordinal()] = switchConstants[3];
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$net$runelite$api$MenuAction[MenuAction.GAME_OBJECT_FOURTH_OPTION.ordinal()] = switchConstants[4];
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			$SwitchMap$net$runelite$api$MenuAction[MenuAction.GAME_OBJECT_FIFTH_OPTION.ordinal()] = switchConstants[5];
		}
		catch (NoSuchFieldError e)
		{
		}
	}
}
