// Stand-in of the host client's type, written from this project's callers.
package net.unethicalite.api.widgets;

import java.util.ArrayList;
import java.util.function.Predicate;
import net.unethicalite.client.Static;

/** The chat dialog: options (Client.getDialogOptions()) and the amount input. */
public final class Dialog
{
	private Dialog()
	{
	}

	/** True while options are shown. */
	public static boolean isViewingOptions()
	{
		return !Static.getClient().getDialogOptions().isEmpty();
	}

	public static boolean hasOption(Predicate<String> filter)
	{
		for (String option : new ArrayList<>(Static.getClient().getDialogOptions()))
		{
			if (option != null && filter.test(option))
			{
				return true;
			}
		}
		return false;
	}

	public static boolean isEnterInputOpen()
	{
		return Static.getClient().isEnterInputOpen();
	}

	/** Records "enter amount N". */
	public static void enterAmount(int amount)
	{
		// Only records; no digits are typed and the input stays open.
		Static.getClient().recordInteraction("enter amount " + amount);
	}
}
