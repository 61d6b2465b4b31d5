package net.ralredor.devices.mibeno;

import org.python.core.PyObject;

/**
 * Basic info of a device
 */
public class DeviceInfo extends Wrapper
{

	/**
	 * Creates a new DeviceInfo
	 * @param jython
	 */
	public DeviceInfo(PyObject jython) 
	{
		super(jython);
	}
	
	/**
	 * Returns the overall device id.
	 * @return The device id
	 */
	public String getID()
	{
		// This value is the key in Browser's device map, so two devices reporting the same id
		// share one entry.
		return this.jython.__getattr__("product_id").toString();
	}
	
	/**
	 * Returns the 'given name'.
	 * @return The given name.
	 */
	public String getGivenName()
	{
		return this.jython.__getattr__("given_name").toString();
	}
}
