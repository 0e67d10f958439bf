// Stand-in for the host that runs this plug-in (the game client's API), not the project's code.
// An item of the inventory, the equipment or the bank; it has no place in the scene.
package net.runelite.api;

import net.unethicalite.client.Static;

public class Item extends Entity
{
	private int quantity;

	public Item(int id, String name, int quantity, String... actions)
	{
		super(id, name, null, actions);
		this.quantity = quantity;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public void setQuantity(int quantity)
	{
		this.quantity = quantity;
	}

	public void useOn(Entity target)
	{
		Static.getClient().record("Use " + getName() + " on " + target.getName());
	}
}
