package app.galsatro.task;

import java.util.ArrayList;

class BowStringIdList extends ArrayList<Integer> {
    private static int[] intConstants;

    BowStringIdList() {
        add(intConstants[0]);
    }

    static {
        initIntConstants();
    }

    private static void initIntConstants(){
        intConstants = new int[1];
        intConstants[0] = 1778;
    }
}
