// Stand-in of the host client's type, written from this project's callers.
package net.runelite.api;

import java.awt.Canvas;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.client.Static;

/**
 * The whole in-memory game: the local player, varbits and varps, item lists, objects, NPCs,
 * ground items, widgets, dialog, game state, tick count, login fields and the list of recorded
 * interactions. The statics of net.unethicalite read and change the Client that
 * Static.getClient() answers; a new Client makes itself that one.
 * Lists returned by getters are the live lists: add to them to set up the game.
 */
@javax.inject.Singleton
public class Client
{
	private Player localPlayer = new Player("Player", new WorldPoint(3200, 3200, 0));
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private final Map<Integer, Integer> varps = new HashMap<>();
	private final List<Item> inventory = new ArrayList<>();
	private final List<Item> equipment = new ArrayList<>();
	private final List<Item> bank = new ArrayList<>();
	private final ItemContainer inventoryContainer = new ItemContainer(InventoryID.INVENTORY, inventory);
	private final List<TileObject> objects = new ArrayList<>();
	private final List<NPC> npcs = new ArrayList<>();
	private final List<TileItem> groundItems = new ArrayList<>();
	private final Map<Integer, Widget> widgets = new HashMap<>();
	private final List<WidgetNode> componentTable = new ArrayList<>();
	private final List<String> dialogOptions = new ArrayList<>();
	private final List<String> interactions = Collections.synchronizedList(new ArrayList<>());
	private final Canvas canvas = new Canvas();
	private GameState gameState = GameState.LOGGED_IN;
	private int tickCount;
	private boolean runEnabled;
	private int runEnergy = 100;
	private boolean bankOpen;
	private boolean enterInputOpen;
	private String username;
	private String password;
	private int loginIndex;
	private String jagexDisplayName;

	/** Starts logged in, the player "Player" at (3200, 3200, 0), run off with 100 energy; becomes Static's client. */
	public Client()
	{
		canvas.setSize(765, 503);
		Static.setClient(this);
	}

	// ---- interactions ----

	/** Every interaction recorded so far, oldest first, e.g. "interact Rake -> Herb patch". */
	public List<String> getInteractions()
	{
		return interactions;
	}

	public void recordInteraction(String line)
	{
		interactions.add(line);
	}

	// ---- player ----

	public Player getLocalPlayer()
	{
		return localPlayer;
	}

	public void setLocalPlayer(Player localPlayer)
	{
		this.localPlayer = localPlayer;
	}

	public boolean isRunEnabled()
	{
		return runEnabled;
	}

	public void setRunEnabled(boolean runEnabled)
	{
		this.runEnabled = runEnabled;
	}

	/** Run energy in percent, 0 to 100. */
	public int getRunEnergy()
	{
		return runEnergy;
	}

	public void setRunEnergy(int runEnergy)
	{
		this.runEnergy = runEnergy;
	}

	// ---- vars ----

	/** The varbit's value, 0 when unset. */
	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public void setVarbit(int varbit, int value)
	{
		varbits.put(varbit, value);
	}

	/** The varp's value, 0 when unset. */
	public int getVarpValue(int varp)
	{
		return varps.getOrDefault(varp, 0);
	}

	public void setVarp(int varp, int value)
	{
		varps.put(varp, value);
	}

	// ---- items ----

	/** Inventory stacks in slot order (28 slots; one Item a slot). */
	public List<Item> getInventory()
	{
		return inventory;
	}

	public List<Item> getEquipment()
	{
		return equipment;
	}

	/** Bank stacks; the bank always stacks by id. */
	public List<Item> getBank()
	{
		return bank;
	}

	/** The inventory's container (the same instance each call). */
	public ItemContainer getItemContainer(InventoryID id)
	{
		// Only the inventory has a container in this stub, and any other id gives null. RuneLite
		// answers each container the game has loaded.
		return id == InventoryID.INVENTORY ? inventoryContainer : null;
	}

	public boolean isBankOpen()
	{
		return bankOpen;
	}

	public void setBankOpen(boolean bankOpen)
	{
		this.bankOpen = bankOpen;
	}

	// ---- scene ----

	public List<TileObject> getObjects()
	{
		return objects;
	}

	public void addObject(TileObject object)
	{
		objects.add(object);
	}

	public void removeObject(TileObject object)
	{
		objects.remove(object);
	}

	public List<NPC> getNpcs()
	{
		return npcs;
	}

	public void addNpc(NPC npc)
	{
		npcs.add(npc);
	}

	public List<TileItem> getGroundItems()
	{
		return groundItems;
	}

	public void addGroundItem(TileItem item)
	{
		groundItems.add(item);
	}

	// ---- widgets and dialog ----

	public Widget getWidget(WidgetInfo info)
	{
		return getWidget(info.getGroupId(), info.getChildId());
	}

	public Widget getWidget(int groupId, int childId)
	{
		return widgets.get(key(groupId, childId));
	}

	/** Shows the widget under its own group and child ids. */
	public void setWidget(Widget widget)
	{
		widgets.put(key(widget.getGroupId(), widget.getChildId()), widget);
	}

	public void removeWidget(int groupId, int childId)
	{
		widgets.remove(key(groupId, childId));
	}

	private static int key(int groupId, int childId)
	{
		return groupId << 16 | childId;
	}

	/** Open interfaces with their modal modes. */
	public List<WidgetNode> getComponentTable()
	{
		return componentTable;
	}

	/** Options of the open dialog; empty when no options are shown. */
	public List<String> getDialogOptions()
	{
		return dialogOptions;
	}

	public boolean isEnterInputOpen()
	{
		return enterInputOpen;
	}

	public void setEnterInputOpen(boolean enterInputOpen)
	{
		this.enterInputOpen = enterInputOpen;
	}

	// ---- game state, ticks and login ----

	public GameState getGameState()
	{
		return gameState;
	}

	public void setGameState(GameState gameState)
	{
		this.gameState = gameState;
	}

	/** Sets the state by its number (GameState.getState()). */
	public void setGameState(int state)
	{
		this.gameState = GameState.of(state);
	}

	public int getTickCount()
	{
		return tickCount;
	}

	/** Advances the tick count by one. */
	public void tick()
	{
		// The tick count moves only when this is called, while RuneLite's advances on its own each
		// game tick.
		tickCount++;
	}

	public String getUsername()
	{
		return username;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public int getLoginIndex()
	{
		return loginIndex;
	}

	public void setLoginIndex(int loginIndex)
	{
		this.loginIndex = loginIndex;
	}

	public String getJagexDisplayName()
	{
		return jagexDisplayName;
	}

	public void setJagexDisplayName(String jagexDisplayName)
	{
		this.jagexDisplayName = jagexDisplayName;
	}

	/** The game's drawing surface, 765 by 503. */
	public Canvas getCanvas()
	{
		return canvas;
	}
}
