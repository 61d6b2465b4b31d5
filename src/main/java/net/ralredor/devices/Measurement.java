package net.ralredor.devices;

/**
 * Encapsulates data taken with this measurement.
 */
public class Measurement 
{

	
	// Each "start" of a measurement should take the reference point (cached)
	// from the pupil labs device.
	// 
	// And get 0 and computed_interval data.
	
}
