package app.dialogue.npc;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldPoint;

/**
 * The four birdhouse spaces on Fossil Island, each with the varp holding its state.
 */
@Getter
@RequiredArgsConstructor
public enum Birdhouse {
	/**
	 * Each space reads its own varp, 1626 to 1629; no two spaces share one.
	 */
	MEADOW_NORTH(1626, new WorldPoint(3677, 3882, 0)),
	MEADOW_SOUTH(1627, new WorldPoint(3679, 3815, 0)),
	VALLEY_NORTH(1628, new WorldPoint(3768, 3761, 0)),
	VALLEY_SOUTH(1629, new WorldPoint(3763, 3755, 0));

	private final int varp;
	private final WorldPoint location;
}
