// Stand-in for the host that runs this plug-in (the game client), not the project's code.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

public class TitleComponent
{
	private final String text;

	private TitleComponent(String text)
	{
		this.text = text;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	@Override
	public String toString()
	{
		return text;
	}

	public static class Builder
	{
		private String text;

		public Builder color(Color color)
		{
			return this;
		}

		public Builder text(String text)
		{
			this.text = text;
			return this;
		}

		public TitleComponent build()
		{
			return new TitleComponent(text);
		}
	}
}
