package app.dialogue.npc;

import javax.annotation.Nullable;

import net.runelite.api.Item;

/**
 * The farming items a run carries, and where the tool leprechaun's store shows them: widget
 * group 125 holds the stored items, group 126 the player's side of the store. -1 where the
 * store has no slot for the item.
 */
public enum FarmingItem {
    /**
     * RAKE, SEED_DIBBER and SPADE sit in children 9 to 11 on both sides of the store.
     */
    RAKE(5341, 9, 9),
    SEED_DIBBER(5343, 10, 10),
    SPADE(952, 11, 11),
    /**
     * Ids after the two widget children are other items fromItem treats as this one.
     */
    SECATEURS(5329, 12, 12, 7409),
    PLANT_CURE(6036, -1, -1),
    EMPTY_BUCKET(1925, 15, 15),
    BOTTOMLESS_BUCKET(22997, 19, 19, 22994),
    COMPOST(6032, 16, 16),
    SUPER_COMPOST(6034, 17, 17),
    ULTRA_COMPOST(21483, 18, 18);

    private final int item;
    private final int widgetChild;
    private final int inventoryWidgetChild;
    private final int[] otherIds;

    FarmingItem(int item, int widgetChild, int inventoryWidgetChild, int... otherIds) {
        this.item = item;
        this.widgetChild = widgetChild;
        this.inventoryWidgetChild = inventoryWidgetChild;
        this.otherIds = otherIds;
    }

    /**
     * The farming item this item is (a magic secateurs counts as secateurs), or null.
     */
    @Nullable
    public static FarmingItem fromItem(Item item) {
        // Checks each constant's own id, then its other ids, in declaration order, and the first
        // match wins. Without extra ids the varargs array is empty, not null.
        for (FarmingItem farmingItem : values()) {
            if (farmingItem.item == item.getId()) {
                return farmingItem;
            }
            for (int otherId : farmingItem.otherIds) {
                if (otherId == item.getId()) {
                    return farmingItem;
                }
            }
        }
        return null;
    }

    /**
     * The item id.
     */
    public int getItem() {
        return item;
    }

    /**
     * The child of widget group 125 (the leprechaun's store) that holds this item.
     */
    public int getWidgetChild() {
        return widgetChild;
    }

    /**
     * The child of widget group 126 (the player's side of the store) that holds this item.
     */
    public int getInventoryWidgetChild() {
        return inventoryWidgetChild;
    }
}
