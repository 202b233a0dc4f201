package app.dialogue.npc;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmer;
import gg.normetro.farmer.SquireFarmerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Seeding birdhouse", priority = 5)
public class SeedBirdhouseTask extends BirdhouseTask {
    private static final String SEED_NAME_FILTER = decryptBlowfish("", "");

    @Inject
    protected SeedBirdhouseTask(SquireFarmer squireFarmer, SquireFarmerConfig config, BirdhouseTracker tracker) {
        super(squireFarmer, config, tracker, BirdhouseState.BUILT);
    }

    @Override
    public boolean handleTarget(Birdhouse target) {
        TileObject obj = tracker.getObjectAt(target);

        if (obj == null || obj.distanceTo(Players.getLocal()) > 16)
        {
            return false;
        }

        Item seeds = Inventory.getFirst(item -> item.isStackable() && item.getName().toLowerCase().contains(SEED_NAME_FILTER));

        if (seeds == null)
        {
            return false;
        }

        seeds.useOn(obj);
        tracker.getIgnoredLocations().add(target);
        return true;
    }


    private static String decryptBlowfish(String ciphertext, String key) {
        try {
            // Generate Blowfish key from the provided password
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");

            // Create a Cipher for Blowfish decryption
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            // Decode Base64 and decrypt
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8)));

            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
