/*
 * Walks the player toward the handler's current area: when the handler gives a target point and
 * the player is farther from it than that location's radius, it issues a walk and reports that it
 * acted.
 */
package app.dialogue.npc;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmerConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Moving to the next patches", priority = 1, blocking = true)
public class MoveToNextRegion extends PatchTask {
    @Inject
    public MoveToNextRegion(SeedRequirements patchSource, SquireFarmerConfig config, Client client) {
        super(patchSource, config, client);
    }

    @Override
    public boolean run() {
        WorldPoint target = patchSource.getCurrentAreaLocation();
        // No target point, so there is nothing to walk to.
        if (target == null) {
            return false;
        }

        // The radius comes from the location found by the current area's region id.
        PatchLocation location = PatchLocation.fromRegionId(patchSource.getCurrentArea().getRegionId());
        if (Players.getLocal().getWorldLocation().distanceTo(target) <= location.getRadius()) {
            return false;
        }

        Movement.walkTo(target);
        return true;
    }
}
