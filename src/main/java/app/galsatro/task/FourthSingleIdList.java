package app.galsatro.task;

import java.util.ArrayList;

class FourthSingleIdList extends ArrayList<Integer> {
    private static int[] intConstants;

    FourthSingleIdList() {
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
