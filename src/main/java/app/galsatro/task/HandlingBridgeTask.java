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

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Handling bridge")
public class HandlingBridgeTask extends TempleTrekkingTask
{
    // Lookup tables filled once by the static initializer
    private static String[] strings;
    private static int[] intArr;

    static
    {
        HandlingBridgeTask.initConstants();
        HandlingBridgeTask.initStrings();
    }

    private static boolean isNotNull(final Object o)
    {
        return o != null;
    }

    private static void initStrings()
    {
        strings = new String[HandlingBridgeTask.intArr[23]];
        strings[HandlingBridgeTask.intArr[1]] = HandlingBridgeTask.decodeXor("", "");
        strings[HandlingBridgeTask.intArr[3]] = HandlingBridgeTask.decryptDes("", "");
        strings[HandlingBridgeTask.intArr[0]] = HandlingBridgeTask.decodeXor("", "");
        strings[HandlingBridgeTask.intArr[5]] = HandlingBridgeTask.decryptWithDigestKey("", "");
        strings[HandlingBridgeTask.intArr[6]] = HandlingBridgeTask.decodeXor("", "");
        strings[HandlingBridgeTask.intArr[7]] = HandlingBridgeTask.decryptDes("", "");
        strings[HandlingBridgeTask.intArr[8]] = HandlingBridgeTask.decryptDes("", "");
        strings[HandlingBridgeTask.intArr[9]] = HandlingBridgeTask.decryptWithDigestKey("", "");
        strings[HandlingBridgeTask.intArr[2]] = HandlingBridgeTask.decryptWithDigestKey("", "");
        strings[HandlingBridgeTask.intArr[10]] = HandlingBridgeTask.decryptWithDigestKey("", "");
        strings[HandlingBridgeTask.intArr[11]] = HandlingBridgeTask.decryptWithDigestKey("", "");
        strings[HandlingBridgeTask.intArr[4]] = HandlingBridgeTask.decryptWithDigestKey("", "");
        strings[HandlingBridgeTask.intArr[12]] = HandlingBridgeTask.decryptWithDigestKey("", "");
        strings[HandlingBridgeTask.intArr[13]] = HandlingBridgeTask.decodeXor("", "");
        strings[HandlingBridgeTask.intArr[17]] = HandlingBridgeTask.decodeXor("", "");
        strings[HandlingBridgeTask.intArr[18]] = HandlingBridgeTask.decryptWithDigestKey("", "");
        strings[HandlingBridgeTask.intArr[19]] = HandlingBridgeTask.decodeXor("", "");
        strings[HandlingBridgeTask.intArr[20]] = HandlingBridgeTask.decryptDes("", "");
        strings[HandlingBridgeTask.intArr[21]] = HandlingBridgeTask.decryptDes("", "");
        strings[HandlingBridgeTask.intArr[22]] = HandlingBridgeTask.decodeXor("", "");
    }

    private static boolean isLess(final int left, final int right)
    {
        return left < right;
    }

    private static boolean isNull(final Object o)
    {
        return o == null;
    }

    private static boolean notEqual(final int left, final int right)
    {
        return left != right;
    }

    private static void initConstants()
    {
        (HandlingBridgeTask.intArr = new int[24])[0] = "  ".length();
        HandlingBridgeTask.intArr[1] = ((0x76 ^ 0x4C) & ~(0x5D ^ 0x67));
        HandlingBridgeTask.intArr[2] = (0x17 ^ 0x1F);
        HandlingBridgeTask.intArr[3] = " ".length();
        HandlingBridgeTask.intArr[4] = (0x64 ^ 0x6F);
        HandlingBridgeTask.intArr[5] = "   ".length();
        HandlingBridgeTask.intArr[6] = (0x13 ^ 0x17);
        HandlingBridgeTask.intArr[7] = (43 + 93 - -5 + 28 ^ 65 + 130 - 83 + 60);
        HandlingBridgeTask.intArr[8] = (9 + 32 - -8 + 137 ^ 10 + 186 - 156 + 148);
        HandlingBridgeTask.intArr[9] = ((0xF1 ^ 0xB0) ^ (0x74 ^ 0x32));
        HandlingBridgeTask.intArr[10] = (0xAC ^ 0xA5);
        HandlingBridgeTask.intArr[11] = ((0xF2 ^ 0xC4) ^ (0x78 ^ 0x44));
        HandlingBridgeTask.intArr[12] = ((0x66 ^ 0x69) ^ "   ".length());
        HandlingBridgeTask.intArr[13] = (0xAD ^ 0xA0);
        HandlingBridgeTask.intArr[14] = ~0x602b & 0x777f;
        HandlingBridgeTask.intArr[15] = ~0x980 & 0x1f97;
        HandlingBridgeTask.intArr[16] = ~0x4100 & 0x5713;
        HandlingBridgeTask.intArr[17] = 4 ^ 0x51 ^ (0x6f ^ 0x34);
        HandlingBridgeTask.intArr[18] = 0x88 ^ 0x87;
        HandlingBridgeTask.intArr[19] = 0x7b ^ 0x6b;
        HandlingBridgeTask.intArr[20] = 0xf ^ 0x1e;
        HandlingBridgeTask.intArr[21] = 0x3f ^ 0x59 ^ (0xef ^ 0x9b);
        HandlingBridgeTask.intArr[22] = 0x16 ^ 0x47 ^ (0xf8 ^ 0xba);
        HandlingBridgeTask.intArr[23] = 34 + 50 - -57 + 44 ^ 0 + 83 - 48 + 138;
    }

    private static boolean isAtLeast(final int left, final int right)
    {
        return left >= right;
    }

    @Inject
    protected HandlingBridgeTask(final TempleTrekkingPlugin plugin)
    {
        super(plugin, HandlingBridgeTask.handledEventIds());
    }

    private static int[] handledEventIds()
    {
        final int[] ids = new int[HandlingBridgeTask.intArr[0]];
        ids[HandlingBridgeTask.intArr[1]] = HandlingBridgeTask.intArr[2];
        ids[HandlingBridgeTask.intArr[3]] = HandlingBridgeTask.intArr[4];
        return ids;
    }

    private static String decryptDes(final String encrypted, final String key)
    {
        try
        {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), HandlingBridgeTask.intArr[2]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(HandlingBridgeTask.intArr[0], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptWithDigestKey(final String encrypted, final String key)
    {
        try
        {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(HandlingBridgeTask.intArr[0], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean tryEvade()
    {
        final Player local = Players.getLocal();
        this.findNearestObject();
        final TileObject nearest = TileObjects.getNearest(tileObject -> {
            final String[] actions = new String[HandlingBridgeTask.intArr[3]];
            actions[HandlingBridgeTask.intArr[1]] = HandlingBridgeTask.strings[HandlingBridgeTask.intArr[21]];
            int matches;
            if (HandlingBridgeTask.isTrue(tileObject.hasAction(actions) ? 1 : 0) && HandlingBridgeTask.isTrue(tileObject.getName().equals(HandlingBridgeTask.strings[HandlingBridgeTask.intArr[22]]) ? 1 : 0))
            {
                matches = HandlingBridgeTask.intArr[3];
                "".length();
                if (null != null)
                {
                    return ((0x1d ^ 0x5c) & ~(0xd7 ^ 0x96) & 1) != 0;
                }
            }
            else
            {
                matches = HandlingBridgeTask.intArr[1];
            }
            return (matches & 1) != 0;
        });
        if (HandlingBridgeTask.isNotNull(nearest))
        {
            if (HandlingBridgeTask.isAtLeast(local.getWorldX(), nearest.getWorldX()))
            {
                final TileObject nearest2 = TileObjects.getNearest(tileObject -> {
                    final String[] actions = new String[HandlingBridgeTask.intArr[3]];
                    actions[HandlingBridgeTask.intArr[1]] = HandlingBridgeTask.strings[HandlingBridgeTask.intArr[20]];
                    return tileObject.hasAction(actions);
                });
                if (HandlingBridgeTask.isNotNull(nearest2))
                {
                    nearest2.interact(HandlingBridgeTask.strings[HandlingBridgeTask.intArr[1]]);
                    return HandlingBridgeTask.intArr[3] != 0;
                }
                return HandlingBridgeTask.intArr[1] != 0;
            }
            else
            {
                nearest.interact(HandlingBridgeTask.strings[HandlingBridgeTask.intArr[3]]);
            }
            return HandlingBridgeTask.intArr[3] != 0;
        }
        else
        {
            final TileObject nearest3 = TileObjects.getNearest(tileObject -> tileObject.getName().contains(HandlingBridgeTask.strings[HandlingBridgeTask.intArr[19]]));
            if (HandlingBridgeTask.isNotNull(nearest3))
            {
                int requiredCount = HandlingBridgeTask.intArr[5];
                if (HandlingBridgeTask.isTrue(nearest3.getName().contains(HandlingBridgeTask.strings[HandlingBridgeTask.intArr[0]]) ? 1 : 0))
                {
                    requiredCount = HandlingBridgeTask.intArr[5];
                    "".length();
                    if (-(0xA6 ^ 0xA2) >= 0)
                    {
                        return ((0xBD ^ 0xB9) & ~(0x5C ^ 0x58)) != 0x0;
                    }
                }
                else if (HandlingBridgeTask.isTrue(nearest3.getName().contains(HandlingBridgeTask.strings[HandlingBridgeTask.intArr[5]]) ? 1 : 0))
                {
                    requiredCount = HandlingBridgeTask.intArr[0];
                    "".length();
                    if (-" ".length() >= (0x76 ^ 0x72))
                    {
                        return ((0x8 ^ 0x1) & ~(0x36 ^ 0x3F)) != 0x0;
                    }
                }
                else if (HandlingBridgeTask.isTrue(nearest3.getName().contains(HandlingBridgeTask.strings[HandlingBridgeTask.intArr[6]]) ? 1 : 0))
                {
                    requiredCount = HandlingBridgeTask.intArr[3];
                }
                if (HandlingBridgeTask.isEqual(this.plugin.getEventId(), HandlingBridgeTask.intArr[2]))
                {
                    final String[] countNames = new String[HandlingBridgeTask.intArr[3]];
                    countNames[HandlingBridgeTask.intArr[1]] = HandlingBridgeTask.strings[HandlingBridgeTask.intArr[7]];
                    if (HandlingBridgeTask.isAtLeast(Inventory.getCount(countNames), requiredCount))
                    {
                        final String[] useNames = new String[HandlingBridgeTask.intArr[3]];
                        useNames[HandlingBridgeTask.intArr[1]] = HandlingBridgeTask.strings[HandlingBridgeTask.intArr[8]];
                        final Item first = Inventory.getFirst(useNames);
                        if (HandlingBridgeTask.isNotNull(first))
                        {
                            first.useOn(nearest3);
                        }
                        return HandlingBridgeTask.intArr[3] != 0;
                    }
                    final TileObject nearest4 = TileObjects.getNearest(tileObject -> {
                        int matches;
                        if (HandlingBridgeTask.isTrue(tileObject.getName().equals(HandlingBridgeTask.strings[HandlingBridgeTask.intArr[17]]) ? 1 : 0))
                        {
                            final String[] actions = new String[HandlingBridgeTask.intArr[3]];
                            actions[HandlingBridgeTask.intArr[1]] = HandlingBridgeTask.strings[HandlingBridgeTask.intArr[18]];
                            if (HandlingBridgeTask.isTrue(tileObject.hasAction(actions) ? 1 : 0))
                            {
                                matches = HandlingBridgeTask.intArr[3];
                                "".length();
                                if (" ".length() < " ".length())
                                {
                                    return ((0x25 ^ 0x2b) & ~(0x72 ^ 0x7c) & 1) != 0;
                                }
                                return (matches & 1) != 0;
                            }
                        }
                        matches = HandlingBridgeTask.intArr[1];
                        return (matches & 1) != 0;
                    });
                    if (HandlingBridgeTask.isNotNull(nearest4))
                    {
                        nearest4.interact(HandlingBridgeTask.strings[HandlingBridgeTask.intArr[9]]);
                        return HandlingBridgeTask.intArr[3] != 0;
                    }
                }
                if (HandlingBridgeTask.isEqual(this.plugin.getEventId(), HandlingBridgeTask.intArr[4]))
                {
                    final String[] countNames = new String[HandlingBridgeTask.intArr[3]];
                    countNames[HandlingBridgeTask.intArr[1]] = HandlingBridgeTask.strings[HandlingBridgeTask.intArr[2]];
                    if (HandlingBridgeTask.isAtLeast(Inventory.getCount(countNames), requiredCount))
                    {
                        final String[] useNames = new String[HandlingBridgeTask.intArr[3]];
                        useNames[HandlingBridgeTask.intArr[1]] = HandlingBridgeTask.strings[HandlingBridgeTask.intArr[10]];
                        final Item first = Inventory.getFirst(useNames);
                        if (HandlingBridgeTask.isNotNull(first))
                        {
                            first.useOn(nearest3);
                        }
                        return HandlingBridgeTask.intArr[3] != 0;
                    }
                    final String[] groundItemNames = new String[HandlingBridgeTask.intArr[3]];
                    groundItemNames[HandlingBridgeTask.intArr[1]] = HandlingBridgeTask.strings[HandlingBridgeTask.intArr[11]];
                    final TileItem groundItem = TileItems.getNearest(groundItemNames);
                    if (HandlingBridgeTask.isNotNull(groundItem))
                    {
                        groundItem.interact(HandlingBridgeTask.strings[HandlingBridgeTask.intArr[4]]);
                        return HandlingBridgeTask.intArr[3] != 0;
                    }
                    if (HandlingBridgeTask.isNull(local.getInteracting()))
                    {
                        final NPC nearest6 = NPCs.getNearest(npc -> {
                            int matches;
                            if (HandlingBridgeTask.isTrue(npc.getName().equals(HandlingBridgeTask.strings[HandlingBridgeTask.intArr[13]]) ? 1 : 0)
                                    && HandlingBridgeTask.notEqual(npc.getAnimation(), HandlingBridgeTask.intArr[14])
                                    && (!HandlingBridgeTask.notEqual(npc.getId(), HandlingBridgeTask.intArr[15]) || HandlingBridgeTask.isEqual(npc.getId(), HandlingBridgeTask.intArr[16])))
                            {
                                matches = HandlingBridgeTask.intArr[3];
                                "".length();
                                if (null != null)
                                {
                                    return ((0x5d ^ 0x4b ^ (0x11 ^ 0x1a)) & (0xbb ^ 0x82 ^ (0x25 ^ 1) ^ -" ".length()) & 1) != 0;
                                }
                            }
                            else
                            {
                                matches = HandlingBridgeTask.intArr[1];
                            }
                            return (matches & 1) != 0;
                        });
                        if (HandlingBridgeTask.isNotNull(nearest6))
                        {
                            nearest6.interact(HandlingBridgeTask.strings[HandlingBridgeTask.intArr[12]]);
                            return HandlingBridgeTask.intArr[3] != 0;
                        }
                    }
                }
            }
            return HandlingBridgeTask.intArr[1] != 0;
        }
    }

    private static String decodeXor(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = HandlingBridgeTask.intArr[1];
        final char[] chars = encoded.toCharArray();
        for (int length = chars.length, i = HandlingBridgeTask.intArr[1]; HandlingBridgeTask.isLess(i, length); ++i)
        {
            builder.append((char)(chars[i] ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            "".length();
            if ((0x25 ^ 0x21) > (0x57 ^ 0x53))
            {
                return null;
            }
        }
        return String.valueOf(builder);
    }

    private static boolean isEqual(final int left, final int right)
    {
        return left == right;
    }

    private static boolean isTrue(final int value)
    {
        return value != 0;
    }
}
