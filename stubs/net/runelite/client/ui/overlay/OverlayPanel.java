// Stand-in of the host client, written from this project's callers.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import lombok.Getter;
import lombok.Setter;
import net.runelite.client.ui.overlay.components.PanelComponent;

/**
 * An overlay that draws a panel of lines. Subclasses add the children, then call super.render,
 * which draws them and, unless clearChildren is false, clears them for the next frame.
 */
public abstract class OverlayPanel extends Overlay
{
	@Getter
	protected final PanelComponent panelComponent = new PanelComponent();

	@Getter
	@Setter
	private boolean clearChildren = true;

	@Override
	public Dimension render(Graphics2D graphics)
	{
		Dimension dimension = panelComponent.render(graphics);
		if (clearChildren)
		{
			panelComponent.getChildren().clear();
		}
		return dimension;
	}
}
