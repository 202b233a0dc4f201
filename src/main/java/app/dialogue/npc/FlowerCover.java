package app.dialogue.npc;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * The seed chosen for a herb patch; NOTHING leaves the patch alone, DEFAULT takes the default herb.
 */
@RequiredArgsConstructor
public enum FlowerCover implements PatchSource {
	/**
	 * Every seed here is a herb seed. NOTHING carries null, and DEFAULT carries SeedType.DEFAULT
	 * rather than a particular herb.
	 */
	NOTHING(null),
	DEFAULT(SeedType.DEFAULT),
	GUAM(SeedType.GUAM),
	MARRENTILL(SeedType.MARRENTILL),
	TARROMIN(SeedType.TARROMIN),
	HARRALANDER(SeedType.HARRALANDER),
	RANARR(SeedType.RANARR),
	TOADFLAX(SeedType.TOADFLAX),
	IRIT(SeedType.IRIT),
	AVANTOE(SeedType.AVANTOE),
	KWUARM(SeedType.KWUARM),
	SNAPDRAGON(SeedType.SNAPDRAGON),
	CADANTINE(SeedType.CADANTINE),
	LANTADYME(SeedType.LANTADYME),
	DWARF_WEED(SeedType.DWARF_WEED),
	TORSTOL(SeedType.TORSTOL);

	@Getter
	private final SeedType patch;
}
