// Stand-in for the host that runs this plug-in (the scripting API over the game client), not the project's code.
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs
{
	public static NPC getNearest(Predicate<NPC> filter)
	{
		Client client = Static.getClient();
		return client.nearest(client.npcs, filter);
	}
}
