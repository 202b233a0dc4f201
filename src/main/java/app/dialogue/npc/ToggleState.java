package app.dialogue.npc;

/**
 * A game setting read from a varbit: 0 is OFF, above 0 is ON (so ON.ordinal() is 1).
 */
public enum ToggleState {
    OFF,
    ON
}
