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
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Applying volcanic ash", priority = 30, blocking = true)
public class ApplyVolcanicAshTask extends CompostTask
{
    private static final String BIN_NAME_FILTER = decryptDes("", "");

    @Inject
    public ApplyVolcanicAshTask(SeedRequirements reqs, SquireFarmerConfig config, Client client) {
        super(reqs, config, client);
    }

    @Override
    public boolean canHandle(FarmingPatch patch) {
        if (config.applyVolcanicAsh() == false)
        {
            return false;
        }

        PatchState patchState = patch.getPatchState();
        BirdhouseLogVariant product = patchState.getProduce();
        return patchState.getCropState() == CropState.HARVESTABLE && (product == BirdhouseLogVariant.SUPERCOMPOST || product == BirdhouseLogVariant.GIANT_SUPERCOMPOST);
    }

    @Override
    public boolean handleObject(TileObject o) {
        Item ash = Inventory.getFirst(i -> i.getId() == 21622);
        if (ash == null)
        {
            return false;
        }

        // Bins whose name matches the filter need the larger amount
        int amount = o.getName().contains(BIN_NAME_FILTER) ? 50 : 25;

        if (ash.getQuantity() < amount)
        {
            return false;
        }

        ash.useOn(o);
        return true;
    }

    private static String decryptDes(String ciphertext, String key) {
        try {
            // Generate DES key from the hash of the provided password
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
}
