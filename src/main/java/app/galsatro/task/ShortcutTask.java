package app.galsatro.task;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.templeTrekking.TempleTrekkingPlugin;

import javax.inject.Inject;

import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Shortcut task")
public class ShortcutTask extends Task
{
	private final TempleTrekkingPlugin plugin;

	// Between treks, from anywhere but the two ends of the trek, go back to its start
	public boolean run()
	{
		Player p = Players.getLocal();
		if (p == null || plugin.isActive())
		{
			return false;
		}

		if (plugin.getStartArea().contains(p) || plugin.getZoneArea().contains(p))
		{
			return false;
		}

		Movement.walkTo(plugin.getStartArea());
		return true;
	}

	@Inject
	public ShortcutTask(TempleTrekkingPlugin plugin)
	{
		this.plugin = plugin;
	}
}
