package net.ralredor.devices;

/**
 * Full synthetic device that will try to generate semi realistic eye tracking signals.
 */
public class DummyDevice implements EyeTrackingDevice
{
	
}
