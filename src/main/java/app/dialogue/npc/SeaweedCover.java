package app.dialogue.npc;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * The seed chosen for a seaweed patch; NOTHING leaves the patch alone.
 */
@RequiredArgsConstructor
public enum SeaweedCover implements PatchSource {
	NOTHING(null),
	DEFAULT(SeedType.DEFAULT),
	GIANT_SEAWEED(SeedType.GIANT_SEAWEED);

	@Getter
	private final SeedType patch;
}
