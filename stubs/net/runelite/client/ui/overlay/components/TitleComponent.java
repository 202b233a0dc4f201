// Stand-in of the host client, written from this project's callers.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * A centred title; a null text draws nothing.
 */
@Builder
@Getter
public class TitleComponent implements LayoutableRenderableEntity
{
	private String text;

	@Builder.Default
	private Color color = Color.WHITE;

	@Setter
	private Dimension preferredSize;

	@Override
	public Dimension render(Graphics2D graphics)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		String title = text == null ? "" : text;
		int textWidth = metrics.stringWidth(title);
		int width = Math.max(preferredSize == null ? 0 : preferredSize.width, textWidth);

		graphics.setColor(color);
		// Draws the title in a single colour, unlike RuneLite, whose TitleComponent adds a black
		// text shadow.
		graphics.drawString(title, (width - textWidth) / 2, metrics.getAscent());
		return new Dimension(width, metrics.getHeight());
	}
}
