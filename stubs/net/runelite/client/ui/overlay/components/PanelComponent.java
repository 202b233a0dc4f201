// Stand-in of the host client, written from this project's callers.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * Draws its children one under the other, inside a border (x: left, y: top, width: right,
 * height: bottom).
 */
public class PanelComponent
{
	private static final int WIDTH = 129;
	private static final int GAP = 1;

	@Getter
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();

	@Getter
	@Setter
	private Rectangle border = new Rectangle(4, 4, 4, 4);

	public Dimension render(Graphics2D graphics)
	{
		int innerWidth = WIDTH - border.x - border.width;
		int width = 0;
		int y = border.y;
		for (LayoutableRenderableEntity child : children)
		{
			child.setPreferredSize(new Dimension(innerWidth, 0));
			graphics.translate(border.x, y);
			Dimension size = child.render(graphics);
			graphics.translate(-border.x, -y);
			width = Math.max(width, size.width);
			y += size.height + GAP;
		}
		return new Dimension(border.x + Math.max(width, innerWidth) + border.width, y + border.height);
	}
}
