/*
 * An immutable snapshot of a patch's produce, crop state and stage, with helpers for tick rate,
 * stage count and whether the patch can be planted.
 */
package app.dialogue.npc;

import lombok.Value;
import net.unethicalite.api.game.Vars;

@Value
public class PatchState {
	private final BirdhouseLogVariant produce;
	private final CropState cropState;
	private final int stage;

	public int getTickRate() {
		switch (cropState) {
			case HARVESTABLE:
				return produce.getMinutesPerRegrowth();
			case GROWING:
				return produce.getMinutesPerStage();
			default:
				// Any state other than harvestable or growing has no timer and gives 0.
				return 0;
		}
	}

	/**
	 * FILLING shares the HARVESTABLE stage count.
	 */
	public int getStages() {
		return cropState == CropState.HARVESTABLE || cropState == CropState.FILLING ?
				produce.getHarvestStages() : produce.getGrowthStages();
	}

	public boolean canPlant() {
		boolean weedsReady = Vars.getBit(5557) > 0;
		// Planting is allowed on an empty patch, on weeds at stage 0, or on weeds whenever varbit
		// 5557 is positive, whatever the stage.
		return cropState == CropState.EMPTY
				|| (stage == 0 && produce == BirdhouseLogVariant.WEEDS)
				|| (produce == BirdhouseLogVariant.WEEDS && weedsReady);
	}
}
