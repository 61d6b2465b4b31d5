package net.teltenex.script.input;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays a set number of alternatives. Properly displays options
 * when used with TelteNexWeb. Usage in the code is then localized as
 * the eval code name to lookup.
 */
public class InputAlternatives extends AbstractInputType
{
	/**
	 * Encodes the user visible entries to display
	 */
	public static class Alternative
	{
		protected String label, shortDescription, longDescription;
	}
	
	/** All available alternatives for this input */
	final List<Alternative> alternatives = new ArrayList<>();
	
	/**
	 * Adds a alternative
	 * @param label The label to be recognized in eval
	 * @param shortDesc A short text description of the choice
	 * @param longDescr A long description
	 * @return itself
	 */
	public InputAlternatives alternative(String label, String shortDesc, String longDescr)
	{
		// Each call appends a new entry in call order; labels are not checked, so a repeated label
		// keeps both entries.
		Alternative alternative = new Alternative();
		alternative.label = label;
		alternative.shortDescription = shortDesc;
		alternative.longDescription = longDescr;
	
		this.alternatives.add(alternative);
		
		return this;
	}
}
