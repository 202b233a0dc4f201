package app.dialogue.npc;

import com.google.inject.Inject;

import gg.normetro.farmer.SquireFarmerConfig;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

public abstract class CompostTask extends PatchTask {
    @Inject
    public CompostTask(SeedRequirements patchSource, SquireFarmerConfig config, Client client) {
        super(patchSource, config, client);
    }

    public abstract boolean canHandle(FarmingPatch patch);

    public abstract boolean handleObject(TileObject obj);

    @Override
    public boolean run() {
        PatchArea area = patchSource.getCurrentArea();
        if (isNull(area)) return false;

        if (isZero(patchSource.getStateForArea(area).getEnabled() ? 1 : 0)) return false;
        FarmingPatch patch = area.getPatch();
        if (isNotNull(patch) && !isZero(canHandle(patch) ? 1 : 0))
        {
            TileObject obj = patch.findNearestObject(client);

            if (isNotNull(obj) && !isZero(Reachable.isInteractable(obj) ? 1 : 0))
            {
                return handleObject(obj);
            }

            return false;
        }

        return false;
    }

    public Item findCompostItem() {
        Item compostItem = Inventory.getFirst(config.compostProduce().getState()
                .getProduce().getItemId());
        return compostItem;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }
    private static boolean isNull(Object object) {
        return object == null;
    }
    private static boolean isNotNull(Object object) {
        return object != null;
    }
}
