package app.dialogue.npc;

import java.awt.Color;

/**
 * What a patch's crop is doing; V() is the colour the patch overlay draws the patch with.
 */
public enum CropState {
    /**
     * No two states share a colour, so the overlay colour alone identifies the state.
     */
    EMPTY(Color.GRAY),
    GROWING(Color.YELLOW),
    HARVESTABLE(Color.GREEN),
    FILLING(Color.CYAN),
    DISEASED(Color.ORANGE),
    DEAD(Color.RED);

    private final Color color;

    CropState(Color color) {
        this.color = color;
    }

    public Color V() {
        return color;
    }
}
