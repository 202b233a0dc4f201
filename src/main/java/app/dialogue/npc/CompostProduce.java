/*
 * Maps each crop that grows in a planted patch to a fixed patch state that reads as that crop,
 * harvestable. Weeds, the scarecrow, ANYHERB and the compost bin produce have no entry, so every
 * entry's state carries a crop with a real item id.
 */
package app.dialogue.npc;

import lombok.Getter;

/**
 * The harvested crops put into the compost bins; its state's produce is the crop's item.
 */
@Getter
public enum CompostProduce {
	POTATO(BirdhouseLogVariant.POTATO),
	ONION(BirdhouseLogVariant.ONION),
	CABBAGE(BirdhouseLogVariant.CABBAGE),
	TOMATO(BirdhouseLogVariant.TOMATO),
	SWEETCORN(BirdhouseLogVariant.SWEETCORN),
	STRAWBERRY(BirdhouseLogVariant.STRAWBERRY),
	WATERMELON(BirdhouseLogVariant.WATERMELON),
	SNAPE_GRASS(BirdhouseLogVariant.SNAPE_GRASS),
	GUAM(BirdhouseLogVariant.GUAM),
	MARRENTILL(BirdhouseLogVariant.MARRENTILL),
	TARROMIN(BirdhouseLogVariant.TARROMIN),
	HARRALANDER(BirdhouseLogVariant.HARRALANDER),
	RANARR(BirdhouseLogVariant.RANARR),
	TOADFLAX(BirdhouseLogVariant.TOADFLAX),
	IRIT(BirdhouseLogVariant.IRIT),
	AVANTOE(BirdhouseLogVariant.AVANTOE),
	KWUARM(BirdhouseLogVariant.KWUARM),
	SNAPDRAGON(BirdhouseLogVariant.SNAPDRAGON),
	CADANTINE(BirdhouseLogVariant.CADANTINE),
	LANTADYME(BirdhouseLogVariant.LANTADYME),
	DWARF_WEED(BirdhouseLogVariant.DWARF_WEED),
	TORSTOL(BirdhouseLogVariant.TORSTOL),
	MARIGOLD(BirdhouseLogVariant.MARIGOLD),
	ROSEMARY(BirdhouseLogVariant.ROSEMARY),
	NASTURTIUM(BirdhouseLogVariant.NASTURTIUM),
	WOAD(BirdhouseLogVariant.WOAD),
	LIMPWURT(BirdhouseLogVariant.LIMPWURT),
	WHITE_LILY(BirdhouseLogVariant.WHITE_LILY),
	REDBERRY(BirdhouseLogVariant.REDBERRY),
	CADAVABERRY(BirdhouseLogVariant.CADAVABERRY),
	DWELLBERRY(BirdhouseLogVariant.DWELLBERRY),
	JANGERBERRY(BirdhouseLogVariant.JANGERBERRY),
	WHITEBERRY(BirdhouseLogVariant.WHITEBERRY),
	POISON_IVY(BirdhouseLogVariant.POISON_IVY),
	GRAPE(BirdhouseLogVariant.GRAPE),
	GIANT_SEAWEED(BirdhouseLogVariant.GIANT_SEAWEED);

	/**
	 * Built once per constant in the constructor and handed out by the Lombok getter; it holds the
	 * crop itself, not a compost kind.
	 */
	private final PatchState state;

	CompostProduce(BirdhouseLogVariant crop) {
		// Every entry passes the same HARVESTABLE state and 0 as the third argument, so the
		// entries differ only in their crop.
		this.state = new PatchState(crop, CropState.HARVESTABLE, 0);
	}
}
