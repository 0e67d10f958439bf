package app.galsatro.task;

import java.util.ArrayList;

class FifthSingleIdList extends ArrayList<Integer> {
    private static int[] intConstants;

    FifthSingleIdList() {
        add(intConstants[0]);
    }

    static {
        initIntConstants();
    }

    private static void initIntConstants(){
        intConstants = new int[1];
        intConstants[0] = 378;
    }
}
