package net.ralredor.devices.mibeno;

import org.python.core.PyObject;

/**
 * Just a wrapper saving a python instance.
 */
public abstract class Wrapper
{
	protected PyObject jython = null;

	/**
	 * Creates a new wrapper. There is no default constructor to force the user
	 * to associate each object with a python instance.
	 * 
	 * @param jython
	 *            A Python instance.
	 */
	public Wrapper(PyObject jython)
	{
		// Subclasses read every attribute through this field, so it must be the matching Python
		// object.
		this.jython = jython;
	}
}
