package app.dialogue.npc;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * The compost made in the compost bins; its state's produce is the item the bins yield.
 */
@Getter
@RequiredArgsConstructor
public enum CompostProduce {
	COMPOST(new PatchState(BirdhouseLogVariant.COMPOST, CropState.HARVESTABLE, 0)),
	SUPERCOMPOST(new PatchState(BirdhouseLogVariant.SUPERCOMPOST, CropState.HARVESTABLE, 0)),
	ULTRACOMPOST(new PatchState(BirdhouseLogVariant.ULTRACOMPOST, CropState.HARVESTABLE, 0));

	private final PatchState state;
}
