package app.galsatro.task;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.templeTrekking.TempleTrekkingPlugin;

import net.runelite.api.TileObject;

@TaskDesc(name = "Handling path")
public class PathTask extends TempleTrekkingTask {

    @Inject
    protected PathTask(TempleTrekkingPlugin plugin) {
        super(plugin, 0);
    }

    // On the trail with no event running: continue the trek by the trail object
    @Override
    public boolean tryEvade() {
        TileObject trail = this.findNearestObject();
        if (trail == null) {
            return false;
        }
        trail.interact(this.getTrailAction());
        return true;
    }
}
