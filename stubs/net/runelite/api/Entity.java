// Stand-in for the host that runs this plug-in (the game client's API), not the project's code.
// A thing of the scene with an id, a name and actions; an interaction is recorded on the client.
package net.runelite.api;

import java.util.Arrays;
import java.util.function.Predicate;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public abstract class Entity implements Locatable
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;
	private final String[] actions;

	protected Entity(int id, String name, WorldPoint worldLocation, String... actions)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
		this.actions = actions;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public String[] getActions()
	{
		return actions;
	}

	public boolean hasAction(String... wanted)
	{
		return Arrays.stream(actions).anyMatch(Arrays.asList(wanted)::contains);
	}

	// Matches the entities that bear one of those names
	public static <T extends Entity> Predicate<T> named(String... names)
	{
		return entity -> Arrays.asList(names).contains(entity.getName());
	}

	public void interact(String action)
	{
		Static.getClient().record(action + " " + name);
	}
}
