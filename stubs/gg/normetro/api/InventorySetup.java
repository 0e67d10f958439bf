// Stand-in for the host that runs this plug-in (the bot framework), not the project's code.
// Keeps what the plug-in wants carried: an amount for each item id.
package gg.normetro.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class InventorySetup
{
	private final Map<Integer, Integer> items = new LinkedHashMap<>();

	public void add(int itemId, int amount)
	{
		items.put(itemId, amount);
	}

	public Map<Integer, Integer> getItems()
	{
		return items;
	}
}
