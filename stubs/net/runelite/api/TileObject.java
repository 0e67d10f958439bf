// Stand-in for the host that runs this plug-in (the game client's API), not the project's code.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileObject extends Entity
{
	public TileObject(int id, String name, WorldPoint worldLocation, String... actions)
	{
		super(id, name, worldLocation, actions);
	}
}
