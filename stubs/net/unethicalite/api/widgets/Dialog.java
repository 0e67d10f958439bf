// Stand-in for the host that runs this plug-in (the scripting API over the game client), not the project's code.
package net.unethicalite.api.widgets;

import java.util.List;
import net.unethicalite.client.Static;

public class Dialog
{
	public static boolean isOpen()
	{
		return Static.getClient().dialogOpen;
	}

	public static String getText()
	{
		return Static.getClient().dialogText;
	}

	public static List<String> getOptions()
	{
		return Static.getClient().dialogOptions;
	}

	public static boolean isEnterInputOpen()
	{
		return Static.getClient().enterInputOpen;
	}

	public static void enterAmount(int amount)
	{
		Static.getClient().record("Enter amount " + amount);
	}

	public static void chooseOption(String option)
	{
		Static.getClient().record("Choose option " + option);
	}

	public static void continueDialog()
	{
		Static.getClient().record("Continue dialog");
	}
}
