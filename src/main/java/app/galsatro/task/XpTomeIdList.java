package app.galsatro.task;

import java.util.ArrayList;

class XpTomeIdList extends ArrayList<Integer> {
    private static int[] intConstants;

    XpTomeIdList() {
        add(intConstants[0]);
        add(intConstants[1]);
        add(intConstants[2]);
        add(intConstants[3]);
        add(intConstants[4]);
        add(intConstants[5]);
        add(intConstants[6]);
    }

    static {
        initIntConstants();
    }

    private static void initIntConstants(){
        intConstants = new int[7];
        intConstants[0] = 7782;
        intConstants[1] = 7791;
        intConstants[2] = 7785;
        intConstants[3] = 7794;
        intConstants[4] = 7779;
        intConstants[5] = 7788;
        intConstants[6] = 7797;
    }
}
