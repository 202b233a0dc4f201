package app.dialogue.npc;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmerConfig;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Harvesting the compost bin",
        priority = 30,
        blocking = true
)
public class HarvestCompostTask extends CompostTask {
    @Inject
    public HarvestCompostTask(SeedRequirements patchSource, SquireFarmerConfig config, Client client) {
        super(patchSource, config, client);
    }

    @Override
    public boolean canHandle(FarmingPatch patch) {
        PatchState state = patch.getPatchState();
        CompostType compostType = CompostType.fromProduce(state.getProduce());
        if (compostType != null && compostType == config.compostType()) {
            return state.getCropState() == CropState.HARVESTABLE;
        }

        return false;
    }

    @Override
    public boolean handleObject(TileObject obj) {
        Item bucket;
        if (config.bottomless()) {
            bucket = Inventory.getFirst(FarmingItem.BOTTOMLESS_BUCKET.getItem());
        } else {
            bucket = Inventory.getFirst(FarmingItem.EMPTY_BUCKET.getItem());
        }

        if (bucket == null) {
            return false;
        }

        bucket.useOn(obj);

        return true;
    }
}
