package net.ralredor.algorithms.fixations;

/**
 * Implementation of the classic dispersion algorithm.
 */
public class DispersionWindow 
{

	
	/*
	
	We might want to automatically compute a window size based on the screen, so the rules aren't
	;that glaring.
	100 mspx.

	*/
}
