/*
 * A blocking, highest-priority task that picks up the nearest seaweed spore ground item when the
 * config enables underwater spore collection. run checks the config flag, finds the nearest
 * TileItem whose id is in a one-element array, and interacts with it only if it lies in the Fossil
 * Island underwater region. The static block fills intConstants before stringTable, because
 * decryptDes reads intConstants[3] and [4].
 */
package app.dialogue.npc;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;

@TaskDesc(
	name = "Picking up seaweed spores",
	priority = Integer.MAX_VALUE,
	blocking = true
)
public class SeaweedSporeTask extends Task
{
	private final SquireFarmerConfig config;

	@Override
	public boolean run()
	{
		// With spore pickup disabled, run returns intConstants[0] != 0 without querying the world.
		if (!config.fossil_island_underwaterSpores())
		{
			return intConstants[0] != 0;
		}
		
		// A one-element id array, because intConstants[1] is "".length() + " ".length().
		final int[] itemIds = new int[intConstants[1]];
		itemIds[intConstants[0]] = intConstants[2];
		// Returns null when no matching item is found; the next check handles that.
		final TileItem spore = TileItems.getNearest(itemIds);
		// Spores found outside the underwater patch's region are ignored.
		if (spore != null && spore.getWorldLocation().getRegionID() == PatchLocation.FOSSIL_ISLAND_UNDERWATER.getRegionId())
		{
			// The interaction text comes from stringTable, filled once at class load; if
			// decryption failed there, this entry is null.
			spore.interact(stringTable[intConstants[0]]);
			// Returns intConstants[1] != 0, where intConstants[1] is 1, so true. The two paths
			// that take no action return intConstants[0] != 0 instead.
			return intConstants[1] != 0;
		}
		return intConstants[0] != 0;
	}

	private static int[] intConstants;
    private static String[] stringTable;

    private static void initInts()
    {
    	SeaweedSporeTask.intConstants = new int[5];

        SeaweedSporeTask.intConstants[0] = (0x78 ^ 0x25) & ~(4 ^ 0x59);
        SeaweedSporeTask.intConstants[1] = "".length() + " ".length();
        // seaweed spore item id
        SeaweedSporeTask.intConstants[2] = ~0x40d & 0x57ff;
        SeaweedSporeTask.intConstants[3] = 0x3c ^ 0x2f ^ (0x33 ^ 0x28);
        SeaweedSporeTask.intConstants[4] = "   ".length() - " ".length();
    }

    private static void initStrings()
    {
    	SeaweedSporeTask.stringTable = new String[SeaweedSporeTask.intConstants[1]];
    	// Holds the single decoded action string used by run.
    	SeaweedSporeTask.stringTable[SeaweedSporeTask.intConstants[0]] = decryptDes("b8TWOWyAANk=","woplU");
    }
    
    static
    {
        // initInts must run first: initStrings and decryptDes both index intConstants.
        initInts();
        initStrings();
    }
    
    // Decodes Base64 text and decrypts it with DES, keyed by the first 8 bytes of the key's MD5 digest.
    private static String decryptDes(final String text, final String key)
    {
        try
        {
            // Cipher.getInstance("DES") uses the provider's default mode and padding, which is ECB
            // with PKCS5 padding in the standard JDK providers.
            final SecretKeySpec skey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), SeaweedSporeTask.intConstants[3]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // intConstants[4] is 3 - 1 = 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(SeaweedSporeTask.intConstants[4], skey);
            
            final byte[] decodedBytes = Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8));
            final byte[] plainBytes = cipher.doFinal(decodedBytes);
            return new String(plainBytes, StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

	/**
	 * Guice supplies the config through this constructor.
	 */
	@Inject
	public SeaweedSporeTask(SquireFarmerConfig config)
	{
		this.config = config;
	}
}
