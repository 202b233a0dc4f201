package app.dialogue.npc;

import javax.annotation.Nullable;

/**
 * The player animations of harvesting a patch.
 */
public enum AnimationType {
    /** Picking herbs. */
    HERB(2282),
    /** Digging up an allotment crop with a spade. */
    SPADE(830),
    /** Picking from a bush. */
    PICK(2281);

    private final int animationId;

    AnimationType(int animationId) {
        this.animationId = animationId;
    }

    /**
     * The harvesting animation with this id, or null when the id is no harvesting animation.
     */
    @Nullable
    public static AnimationType forAnimation(int animationId) {
        // Linear search over three constants with distinct ids, so order never changes the result;
        // any other id gives null.
        for (AnimationType type : values()) {
            if (type.animationId == animationId) {
                return type;
            }
        }
        return null;
    }
}
