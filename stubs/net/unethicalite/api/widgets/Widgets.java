// Stand-in of the host client's type, written from this project's callers.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

/** Looks up the game's widgets. */
public final class Widgets
{
	private Widgets()
	{
	}

	/** The widget shown at group and child, null when none. */
	public static Widget get(int groupId, int childId)
	{
		return Static.getClient().getWidget(groupId, childId);
	}

	/** Non-null and not hidden. */
	public static boolean isVisible(Widget widget)
	{
		return widget != null && !widget.isHidden();
	}
}
