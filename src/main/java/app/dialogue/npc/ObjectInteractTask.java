/*
 * Base for patch tasks that click a game object. run checks, in order, that the task is not busy
 * and that there is a current plant the farmer can reach from the player's tile. It then checks
 * that the patch state passes the predicate fixed at construction and that the nearest object is
 * interactable. Only then does it hand the plant to the subclass's interactWithTarget, whose
 * result becomes run's result. The three constructors build that predicate from a produce value, a
 * ready predicate, or a crop state.
 */
package app.dialogue.npc;

import gg.normetro.farmer.SquireFarmerConfig;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

public abstract class ObjectInteractTask extends PatchTask {
    private final Predicate<PatchState> matcher;

    public ObjectInteractTask(SeedRequirements patchSource, SquireFarmerConfig config, Client client, BirdhouseLogVariant produce) {
        super(patchSource, config, client);
        this.matcher = p -> p.getProduce() == produce;
    }

    public ObjectInteractTask(SeedRequirements patchSource, SquireFarmerConfig config, Client client, Predicate<PatchState> taskPredicate) {
        super(patchSource, config, client);
        this.matcher = taskPredicate;
    }

    public ObjectInteractTask(SeedRequirements patchSource, SquireFarmerConfig config, Client client, CropState state) {
        super(patchSource, config, client);
        this.matcher = p -> p.getCropState() == state;
    }

    public abstract boolean interactWithTarget(FarmingPatch target);

    @Override
    public boolean run() {
        // Busy means false here, so the scheduler can move on rather than wait.
        if (isBusy()) return false;

        FarmingPatch currentPlant = patchSource.getCurrentPlant();
        WorldPoint currentLocation = Players.getLocal().getWorldLocation();
        if (currentPlant == null || !patchSource.canReachFarmer(currentLocation)) {
            return false;
        }

        PatchState state = currentPlant.getPatchState();

        if (!matcher.test(state)) return false;

        // The object found here serves only the reachability check; useObject looks it up again.
        TileObject object = currentPlant.findNearestObject(client);
        if (!Reachable.isInteractable(object)) {
            return false;
        }

        return interactWithTarget(currentPlant);
    }

    public boolean isBusy() {
        // Busy unless walking is allowed and the local player is not animating.
        if (Movement.shouldWalk() && !Players.getLocal().isAnimating()) {
            return false;
        }

        return true;
    }

    public boolean useObject(FarmingPatch target, Consumer<TileObject> consumer) {
        // A null object skips the consumer and reports failure.
        TileObject object = target.findNearestObject(client);
        if (object == null) {
            return false;
        }

        consumer.accept(object);
        return true;
    }
}
