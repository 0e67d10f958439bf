package app.galsatro.task;

import java.util.ArrayList;

class RawLobsterIdList extends ArrayList<Integer> {
    private static int[] intConstants;

    RawLobsterIdList() {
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
