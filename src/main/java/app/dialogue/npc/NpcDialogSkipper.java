package app.dialogue.npc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.events.GameTick;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class NpcDialogSkipper {
    private static int[] constants;
    private static String[] decodedStrings;

    static {
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        constants = new int[10];
        constants[0] = (0x70 ^ 0xd ^ (0x37 ^ 0x6D)) & (0xF2 ^ 0x80 ^ (0xF5 ^ 0xA0) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 0x85 ^ 0x81;
        constants[5] = 0x46 ^ 0x43;
        constants[6] = 0x3D ^ 0x5B ^ (0x1F ^ 0x7F);
        constants[7] = 149 + 85 - 216 + 133 ^ 34 + 72 - -29 + 9;
        constants[8] = 0x36 ^ 0x3E;
        constants[9] = 0x94 ^ 0x9D;
    }

    // Base64-decodes the input, then XORs it with the key chars in a repeating pattern
    private static String decodeXorString(String s, String key) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] key_chars = key.toCharArray();
        int key_index = constants[0];
        char[] chars = s.toCharArray();
        int length = chars.length;
        int i = constants[0];

        while (isLessThan(i, length)) {
            char c = chars[i];
            sb.append((char) (c ^ key_chars[key_index % key_chars.length]));
            ++key_index;
            ++i;
        }

        return String.valueOf(sb);
    }

    private static String decryptAes(String s, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], secretKeySpec);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String s, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], secretKeySpec);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        decodedStrings = new String[constants[9]];
        decodedStrings[constants[0]] = decodeXorString("", "");
        decodedStrings[constants[1]] = decryptDes("", "");
        decodedStrings[constants[2]] = decodeXorString("", "");
        decodedStrings[constants[3]] = decryptDes("", "");
        decodedStrings[constants[4]] = decryptDes("", "");
        decodedStrings[constants[5]] = decryptAes("", "");
        decodedStrings[constants[6]] = decodeXorString("", "");
        decodedStrings[constants[7]] = decryptDes("", "");
        decodedStrings[constants[8]] = decryptDes("", "");
    }

    private final Client client;
    private final ConfigManager configManager;
    private final FarmingManager farmingManager;
    @Inject
    private NpcDialogSkipper(Client client, ConfigManager configManager, FarmingManager farmingManager) {
        this.client = client;
        this.configManager = configManager;
        this.farmingManager = farmingManager;
    }
    private static final String configGroup;

    static {
        configGroup = decodedStrings[constants[7]];
        promptKey = decodedStrings[constants[8]];
    }

    public boolean isSkipEnabled(FarmingPatch patch) {
        return Boolean.TRUE.equals(configManager.getRSProfileConfiguration(decodedStrings[constants[5]], profileKeyOf(patch), Boolean.class));
    }

    public void setSkipEnabled(FarmingPatch patch, boolean skipEnabled) {
        if (!skipEnabled) {
            configManager.unsetRSProfileConfiguration(decodedStrings[constants[3]], profileKeyOf(patch));
        } else {
            configManager.setRSProfileConfiguration(decodedStrings[constants[4]], profileKeyOf(patch), skipEnabled);
        }
    }

    private static String profileKeyOf(FarmingPatch patch) {
        return patch.getConfigKey() + "";
    }

    // Returns the single nearby patch whose farmer has the given NPC id, or null if none or more than one match
    private FarmingPatch findPatchByFarmerId(int farmerId) {
        FarmingPatch result = null;

        for (Iterator iterator = farmingManager.getAreasNear(client.getLocalPlayer().getWorldLocation()).iterator();
             iterator.hasNext(); ) {
            PatchArea area = (PatchArea) iterator.next();
            FarmingPatch[] patches = area.getPatches();
            int count = patches.length;
            int i = constants[0];

            while (i < count) {
                FarmingPatch patch = patches[i];
                if (patch.getFarmerId() == farmerId) {
                    if (result != null) {
                        log.debug(decodedStrings[constants[6]], farmerId, result, patch);
                        return null;
                    }

                    result = patch;
                }

                ++i;
            }
        }

        return result;
    }

    private static final String promptKey;
    private static final Logger log = LoggerFactory.getLogger(NpcDialogSkipper.class);

    private static boolean isLessThan(int value, int limit) {
        return value < limit;
    }

    @Subscribe
    public void onGameTick(GameTick gameTick) {
        Widget npcText = client.getWidget(WidgetInfo.DIALOG_NPC_TEXT);
        if (npcText != null && (decodedStrings[constants[0]].equals(npcText.getText()) || decodedStrings[constants[1]].equals(npcText.getText()))) {
            Widget npcName = client.getWidget(WidgetInfo.DIALOG_NPC_NAME);
            Widget npcHead = client.getWidget(WidgetInfo.DIALOG_NPC_HEAD_MODEL);
            if (npcName != null && npcHead != null && npcHead.getModelType() == constants[2]) {
                int npcId = npcHead.getModelId();
                FarmingPatch patch = findPatchByFarmerId(npcId);
                if (patch == null) {
                    return;
                }

                if (isSkipEnabled(patch)) {
                    return;
                }

                log.debug(decodedStrings[constants[2]], npcName.getText(), npcId);
                setSkipEnabled(patch, true);
            }
        }
    }
}
