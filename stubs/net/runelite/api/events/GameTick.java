// Stand-in for the host that runs this plug-in (the game client's API), not the project's code.
// Posted by the host once a game tick; the framework runs its tasks on it.
package net.runelite.api.events;

public class GameTick
{
}
