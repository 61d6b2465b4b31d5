package net.ralredor.devices.mibeno;

import org.python.core.PyObject;

/**
 * Class representing the gaze event
 */
public class GazeEvent extends Wrapper
{
	/** Absolute event creation time */
	long absoluteCreationTime = System.currentTimeMillis();

	/**
	 * Creates a new gaze event
	 * @param jython
	 */
	protected GazeEvent(PyObject jython)
	{
		// The arrival time is taken by the field initializer at construction, in milliseconds on
		// the JVM clock.
		super(jython);
	}

	/**
	 * The time-stamp when the sample was taken.
	 * 
	 * @return The time stamp in microseconds
	 */
	public long getHardwareTimestamp()
	{
		// Units differ from getArrivalTimestamp: a value of 1,500,000 here equals 1,500 ms there.
		return this.jython.__getattr__("Timestamp").asLong();
	}

	/**
	 * The time-stamp when the sample arrived to the server.
	 * @return Abs time in ms
	 */
	public long getArrivalTimestamp()
	{
		return this.absoluteCreationTime;
	}

	/**
	 * Returns the 2D point [x,y] of the left sample. All values are in the
	 * range [0,1] where [0,0] is top left and [1,1]is bottom right for a
	 * landscape orientation.
	 * 
	 * @return The 2D point
	 */
	public double[] getLeftGazePoint2D()
	{

		// A new array on each call, so callers may modify it freely; every call reads the Python
		// point again.
		final double[] rval = new double[2];

		final PyObject pt = this.jython.__getattr__("LeftGazePoint2D");
		// Index 0 is x and 1 is y; for example, (0.5, 0.5) is the screen centre.
		rval[0] = pt.__getattr__("x").asDouble();
		rval[1] = pt.__getattr__("y").asDouble();

		return rval;
	}

	/**
	 * Returns the 2D point [x,y] of the right sample. All values are in the
	 * range [0,1] where [0,0] is top left and [1,1]is bottom right for a
	 * landscape orientation.
	 * 
	 * @return The 2D point
	 */
	public double[] getRightGazePoint2D()
	{

		final double[] rval = new double[2];

		final PyObject pt = this.jython.__getattr__("RightGazePoint2D");
		rval[0] = pt.__getattr__("x").asDouble();
		rval[1] = pt.__getattr__("y").asDouble();

		return rval;
	}

	/**
	 * Eye position from the eye tracker in 3D space relative the Eye Tracker in
	 * [mm]. Origin of the room coordinate system is the center of the Eye
	 * Tracker surface.
	 * @return The 3d position
	 */
	public double[] getLeftEyePosition3D()
	{

		// Index 0 is x, 1 is y and 2 is z, read fresh from the Python object on every call.
		final double[] rval = new double[3];

		final PyObject pt = this.jython.__getattr__("LeftEyePosition3D");
		rval[0] = pt.__getattr__("x").asDouble();
		rval[1] = pt.__getattr__("y").asDouble();
		rval[2] = pt.__getattr__("z").asDouble();
		return rval;
	}

	/**
	 * Eye position from the eye tracker in 3D space relative the Eye Tracker in
	 * [mm]. Origin of the room coordinate system is the center of the Eye
	 * Tracker Surface.
	 * @return The 3d position
	 */
	public double[] getRightEyePosition3D()
	{

		final double[] rval = new double[3];

		final PyObject pt = this.jython.__getattr__("RightEyePosition3D");
		rval[0] = pt.__getattr__("x").asDouble();
		rval[1] = pt.__getattr__("y").asDouble();
		rval[2] = pt.__getattr__("z").asDouble();
		return rval;
	}

	/**
	 * Eye position from the eye tracker in 3D space measured by the entire
	 * rectangle of the trackbox range. This field will simplify the
	 * implementation of track-box GUI's.
	 * 
	 * @return The eye pos
	 */
	public double[] getRightEyePosition3DRelative()
	{

		final double[] rval = new double[3];

		// Same x, y, z layout as getRightEyePosition3D, but measured against the track box instead
		// of in mm.
		final PyObject pt = this.jython.__getattr__("RightEyePosition3DRelative");
		rval[0] = pt.__getattr__("x").asDouble();
		rval[1] = pt.__getattr__("y").asDouble();
		rval[2] = pt.__getattr__("z").asDouble();
		return rval;
	}

	/**
	 * Eye position from the eye tracker in 3D space measured by the entire
	 * rectangle of the trackbox range. This field will simplify the
	 * implementation of track-box gui's.
	 * 
	 * @return The eye pos
	 */
	public double[] getLeftEyePosition3DRelative()
	{

		final double[] rval = new double[3];

		final PyObject pt = this.jython.__getattr__("LeftEyePosition3DRelative");
		rval[0] = pt.__getattr__("x").asDouble();
		rval[1] = pt.__getattr__("y").asDouble();
		rval[2] = pt.__getattr__("z").asDouble();
		return rval;
	}

	/**
	 * Position from the eye tracker in 3D space of the calculated point of
	 * regard. Measured in [mm] relative to the eye tracker surface
	 * @return The 3d position
	 */
	public double[] getLeftGazePoint3D()
	{

		final double[] rval = new double[3];

		final PyObject pt = this.jython.__getattr__("LeftGazePoint3D");
		rval[0] = pt.__getattr__("x").asDouble();
		rval[1] = pt.__getattr__("y").asDouble();
		rval[2] = pt.__getattr__("z").asDouble();
		return rval;
	}

	/**
	 * Position from the eye tracker in 3D space of the calculated point of
	 * regard. Measured in [mm] relative to the eye tracker surface
	 * @return The 3d position
	 */
	public double[] getRightGazePoint3D()
	{

		final double[] rval = new double[3];

		final PyObject pt = this.jython.__getattr__("RightGazePoint3D");
		rval[0] = pt.__getattr__("x").asDouble();
		rval[1] = pt.__getattr__("y").asDouble();
		rval[2] = pt.__getattr__("z").asDouble();
		return rval;
	}

	/**
	 * A measure of the certainty of the data sample. The validity field will
	 * take one of five values
	 * 
	 * @return Validity.
	 */
	public int getRightValidity()
	{

		// The raw integer from the tracker is returned; no mapping of the values is done here.
		return this.jython.__getattr__("RightValidity").asInt();
	}

	/**
	 * A measure of the certainty of the data sample. The validity field will
	 * take one of five values
	 * 
	 * @return Validity.
	 */
	public int getLeftValidity()
	{

		return this.jython.__getattr__("LeftValidity").asInt();
	}

	/**
	 * Pupil size is the diameter of the pupil in [mm] if available.
	 * 
	 * @return Size in [mm]
	 */
	public double getLeftPupilSize()
	{
		// The attribute is named LeftPupil, not LeftPupilSize.
		return this.jython.__getattr__("LeftPupil").asDouble();
	}

	/**
	 * Pupil size is the diameter of the pupil in [mm] if available.
	 * 
	 * @return Size in [mm]
	 */
	public double getRightPupilSize()
	{
		return this.jython.__getattr__("RightPupil").asDouble();
	}
}
