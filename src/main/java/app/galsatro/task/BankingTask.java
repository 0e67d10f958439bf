/*
 * Handles XP tomes once per call when bank tome claiming is enabled in the config. If the
 * inventory holds none of the XP tome item ids, it opens the bank, or, once the bank is open,
 * withdraws 28 matching items. If tomes are held, it interacts with up to perTick of them using a
 * decrypted action string. run returns false only when the option is off. A static initializer
 * fills the integer table before it decrypts the string table, and that order is required.
 */
package app.galsatro.task;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.templeTrekking.TempleTrekkingConfig;
import gg.normetro.templeTrekking.TempleTrekkingPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Banking",
        priority = Integer.MAX_VALUE,
        blocking = true
)
public class BankingTask extends Task {
    private final TempleTrekkingPlugin plugin;
    private final TempleTrekkingConfig config;
    private final TrekkingState trekkingState;
    private List<Integer> tomeItemIds = TomeType.XP_TOME.getItemIds();

    @Inject
    public BankingTask(TempleTrekkingPlugin plugin, TempleTrekkingConfig config, TrekkingState trekkingState) {
        this.config = config;
        this.trekkingState = trekkingState;
        this.plugin = plugin;
    }

    @Override
    public boolean run() {
        if (!config.claimBankTomes()) {
            return false;
        }

        // The list is taken once per call, and its size bounds the loop below, so tomes that
        // arrive mid-loop wait for the next call.
        List<Item> filteredItems = Inventory.getAll(item -> tomeItemIds.contains(item.getId()));

        if (isNonZero(filteredItems.isEmpty() ? 1 : 0)) {
            // Opening the bank uses up this whole call, and the withdrawal happens on a later call
            // once Bank.isOpen reports true.
            if (isZero(Bank.isOpen() ? 1 : 0)) {
                Bank.open();
                return true;
            } else {
                // Withdraws 28 items (constants[2]), and the predicate accepts any of the tome
                // ids.
                Bank.withdraw(
                        item -> tomeItemIds.contains(item.getId()),
                        constants[2],
                        Bank.WithdrawMode.ITEM
                );
                return true;
            }
        }

        // Caps interactions at the smaller of the configured rate and the held count. For example,
        // a perTick of 5 with 3 tomes held gives three interactions.
        for (int i = 0; isLessThan(i, Math.min(config.perTick(), filteredItems.size())); i++) {
            filteredItems.get(i).interact(decodedStrings[constants[0]]);
        }

        return true;
    }
    private Player player;

    // Decodes a Base64 Blowfish ciphertext keyed by the MD5 of the passphrase
    private static String decryptBlowfish(String encodedData, String passphrase) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] hash = md5.digest(passphrase.getBytes(StandardCharsets.UTF_8));
            // The 16-byte MD5 digest is used directly as the Blowfish key.
            SecretKeySpec secretKey = new SecretKeySpec(hash, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // constants[3] is 2, which is the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encodedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached only when a step above throws, and callers then get null.
        return null;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }
    private static boolean isNonZero(int value) { return value != 0; }
    private static boolean isZero(int value) { return value == 0; }

    private static String[] decodedStrings;
    private static int[] constants;

    private static void initIntConstants() {
        constants = new int[4];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 28;
        constants[3] = 2;
    }
    private static void initStrings() {
        // Sized to one entry, which run reads as the interaction action.
        decodedStrings= new String[constants[1]];
        decodedStrings[constants[0]] = decryptBlowfish("RHxlyhTNxQ0=", "rghyl");
    }

    static {
        // This must come first, because initStrings and decryptBlowfish index into constants.
        initIntConstants();
        initStrings();
    }
}
