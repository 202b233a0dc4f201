// Stand-in of the host client, written from this project's callers.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import lombok.Getter;
import lombok.Setter;

/**
 * Something the host draws each frame.
 */
@Getter
@Setter
public abstract class Overlay
{
	private OverlayPosition position = OverlayPosition.TOP_LEFT;
	private OverlayLayer layer = OverlayLayer.UNDER_WIDGETS;

	/**
	 * @return the size drawn, or null when drawn in place
	 */
	public abstract Dimension render(Graphics2D graphics);
}
