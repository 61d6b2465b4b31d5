package net.ralredor.devices.mibeno.deploy;

import net.teltenex.script.TelteNexLibrary;

/**
 * Prepares the script engine's environment.
 */
public class Deploy
{
	/**
	 * Packs the SDK library for the script engine.
	 */
	public static void deploy()
	{
		TelteNexLibrary.LIBRARY("mibeno.sdk3").pack();
	}
}
