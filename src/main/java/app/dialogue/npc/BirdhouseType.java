package app.dialogue.npc;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * The kinds of birdhouse: the built birdhouse item and the logs it is made from.
 */
@Getter
@RequiredArgsConstructor
public enum BirdhouseType {
	/**
	 * alternateItemId is the logs the house is built from, not a second birdhouse.
	 */
	REGULAR(21512, 1511),
	OAK(21515, 1521),
	WILLOW(21518, 1519),
	TEAK(21521, 6333),
	MAPLE(22192, 1517),
	MAHOGANY(22195, 6332),
	YEW(22198, 1515),
	MAGIC(22201, 1513),
	REDWOOD(22204, 19669);

	private final int itemId;
	private final int alternateItemId;
}
