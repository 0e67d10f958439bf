// Stand-in for the host that runs this plug-in (the game client's API), not the project's code.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public abstract class Actor extends Entity
{
	private boolean moving;
	private int animation = -1;
	private Actor interacting;

	protected Actor(int id, String name, WorldPoint worldLocation, String... actions)
	{
		super(id, name, worldLocation, actions);
	}

	public boolean isMoving()
	{
		return moving;
	}

	public void setMoving(boolean moving)
	{
		this.moving = moving;
	}

	public int getAnimation()
	{
		return animation;
	}

	public void setAnimation(int animation)
	{
		this.animation = animation;
	}

	public boolean isAnimating()
	{
		return animation != -1;
	}

	public Actor getInteracting()
	{
		return interacting;
	}

	public void setInteracting(Actor interacting)
	{
		this.interacting = interacting;
	}
}
