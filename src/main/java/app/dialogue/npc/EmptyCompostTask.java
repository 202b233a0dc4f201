package app.dialogue.npc;

public class EmptyCompostTask {
}
