package net.ralredor.devices.mibeno;

/**
 * Simple listener for gaze data
 */
public interface GazeListener
{
	/**
	 * Called whenever there is a new event
	 * @param event The gaze event.
	 */
	public void onGaze(GazeEvent event);
}
