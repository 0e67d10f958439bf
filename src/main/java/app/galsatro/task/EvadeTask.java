/*
 * Defines the evade step of a Temple Trekking task. The base class decides from client state
 * whether the task runs, passing it the event ids built here, and tryEvade then clicks the nearest
 * matching tile object. The class's action strings and numbers are built once in a static block,
 * numbers first, and every method reads them from the two static arrays.
 */
package app.galsatro.task;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.templeTrekking.TempleTrekkingPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Handling evade")
public class EvadeTask extends TempleTrekkingTask {
    /**
     * Action strings: index 0 is the action clicked, and index 1 is the action an object must
     * offer to be chosen.
     */
    private static String[] stringConstants;
    /**
     * Numbers used as indices, lengths and values; tracing the setup gives index 1 as 0, index 2
     * as 1, index 3 as 2 and index 4 as 3.
     */
    private static int[] intConstants;

    @Override
    public boolean tryEvade() {
        // Selects the nearest object offering the action at stringConstants[1], passed as a
        // one-element array since intConstants[2] is 1; the object then receives the action at
        // stringConstants[0], so the searched and clicked strings can differ.
        TileObject tileObject = TileObjects.getNearest(candidate -> {
            String[] actions = new String[intConstants[2]];
            actions[intConstants[1]] = stringConstants[intConstants[2]];
            return candidate.hasAction(actions);
        });
        if (isNull(tileObject)) {
            // No object found: evaluates to false, since intConstants[1] is 0.
            return intConstants[1] != 0;
        }
        tileObject.interact(stringConstants[intConstants[1]]);
        // Evaluates to true once the click is sent; whether the interaction succeeds isn't
        // checked.
        return intConstants[2] != 0;
    }

    @Inject
    protected EvadeTask(TempleTrekkingPlugin plugin) {
        // The built ids are the event values for which the base run() goes on to call tryEvade.
        super(plugin, EvadeTask.buildIds());
    }

    // Values this task reacts to, passed to the base task
    private static int[] buildIds() {
        // Builds an 8-slot array; tracing the constants gives slots 0 to 5 holding 1 to 6, slot 6
        // holding 10 and slot 7 holding 12.
        int[] ids = new int[intConstants[0]];
        ids[intConstants[1]] = intConstants[2];
        ids[intConstants[2]] = intConstants[3];
        ids[intConstants[3]] = intConstants[4];
        ids[intConstants[4]] = intConstants[5];
        ids[intConstants[5]] = intConstants[6];
        ids[intConstants[6]] = intConstants[7];
        ids[intConstants[7]] = intConstants[8];
        ids[intConstants[9]] = intConstants[10];
        return ids;
    }

    /**
     * Must run before initStringConstants, which sizes and indexes its array from these values.
     */
    private static void initIntConstants() {
        intConstants = new int[11];
        EvadeTask.intConstants[0] = 76 ^ 0x44;
        EvadeTask.intConstants[1] = (238 ^ 0x89 ^ (75 ^ 0x7E)) & (129 ^ 0x86 ^ (196 ^ 0x91) ^ -" ".length());
        EvadeTask.intConstants[2] = " ".length();
        EvadeTask.intConstants[3] = "  ".length();
        EvadeTask.intConstants[4] = "   ".length();
        EvadeTask.intConstants[5] = 168 ^ 0x83 ^ (35 ^ 0xC);
        EvadeTask.intConstants[6] = 53 ^ 0x3D ^ (25 ^ 0x14);
        EvadeTask.intConstants[7] = 118 ^ 0x70;
                        EvadeTask.intConstants[8] = 80 + 49 - -5 + 25 ^ 121 + 88 - 151 + 91;
        EvadeTask.intConstants[9] = 109 + 109 - 132 + 97 ^ 93 + 93 - 156 + 146;
        EvadeTask.intConstants[10] = 135 ^ 0x8B;
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[3]];
        // Slot 0, the clicked action, comes from the XOR decoder; slot 1 comes from the DES
        // decoder, which leaves it null if decryption throws.
        EvadeTask.stringConstants[intConstants[1]] = EvadeTask.xorDecode("", "");
        EvadeTask.stringConstants[intConstants[2]] = EvadeTask.decryptDes("", "");
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    /**
     * Base64-decodes the text as UTF-8, then XORs each character with the key's characters in
     * turn, wrapping round with the modulus, so with a three-character key the fourth character
     * reuses the first key character.
     */
    private static String xorDecode(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[1];
        char[] chars = data.toCharArray();
        int length = chars.length;
        int index = intConstants[1];
        while (EvadeTask.isLessThan(index, length)) {
            char current = chars[index];
            builder.append((char)(current ^ keyChars[keyIndex++ % keyChars.length]));
            ++index;
        }
        return String.valueOf(builder);
    }

    private static String decryptDes(String data, String key) {
        try {
            // The key bytes are a digest of the key string cut to 8 bytes, the key length DES
            // takes; mode 2 passed to init is Cipher.DECRYPT_MODE.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[0]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            // Any failure, from algorithm lookup, key setup or padding, is printed and yields
            // null.
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    static {
        // Order matters: the string setup and both decoders read intConstants.
        EvadeTask.initIntConstants();
        EvadeTask.initStringConstants();
    }
}
