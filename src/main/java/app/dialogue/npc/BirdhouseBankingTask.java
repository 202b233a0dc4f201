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

@TaskDesc(name = "Banking for birdhouse stuff", priority = 10, blocking = true)
public class BirdhouseBankingTask extends Task {
    private static final int CHISEL = 1755;
    private static final int HAMMER = 2347;

    private static String[] strings;

    protected final SquireFarmerConfig config;
    private final SquireFarmer farmer;
    protected final BirdhouseTracker tracker;

    static {
        strings = new String[3];
        strings[0] = xorDecode("", "");
        strings[1] = desDecode("", "");
        strings[2] = cipherDecode("", "");
    }

    @Inject
    public BirdhouseBankingTask(SquireFarmer farmer, BirdhouseTracker tracker, SquireFarmerConfig config) {
        this.farmer = farmer;
        this.tracker = tracker;
        this.config = config;
    }

    public boolean run() {
        if (!config.birdhouses_enabled()) return false;
        if(farmer.getCurrentState() != FarmState.BIRDHOUSES)return false;
        if (tracker.getTarget() == null) return false;
        boolean hasPatchSeeds = Stream.of(SeedType.values())
                .anyMatch(item -> Inventory.contains(item.getItemId()));
        if (tracker.getSeedsNeeded() == 0 &&
                Inventory.getCount(CHISEL, HAMMER) >= 2 &&
                Inventory.contains(item -> Stream.of(BankKeepItem.values()).anyMatch(keep -> keep.getItemId() == item.getId())) && !hasPatchSeeds) {
            return false;
        }
        if (Bank.isOpen()) {
            if (depositProduce()) return true;
            if (hasPatchSeeds) {
                Bank.depositAll(item -> Stream.of(SeedType.values())
                        .anyMatch(seed -> item.getId() == seed.getItemId()));
                return true;
            }
            if (Inventory.contains(strings[0])) {
                Bank.depositAll(strings[1], strings[2]);
                return true;
            }
            if (!Inventory.contains(item -> Stream.of(BankKeepItem.values())
                    .anyMatch(keep -> keep.getItemId() == item.getId()))) {
                Bank.withdrawAll(item -> Stream.of(BankKeepItem.values())
                        .anyMatch(keep -> keep.getItemId() == item.getId()), Bank.WithdrawMode.ITEM);
                return true;
            }
            if (!Inventory.contains(CHISEL)) {
                Bank.withdraw(CHISEL, 1, Bank.WithdrawMode.ITEM);
            } else if (!Inventory.contains(HAMMER)) {
                Bank.withdraw(HAMMER, 1, Bank.WithdrawMode.ITEM);
            } else {
                BirdhouseType birdhouseType = config.birdhouse_type();
                Bank.withdraw(item -> item.getId() == birdhouseType.getItemId() || item.getId() == birdhouseType.getAlternateItemId(), tracker.getSeedsNeeded(), Bank.WithdrawMode.ITEM);
            }
            return true;
        }
        if (Bank.open()) return true;
        Movement.walkTo(BankLocation.getNearestCommon());
        return true;
    }

    private boolean depositProduce() {
        // Each variant is checked in both its plain and noted (id + 1) form
        for (BirdhouseLogVariant produce : BirdhouseLogVariant.values()) {
            if (Inventory.contains(produce.getItemId(), produce.getItemId() + 1)) {
                Bank.depositAll(produce.getItemId(), produce.getItemId() + 1);
                return true;
            }
        }
        return false;
    }

    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(decoded);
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

    private static String cipherDecode(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
