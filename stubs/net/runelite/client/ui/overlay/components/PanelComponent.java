// Stand-in for the host that runs this plug-in (the game client), not the project's code.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent
{
	// Title and line components; each renders as its text
	private final List<Object> children = new ArrayList<>();
	private Dimension preferredSize = new Dimension();

	// Layout is not rebuilt
	public void setBorder(Rectangle border)
	{
	}

	public List<Object> getChildren()
	{
		return children;
	}

	public Dimension getPreferredSize()
	{
		return preferredSize;
	}

	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}
}
