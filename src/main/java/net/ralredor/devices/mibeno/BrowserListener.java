package net.ralredor.devices.mibeno;

/**
 * Called for device browsers.
 */
public interface BrowserListener
{
	/**
	 * Called after a new device was found.
	 * @param device
	 */
	public void added(DeviceInfo device);
	
	
	/**
	 * Called after a new device was plugged in.
	 * @param device
	 */
	public void changed(DeviceInfo device);
	
	/**
	 * Called after a device was removed.
	 * @param device
	 */
	public void removed(DeviceInfo device);
}
