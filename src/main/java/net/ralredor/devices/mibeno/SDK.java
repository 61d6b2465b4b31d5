package net.ralredor.devices.mibeno;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

import net.teltenex.jre.CoreKeeper;
import net.teltenex.script.TelteNexLibrary;
import net.ralredor.devices.mibeno.snippets.Snippets;

import org.python.core.PyObject;
import org.python.util.PythonInterpreter;

/**
 * Representation of the SDK. 
 */
public class SDK 
{
	/** Python interpreter */
	protected final PythonInterpreter interpreter;
	
	/** Internal counter */
	private volatile long counter = 0;
	
	/** Singleton */
	private static final AtomicReference<SDK> sdk = new AtomicReference<SDK>();
	
	/**
	 * Initializes this SDK.
	 */
	private SDK()
	{
		this.interpreter = new PythonInterpreter();
		
		try
		{
			// A failure here is rethrown, so no singleton is stored and a later get() retries.
			this.interpreter.exec(Snippets.get("sdk.py"));	
		}
		catch(final Exception e)
		{
			throw new IllegalStateException("SDK startup failed", e);
		}		
	}
	
	/**
	 * Returns a SDK singleton.
	 * @return The SDK
	 */
	public static SDK get()
	{
		// Locking on the reference makes the check and the creation one step, so concurrent
		// callers get one SDK and sdk.py runs once.
		synchronized (sdk) 
		{
			if(sdk.get() == null)
				sdk.set(new SDK());
			
			return sdk.get();
		}
	}
	
	/**
	 * Returns a DeviceBrowser
	 * @return A device browser
	 */
	public Browser browser()
	{
		return new Browser(this);
	}
	
	/**
	 * Callback used to create device entries.
	 */
	public class DeviceCallback extends FutureTask<Device>
	{

		public DeviceCallback()
		{
			// The result comes from set() in callback, not from this Callable.
			super(new Callable<Device>() 
			{
				@Override
				public Device call() throws Exception {
					return null;
				}
			});
		}
		

	    /**
	     * Called from python once the tracker has been created.
	     * @param code
	     * @param tracker
	     */
	    public void callback(int code, PyObject tracker)
	    {

	    	// A nonzero code fails the future; no Device is built.
	    	if(code != 0)
	    		setException(new IllegalStateException("Unknown code for device callback: " + code));
	    	else
	    		set(new Device(SDK.this, tracker));
	    }
	}
	
    /**
     * Requests the device described by the given info.
     * 
     * @param tracker
     * @return A future yielding the device once created
     */
    public Future<Device> device(DeviceInfo tracker)
    {
    	// Each request takes two counter values for distinct interpreter names, e.g. info0 and
    	// cb1, then info2 and cb3.
    	String var = "info"+(this.counter++);
    	String cb = "cb"+(this.counter++);
    	
    	DeviceCallback callback = new DeviceCallback();
    	
    	this.interpreter.set(var, tracker.jython);
    	this.interpreter.set(cb, callback);
    	
    	// Both variables must be bound before this exec, since the expression names them. The
    	// returned future completes only when Python calls the callback.
    	this.interpreter.exec("e.Eyetracker.create_async(mainloop, "+var+", "+cb+".callback)");
    	
		return callback;
    }
   
    /**
     * Test entry point printing gaze data of found devices
     * @param args
     */
    public static void main(String[] args) 
    {
    	TelteNexLibrary.LIBRARY("mibeno.sdk3").pack();
    	
    	final SDK s = SDK.get();
    	
    	final GazeListener gl = new GazeListener() 
    	{
			@Override
			public void onGaze(GazeEvent event) 
			{
				System.out.println(event.getHardwareTimestamp() + " - " + event.getArrivalTimestamp() + " - " + event.getLeftPupilSize());
				
				double[] rval = event.getRightEyePosition3DRelative();
				System.out.println(rval[0]+" "+rval[1]+" "+rval[2]);
			}
		};		
		
		s.browser().addListener(new BrowserListener() 
		{
			@Override
			public void removed(DeviceInfo device) {			}
			
			@Override
			public void changed(DeviceInfo device) {			}
			
			@Override
			public void added(DeviceInfo info) 
			{
				System.out.println("Device was found");
				
				Future<Device> future = s.device(info);
				// Blocks this listener until the device exists. When called during addListener's
				// replay, this is the caller's thread.
				Device device = CoreKeeper.$(future).await().get(0);
				
				System.out.println(device.getFramerate());
				
				device.addGazeListener(gl);
			}
		});
		
    	// Keeps the main thread alive while callbacks deliver gaze data.
    	CoreKeeper.$.sys.sleep(10000000);
    	
    	s.terminate();
	}
    

    /**
     * Kills the SDK
     */
	public void terminate() 
	{
		this.interpreter.exec("mainloop.stop()");		
	}
}
