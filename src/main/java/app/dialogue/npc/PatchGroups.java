package app.dialogue.npc;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Item id sets shared by the patch tasks.
 */
public final class PatchGroups {
    /**
     * The item ids of the crops harvested from patches, which the tool leprechaun notes: every
     * produce with an item that grows in a planted patch, so not weeds, scarecrows or compost.
     */
    public static final Set<Integer> cropItemIds = Arrays.stream(BirdhouseLogVariant.values())
            .filter(produce -> produce.getItemId() > 0)
            .filter(produce -> produce.getPatchType() != null && !produce.getPatchType().isAutomated())
            .filter(produce -> produce != BirdhouseLogVariant.SCARECROW)
            .map(BirdhouseLogVariant::getItemId)
            .collect(Collectors.toUnmodifiableSet());

    /**
     * Holds only static sets and is never instantiated; cropItemIds is fixed when the class loads
     * and cannot be modified.
     */
    private PatchGroups() {
    }
}
