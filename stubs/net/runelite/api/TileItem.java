// Stand-in for the host that runs this plug-in (the game client's API), not the project's code.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileItem extends Entity
{
	public TileItem(int id, String name, WorldPoint worldLocation)
	{
		super(id, name, worldLocation);
	}
}
