package app.galsatro.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class NewTasksTest extends TrekkingTestBase {

    @Test
    void finishChoosesTheConfiguredRewardAtStageTwo() throws Exception {
        start("claimBankTomes=true", "reward=SILVER_BAR");
        FinishTask finish = task(FinishTask.class);
        client.dialogOpen = true;
        assertFalse(finish.run());

        plugin.setStage(2);
        assertTrue(finish.run());
        assertEquals(List.of("Choose option Silver bar"), client.actions);

        client.dialogOpen = false;
        assertFalse(finish.run());
    }

    @Test
    void shortcutWalksToTheStartFromOutsideBothEnds() throws Exception {
        start("claimBankTomes=true");
        ShortcutTask shortcut = task(ShortcutTask.class);
        assertFalse(shortcut.run());
        client.localPlayer = new Player("Player", new WorldPoint(3480, 3240, 0));
        assertFalse(shortcut.run());

        client.localPlayer = new Player("Player", new WorldPoint(3450, 3400, 0));
        plugin.setActive(true);
        assertFalse(shortcut.run());
        plugin.setActive(false);
        assertTrue(shortcut.run());
        assertEquals(List.of("Walk to " + plugin.getStartArea()), client.actions);
    }

    @Test
    void obstacleContinuesOnlyADialogThatWaits() throws Exception {
        start("claimBankTomes=true");
        ObstacleTask obstacle = task(ObstacleTask.class);
        assertFalse(obstacle.run());
        client.dialogOpen = true;
        client.dialogOptions.add("Yes");
        assertFalse(obstacle.run());
        client.dialogOptions.clear();
        client.enterInputOpen = true;
        assertFalse(obstacle.run());

        client.enterInputOpen = false;
        assertTrue(obstacle.run());
        assertEquals(List.of("Continue dialog"), client.actions);
    }

    @Test
    void pillarWaitsATickOnlyWhileATrekRuns() throws Exception {
        start("claimBankTomes=true");
        PillarTask pillar = task(PillarTask.class);
        assertFalse(pillar.run());

        plugin.setActive(true);
        assertTrue(pillar.run());
        host.tick();
        assertTrue(client.actions.isEmpty());
        host.tick();
        assertEquals(List.of("Open bank"), client.actions);
    }
}
