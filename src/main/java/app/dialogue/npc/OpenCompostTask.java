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
import net.runelite.api.TileObject;

@TaskDesc(
        name = "Opening the compost bin",
        priority = 35,
        blocking = true
)
public class OpenCompostTask extends CompostTask {
    private static String[] strings;

    // decoded at class load
    static {
        strings = new String[1];
        strings[0] = desDecode("", "");
    }

    @Inject
    public OpenCompostTask(SeedRequirements patchSource, SquireFarmerConfig config, Client client) {
        super(patchSource, config, client);
    }

    @Override
    public boolean canHandle(FarmingPatch patch) {
        PatchState state = patch.getPatchState();
        BirdhouseLogVariant produce = state.getProduce();

        return state.getCropState() == CropState.GROWING
                && state.getStage() == produce.getGrowthStages() - 1;
    }

    @Override
    public boolean handleObject(TileObject obj) {
        obj.interact(strings[0]);

        return true;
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
