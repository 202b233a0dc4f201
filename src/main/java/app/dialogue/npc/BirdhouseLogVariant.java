package app.dialogue.npc;

import javax.annotation.Nullable;

/**
 * What a patch holds or yields: weeds, a crop, a scarecrow or a bin's compost.
 *
 * <p>Each carries its growth figures: getMinutesPerStage() minutes per growth stage, getMinutesPerRegrowth() minutes per regrowth
 * stage once harvestable (0 when nothing regrows), getHarvestStages() harvest stages (for a bin, how many
 * buckets it holds) and getGrowthStages() growth stages, the last of which is the fully grown one.
 */
public enum BirdhouseLogVariant {
    /**
     * WEEDS has no patch type, which is why PatchGroups.cropItemIds drops it with the null check.
     */
    WEEDS("Weeds", 6055, null, 5, 0, 0, 4),
    /**
     * SCARECROW sits under FLOWER but yields no crop, so PatchGroups.cropItemIds excludes it
     * explicitly.
     */
    SCARECROW("Scarecrow", 6059, PatchType.FLOWER, 0, 0, 0, 1),

    // Allotments: 10 minutes a stage
    POTATO("Potato", 1942, PatchType.ALLOTMENT, 10, 0, 3, 5),
    ONION("Onion", 1957, PatchType.ALLOTMENT, 10, 0, 3, 5),
    CABBAGE("Cabbage", 1965, PatchType.ALLOTMENT, 10, 0, 3, 5),
    TOMATO("Tomato", 1982, PatchType.ALLOTMENT, 10, 0, 3, 5),
    SWEETCORN("Sweetcorn", 5986, PatchType.ALLOTMENT, 10, 0, 3, 7),
    STRAWBERRY("Strawberry", 5504, PatchType.ALLOTMENT, 10, 0, 3, 7),
    WATERMELON("Watermelon", 5982, PatchType.ALLOTMENT, 10, 0, 3, 9),
    SNAPE_GRASS("Snape grass", 231, PatchType.ALLOTMENT, 10, 0, 3, 8),

    // Herbs (the grimy herb): 20 minutes a stage
    GUAM("Guam", 199, PatchType.HERB, 20, 0, 3, 5),
    MARRENTILL("Marrentill", 201, PatchType.HERB, 20, 0, 3, 5),
    TARROMIN("Tarromin", 203, PatchType.HERB, 20, 0, 3, 5),
    HARRALANDER("Harralander", 205, PatchType.HERB, 20, 0, 3, 5),
    RANARR("Ranarr", 207, PatchType.HERB, 20, 0, 3, 5),
    TOADFLAX("Toadflax", 3049, PatchType.HERB, 20, 0, 3, 5),
    IRIT("Irit", 209, PatchType.HERB, 20, 0, 3, 5),
    AVANTOE("Avantoe", 211, PatchType.HERB, 20, 0, 3, 5),
    KWUARM("Kwuarm", 213, PatchType.HERB, 20, 0, 3, 5),
    SNAPDRAGON("Snapdragon", 3051, PatchType.HERB, 20, 0, 3, 5),
    CADANTINE("Cadantine", 215, PatchType.HERB, 20, 0, 3, 5),
    LANTADYME("Lantadyme", 2485, PatchType.HERB, 20, 0, 3, 5),
    DWARF_WEED("Dwarf weed", 217, PatchType.HERB, 20, 0, 3, 5),
    TORSTOL("Torstol", 219, PatchType.HERB, 20, 0, 3, 5),
    /** A diseased or dead herb, whose kind the varbit no longer tells; it has no item. */
    ANYHERB("Any herb", -1, PatchType.HERB, 20, 0, 3, 5),

    // Flowers: 5 minutes a stage
    MARIGOLD("Marigold", 6010, PatchType.FLOWER, 5, 0, 1, 5),
    ROSEMARY("Rosemary", 6014, PatchType.FLOWER, 5, 0, 1, 5),
    NASTURTIUM("Nasturtium", 6012, PatchType.FLOWER, 5, 0, 1, 5),
    WOAD("Woad", 1793, PatchType.FLOWER, 5, 0, 1, 5),
    LIMPWURT("Limpwurt", 225, PatchType.FLOWER, 5, 0, 1, 5),
    WHITE_LILY("White lily", 22932, PatchType.FLOWER, 5, 0, 1, 5),

    // Bushes: 20 minutes a stage; a berry regrows every 20 minutes, up to 4
    REDBERRY("Redberry", 1951, PatchType.BUSH, 20, 20, 5, 6),
    CADAVABERRY("Cadavaberry", 753, PatchType.BUSH, 20, 20, 5, 7),
    DWELLBERRY("Dwellberry", 2126, PatchType.BUSH, 20, 20, 5, 8),
    JANGERBERRY("Jangerberry", 247, PatchType.BUSH, 20, 20, 5, 9),
    WHITEBERRY("Whiteberry", 239, PatchType.BUSH, 20, 20, 5, 9),
    POISON_IVY("Poison ivy", 6018, PatchType.BUSH, 20, 20, 5, 9),

    GRAPE("Grapes", 1987, PatchType.GRAPES, 5, 0, 5, 8),
    GIANT_SEAWEED("Giant seaweed", 21504, PatchType.SEAWEED, 10, 0, 3, 5),

    // Compost bins: a closed bin rots in one stage; getHarvestStages() is how many buckets the bin holds
    COMPOST("Compost", 6032, PatchType.COMPOST, 45, 0, 15, 2),
    SUPERCOMPOST("Supercompost", 6034, PatchType.COMPOST, 45, 0, 15, 2),
    ULTRACOMPOST("Ultracompost", 21483, PatchType.COMPOST, 45, 0, 15, 2),
    GIANT_COMPOST("Compost", 6032, PatchType.BIG_COMPOST, 45, 0, 30, 2),
    GIANT_SUPERCOMPOST("Supercompost", 6034, PatchType.BIG_COMPOST, 45, 0, 30, 2),
    GIANT_ULTRACOMPOST("Ultracompost", 21483, PatchType.BIG_COMPOST, 45, 0, 30, 2);

    private final String displayName;
    private final int itemId;
    private final PatchType patchType;
    private final int minutesPerStage;
    private final int minutesPerRegrowth;
    private final int harvestStages;
    private final int growthStages;

    BirdhouseLogVariant(String displayName, int itemId, PatchType patchType, int minutesPerStage,
                        int minutesPerRegrowth, int harvestStages, int growthStages) {
        this.displayName = displayName;
        this.itemId = itemId;
        this.patchType = patchType;
        this.minutesPerStage = minutesPerStage;
        this.minutesPerRegrowth = minutesPerRegrowth;
        this.harvestStages = harvestStages;
        this.growthStages = growthStages;
    }

    /**
     * The first produce with this item id, or null.
     */
    @Nullable
    public static BirdhouseLogVariant fromId(int itemId) {
        // The first match in declaration order wins: 6032 yields COMPOST, never GIANT_COMPOST, and
        // -1 yields ANYHERB.
        for (BirdhouseLogVariant produce : values()) {
            if (produce.itemId == itemId) {
                return produce;
            }
        }
        return null;
    }

    /**
     * The first produce with this name (any letter case), or null.
     */
    @Nullable
    public static BirdhouseLogVariant fromName(String name) {
        // A null name matches nothing, because equalsIgnoreCase(null) is false, so null comes
        // back.
        for (BirdhouseLogVariant produce : values()) {
            if (produce.displayName.equalsIgnoreCase(name)) {
                return produce;
            }
        }
        return null;
    }

    public String getName() {
        return displayName;
    }

    /**
     * The harvested item's id; -1 for ANYHERB, which has none.
     */
    public int getItemId() {
        return itemId;
    }

    /**
     * The patch type this grows in; null for WEEDS, which grow in many.
     */
    public PatchType getPatchType() {
        return patchType;
    }

    /** Minutes per growth stage. */
    public int getMinutesPerStage() {
        return minutesPerStage;
    }

    /** Minutes per regrowth stage once harvestable; 0 when nothing regrows. */
    public int getMinutesPerRegrowth() {
        return minutesPerRegrowth;
    }

    /** Harvest stages (for a bin: the buckets it holds). */
    public int getHarvestStages() {
        return harvestStages;
    }

    /** Growth stages; stage getGrowthStages() - 1 is the fully grown one. */
    public int getGrowthStages() {
        return growthStages;
    }
}
