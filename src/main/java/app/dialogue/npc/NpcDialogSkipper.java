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
    private final FarmingManager npcLocator;
    @Inject
    private NpcDialogSkipper(Client client, ConfigManager configManager, FarmingManager npcLocator) {
        this.client = client;
        this.configManager = configManager;
        this.npcLocator = npcLocator;
    }
    private static final String configGroup;

    static {
        configGroup = decodedStrings[constants[7]];
        promptKey = decodedStrings[constants[8]];
    }

    public boolean isSkipEnabled(FarmingPatch npc) {
        return Boolean.TRUE.equals(configManager.getRSProfileConfiguration(decodedStrings[constants[5]], profileKeyOf(npc), Boolean.class));
    }

    public void setSkipEnabled(FarmingPatch npc, boolean skipEnabled) {
        if (isZero(skipEnabled ? 1 : 0)) {
            configManager.unsetRSProfileConfiguration(decodedStrings[constants[3]], profileKeyOf(npc));
        } else {
            configManager.setRSProfileConfiguration(decodedStrings[constants[4]], profileKeyOf(npc), skipEnabled);
        }
    }

    private static String profileKeyOf(FarmingPatch npc) {
        return npc.getConfigKey() + "";
    }

    // Returns the single nearby NPC with the given index, or null if none or more than one match
    private FarmingPatch findNpcByIndex(int index) {
        FarmingPatch result = null;

        for (Iterator iterator = npcLocator.getAreasNear(client.getLocalPlayer().getWorldLocation()).iterator();
             isNonZero(iterator.hasNext() ? 1 : 0); ) {
            PatchArea group = (PatchArea) iterator.next();
            FarmingPatch[] npcs = group.getPatches();
            int count = npcs.length;
            int i = constants[0];

            while (isLessThan(i, count)) {
                FarmingPatch npc = npcs[i];
                if (isEqual(npc.getIndex(), index)) {
                    if (isNonNull(result)) {
                        log.debug(decodedStrings[constants[6]], index, result, npc);
                        return null;
                    }

                    result = npc;
                }

                ++i;
            }
        }

        return result;
    }

    private static final String promptKey;
    private static final Logger log = LoggerFactory.getLogger(NpcDialogSkipper.class);

    private static boolean isZero(int stuff2) {
        return stuff2 == 0;
    }

    private static boolean isNonNull(Object stuff) {
        return stuff != null;
    }

    private static boolean isLessThan(int bruh, int sigh) {
        return bruh < sigh;
    }

    private static boolean isNonZero(int stuff) {
        return stuff != 0;
    }

    private static boolean isNull(Object block) {
        return block == null;
    }

    private static boolean isEqual(int val1, int val2) {
        return val1 == val2;
    }

    private static boolean isNotEqual(int val1, int val2) {
        return val1 != val2;
    }

    @Subscribe
    public void onGameTick(GameTick gameTick) {
        Widget npcText = client.getWidget(WidgetInfo.DIALOG_NPC_TEXT);
        if (isNonNull(npcText) && (!isZero(decodedStrings[constants[0]].equals(npcText.getText()) ? 1 : 0) || !isZero(decodedStrings[constants[1]].equals(npcText.getText()) ? 1 : 0))) {
            Widget npcName = client.getWidget(WidgetInfo.DIALOG_NPC_NAME);
            Widget npcHead = client.getWidget(WidgetInfo.DIALOG_NPC_HEAD_MODEL);
            if (isNonNull(npcName) && isNonNull(npcHead) && !isNotEqual(npcHead.getModelType(), constants[2])) {
                int npcId = npcHead.getModelId();
                FarmingPatch npc = findNpcByIndex(npcId);
                if (isNull(npc)) {
                    return;
                }

                if (isNonZero(isSkipEnabled(npc) ? 1 : 0)) {
                    return;
                }

                log.debug(decodedStrings[constants[2]], npcName.getText(), npcId);
                setSkipEnabled(npc, true);
            }
        }
    }
}
