package app.dialogue.npc;

import javax.annotation.Nullable;

import net.runelite.api.coords.WorldPoint;

/**
 * The farming locations: each one game region, with a centre tile and the radius (in tiles)
 * within which the player is at its patches. Its name, lower-cased, prefixes its config keys.
 */
public enum PatchLocation {
    FALADOR(12083, new WorldPoint(3054, 3308, 0), 15),
    CATHERBY(11062, new WorldPoint(2810, 3463, 0), 15),
    ARDOUGNE(10548, new WorldPoint(2667, 3374, 0), 15),
    MORYTANIA(14391, new WorldPoint(3601, 3525, 0), 15),
    FARMING_GUILD(4922, new WorldPoint(1248, 3735, 0), 25),
    GRAPE_VINE_KOUREND(7223, new WorldPoint(1807, 3555, 0), 12),
    FOSSIL_ISLAND_UNDERWATER(15008, new WorldPoint(3732, 10273, 1), 15);

    /** The order a run visits the locations. */
    private static final PatchLocation[] RUN_ORDER = {
            FALADOR, MORYTANIA, CATHERBY, ARDOUGNE, FARMING_GUILD, GRAPE_VINE_KOUREND, FOSSIL_ISLAND_UNDERWATER};

    private final int regionId;
    private final WorldPoint location;
    private final int radius;

    PatchLocation(int regionId, WorldPoint location, int radius) {
        this.regionId = regionId;
        this.location = location;
        this.radius = radius;
    }

    /**
     * The locations in the order a run visits them.
     */
    public static PatchLocation[] sortedValues() {
        return RUN_ORDER.clone();
    }

    /**
     * The location in this region, or null.
     */
    @Nullable
    public static PatchLocation fromRegionId(int regionId) {
        for (PatchLocation location : values()) {
            if (location.regionId == regionId) {
                return location;
            }
        }
        return null;
    }

    public int getRegionId() {
        return regionId;
    }

    /**
     * The centre tile of the location's patches.
     */
    public WorldPoint getLocation() {
        return location;
    }

    public int getRadius() {
        return radius;
    }
}
