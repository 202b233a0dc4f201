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
        if (isNotNull(compostType) && !isNotSame(compostType, config.compostType())) {
            return (isSame(state.getCropState(), CropState.HARVESTABLE) ? 1 : 0) != 0;
        }

        return false;
    }

    @Override
    public boolean handleObject(TileObject obj) {
        Item bucket;
        if (isNonZero(config.bottomless() ? 1 : 0)) {
            bucket = Inventory.getFirst(22997);
        } else {
            bucket = Inventory.getFirst(1925);
        }

        if (isNull(bucket)) {
            return false;
        }

        bucket.useOn(obj);

        return true;
    }

    private static boolean isSame(Object object, Object object2) {
        return object == object2;
    }
    private static boolean isNull(Object object) {
        return object == null;
    }
    private static boolean isNonZero(int n) {
        return n != 0;
    }
    private static boolean isNotSame(Object object, Object object2) {
        return object != object2;
    }
    private static boolean isNotNull(Object object) {
        return object != null;
    }
}
