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
        if (area == null) return false;

        if (!patchSource.getSettingsForArea(area).getEnabled()) return false;
        FarmingPatch patch = area.getCompostBin();
        if (patch != null && canHandle(patch))
        {
            TileObject obj = patch.findNearestObject(client);

            if (obj != null && Reachable.isInteractable(obj))
            {
                return handleObject(obj);
            }

            return false;
        }

        return false;
    }

    public Item findCompostItem() {
        return Inventory.getFirst(config.compostProduce().getState()
                .getProduce().getItemId());
    }
}
