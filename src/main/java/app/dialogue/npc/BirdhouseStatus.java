package app.dialogue.npc;

/**
 * Where a group of patches (or a farming contract) stands.
 */
public enum BirdhouseStatus {
    /**
     * Ordinals follow declaration order, so UNKNOWN is ordinal 0.
     */
    UNKNOWN,
    EMPTY,
    OCCUPIED,
    IN_PROGRESS,
    COMPLETED
}
