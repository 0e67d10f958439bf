package app.galsatro.task;

import java.util.List;

public enum TomeType {
    XP_TOME("Tome of experience", new XpTomeIdList()),
    PURE_ESSENCE("Pure essence", new PureEssenceIdList()),
    BOW_STRING("Bow string", new BowStringIdList()),
    SILVER_BAR("Silver bar", new SilverBarIdList()),
    WATERMELON_SEED("Watermelon seed", new WatermelonSeedIdList()),
    RAW_LOBSTER("Raw lobster", new RawLobsterIdList()),
    COAL_AND_IRON_ORE("Coal and iron ore", new CoalAndIronOreIdList());

    private final String displayName;
    private final List<Integer> itemIds;

    TomeType(String displayName, List<Integer> itemIds) {
        this.displayName = displayName;
        this.itemIds = itemIds;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<Integer> getItemIds() {
        return itemIds;
    }
}
