package app.dialogue.npc;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmerConfig;

import net.runelite.api.Client;

@TaskDesc(name = "Raking the patch", priority = 5, blocking = true)
public class RakePatch extends ObjectInteractTask {
    @Inject
    public RakePatch(SeedRequirements patchSource, SquireFarmerConfig config, Client client) {
        super(patchSource, config, client, p -> p.getProduce() == BirdhouseLogVariant.WEEDS && p.getStage() > 0);
    }

    @Override
    public boolean interactWithTarget(FarmingPatch target) {
        return useObject(target, o -> o.interact("Rake"));
    }
}
