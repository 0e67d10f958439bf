package gg.normetro.templeTrekking;

import app.galsatro.task.TomeType;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("templetrekking")
public interface TempleTrekkingConfig extends Config {

	@ConfigItem(keyName = "reward", name = "Reward", description = "The reward to take at the end of a trek")
	default TomeType reward() {
		return TomeType.XP_TOME;
	}

	@ConfigItem(keyName = "claimBankTomes", name = "Claim bank tomes", description = "Withdraw tomes from the bank and read them")
	default boolean claimBankTomes() {
		return false;
	}

	@ConfigItem(keyName = "perTick", name = "Tomes per tick", description = "How many tomes to read a tick")
	default int perTick() {
		return 1;
	}

	@ConfigItem(keyName = "stamina", name = "Stamina potions", description = "How many stamina potions to carry")
	default int stamina() {
		return 1;
	}

	@ConfigItem(keyName = "healInBank", name = "Heal in bank", description = "Stop starting treks when hitpoints run low")
	default boolean healInBank() {
		return true;
	}

	@ConfigItem(keyName = "hpToBank", name = "Hitpoints to bank", description = "The hitpoints at or under which to stop starting treks")
	default int hpToBank() {
		return 20;
	}
}
