package app.dialogue.npc;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * The seeds a birdhouse run keeps to fill the birdhouses with.
 */
@Getter
@RequiredArgsConstructor
public enum BankKeepItem {
	/**
	 * Item ids run 5305 to 5311 in declaration order, one per seed.
	 */
	BARLEY_SEED(5305),
	JUTE_SEED(5306),
	HAMMERSTONE_SEED(5307),
	ASGARNIAN_SEED(5308),
	YANILLIAN_SEED(5309),
	KRANDORIAN_SEED(5310),
	WILDBLOOD_SEED(5311);

	private final int itemId;
}
