package app.dialogue.npc;

/**
 * The runs the farmer chooses between.
 */
public enum FarmState {
	/**
	 * FARM_PATCH covers every patch type; birdhouses are a separate run.
	 */
	FARM_PATCH,
	BIRDHOUSES
}
