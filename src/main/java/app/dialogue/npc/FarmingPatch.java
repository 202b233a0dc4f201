package app.dialogue.npc;

import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

/**
 * One farming patch (or compost bin): its area, its varbit and type, the farmer who looks after
 * it and the ids of its game object.
 */
public class FarmingPatch {
    /**
     * Picks the object actions that harvest a patch: "Harvest", any "Pick..." action, and the
     * health check a fully grown bush needs before it can be picked.
     */
    public static final Predicate<String> isHarvestAction = action -> action != null
            && (action.equals("Harvest") || action.startsWith("Pick") || action.equals("Check-health"));

    private final String name;
    private final int varbit;
    private final PatchType implementation;
    private final int farmerId;
    private final int[] objectIds;
    /**
     * Set once by PatchArea's constructor. Until then getConfigKey throws and toString prints
     * "null".
     */
    private PatchArea region;

    /**
     * @param farmerId the NPC id of the farmer who looks after the patch, or -1
     */
    public FarmingPatch(String name, int varbit, PatchType implementation, int farmerId, int... objectIds) {
        this.name = name;
        this.varbit = varbit;
        this.implementation = implementation;
        this.farmerId = farmerId;
        this.objectIds = objectIds;
    }

    void setRegion(PatchArea region) {
        this.region = region;
    }

    public PatchArea getRegion() {
        return region;
    }

    /**
     * Tells the patches of one type in an area apart ("North", "South"...); "" when the area
     * has one patch of the type.
     */
    public String getName() {
        return name;
    }

    public PatchType getImplementation() {
        return implementation;
    }

    public int getVarbit() {
        return varbit;
    }

    /**
     * The NPC id of the farmer who looks after this patch, or -1.
     */
    public int getFarmerId() {
        return farmerId;
    }

    /**
     * The key this patch's last varbit value is stored under: region id, a dot, varbit id.
     */
    public String getConfigKey() {
        // Region id 12345 and varbit 4774 give "12345.4774".
        return region.getRegionId() + "." + varbit;
    }

    /**
     * The state the varbit's current value means (null for a value the type does not know).
     */
    public PatchState getPatchState() {
        // Reads the varbit live. Slots are shared between areas, so the value describes this patch
        // only while its own area is loaded.
        return implementation.stateFor(Vars.getBit(varbit));
    }

    /**
     * The patch's game object nearest the player, or null when none is loaded.
     */
    public TileObject findNearestObject(Client client) {
        return TileObjects.getNearest(objectIds);
    }

    /**
     * The area's location, the patch's own name where it has one, and its type, as the state
     * overlay shows the patch: "FALADOR North West ALLOTMENT", "ARDOUGNE HERB".
     */
    @Override
    public String toString() {
        // An empty name is left out entirely, so no double space appears.
        return region + " " + (name.isEmpty() ? "" : name + " ") + implementation;
    }
}
