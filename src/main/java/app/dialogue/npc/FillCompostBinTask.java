package app.dialogue.npc;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Filling compost bin",
        priority = 30,
        blocking = true
)
public class FillCompostBinTask extends CompostTask {
    private static String[] strings;
    private final NpcItemActions actions;
    private boolean filling;

    // decoded at class load
    static {
        strings = new String[2];
        strings[0] = xorDecode("", "");
        strings[1] = desDecode("", "");
    }

    @Override
    public boolean canHandle(FarmingPatch patch) {
        if (patch.getPatchState().getCropState() != CropState.GROWING
                && patch.getPatchState().getCropState() != CropState.HARVESTABLE)
        {
            return true;
        } else {
            filling = false;

            return false;
        }
    }

    @Inject
    public FillCompostBinTask(SeedRequirements patchSource, SquireFarmerConfig config, Client client, NpcItemActions actions) {
        super(patchSource, config, client);
        this.actions = actions;
    }

    @Override
    public boolean handleObject(TileObject obj) {
        if (obj.hasAction(strings[0])) {
            obj.interact(strings[1]);
            return true;
        }

        Item compostItem = findCompostItem();
        if (Inventory.isFull() && compostItem != null) {
            filling = true;
        } else if (compostItem == null) {
            filling = false;
            return false;
        }

        if (!filling) {
            return false;
        }

        // any other patch-group item than the compost item itself
        Item item = Inventory.getFirst(
                i -> PatchGroups.cropItemIds.contains(i.getId()) && i.getId() != compostItem.getId()
        );
        if (item != null) {
            actions.useItemOnNpc(item);
            return true;
        } else if (!Players.getLocal().isMoving()
                && !Players.getLocal().isAnimating()) {
            compostItem.useOn(obj);
        }

        return true;
    }

    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    private static String desDecode(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
