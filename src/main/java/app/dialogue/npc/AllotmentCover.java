package app.dialogue.npc;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * The seed chosen for an allotment patch; NOTHING leaves the patch alone, DEFAULT takes the default allotment seed.
 */
@RequiredArgsConstructor
public enum AllotmentCover implements PatchSource {
	/**
	 * NOTHING carries a null seed, so getPatch() returns null for it and callers must check before
	 * using the seed.
	 */
	NOTHING(null),
	DEFAULT(SeedType.DEFAULT),
	POTATO(SeedType.POTATO),
	ONION(SeedType.ONION),
	CABBAGE(SeedType.CABBAGE),
	TOMATO(SeedType.TOMATO),
	SWEETCORN(SeedType.SWEETCORN),
	STRAWBERRY(SeedType.STRAWBERRY),
	WATERMELON(SeedType.WATERMELON),
	SNAPE_GRASS(SeedType.SNAPE_GRASS);

	@Getter
	private final SeedType patch;
}
