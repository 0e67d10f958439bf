package app.galsatro.task;

import java.util.ArrayList;

class WatermelonSeedIdList extends ArrayList<Integer> {
    private static int[] intConstants;

    WatermelonSeedIdList() {
        add(intConstants[0]);
    }

    static {
        initIntConstants();
    }

    private static void initIntConstants(){
        intConstants = new int[1];
        intConstants[0] = 5321;
    }
}
