/*
 * Writes a Python script to a temporary file, runs it through Scripting.main with its path as the
 * only argument, and compares the text the script writes to a second temporary file. The script
 * decodes a one-point calibration blob and writes out its first plot point.
 */
package net.ralredor.devices.mibeno;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Scripting running a script file against the SDK's Python modules.
 */
public class ScriptingTest
{
	@Test
	public void runsTheScriptGivenOnTheCommandLine() throws Exception
	{
		final File result = File.createTempFile("result", ".txt");
		final File script = File.createTempFile("script", ".py");
		// The blob is a count of 2, the raw bytes 'xx', then a count of 1 and a true point (0.5,
		// 0.5). The same sample, (0.25, 0.75) with validity 1 and quality 0.5, is used for both
		// eyes. The result path goes into a raw string, so backslashes in it are not read as
		// escapes.
		Files.write(script.toPath(), String.join("\n",
				"import struct",
				"from _tobiisdkjython import ParamStack",
				"from mibeno.sdk.converters import ToCalibration",
				"sample = struct.pack('<fflf', 0.25, 0.75, 1, 0.5)",
				"blob = struct.pack('<L', 2) + 'xx' + struct.pack('<L', 1) + struct.pack('<ff', 0.5, 0.5) + sample + sample",
				"stack = ParamStack()",
				"stack.append(blob)",
				"out = open(r'" + result + "', 'w')",
				"out.write(str(ToCalibration(stack).plot_data[0]))",
				"out.close()",
				"").getBytes(StandardCharsets.UTF_8));

		Scripting.main(new String[] {script.getPath()});

		// The text shows both map points and validities, while the quality 0.5 is not printed.
		assertEquals("(0.5, 0.5) --> [left: (0.25, 0.75) validity: 1, right: (0.25, 0.75) validity: 1]",
				new String(Files.readAllBytes(result.toPath()), StandardCharsets.UTF_8));
	}
}
