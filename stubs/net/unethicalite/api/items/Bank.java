// Stand-in for the host that runs this plug-in (the scripting API over the game client), not the project's code.
package net.unethicalite.api.items;

import java.util.function.Predicate;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Bank
{
	public enum WithdrawMode
	{
		ITEM
	}

	public static boolean isOpen()
	{
		return Static.getClient().bankOpen;
	}

	public static void open()
	{
		Client client = Static.getClient();
		client.record("Open bank");
		client.bankOpen = true;
	}

	// Moves up to the amount of the first matching bank item into the inventory, one item a slot
	public static void withdraw(Predicate<Item> filter, int amount, WithdrawMode mode)
	{
		Client client = Static.getClient();
		Item stack = client.bank.stream().filter(filter).findFirst().orElse(null);
		if (stack == null)
		{
			return;
		}
		int withdrawn = Math.min(amount, stack.getQuantity());
		client.record("Withdraw " + withdrawn + " x " + stack.getName());
		stack.setQuantity(stack.getQuantity() - withdrawn);
		if (stack.getQuantity() == 0)
		{
			client.bank.remove(stack);
		}
		for (int i = 0; i < withdrawn; i++)
		{
			client.addToInventory(new Item(stack.getId(), stack.getName(), 1, stack.getActions()));
		}
	}
}
