// Stand-in of the host client, written from this project's callers.
package net.runelite.client.ui.overlay.outline;

import java.awt.Color;
import javax.inject.Singleton;
import net.runelite.api.TileObject;

/**
 * Outlines models in the scene. The stand-in has no scene renderer, so it draws nothing.
 */
@Singleton
public class ModelOutlineRenderer
{
	public void drawOutline(TileObject tileObject, int outlineWidth, Color color, int feather)
	{
	}
}
