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

@TaskDesc(name = "Applying compost potion to the bin", priority = 31, blocking = true)
public class ApplyCompostPotionTask extends CompostTask
{
    private static final String POTION_NAME_FILTER = decryptDes("", "");

    @Inject
    public ApplyCompostPotionTask(SeedRequirements reqs, SquireFarmerConfig config, Client client) {
        super(reqs, config, client);
    }

    @Override
    public boolean canHandle(FarmingPatch patch) {
        if (config.applyCompostPotion() == false)
        {
            return false;
        }

        PatchState patchState = patch.getPatchState();
        BirdhouseLogVariant product = patchState.getProduce();
        return patchState.getCropState() == CropState.HARVESTABLE && (product == BirdhouseLogVariant.COMPOST || product == BirdhouseLogVariant.GIANT_COMPOST);
    }

    @Override
    public boolean handleObject(TileObject o) {
        Item potion = Inventory.getFirst(i -> i.getName().toLowerCase().contains(POTION_NAME_FILTER));
        if (potion == null)
        {
            return false;
        }

        potion.useOn(o);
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
