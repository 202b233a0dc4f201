package app.dialogue.npc;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmer;
import gg.normetro.farmer.SquireFarmerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Emptying birdhouse", priority = 5)
public class EmptyBirdhouseTask extends BirdhouseTask {

    private static int[] constants2;

    private static String[] strings;

    @Inject
    protected EmptyBirdhouseTask(SquireFarmer farmer,
                                 SquireFarmerConfig config,
                                 BirdhouseTracker tracker) {
        super(farmer, config, tracker, seedTypes());
    }

    private static BirdhouseState[] seedTypes() {
        final BirdhouseState[] seedTypes = new BirdhouseState[EmptyBirdhouseTask.constants2[0]];
        seedTypes[EmptyBirdhouseTask.constants2[1]] = BirdhouseState.SEEDED;
        return seedTypes;
    }

    @Override
    public boolean handleTarget(final Birdhouse target) {
        if (!this.tracker.isExpired(target)) {
            return EmptyBirdhouseTask.constants2[1] != 0;
        }
        final TileObject object = this.tracker.getObjectAt(target);
        if (object == null || object.distanceTo(Players.getLocal()) > EmptyBirdhouseTask.constants2[2]) {
            return EmptyBirdhouseTask.constants2[1] != 0;
        }
        if (Dialog.isViewingOptions() && Dialog.hasOption(s -> s.contains(EmptyBirdhouseTask.strings[EmptyBirdhouseTask.constants2[0]]))) {
            this.tracker.getIgnoredLocations().add(target);
            final BirdHouseData bhData = this.tracker.getStates().get(target);
            this.tracker.getStates().replace(target, new BirdHouseData(target, bhData.getVarp(), bhData.getTimestamp() + Duration.ofMinutes(5L).toSeconds()));
            return EmptyBirdhouseTask.constants2[0] != 0;
        }
        object.interact(EmptyBirdhouseTask.strings[EmptyBirdhouseTask.constants2[1]]);
        return EmptyBirdhouseTask.constants2[0] != 0;
    }

    private static void initConstants2() {
        constants2 = new int[5];
        constants2[0] = 1;
        constants2[1] = 0;
        constants2[2] = 16;
        constants2[3] = 2;
        constants2[4] = 8;
    }

    // Decodes a Base64 string constant with a DES key derived from the given key string
    private static String decryptDes(String data, String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), EmptyBirdhouseTask.constants2[4]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(EmptyBirdhouseTask.constants2[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        strings = new String[2];
        strings[EmptyBirdhouseTask.constants2[1]] = decryptDes("", "");
        strings[EmptyBirdhouseTask.constants2[0]] = decryptDes("", "");
    }

    static {
        initConstants2();
        initStrings();
    }
}
