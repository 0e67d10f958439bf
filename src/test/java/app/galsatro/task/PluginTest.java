package app.galsatro.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.events.ChatMessage;
import net.unethicalite.api.events.InventoryChanged;

import org.junit.jupiter.api.Test;

class PluginTest extends TrekkingTestBase {

    @Test
    void startsWithItsSetupTasksAndInfoBox() throws Exception {
        start("claimBankTomes=true", "stamina=3");

        assertEquals(Map.of(12625, 3, 946, 1), plugin.getInventorySetup().getItems());
        // StartTrekTask fails on its hidden pattern; the other ten are built, banking first
        List<?> tasks = plugin.getManager().getTasks();
        assertEquals(10, tasks.size());
        assertTrue(tasks.get(0) instanceof BankingTask);
        assertEquals(4, host.tick().size());
        assertEquals(0, host.injector.getInstance(RewardTracker.class).getReceivedAmount());
    }

    @Test
    void withoutTomesOrEquipmentTheStartStopsAndReportsIt() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setErr(new PrintStream(captured, true));
        try {
            start();
        } finally {
            System.setErr(err);
        }

        // The error's text is hidden, so it is empty
        assertTrue(captured.toString().lines().anyMatch("[error] "::equals));
        host.configure("claimBankTomes=true");
        assertTrue(host.tick().isEmpty());
        assertTrue(client.actions.isEmpty());
    }

    @Test
    void countsTheConfiguredRewardEnteringTheInventory() throws Exception {
        start("claimBankTomes=true", "reward=PURE_ESSENCE");
        RewardTracker tracker = host.injector.getInstance(RewardTracker.class);

        client.addToInventory(new Item(7937, "Pure essence", 25));
        client.addToInventory(new Item(7782, "Tome of experience", 1));
        host.eventBus.post(new InventoryChanged(InventoryChanged.ChangeType.ITEM_REMOVED, 7937, 5));
        assertEquals(25, tracker.getReceivedAmount());

        host.start(plugin);
        assertEquals(0, tracker.getReceivedAmount());
    }

    @Test
    void infoBoxShowsTheRewardLine() throws Exception {
        start("claimBankTomes=true");
        List<String> lines = host.tick();
        assertEquals(4, lines.size());
        assertTrue(lines.get(1).endsWith("00:00:00"));
        // The XP line's label is hidden
        assertFalse(lines.get(3).startsWith(TomeType.XP_TOME.getDisplayName()));

        host.configure("reward=RAW_LOBSTER");
        assertTrue(host.tick().get(3).startsWith("Raw lobster: "));

        plugin.setPaintDisabled(true);
        assertTrue(host.tick().isEmpty());
    }

    @Test
    void configChangeRebuildsTheInventorySetup() throws Exception {
        start("claimBankTomes=true");

        host.configure("stamina=5");

        assertEquals(Map.of(12625, 5, 946, 1), plugin.getInventorySetup().getItems());
    }

    @Test
    void chatOtherThanGameMessagesChangesNothing() throws Exception {
        start("claimBankTomes=true");
        plugin.setActive(true);

        plugin.onChatMessage(new ChatMessage(ChatMessageType.PUBLICCHAT, "anything"));

        assertTrue(plugin.isActive());
        assertTrue(plugin.isStarted());
        assertEquals(0, plugin.getTrekCount());
    }
}
