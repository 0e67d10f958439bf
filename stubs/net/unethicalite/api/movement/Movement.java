// Stand-in for the host that runs this plug-in (the scripting API over the game client), not the project's code.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldArea;
import net.unethicalite.client.Static;

public class Movement
{
	public static void walkTo(WorldArea area)
	{
		Static.getClient().record("Walk to " + area);
	}
}
