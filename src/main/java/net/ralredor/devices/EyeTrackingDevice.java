package net.ralredor.devices;

/**
 * Provides basic common functionality.
 */
public interface EyeTrackingDevice 
{

	
}
