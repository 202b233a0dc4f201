package app.dialogue.npc;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmer;
import gg.normetro.farmer.SquireFarmerConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(
        name = "Banking before doing a run",
        priority = 10000,
        blocking = true
)
public class BankLoadoutTask extends Task
{
    private final Client client;
    private final SquireFarmer farmer;
    private final SquireFarmerConfig config;

    private BankLocation bankLocation;
    private int lastWithdrawTick;
    private CompletableFuture<Boolean> pendingWithdraw;
    private static int[] constants;
    private static String[] strings;

    static
    {
        initConstants();
        initStrings();
    }

    private static String xorDecode(String encodedData, String key)
    {
        encodedData = new String(
                Base64.getDecoder().decode(encodedData.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8
        );
        final StringBuilder result = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];

        for (final char c : encodedData.toCharArray())
        {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(result);
    }

    private static void initConstants()
    {
        constants = (new int[4 + 0]);
        constants[0 + 0] = (((((("ab" + "c") + (("" + "C" + "O" + "U") + "NT")) + "")).length()) >> 0) & (("" + "" + "b").length());
        constants[0 + 1] = "abc".length() ^ "be".length();
        constants[0 + 2] = 60;
        constants[0 + 3] = -1;
    }

    private static void initStrings()
    {
        strings = (new String[1]);
        strings[0] = xorDecode("", "");
    }

    @Inject
    public BankLoadoutTask(
            SquireFarmer farmer,
            SquireFarmerConfig config,
            Client client)
    {
        this.farmer = farmer;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run()
    {
        if (!farmer.getActive())
        {
            return constants[0 + 0] != 0;
        }

        final String selection = config.bankLoadout().getSelected();
        if (selection == null
                || selection.equals(strings[0]))
        {
            return constants[0 + 0] != 0;
        }

        final BankLoadout loadout = config.bankLoadout().selected(BankLoadout.class);
        if (!hasMissingLoadoutItems())
        {
            farmer.setActive(constants[0 + 0] != 0);
            return constants[0 + 0] != 0;
        }

        if (!Bank.isOpen())
        {
            if (!Bank.open())
            {
                if (bankLocation == null)
                {
                    bankLocation = BankLocation.getNearestCommon();
                }

                Movement.walkTo(bankLocation.getArea());
            }

            return constants[0 + 1] != 0;
        }

        if (client.getTickCount() - lastWithdrawTick > constants[0 + 2])
        {
            pendingWithdraw = null;
        }

        // Withdraw items if necessary
        if (pendingWithdraw == null)
        {
            pendingWithdraw = BankLoadouts.withdraw(loadout, constants[0 + 1] != 0);
            lastWithdrawTick = client.getTickCount();
        }

        if (pendingWithdraw.isDone())
        {
            pendingWithdraw.join();
            pendingWithdraw = null;
        }

        return constants[0 + 1] != 0;
    }

    protected boolean hasMissingLoadoutItems()
    {
        final InventorySetup inventorySetup = config.bankLoadout()
                .selected(BankLoadout.class)
                .getInventorySetup();

        final Map<Integer, Integer> itemCounts = new HashMap<>();

        for (final int itemId : inventorySetup.getIds())
        {
            final int currentCount = itemCounts.getOrDefault(itemId, constants[0 + 0]);
            itemCounts.put(itemId, currentCount + constants[0 + 1]);
        }

        for (final int itemId : itemCounts.keySet())
        {
            if (itemId == constants[0 + 3])
            {
                continue;
            }

            final int requiredAmount = itemCounts.get(itemId);
            final int query[] = new int[constants[0 + 1]];
            query[constants[0 + 0]] = itemId;

            if (Inventory.getCount(query) < requiredAmount)
            {
                return constants[0 + 1] != 0;
            }
        }

        return constants[0 + 0] != 0;
    }
}
