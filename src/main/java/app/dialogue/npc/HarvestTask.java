package app.dialogue.npc;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.ExecutorService;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ClientTick;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.ItemContainerChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.commons.Time;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Harvesting crops",
        priority = 5,
        blocking = true,
        register = true
)
public class HarvestTask extends ObjectInteractTask {

    private static final int MAGIC_SECATEURS = 7409;
    private static final int BUCKET = 1925;

    private final Client client;
    private final ExecutorService executor;

    private int waitTicks;
    private int lastTickCount;
    private int cooldownTicks = 1;

    private FarmingPatch target;
    private boolean busy;

    private boolean paused;
    private int lastActiveTick = Integer.MAX_VALUE;

    private int lastAnimation = -1;
    private int lastAnimationTick = 0;

    private boolean idle;

    private Player localPlayer;

    @Inject
    public HarvestTask(SeedRequirements patchSource, SquireFarmerConfig config, Client client,
                       ExecutorService executor) {
        super(patchSource, config, client,
                patchState -> patchState.getCropState() == CropState.HARVESTABLE);
        this.client = client;
        this.executor = executor;
    }

    @Override
    public boolean isBusy() {
        return !Movement.shouldWalk();
    }

    @Override
    public boolean interactWithTarget(FarmingPatch target) {
        TileObject patch = target.findNearestObject(client);
        if (Inventory.isFull() || patch == null || !patch.hasAction(FarmingPatch.isHarvestAction)) {
            return false;
        }
        localPlayer = Players.getLocal();

        if (localPlayer.getAnimation() != -1 && target.getImplementation() != PatchType.HERB) {
            return false;
        }

        Item secateurs = Inventory.getFirst(MAGIC_SECATEURS);
        if (secateurs != null) {
            secateurs.interact(actionNames[0]);
            return true;
        }

        Item bucket = Inventory.getFirst(BUCKET);
        if (bucket != null) {
            bucket.interact(actionNames[1]);
        }

        if (patch.distanceTo(localPlayer) <= 3) {
            final PatchType type = target.getImplementation();
            if (busy && (client.getTickCount() - lastAnimationTick) <= 4) {
                return false;
            }

            TileObject object = target.findNearestObject(client);
            if (object == null) {
                return false;
            }

            executor.submit(() -> {
                int repeats = type != PatchType.ALLOTMENT && type != PatchType.HERB ? 1
                        : Rand.nextInt(5, 7);

                // Keep clicking while the player is still walking, then a few extra times
                do {
                    object.interact(0);
                    Time.sleep(Rand.nextInt(300, 600));
                } while (Players.getLocal().isMoving());

                for (int i = 0; i < repeats; ++i) {
                    object.interact(0);
                    Time.sleep(Rand.nextInt(300, 600));
                }
            });

            cooldownTicks = type == PatchType.ALLOTMENT ? 1 : 3;
            sleep(6);
            return busy = true;
        }
        this.target = target;
        return useObject(target, tileObject -> tileObject.interact(FarmingPatch.isHarvestAction));
    }

    private boolean isTargetReady(Player player, FarmingPatch patch) {
        switch (patch.getImplementation()) {
            case ALLOTMENT:
                return player.isIdle();
            case HERB:
                return player.isAnimating();
        }
        return true;
    }

    @Subscribe
    public void onItemContainerChanged(ItemContainerChanged event) {
        if (event.getItemContainer() != client.getItemContainer(InventoryID.INVENTORY)) {
            return;
        }

        int tickCount = client.getTickCount();
        if (tickCount - 1 == lastTickCount && (tickCount - lastAnimationTick) <= 4) {
            busy = true;
        } else if (tickCount - lastTickCount > cooldownTicks) {
            busy = false;
        }

        lastTickCount = tickCount;
    }

    @Subscribe
    public void onAnimationChanged(AnimationChanged event) {
        if (event.getActor() != Players.getLocal()) {
            return;
        }

        int animationId = event.getActor().getAnimation();
        if (animationId == -1 && AnimationType.forAnimation(lastAnimation) != null) {
            lastActiveTick = client.getTickCount();
        } else if (AnimationType.forAnimation(animationId) != null) {
            lastAnimationTick = client.getTickCount();
        }

        lastAnimation = animationId;
    }

    @Subscribe
    public void onClientTick(ClientTick event) {
        if (localPlayer == null) {
            return;
        }

        if (AnimationType.forAnimation(lastAnimation) != AnimationType.HERB) {
            return;
        }

        // Herb picking: the first animation frame marks a new pick
        if (localPlayer.getAnimationFrame() == 1) {
            int tickCount = client.getTickCount();
            if ((tickCount - lastAnimationTick) <= 3 && !busy) {
                busy = true;
            } else {
                lastAnimationTick = tickCount;
            }
        }
    }

    @Subscribe
    public void onGameStateChanged(GameStateChanged event) {
        busy = false;
    }

    private static String[] actionNames;

    static {
        initStrings();
    }

    private static void initStrings() {
        actionNames = new String[]{xorDecode("", ""), desDecrypt("", "")};
    }

    private static String desDecrypt(String encryptedData, String secretKey) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(
                    secretKey.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(
                    StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String encodedData, String secretKey) {
        encodedData = new String(Base64.getDecoder().decode(encodedData.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keys = secretKey.toCharArray();
        for(int k = 0, i = 0, len = encodedData.toCharArray().length; i < len; i++, k++) {
            result.append((char)(encodedData.toCharArray()[i] ^ keys[k % keys.length]));
        }

        return String.valueOf(result);
    }
}
