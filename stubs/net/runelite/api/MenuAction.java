// Stand-in of the host client's type, written from this project's callers.
package net.runelite.api;

/** Kinds of menu entry. */
public enum MenuAction
{
	/**
	 * RuneLite's enum has far more kinds.
	 */
	GAME_OBJECT_FIRST_OPTION,
	GAME_OBJECT_SECOND_OPTION,
	GAME_OBJECT_THIRD_OPTION,
	GAME_OBJECT_FOURTH_OPTION,
	GAME_OBJECT_FIFTH_OPTION,
	WIDGET_TARGET_ON_GAME_OBJECT
}
