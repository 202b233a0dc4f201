package app.dialogue.npc;

import lombok.Value;

/**
 * A birdhouse space's varp value and the time (epoch seconds) it was seen to change.
 */
@Value
public class BirdHouseData {
	Birdhouse space;
	int varp;
	long timestamp;
}
