package app.dialogue.npc;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmerConfig;

import net.runelite.api.Client;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Picking up produce", priority = 6, blocking = true)
public class PickUpProduce extends PatchTask {
    @Inject
    public PickUpProduce(SeedRequirements patchSource, SquireFarmerConfig config, Client client) {
        super(patchSource, config, client);
    }

    @Override
    public boolean run() {
        PatchArea area = patchSource.getCurrentArea();
        if (area == null || Inventory.isFull()) {
            return false;
        }

        TileItem produce = TileItems.getNearest(item -> PatchGroups.cropItemIds.contains(item.getId())
                && item.getWorldLocation().getRegionID() == area.getRegionId());
        if (produce == null) {
            return false;
        }

        produce.interact("Take");
        return true;
    }
}
