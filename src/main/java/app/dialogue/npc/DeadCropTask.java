/*
 * Clears a dead crop by acting as an ObjectInteractTask that matches only when the current patch's
 * crop state is DEAD. While the player is busy it sleeps and reports busy; otherwise it clicks the
 * patch object with the action name held in strings[0], which the static initializer fills once at
 * class load.
 */
package app.dialogue.npc;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;

@TaskDesc(name = "Clearing dead crop", priority = 5, blocking = true)
public class DeadCropTask extends ObjectInteractTask {
    @Inject
    public DeadCropTask(SeedRequirements patchSource, SquireFarmerConfig config, Client client) {
        // The predicate is passed straight to the Predicate constructor, so only the crop state is
        // checked, not the produce.
        super(patchSource, config, client, p -> p.getCropState() == CropState.DEAD);
    }

    @Override
    public boolean isBusy() {
        if (super.isBusy()) {
            // The extra sleep happens only on the busy path; the returned true then makes run give
            // up this turn.
            sleep(4);
            return true;
        }

        return false;
    }

    @Override
    public boolean interactWithTarget(FarmingPatch target) {
        sleep(3);
        return useObject(target, o -> {
            // The action is read from the array filled by the static block, so it is the same for
            // every instance.
            String action = strings[0];
            o.interact(a -> action.equals(a));
        });
    }

    private static String[] strings;

    private static void initStrings() {
        strings = new String[1];
        strings[0] = decryptString("zvftjo7olt8=", "zPBdI");
    }

    /**
     * Base64-decodes st, hashes kt with MD5 into a 16-byte Blowfish key, decrypts with the
     * provider's default Blowfish mode and padding, and reads the bytes as UTF-8; any exception
     * prints its stack trace and the method returns null.
     */
    private static String decryptString(String st, String kt) {
        try {
            byte[] encryptArray=Base64.getDecoder().decode(st.getBytes(StandardCharsets.UTF_8));
            byte[] digest=MessageDigest.getInstance("MD5").digest(kt.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec spec=new SecretKeySpec(digest,"Blowfish");
            Cipher cipher=Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE,spec);
            byte[] decryptedBytes=cipher.doFinal(encryptArray);
            return new String(decryptedBytes,StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static {
        // Static initialization runs before any instance exists, so strings is set before
        // interactWithTarget can read it.
        initStrings();
    }
}
