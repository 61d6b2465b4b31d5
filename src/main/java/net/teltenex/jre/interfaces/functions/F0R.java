package net.teltenex.jre.interfaces.functions;

/**
 * A function taking no arguments and returning a value.
 *
 * @param <R> The result type
 */
public interface F0R<R>
{
	/**
	 * Computes the result.
	 * @return The result
	 */
	public R f();
}
