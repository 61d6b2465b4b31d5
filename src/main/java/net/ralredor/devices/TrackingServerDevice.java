package net.ralredor.devices;

/**
 * Provides communication with an eye tracking server, some kind of client-server model
 * replaying events over the network.
 */
public class TrackingServerDevice 
{
	
}
