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
    private static final int dialogRegionId;
    private static final int emptyModelId;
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
    private static final Pattern completionPattern;
    @Inject
    private SeedRequirements patchInspector;
    @Inject
    private FarmingManager farmingManager;

    public PatchTracker() {
        super();
        this.trackerState = BirdhouseStatus.UNKNOWN;
        this.patchState = null;
    }

    @Nullable
    public String getPatchName() {
        String name;
        if (this.hasPatchState()) {
            name = this.patchState.getName();
            "".length();
            if ("   ".length() <= "  ".length()) {
                return null;
            }
        }
        else {
            name = null;
        }
        return name;
    }

    public CropState getCondition() {
        return this.condition;
    }

    public boolean canTend(final FarmingPatch npc) {
        final PatchPrediction cropState = this.patchInspector.getCropState(npc);
        boolean result;
        if (NotNull(this.patchState) && IntEquals(npc.getRegion().getRegionId(), PatchTracker.dialogRegionId)
                && Same(this.patchState.getPatchType(), npc.getImplementation()) && NotNull(cropState)
                && ((Same(this.trackerState, BirdhouseStatus.EMPTY)
                && (!NotNull(cropState.getProduce()) || Same(cropState.getProduce(), BirdhouseLogVariant.WEEDS)))
                || NotZero(this.patchState.equals(cropState.getProduce()) ? 1 : 0))) {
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
            "".length();
            if (-" ".length() > -" ".length()) {
                return null;
            }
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
        if (NotNull(patchState)) {
            this.configManager.setRSProfileConfiguration(PatchTracker.stringTable[PatchTracker.intTable[5]], PatchTracker.stringTable[PatchTracker.intTable[6]], String.valueOf(patchState.getItemId()));
            "".length();
            if (-" ".length() == -" ".length()) {
                return;
            }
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
        if (Null(this.patchState)) {
            this.trackerState = BirdhouseStatus.UNKNOWN;
            return;
        }
        final PatchType patchType = this.patchState.getPatchType();
        boolean sawEmpty = false;
        boolean sawDiseased = false;
        boolean sawDead = false;
        this.nextReadyTime = Long.MAX_VALUE;
        this.condition = null;
        final FarmingPatch[] npcs = this.farmingManager.getNpcLocator().getPatches();
        final int length = npcs.length;
        for (int i = PatchTracker.intTable[1]; Smaller(i, length); ++i) {
            final FarmingPatch npc = npcs[i];
            if (Same(npc.getImplementation(), patchType)) {
                final PatchPrediction cropState = this.patchInspector.getCropState(npc);
                if (NotNull(cropState)) {
                    final BirdhouseLogVariant produce = cropState.getProduce();
                    final CropState cropState2 = cropState.getCropState();
                    if (Zero(Compare(this.nextReadyTime, Long.MAX_VALUE))) {
                        if (!NotNull(produce) || Same(produce, BirdhouseLogVariant.WEEDS)) {
                            if (!sawDiseased && !sawDead) {
                                this.trackerState = BirdhouseStatus.EMPTY;
                            }
                            sawEmpty = true;
                            "".length();
                            if (-" ".length() > " ".length()) {
                                return;
                            }
                            continue;
                        }
                        if (NotZero(this.patchState.getPatchType().isEnabled() ? 1 : 0) && Same(cropState2, CropState.HARVESTABLE)
                                && !sawEmpty && !sawDiseased && !sawDead) {
                            this.trackerState = BirdhouseStatus.OCCUPIED;
                            "".length();
                            if ("   ".length() == -" ".length()) {
                                return;
                            }
                            continue;
                        }
                    }
                    if (NotSame(produce, this.patchState) && NotSame(produce, BirdhouseLogVariant.ANYHERB)) {
                        if (!sawEmpty && !sawDiseased && !sawDead && Zero(Compare(this.nextReadyTime, Long.MAX_VALUE))) {
                            this.trackerState = BirdhouseStatus.OCCUPIED;
                        }
                    }
                    else {
                        if (Same(cropState2, CropState.DEAD)) {
                            if (sawDiseased) {
                                continue;
                            }
                            if (NotZero(Compare(this.nextReadyTime, Long.MAX_VALUE))) {
                                "".length();
                                if ("   ".length() == 0) {
                                    return;
                                }
                                continue;
                            }
                        }
                        if (Same(cropState2, CropState.DISEASED) && NotZero(Compare(this.nextReadyTime, Long.MAX_VALUE))) {
                            "".length();
                            if (" ".length() < 0) {
                                return;
                            }
                            continue;
                        }
                        else {
                            this.condition = cropState2;
                            if (Same(this.condition, CropState.DISEASED)) {
                                sawDiseased = true;
                                this.trackerState = BirdhouseStatus.IN_PROGRESS;
                            }
                            else {
                                if (Same(this.condition, CropState.DEAD)) {
                                    sawDead = true;
                                    this.trackerState = BirdhouseStatus.IN_PROGRESS;
                                }
                                else {
                                    final long min = Math.min(cropState.getDoneEstimate(), this.nextReadyTime);
                                    if (SmallerZero(Compare(min, Instant.now().getEpochSecond()))) {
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
        if (!NotNull(widget) || IntNotEquals(widget.getModelId(), PatchTracker.emptyModelId)) {
            return;
        }
        final String text = Text.removeTags(this.client.getWidget(WidgetInfo.DIALOG_NPC_TEXT).getText());
        if (NotZero(text.equals(PatchTracker.stringTable[PatchTracker.intTable[1]]) ? 1 : 0)) {
            this.setPatchState((BirdhouseLogVariant)null);
        }
        final Matcher matcher = PatchTracker.completionPattern.matcher(text);
        if (Zero(matcher.find() ? 1 : 0)) {
            return;
        }
        final BirdhouseLogVariant parsed = BirdhouseLogVariant.fromName(matcher.group(PatchTracker.intTable[0]));
        if (Null(parsed)) {
            return;
        }
        if (Same(parsed, this.patchState)) {
            return;
        }
        this.setPatchState(parsed);
    }

    public boolean onWorldPointChanged(final WorldPoint worldPoint) {
        final BirdhouseStatus trackerState = this.trackerState;
        this.updateState();
        if (IntEquals(worldPoint.getRegionID(), PatchTracker.dialogRegionId)) {
            this.readDialogState();
        }
        final boolean changed = NotSame(trackerState, this.trackerState);
        return changed;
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

    private static boolean Null(final Object o) {
        return o == null;
    }

    private static int Compare(final long n, final long n2) {
        return n < n2 ? -1 : n == n2 ? 0 : 1;
    }

    private static boolean SmallerZero(final int n) {
        return n <= 0;
    }

    private static boolean NotNull(final Object o) {
        return o != null;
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

    private static boolean IntEquals(final int n, final int n2) {
        return n == n2;
    }

    private static boolean IntNotEquals(final int n, final int n2) {
        return n != n2;
    }

    private static boolean NotZero(final int n) {
        return n != 0;
    }

    private static boolean Smaller(final int n, final int n2) {
        return n < n2;
    }

    private static boolean NotSame(final Object o, final Object o2) {
        return o != o2;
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

    private static boolean Zero(final int n) {
        return n == 0;
    }

    static {
        initIntTable();
        initStringTable();
        emptyModelId = PatchTracker.intTable[3];
        profileKeyName = PatchTracker.stringTable[PatchTracker.intTable[9]];
        profileValueName = PatchTracker.stringTable[PatchTracker.intTable[10]];
        dialogRegionId = PatchTracker.intTable[2];
        completionPattern = Pattern.compile(PatchTracker.stringTable[PatchTracker.intTable[11]]);
    }

    public BirdhouseStatus getTrackerState() {
        return this.trackerState;
    }

    private static boolean Same(final Object o, final Object o2) {
        return o == o2;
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
