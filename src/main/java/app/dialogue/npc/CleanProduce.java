/*
 * Cleans grimy herbs one at a time: each run() call finds the first inventory item whose name
 * starts with "Grimy", sends it the "Clean" action and reports whether it acted.
 */
package app.dialogue.npc;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmerConfig;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Cleaning herbs", priority = 12, blocking = true)
public class CleanProduce extends PatchTask {
    @Inject
    public CleanProduce(SeedRequirements patchSource, SquireFarmerConfig config, Client client) {
        super(patchSource, config, client);
    }

    @Override
    public boolean run() {
        // The match is on the name prefix, so any kind of grimy herb counts.
        Item herb = Inventory.getFirst(item -> item.getName().startsWith("Grimy"));
        if (herb == null) {
            return false;
        }

        herb.interact("Clean");
        return true;
    }
}
