package app.galsatro.task;

import java.util.ArrayList;

class SilverBarIdList extends ArrayList<Integer> {
    private static int[] intConstants;

    static {
        initIntConstants();
    }

    private static void initIntConstants(){
        intConstants = new int[1];
        intConstants[0] = 2356;
    }

    SilverBarIdList() {
        add(intConstants[0]);
    }
}
