package app.galsatro.task;

import java.util.ArrayList;

class ThirdSingleIdList extends ArrayList<Integer> {
    private static int[] intConstants;

    static {
        initIntConstants();
    }

    private static void initIntConstants(){
        intConstants = new int[1];
        intConstants[0] = 2356;
    }

    ThirdSingleIdList() {
        add(intConstants[0]);
    }
}
