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
    private final NpcItemActions itemActions;
    private int growthStage;

    @Inject
    public GetBucketsTask(SeedRequirements patchSource, SquireFarmerConfig config, Client client, NpcItemActions itemActions) {
        super(patchSource, config, client);
        this.itemActions = itemActions;
    }

    @Override
    public boolean canHandle(FarmingPatch patch)
    {
        PatchState state = patch.getPatchState();
        if (state == null)
        {
            return false;
        }

        CompostType compostType = CompostType.fromProduce(state.getProduce());
        if (compostType != null && compostType == config.compostType())
        {
            if (state.getCropState() == CropState.HARVESTABLE)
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
        if (config.bottomless())
        {
            bucketId = FarmingItem.BOTTOMLESS_BUCKET.getItem();
        }
        else
        {
            bucketId = FarmingItem.EMPTY_BUCKET.getItem();
        }

        if (Inventory.contains(bucketId))
        {
            return false;
        }

        if (itemActions.findNearestNpc() == null)
        {
            return false;
        }

        if (itemActions.isWidgetVisible())
        {
            itemActions.interactInventoryWidget(FarmingItem.ULTRA_COMPOST, Integer.MAX_VALUE);
            itemActions.interactInventoryWidget(FarmingItem.SUPER_COMPOST, Integer.MAX_VALUE);
            itemActions.interactWidget(config.bottomless() ?
                    FarmingItem.BOTTOMLESS_BUCKET : FarmingItem.EMPTY_BUCKET, Integer.MAX_VALUE);
            return true;
        }
        else
        {
            if (Inventory.contains((item) -> PatchGroups.cropItemIds.contains(item.getId())))
            {
                itemActions.useMatchingItems();
            }
            else
            {
                itemActions.interactNpc();
            }
            return true;
        }
    }
}
