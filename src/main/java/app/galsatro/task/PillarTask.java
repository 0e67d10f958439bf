// Waits at a pillar of the trail: on the trail (event 0) of a running trek, while no trail object is in sight, it waits a tick.
package app.galsatro.task;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.templeTrekking.TempleTrekkingPlugin;

@TaskDesc(name = "Handling pillar")
public class PillarTask extends TempleTrekkingTask {

    @Inject
    protected PillarTask(TempleTrekkingPlugin plugin) {
        super(plugin, 0);
    }

    @Override
    public boolean tryEvade() {
        if (!this.plugin.isActive() || this.findNearestObject() != null) {
            return false;
        }
        sleep(1);
        return true;
    }
}
