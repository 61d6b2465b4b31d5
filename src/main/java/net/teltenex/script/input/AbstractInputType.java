package net.teltenex.script.input;

/**
 * Encodes an input (file, id, number, string) to a python
 * script. The actual value is later bound to values given
 * to the eval method as map.
 * <p />
 * When used out of eval this will only provide descriptions 
 * for special sites like TelteNexWeb. 
 */
public abstract class AbstractInputType 
{
	/**
	 * Protected constructor
	 */
	protected AbstractInputType(){};
	
	/** Internal short description */
	protected String shortDescription = null;
	/** Internal long description */
	protected String longDescription = null;
	/** The default value */
	protected String defaultValue = null;
	
	
	/**
	 * Adds short and longer description
	 * @param shortDesc
	 * @param longDesc
	 * @return itself
	 */
	public AbstractInputType description(String shortDesc, String longDesc)
	{
		// Both fields are overwritten together, so a later call with only one argument clears a
		// long description set earlier.
		this.shortDescription = shortDesc;
		this.longDescription = longDesc;
		
		return this;
	}
	
	/**
	 * Adds a description
	 * @param shortDesc
	 * @return itself
	 */
	public AbstractInputType description(String shortDesc)
	{
		// Passes null as the long description.
		return this.description(shortDesc, null);
	}
	
	/**
	 * Sets a default label.
	 * @param label
	 * @return itself
	 */
	public AbstractInputType dfault(String label)
	{
		// The return type is the base class, so chaining a subclass method after this needs a
		// cast.
		this.defaultValue = label;
		return this;
	}
}
