// Stand-in of the host client, written from this project's callers.
package net.runelite.client.ui.overlay;

/**
 * Where an overlay is placed on the screen; DYNAMIC overlays draw in place.
 */
public enum OverlayPosition
{
	DYNAMIC,
	TOP_LEFT
}
