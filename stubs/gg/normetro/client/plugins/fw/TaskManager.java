// Stand-in for the host that runs this plug-in (the bot framework), not the project's code.
package gg.normetro.client.plugins.fw;

import gg.normetro.client.util.Log;
import java.util.ArrayList;
import java.util.List;

public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();
	private int sleepTicks;

	public void add(Task task)
	{
		task.manager = this;
		tasks.add(task);
	}

	public List<Task> getTasks()
	{
		return tasks;
	}

	void sleep(int ticks)
	{
		sleepTicks = ticks;
	}

	// Runs the tasks in order until one returns true, unless a sleep is still counting down
	public void tick()
	{
		if (sleepTicks > 0)
		{
			sleepTicks--;
			return;
		}
		for (Task task : tasks)
		{
			try
			{
				if (task.run())
				{
					return;
				}
			}
			catch (Exception e)
			{
				Log.error(task.getClass().getSimpleName() + " failed: " + e);
			}
		}
	}
}
