package net.teltenex.jre;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import net.teltenex.jre.interfaces.functions.F0R;

/**
 * Core services: running functions on other threads, sleeping and waiting for futures.
 */
public class CoreKeeper
{
	/** The shared instance */
	public static final CoreKeeper $ = new CoreKeeper();

	/** System services */
	public final Sys sys = new Sys();

	/**
	 * Runs the function on a new daemon thread.
	 * @param function The function to run
	 */
	public <R> void async(final F0R<R> function)
	{
		final Thread thread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				function.f();
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Wraps a future to wait for.
	 * @param future The future
	 * @return The waiter
	 */
	public static <T> Waiter<T> $(Future<T> future)
	{
		return new Waiter<T>(future);
	}

	/**
	 * System services.
	 */
	public static class Sys
	{
		/**
		 * Sleeps the calling thread.
		 * @param ms Time in milliseconds
		 */
		public void sleep(long ms)
		{
			try
			{
				Thread.sleep(ms);
			}
			catch(final InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * Waits for a future.
	 */
	public static class Waiter<T>
	{
		/** The future waited for */
		private final Future<T> future;

		private Waiter(Future<T> future)
		{
			this.future = future;
		}

		/**
		 * Waits until the future is done.
		 * @return A list holding its result
		 */
		public List<T> await()
		{
			final List<T> results = new ArrayList<T>();
			try
			{
				results.add(this.future.get());
			}
			catch(final InterruptedException e)
			{
				Thread.currentThread().interrupt();
				throw new IllegalStateException(e);
			}
			catch(final ExecutionException e)
			{
				throw new IllegalStateException(e.getCause());
			}
			return results;
		}
	}
}
