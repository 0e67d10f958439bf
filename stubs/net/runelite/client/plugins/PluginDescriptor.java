// Stand-in for the host that runs this plug-in (the game client), not the project's code.
package net.runelite.client.plugins;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PluginDescriptor
{
	String name();

	String description();

	boolean enabledByDefault();

	String[] tags();
}
