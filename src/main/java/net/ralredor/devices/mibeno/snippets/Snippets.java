package net.ralredor.devices.mibeno.snippets;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Python snippets shipped as resources beside this class.
 */
public class Snippets
{
	/**
	 * Returns the text of a snippet.
	 * @param name The resource name, e.g. sdk.py
	 * @return The snippet's text
	 */
	public static String get(String name)
	{
		try(InputStream in = Snippets.class.getResourceAsStream(name))
		{
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		catch(final IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
