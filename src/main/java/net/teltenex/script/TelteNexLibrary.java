package net.teltenex.script;

import java.io.File;

import org.python.core.Py;
import org.python.core.PyString;

/**
 * A Python library that scripts of this program may import.
 */
public class TelteNexLibrary
{
	/** Name of the library, also the system property giving its folder */
	private final String name;

	private TelteNexLibrary(String name)
	{
		this.name = name;
	}

	/**
	 * Returns the library of that name.
	 * @param name The library name
	 * @return The library
	 */
	public static TelteNexLibrary LIBRARY(String name)
	{
		return new TelteNexLibrary(name);
	}

	/**
	 * Makes this library reachable by Python interpreters created afterwards. The folder given by
	 * the system property of the library's name is added to the module path; without the
	 * property the library is taken from the class path.
	 */
	public void pack()
	{
		final String folder = System.getProperty(this.name);
		if(folder != null)
			Py.getSystemState().path.append(new PyString(new File(folder).getAbsolutePath()));
	}
}
