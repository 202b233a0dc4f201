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
    private boolean stalled;

    // decoded at class load
    static {
        strings = new String[2];
        strings[0] = xorDecode("", "");
        strings[1] = desDecode("", "");
    }

    @Override
    public boolean canHandle(FarmingPatch patch) {
        if (isNotSame(patch.getPatchState().getCropState(), CropState.GROWING)
                && !isSame(patch.getPatchState().getCropState(), CropState.HARVESTABLE))
        {
            return true;
        } else {
            stalled = false;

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
        if (isNonZero(obj.hasAction(strings[0]) ? 1 : 0)) {
            obj.interact(strings[1]);
            return true;
        }

        Item compostItem = findCompostItem();
        if (isNonZero(Inventory.isFull() ? 1 : 0) && isNotNull(compostItem)) {
            stalled = true;
        } else if (isNull(compostItem)) {
            stalled = false;
            return false;
        }

        if (isZero(stalled ? 1 : 0)) {
            return false;
        }

        // any other patch-group item than the compost item itself
        Item item = Inventory.getFirst(
                i -> isNonZero(PatchGroups.compostPatchIds.contains(i.getId()) ? 1 : 0) && isNotEqual(i.getId(), compostItem.getId())
        );
        if (isNotNull(item)) {
            actions.useItemOnNpc(item);
            return true;
        } else if (isZero(Players.getLocal().isMoving() ? 1 : 0)
                && !isNonZero(Players.getLocal().isAnimating() ? 1 : 0)) {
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

    private static boolean isZero(int n) {
        return n == 0;
    }
    private static boolean isNonZero(int n) {
        return n != 0;
    }
    private static boolean isNotSame(Object object, Object arg) {
        return object != arg;
    }
    private static boolean isSame(Object object, Object arg) {
        return object == arg;
    }
    private static boolean isNotNull(Object object) {
        return object != null;
    }
    private static boolean isNull(Object object) {
        return object == null;
    }
    private static boolean isNotEqual(int n, int n2) {
        return n != n2;
    }
}
