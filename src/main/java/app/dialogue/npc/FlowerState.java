package app.dialogue.npc;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * The seed chosen for a flower patch; NOTHING leaves the patch alone, DEFAULT takes the default flower.
 */
@RequiredArgsConstructor
public enum FlowerState implements PatchSource {
	/**
	 * NOTHING carries a null seed, so getPatch() needs a null check before use.
	 */
	NOTHING(null),
	DEFAULT(SeedType.DEFAULT),
	MARIGOLD(SeedType.MARIGOLD),
	ROSEMARY(SeedType.ROSEMARY),
	NASTURTIUM(SeedType.NASTURTIUM),
	WOAD(SeedType.WOAD),
	LIMPWURT(SeedType.LIMPWURT),
	WHITE_LILY(SeedType.WHITE_LILY);

	@Getter
	private final SeedType patch;
}
