package app.dialogue.npc;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmerConfig;

import net.runelite.api.Client;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Noting produce", priority = 11, blocking = true)
public class NoteProduce extends PatchTask {
    private final NpcItemActions itemActions;

    @Inject
    public NoteProduce(SeedRequirements patchSource, SquireFarmerConfig config, Client client, NpcItemActions itemActions) {
        super(patchSource, config, client);
        this.itemActions = itemActions;
    }

    @Override
    public boolean run() {
        // Acts only when the inventory is full and holds at least one crop; a full inventory of
        // other items, or crops with free space left, is skipped.
        if (!Inventory.isFull() || Inventory.getFirst(item -> PatchGroups.cropItemIds.contains(item.getId())) == null) {
            return false;
        }

        // The item actions' result becomes this task's result.
        return itemActions.useMatchingItems();
    }
}
