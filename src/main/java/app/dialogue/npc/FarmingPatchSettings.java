package app.dialogue.npc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.config.ConfigManager;

@lombok.Value
public class FarmingPatchSettings {

    boolean enabled;

    FlowerCover herb;

    AllotmentCover allotmentOne;
    AllotmentCover allotmentTwo;

    FlowerState flower;
    BushState bush;
    GrapesState grapes;
    SeaweedCover seaweed;

    Boolean active;

    private static String[] configKeys;

    private static int[] intConstants;

    public FarmingPatchSettings(boolean enabled, FlowerCover herb, AllotmentCover allotmentOne, AllotmentCover allotmentTwo, FlowerState flower, BushState bush, GrapesState grapes, SeaweedCover seaweed, Boolean active) {
        this.enabled = enabled;
        this.herb = herb;
        this.allotmentOne = allotmentOne;
        this.allotmentTwo = allotmentTwo;
        this.flower = flower;
        this.bush = bush;
        this.grapes = grapes;
        this.seaweed = seaweed;
        this.active = active;
    }

    /**
     * loads the settings for a farming location
     *
     * @param manager handle to the configuration manager (RuneLite)
     * @param patchLocation location to load settings for
     *
     * @return A new settings object containing the settings
     */
    public static FarmingPatchSettings load(ConfigManager manager, PatchLocation patchLocation) {
        String locationId = patchLocation.toString().toLowerCase();

        boolean enabled = readConfig(manager, locationId, configKeys[intConstants[0]], boolean.class);
        FlowerCover herb = readConfig(manager, locationId, configKeys[intConstants[1]], FlowerCover.class);
        FlowerState flower = readConfig(manager, locationId, configKeys[intConstants[2]], FlowerState.class);
        AllotmentCover alOne = readConfig(manager, locationId, configKeys[intConstants[3]], AllotmentCover.class);
        AllotmentCover alTwo = readConfig(manager, locationId, configKeys[intConstants[4]], AllotmentCover.class);
        BushState bush = readConfig(manager, locationId, configKeys[intConstants[5]], BushState.class);
        SeaweedCover seaweed = readConfig(manager, locationId, configKeys[intConstants[6]], SeaweedCover.class);
        GrapesState grapes = readConfig(manager, locationId, configKeys[intConstants[7]], GrapesState.class);
        Boolean active = readConfig(manager, locationId, configKeys[intConstants[8]], Boolean.class);

        return new FarmingPatchSettings(enabled, herb, alOne, alTwo, flower, bush, grapes, seaweed, active);
    }

    private static <T> T readConfig(ConfigManager manager, String locationId, String key, Class<T> type) {
        String lookupKey = locationId + "" + key;

        return manager.getConfiguration(configKeys[intConstants[9]], lookupKey, type);
    }

    /**
     * @return whether these settings are enabled and the patch's source holds a value
     */
    public boolean requiresCare(FarmingPatch patch) {
        PatchSource source = selectSource(patch);

        return enabled && source != null && source.getPatch() != null;
    }

    public SeedType getPatchValue(FarmingPatch patch) {
        PatchSource source = selectSource(patch);

        return extractValue(source);
    }

    private SeedType extractValue(PatchSource source) {
        return source == null ? null : source.getPatch();
    }

    private PatchSource selectSource(FarmingPatch patch) {
        PatchType type = patch.getImplementation();

        switch (type) {
            case BUSH:
                return bush;

            case FLOWER:
                return flower;

            case GRAPES:
                return grapes;

            case SEAWEED:
                return seaweed;

            case HERB:
                return herb;

            case ALLOTMENT:
                if (patch.getName() == null) {
                    return null;
                }

                return patch.getName().contains(configKeys[intConstants[10]])
                        ? allotmentOne
                        : allotmentTwo;

        }

        return null;
    }

    public boolean isActive() {
        return active != null && active;
    }

    public boolean isAvailable(FarmingPatch patch) {
        PatchType type = patch.getImplementation();

        if (type == PatchType.ALLOTMENT) {
            return patch.getName().contains(configKeys[intConstants[11]])
                    ? allotmentOne != null
                    : allotmentTwo != null;
        }

        return type == PatchType.HERB && herb != null
                || type == PatchType.FLOWER && flower != null
                || type == PatchType.BUSH && bush != null
                || type == PatchType.GRAPES && grapes != null
                || type == PatchType.SEAWEED && seaweed != null;
    }
    public boolean getEnabled(){
        return enabled;
    }
    public FlowerCover getHerb(){
        return herb;
    }
    public AllotmentCover getAllotmentOne(){
        return allotmentOne;
    }
    public AllotmentCover getAllotmentTwo(){
        return allotmentTwo;
    }
    public FlowerState getFlower(){
        return flower;
    }
    public BushState getBush(){
        return bush;
    }
    public GrapesState getGrapes(){
        return grapes;
    }
    public SeaweedCover getSeaweed(){
        return seaweed;
    }
    public Boolean getActive(){
        return active;
    }

    private static void initIntConstants() {
        intConstants = new int[17];

        intConstants[0] = 0;
        intConstants[1] = (" ".length());
        intConstants[2] = ("  ".length());
        intConstants[3] = ("   ".length());
        intConstants[4] = 4;
        intConstants[5] = 5;
        intConstants[6] = 6;
        intConstants[7] = 7;
        intConstants[8] = 8;
        intConstants[9] = 9;
        intConstants[10] = 10;
        intConstants[11] = 11;
        intConstants[12] = 59;
        intConstants[13] = 79;
        intConstants[14] = 97;
        intConstants[15] = 43;
        intConstants[16] = 12;
    }

    private static void initStringConstants() {
        configKeys = new String[intConstants[16]];
        configKeys[intConstants[0]] = decryptDes("", "");
        configKeys[intConstants[1]] = decryptDesAlt("", "");
        configKeys[intConstants[2]] = decodeXorString("", "");
        configKeys[intConstants[3]] = decodeXorString("", "");
        configKeys[intConstants[4]] = decryptDes("", "");
        configKeys[intConstants[5]] = decryptDesAlt("", "");
        configKeys[intConstants[6]] = decryptDes("", "");
        configKeys[intConstants[7]] = decryptDes("", "");
        configKeys[intConstants[8]] = decryptDesAlt("", "");
        configKeys[intConstants[9]] = decryptDes("", "");
        configKeys[intConstants[10]] = decodeXorString("", "");
        configKeys[intConstants[11]] = decryptDesAlt("", "");
    }

    private static String decryptDes(String encryptedData, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(password.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(keyBytes, intConstants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], secretKeySpec);
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDesAlt(String encryptedData, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(password.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], secretKeySpec);
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static String decodeXorString(String input, String key) {
        byte[] decodedBytes = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));
        input = new String(decodedBytes, StandardCharsets.UTF_8);
        StringBuilder decodedString = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        for (char c : input.toCharArray()) {
            int keyByte = keyChars[keyIndex % keyChars.length];
            decodedString.append((char) (c ^ keyByte));
            keyIndex++;
        }
        return String.valueOf(decodedString);
    }

    static {
        initIntConstants();
        initStringConstants();
    }
}
