package gg.normetro.farmer.overlay;

import com.google.inject.Inject;

import app.dialogue.npc.PlantHandler;
import app.dialogue.npc.SeedRequirements;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.farmer.SquireFarmer;
import gg.normetro.farmer.SquireFarmerConfig;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

public class StateOverlayPanel extends OverlayPanel
{
    private final SquireFarmerConfig config;
    private final SeedRequirements farmRunner;
    private final PlantHandler plantHandler;
    private final TaskManager taskManager;
    private final SquireFarmer farmer;
    private static final int[] _constants = new int[10];
    private static String[] _strings;

    static
    {
        initConstants();
        initStrings();
    }

    @Inject
    public StateOverlayPanel(
            SeedRequirements farmRunner,
            PlantHandler plantHandler,
            SquireFarmerConfig config,
            SquireFarmer farmer
    )
    {
        this.farmRunner = farmRunner;
        this.plantHandler = plantHandler;
        this.config = config;
        this.farmer = farmer;
        this.taskManager = farmer.getManager();

        setPosition(OverlayPosition.TOP_LEFT);
    }

    @Override
    public Dimension render(Graphics2D graphics)
    {
        panelComponent.setBorder(new Rectangle(_constants[0], _constants[0], _constants[0], _constants[0]));

        panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(_strings[_constants[1]]).build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(_strings[_constants[2]])
                .right(_strings[_constants[3]])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(_strings[_constants[4]])
                .right(String.valueOf(taskManager.getCurrentTask()))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(_strings[_constants[5]])
                .right(String.valueOf(farmer.getCurrentState()))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(_strings[_constants[6]])
                .right(String.valueOf(farmRunner.getCurrentArea()))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(_strings[_constants[7]])
                .right(String.valueOf(farmRunner.getCurrentPlant()))
                .build());

        return super.render(graphics);
    }

    private static void initConstants()
    {
        _constants[0] = 0x00000082 ^ 0x00000088;
        _constants[1] = (0x0000000C ^ 0x00000031 ^ (0x00000066 ^ 0x00000073)) &
                (0x000000D8 ^ 0x000000F0 ^ -" ".length());

        _constants[2] = " ".length();
        _constants[3] = "  ".length();
        _constants[4] = "   ".length();
        _constants[5] = 0x00000003 ^ 0x00000007;
        _constants[6] = 0x00000047 ^ 0x00000042;
        _constants[7] = 0x000000AE ^ 0x000000A8;
        _constants[8] = 0x0000009E ^ 0x00000099;
        _constants[9] = 0x0000007A ^ 0x00000072;
    }

    private static void initStrings()
    {

        _strings = new String[_constants[8]];
        _strings[_constants[1]] = decryptDes("", "");
        _strings[_constants[2]] = decryptDigestKey("", "");
        _strings[_constants[3]] = decryptDes("", "");
        _strings[_constants[4]] = decryptDes("", "");
        _strings[_constants[5]] = decryptDigestKey("", "");
        _strings[_constants[6]] = decodeXor("", "");
        _strings[_constants[7]] = decodeXor("", "");
    }

    private static boolean isLessThan(int n, int n2)
    {
        return n < n2;
    }

    private static String decodeXor(
            String string,
            String string2
    )
    {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = string2.toCharArray();
        int keyIndex = _constants[1];
        var chars = string.toCharArray();
        int length = chars.length;
        int i = _constants[1];
        while (isLessThan(i, length))
        {
            char c = chars[i];
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));

            keyIndex++;
            i++;
        }
        return String.valueOf(sb);
    }

    private static String decryptDes(
            String string,
            String string2
    )
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2
                    .getBytes(StandardCharsets.UTF_8)), _constants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(_constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDigestKey(
            String string,
            String string2
    )
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(string2.getBytes(StandardCharsets.UTF_8)), "");
            var cipher = Cipher.getInstance("");
            cipher.init(_constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
