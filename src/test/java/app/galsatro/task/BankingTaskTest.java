package app.galsatro.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Item;

import org.junit.jupiter.api.Test;

class BankingTaskTest extends TrekkingTestBase {
    private static final int TOME = TomeType.XP_TOME.getItemIds().get(3);

    @Test
    void opensTheBankWithdrawsTomesAndReadsThemPerTick() throws Exception {
        client.bank.add(new Item(TOME, "Tome", 100));
        start("claimBankTomes=true", "perTick=3");

        host.tick();
        assertTrue(client.bankOpen);
        assertEquals(List.of("Open bank"), client.actions);

        host.tick();
        assertEquals(28, client.inventory.stream().filter(item -> item.getId() == TOME).count());
        assertEquals(72, client.bank.get(0).getQuantity());

        client.actions.clear();
        host.tick();
        assertEquals(List.of("Read Tome", "Read Tome", "Read Tome"), client.actions);
    }

    @Test
    void readsNoMoreThanCarriedAndNoneAtZeroPerTick() throws Exception {
        client.inventory.add(new Item(TOME, "Tome", 1));
        start("claimBankTomes=true", "perTick=2");
        BankingTask banking = task(BankingTask.class);

        assertTrue(banking.run());
        assertEquals(List.of("Read Tome"), client.actions);

        host.configure("perTick=0");
        assertTrue(banking.run());
        assertEquals(List.of("Read Tome"), client.actions);
    }
}
