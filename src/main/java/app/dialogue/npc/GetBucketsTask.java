package app.dialogue.npc;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmerConfig;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Getting more buckets",
        priority = 35,
        blocking = true
)
public class GetBucketsTask extends CompostTask {
    private final NpcItemActions compost;
    private int growthStage;

    @Inject
    public GetBucketsTask(SeedRequirements patchSource, SquireFarmerConfig config, Client client, NpcItemActions compost) {
        super(patchSource, config, client);
        this.compost = compost;
    }

    @Override
    public boolean canHandle(FarmingPatch patch)
    {
        PatchState state = patch.getPatchState();
        if (isNull(state))
        {
            return false;
        }

        CompostType compostType = CompostType.fromProduce(state.getProduce());
        if (isNotNull(compostType) && !isNotSame(compostType, config.compostType()))
        {
            if (isSame(state.getCropState(), CropState.HARVESTABLE))
            {
                growthStage = state.getStage();
                return true;
            }

            growthStage = 0;
            return false;
        }

        return false;
    }

    @Override
    public boolean handleObject(TileObject obj)
    {
        int bucketId;
        if (isNonZero(config.bottomless() ? 1 : 0))
        {
            bucketId = 22997;
        }
        else
        {
            bucketId = 1925;
        }

        if (isNonZero(Inventory.contains(bucketId) ? 1 : 0))
        {
            return false;
        }

        if (isNull(compost.findNearestNpc()))
        {
            return false;
        }

        if (isNonZero(compost.isWidgetVisible() ? 1 : 0))
        {
            compost.interactInventoryWidget(FarmingItem.ULTRA_COMPOST, Integer.MAX_VALUE);
            compost.interactInventoryWidget(FarmingItem.SUPER_COMPOST, Integer.MAX_VALUE);
            compost.interactWidget(isNonZero(config.bottomless() ? 1 : 0) ?
                    FarmingItem.BOTTOMLESS_BUCKET : FarmingItem.EMPTY_BUCKET, Integer.MAX_VALUE);
            return true;
        }
        else
        {
            if (isNonZero(Inventory.contains((item) -> PatchGroups.compostPatchIds.contains(item.getId())) ? 1 : 0))
            {
                compost.useMatchingItems();
            }
            else
            {
                compost.interactNpc();
            }
            return true;
        }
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
    private static boolean isNotNull(Object object) {
        return object != null;
    }
    private static boolean isNotSame(Object object, Object object2) {
        return object != object2;
    }
}
