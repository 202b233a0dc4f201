package app.dialogue.npc;

/**
 * Exposes a seed type through one patch getter.
 */
public interface PatchSource {
	SeedType getPatch();
}
