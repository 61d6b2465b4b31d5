/*
 * Drives one shared SDK instance: it watches a browser until both trackers SIM-0001 and SIM-0002
 * are added, opens a Device through a future awaited with CoreKeeper, and listens for gaze events.
 * Paths with no Java entry point are driven through the SDK's Jython interpreter with set and
 * exec. Trackers are found asynchronously, so each test waits for events with a 10-second timeout.
 */
package net.ralredor.devices.mibeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.teltenex.jre.CoreKeeper;
import net.teltenex.script.TelteNexLibrary;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The SDK job on the simulated trackers, joined as SDK.main joins it.
 */
public class SDKTest
{
	/**
	 * One SDK for all tests, set after the library is packed.
	 */
	private static SDK sdk;

	@BeforeClass
	public static void start()
	{
		// Must precede SDK.get, since pack only reaches interpreters created after it.
		TelteNexLibrary.LIBRARY("mibeno.sdk3").pack();
		sdk = SDK.get();
	}

	/** Collects what a browser reports as added or removed */
	static class Found implements BrowserListener
	{
		/**
		 * Queues let the test thread wait with a timeout for events the browser reports.
		 */
		final BlockingQueue<DeviceInfo> added = new LinkedBlockingQueue<DeviceInfo>();
		final BlockingQueue<DeviceInfo> removed = new LinkedBlockingQueue<DeviceInfo>();

		@Override
		public void added(DeviceInfo device)
		{
			this.added.add(device);
		}

		@Override
		public void changed(DeviceInfo device) {}

		@Override
		public void removed(DeviceInfo device)
		{
			this.removed.add(device);
		}

		/**
		 * Fails the test with "no tracker found" rather than returning null after 10 seconds.
		 */
		DeviceInfo next() throws InterruptedException
		{
			final DeviceInfo info = this.added.poll(10, TimeUnit.SECONDS);
			assertNotNull("no tracker found", info);
			return info;
		}
	}

	/**
	 * Waits until both trackers are added, so getDeviceInfo(id) knows the id. await wraps the
	 * future's single result in a list, hence get(0), and turns a failure into
	 * IllegalStateException.
	 */
	private static Device device(String id) throws InterruptedException
	{
		final Browser browser = sdk.browser();
		final Found found = new Found();
		browser.addListener(found);
		found.next();
		found.next();
		return CoreKeeper.$(sdk.device(browser.getDeviceInfo(id))).await().get(0);
	}

	@Test
	public void findsTrackersAndReadsTheirGazeData() throws Exception
	{
		final Found found = new Found();
		sdk.browser().addListener(found);
		DeviceInfo info = found.next();
		// The order of discovery is not fixed, so the second tracker is taken if the first is not
		// SIM-0001.
		if(!info.getID().equals("SIM-0001"))
			info = found.next();
		assertEquals("Simulated tracker 1", info.getGivenName());

		final Device device = CoreKeeper.$(sdk.device(info)).await().get(0);
		assertEquals(60.0, device.getFramerate(), 0);

		final BlockingQueue<GazeEvent> events = new LinkedBlockingQueue<GazeEvent>();
		device.addGazeListener(events::add);
		// Each poll waits up to 10 seconds for the next event.
		final GazeEvent first = events.poll(10, TimeUnit.SECONDS);
		final GazeEvent second = events.poll(10, TimeUnit.SECONDS);
		assertNotNull(second);
		// Hardware timestamps must strictly increase and arrival timestamps must not decrease. The
		// pupil and gaze checks below show that the samples vary.
		assertTrue(second.getHardwareTimestamp() > first.getHardwareTimestamp());
		assertTrue(second.getArrivalTimestamp() >= first.getArrivalTimestamp());
		assertNotEquals(first.getRightPupilSize(), second.getRightPupilSize(), 0);
		assertNotEquals(first.getLeftGazePoint2D()[1], second.getLeftGazePoint2D()[1], 0);

		// Each getter reads its own column: 2D points and relative positions in 0..1, the rest in mm
		assertEquals(0, first.getLeftValidity());
		assertEquals(0, first.getRightValidity());
		assertTrue(first.getLeftPupilSize() > 2 && first.getLeftPupilSize() < 5);
		// Right and left eye positions lie 64 mm apart on x; z beyond 500 mm puts the eyes that
		// far out.
		assertEquals(64.0, first.getRightEyePosition3D()[0] - first.getLeftEyePosition3D()[0], 1e-3);
		assertTrue(first.getLeftEyePosition3D()[2] > 500);
		assertTrue(first.getRightEyePosition3DRelative()[0] > first.getLeftEyePosition3DRelative()[0]);
		assertTrue(first.getRightEyePosition3DRelative()[2] < 1);
		assertEquals(0.0, first.getLeftGazePoint3D()[2], 0);
		assertEquals(first.getLeftGazePoint3D()[0], first.getRightGazePoint3D()[0], 1e-3);
		assertEquals(first.getLeftGazePoint2D()[0], first.getRightGazePoint2D()[0], 1e-6);
		assertTrue(first.getLeftGazePoint2D()[0] >= 0 && first.getLeftGazePoint2D()[0] <= 1);
	}

	@Test
	public void listenerAddedAfterTrackersWereFoundGetsThem() throws Exception
	{
		final Browser browser = sdk.browser();
		final Found first = new Found();
		browser.addListener(first);
		first.next();
		first.next();

		final Found later = new Found();
		browser.addListener(later);
		// Trackers already known are reported during addListener itself, so both are queued
		// without waiting.
		assertEquals(2, later.added.size());
		assertNotNull(browser.getDeviceInfo("SIM-0002"));
	}

	@Test
	public void aLostTrackerIsRemoved() throws Exception
	{
		final Browser browser = sdk.browser();
		final Found found = new Found();
		browser.addListener(found);
		found.next();
		found.next();

		// Binds the tracker's Jython object as lost. The exec then calls the browser's callback
		// with a 'Lost' event, which must reach the listener as a removal and drop the info from
		// the browser.
		sdk.interpreter.set("lost", browser.getDeviceInfo("SIM-0002").jython);
		sdk.interpreter.exec("_browserCallback.callback(0, 'Lost', lost)");
		assertEquals("SIM-0002", found.removed.poll(10, TimeUnit.SECONDS).getID());
		assertNull(browser.getDeviceInfo("SIM-0002"));
	}

	@Test
	public void unknownRequestRaisesThroughWaitForResult() throws Exception
	{
		// 4711 is an opcode the tracker answers with an error. Because the handler has no
		// converter or callback, the error surfaces only through wait_for_result as an
		// EyetrackerException with a nonzero code. The except clause uses Python 2 syntax.
		sdk.interpreter.set("tracker", device("SIM-0002").jython);
		sdk.interpreter.exec(String.join("\n",
				"from mibeno.sdk import basic",
				"response = basic.BasicEyetracker.ResponseHandlerFunctor(None, None)",
				"tracker._message_passer.execute_request(4711, response)",
				"try:",
				"    response.wait_for_result()",
				"    raise AssertionError('no error')",
				"except basic.EyetrackerException, error:",
				"    assert error.error != 0"));
	}

	@Test
	public void createAsyncRefusesAWrongMainloopOrInfo() throws Exception
	{
		// Uses mainloop and e, which must already be globals of the SDK's interpreter. A nested
		// attribute in place of the mainloop and a bare id string in place of an EyetrackerInfo
		// must each raise TypeError. An unknown address must answer asynchronously with a nonzero
		// error and no tracker, and the Event bounds the wait to 10 seconds.
		sdk.interpreter.exec(String.join("\n",
				"import threading",
				"from mibeno.sdk.browsing import EyetrackerInfo",
				"info = EyetrackerInfo('SIM-0002', 'Simulated tracker 2', 'sim://tracker/2')",
				"for wrong in ((mainloop.mainloop.mainloop, info), (mainloop, 'SIM-0002')):",
				"    try:",
				"        e.Eyetracker.create_async(wrong[0], wrong[1], None)",
				"        raise AssertionError('accepted')",
				"    except TypeError:",
				"        pass",
				"answers = []",
				"answered = threading.Event()",
				"def answer(error, tracker):",
				"    answers.append((error, tracker))",
				"    answered.set()",
				"e.Eyetracker.create_async(mainloop, EyetrackerInfo('X', 'unknown', 'sim://none'), answer)",
				"answered.wait(10)",
				"assert answers[0][0] != 0 and answers[0][1] is None, answers"));
	}
}
