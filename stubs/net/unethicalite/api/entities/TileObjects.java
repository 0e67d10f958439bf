// Stand-in for the host that runs this plug-in (the scripting API over the game client), not the project's code.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Client;
import net.runelite.api.Entity;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		Client client = Static.getClient();
		return client.nearest(client.tileObjects, filter);
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(Entity.named(names));
	}

	public static List<TileObject> getAll(Predicate<TileObject> filter)
	{
		return Static.getClient().tileObjects.stream().filter(filter).collect(Collectors.toList());
	}
}
