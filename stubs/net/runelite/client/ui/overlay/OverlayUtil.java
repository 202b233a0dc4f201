// Stand-in of the host client, written from this project's callers.
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import net.runelite.api.Point;

/**
 * Drawing helpers for overlays.
 */
public final class OverlayUtil
{
	private OverlayUtil()
	{
	}

	/**
	 * Draws the text with a black shadow, its baseline starting at the given canvas point.
	 */
	public static void renderTextLocation(Graphics2D graphics, Point txtLoc, String text, Color color)
	{
		// A null text throws here; RuneLite's renderTextLocation returns without drawing.
		graphics.setColor(Color.BLACK);
		graphics.drawString(text, txtLoc.getX() + 1, txtLoc.getY() + 1);
		graphics.setColor(color);
		graphics.drawString(text, txtLoc.getX(), txtLoc.getY());
	}
}
