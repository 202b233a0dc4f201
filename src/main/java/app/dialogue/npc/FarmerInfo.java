package app.dialogue.npc;

/**
 * The groups whose run status is tracked; each PatchType belongs to one.
 */
public enum FarmerInfo {
    /**
     * FarmingManager creates an entry only for groups that some patch belongs to.
     */
    HERB,
    ALLOTMENT,
    FLOWER,
    BUSH,
    GRAPE,
    SEAWEED,
    COMPOST
}
