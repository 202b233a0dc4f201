package app.dialogue.npc;

/**
 * A birdhouse space's state as read from its varp. The varp is 0 for an empty space; each kind
 * of birdhouse then takes three values, the first for a house built without seed, the other two
 * for a seeded house.
 */
public enum BirdhouseState {
	EMPTY,
	BUILT,
	SEEDED;

	public static BirdhouseState fromVarp(int varp) {
		if (varp <= 0) {
			return EMPTY;
		}
		// Values 1, 4, 7 read as BUILT; 2, 3, 5, 6 read as SEEDED.
		return varp % 3 == 1 ? BUILT : SEEDED;
	}
}
