// Stand-in for the host that runs this plug-in (the game client's API), not the project's code.
package net.runelite.api.coords;

import net.runelite.api.Locatable;

// The tiles between two corners, both included
public class WorldArea
{
	private final WorldPoint from;
	private final WorldPoint to;

	public WorldArea(WorldPoint from, WorldPoint to)
	{
		this.from = from;
		this.to = to;
	}

	public boolean contains(Locatable locatable)
	{
		WorldPoint point = locatable.getWorldLocation();
		return point.getPlane() == from.getPlane()
			&& point.getX() >= Math.min(from.getX(), to.getX()) && point.getX() <= Math.max(from.getX(), to.getX())
			&& point.getY() >= Math.min(from.getY(), to.getY()) && point.getY() <= Math.max(from.getY(), to.getY());
	}

	@Override
	public String toString()
	{
		return from + "-" + to;
	}
}
