package app.dialogue.npc;

import gg.normetro.farmer.SquireFarmer;
import gg.normetro.farmer.SquireFarmerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.Nullable;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.WidgetNode;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class SeedRequirements {

    private static final String[] STRINGS;
    private static final Logger log;

    static {
        STRINGS = loadStrings();
        log = LoggerFactory.getLogger(SeedRequirements.class);
    }

    private final Map<FarmerInfo, BirdhouseStatus> taskStatuses;
    private final Map<FarmerInfo, Long> taskTimestamps;
    private final Map<PatchLocation, FarmingPatchSettings> patchSettings = new HashMap<>();

    private final Client client;
    private final ConfigManager configManager;
    private final SquireFarmerConfig farmerConfig;
    private final SquireFarmer farmer;
    private final FarmingManager registry;
    private final NpcDialogSkipper dialogSkipper;
    private final PlantHandler plantHandler;

    private FarmingPatch currentPlant;
    private PatchArea currentArea;
    private Collection<PatchArea> lastAreas;
    private boolean areasChanged;

    @Inject
    private SeedRequirements(FarmingManager registry, Client client, SquireFarmerConfig farmerConfig,
            ConfigManager configManager, SquireFarmer farmer, PlantHandler plantHandler, NpcDialogSkipper dialogSkipper) {
        taskStatuses = new EnumMap<>(FarmerInfo.class);
        taskTimestamps = new EnumMap<>(FarmerInfo.class);
        this.registry = registry;
        this.client = client;
        this.farmerConfig = farmerConfig;
        this.configManager = configManager;
        this.farmer = farmer;
        this.plantHandler = plantHandler;
        this.dialogSkipper = dialogSkipper;
    }

    private static String[] loadStrings() {
        String[] strings = new String[48];
        strings[0] = decodeXor("", "");
        strings[1] = decodeDes("", "");
        strings[2] = decodeDes("", "");
        strings[3] = decodeCipher("", "");
        strings[4] = decodeXor("", "");
        strings[5] = decodeCipher("", "");
        strings[6] = decodeDes("", "");
        strings[7] = decodeDes("", "");
        strings[8] = decodeCipher("", "");
        strings[9] = decodeDes("", "");
        strings[10] = decodeXor("", "");
        strings[11] = decodeCipher("", "");
        strings[12] = decodeXor("", "");
        strings[13] = decodeDes("", "");
        strings[14] = decodeCipher("", "");
        strings[15] = decodeCipher("", "");
        strings[16] = decodeCipher("", "");
        strings[17] = decodeCipher("", "");
        strings[18] = decodeXor("", "");
        strings[19] = decodeCipher("", "");
        strings[20] = decodeXor("", "");
        strings[21] = decodeCipher("", "");
        strings[22] = decodeDes("", "");
        strings[23] = decodeXor("", "");
        strings[24] = decodeDes("", "");
        strings[25] = decodeXor("", "");
        strings[26] = decodeXor("", "");
        strings[27] = decodeXor("", "");
        strings[28] = decodeCipher("", "");
        strings[29] = decodeXor("", "");
        strings[30] = decodeDes("", "");
        strings[31] = decodeCipher("", "");
        strings[32] = decodeDes("", "");
        strings[33] = decodeCipher("", "");
        strings[34] = decodeCipher("", "");
        strings[35] = decodeCipher("", "");
        strings[36] = decodeXor("", "");
        strings[37] = decodeXor("", "");
        strings[38] = decodeDes("", "");
        strings[39] = decodeDes("", "");
        strings[40] = decodeDes("", "");
        strings[41] = decodeCipher("", "");
        strings[42] = decodeCipher("", "");
        strings[43] = decodeDes("", "");
        strings[44] = decodeDes("", "");
        strings[45] = decodeXor("", "");
        strings[46] = decodeXor("", "");
        strings[47] = decodeCipher("", "");
        return strings;
    }

    private static String decodeDes(String encoded, String key) {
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

    private static String decodeCipher(String encoded, String key) {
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

    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    public FarmingPatchSettings getPatchSettings(PatchLocation patchLocation) {
        return patchSettings.get(patchLocation);
    }

    @Subscribe
    public void onChatMessage(ChatMessage chatMessage) {
        ChatMessageType messageType = chatMessage.getType();
        if (messageType != ChatMessageType.GAMEMESSAGE && messageType != ChatMessageType.SPAM) {
            return;
        }

        String message = chatMessage.getMessage();
        CompostType compostType = PlantHandler.parseMessage(message);

        if (Objects.isNull(compostType)) {
            return;
        }

        plantHandler.setTreatment(currentPlant, compostType);
    }

    public void reset() {
        taskStatuses.clear();
        taskTimestamps.clear();
        lastAreas = null;
        updateTaskStatuses();
    }

    private boolean isPatchDone(FarmingPatch patch) {
        FarmingPatchSettings settings = getSettingsForArea(patch.getRegion());
        if (Objects.isNull(settings)) {
            return true;
        }

        PatchState state = patch.getPatchState();
        boolean needsCare = !patch.getImplementation().isAutomated() && settings.requiresCare(patch)
                && settings.isAvailable(patch);
        if (!needsCare) {
            return true;
        }

        if (patch.getImplementation() == PatchType.BUSH &&
                state.getStage() == 0 && state.getProduce() != BirdhouseLogVariant.WEEDS) {
            return true;
        }

        return state.getCropState() == CropState.GROWING &&
                (state.getProduce() == BirdhouseLogVariant.GRAPE || isTrackedByHandler(patch)) &&
                state.getProduce() != BirdhouseLogVariant.WEEDS;
    }

    private boolean isClearedPatch(FarmingPatch patch) {
        PatchState state = patch.getPatchState();
        return !patch.getImplementation().isAutomated() && state.getProduce() == BirdhouseLogVariant.WEEDS &&
                state.getStage() == 0;
    }

    private boolean isGrowthTick(PatchState current, PatchState target) {
        int tickRate = current.getTickRate();
        CropState currentCropState = current.getCropState();
        CropState targetCropState = target.getCropState();

        BirdhouseLogVariant currentCrop = current.getProduce();
        if (currentCrop == BirdhouseLogVariant.WEEDS || target.getProduce() == BirdhouseLogVariant.WEEDS) {
            return false;
        }

        if (target.getProduce() == currentCrop) {
            if (tickRate <= 0) {
                return false;
            }

            if (currentCropState == CropState.GROWING) {
                if (targetCropState == CropState.GROWING && target.getStage() - current.getStage() == 1 || targetCropState == CropState.DISEASED) {
                    log.debug(STRINGS[22]);
                    return true;
                }
                if (targetCropState == CropState.HARVESTABLE && !currentCrop.getPatchType().isEnabled()) {
                    log.debug(STRINGS[23]);
                    return true;
                }
            }

            if (currentCropState == CropState.DISEASED && targetCropState == CropState.DEAD) {
                log.debug(STRINGS[24]);
                return true;
            }
            return false;
        }
        return false;
    }

    public PatchPrediction getCropState(FarmingPatch patch) {
        return getPrediction(patch, configManager.getRSProfileKey());
    }

    private FarmingItem getCompostTool() {
        if (farmerConfig.bottomless()) {
            return FarmingItem.BOTTOMLESS_BUCKET;
        }
        switch (farmerConfig.compostType()) {
            case SUPER_COMPOST:
                return FarmingItem.SUPER_COMPOST;
            case ULTRA_COMPOST:
                return FarmingItem.ULTRA_COMPOST;
            default:
                return FarmingItem.COMPOST;
        }
    }

    public Item getSeedItem(FarmingPatch patch) {
        if (patch.getImplementation() == PatchType.GRAPES) {
            return Inventory.getFirst(SeedType.GRAPES.getItemId());
        }
        SeedType seed = getSettingsForArea(patch.getRegion()).getPatchValue(patch);
        if (seed == null) {
            return null;
        }
        if (seed == SeedType.DEFAULT) {
            seed = getDefaultSeed(patch.getImplementation());
        }
        if (seed != SeedType.DEFAULT && seed != null) {
            Item first = Inventory.getFirst(seed.getItemId());
            if (first != null && first.getQuantity() >= seed.getQuantity()) {
                return first;
            }
            return null;
        }
        return null;
    }

    @Nullable
    public PatchPrediction getPrediction(FarmingPatch patch, String profile) {
        long now = Instant.now().getEpochSecond();
        boolean autoweed = Integer.toString(ToggleState.ON.ordinal())
                .equals(configManager.getConfiguration(STRINGS[25], profile, STRINGS[26]));
        boolean fastGrowth = Boolean.TRUE.equals(configManager.getConfiguration(STRINGS[27], profile,
                STRINGS[28], Boolean.class));
        String key = patch.getConfigKey();
        String storedValue = configManager.getConfiguration(STRINGS[29], profile, key);
        if (storedValue == null) {
            return null;
        }
        long unixTime = 0L;
        int value = 0;
        String[] parts = storedValue.split(STRINGS[30]);
        if (parts.length == 2) {
            try {
                value = Integer.parseInt(parts[0]);
                unixTime = Long.parseLong(parts[1]);
            } catch (NumberFormatException ignored) {
                // keeps what was parsed so far
            }
        }
        if (unixTime <= 0L) {
            return null;
        }
        PatchState state = patch.getImplementation().stateFor(value);
        if (state == null) {
            return null;
        }
        int stage = state.getStage();
        int stages = state.getStages();
        int tickRate = state.getTickRate();
        if (autoweed && state.getProduce() == BirdhouseLogVariant.WEEDS) {
            stage = 0;
            stages = 1;
            tickRate = 0;
        }
        if (fastGrowth) {
            tickRate /= 5;
        }
        long doneEstimate = 0L;
        if (tickRate > 0) {
            long tickNow = getTickTime(tickRate, 0, now, profile);
            long tickTime = getTickTime(tickRate, 0, unixTime, profile);
            int delta = (int) (tickNow - tickTime) / (tickRate * 60);
            doneEstimate = getTickTime(tickRate, stages - 1 - stage, tickTime, profile);
            stage += delta;
            if (stage >= stages) {
                stage = stages - 1;
            }
        }
        return new PatchPrediction(state.getProduce(), state.getCropState(), doneEstimate, stage, stages);
    }

    public FarmingPatchSettings getSettingsForArea(PatchArea area) {
        return patchSettings.get(PatchLocation.fromRegionId(area.getRegionId()));
    }

    private SeedType getDefaultSeed(PatchType patchType) {
        switch (patchType) {
            case ALLOTMENT:
                return farmerConfig.defaultAllotment().getPatch();
            case HERB:
                return farmerConfig.defaultHerb().getPatch();
            case FLOWER:
                return farmerConfig.defaultFlower().getPatch();
            case BUSH:
                return farmerConfig.defaultBush().getPatch();
            default:
                return SeedType.DEFAULT;
        }
    }

    public boolean isAreaDone(PatchArea area) {
        PatchLocation location = PatchLocation.fromRegionId(area.getRegionId());
        if (location == null) {
            return true;
        }
        if (client.getLocalPlayer().distanceTo(location.getLocation()) > location.getRadius()) {
            return false;
        }
        FarmingPatchSettings settings = getPatchSettings(location);
        for (FarmingPatch patch : area.getPatches()) {
            if (!isSeedConfigured(patch)) {
                continue;
            }
            if (settings.requiresCare(patch) && !isPatchDone(patch)) {
                if (settings.getPatchValue(patch) != null || !isClearedPatch(patch)) {
                    return false;
                }
            }
        }
        return true;
    }

    public PatchArea findNextArea() {
        long now = Instant.now().getEpochSecond();
        if (currentPlant != null && !isPatchDone(currentPlant) && currentPlant.getRegion().isActive(client)) {
            return currentPlant.getRegion();
        }
        for (PatchLocation location : PatchLocation.sortedValues()) {
            if (!isEnabled(location)) {
                continue;
            }
            FarmingPatchSettings settings = getPatchSettings(location);
            PatchArea area = registry.getAreas().get(location);
            for (FarmingPatch patch : area.getPatches()) {
                if (!isSeedConfigured(patch)) {
                    continue;
                }
                if (patch.getImplementation().isTimed()) {
                    if (settings.getPatchValue(patch) == null && isClearedPatch(patch)) {
                        continue;
                    }
                    PatchPrediction prediction = getCropState(patch);
                    if (prediction == null || prediction.getDoneEstimate() <= now) {
                        return area;
                    }
                }
            }
        }
        return null;
    }

    public boolean canReachFarmer(WorldPoint point) {
        if (currentArea == null) {
            return true;
        }
        PatchLocation location = PatchLocation.fromRegionId(currentArea.getRegionId());
        if (location == null) {
            return false;
        }
        if (location.getLocation().distanceTo(point) > location.getRadius()) {
            return false;
        }
        if (location == PatchLocation.GRAPE_VINE_KOUREND) {
            return true;
        }
        NPC nearest = NPCs.getNearest(npc -> npc.getName().toLowerCase().contains(STRINGS[35]));
        if (nearest == null) {
            return false;
        }
        return Reachable.isInteractable(nearest);
    }

    public FarmingPatch getCurrentPlant() {
        if (currentPlant == null || !currentPlant.getRegion().isActive(client) || isPatchDone(currentPlant)) {
            currentPlant = findNextPatch();
        }
        return currentPlant;
    }

    private boolean isSeedConfigured(FarmingPatch patch) {
        if (patch.getImplementation() == PatchType.GRAPES) {
            return true;
        }
        SeedType seed = getSettingsForArea(patch.getRegion()).getPatchValue(patch);
        if (seed == null) {
            return false;
        }
        if (seed == SeedType.DEFAULT) {
            seed = getDefaultSeed(patch.getImplementation());
        }
        return seed != SeedType.DEFAULT && seed != null;
    }

    public void register(EventBus bus) {
        bus.register(plantHandler);
        bus.register(dialogSkipper);
        currentPlant = null;
        loadPatchStates();
    }

    public void unregister(EventBus bus) {
        bus.unregister(plantHandler);
        bus.unregister(dialogSkipper);
        currentPlant = null;
        loadPatchStates();
    }

    public BirdhouseStatus getTaskStatus(FarmerInfo info) {
        BirdhouseStatus status = taskStatuses.get(info);
        return status == null ? BirdhouseStatus.UNKNOWN : status;
    }

    public long getTickTime(int tickRate, int ticks) {
        return getTickTime(tickRate, ticks, Instant.now().getEpochSecond(), configManager.getRSProfileKey());
    }

    public BirdhouseStatus refreshTaskStatus(FarmerInfo info) {
        updateTaskStatuses();
        return getTaskStatus(info);
    }

    public boolean isFarmPatchRun() {
        return farmer.getCurrentState() == FarmState.FARM_PATCH;
    }

    public PatchArea getCurrentArea() {
        if (currentArea == null || isAreaDone(currentArea)) {
            currentArea = findNextArea();
        }
        return currentArea;
    }

    public boolean isEnabled(PatchLocation location) {
        return getPatchSettings(location).isActive();
    }

    public long getTaskTimestamp(FarmerInfo info) {
        Long timestamp = taskTimestamps.get(info);
        return timestamp == null ? -1L : timestamp;
    }

    private Map<FarmingItem, Integer> getRequiredItems() {
        Map<FarmingItem, Integer> items = new HashMap<>();
        PatchArea area = getCurrentArea();
        if (area == null) {
            return items;
        }
        if (Arrays.stream(area.getPatches())
                .filter(patch -> getSeedItem(patch) != null)
                .anyMatch(patch -> patch.getPatchState().getProduce() == BirdhouseLogVariant.WEEDS
                        && patch.getPatchState().getStage() > 0)) {
            items.put(FarmingItem.RAKE, 1);
        }
        items.put(FarmingItem.SEED_DIBBER, 1);
        items.put(FarmingItem.SECATEURS, 1);
        items.put(FarmingItem.SPADE, 1);
        List<FarmingPatch> plantable = Arrays.stream(area.getPatches())
                .filter(patch -> !patch.getImplementation().isAutomated())
                .filter(patch -> !isTrackedByHandler(patch))
                .filter(this::isSeedConfigured)
                .collect(Collectors.toList());
        if (Arrays.stream(area.getPatches())
                .anyMatch(patch -> patch.getPatchState().getCropState() == CropState.DISEASED)) {
            items.put(FarmingItem.PLANT_CURE, 1);
        }
        FarmingPatchSettings settings = getSettingsForArea(area);
        if (farmerConfig.compostTypeFlowers() != CompostType.LUNAR_SPELL
                && settings.getFlower() != FlowerState.NOTHING && plantable.stream()
                .anyMatch(patch -> isSeedConfigured(patch) && patch.getImplementation() == PatchType.FLOWER)) {
            items.compute(farmerConfig.compostTypeFlowers().getTool(), (item, count) -> count == null ? 1 : count + 1);
        }
        CompostType compostType = farmerConfig.compostType();
        if (compostType == CompostType.LUNAR_SPELL) {
            return items;
        }
        if (settings.getAllotmentOne() != AllotmentCover.NOTHING && plantable.stream()
                .anyMatch(patch -> isSeedConfigured(patch) && patch.getImplementation() == PatchType.ALLOTMENT
                        && patch.getName().contains(STRINGS[43]))) {
            items.compute(compostType.getTool(), (item, count) -> count == null ? 1 : count + 1);
        }
        if (settings.getAllotmentTwo() != AllotmentCover.NOTHING && plantable.stream()
                .anyMatch(patch -> isSeedConfigured(patch) && patch.getImplementation() == PatchType.ALLOTMENT
                        && patch.getName().contains(STRINGS[42]))) {
            items.compute(compostType.getTool(), (item, count) -> count == null ? 1 : count + 1);
        }
        if (settings.getHerb() != FlowerCover.NOTHING && plantable.stream()
                .anyMatch(patch -> isSeedConfigured(patch) && patch.getImplementation() == PatchType.HERB)) {
            items.compute(compostType.getTool(), (item, count) -> count == null ? 1 : count + 1);
        }
        if (settings.getSeaweed() != SeaweedCover.NOTHING && plantable.stream()
                .anyMatch(patch -> isSeedConfigured(patch) && patch.getImplementation() == PatchType.SEAWEED
                        && patch.getName().contains(STRINGS[41]))) {
            items.compute(compostType.getTool(), (item, count) -> count == null ? 1 : count + 1);
        }
        if (settings.getSeaweed() != SeaweedCover.NOTHING && plantable.stream()
                .anyMatch(patch -> isSeedConfigured(patch) && patch.getImplementation() == PatchType.SEAWEED
                        && patch.getName().contains(STRINGS[40]))) {
            items.compute(compostType.getTool(), (item, count) -> count == null ? 1 : count + 1);
        }
        if (farmerConfig.bottomless()) {
            items.put(FarmingItem.BOTTOMLESS_BUCKET, 1);
            items.remove(compostType.getTool());
        }
        return items;
    }

    private FarmingPatch findNextPatch() {
        PatchArea area = getCurrentArea();
        if (area == null) {
            return null;
        }
        return Arrays.stream(area.getPatches())
                .filter(patch -> !isPatchDone(patch))
                .filter(this::isSeedConfigured)
                .filter(patch -> getSeedItem(patch) != null || !isClearedPatch(patch))
                .findFirst()
                .orElse(null);
    }

    private void loadPatchStates() {
        patchSettings.clear();
        for (PatchLocation location : PatchLocation.values()) {
            FarmingPatchSettings settings = FarmingPatchSettings.load(configManager, location);
            patchSettings.put(location, settings);
        }
    }

    private void updateTaskStatuses() {
        for (Map.Entry<FarmerInfo, Set<FarmingPatch>> entry : registry.getTaskPatches().entrySet()) {
            long completionTime = 0L;
            boolean unknown = true;
            boolean empty = true;
            for (FarmingPatch patch : entry.getValue()) {
                PatchPrediction prediction = getCropState(patch);
                if (prediction != null) {
                    if (prediction.getProduce().getItemId() < 0) {
                        continue;
                    }
                    unknown = false;
                    if (prediction.getProduce() != BirdhouseLogVariant.WEEDS
                            && prediction.getProduce() != BirdhouseLogVariant.SCARECROW) {
                        empty = false;
                        completionTime = Math.max(completionTime, prediction.getDoneEstimate());
                    }
                }
            }
            BirdhouseStatus status;
            long timestamp;
            if (unknown) {
                status = BirdhouseStatus.UNKNOWN;
                timestamp = -1L;
            } else if (empty) {
                status = BirdhouseStatus.EMPTY;
                timestamp = -1L;
            } else if (completionTime <= Instant.now().getEpochSecond()) {
                status = BirdhouseStatus.COMPLETED;
                timestamp = 0L;
            } else {
                status = BirdhouseStatus.IN_PROGRESS;
                timestamp = completionTime;
            }
            taskStatuses.put(entry.getKey(), status);
            taskTimestamps.put(entry.getKey(), timestamp);
        }
    }

    public Map<FarmingItem, Integer> getMissingItems() {
        Map<FarmingItem, Integer> required = new HashMap<>(getRequiredItems());
        List<Item> owned = new ArrayList<>();
        owned.addAll(Inventory.getAll());
        owned.addAll(Equipment.getAll());
        for (Item item : owned) {
            if (item == null) {
                continue;
            }
            FarmingItem farmingItem = FarmingItem.fromItem(item);
            if (farmingItem == null) {
                continue;
            }
            if (required.containsKey(farmingItem)) {
                required.put(farmingItem, required.get(farmingItem) - item.getQuantity());
            }
        }
        Map<FarmingItem, Integer> missing = new HashMap<>();
        for (Map.Entry<FarmingItem, Integer> entry : required.entrySet()) {
            if (entry.getValue() > 0) {
                missing.put(entry.getKey(), entry.getValue());
            }
        }
        return missing;
    }

    public boolean updatePatches(WorldPoint point, int ticks) {
        boolean changed = false;
        for (WidgetNode widgetNode : client.getComponentTable()) {
            if (widgetNode.getModalMode() != 1) {
                return false;
            }
        }
        String autoweed = Integer.toString(client.getVarbitValue(5557));
        if (!autoweed.equals(configManager.getRSProfileConfiguration(STRINGS[2], STRINGS[3]))) {
            configManager.setRSProfileConfiguration(STRINGS[4], STRINGS[5], autoweed);
            changed = true;
        }
        Collection<PatchArea> areas = registry.getAreasNear(point);
        if (!areas.equals(lastAreas)) {
            areasChanged = true;
            log.debug(STRINGS[6], areas, client.getTickCount());
        }
        for (PatchArea area : areas) {
            long now = Instant.now().getEpochSecond();
            for (FarmingPatch patch : area.getPatches()) {
                int varbit = patch.getVarbit();
                String key = patch.getConfigKey();
                String value = Integer.toString(client.getVarbitValue(varbit));
                String storedValue = configManager.getRSProfileConfiguration(STRINGS[7], key);
                PatchState state = patch.getImplementation().stateFor(client.getVarbitValue(varbit));
                if (state == null) {
                    continue;
                }
                if (storedValue != null) {
                    String[] parts = storedValue.split(STRINGS[8]);
                    if (parts.length == 2) {
                        if (parts[0].equals(value)) {
                            long unixTime = 0L;
                            try {
                                unixTime = Long.parseLong(parts[1]);
                            } catch (NumberFormatException ignored) {
                                // treated as never stored
                            }
                            if (unixTime + 300L > now && now + 30L > unixTime) {
                                continue;
                            }
                        } else if (!areasChanged && ticks > 1) {
                            PatchState previous = patch.getImplementation().stateFor(Integer.parseInt(parts[0]));
                            if (previous == null) {
                                continue;
                            }
                            int tickRate = previous.getTickRate();
                            if (isGrowthTick(previous, state)) {
                                Integer offsetPrecision = configManager.getRSProfileConfiguration(STRINGS[9],
                                        STRINGS[10], int.class);
                                Integer offsetTimeMins = configManager.getRSProfileConfiguration(STRINGS[11],
                                        STRINGS[12], int.class);
                                int offsetMins = (int) Math.abs(Instant.now().getEpochSecond() / 60L
                                        % tickRate - tickRate);
                                log.debug(STRINGS[13], offsetMins, tickRate);
                                if (offsetTimeMins != null && offsetTimeMins != 0
                                        && offsetMins != offsetTimeMins % tickRate) {
                                    WorldPoint location = client.getLocalPlayer().getWorldLocation();
                                    log.error(STRINGS[14], offsetMins, offsetTimeMins,
                                            offsetTimeMins % tickRate, location);
                                }
                                if (offsetPrecision == null || tickRate >= offsetPrecision) {
                                    log.debug(STRINGS[15], tickRate);
                                    configManager.setRSProfileConfiguration(STRINGS[16], STRINGS[17], tickRate);
                                    configManager.setRSProfileConfiguration(STRINGS[18], STRINGS[19], offsetMins);
                                }
                            }
                        } else {
                            log.debug(STRINGS[20], areasChanged, ticks);
                        }
                    }
                }
                if (state.getCropState() == CropState.DEAD || state.getCropState() == CropState.HARVESTABLE) {
                    plantHandler.setTreatment(patch, null);
                    dialogSkipper.setSkipEnabled(patch, false);
                }
                String newValue = value + "" + now;
                configManager.setRSProfileConfiguration(STRINGS[21], key, newValue);
                changed = true;
            }
        }
        areasChanged = false;
        lastAreas = areas;
        if (changed) {
            updateTaskStatuses();
        }
        return changed;
    }

    public boolean isTrackedByHandler(FarmingPatch patch) {
        return plantHandler.getTreatment(patch) != null;
    }

    public long getTickTime(int tickRate, int ticks, long timestamp, String profile) {
        Integer offsetPrecision = configManager.getConfiguration(STRINGS[31], profile, STRINGS[32], int.class);
        Integer offsetTimeMins = configManager.getConfiguration(STRINGS[33], profile, STRINGS[34], int.class);
        long calculatedOffset = 0L;
        if (offsetPrecision != null && offsetTimeMins != null
                && (offsetPrecision >= tickRate || offsetPrecision >= 40)) {
            calculatedOffset = offsetTimeMins % tickRate * 60L;
        }
        long shifted = timestamp + calculatedOffset;
        return shifted - shifted % (tickRate * 60L) + (long) ticks * tickRate * 60L - calculatedOffset;
    }

    @Subscribe
    public void onConfigChanged(ConfigChanged changed) {
        if (!changed.getGroup().equals(STRINGS[1])) {
            return;
        }
        loadPatchStates();
    }

    public WorldPoint getCurrentAreaLocation() {
        PatchArea area = getCurrentArea();
        if (area == null) {
            return null;
        }
        PatchLocation location = PatchLocation.fromRegionId(area.getRegionId());
        if (location == null) {
            return null;
        }
        return location.getLocation();
    }

    public Map<Integer, Integer> getMissingSeeds() {
        Map<Integer, Integer> seeds = new HashMap<>();
        long now = Instant.now().getEpochSecond();
        for (PatchLocation location : PatchLocation.sortedValues()) {
            if (!isEnabled(location)) {
                continue;
            }
            FarmingPatchSettings settings = getPatchSettings(location);
            FarmingPatch[] patches = registry.getAreas().get(location).getPatches();
            for (FarmingPatch patch : patches) {
                if (!isSeedConfigured(patch)) {
                    continue;
                }
                PatchPrediction prediction = getCropState(patch);
                if (prediction != null && prediction.getDoneEstimate() > now) {
                    continue;
                }
                SeedType seed = settings.getPatchValue(patch);
                if (seed == null) {
                    continue;
                }
                if (seed == SeedType.DEFAULT && (seed = getDefaultSeed(patch.getImplementation())) == null) {
                    continue;
                }
                seeds.put(seed.getItemId(), seeds.getOrDefault(seed.getItemId(), 0) + seed.getQuantity());
            }
        }
        for (Item item : Inventory.getAll()) {
            if (seeds.containsKey(item.getId())) {
                int remaining = seeds.get(item.getId()) - item.getQuantity();
                if (remaining <= 0) {
                    seeds.remove(item.getId());
                    continue;
                }
                seeds.put(item.getId(), remaining);
            }
        }
        return seeds;
    }

    private boolean matchesName(String text) {
        if (!text.contains(STRINGS[0])) {
            return false;
        }
        return Pattern.compile(STRINGS[44]).matcher(text).matches() || Pattern.compile(STRINGS[45]).matcher(text).find()
                || Pattern.compile(STRINGS[46]).matcher(text).matches() || Pattern.compile(STRINGS[47]).matcher(text).matches();
    }

    public Item getCompostItem(FarmingPatch patch) {
        if (patch.getImplementation() == PatchType.GRAPES) {
            return Inventory.getFirst(13421);
        }
        CompostType compostType;
        if (patch.getImplementation() == PatchType.FLOWER) {
            compostType = farmerConfig.compostTypeFlowers();
        } else {
            compostType = farmerConfig.compostType();
        }
        Item first;
        if (farmerConfig.compostTypeFlowers() == farmerConfig.compostType()) {
            first = Inventory.getFirst(item -> item.getName().toLowerCase().contains(STRINGS[38])
                    && !item.getName().toLowerCase().contains(STRINGS[39]));
        } else {
            first = Inventory.getFirst(compostType.getItemId());
        }
        if (first == null && (farmerConfig.compostTypeFlowers() == farmerConfig.compostType()
                || patch.getImplementation() != PatchType.FLOWER)) {
            return Inventory.getFirst(item -> item.getName().toLowerCase().contains(STRINGS[36])
                    && !item.getName().toLowerCase().contains(STRINGS[37]));
        }
        return first;
    }
}
