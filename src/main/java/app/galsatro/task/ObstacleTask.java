package app.galsatro.task;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Obstacle task")
public class ObstacleTask extends Task
{
	// Continues a dialog that only waits to be continued: no options, no amount prompt
	public boolean run()
	{
		if (Dialog.isOpen() && Dialog.getOptions().isEmpty() && !Dialog.isEnterInputOpen())
		{
			Dialog.continueDialog();
			return true;
		}

		return false;
	}

	@Inject
	public ObstacleTask()
	{
	}
}
