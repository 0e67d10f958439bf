package app.galsatro.task;

import java.util.ArrayList;

class CoalAndIronOreIdList extends ArrayList<Integer> {
    private static int[] intConstants;

    static {
        initIntConstants();
    }

    private static void initIntConstants(){
        intConstants = new int[2];
        intConstants[0] = 454;
        intConstants[1] = 441;
    }

    CoalAndIronOreIdList() {
        add(intConstants[0]);
        add(intConstants[1]);
    }
}
