package app.dialogue.npc;

import com.google.inject.Singleton;

import gg.normetro.farmer.SquireFarmer;
import gg.normetro.farmer.SquireFarmerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.util.Text;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.game.ItemManager;

@Singleton
public class PatchTracker {
    // numeric constants, filled in by initIntTable()
    private static int[] intTable;
    // decoded string constants, filled in by initStringTable()
    private static String[] stringTable;
    private BirdhouseLogVariant patchState;
    private BirdhouseStatus trackerState;
    private long nextReadyTime;
    private CropState condition;
    private static final int farmingGuildRegionId;
    private static final int guildMasterModelId;
    @Inject
    private SquireFarmer squireFarmer;
    @Inject
    private SquireFarmerConfig farmerConfig;
    @Inject
    private ItemManager itemManager;
    @Inject
    private Client client;
    @Inject
    private ConfigManager configManager;
    private static final String profileKeyName;
    private static final String profileValueName;
    private static final Pattern assignmentPattern;
    @Inject
    private SeedRequirements patchInspector;
    @Inject
    private FarmingManager farmingManager;

    public PatchTracker() {
        this.trackerState = BirdhouseStatus.UNKNOWN;
        this.patchState = null;
    }

    @Nullable
    public String getPatchName() {
        String name;
        if (this.hasPatchState()) {
            name = this.patchState.getName();
        }
        else {
            name = null;
        }
        return name;
    }

    public CropState getCondition() {
        return this.condition;
    }

    public boolean canTend(final FarmingPatch patch) {
        final PatchPrediction prediction = this.patchInspector.getCropState(patch);
        boolean result;
        if (this.patchState != null && patch.getRegion().getRegionId() == PatchTracker.farmingGuildRegionId
                && this.patchState.getPatchType() == patch.getImplementation() && prediction != null
                && ((this.trackerState == BirdhouseStatus.EMPTY
                && (prediction.getProduce() == null || prediction.getProduce() == BirdhouseLogVariant.WEEDS))
                || this.patchState.equals(prediction.getProduce()))) {
            result = true;
        }
        else {
            result = false;
        }
        return result;
    }

    @Nullable
    public FarmerInfo getFarmerInfo() {
        FarmerInfo farmerInfo;
        if (this.hasPatchState()) {
            farmerInfo = this.patchState.getPatchType().getFarmerInfo();
        }
        else {
            farmerInfo = null;
        }
        return farmerInfo;
    }

    @Nullable
    private BirdhouseLogVariant loadSavedState() {
        try {
            return BirdhouseLogVariant.fromId(Integer.parseInt(this.configManager.getRSProfileConfiguration(PatchTracker.stringTable[PatchTracker.intTable[0]], PatchTracker.stringTable[PatchTracker.intTable[4]])));
        }
        catch (NumberFormatException ex) {
            return null;
        }
    }

    private void saveState(@Nullable final BirdhouseLogVariant patchState) {
        if (patchState != null) {
            this.configManager.setRSProfileConfiguration(PatchTracker.stringTable[PatchTracker.intTable[5]], PatchTracker.stringTable[PatchTracker.intTable[6]], String.valueOf(patchState.getItemId()));
        }
        else {
            this.configManager.unsetRSProfileConfiguration(PatchTracker.stringTable[PatchTracker.intTable[7]], PatchTracker.stringTable[PatchTracker.intTable[8]]);
        }
    }

    public boolean hasPatchState() {
        return this.patchState != null;
    }

    public BirdhouseLogVariant getPatchState() {
        return this.patchState;
    }

    public void refresh() {
        this.patchState = this.loadSavedState();
        this.updateState();
    }

    public void setPatchState(@Nullable final BirdhouseLogVariant patchState) {
        this.patchState = patchState;
        this.saveState(patchState);
        this.updateState();
    }

    // Works out the tracker state, the earliest ready time and the condition from all patches of the tracked type.
    private void updateState() {
        if (this.patchState == null) {
            this.trackerState = BirdhouseStatus.UNKNOWN;
            return;
        }
        final PatchType patchType = this.patchState.getPatchType();
        boolean sawEmpty = false;
        boolean sawDiseased = false;
        boolean sawDead = false;
        this.nextReadyTime = Long.MAX_VALUE;
        this.condition = null;
        final FarmingPatch[] patches = this.farmingManager.getFarmingGuild().getPatches();
        final int length = patches.length;
        for (int i = PatchTracker.intTable[1]; i < length; ++i) {
            final FarmingPatch patch = patches[i];
            if (patch.getImplementation() == patchType) {
                final PatchPrediction prediction = this.patchInspector.getCropState(patch);
                if (prediction != null) {
                    final BirdhouseLogVariant produce = prediction.getProduce();
                    final CropState cropState = prediction.getCropState();
                    if (this.nextReadyTime == Long.MAX_VALUE) {
                        if (produce == null || produce == BirdhouseLogVariant.WEEDS) {
                            if (!sawDiseased && !sawDead) {
                                this.trackerState = BirdhouseStatus.EMPTY;
                            }
                            sawEmpty = true;
                            continue;
                        }
                        if (this.patchState.getPatchType().isEnabled() && cropState == CropState.HARVESTABLE
                                && !sawEmpty && !sawDiseased && !sawDead) {
                            this.trackerState = BirdhouseStatus.OCCUPIED;
                            continue;
                        }
                    }
                    if (produce != this.patchState && produce != BirdhouseLogVariant.ANYHERB) {
                        if (!sawEmpty && !sawDiseased && !sawDead && this.nextReadyTime == Long.MAX_VALUE) {
                            this.trackerState = BirdhouseStatus.OCCUPIED;
                        }
                    }
                    else {
                        if (cropState == CropState.DEAD) {
                            if (sawDiseased) {
                                continue;
                            }
                            if (this.nextReadyTime != Long.MAX_VALUE) {
                                continue;
                            }
                        }
                        if (cropState == CropState.DISEASED && this.nextReadyTime != Long.MAX_VALUE) {
                            continue;
                        }
                        else {
                            this.condition = cropState;
                            if (this.condition == CropState.DISEASED) {
                                sawDiseased = true;
                                this.trackerState = BirdhouseStatus.IN_PROGRESS;
                            }
                            else {
                                if (this.condition == CropState.DEAD) {
                                    sawDead = true;
                                    this.trackerState = BirdhouseStatus.IN_PROGRESS;
                                }
                                else {
                                    final long min = Math.min(prediction.getDoneEstimate(), this.nextReadyTime);
                                    if (min <= Instant.now().getEpochSecond()) {
                                        this.trackerState = BirdhouseStatus.COMPLETED;
                                        this.nextReadyTime = 0L;
                                        return;
                                    }
                                    else {
                                        this.trackerState = BirdhouseStatus.IN_PROGRESS;
                                        this.nextReadyTime = min;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void readDialogState() {
        final Widget widget = this.client.getWidget(WidgetInfo.DIALOG_NPC_HEAD_MODEL);
        if (widget == null || widget.getModelId() != PatchTracker.guildMasterModelId) {
            return;
        }
        final String text = Text.removeTags(this.client.getWidget(WidgetInfo.DIALOG_NPC_TEXT).getText());
        if (text.equals(PatchTracker.stringTable[PatchTracker.intTable[1]])) {
            this.setPatchState(null);
        }
        final Matcher matcher = PatchTracker.assignmentPattern.matcher(text);
        if (!matcher.find()) {
            return;
        }
        final BirdhouseLogVariant parsed = BirdhouseLogVariant.fromName(matcher.group(PatchTracker.intTable[0]));
        if (parsed == null) {
            return;
        }
        if (parsed == this.patchState) {
            return;
        }
        this.setPatchState(parsed);
    }

    public boolean onWorldPointChanged(final WorldPoint worldPoint) {
        final BirdhouseStatus previousState = this.trackerState;
        this.updateState();
        if (worldPoint.getRegionID() == PatchTracker.farmingGuildRegionId) {
            this.readDialogState();
        }
        return previousState != this.trackerState;
    }

    public long getNextReadyTime() {
        return this.nextReadyTime;
    }

    private static String xorDecode(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = PatchTracker.intTable[1];
        final char[] chars = encoded.toCharArray();
        for (int length = chars.length, i = PatchTracker.intTable[1]; Smaller(i, length); ++i) {
            sb.append((char)(chars[i] ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            "".length();
            if ("  ".length() == -" ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static void initStringTable() {
        stringTable = new String[PatchTracker.intTable[12]];
        PatchTracker.stringTable[PatchTracker.intTable[1]] = decryptAes("", "");
        PatchTracker.stringTable[PatchTracker.intTable[0]] = xorDecode("", "");
        PatchTracker.stringTable[PatchTracker.intTable[4]] = decryptAes("", "");
        PatchTracker.stringTable[PatchTracker.intTable[5]] = decryptDes("", "");
        PatchTracker.stringTable[PatchTracker.intTable[6]] = decryptAes("", "");
        PatchTracker.stringTable[PatchTracker.intTable[7]] = decryptAes("", "");
        PatchTracker.stringTable[PatchTracker.intTable[8]] = decryptAes("", "");
        PatchTracker.stringTable[PatchTracker.intTable[9]] = decryptAes("", "");
        PatchTracker.stringTable[PatchTracker.intTable[10]] = decryptAes("", "");
        PatchTracker.stringTable[PatchTracker.intTable[11]] = xorDecode("", "");
    }

    private static boolean Smaller(final int n, final int n2) {
        return n < n2;
    }

    private static void initIntTable() {
        intTable = new int[13];
        PatchTracker.intTable[0] = 1;
        PatchTracker.intTable[1] = 0;
        PatchTracker.intTable[2] = 4922;
        PatchTracker.intTable[3] = 8628;
        PatchTracker.intTable[4] = 2;
        PatchTracker.intTable[5] = 3;
        PatchTracker.intTable[6] = 4;
        PatchTracker.intTable[7] = 5;
        PatchTracker.intTable[8] = 6;
        PatchTracker.intTable[9] = 7;
        PatchTracker.intTable[10] = 8;
        PatchTracker.intTable[11] = 9;
        PatchTracker.intTable[12] = 10;
    }

    private static String decryptAes(final String encoded, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(PatchTracker.intTable[4], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    static {
        initIntTable();
        initStringTable();
        guildMasterModelId = PatchTracker.intTable[3];
        profileKeyName = PatchTracker.stringTable[PatchTracker.intTable[9]];
        profileValueName = PatchTracker.stringTable[PatchTracker.intTable[10]];
        farmingGuildRegionId = PatchTracker.intTable[2];
        assignmentPattern = Pattern.compile(PatchTracker.stringTable[PatchTracker.intTable[11]]);
    }

    public BirdhouseStatus getTrackerState() {
        return this.trackerState;
    }

    private static String decryptDes(final String encoded, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), PatchTracker.intTable[10]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(PatchTracker.intTable[4], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
