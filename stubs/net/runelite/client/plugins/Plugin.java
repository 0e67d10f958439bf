// Stand-in for the host that runs this plug-in (the game client), not the project's code.
// A plug-in is a Guice module: the host installs it, so its @Provides methods serve its injector.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

public abstract class Plugin implements Module
{
	@Override
	public void configure(Binder binder)
	{
	}

	public void startUp() throws Exception
	{
	}
}
