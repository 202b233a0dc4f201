// Stand-in of the host client, written from this project's callers.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * A child of a panel: drawn at the graphics' origin, within the width the panel gives.
 */
public interface LayoutableRenderableEntity
{
	Dimension render(Graphics2D graphics);

	void setPreferredSize(Dimension preferredSize);
}
