// Stand-in for the host that runs this plug-in (the game client), not the project's code.
package net.runelite.client.config;

public interface Config
{
}
