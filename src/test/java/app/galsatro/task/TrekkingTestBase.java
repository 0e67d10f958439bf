package app.galsatro.task;

import gg.normetro.client.ExampleHost;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.templeTrekking.TempleTrekkingPlugin;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;

// Loads and starts the plug-in through the example's host, the player in the trek's start area
abstract class TrekkingTestBase {
    static final WorldPoint START = new WorldPoint(3436, 3484, 0);

    final ExampleHost host = new ExampleHost();
    final Client client = host.client;
    TempleTrekkingPlugin plugin;

    void start(String... settings) throws ReflectiveOperationException {
        client.localPlayer = new Player("Player", START);
        host.configure(settings);
        plugin = host.load(TempleTrekkingPlugin.class);
        host.start(plugin);
    }

    <T extends Task> T task(Class<T> type) {
        return plugin.getManager().getTasks().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }
}
