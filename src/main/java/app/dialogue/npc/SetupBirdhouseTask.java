package app.dialogue.npc;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmer;
import gg.normetro.farmer.SquireFarmerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Setting up birdhouse", priority = 5)
public class SetupBirdhouseTask extends BirdhouseTask {
    private static final String INTERACT_ACTION = xorDecode("", "");
    private static final String REQUIRED_ITEM_NAME = xorDecode("", "");
    private static final String ITEM_NAME_SUFFIX = decryptDes("", "");

    @Inject
    protected SetupBirdhouseTask(SquireFarmer squireFarmer, SquireFarmerConfig config, BirdhouseTracker tracker) {
        super(squireFarmer, config, tracker, BirdhouseState.EMPTY);
    }

    @Override
    public boolean handleTarget(Birdhouse target) {
        TileObject obj = tracker.getObjectAt(target);

        if (obj == null || obj.distanceTo(Players.getLocal()) > 16)
        {
            return false;
        }

        Item clockwork = Inventory.getFirst(8792);
        if (clockwork != null)
        {
            Item material = Inventory.getFirst(item -> item.getName().toLowerCase().endsWith(ITEM_NAME_SUFFIX));
            if (material != null)
            {
                material.useOn(clockwork);
                sleep(2);
                return true;
            }

            return false;
        }

        if (!Inventory.contains(item -> item.getName().toLowerCase().contains(REQUIRED_ITEM_NAME)))
        {
            return false;
        }

        obj.interact(INTERACT_ACTION);
        return true;
    }

    private static String decryptDes(String ciphertext, String key) {
        try {
            // Generate DES key from the provided password
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");

            // Create a Cipher for DES
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            // Decode Base64 and decrypt
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8)));

            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String xorDecode(String ciphertext, String key) {
        // Decode from Base64
        ciphertext = new String(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        // XOR decryption
        StringBuilder decrypted = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int keyIndex = 0;
        for (char c : ciphertext.toCharArray()) {
            decrypted.append((char) (c ^ keyArray[keyIndex % keyArray.length]));
            keyIndex++;
        }

        return decrypted.toString();
    }
}
