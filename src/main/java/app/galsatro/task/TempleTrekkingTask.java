/*
 * Shared gate for Temple Trekking tasks: run() copies the stage and event varbits into the plugin,
 * then calls the subclass's tryEvade only when the plugin is idle, the stage isn't 2 and the event
 * id is one of the ids the subclass passed in. It also offers a lookup for the nearest object with
 * one fixed action. Its numbers and its one action string are built in a static block before the
 * varbit ids are set.
 */
package app.galsatro.task;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.templeTrekking.TempleTrekkingPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.client.Static;

public abstract class TempleTrekkingTask extends Task {
    private static final int eventVarbit;
    private static int[] intConstants;
    private static final int stageVarbit;
    private static String[] stringConstants;
    protected final TempleTrekkingPlugin plugin;
    /**
     * Event ids the subclass handles, boxed into a list so run() can use contains.
     */
    private final List<Integer> validIds;

    @Override
    public boolean run() {
        if (TempleTrekkingTask.isNonZero(this.plugin.isBusy() ? 1 : 0)) {
            // Busy: returns false, as intConstants[0] is 0, before any varbit is read, so the
            // plugin's stage and event id keep their old values.
            return intConstants[0] != 0;
        }
        // Stage and event id are saved on the plugin before the checks below, so they update even
        // when tryEvade isn't reached.
        this.plugin.setStage(Static.getClient().getVarbitValue(stageVarbit));
        this.plugin.setEventId(Static.getClient().getVarbitValue(eventVarbit));
        // intConstants[3] is 2; at that stage nothing is done.
        if (TempleTrekkingTask.isEqual(this.plugin.getStage(), intConstants[3])) {
            return intConstants[0] != 0;
        }
        // contains compares boxed Integers with equals, so the int event id matches by value.
        if (TempleTrekkingTask.isZero(this.validIds.contains(this.plugin.getEventId()) ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        return this.tryEvade();
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    public TileObject findNearestObject() {
        return TileObjects.getNearest(tileObject -> {
            // One-element array, as intConstants[4] is 1, holding the action from
            // stringConstants[0].
            String[] actions = new String[intConstants[4]];
            actions[intConstants[0]] = stringConstants[intConstants[0]];
            return tileObject.hasAction(actions);
        });
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    protected TempleTrekkingTask(TempleTrekkingPlugin plugin, int ... validIds) {
        this.plugin = plugin;
        // An empty varargs call gives an empty list, so run() would never reach tryEvade.
        this.validIds = IntStream.of(validIds).boxed().collect(Collectors.toList());
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static String decryptBlowfish(String encrypted, String key) {
        try {
            // The key is the full digest of the key string; mode 2 passed to init is
            // Cipher.DECRYPT_MODE, and any exception yields null after a stack trace.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public abstract boolean tryEvade();

    // The action that findNearestObject() looks for
    protected String getTrailAction() {
        return stringConstants[intConstants[0]];
    }

    static {
        TempleTrekkingTask.initIntConstants();
        TempleTrekkingTask.initStringConstants();
        // Assigned after initIntConstants, since both varbit ids are read from its array.
        eventVarbit = intConstants[2];
        stageVarbit = intConstants[1];
    }

    private static void initStringConstants() {
        // One slot; a failed decryption leaves it null, and findNearestObject and getTrailAction
        // then use that null.
        stringConstants = new String[intConstants[4]];
        TempleTrekkingTask.stringConstants[intConstants[0]] = TempleTrekkingTask.decryptBlowfish("", "");
    }

    private static void initIntConstants() {
        intConstants = new int[5];
        // Index 0 is 0, index 3 is 2 and index 4 is 1; indices 1 and 2 hold the stage and event
        // varbit ids.
        TempleTrekkingTask.intConstants[0] = (240 ^ 0xA4 ^ (70 ^ 0x1C)) & (142 + 14 - -10 + 8 ^ 140 + 150 - 267 + 137 ^ -" ".length());
        TempleTrekkingTask.intConstants[1] = -(~864 & 0x637B) & (~0 & 0x67BF);
        TempleTrekkingTask.intConstants[2] = -(76 ^ 0xD) & (~16768 & 0x5BFF);
        TempleTrekkingTask.intConstants[3] = "  ".length();
        TempleTrekkingTask.intConstants[4] = " ".length();
    }
}
