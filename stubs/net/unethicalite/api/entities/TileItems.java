// Stand-in for the host that runs this plug-in (the scripting API over the game client), not the project's code.
package net.unethicalite.api.entities;

import net.runelite.api.Client;
import net.runelite.api.Entity;
import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems
{
	public static TileItem getNearest(String... names)
	{
		Client client = Static.getClient();
		return client.nearest(client.tileItems, Entity.named(names));
	}
}
