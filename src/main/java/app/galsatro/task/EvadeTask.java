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
    private static String[] stringConstants2;
    private static int[] intConstants2;

    @Override
    public boolean tryEvade() {
        TileObject tileObject = TileObjects.getNearest(candidate -> {
            String[] actions = new String[intConstants2[2]];
            actions[intConstants2[1]] = stringConstants2[intConstants2[2]];
            return candidate.hasAction(actions);
        });
        if (isNull(tileObject)) {
            return intConstants2[1] != 0;
        }
        tileObject.interact(stringConstants2[intConstants2[1]]);
        return intConstants2[2] != 0;
    }

    @Inject
    protected EvadeTask(TempleTrekkingPlugin plugin) {
        super(plugin, EvadeTask.buildIds());
    }

    // Values this task reacts to, passed to the base task
    private static int[] buildIds() {
        int[] ids = new int[intConstants2[0]];
        ids[intConstants2[1]] = intConstants2[2];
        ids[intConstants2[2]] = intConstants2[3];
        ids[intConstants2[3]] = intConstants2[4];
        ids[intConstants2[4]] = intConstants2[5];
        ids[intConstants2[5]] = intConstants2[6];
        ids[intConstants2[6]] = intConstants2[7];
        ids[intConstants2[7]] = intConstants2[8];
        ids[intConstants2[9]] = intConstants2[10];
        return ids;
    }

    private static void initIntConstants2() {
        intConstants2 = new int[11];
        EvadeTask.intConstants2[0] = 76 ^ 0x44;
        EvadeTask.intConstants2[1] = (238 ^ 0x89 ^ (75 ^ 0x7E)) & (129 ^ 0x86 ^ (196 ^ 0x91) ^ -" ".length());
        EvadeTask.intConstants2[2] = " ".length();
        EvadeTask.intConstants2[3] = "  ".length();
        EvadeTask.intConstants2[4] = "   ".length();
        EvadeTask.intConstants2[5] = 168 ^ 0x83 ^ (35 ^ 0xC);
        EvadeTask.intConstants2[6] = 53 ^ 0x3D ^ (25 ^ 0x14);
        EvadeTask.intConstants2[7] = 118 ^ 0x70;
                        EvadeTask.intConstants2[8] = 80 + 49 - -5 + 25 ^ 121 + 88 - 151 + 91;
        EvadeTask.intConstants2[9] = 109 + 109 - 132 + 97 ^ 93 + 93 - 156 + 146;
        EvadeTask.intConstants2[10] = 135 ^ 0x8B;
    }

    private static void initStringConstants2() {
        stringConstants2 = new String[intConstants2[3]];
        EvadeTask.stringConstants2[intConstants2[1]] = EvadeTask.xorDecode("", "");
        EvadeTask.stringConstants2[intConstants2[2]] = EvadeTask.decryptDes("", "");
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static String xorDecode(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = string2.toCharArray();
        int n = intConstants2[1];
        char[] cArray2 = string.toCharArray();
        int n2 = cArray2.length;
        int n3 = intConstants2[1];
        while (EvadeTask.isLessThan(n3, n2)) {
            char c = cArray2[n3];
            stringBuilder.append((char)(c ^ cArray[n++ % cArray.length]));
            ++n3;
        }
        return String.valueOf(stringBuilder);
    }

    private static String decryptDes(String string, String string2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), intConstants2[0]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants2[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    static {
        EvadeTask.initIntConstants2();
        EvadeTask.initStringConstants2();
    }
}
