// Stand-in for the host that runs this plug-in (the bot framework), not the project's code.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	TaskManager manager;

	// True when the task acted this tick; the tasks after it wait for the next one
	public abstract boolean run();

	// The plug-in runs no task for that many ticks
	public void sleep(int ticks)
	{
		manager.sleep(ticks);
	}
}
