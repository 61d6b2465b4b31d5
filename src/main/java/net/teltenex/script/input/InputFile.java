package net.teltenex.script.input;

import java.io.File;

/**
 * Makes a file available to the current eval. That file is read-only!
 * May be synchronize (depending on if TelteNex is run stand-alone, or
 * hosted on a host, which may automatically maintain file contents).
 */
public class InputFile extends InputFiles
{
	/**
	 * @return The local file entry, or null if can't be resolved
	 */
	public File get()
	{
		// Callers must handle a null result, as for a file that cannot be resolved.
		return null;
	}
}
