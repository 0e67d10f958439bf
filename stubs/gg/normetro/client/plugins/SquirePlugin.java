// Stand-in for the host that runs this plug-in (the bot framework), not the project's code.
// On start it builds the plug-in's tasks through its injector, highest priority first, and then
// runs them on each game tick until it is stopped.
package gg.normetro.client.plugins;

import com.google.inject.Injector;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.client.util.Log;
import java.time.Instant;
import java.util.Arrays;
import java.util.Comparator;
import javax.inject.Inject;
import net.runelite.api.Player;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.unethicalite.api.entities.Players;

public abstract class SquirePlugin extends Plugin
{
	private final TaskManager manager = new TaskManager();
	@Inject
	private Injector injector;
	private Instant started;
	private boolean running;
	private boolean paintDisabled;

	protected abstract Class<?>[] tasks();

	protected abstract void onStart();

	protected abstract void onStop();

	@Override
	public void startUp()
	{
		started = Instant.now();
		running = true;
		manager.getTasks().clear();
		Class<?>[] types = tasks().clone();
		// A stable sort: among equal priorities the list's order stays
		Arrays.sort(types, Comparator.comparingInt(SquirePlugin::priority).reversed());
		for (Class<?> type : types)
		{
			try
			{
				manager.add((Task) injector.getInstance(type));
			}
			catch (RuntimeException e)
			{
				Log.error("Task " + type.getSimpleName() + " could not be built: " + e.getCause());
			}
		}
		onStart();
	}

	private static int priority(Class<?> type)
	{
		TaskDesc desc = type.getAnnotation(TaskDesc.class);
		return desc == null ? 0 : desc.priority();
	}

	@Subscribe
	public void onGameTick(GameTick tick)
	{
		if (running)
		{
			manager.tick();
		}
	}

	public void forceStop()
	{
		running = false;
		onStop();
	}

	public boolean isBusy()
	{
		Player local = Players.getLocal();
		return local != null && (local.isMoving() || local.isAnimating());
	}

	public TaskManager getManager()
	{
		return manager;
	}

	public Instant getStarted()
	{
		return started;
	}

	public boolean isPaintDisabled()
	{
		return paintDisabled;
	}

	public void setPaintDisabled(boolean paintDisabled)
	{
		this.paintDisabled = paintDisabled;
	}
}
