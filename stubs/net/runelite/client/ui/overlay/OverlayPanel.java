// Stand-in for the host that runs this plug-in (the game client), not the project's code.
// The renderer is not rebuilt: rendering writes the panel's title and lines as text to the output.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;
import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel
{
	protected final PanelComponent panelComponent = new PanelComponent();
	private final List<String> lines = new ArrayList<>();

	// Layout is not rebuilt
	public void setPosition(OverlayPosition position)
	{
	}

	public Dimension render(Graphics2D graphics)
	{
		lines.clear();
		for (Object child : panelComponent.getChildren())
		{
			lines.add(child.toString());
			System.out.println("  | " + child);
		}
		panelComponent.getChildren().clear();
		return panelComponent.getPreferredSize();
	}

	public List<String> getLines()
	{
		return lines;
	}
}
