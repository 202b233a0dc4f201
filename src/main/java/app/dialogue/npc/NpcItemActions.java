package app.dialogue.npc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Singleton;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@Singleton
public class NpcItemActions
{
    private static final int widgetGroup = 125;
    private static String[] strings;
    private static int[] constants;

    private static final int allAmount = ~0 & 0x7FFFFFFF;


    static {
        constants();
        strings();
    }
    public boolean hasNpc()
    {
        return findNearestNpc() != null ? (0xEC ^ 0xA5 ^ (0xCB ^ 0x87)) != 0 : constants[1] != 0;
    }

    public void interactWidget(FarmingItem item, Integer amount)
    {
        if (Dialog.isEnterInputOpen())
        {
            Dialog.enterAmount(amount);
            return;
        }

        Widget itemWidget = Widgets.get(widgetGroup, item.getWidgetChild());
        if (itemWidget == null)
        {
            return;
        }

        String action = strings[constants[8]];

        if (amount == constants[2] || amount == constants[4])
        {
            action = "" + amount;
        }

        if (amount == allAmount)
        {
            action = strings[constants[4]];
        }

        if (item == FarmingItem.BOTTOMLESS_BUCKET)
        {
            action = strings[constants[9]];
        }

        itemWidget.interact(action);
    }

    public void useItemOnNpc(Item item)
    {
        NPC npc = this.findNearestNpc();
        if (npc == null)
        {
            return;
        }

        item.useOn(npc);
    }

    public Widget getWidget()
    {
        return Widgets.get(widgetGroup, constants[1]);
    }

    public void interactNpc()
    {
        NPC npc = this.findNearestNpc();
        if (npc == null)
        {
            return;
        }

        npc.interact(strings[constants[10]]);
    }

    public void interactInventoryWidget(FarmingItem item, Integer amount)
    {
        if (!Inventory.contains(item.getItem()))
        {
            return;
        }

        if (Dialog.isEnterInputOpen())
        {
            Dialog.enterAmount(amount);
            return;
        }

        Widget itemWidget = Widgets.get(constants[3], item.getInventoryWidgetChild());
        if (itemWidget == null)
        {
            return;
        }

        String action = strings[constants[2]];

        if (amount == constants[2] || amount == constants[4])
        {
            action = "" + amount;
        }

        if (item == FarmingItem.BOTTOMLESS_BUCKET)
        {
            action = strings[constants[5]];
        }

        if (amount == allAmount)
        {
            action = strings[constants[7]];
        }

        itemWidget.interact(action);
    }

    public boolean isWidgetVisible()
    {
        return Widgets.isVisible(this.getWidget());
    }

    public boolean useMatchingItems()
    {
        boolean used = constants[1] != 0;
        for (Item item : Inventory.getAll())
        {
            if (PatchGroups.cropItemIds.contains(item.getId()))
            {
                this.useItemOnNpc(item);
                used = constants[2] != 0;
            }
        }

        return used;
    }

    public NPC findNearestNpc()
    {
        return NPCs.getNearest(strings[constants[1]]);
    }

    private static void strings() {
        strings = new String[constants[11]];
        strings[constants[1]] = decryptAes("","");
        strings[constants[2]] = decryptAes("","");
        strings[constants[5]] = decryptAes("","");
        strings[constants[7]] = decryptDes("","");
        strings[constants[8]] = decodeXorString("","");
        strings[constants[4]] = decryptDes("","");
        strings[constants[9]] = decryptDes("","");
        strings[constants[10]] = decryptAes("","");
    }
    private static void constants() {
        constants = new int[12];
        constants[0] = 125;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 126;
        constants[4] = 5;
        constants[5] = 2;
        constants[6] = 0x7FFFFFFF;
        constants[7] = 3;
        constants[8] = 4;
        constants[9] = 6;
        constants[10] = 7;
        constants[11] = 8;
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXorString(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[1];
        for (char character : encoded.toCharArray()) {
            builder.append((char) (character ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(builder);
    }
    private static String decryptAes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(2, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[11]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
