package app.galsatro.task;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.templeTrekking.TempleTrekkingConfig;
import gg.normetro.templeTrekking.TempleTrekkingPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Start trek task")
public class StartTrekTask extends Task
{
	// Encoded string table, filled once when the class is loaded
	private static String[] strings;

	static
	{
		strings = new String[17];
		strings[0] = decryptDes("", "");
		strings[1] = decryptAes("", "");
		strings[2] = decryptAes("", "");
		strings[3] = decryptDes("", "");
		strings[4] = decryptAes("", "");
		strings[5] = decodeXor("", "");
		strings[6] = decryptAes("", "");
		strings[7] = decodeXor("", "");
		strings[8] = decodeXor("", "");
		strings[9] = decryptDes("", "");
		strings[10] = decryptDes("", "");
		strings[11] = decodeXor("", "");
		strings[12] = decodeXor("", "");
		strings[13] = decodeXor("", "");
		strings[14] = decryptDes("", "");
		strings[15] = decodeXor("", "");
		strings[16] = decryptDes("", "");
	}

	Pattern pattern = Pattern.compile(strings[0]);

	private final TempleTrekkingPlugin plugin;
	private final TempleTrekkingConfig config;
	WorldArea area;

	public boolean run()
	{

		if (Dialog.isEnterInputOpen())
		{
			Dialog.enterAmount(0);
			return true;
		}

		if (plugin.isReady())
		{
			return false;
		}

		Player p = Players.getLocal();
		if (isNull(p))
		{
			return false;
		}

		if (p.isMoving() || p.isAnimating())
		{
			return false;
		}

		if (plugin.getStage() == 2)
		{
			return false;
		}

		if (Dialog.isOpen())
		{
			return false;
		}

		if (plugin.getZoneArea().contains(p))
		{
			if (config.healInBank() && config.hpToBank() >= Skills.getBoostedLevel(Skill.HITPOINTS))
			{
				plugin.setReady(true);
				return false;
			}

			if (Inventory.contains(strings[1]))
			{
				int food = Inventory.getFreeSlots() - Math.min(3, Inventory.getAll(strings[2], strings[3]).size());
				if (food >= 6)
				{
					if (config.stamina() == 0 || Inventory.contains(x -> x.getName().contains(strings[15]) && x.hasAction(strings[16])))
					{
						NPC cop = NPCs.getNearest(x -> x.getName().contains(strings[11]) && x.hasAction(strings[12]) && (x.getName().contains(strings[13]) || x.getName().contains(strings[14])));
						if (isNotNull(cop) && p.distanceTo(cop) < 10)
						{
							cop.interact(strings[4]);
							sleep(5);
							return true;
						}
						Movement.walkTo(plugin.getZoneArea());
						return true;
					}
				}
			}

			plugin.setReady(true);
			return false;
		}

		if (area.contains(p))
		{
			if (Inventory.dropAll(strings[5]))
			{
				return true;
			}

			if (!plugin.getStartArea().contains(p))
			{
				Movement.walkTo(plugin.getStartArea());
				return true;
			}

			NPC nearest = NPCs.getNearest(x -> x.getName().contains(strings[7]) && x.hasAction(strings[8]) && (x.getName().contains(strings[9]) || x.getName().contains(strings[10])));
			if (isNotNull(nearest))
			{
				nearest.interact(strings[6]);
				sleep(5);
				return true;
			}

			return false;
		}

		return false;
	}

	@Inject
	public StartTrekTask(TempleTrekkingPlugin plugin, TempleTrekkingConfig config)
	{
		this.area = new WorldArea(new WorldPoint(3420, 3456, 0), new WorldPoint(3443, 3491, 0));
		this.config = config;
		this.plugin = plugin;
	}

	private static boolean isNull(Object o) {return o == null;}
	private static boolean isNotNull(Object o) {return o != null;}

	private static String decryptAes(final String strToDecrypt, String secret) {
		try
		{
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static String decodeXor(final String strEncoded, final String key) {
		String decoded = new String(Base64.getDecoder().decode(strEncoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyCounter = 0;
		for (char c : decoded.toCharArray())
		{
			sb.append((char) (c ^ keyChars[keyCounter++ % keyChars.length]));
		}
		return String.valueOf(sb);
	}

	private static String decryptDes(final String strToDecrypt, String secret) {
		try
		{
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(
					MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
