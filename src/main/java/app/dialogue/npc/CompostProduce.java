package app.dialogue.npc;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * The harvested crops put into the compost bins; its state's produce is the crop's item.
 */
@Getter
@RequiredArgsConstructor
public enum CompostProduce {
	POTATO(new PatchState(BirdhouseLogVariant.POTATO, CropState.HARVESTABLE, 0)),
	ONION(new PatchState(BirdhouseLogVariant.ONION, CropState.HARVESTABLE, 0)),
	CABBAGE(new PatchState(BirdhouseLogVariant.CABBAGE, CropState.HARVESTABLE, 0)),
	TOMATO(new PatchState(BirdhouseLogVariant.TOMATO, CropState.HARVESTABLE, 0)),
	SWEETCORN(new PatchState(BirdhouseLogVariant.SWEETCORN, CropState.HARVESTABLE, 0)),
	STRAWBERRY(new PatchState(BirdhouseLogVariant.STRAWBERRY, CropState.HARVESTABLE, 0)),
	WATERMELON(new PatchState(BirdhouseLogVariant.WATERMELON, CropState.HARVESTABLE, 0)),
	SNAPE_GRASS(new PatchState(BirdhouseLogVariant.SNAPE_GRASS, CropState.HARVESTABLE, 0)),
	GUAM(new PatchState(BirdhouseLogVariant.GUAM, CropState.HARVESTABLE, 0)),
	MARRENTILL(new PatchState(BirdhouseLogVariant.MARRENTILL, CropState.HARVESTABLE, 0)),
	TARROMIN(new PatchState(BirdhouseLogVariant.TARROMIN, CropState.HARVESTABLE, 0)),
	HARRALANDER(new PatchState(BirdhouseLogVariant.HARRALANDER, CropState.HARVESTABLE, 0)),
	RANARR(new PatchState(BirdhouseLogVariant.RANARR, CropState.HARVESTABLE, 0)),
	TOADFLAX(new PatchState(BirdhouseLogVariant.TOADFLAX, CropState.HARVESTABLE, 0)),
	IRIT(new PatchState(BirdhouseLogVariant.IRIT, CropState.HARVESTABLE, 0)),
	AVANTOE(new PatchState(BirdhouseLogVariant.AVANTOE, CropState.HARVESTABLE, 0)),
	KWUARM(new PatchState(BirdhouseLogVariant.KWUARM, CropState.HARVESTABLE, 0)),
	SNAPDRAGON(new PatchState(BirdhouseLogVariant.SNAPDRAGON, CropState.HARVESTABLE, 0)),
	CADANTINE(new PatchState(BirdhouseLogVariant.CADANTINE, CropState.HARVESTABLE, 0)),
	LANTADYME(new PatchState(BirdhouseLogVariant.LANTADYME, CropState.HARVESTABLE, 0)),
	DWARF_WEED(new PatchState(BirdhouseLogVariant.DWARF_WEED, CropState.HARVESTABLE, 0)),
	TORSTOL(new PatchState(BirdhouseLogVariant.TORSTOL, CropState.HARVESTABLE, 0)),
	MARIGOLD(new PatchState(BirdhouseLogVariant.MARIGOLD, CropState.HARVESTABLE, 0)),
	ROSEMARY(new PatchState(BirdhouseLogVariant.ROSEMARY, CropState.HARVESTABLE, 0)),
	NASTURTIUM(new PatchState(BirdhouseLogVariant.NASTURTIUM, CropState.HARVESTABLE, 0)),
	WOAD(new PatchState(BirdhouseLogVariant.WOAD, CropState.HARVESTABLE, 0)),
	LIMPWURT(new PatchState(BirdhouseLogVariant.LIMPWURT, CropState.HARVESTABLE, 0)),
	WHITE_LILY(new PatchState(BirdhouseLogVariant.WHITE_LILY, CropState.HARVESTABLE, 0)),
	REDBERRY(new PatchState(BirdhouseLogVariant.REDBERRY, CropState.HARVESTABLE, 0)),
	CADAVABERRY(new PatchState(BirdhouseLogVariant.CADAVABERRY, CropState.HARVESTABLE, 0)),
	DWELLBERRY(new PatchState(BirdhouseLogVariant.DWELLBERRY, CropState.HARVESTABLE, 0)),
	JANGERBERRY(new PatchState(BirdhouseLogVariant.JANGERBERRY, CropState.HARVESTABLE, 0)),
	WHITEBERRY(new PatchState(BirdhouseLogVariant.WHITEBERRY, CropState.HARVESTABLE, 0)),
	POISON_IVY(new PatchState(BirdhouseLogVariant.POISON_IVY, CropState.HARVESTABLE, 0)),
	GRAPE(new PatchState(BirdhouseLogVariant.GRAPE, CropState.HARVESTABLE, 0)),
	GIANT_SEAWEED(new PatchState(BirdhouseLogVariant.GIANT_SEAWEED, CropState.HARVESTABLE, 0));

	private final PatchState state;
}
