// The start: a short example that does the host's part for the plug-in, in place of the game client
// that would load it. Stand-in, not the project's code. It builds a scene, loads the plug-in as a
// host does, applies key=value arguments as the plug-in's config, starts it and posts game ticks,
// rendering the overlays after each. Tests drive the plug-in through the same host.
package gg.normetro.client;

import app.galsatro.task.TomeType;
import com.google.inject.Guice;
import com.google.inject.Injector;
import gg.normetro.client.util.Log;
import gg.normetro.templeTrekking.TempleTrekkingConfig;
import gg.normetro.templeTrekking.TempleTrekkingPlugin;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public class ExampleHost
{
	private static final int TICKS = 5;

	public final EventBus eventBus = new EventBus();
	public final Client client = new Client(eventBus);
	public final ConfigManager configManager = new ConfigManager(eventBus);
	public final OverlayManager overlayManager = new OverlayManager();
	public Injector injector;
	private final Graphics2D graphics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();

	public ExampleHost()
	{
		Static.setClient(client);
	}

	// The plug-in's instance bound and installed as a Guice module, its members injected, registered on the EventBus
	public <T extends Plugin> T load(Class<T> type) throws ReflectiveOperationException
	{
		T plugin = type.getDeclaredConstructor().newInstance();
		injector = Guice.createInjector(binder ->
		{
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
			binder.bind(type).toInstance(plugin);
			binder.install(plugin);
		});
		eventBus.register(plugin);
		return plugin;
	}

	public void configure(String... settings)
	{
		String group = TempleTrekkingConfig.class.getAnnotation(ConfigGroup.class).value();
		for (String setting : settings)
		{
			String[] keyValue = setting.split("=", 2);
			configManager.setConfiguration(group, keyValue[0], keyValue[1]);
		}
	}

	public void start(Plugin plugin)
	{
		try
		{
			plugin.startUp();
		}
		catch (Exception e)
		{
			Log.error("The plug-in failed to start: " + e);
		}
	}

	// One game tick, then the overlays; answers the lines that they rendered
	public List<String> tick()
	{
		eventBus.post(new GameTick());
		return overlayManager.render(graphics);
	}

	public static void main(String[] args) throws ReflectiveOperationException
	{
		ExampleHost host = new ExampleHost();
		host.client.localPlayer = new Player("Player", new WorldPoint(3436, 3484, 0));
		host.client.bank.add(new Item(TomeType.XP_TOME.getItemIds().get(0), TomeType.XP_TOME.getDisplayName(), 100));
		TempleTrekkingPlugin plugin = host.load(TempleTrekkingPlugin.class);
		host.configure(args);
		host.start(plugin);
		for (int tick = 1; tick <= TICKS; tick++)
		{
			System.out.println("Tick " + tick);
			host.tick();
		}
	}
}
