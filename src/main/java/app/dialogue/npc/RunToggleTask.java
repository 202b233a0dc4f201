package app.dialogue.npc;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.GameState;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Turning on run",
        priority = 100
)
public class RunToggleTask extends Task
{
    private int runThreshold;

    static
    {
        initConstants();
    }

    public RunToggleTask()
    {
        this.runThreshold = constants[0];
    }

    @Override
    public boolean run()
    {
        if (Game.getState() != GameState.LOGGED_IN)
        {
            return constants[1] != 0;
        }

        if (!Movement.isRunEnabled())
        {
            if (Movement.getRunEnergy() > runThreshold)
            {
                Movement.toggleRun();
                this.runThreshold = Rand.nextInt(constants[2], constants[3]);
            }
        }

        return constants[1] != 0;
    }

    private static void initConstants()
    {
        constants = (new int[4]);
        constants[0] = 10;
        constants[1] = 0;
        constants[2] = 5;
        constants[3] = 25;
    }

    private static int[] constants;
}
