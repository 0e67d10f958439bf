/*
 * Runs a task-based automation of a trekking activity on top of the SquirePlugin base, which
 * receives a fixed, ordered list of task classes. Unless the claimBankTomes option is set, onStart
 * first checks the worn equipment and one inventory item, then marks the run started, builds a
 * fresh InventorySetup, resets the trek counter, and adds the info box and reward tracker. onStop
 * removes those two again. Chat messages flip the active and started flags and count treks, while
 * any config change rebuilds the inventory setup.
 */
package gg.normetro.templeTrekking;

import com.google.inject.Provides;

import app.galsatro.task.RewardTracker;
import app.galsatro.task.ObstacleTask;
import app.galsatro.task.PillarTask;
import app.galsatro.task.ShortcutTask;
import app.galsatro.task.PathTask;
import app.galsatro.task.FinishTask;
import app.galsatro.task.StartTrekTask;
import app.galsatro.task.BankingTask;
import app.galsatro.task.BogTask;
import app.galsatro.task.HandlingBridgeTask;
import app.galsatro.task.EvadeTask;
import app.galsatro.task.RopeSwingTask;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.util.Log;
import gg.normetro.templeTrekking.overlay.TempleTrekkingInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ChatMessageType;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@PluginDescriptor(
	name = "Squire Temple Trekking",
	description = "Zooming through temple trekking for rewards",
	enabledByDefault = false,
	tags = {"temple", "trekking", "tt"}
)

public class TempleTrekkingPlugin extends SquirePlugin {

	@Inject
	private RewardTracker rewardTracker;
	@Inject
	private EventBus eventBus;

	// Rectangle spanned by two corner points on plane 0; it is public and can be replaced through
	// setZoneArea.
	public WorldArea zoneArea = new WorldArea(new WorldPoint(3472, 3232, 0), new WorldPoint(3488, 3245, 0));

	public WorldArea startArea;

	@Inject
	private TempleTrekkingConfig config;
	@Inject
	private TempleTrekkingInfoBox infoBox;

	@Inject
	private OverlayManager overlayManager;

	// Starts true and is set false in onStart; in this class it is otherwise only read back
	// through isReady.
	public boolean ready = true;
	public boolean started;

	// Starts false and changes only through setActive or a matching chat message.
	private boolean active;

	@Provides
	TempleTrekkingConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(TempleTrekkingConfig.class);
	}


	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}

	public TempleTrekkingConfig getConfig() {
		return config;
	}

	public WorldArea getStartArea() {
		return startArea;
	}

	public void setStartArea(WorldArea startArea) {
		this.startArea = startArea;
	}

	public boolean isStarted() {
		return started;
	}

	public void setStarted(boolean started) {
		this.started = started;
	}

	// Stage, ticks and eventId are only stored and returned in this class; nothing here changes
	// them except their setters.
	public int stage;
	public int ticks;

	public int getTicks() {
		return ticks;
	}

	public void setTicks(int ticks) {
		this.ticks = ticks;
	}

	public int eventId;

	public int getEventId() {
		return eventId;
	}

	public void setEventId(int eventId) {
		this.eventId = eventId;
	}

	public int getStage() {
		return stage;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	public WorldArea getZoneArea() {
		return zoneArea;
	}

	public void setZoneArea(WorldArea zoneArea) {
		this.zoneArea = zoneArea;
	}

	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	// Reset to zero on each start and raised by one for each chat message that matches the count
	// check.
	private int trekCount;

	public int getTrekCount() {
		return trekCount;
	}

	public void setTrekCount(int trekCount) {
		this.trekCount = trekCount;
	}

	@Override
	protected Class<?>[] tasks() {
		// This array order is exactly what the SquirePlugin base receives, so reordering it
		// changes what the base is given.
		return new Class[]{
			BankingTask.class,
			PillarTask.class,
			BogTask.class,
			HandlingBridgeTask.class,
			EvadeTask.class,
			RopeSwingTask.class,
			FinishTask.class,
			StartTrekTask.class,
			ShortcutTask.class,
			ObstacleTask.class,
			PathTask.class
		};
	}

	@Override
	protected void onStart() {
		// The gate applies only when claimBankTomes is off. If either check fails, forceStop is
		// called and the method returns before any state is touched, so started, the overlay and
		// the tracker registration are all skipped.
		if (!getConfig().claimBankTomes())
		{
			boolean hasRequiredEquipment = Equipment.contains(i -> i.getName().contains(decryptDes("", "")));

			if(!hasRequiredEquipment) {
				forceStop();
				Log.error(decodeXor("", ""));
				return;
			}

			boolean hasRequiredItem = Inventory.contains(decodeXor("", ""));

			if(!hasRequiredItem) {
				forceStop();
				Log.error(decodeXor("", ""));
				return;
			}
		}



		System.out.println(decryptDes("", ""));
		started = true;

		setInventorySetup(new InventorySetup());

		// Stamina items are added only when a local player exists. Otherwise the new setup stays
		// empty until the next config change fills it.
		if (Players.getLocal() != null)
		{
			addStaminaItems();
		}
		ready = false;

		trekCount = 0;
		overlayManager.add(infoBox);
		// The received amount is cleared before registering, so each run counts from zero. onStop
		// unregisters the tracker, pairing each successful start with one registration.
		rewardTracker.resetReceivedAmount();
		eventBus.register(rewardTracker);
	}

	@Override
	protected void onStop() {
		overlayManager.remove(infoBox);
		eventBus.unregister(rewardTracker);
	}

	@Subscribe
	public void onChatMessage(ChatMessage chatMessage) {
		ChatMessageType chatMessageType = chatMessage.getType();

		// Only game, welcome and spam messages pass this filter; every other type returns at once.
		boolean ignored = chatMessageType != ChatMessageType.GAMEMESSAGE && chatMessageType != ChatMessageType.WELCOME && chatMessageType != ChatMessageType.SPAM;
		if (ignored) {
			return;
		}

		String chatMsg = chatMessage.getMessage();

		// The four checks run independently and in order on the same text, so one message can
		// match several of them. For example, a message matching both the stop check and the count
		// check leaves started true, because the count check runs last.
		boolean deactivates = chatMsg.contains(decryptWithEmptyKey("", ""));
		if (deactivates)
		{
			System.out.println(decodeXor("", ""));
			active = false;
		}

		boolean activates = chatMsg.contains(decryptDes("", ""));

		if (activates)
		{
			System.out.println(decodeXor("", ""));
			active = true;
		}

		boolean stops = chatMsg.contains(decryptDes("", ""));
		if (stops) {
			started = false;
		}
		boolean counts = chatMsg.contains(decryptDes("", ""));
		if (counts) {
			trekCount++;
			started = true;
		}
	}

	public InventorySetup getInventorySetup()
	{
		return inventorySetup;
	}

	public void setInventorySetup(InventorySetup inventorySetup)
	{
		this.inventorySetup = inventorySetup;
	}

	// Adds two item ids to the current setup: the first with the configured stamina amount and the
	// second with an amount of 1.
	private void addStaminaItems() {
		getInventorySetup().add(12625, config.stamina());
		getInventorySetup().add(946, 1);
	}

	@Subscribe
	public void onConfigChanged(ConfigChanged event)
	{
		setInventorySetup(new InventorySetup());
		addStaminaItems();
	}

	// Digests the key's UTF-8 bytes and keeps the first 8 bytes as the DES key, then
	// Base64-decodes the input and decrypts it. Any exception is printed and null is returned.
	private static String decryptDes(String encrypted, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	// Follows the same flow as decryptDes, but uses the whole digest as the key material. Errors
	// likewise print a stack trace and return null.
	private static String decryptWithEmptyKey(String encrypted, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	// Base64-decodes the input to text, then XORs each character with a key character, cycling
	// through the key. For example, with a 3-character key, positions 0, 3 and 6 all use key
	// character 0.
	private static String decodeXor(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		for (int i = 0; lessThan(i, length); ++i) {
			char c = chars[i];
			builder.append((char)(c ^ keyChars[keyIndex % keyChars.length])); ++keyIndex;
		}
		return String.valueOf(builder);
	}

	private static boolean lessThan(int left, int right) {
		return left < right;
	}

	// Null until onStart or a config change assigns a new setup.
	private InventorySetup inventorySetup;


	// The constructor sets startArea; afterwards it changes only through setStartArea or direct
	// field access.
	public TempleTrekkingPlugin() {
		startArea = new WorldArea(new WorldPoint(3431, 3478, 0), new WorldPoint(3442, 3490, 0));
	}
}
