// Stand-in of the host client, written from this project's callers.
package net.runelite.client.ui;

import java.awt.Color;

/**
 * Colors of the host's look.
 */
public final class ColorScheme
{
	public static final Color BRAND_ORANGE = new Color(220, 138, 0);

	private ColorScheme()
	{
	}
}
