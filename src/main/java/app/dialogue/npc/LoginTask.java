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
    private final SeedRequirements helper;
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
            SeedRequirements helper,
            SquireFarmerConfig config,
            Client client)
    {
        this.farmer = farmer;
        this.helper = helper;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run()
    {
        if (isZero(config.log() ? 1 : 0))
        {
            return constants[1] != 0;
        }

        if (isNull(farmer.getCurrentState()) && isSameRef(
                client.getGameState(),
                GameState.LOGIN_SCREEN
        ))
        {
            client.setUsername(username);
            client.setPassword(password);
            return constants[0] != 0;
        }

        if (isNonZero(farmer.hasActionableState() ? 1 : 0) && isSameRef(
                client.getGameState(),
                GameState.LOGIN_SCREEN
        ))
        {
            if (isNonZero(hasDisplayName() ? 1 : 0))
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

        if (isNull(farmer.getCurrentState()))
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
        if (isNotNull(loginRetry) && loginRetry.isAlive())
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

                if (isZero(Game.isOnLoginScreen() ? 1 : 0))
                {
                    return;
                }
            }
        });
        loginRetry.start();
    }

    public void attemptLogin()
    {
        if (isZero((farmer.hasActionableState()) ? 1 : 0) && isSameRef(
                client.getGameState(),
                GameState.LOGIN_SCREEN
        ))
        {
            client.setUsername(username);
            client.setPassword(password);
            return;
        }

        if (isNonZero(farmer.hasActionableState() ? 1 : 0) && isSameRef(
                client.getGameState(),
                GameState.LOGIN_SCREEN
        ))
        {
            if (isNonZero(hasDisplayName() ? 1 : 0))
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
        return (
                isNotNull(Static.getClient().getJagexDisplayName()) && isZero(
                        Static.getClient().getJagexDisplayName().isEmpty() ? 1 : 0));
    }

    private static boolean isZero(int n)
    {
        return n == 0;
    }

    private static boolean isNonZero(int n)
    {
        return n != 0;
    }

    private static boolean isNull(Object obj)
    {
        return obj == null;
    }

    private static boolean isSameRef(Object a, Object b)
    {
        return a == b;
    }

    private static boolean isNotNull(Object obj)
    {
        return obj != null;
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
