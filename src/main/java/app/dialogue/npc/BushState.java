package app.dialogue.npc;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * The seed chosen for a bush patch; NOTHING leaves the patch alone, DEFAULT takes the default bush.
 */
@RequiredArgsConstructor
public enum BushState implements PatchSource {
	/**
	 * NOTHING carries a null seed; DEFAULT carries SeedType.DEFAULT rather than a particular bush.
	 */
	NOTHING(null),
	DEFAULT(SeedType.DEFAULT),
	REDBERRY(SeedType.REDBERRY),
	CADAVABERRY(SeedType.CADAVABERRY),
	DWELLBERRY(SeedType.DWELLBERRY),
	JANGERBERRY(SeedType.JANGERBERRY),
	WHITEBERRY(SeedType.WHITEBERRY),
	POISON_IVY(SeedType.POISON_IVY);

	@Getter
	private final SeedType patch;
}
