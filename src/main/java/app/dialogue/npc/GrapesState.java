package app.dialogue.npc;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * The seed chosen for a grape vine patch; NOTHING leaves the patch alone.
 */
@RequiredArgsConstructor
public enum GrapesState implements PatchSource {
	/**
	 * NOTHING's seed is null; GRAPES is the only named seed.
	 */
	NOTHING(null),
	DEFAULT(SeedType.DEFAULT),
	GRAPES(SeedType.GRAPES);

	@Getter
	private final SeedType patch;
}
