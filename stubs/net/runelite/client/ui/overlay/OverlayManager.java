// Stand-in for the host that runs this plug-in (the game client), not the project's code.
package net.runelite.client.ui.overlay;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

public class OverlayManager
{
	private final List<OverlayPanel> overlays = new ArrayList<>();

	public boolean add(OverlayPanel overlay)
	{
		return overlays.add(overlay);
	}

	public boolean remove(OverlayPanel overlay)
	{
		return overlays.remove(overlay);
	}

	// Renders each overlay that it holds and answers the lines they wrote
	public List<String> render(Graphics2D graphics)
	{
		List<String> lines = new ArrayList<>();
		for (OverlayPanel overlay : overlays)
		{
			if (overlay.render(graphics) != null)
			{
				lines.addAll(overlay.getLines());
			}
		}
		return lines;
	}
}
