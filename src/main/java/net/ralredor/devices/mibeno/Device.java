package net.ralredor.devices.mibeno;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.teltenex.jre.CoreKeeper;
import net.teltenex.jre.interfaces.functions.F0R;

import org.python.core.PyObject;

/**
 * Interface to one tracker object.
 */
public class Device extends Wrapper
{
	/** GazeListener */
	final Collection<GazeListener> gazeListener = new ConcurrentLinkedQueue<GazeListener>();

	/** Internal counter used for callback objects */
	protected long counter = 0;

	/** Linked SDK */
	protected SDK sdk;

	/**
	 * Creates a new device
	 */
	protected Device(final SDK sdk, PyObject jython)
	{
		super(jython);
		
		this.sdk = sdk;

		// Setup callbacks
		GazeCallback callback = new GazeCallback()
		{
			@Override
			public void callback(int ncode, PyObject info)
			{
				GazeEvent gazeEvent = new GazeEvent(info);
				// Listeners run synchronously on the thread delivering gaze data, so a slow
				// listener delays every later one.
				for(GazeListener listener : gazeListener)
					listener.onGaze(gazeEvent);
			}
		};

		// Binding the callback to an interpreter variable lets eval return its bound callback
		// method as a PyObject.
		String name = "_gazeCallback" + (this.counter++);
		this.sdk.interpreter.set(name, callback);
		PyObject pycallback = this.sdk.interpreter.eval(name + ".callback");
		// _iadd appends to the event's handler list, like += in Python.
		this.jython.__getattr__("events").__getattr__("OnGazeDataReceived")._iadd(pycallback);

		// Start tracking
		CoreKeeper.$.async(new F0R<Void>()
		{
			@Override
			public Void f()
			{
				jython.invoke("StartTracking");
				return null;
			}
		});
	}
	
	/**
	 * Add a gaze event listener
	 *
	 * @param listener
	 */
	public void addGazeListener(GazeListener listener)
	{
		this.gazeListener.add(listener);
	}

	/**
	 * Returns the framerate
	 * @return The framerate
	 */
	public double getFramerate()
	{
		return this.jython.invoke("GetFramerate").asDouble();
	}
	
	/**
	 * Low-level callback interface
	 */
	public static interface GazeCallback
	{
		/**
		 * Low-level callback with standard error code and PyObject of the eventSource.
		 * 
		 * @param ncode
		 * @param eventSource
		 */
		public void callback(int ncode, PyObject eventSource);
	}
}
