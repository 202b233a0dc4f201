package app.dialogue.npc;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * The kinds of patch, and how each reads its varbit.
 *
 * <p>Varbit layouts (value ranges are inclusive; "stage" is the PatchState stage):
 * <ul>
 * <li>weeds, in every planted type but grapes: 0-3, GROWING, stage 3 - value (stage 0 is
 * fully raked; the weeds grow back towards stage 3).</li>
 * <li>ALLOTMENT: from each crop's start value, its getGrowthStages() - 1 growing values (stage 0 up) then
 * getHarvestStages() harvestable values; a growing value + 64 is the same stage watered, + 128 diseased and
 * + 192 dead. Starts: potato 6, onion 13, cabbage 20, tomato 27, sweetcorn 34, strawberry 43,
 * watermelon 52. Snape grass, added later, sits in values the others leave free: 124-130
 * growing, 131-133 harvestable, 63-69 diseased and 188-194 dead.</li>
 * <li>FLOWER: as allotments (4 growing values, 1 harvestable). Starts: marigold 8, rosemary
 * 13, nasturtium 18, woad 23, limpwurt 28, white lily 37; 33 is a scarecrow.</li>
 * <li>HERB: 4 growing and 3 harvestable values per herb, from guam at 4 up to torstol at 95
 * in steps of 7; 128-130 a diseased herb and 170-172 a dead one (ANYHERB, stage 1-3).</li>
 * <li>BUSH: per bush its growing values, 5 harvestable values (0 to 4 berries), then one
 * value for a fully grown bush awaiting its health check (HARVESTABLE, stage 4). Starts:
 * redberry 5, cadavaberry 16, dwellberry 28, jangerberry 41, whiteberry 55, poison ivy 69.
 * The growing values of all bushes, in that order, are numbered again from 128 when diseased
 * and from 192 when dead.</li>
 * <li>GRAPES: 0 empty (WEEDS, EMPTY: needs saltpetre), 1 saltpetre applied (GRAPE, EMPTY),
 * 2-8 growing, 9-13 harvestable.</li>
 * <li>SEAWEED: 4-7 growing, 8-10 harvestable, 11-13 diseased and 14-16 dead (stage 1-3).</li>
 * <li>COMPOST (a bin of 15 buckets) and BIG_COMPOST (30), with n the size: 0 empty; 1..n
 * filling with compost; n+1..2n compost to collect (stage = buckets - 1); 2n+1 closed and
 * rotting, 2n+2 closed and rotted (GROWING, stage 0 and 1); then the same three blocks again
 * for supercompost; then n values of ultracompost to collect.</li>
 * </ul>
 * Any other value is unknown: stateFor returns null.
 */
public enum PatchType {
    ALLOTMENT(FarmerInfo.ALLOTMENT, false, true, false),
    HERB(FarmerInfo.HERB, false, true, false),
    FLOWER(FarmerInfo.FLOWER, false, true, false),
    BUSH(FarmerInfo.BUSH, false, true, true),
    GRAPES(FarmerInfo.GRAPE, false, true, false),
    SEAWEED(FarmerInfo.SEAWEED, false, true, false),
    COMPOST(FarmerInfo.COMPOST, true, false, false),
    BIG_COMPOST(FarmerInfo.COMPOST, true, false, false);

    private final FarmerInfo farmerInfo;
    private final boolean automated;
    private final boolean timed;
    private final boolean enabled;

    PatchType(FarmerInfo farmerInfo, boolean automated, boolean timed, boolean enabled) {
        this.farmerInfo = farmerInfo;
        this.automated = automated;
        this.timed = timed;
        this.enabled = enabled;
    }

    public FarmerInfo getFarmerInfo() {
        return farmerInfo;
    }

    /**
     * Whether the player plants nothing here (the compost bins).
     */
    public boolean isAutomated() {
        return automated;
    }

    /**
     * Whether a crop grows here on a timer, so that a run returns when it is done.
     */
    public boolean isTimed() {
        return timed;
    }

    /**
     * Whether a fully grown crop of this type still needs a health check (bushes).
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The state a varbit value of this type means, or null for a value it does not know.
     */
    @Nullable
    public PatchState stateFor(int value) {
        for (Range range : Layouts.RANGES.get(this)) {
            if (value >= range.from && value <= range.to) {
                return new PatchState(range.produce, range.cropState,
                        range.firstStage + range.step * (value - range.from));
            }
        }
        return null;
    }

    /**
     * Consecutive varbit values with one produce and crop state; the stage moves by step per value.
     */
    private static final class Range {
        private final int from;
        private final int to;
        private final BirdhouseLogVariant produce;
        private final CropState cropState;
        private final int firstStage;
        private final int step;

        private Range(int from, int to, BirdhouseLogVariant produce, CropState cropState, int firstStage, int step) {
            this.from = from;
            this.to = to;
            this.produce = produce;
            this.cropState = cropState;
            this.firstStage = firstStage;
            this.step = step;
        }
    }

    /**
     * Built on first use, once both PatchType and BirdhouseLogVariant are initialised (each names
     * the other).
     */
    private static final class Layouts {
        private static final Map<PatchType, List<Range>> RANGES = new EnumMap<>(PatchType.class);

        static {
            for (PatchType type : PatchType.values()) {
                RANGES.put(type, new ArrayList<>());
            }

            List<Range> allotment = RANGES.get(ALLOTMENT);
            weeds(allotment);
            flaggedCrop(allotment, BirdhouseLogVariant.POTATO, 6);
            flaggedCrop(allotment, BirdhouseLogVariant.ONION, 13);
            flaggedCrop(allotment, BirdhouseLogVariant.CABBAGE, 20);
            flaggedCrop(allotment, BirdhouseLogVariant.TOMATO, 27);
            flaggedCrop(allotment, BirdhouseLogVariant.SWEETCORN, 34);
            flaggedCrop(allotment, BirdhouseLogVariant.STRAWBERRY, 43);
            flaggedCrop(allotment, BirdhouseLogVariant.WATERMELON, 52);
            crop(allotment, BirdhouseLogVariant.SNAPE_GRASS, 124);
            allotment.add(new Range(63, 69, BirdhouseLogVariant.SNAPE_GRASS, CropState.DISEASED, 0, 1));
            allotment.add(new Range(188, 194, BirdhouseLogVariant.SNAPE_GRASS, CropState.DEAD, 0, 1));

            List<Range> flower = RANGES.get(FLOWER);
            weeds(flower);
            flaggedCrop(flower, BirdhouseLogVariant.MARIGOLD, 8);
            flaggedCrop(flower, BirdhouseLogVariant.ROSEMARY, 13);
            flaggedCrop(flower, BirdhouseLogVariant.NASTURTIUM, 18);
            flaggedCrop(flower, BirdhouseLogVariant.WOAD, 23);
            flaggedCrop(flower, BirdhouseLogVariant.LIMPWURT, 28);
            flower.add(new Range(33, 33, BirdhouseLogVariant.SCARECROW, CropState.GROWING, 0, 1));
            flaggedCrop(flower, BirdhouseLogVariant.WHITE_LILY, 37);

            List<Range> herb = RANGES.get(HERB);
            weeds(herb);
            BirdhouseLogVariant[] herbs = {
                    BirdhouseLogVariant.GUAM, BirdhouseLogVariant.MARRENTILL, BirdhouseLogVariant.TARROMIN,
                    BirdhouseLogVariant.HARRALANDER, BirdhouseLogVariant.RANARR, BirdhouseLogVariant.TOADFLAX,
                    BirdhouseLogVariant.IRIT, BirdhouseLogVariant.AVANTOE, BirdhouseLogVariant.KWUARM,
                    BirdhouseLogVariant.SNAPDRAGON, BirdhouseLogVariant.CADANTINE, BirdhouseLogVariant.LANTADYME,
                    BirdhouseLogVariant.DWARF_WEED, BirdhouseLogVariant.TORSTOL};
            for (int i = 0; i < herbs.length; i++) {
                crop(herb, herbs[i], 4 + 7 * i);
            }
            herb.add(new Range(128, 130, BirdhouseLogVariant.ANYHERB, CropState.DISEASED, 1, 1));
            herb.add(new Range(170, 172, BirdhouseLogVariant.ANYHERB, CropState.DEAD, 1, 1));

            List<Range> bush = RANGES.get(BUSH);
            weeds(bush);
            BirdhouseLogVariant[] bushes = {
                    BirdhouseLogVariant.REDBERRY, BirdhouseLogVariant.CADAVABERRY, BirdhouseLogVariant.DWELLBERRY,
                    BirdhouseLogVariant.JANGERBERRY, BirdhouseLogVariant.WHITEBERRY, BirdhouseLogVariant.POISON_IVY};
            int start = 5;
            int sick = 0;
            for (BirdhouseLogVariant produce : bushes) {
                int growing = produce.getGrowthStages() - 1;
                crop(bush, produce, start);
                int checkHealth = start + growing + produce.getHarvestStages();
                bush.add(new Range(checkHealth, checkHealth, produce, CropState.HARVESTABLE, produce.getHarvestStages() - 1, 1));
                bush.add(new Range(128 + sick, 128 + sick + growing - 1, produce, CropState.DISEASED, 0, 1));
                bush.add(new Range(192 + sick, 192 + sick + growing - 1, produce, CropState.DEAD, 0, 1));
                start = checkHealth + 1;
                sick += growing;
            }

            List<Range> grapes = RANGES.get(GRAPES);
            grapes.add(new Range(0, 0, BirdhouseLogVariant.WEEDS, CropState.EMPTY, 0, 1));
            grapes.add(new Range(1, 1, BirdhouseLogVariant.GRAPE, CropState.EMPTY, 0, 1));
            crop(grapes, BirdhouseLogVariant.GRAPE, 2);

            List<Range> seaweed = RANGES.get(SEAWEED);
            weeds(seaweed);
            crop(seaweed, BirdhouseLogVariant.GIANT_SEAWEED, 4);
            seaweed.add(new Range(11, 13, BirdhouseLogVariant.GIANT_SEAWEED, CropState.DISEASED, 1, 1));
            seaweed.add(new Range(14, 16, BirdhouseLogVariant.GIANT_SEAWEED, CropState.DEAD, 1, 1));

            bin(RANGES.get(COMPOST), BirdhouseLogVariant.COMPOST, BirdhouseLogVariant.SUPERCOMPOST,
                    BirdhouseLogVariant.ULTRACOMPOST);
            bin(RANGES.get(BIG_COMPOST), BirdhouseLogVariant.GIANT_COMPOST, BirdhouseLogVariant.GIANT_SUPERCOMPOST,
                    BirdhouseLogVariant.GIANT_ULTRACOMPOST);
        }

        private static void weeds(List<Range> ranges) {
            ranges.add(new Range(0, 3, BirdhouseLogVariant.WEEDS, CropState.GROWING, 3, -1));
        }

        /**
         * The produce's getGrowthStages() - 1 growing values from start, then its getHarvestStages() harvestable values.
         */
        private static void crop(List<Range> ranges, BirdhouseLogVariant produce, int start) {
            int growing = produce.getGrowthStages() - 1;
            ranges.add(new Range(start, start + growing - 1, produce, CropState.GROWING, 0, 1));
            ranges.add(new Range(start + growing, start + growing + produce.getHarvestStages() - 1, produce,
                    CropState.HARVESTABLE, 0, 1));
        }

        /**
         * A crop whose growing values are also kept with flags: + 64 watered, + 128 diseased, + 192 dead.
         */
        private static void flaggedCrop(List<Range> ranges, BirdhouseLogVariant produce, int start) {
            crop(ranges, produce, start);
            int last = start + produce.getGrowthStages() - 2;
            ranges.add(new Range(start + 64, last + 64, produce, CropState.GROWING, 0, 1));
            ranges.add(new Range(start + 128, last + 128, produce, CropState.DISEASED, 0, 1));
            ranges.add(new Range(start + 192, last + 192, produce, CropState.DEAD, 0, 1));
        }

        private static void bin(List<Range> ranges, BirdhouseLogVariant compost, BirdhouseLogVariant supercompost,
                                BirdhouseLogVariant ultracompost) {
            int size = compost.getHarvestStages();
            ranges.add(new Range(0, 0, compost, CropState.EMPTY, 0, 1));
            int next = binBlocks(ranges, compost, 1, size);
            next = binBlocks(ranges, supercompost, next, size);
            ranges.add(new Range(next, next + size - 1, ultracompost, CropState.HARVESTABLE, 0, 1));
        }

        /**
         * Filling, ready and closed values of one compost from start; returns the value after them.
         */
        private static int binBlocks(List<Range> ranges, BirdhouseLogVariant produce, int start, int size) {
            ranges.add(new Range(start, start + size - 1, produce, CropState.FILLING, 0, 1));
            ranges.add(new Range(start + size, start + 2 * size - 1, produce, CropState.HARVESTABLE, 0, 1));
            ranges.add(new Range(start + 2 * size, start + 2 * size + 1, produce, CropState.GROWING, 0, 1));
            return start + 2 * size + 2;
        }
    }
}
