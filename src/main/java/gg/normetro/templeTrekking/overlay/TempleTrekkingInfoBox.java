/*
 * Builds a bottom-left overlay panel showing how long the plugin has run, its trek count and
 * hourly rate, and a reward line that depends on the configured tome type. The two static tables
 * are filled once at class load: numeric constants first, then text labels and format patterns,
 * which are looked up by indexes taken from the constants table. The render method reads the start
 * time and trek count from the plugin, and the received amount from the reward tracker. It turns
 * counts into hourly rates through perHour before adding one line component per row.
 */
package gg.normetro.templeTrekking.overlay;

import com.google.inject.Inject;

import app.galsatro.task.RewardTracker;
import app.galsatro.task.TomeType;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.templeTrekking.TempleTrekkingConfig;
import gg.normetro.templeTrekking.TempleTrekkingPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class TempleTrekkingInfoBox extends OverlayPanel {
    /**
     * Index table shared by both initializers, the decrypt helpers and render, so it must be
     * filled before anything reads it.
     */
    private static int[] constants;
    private final TempleTrekkingConfig config;
    private final TempleTrekkingPlugin plugin;
    /**
     * Seven slots, sized from constants[12]; a slot stays null when its decrypt helper fails.
     */
    private static String[] strings;
    private final TaskManager taskManager;
    private final RewardTracker tracker;

    static {
         // Order matters: initStrings sizes and indexes its array from constants and the decrypt
         // helpers read constants[5], so running it first would hit a null array.
         TempleTrekkingInfoBox.initConstants();
         TempleTrekkingInfoBox.initStrings();
    }

    /**
     * Hashes the key, uses the digest as key bytes, then Base64-decodes the input and decrypts it;
     * on any exception it prints the trace and returns null.
     */
    private static String decryptAes(String encrypted, String key) {
        String result = null;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                    "");
            Cipher cipher = Cipher.getInstance("");
            // constants[5] is 2, which is Cipher.DECRYPT_MODE.
            cipher.init(TempleTrekkingInfoBox.constants[5], keySpec);
            result = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static void initConstants() {
        TempleTrekkingInfoBox.constants = new int[14];
        // 3 ^ 9 is 10; render uses this value as the panel border on all four sides.
        TempleTrekkingInfoBox.constants[0] = 3 ^ 9;
        TempleTrekkingInfoBox.constants[1] = 0;
        TempleTrekkingInfoBox.constants[2] = 193;
        TempleTrekkingInfoBox.constants[3] = 20;
        TempleTrekkingInfoBox.constants[4] = 1;
        TempleTrekkingInfoBox.constants[5] = 2;
        TempleTrekkingInfoBox.constants[6] = 3;
        TempleTrekkingInfoBox.constants[7] = 1000;
        TempleTrekkingInfoBox.constants[8] = 4;
        TempleTrekkingInfoBox.constants[9] = 5;
        TempleTrekkingInfoBox.constants[10] = 1375;
        TempleTrekkingInfoBox.constants[11] = 6;
        TempleTrekkingInfoBox.constants[12] = 7;
        TempleTrekkingInfoBox.constants[13] = 8;
    }

    /**
     * Base64-decodes the input, then XORs each character with the key characters in a repeating
     * cycle, so with a 3-character key the character at index 4 uses key index 1.
     */
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = TempleTrekkingInfoBox.constants[1];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i;
        for(i = TempleTrekkingInfoBox.constants[1]; TempleTrekkingInfoBox.isLessThan(i, length); ++i) {
            decoded.append(((char)(chars[i] ^ keyChars[keyIndex % keyChars.length])));
            ++keyIndex;
        }

        return String.valueOf(decoded);
    }

    private static boolean isSameRef(Object left, Object right) {
        return left == right;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    /**
     * Built by injection; the task manager is taken from the plugin once here rather than looked
     * up on each frame.
     */
    @Inject
    private TempleTrekkingInfoBox(TempleTrekkingPlugin plugin, TempleTrekkingConfig config,
                                  RewardTracker tracker) {
        super();
        this.plugin = plugin;
        this.taskManager = plugin.getManager();
        this.config = config;
        this.tracker = tracker;
        this.setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    /**
     * Same flow as the AES helper, but the digest is cut to constants[13], 8 bytes, the key length
     * DES takes.
     */
    private static String decryptDes(String encrypted, String key) {
        String result = null;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), TempleTrekkingInfoBox.constants[13]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(TempleTrekkingInfoBox.constants[5], keySpec);
            result = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Scales a count to one hour of run time, e.g. 30 treks after 30 minutes gives 30 * 3,600,000
     * / 1,800,000 = 60.
     */
    public long perHour(int amount) {
        Duration elapsed = Duration.between(this.plugin.getStarted(), Instant.now());
        long result = 0;
        // Division is only done when some time has passed, so a zero elapsed duration returns 0
        // instead of dividing by zero.
        if(TempleTrekkingInfoBox.isZero((elapsed.isZero() ? 1 : 0))) {
            // The int cast drops any fraction, so 7 treks after 2 hours gives 3.
            result = (int)((double)amount * Duration.ofHours(1L).toMillis() / elapsed.toMillis());
        }

        return result;
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        // When painting is turned off the overlay returns no size and draws nothing.
        if(TempleTrekkingInfoBox.isNonZero((this.plugin.isPaintDisabled() ? 1 : 0))) {
            return null;
        }

        this.panelComponent.setBorder(new Rectangle(TempleTrekkingInfoBox.constants[0], TempleTrekkingInfoBox.constants[0], TempleTrekkingInfoBox.constants[0], TempleTrekkingInfoBox.constants[0]));
        String title = strings[TempleTrekkingInfoBox.constants[1]];
        this.panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(title).build());
        // Width is 193 + 20 = 213 pixels; the height of 0 lets the panel grow to fit its lines.
        int width = TempleTrekkingInfoBox.constants[2] + TempleTrekkingInfoBox.constants[3];
        this.panelComponent.setPreferredSize(new Dimension(width, TempleTrekkingInfoBox.constants[1]));
        Duration elapsed = Duration.between(this.plugin.getStarted(), Instant.now());
        this.panelComponent.getChildren().add(LineComponent.builder().left(strings[TempleTrekkingInfoBox.constants[4]])
                .right(Time.format(elapsed)).build());
        // Trek count and rate share one line through a two-argument format pattern.
        int treksPerHour = ((int)this.perHour(this.plugin.getTrekCount()));
        this.panelComponent.getChildren().add(LineComponent.builder().left(strings[TempleTrekkingInfoBox.constants[5]])
                .right(String.format(strings[TempleTrekkingInfoBox.constants[6]], this.plugin.getTrekCount(),
                treksPerHour)).build());
        // Enum constants are singletons, so a reference check is enough to pick the XP branch.
        if(TempleTrekkingInfoBox.isSameRef(this.config.reward(), TomeType.XP_TOME)) {
            // Both the total and the rate are scaled by constants[10] and then divided by
            // constants[7] in integer math. For example, 4 received gives 4 * 1375 / 1000 = 5,
            // with the remainder dropped.
            int xpPerHour = ((int)(this.perHour(this.tracker.getReceivedAmount()) * TempleTrekkingInfoBox.constants[10])) / TempleTrekkingInfoBox.constants[7];
            this.panelComponent.getChildren().add(LineComponent.builder().left(strings[TempleTrekkingInfoBox.constants[8]])
                    .right(String.format(strings[TempleTrekkingInfoBox.constants[9]],
                    this.tracker.getReceivedAmount() * TempleTrekkingInfoBox.constants[10] / TempleTrekkingInfoBox.constants[7], xpPerHour)).build());
        }
        else {
            // For other tome types the raw received count and its hourly rate are shown, labelled
            // with the tome's display name.
            int rewardsPerHour = ((int)this.perHour(this.tracker.getReceivedAmount()));
            this.panelComponent.getChildren().add(LineComponent.builder().left(this.config.reward().getDisplayName())
                    .right(String.format(strings[TempleTrekkingInfoBox.constants[11]], this.tracker.getReceivedAmount(),
                    rewardsPerHour)).build());
        }

        // The parent draws the panel with the lines added above.
        return super.render(graphics);
    }

    /**
     * Fills the table slots with constants indexes 1, 4, 5, 6, 8, 9 and 11, which resolve to slots
     * 0 through 6, matching the indexes render reads.
     */
    private static void initStrings() {
        TempleTrekkingInfoBox.strings = new String[TempleTrekkingInfoBox.constants[12]];
        TempleTrekkingInfoBox.strings[TempleTrekkingInfoBox.constants[1]] = TempleTrekkingInfoBox.decryptDes("",
                "");
        TempleTrekkingInfoBox.strings[TempleTrekkingInfoBox.constants[4]] = TempleTrekkingInfoBox.decryptAes("",
                "");
        TempleTrekkingInfoBox.strings[TempleTrekkingInfoBox.constants[5]] = TempleTrekkingInfoBox.decryptDes("",
                "");
        TempleTrekkingInfoBox.strings[TempleTrekkingInfoBox.constants[6]] = TempleTrekkingInfoBox.xorDecode("",
                "");
        TempleTrekkingInfoBox.strings[TempleTrekkingInfoBox.constants[8]] = TempleTrekkingInfoBox.xorDecode("",
                "");
        TempleTrekkingInfoBox.strings[TempleTrekkingInfoBox.constants[9]] = TempleTrekkingInfoBox.xorDecode("",
                "");
        TempleTrekkingInfoBox.strings[TempleTrekkingInfoBox.constants[11]] = TempleTrekkingInfoBox.xorDecode("",
                "");
    }
}
