package app.galsatro.task;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.templeTrekking.TempleTrekkingPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.ArrayDeque;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;

/**
 * Class that, on each call to tryEvade, tests a fixed order of checks on the dialog, nearby scene
 * objects and inventory, and acts on the first one that matches. All text it matches or sends is
 * read from the strings table, and its numeric constants from the ints table.
 */
@TaskDesc(name = "Handling rope swing")
public class RopeSwingTask extends TempleTrekkingTask
{

	/**
	 * Seventeen decoded strings, filled once by initStrings and always indexed through an entry of
	 * ints, so strings[ints[5]] is strings[3].
	 */
	private static String[] strings;
	/**
	 * In the shown code this list is only cleared, when the target from findNearestObject is
	 * within five tiles.
	 */
	private final List<TileObject> pendingObjects = new ArrayDeque<>();
	/**
	 * Constant table read in place of literals. initInts sets ints[0] to 1 and ints[1] to 0, so
	 * ints[0] != 0 is true and ints[1] != 0 is false. ints[2] is 9, ints[3] is 2, ints[4] to
	 * ints[9] hold 5, 3, 8, 4, 6, 7, and ints[10] to ints[17] equal their own index.
	 */
	private static int[] ints;

	/**
	 * initInts must run first, because initStrings sizes its array with ints[17] and the decoders
	 * read ints[1], ints[3] and ints[6].
	 */
	static
	{
		RopeSwingTask.initInts();
		RopeSwingTask.initStrings();
	}

	@Inject
	protected RopeSwingTask(TempleTrekkingPlugin plugin)
	{
		// Passes a one-element array holding ints[2], which is 9, to the superclass constructor.
		super(plugin, new int[] { RopeSwingTask.ints[2] });
	}

	private static boolean isAtMost(final int left, final int right)
	{
		return left <= right;
	}

	private static boolean isAtLeast(final int left, final int right)
	{
		return left >= right;
	}

	private static boolean isPositive(final int value)
	{
		return value > 0;
	}

	private static boolean isNull(final Object value)
	{
		return value == null;
	}

	private static boolean isLessThan(final int left, final int right)
	{
		return left < right;
	}

	private static boolean isNonZero(final int value)
	{
		return value != 0;
	}

	private static boolean isNotNull(final Object value)
	{
		return value != null;
	}

	private static boolean isZero(final int value)
	{
		return value == 0;
	}

	/**
	 * Builds the key by hashing the UTF-8 bytes of key, then starts the cipher with mode ints[3],
	 * which is 2, the value of Cipher.DECRYPT_MODE. It Base64-decodes the input before decrypting
	 * it to UTF-8 text. Any exception is printed and yields null, which is then stored in the
	 * strings table.
	 */
	private static String decryptCipher(final String encoded, final String key)
	{
		try
		{
			final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(RopeSwingTask.ints[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Follows the same path as decryptCipher but uses DES, whose key is 8 bytes, so Arrays.copyOf
	 * cuts the digest to ints[6], that is 8, bytes.
	 */
	private static String decryptDes(final String encoded, final String key)
	{
		try
		{
			final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), RopeSwingTask.ints[6]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(RopeSwingTask.ints[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Base64-decodes the input to a UTF-8 string and XORs each character with the key character at
	 * the same position modulo the key length. With a three-character key, the fifth character
	 * (index 4) uses key character 1. Unlike the other two decoders it catches nothing, so a
	 * decoding error propagates to the caller.
	 */
	private static String decryptXor(String encoded, final String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder builder = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = RopeSwingTask.ints[1];
		final char[] chars = encoded.toCharArray();
		final int length = chars.length;
		int index = RopeSwingTask.ints[1];
		while (isLessThan(index, length))
		{
			final int current = chars[index];
			builder.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
			++index;
		}
		return String.valueOf(builder);
	}

	/**
	 * Fills slots 0 to 16 through the ints indirection, mixing the three decoders; the array
	 * length is ints[17], which is 17.
	 */
	private static void initStrings()
	{
		(RopeSwingTask.strings = new String[RopeSwingTask.ints[17]])[RopeSwingTask.ints[1]] = decryptCipher("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[0]] = decryptDes("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[3]] = decryptDes("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[5]] = decryptXor("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[7]] = decryptCipher("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[4]] = decryptXor("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[8]] = decryptXor("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[9]] = decryptXor("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[6]] = decryptCipher("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[2]] = decryptCipher("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[10]] = decryptDes("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[11]] = decryptDes("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[12]] = decryptXor("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[13]] = decryptXor("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[14]] = decryptXor("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[15]] = decryptXor("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[16]] = decryptCipher("", "");
	}

	/**
	 * Each value comes from a literal or a string length. ints[1] is "".length() ANDed with
	 * another expression, which is always 0.
	 */
	private static void initInts()
	{
		(RopeSwingTask.ints = new int[18])["".length()] = " ".length();
		RopeSwingTask.ints[" ".length()] = ("".length() & (("".length()) ^ (47 ^ "0".length())));
		RopeSwingTask.ints[2] = 9;
		RopeSwingTask.ints["   ".length()] = "  ".length();
		RopeSwingTask.ints[4] = 5;
		RopeSwingTask.ints[5] = "   ".length();
		RopeSwingTask.ints[6] = 8;
		RopeSwingTask.ints[7] = 4;
		RopeSwingTask.ints[8] = 6;
		RopeSwingTask.ints[9] = 7;
		RopeSwingTask.ints[10] = 10;
		RopeSwingTask.ints[11] = 11;
		RopeSwingTask.ints[12] = 12;
		RopeSwingTask.ints[13] = 13;
		RopeSwingTask.ints[14] = 14;
		RopeSwingTask.ints[15] = 15;
		RopeSwingTask.ints[16] = 16;
		RopeSwingTask.ints[17] = 17;
	}

	/**
	 * Performs the next rope swing step; returns true when an interaction was sent.
	 */
	@Override
	public boolean tryEvade()
	{
		// An open, non-empty dialog containing any of strings[0], strings[1] or strings[2] ends
		// the step with false before any object or inventory check.
		if (isNonZero(Dialog.isOpen() ? 1 : 0))
		{
			final String text = Dialog.getText();
			if (isPositive(text.length()) && (!isZero(text.contains(RopeSwingTask.strings[RopeSwingTask.ints[1]]) ? 1 : 0) || !isZero(text.contains(RopeSwingTask.strings[RopeSwingTask.ints[0]]) ? 1 : 0) || isNonZero(text.contains(RopeSwingTask.strings[RopeSwingTask.ints[3]]) ? 1 : 0)))
			{
				return RopeSwingTask.ints[1] != 0;
			}
		}
		final Player local = Players.getLocal();
		// findNearestObject is inherited; when it returns null, the method returns false without
		// trying the later branches.
		final TileObject target = this.findNearestObject();
		if (isNull(target))
		{
			return RopeSwingTask.ints[1] != 0;
		}
		// Within five tiles, the pending list is cleared and the target is sent action strings[3].
		if (isAtMost(local.distanceTo(target), RopeSwingTask.ints[4]))
		{
			this.pendingObjects.clear();
			target.interact(RopeSwingTask.strings[RopeSwingTask.ints[5]]);
			return RopeSwingTask.ints[0] != 0;
		}
		// Otherwise, the nearest object offering action strings[16] is sent strings[4], but only
		// if it is no more than eight tiles away.
		final TileObject nearest = TileObjects.getNearest(obj -> obj.hasAction(new String[] { RopeSwingTask.strings[RopeSwingTask.ints[16]] }));
		if (isNotNull(nearest) && isAtMost(nearest.distanceTo(local), RopeSwingTask.ints[6]))
		{
			nearest.interact(RopeSwingTask.strings[RopeSwingTask.ints[7]]);
			return RopeSwingTask.ints[0] != 0;
		}
		// Matches an exact name, strings[14], plus the action strings[15]; a match is sent action
		// strings[5].
		final TileObject namedObject = TileObjects.getNearest(obj -> (obj.getName().equals(RopeSwingTask.strings[RopeSwingTask.ints[14]]) && obj.hasAction(RopeSwingTask.strings[RopeSwingTask.ints[15]])) ? (RopeSwingTask.ints[0] != 0) : (RopeSwingTask.ints[1] != 0));
		if (isNotNull(namedObject))
		{
			namedObject.interact(RopeSwingTask.strings[RopeSwingTask.ints[4]]);
			return RopeSwingTask.ints[0] != 0;
		}
		// When the inventory holds strings[6], the item strings[7] is used on the nearest object
		// named strings[8]. If either is missing the step returns false instead of trying the
		// later branches.
		if (isNonZero(Inventory.contains(RopeSwingTask.strings[RopeSwingTask.ints[8]]) ? 1 : 0))
		{
			final Item first = Inventory.getFirst(RopeSwingTask.strings[RopeSwingTask.ints[9]]);
			final TileObject useTarget = TileObjects.getNearest(RopeSwingTask.strings[RopeSwingTask.ints[6]]);
			if (isNotNull(first) && isNotNull(useTarget))
			{
				first.useOn(useTarget);
				return RopeSwingTask.ints[0] != 0;
			}
			return RopeSwingTask.ints[1] != 0;
		}
		else
		{
			// With at least three of strings[9] in the inventory, the first two items of
			// strings[10] (list indices 0 and 1) are used on each other.
			if (isAtLeast(Inventory.getCount(RopeSwingTask.strings[RopeSwingTask.ints[2]]), RopeSwingTask.ints[5]))
			{
				final List<Item> items = Inventory.getAll(RopeSwingTask.strings[RopeSwingTask.ints[10]]);
				final Item firstItem = items.get(RopeSwingTask.ints[1]);
				final Item secondItem = items.get(RopeSwingTask.ints[0]);
				if (isNotNull(firstItem) && isNotNull(secondItem))
				{
					firstItem.useOn(secondItem);
					return RopeSwingTask.ints[0] != 0;
				}
				return RopeSwingTask.ints[1] != 0;
			}
			// Last branch: an object named strings[12] with action strings[13] is sent action
			// strings[11]. If none is found, the method returns false.
			final TileObject fallbackObject = TileObjects.getNearest(obj -> (obj.getName().equals(RopeSwingTask.strings[RopeSwingTask.ints[12]]) && obj.hasAction(RopeSwingTask.strings[RopeSwingTask.ints[13]])) ? (RopeSwingTask.ints[0] != 0) : (RopeSwingTask.ints[1] != 0));
			if (isNotNull(fallbackObject))
			{
				fallbackObject.interact(RopeSwingTask.strings[RopeSwingTask.ints[11]]);
				return RopeSwingTask.ints[0] != 0;
			}
			return RopeSwingTask.ints[1] != 0;
		}
	}
}
