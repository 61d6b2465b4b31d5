package net.ralredor.devices.mibeno;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.teltenex.jre.CoreKeeper;
import net.teltenex.jre.interfaces.functions.F0R;
import net.ralredor.devices.mibeno.snippets.Snippets;

import org.python.core.PyObject;

/**
 * Represents a device browser. 
 */
public class Browser
{
	/** Maps ids to device infos */
	final Map<String, DeviceInfo> devices = new ConcurrentHashMap<String, DeviceInfo>();
	
	/** All listeners to be called */
	final Collection<BrowserListener> allListeners = new ConcurrentLinkedQueue<BrowserListener>();
	
	/** Containing SDK object */
	private final SDK sdk;
	
	/**
	 * Initializes this browser.
	 */
	protected Browser(final SDK sdk)
	{
		this.sdk = sdk;
		
		// Invoked from the Python snippet. "Found" adds the device, "Lost" removes it and any other
		// message updates its entry.
		final InternalCallback callback = new InternalCallback()
		{
			@Override
			public void callback(int ncode, String message, PyObject info) 
			{
				final DeviceInfo deviceInfo = new DeviceInfo(info);
				final String id = deviceInfo.getID();
				
				if("Found".equals(message))
				{
					// Stored before listeners are notified, so getDeviceInfo already resolves the
					// id inside added(). A repeated id replaces the old entry and notifies again.
					devices.put(id, deviceInfo);
					
					// Each listener runs asynchronously, off the Python callback thread, with no
					// ordering between listeners.
					for(final BrowserListener listener : allListeners)
						CoreKeeper.$.async(new F0R<Void>()
						{
							@Override
							public Void f()
							{
								listener.added(deviceInfo);
								return null;
							}
						});
					
					return;
				}
				
				final boolean lost = "Lost".equals(message);
				if(lost)
					devices.remove(id);
				else
					devices.put(id, deviceInfo);
				
				for(final BrowserListener listener : allListeners)
					CoreKeeper.$.async(new F0R<Void>()
					{
						@Override
						public Void f()
						{
							if(lost)
								listener.removed(deviceInfo);
							else
								listener.changed(deviceInfo);
							return null;
						}
					});
			}
		};
		
		// The callback must be bound before the snippet runs, because the script looks it up by
		// this name.
		sdk.interpreter.set("_browserCallback", callback);
		sdk.interpreter.exec(Snippets.get("browser.py"));
	}
	
	/**
	 * Returns the device with that certain id. Probably the same object
	 * as received in the added() / removed() method.
	 * @param id
	 * @return
	 */
	public DeviceInfo getDeviceInfo(String id)
	{
		return this.devices.get(id);	
	}
	
	/**
	 * Adds a listener to the device browser. Call is issued on all
	 * existing entries, then on future ones.  
	 * @param listener
	 */
	public void addListener(BrowserListener listener)
	{
		// Registering before the replay means a device found in between may be reported twice but
		// is not missed. The replay runs synchronously on the caller's thread.
		allListeners.add(listener);
		
		final Collection<DeviceInfo> values = this.devices.values();
		for(final DeviceInfo deviceInfo : values)
			listener.added(deviceInfo);
	}
	
	/**
	 * LowLevel callback issued from python
	 */
	public static interface InternalCallback
	{
		/**
		 * Called when some device was found :-)
		 * @param ncode
		 * @param message
		 * @param info
		 */
		public void callback(int ncode, String message, PyObject info);
	}
}
