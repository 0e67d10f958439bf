// Stand-in for the host that runs this plug-in (the bot framework), not the project's code.
package gg.normetro.client.util;

public class Log
{
	public static void error(String message)
	{
		System.err.println("[error] " + message);
	}
}
