// Stand-in for the host that runs this plug-in (the game client's API), not the project's code.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor
{
	public Player(String name, WorldPoint worldLocation)
	{
		super(-1, name, worldLocation);
	}
}
