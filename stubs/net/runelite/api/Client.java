// Stand-in for the host that runs this plug-in (the game client's API), not the project's code.
// The game: one object holds the scene that the queries of net.unethicalite.api answer from, and
// records, and prints, each action that the plug-in sends. An action changes the scene only where
// the client itself would at once; what the game's server would do is not rebuilt.
package net.runelite.api;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.runelite.client.eventbus.EventBus;
import net.unethicalite.api.events.InventoryChanged;

public class Client
{
	public final List<String> actions = new ArrayList<>();
	public final Map<Integer, Integer> varbits = new HashMap<>();
	public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	public final List<NPC> npcs = new ArrayList<>();
	public final List<TileObject> tileObjects = new ArrayList<>();
	public final List<TileItem> tileItems = new ArrayList<>();
	public final List<Item> inventory = new ArrayList<>();
	public final List<Item> equipment = new ArrayList<>();
	public final List<Item> bank = new ArrayList<>();
	public final List<String> dialogOptions = new ArrayList<>();
	public Player localPlayer;
	public boolean bankOpen;
	public boolean dialogOpen;
	public boolean enterInputOpen;
	public String dialogText = "";

	private final EventBus eventBus;

	public Client(EventBus eventBus)
	{
		this.eventBus = eventBus;
	}

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public void record(String action)
	{
		actions.add(action);
		System.out.println("  " + action);
	}

	public void addToInventory(Item item)
	{
		inventory.add(item);
		eventBus.post(new InventoryChanged(InventoryChanged.ChangeType.ITEM_ADDED, item.getId(), item.getQuantity()));
	}

	// The match nearest to the local player
	public <T extends Locatable> T nearest(List<T> entities, Predicate<? super T> filter)
	{
		return entities.stream().filter(filter)
			.min(Comparator.comparingInt(entity -> localPlayer == null ? 0 : localPlayer.distanceTo(entity)))
			.orElse(null);
	}
}
