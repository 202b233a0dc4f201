package app.dialogue.npc;

import com.google.common.collect.ImmutableSet;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.farmer.SquireFarmerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.Notifier;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.game.ItemManager;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@Singleton
public class BirdhouseTracker
{
    @Inject
    private BirdhouseTracker(
            final Client client,
            final ItemManager itemManager,
            final ConfigManager configManager,
            final Notifier notifier,
            final SquireFarmerConfig config
    )
    {
        this.client = client;
        this.itemManager = itemManager;
        this.configManager = configManager;
        this.notifier = notifier;
        this.config = config;
    }

    private final Client client;

    private final Notifier notifier;

    private final ItemManager itemManager;

    private final ConfigManager configManager;

    @Getter
    private final Set<Birdhouse> ignoredLocations = new HashSet<>();

    private final SquireFarmerConfig config;

    @Getter
    private final ConcurrentMap<Birdhouse, BirdHouseData> states = new ConcurrentHashMap<>();

    private Birdhouse target;

    @Getter
    private BirdhouseStatus status = BirdhouseStatus.UNKNOWN;

    @Getter
    private long readyTime = -1;

    public static final int timerSeconds = (int) Duration.ofMinutes(50).getSeconds();

    public static final ImmutableSet<Integer> regionIds = ImmutableSet.of(
            14650,
            14651,
            14652,
            14906,
            14907,
            15162,
            15163
    );

    public static final ImmutableSet<Integer> seedVarps = ImmutableSet.of(
            14650,
            14651,
            14652,
            14906,
            14908
    );

    // Encrypted string table, decrypted once when the class loads
    private static String[] strings;

    static
    {
        initStrings();
    }

    private static void initStrings()
    {
        strings = new String[8];
        strings[0] = decryptCipher("", "");
        strings[1] = decryptCipher("", "");
        strings[2] = decryptXor("", "");
        strings[3] = decryptXor("", "");
        strings[4] = decryptCipher("", "");
        strings[5] = decryptDes("", "");
        strings[6] = decryptDes("", "");
        strings[7] = decryptCipher("", "");
    }

    /**
     * Decrypts Base64 data with a cipher keyed by a digest of the given key
     */
    private static String decryptCipher(final String data, final String key)
    {
        try
        {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (final Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decrypts Base64 data with DES, keyed by the first 8 bytes of a digest of the given key
     */
    private static String decryptDes(final String data, final String key)
    {
        try
        {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (final Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes Base64 data and XORs it with the characters of the given key
     */
    private static String decryptXor(String data, final String key)
    {
        data = new String(Base64.getDecoder()
                .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (final char c : data.toCharArray())
        {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    public void loadStates()
    {
        states.clear();
        for (Birdhouse space : Birdhouse.values())
        {
            final String key = space.getVarp() + "";

            final String value = configManager.getRSProfileConfiguration(strings[0], key);

            if (value == null)
            {
                continue;
            }

            final String[] parts = value.split(strings[1]);

            if (parts.length != 2)
            {
                continue;
            }

            try
            {
                final int varp = Integer.parseInt(parts[0]);
                final long timestamp = Long.parseLong(parts[1]);

                final BirdHouseData bhData = new BirdHouseData(space, varp, timestamp);

                states.put(space, bhData);
            }
            catch (final NumberFormatException ignore)
            {

            }
        }

        updateStatus();
    }

    /**
     * Reads the current varp values, if they are different from {@link #states},
     * record the time and save the states to the config.
     */
    public boolean updateFromVarps(final WorldPoint playerLocation)
    {
        boolean updated = false;

        if (!regionIds.contains(playerLocation.getRegionID()) || playerLocation.getPlane() != 0)
        {
            return false;
        }

        final Map<Birdhouse, BirdHouseData> newStates = new HashMap<>();
        final long now = Instant.now().getEpochSecond();

        int emptiedCount = 0;

        for (final Birdhouse space : Birdhouse.values())
        {
            final int varp = client.getVarpValue(space.getVarp());

            final BirdHouseData bhData = states.get(space);
            final int prevVarp = bhData == null ? -1 : bhData.getVarp();

            if (varp != prevVarp)
            {
                newStates.put(space, new BirdHouseData(space, varp, now));
                updated = true;
            }

            if (varp <= 0 && prevVarp > 0) {
                emptiedCount++;
            }
        }

        // more than two spaces went from filled to empty at once: skip this update
        if (emptiedCount > 2) {
            return false;
        }

        if (updated)
        {
            states.putAll(newStates);

            updateStatus();

            saveStates(newStates);
        }

        return updated;
    }

    /**
     * Compare all the birdhouse {@link #states} to calculate the status of the Birdhouses.
     */
    private void updateStatus()
    {
        if (states.isEmpty())
        {
            status = BirdhouseStatus.UNKNOWN;
            readyTime = -1;
            return;
        }

        boolean isAllEmpty = true;
        long latestReadyTime = 0L;

        for (final BirdHouseData bhData : states.values())
        {
            final BirdhouseState seedType = BirdhouseState.fromVarp(bhData.getVarp());

            if (seedType != BirdhouseState.EMPTY)
            {
                isAllEmpty = false;
            }

            if (seedType == BirdhouseState.SEEDED)
            {
                final long readyEpoch = bhData.getTimestamp() + timerSeconds;
                latestReadyTime = Math.max(readyEpoch, latestReadyTime);
            }
        }

        if (isAllEmpty)
        {
            status = BirdhouseStatus.EMPTY;
            readyTime = 0L;
        }
        else if (latestReadyTime <= Instant.now().getEpochSecond())
        {
            status = BirdhouseStatus.COMPLETED;
            readyTime = 0L;
        }
        else
        {
            status = BirdhouseStatus.IN_PROGRESS;
            readyTime = latestReadyTime;
        }
    }

    /**
     * Attempts to mark the birdhouses ready for harvest if applicable based on the timestamp tracked.
     */
    public boolean checkCompletion()
    {
        final long now = Instant.now().getEpochSecond();
        if (status == BirdhouseStatus.IN_PROGRESS && readyTime - now < 0)
        {
            status = BirdhouseStatus.COMPLETED;
            readyTime = 0;
            if (Boolean.TRUE.equals(configManager.getRSProfileConfiguration(strings[2], strings[3], boolean.class)))
            {
                notifier.notify(strings[4]);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the seed type for the given {@link Birdhouse}
     */
    public BirdhouseState getSeedType(Birdhouse space)
    {
        final BirdHouseData bhData = states.get(space);
        if (bhData == null)
        {
            return BirdhouseState.EMPTY;
        }

        return BirdhouseState.fromVarp(bhData.getVarp());
    }

    /**
     * Returns how many more items are needed for the due spaces, after counting the inventory
     */
    public int getSeedsNeeded()
    {
        int dueCount = 0;
        for (Birdhouse space : Birdhouse.values())
        {
            if (isExpired(space) && (getSeedType(space) == BirdhouseState.SEEDED || getSeedType(space) == BirdhouseState.EMPTY))
            {
                dueCount++;
            }
        }

        return Math.max(0, dueCount - Inventory.getCount(config.birdhouse_type().getItemId(), config.birdhouse_type().getAlternateItemId()));
    }

    /**
     * Returns the birdhouse object at the given space
     */
    public TileObject getObjectAt(Birdhouse space)
    {
        final WorldPoint worldPoint = space.getLocation();
        return TileObjects.getFirstAt(worldPoint, object -> object.getName() != null && (object.getName().toLowerCase().contains(strings[6]) || object.getName().equals(strings[7])));
    }

    /**
     * Returns the nearest birdhouse space to visit
     *
     * @return the nearest birdhouse space to visit
     */
    public Birdhouse getTarget()
    {
        if (target == null)
        {
            final Player player = Players.getLocal();
            Stream.of(Birdhouse.values())
                    .filter(space -> isExpired(space) || getSeedType(space) != BirdhouseState.SEEDED)
                    .min(Comparator.comparingDouble(space -> space.getLocation().distanceToHypotenuse(player.getWorldLocation())))
                    .ifPresent(space -> target = space);
        }
        else if (!isExpired(target) && getSeedType(target) == BirdhouseState.SEEDED)
        {
            target = null;
        }

        return target;
    }

    /**
     * Returns whether the timer for the birdhouse has run out
     *
     * @param space the birdhouse space to check
     * @return whether the timer for the birdhouse has run out
     */
    public boolean isExpired(final Birdhouse space)
    {
        final BirdHouseData bhData = states.get(space);

        if (bhData == null)
        {
            return false;
        }

        if (config.birdhouses_ignoreTimers() && !ignoredLocations.contains(space))
        {
            return true;
        }

        if (!(bhData.getTimestamp() + timerSeconds - Instant.now().getEpochSecond() <= 0))
        {
            return false;
        }

        ignoredLocations.remove(space);

        return true;
    }

    /**
     * Persists the states to the {@link ConfigManager}
     *
     * @param newStates the states to save
     */
    private void saveStates(final Map<Birdhouse, BirdHouseData> newStates)
    {
        for (final BirdHouseData bhData : newStates.values())
        {
            final String key = bhData.getSpace().getVarp() + "";
            configManager.setRSProfileConfiguration(strings[5], key, bhData.getVarp() + "" + bhData.getTimestamp());
        }
    }

}
