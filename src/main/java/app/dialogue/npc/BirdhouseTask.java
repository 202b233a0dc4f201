package app.dialogue.npc;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.farmer.SquireFarmer;
import gg.normetro.farmer.SquireFarmerConfig;

public abstract class BirdhouseTask extends Task {

    private final BirdhouseState[] seedTypes;

    protected final SquireFarmerConfig config;

    protected final BirdhouseTracker tracker;

    private final SquireFarmer farmer;

    protected BirdhouseTask(SquireFarmer farmer,
                            SquireFarmerConfig config,
                            BirdhouseTracker tracker,
                            BirdhouseState... seedTypes) {
        this.farmer = farmer;
        this.config = config;
        this.tracker = tracker;
        this.seedTypes = seedTypes;
    }

    public abstract boolean handleTarget(Birdhouse target);

    @Override
    public boolean run() {
        if (farmer.getCurrentState() != FarmState.BIRDHOUSES) {
            return false;
        }

        if (config.birdhouses_enabled() == false) {
            return false;
        }

        Birdhouse target = tracker.getTarget();
        if (target == null) {
            return false;
        }

        // Only handle targets whose seed type is one this task accepts
        boolean seedTypeFound = false;
        for (final BirdhouseState seedType : this.seedTypes) {
            if (this.tracker.getSeedType(target) == seedType) {
                seedTypeFound = true;
            }
        }
        if (!seedTypeFound) {
            return false;
        }

        return handleTarget(target);
    }
}
