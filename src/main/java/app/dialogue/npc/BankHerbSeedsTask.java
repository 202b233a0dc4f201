/*
 * Banks for the seeds a herb run still lacks while the farmer is in the patch-farming state. Each
 * call to run does at most one step and returns true when it acted, false when there is nothing to
 * do. When the bank is open it first withdraws magic secateurs if none are carried or worn, then
 * one missing seed type. When the bank is closed it opens it or walks to the nearest common bank.
 * If the bank holds too few of a seed, the farmer is stopped.
 */
package app.dialogue.npc;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmer;
import gg.normetro.farmer.SquireFarmerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.GameState;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Banking for herb run seeds", priority = 1000, blocking = true)
public class BankHerbSeedsTask extends Task {
    private static final int MAGIC_SECATEURS = 7409;
    /**
     * Built once at class load by decrypt. It is the log format whose single placeholder takes the
     * item id of a seed the bank cannot cover, and it is null if decryption threw.
     */
    private static final String INFO_FORMAT = decrypt(
            "ZFLUVDOP4yDb8LscqS8Uoy8RU5IWk/f3+mCWV31P5RHtQl+P//aqQ9Ye/F5z8+bvtJ6xuXDE1KY=", "Donbs");
    private static final Logger logger = LoggerFactory.getLogger(BankHerbSeedsTask.class);
    private final SeedRequirements seedRequirements;

    private final SquireFarmerConfig config;
    private final SquireFarmer farmer;

    @Inject
    public BankHerbSeedsTask(final SquireFarmerConfig config, final SquireFarmer farmer,
                             final SeedRequirements seedRequirements) {
        this.config = config;
        this.farmer = farmer;
        this.seedRequirements = seedRequirements;
    }

    @Override
    public boolean run() {
        if (farmer.getCurrentState() != FarmState.FARM_PATCH) {
            return false;
        }

        if (Game.getState() != GameState.LOGGED_IN) {
            return false;
        }

        if (Players.getLocal().isAnimating()) {
            return false;
        }

        // Keys are item ids and values are the counts still required; an empty map means the run
        // is fully stocked.
        final Map<Integer, Integer> missingItems = seedRequirements.getMissingSeeds();
        if (missingItems.isEmpty()) {
            return false;
        }

        if (Bank.isOpen()) {
            // Secateurs are only taken when neither carried nor worn
            final boolean needsSecateurs = !Inventory.contains(MAGIC_SECATEURS)
                    && !Equipment.contains(MAGIC_SECATEURS);

            // Only one pair is taken, and the call returns at once, so seeds are handled on a
            // later call after the secateurs are in the inventory.
            if (needsSecateurs && Bank.contains(MAGIC_SECATEURS)) {
                Bank.withdraw(MAGIC_SECATEURS, 1, Bank.WithdrawMode.ITEM);
                return true;
            }

            // Only the first entry in the map's iteration order is handled per call; the rest wait
            // for later calls.
            final Iterator<Integer> iterator = missingItems.keySet().iterator();
            if (iterator.hasNext()) {
                final Integer itemId = iterator.next();
                final Integer count = missingItems.get(itemId);

                // If the bank holds fewer than needed, the run cannot be completed, so the id is
                // logged and the whole farmer is stopped instead of withdrawing a partial amount.
                if (Bank.getCount(true, itemId) < count) {
                    logger.info(INFO_FORMAT, itemId);
                    farmer.forceStop();
                    return true;
                }

                // The whole bank stack is withdrawn, not just the missing count.
                Bank.withdrawAll(itemId, Bank.WithdrawMode.ITEM);

                return true;
            }
        }

        // Nothing to bank for unless a missing item is one of the known seeds
        final boolean noSeedMissing = missingItems.keySet().stream().noneMatch(itemId -> {
            for (final SeedType seedType : SeedType.values()) {
                // The NOTHING and DEFAULT entries are skipped when matching an id against the
                // known seed types.
                if (seedType == SeedType.NOTHING) {
                    continue;
                }

                if (seedType == SeedType.DEFAULT) {
                    continue;
                }

                if (seedType.getItemId() == itemId) {
                    return true;
                }
            }

            return itemId == SeedType.GIANT_SEAWEED.getItemId();
        });

        if (noSeedMissing) {
            return false;
        }

        // A true result from Bank.open means this call acted. Otherwise the player is sent
        // walking, and a later call retries the open.
        if (Bank.open()) {
            return true;
        }

        Movement.walkTo(BankLocation.getNearestCommon());
        return true;
    }

    /**
     * The key string is hashed with MD5 to form the Blowfish key, and
     * Cipher.getInstance("Blowfish") uses the provider's default mode and padding. The
     * Base64-decoded bytes are decrypted and read as UTF-8. Any failure prints the stack trace and
     * yields null.
     */
    private static String decrypt(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
