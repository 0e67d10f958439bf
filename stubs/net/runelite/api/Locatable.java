// Stand-in for the host that runs this plug-in (the game client's API), not the project's code.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable
{
	WorldPoint getWorldLocation();

	default int getWorldX()
	{
		return getWorldLocation().getX();
	}

	default int getWorldY()
	{
		return getWorldLocation().getY();
	}

	// Distance in tiles: the larger of the x and y differences
	default int distanceTo(Locatable other)
	{
		return Math.max(Math.abs(getWorldX() - other.getWorldX()), Math.abs(getWorldY() - other.getWorldY()));
	}
}
