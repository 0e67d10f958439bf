package app.galsatro.task;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.templeTrekking.TempleTrekkingConfig;
import gg.normetro.templeTrekking.TempleTrekkingPlugin;

import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.events.InventoryChanged;

@Singleton
public class RewardTracker {
    private int stepCount;
    private int startCount;
    private int pageCount;
    private int targetCount;
    private int endCount;
    private int rewardItems;
    private int lastCount;
    private int receivedAmount;

    private final TempleTrekkingPlugin plugin;
    private final TempleTrekkingConfig config;

    private static int[] intConstants;

    static {
        initIntConstants();
    }

    @Subscribe
    public void onInventoryChanged(InventoryChanged event) {
        if (isSame(event.getChangeType(), InventoryChanged.ChangeType.ITEM_ADDED) && isNonZero(this.config.reward().getItemIds()
                .contains(event.getItemId()) ? 1 : 0)) {
            receivedAmount += event.getAmount();
        }
    }

    @Inject
    RewardTracker(TempleTrekkingConfig config, TempleTrekkingPlugin plugin) {
        this.plugin = plugin;
        this.config = config;
    }

    private static boolean isSame(Object left, Object right) {
        return left == right;
    }

    private static void initIntConstants(){
        intConstants = new int[1];
        intConstants[0] = (7 ^ 0xFFFFFFFD) & (0xFFFFFFFD ^ 0xFFFFFFF8);
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    public void resetReceivedAmount() {
        this.receivedAmount = intConstants[0];
    }

    public int getReceivedAmount() {
        return receivedAmount;
    }

    public int getRewardItems() {
        return rewardItems;
    }
    public int getTargetCount() {
        return targetCount;
    }

    public int getStartCount() {
        return startCount;
    }
    public int getEndCount() {
        return endCount;
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getLastCount() {
        return lastCount;
    }

    public int getPageCount() {
        return pageCount;
    }
}
