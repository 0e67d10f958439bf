package app.galsatro.task;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.templeTrekking.TempleTrekkingConfig;
import gg.normetro.templeTrekking.TempleTrekkingPlugin;

import javax.inject.Inject;

import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Finish trek task")
public class FinishTask extends Task
{
	private final TempleTrekkingPlugin plugin;
	private final TempleTrekkingConfig config;

	// Stage 2: the trek is over and its reward is due
	public boolean run()
	{
		if (plugin.getStage() == 2 && Dialog.isOpen())
		{
			Dialog.chooseOption(config.reward().getDisplayName());
			return true;
		}

		return false;
	}

	@Inject
	public FinishTask(TempleTrekkingPlugin plugin, TempleTrekkingConfig config)
	{
		this.config = config;
		this.plugin = plugin;
	}
}
