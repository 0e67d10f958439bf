// Stand-in for the host that runs this plug-in (the game client's API), not the project's code.
package net.runelite.api;

public enum Skill
{
	HITPOINTS
}
