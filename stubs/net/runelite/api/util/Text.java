// Stand-in of the host client's type, written from this project's callers.
package net.runelite.api.util;

/** Text helpers. */
public final class Text
{
	private Text()
	{
	}

	/** Removes markup tags like {@code <col=ff0000>} and {@code <br>}. */
	public static String removeTags(String text)
	{
		// Null gives null here; RuneLite's removeTags throws on null.
		return text == null ? null : text.replaceAll("<[^>]*>", "");
	}
}
