package app.dialogue.npc;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmer;
import gg.normetro.farmer.SquireFarmerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Depositing birdhouse materials", priority = 1001, blocking = true)
public class DepositBirdhouseMaterialsTask extends Task {

    private static String[] strings;
    private final BirdhouseTracker tracker;

    private final SquireFarmer farmer;

    private final SquireFarmerConfig config;

    @Inject
    public DepositBirdhouseMaterialsTask(SquireFarmer farmer, SquireFarmerConfig config, BirdhouseTracker tracker) {
        this.farmer = farmer;
        this.config = config;
        this.tracker = tracker;
    }

    @Override
    public boolean run() {
        if (config.birdhouses_enabled() == false)
            return false;
        if (farmer.getCurrentState() == FarmState.BIRDHOUSES && tracker.getTarget() != null)
            return false;
        if (Bank.isOpen() == false && farmer.getCurrentState() != FarmState.BIRDHOUSES)
            return false;

        boolean containsSeed = Inventory.contains(item -> Stream.of(BankKeepItem.values()).anyMatch(seed -> seed.getItemId() == item.getId()));
        if (Inventory.contains(strings[0], strings[1], strings[2]) == false && containsSeed == false)
            return false;

        if (Bank.isOpen()) {
            if (Inventory.contains(item -> Stream.of(BankKeepItem.values()).anyMatch(seed -> seed.getItemId() == item.getId()))) {
                Bank.depositAll(item -> Stream.of(BankKeepItem.values()).anyMatch(seed -> seed.getItemId() == item.getId()));
            } else if (Inventory.contains(strings[3])) {
                Bank.depositAll(strings[4]);
            } else if (Inventory.contains(strings[5])) {
                Bank.depositAll(strings[6]);
            } else if (Inventory.contains(strings[7])) {
                Bank.depositAll(strings[8], strings[9]);
            } else {
                return false;
            }
            return true;
        }

        if (Bank.open()) {
            return true;
        }
        Movement.walkTo(BankLocation.getNearestCommon());
        return true;
    }

    private static void initStrings() {
        strings = new String[10];
        strings[0] = decryptDes("", "");
        strings[1] = decryptCipher("", "");
        strings[2] = xorDecode("", "");
        strings[3] = decryptDes("", "");
        strings[4] = decryptDes("", "");
        strings[5] = decryptDes("", "");
        strings[6] = decryptDes("", "");
        strings[7] = decryptCipher("", "");
        strings[8] = decryptDes("", "");
        strings[9] = xorDecode("", "");
    }

    static {
        initConstants();
        initStrings();
    }

    // Decodes a Base64 string constant with a DES key derived from the given key string
    private static String decryptDes(String data, String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptCipher(String data, String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(2, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        constants = new int[11];
        constants[0] = 0;
        constants[1] = 3;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 4;
        constants[5] = 5;
        constants[6] = 6;
        constants[7] = 7;
        constants[8] = 8;
        constants[9] = 9;
        constants[10] = 10;
    }

    // Decodes a Base64 string constant by XOR-ing it with the repeated key
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder result = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        final char[] chars;
        final int length = (chars = encoded.toCharArray()).length;
        int i = "".length();
        "".length();
        if ("  ".length() < "  ".length()) {
            return null;
        }
        while (i < length) {
            final char c = chars[i];
            result.append((char)(c ^ keyChars[keyIndex++ % keyChars.length]));
            "".length();
            if (" ".length() < 0) {
                return null;
            }
            ++i;
        }
        return String.valueOf(result);
    }

    private static int[] constants;
}
