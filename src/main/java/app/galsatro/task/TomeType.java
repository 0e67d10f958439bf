package app.galsatro.task;

import java.util.List;

public enum TomeType {
    XP_TOME("Tome of experience", new SevenIdList()),
    PURE_ESSENCE("Pure essence", new FirstSingleIdList()),
    BOW_STRING("Bow string", new SecondSingleIdList()),
    SILVER_BAR("Silver bar", new ThirdSingleIdList()),
    WATERMELON_SEED("Watermelon seed", new FourthSingleIdList()),
    RAW_LOBSTER("Raw lobster", new FifthSingleIdList()),
    COAL_AND_IRON_ORE("Coal and iron ore", new PairIdList());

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
