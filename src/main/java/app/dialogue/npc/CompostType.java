package app.dialogue.npc;

import javax.annotation.Nullable;

/**
 * The ways of treating a patch before planting.
 */
public enum CompostType {
    /**
     * Item ids match the FarmingItem each constant names as its tool.
     */
    COMPOST(6032, FarmingItem.COMPOST),
    SUPER_COMPOST(6034, FarmingItem.SUPER_COMPOST),
    ULTRA_COMPOST(21483, FarmingItem.ULTRA_COMPOST),
    /** The fertile soil spell: no item, no tool. */
    LUNAR_SPELL(-1, null);

    private final int itemId;
    private final FarmingItem tool;

    CompostType(int itemId, FarmingItem tool) {
        this.itemId = itemId;
        this.tool = tool;
    }

    /**
     * The compost a bin's produce is, or null when the produce is no compost.
     */
    @Nullable
    public static CompostType fromProduce(BirdhouseLogVariant produce) {
        // Normal and giant bins yield the same kind. A null produce throws NullPointerException
        // from the switch, and non-compost produce gives null.
        switch (produce) {
            case COMPOST:
            case GIANT_COMPOST:
                return COMPOST;
            case SUPERCOMPOST:
            case GIANT_SUPERCOMPOST:
                return SUPER_COMPOST;
            case ULTRACOMPOST:
            case GIANT_ULTRACOMPOST:
                return ULTRA_COMPOST;
            default:
                return null;
        }
    }

    public int getItemId() {
        return itemId;
    }

    /**
     * The tool leprechaun's item for this compost; null for LUNAR_SPELL.
     */
    public FarmingItem getTool() {
        return tool;
    }
}
