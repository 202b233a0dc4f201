// Stand-in of the host client, written from this project's callers.
package net.runelite.client.ui.overlay;

/**
 * The layer an overlay is drawn on.
 */
public enum OverlayLayer
{
	ABOVE_SCENE,
	UNDER_WIDGETS
}
