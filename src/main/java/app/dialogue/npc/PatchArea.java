package app.dialogue.npc;

import javax.annotation.Nullable;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;

/**
 * The patches of one farming location.
 */
public class PatchArea {
    private final PatchLocation location;
    private final FarmingPatch[] patches;
    private final FarmingPatch compostBin;

    public PatchArea(PatchLocation location, FarmingPatch... patches) {
        this.location = location;
        this.patches = patches;
        FarmingPatch bin = null;
        for (FarmingPatch patch : patches) {
            // Every patch learns its area here, before getConfigKey or toString can need it.
            patch.setRegion(this);
            // With several automated patches the last one becomes the bin; with none, compostBin
            // stays null.
            if (patch.getImplementation().isAutomated()) {
                bin = patch;
            }
        }
        this.compostBin = bin;
    }

    public int getRegionId() {
        return location.getRegionId();
    }

    /**
     * All the area's patches, its compost bin among them.
     */
    public FarmingPatch[] getPatches() {
        return patches;
    }

    /**
     * The area's compost bin, or null when it has none.
     */
    @Nullable
    public FarmingPatch getCompostBin() {
        return compostBin;
    }

    /**
     * Whether the player is at this area.
     */
    public boolean isActive(Client client) {
        return isNear(client.getLocalPlayer().getWorldLocation());
    }

    /**
     * Whether the point is within the location's radius of its centre.
     */
    boolean isNear(WorldPoint point) {
        // Inclusive: a point exactly the radius away still counts as near.
        return location.getLocation().distanceTo(point) <= location.getRadius();
    }

    /**
     * The location's name, as the state overlay shows the area.
     */
    @Override
    public String toString() {
        return location.name();
    }
}
