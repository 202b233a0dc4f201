package app.dialogue.npc;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmer;
import gg.normetro.farmer.SquireFarmerConfig;

import java.awt.Canvas;
import java.time.Instant;

import javax.inject.Inject;

import lombok.extern.slf4j.Slf4j;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.game.GameThread;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.input.Mouse;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Waiting logged out",
        priority = Integer.MAX_VALUE,
        blocking = true,
        register = true
)
@Slf4j
public class LoginTask extends Task
{
    private final SeedRequirements seedRequirements;
    private final SquireFarmerConfig config;
    private final Client client;
    private final SquireFarmer farmer;

    private Instant loggedOutSince;

    private String username, password;

    private Thread loginRetry;

    static
    {
        initConstants();
    }

    @Inject
    public LoginTask(
            SquireFarmer farmer,
            SeedRequirements seedRequirements,
            SquireFarmerConfig config,
            Client client)
    {
        this.farmer = farmer;
        this.seedRequirements = seedRequirements;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run()
    {
        if (!config.log())
        {
            return constants[1] != 0;
        }

        if (farmer.getCurrentState() == null && client.getGameState() == GameState.LOGIN_SCREEN)
        {
            client.setUsername(username);
            client.setPassword(password);
            return constants[0] != 0;
        }

        if (farmer.hasActionableState() && client.getGameState() == GameState.LOGIN_SCREEN)
        {
            if (hasDisplayName())
            {
                final Canvas canvas = Static.getClient().getCanvas();
                Mouse.click(
                        canvas.getWidth() / constants[2],
                        canvas.getHeight() / constants[2],
                        constants[1] != 0
                );

                GameThread.invoke(() -> client.setGameState(constants[3]));
            }
            else
            {
                client.setUsername(username);
                client.setPassword(password);
                client.setLoginIndex(constants[2]);
                Keyboard.sendEnter();
                Keyboard.sendEnter();
            }
            return constants[0] != 0;
        }

        username = client.getUsername();
        password = client.getPassword();

        if (farmer.getCurrentState() == null)
        {
            Game.logout();
            scheduleLoginRetry();
            return constants[0] != 0;
        }

        return constants[1] != 0;
    }

    private void scheduleLoginRetry()
    {
        // Retries the login every two seconds for as long as the login screen is shown
        if (loginRetry != null && loginRetry.isAlive())
        {
            return;
        }

        loginRetry = new Thread(() ->
        {
            while (true)
            {
                try
                {
                    Thread.sleep(2000);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                attemptLogin();

                if (!Game.isOnLoginScreen())
                {
                    return;
                }
            }
        });
        loginRetry.start();
    }

    public void attemptLogin()
    {
        if (!farmer.hasActionableState() && client.getGameState() == GameState.LOGIN_SCREEN)
        {
            client.setUsername(username);
            client.setPassword(password);
            return;
        }

        if (farmer.hasActionableState() && client.getGameState() == GameState.LOGIN_SCREEN)
        {
            if (hasDisplayName())
            {
                final Canvas canvas = Static.getClient().getCanvas();
                Mouse.click(
                        canvas.getWidth() / constants[2],
                        canvas.getHeight() / constants[2],
                        constants[1] != 0
                );

                GameThread.invoke(() -> client.setGameState(constants[3]));
            }
            else
            {
                client.setUsername(username);
                client.setPassword(password);
                client.setLoginIndex(constants[2]);
                Keyboard.sendEnter();
                Keyboard.sendEnter();
            }
        }
    }

    private static boolean hasDisplayName()
    {
        return Static.getClient().getJagexDisplayName() != null
                && !Static.getClient().getJagexDisplayName().isEmpty();
    }

    private static void initConstants()
    {
        constants = (new int[4]);
        constants[0] = (("a".length()) << 0) << 0;
        constants[1] = 0;
        constants[2] = ("aa".length() << 0) << 0;
        constants[3] = 20;
    }

    private static int[] constants;
}
