/*
 * Builds, as a singleton, the fixed table of farming locations and their patches, and indexes each
 * patch twice: by location, as a PatchArea, and by the FarmerInfo group of its patch type. The
 * constructor calls add() once per location; add() creates the PatchArea, which links each patch
 * back to it, then files the patches under their group. Callers read the two maps directly, look
 * up the areas near a point, or fetch the Farming Guild's area.
 */
package app.dialogue.npc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.coords.WorldPoint;

/**
 * Every farming location's area and patches.
 *
 * <p>Varbits 4771-4775 are shared: each describes whichever patch of that slot is in the loaded
 * region (allotment north/south, flower, herb and compost bin in the allotment areas).
 */
@Singleton
public class FarmingManager {
    // NPC ids of the farmers who look after the allotments
    private static final int ELSTAN = 2663;
    private static final int DANTAERA = 2664;
    private static final int KRAGEN = 2665;
    private static final int LYRA = 2666;
    /**
     * Marks a patch no farmer looks after; FarmingPatch takes -1 for that.
     */
    private static final int NONE = -1;

    /**
     * An EnumMap iterates in PatchLocation declaration order, so getAreasNear returns its areas in
     * that order.
     */
    private final Map<PatchLocation, PatchArea> areas = new EnumMap<>(PatchLocation.class);
    /**
     * Each group's set is a LinkedHashSet, so patches keep the order add() saw them in.
     */
    private final Map<FarmerInfo, Set<FarmingPatch>> taskPatches = new EnumMap<>(FarmerInfo.class);

    @Inject
    public FarmingManager() {
        add(PatchLocation.FALADOR,
                new FarmingPatch("North West", 4771, PatchType.ALLOTMENT, ELSTAN, 8550),
                new FarmingPatch("South East", 4772, PatchType.ALLOTMENT, ELSTAN, 8551),
                new FarmingPatch("", 4773, PatchType.FLOWER, NONE, 7847),
                new FarmingPatch("", 4774, PatchType.HERB, NONE, 8150),
                new FarmingPatch("", 4775, PatchType.COMPOST, NONE, 7836));
        add(PatchLocation.CATHERBY,
                new FarmingPatch("North", 4771, PatchType.ALLOTMENT, DANTAERA, 8552),
                new FarmingPatch("South", 4772, PatchType.ALLOTMENT, DANTAERA, 8553),
                new FarmingPatch("", 4773, PatchType.FLOWER, NONE, 7848),
                new FarmingPatch("", 4774, PatchType.HERB, NONE, 8151),
                new FarmingPatch("", 4775, PatchType.COMPOST, NONE, 7837));
        add(PatchLocation.ARDOUGNE,
                new FarmingPatch("North", 4771, PatchType.ALLOTMENT, KRAGEN, 8554),
                new FarmingPatch("South", 4772, PatchType.ALLOTMENT, KRAGEN, 8555),
                new FarmingPatch("", 4773, PatchType.FLOWER, NONE, 7849),
                new FarmingPatch("", 4774, PatchType.HERB, NONE, 8152),
                new FarmingPatch("", 4775, PatchType.COMPOST, NONE, 7839));
        add(PatchLocation.MORYTANIA,
                new FarmingPatch("North West", 4771, PatchType.ALLOTMENT, LYRA, 8556),
                new FarmingPatch("South East", 4772, PatchType.ALLOTMENT, LYRA, 8557),
                new FarmingPatch("", 4773, PatchType.FLOWER, NONE, 7850),
                new FarmingPatch("", 4774, PatchType.HERB, NONE, 8153),
                new FarmingPatch("", 4775, PatchType.COMPOST, NONE, 7838));
        // The guild's slots differ from the allotment areas: 4773 and 4774 hold the allotments
        // here, 4771 the flower, 4775 the herb, 4772 a bush, and its big compost bin has varbit
        // 7912 of its own.
        add(PatchLocation.FARMING_GUILD,
                new FarmingPatch("North", 4773, PatchType.ALLOTMENT, NONE, 33693),
                new FarmingPatch("South", 4774, PatchType.ALLOTMENT, NONE, 33694),
                new FarmingPatch("", 4771, PatchType.FLOWER, NONE, 33649),
                new FarmingPatch("", 4775, PatchType.HERB, NONE, 33979),
                new FarmingPatch("", 4772, PatchType.BUSH, NONE, 34006),
                new FarmingPatch("", 7912, PatchType.BIG_COMPOST, NONE, 34631));
        // Twelve vines named "1" to "12"; vine i (from 0) takes varbit 4953 + i and object 12609 +
        // i, so vine "3" is varbit 4955 and object 12611.
        FarmingPatch[] vines = new FarmingPatch[12];
        for (int i = 0; i < vines.length; i++) {
            vines[i] = new FarmingPatch(Integer.toString(i + 1), 4953 + i, PatchType.GRAPES, NONE, 12609 + i);
        }
        add(PatchLocation.GRAPE_VINE_KOUREND, vines);
        // The underwater seaweed patches reuse the shared varbits 4771 and 4772.
        add(PatchLocation.FOSSIL_ISLAND_UNDERWATER,
                new FarmingPatch("North", 4771, PatchType.SEAWEED, NONE, 30500),
                new FarmingPatch("South", 4772, PatchType.SEAWEED, NONE, 30501));
    }

    /**
     * The PatchArea must be built here, before anything reads the patches: its constructor sets
     * each patch's region, which getConfigKey and toString dereference.
     */
    private void add(PatchLocation location, FarmingPatch... patches) {
        areas.put(location, new PatchArea(location, patches));
        for (FarmingPatch patch : patches) {
            // Creates a group's set on its first patch, then adds to it.
            taskPatches.computeIfAbsent(patch.getImplementation().getFarmerInfo(), info -> new LinkedHashSet<>())
                    .add(patch);
        }
    }

    /**
     * Every location's area.
     */
    public Map<PatchLocation, PatchArea> getAreas() {
        // Returns the live map, not a copy, so a caller that changes it changes the manager's
        // table.
        return areas;
    }

    /**
     * The areas the point is at (within their location's radius).
     */
    public Collection<PatchArea> getAreasNear(WorldPoint point) {
        // Every area is checked; overlapping radii can match more than one, and no match gives an
        // empty list.
        List<PatchArea> near = new ArrayList<>();
        for (PatchArea area : areas.values()) {
            if (area.isNear(point)) {
                near.add(area);
            }
        }
        return near;
    }

    /**
     * All patches, grouped by their type's FarmerInfo.
     */
    public Map<FarmerInfo, Set<FarmingPatch>> getTaskPatches() {
        return taskPatches;
    }

    /**
     * The Farming Guild's area, whose patches farming contracts are grown in.
     */
    public PatchArea getFarmingGuild() {
        // Never null here, because the constructor adds FARMING_GUILD.
        return areas.get(PatchLocation.FARMING_GUILD);
    }
}
