// Stand-in for the host that runs this plug-in (the scripting API over the game client), not the project's code.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Client;
import net.runelite.api.Entity;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
	private static final int SIZE = 28;

	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).collect(Collectors.toList());
	}

	public static List<Item> getAll(String... names)
	{
		return getAll(Entity.named(names));
	}

	public static Item getFirst(String... names)
	{
		return getAll(names).stream().findFirst().orElse(null);
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return !getAll(filter).isEmpty();
	}

	public static boolean contains(String... names)
	{
		return contains(Entity.named(names));
	}

	public static int getCount(String... names)
	{
		return getAll(names).stream().mapToInt(Item::getQuantity).sum();
	}

	public static int getFreeSlots()
	{
		return SIZE - Static.getClient().inventory.size();
	}

	// Drops every item of those names; answers whether it dropped any
	public static boolean dropAll(String... names)
	{
		Client client = Static.getClient();
		if (!client.inventory.removeIf(Entity.named(names)))
		{
			return false;
		}
		client.record("Drop all " + Arrays.toString(names));
		return true;
	}
}
