/*
 * Plants or treats a patch: a diseased patch gets plant cure; otherwise compost comes first for a
 * patch the handler does not track, then the seed, each used on the patch's object.
 */
package app.dialogue.npc;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmerConfig;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Planting the patch", priority = 4, blocking = true)
public class FarmRunTask extends ObjectInteractTask {
    @Inject
    public FarmRunTask(SeedRequirements patchSource, SquireFarmerConfig config, Client client) {
        // The filter handed to ObjectInteractTask: patches that can be planted, plus diseased ones
        // for the cure branch below.
        super(patchSource, config, client, p -> p.canPlant() || p.getCropState() == CropState.DISEASED);
    }

    @Override
    public boolean interactWithTarget(FarmingPatch target) {
        Item item;
        if (target.getPatchState().getCropState() == CropState.DISEASED) {
            item = Inventory.getFirst(FarmingItem.PLANT_CURE.getItem());
        } else {
            // A tracked patch skips compost, and a null compost item also falls through to the
            // seed.
            item = patchSource.isTrackedByHandler(target) ? null : patchSource.getCompostItem(target);
            if (item == null) {
                item = patchSource.getSeedItem(target);
            }
        }

        // No cure, compost or seed to use leaves the patch and reports no action.
        if (item == null) {
            return false;
        }

        sleep(3);
        return useObject(target, item::useOn);
    }
}
