/*
 * Immutable value pairing a FarmingPatch with an rsProfileKey string.
 */
package app.dialogue.npc;

import lombok.Value;

/**
 * Lombok derives equality and hashing from both fields.
 */
@Value
public class ProfilePatch {

    private final FarmingPatch patch;

    private final String rsProfileKey;

}
