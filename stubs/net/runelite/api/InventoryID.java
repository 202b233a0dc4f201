// Stand-in of the host client's type, written from this project's callers.
package net.runelite.api;

/** Which item list of the client. */
public enum InventoryID
{
	/**
	 * RuneLite's enum has many more ids.
	 */
	INVENTORY
}
