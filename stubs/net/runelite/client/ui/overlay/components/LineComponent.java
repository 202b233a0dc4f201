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
 * A line with a text on the left and one on the right; a null text draws nothing.
 */
@Builder
@Getter
public class LineComponent implements LayoutableRenderableEntity
{
	private String left;
	private String right;

	@Builder.Default
	private Color leftColor = Color.WHITE;

	@Builder.Default
	private Color rightColor = Color.WHITE;

	@Setter
	private Dimension preferredSize;

	@Override
	public Dimension render(Graphics2D graphics)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		String leftText = left == null ? "" : left;
		String rightText = right == null ? "" : right;
		int leftWidth = metrics.stringWidth(leftText);
		int rightWidth = metrics.stringWidth(rightText);
		int width = Math.max(preferredSize == null ? 0 : preferredSize.width, leftWidth + rightWidth + 2);

		graphics.setColor(leftColor);
		graphics.drawString(leftText, 0, metrics.getAscent());
		graphics.setColor(rightColor);
		graphics.drawString(rightText, width - rightWidth, metrics.getAscent());
		return new Dimension(width, metrics.getHeight());
	}
}
