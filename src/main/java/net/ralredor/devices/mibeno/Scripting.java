/*
 * Runs a Python script through a javax.script engine after Deploy.deploy() has run. The script
 * source is chosen in order: the file named by the first argument, else script.py in the working
 * directory if it exists, else the test.py resource beside SDK. A ScriptException is printed
 * rather than thrown.
 */
package net.ralredor.devices.mibeno;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import net.ralredor.devices.mibeno.deploy.Deploy;

public class Scripting 
{

	public static void main(String[] args) throws IOException 
	{
		Deploy.deploy();
		
		ScriptEngine engine = new ScriptEngineManager().getEngineByName("python");
		
		System.out.println("ONE SIZE FITS ALL TECH DEMO");
		System.out.println("Python+Java 3.0 API on Mac, Windows and in theory Linux");
		System.out.println("- Jane Doe (jane.doe@mail.example)");
		System.out.println();

		Reader reader = null;
		
		if(args.length > 0)
		{
			System.out.println("Evaluating " + args[0]);
			System.out.println();
			
			// Only the first argument is read; any further arguments are ignored.
			reader = new FileReader(args[0]);
			
		}else if(new File("script.py").exists())
		{
			System.out.println("Evaluating default script.py");
			System.out.println();
			
			reader = new FileReader("script.py");
		} else
		{
			System.out.println("Running internal script ...");
			System.out.println();
			
			InputStream resourceAsStream = SDK.class.getResourceAsStream("test.py");
			reader = new InputStreamReader(resourceAsStream);
		}
		
		
		try {
			engine.eval(reader);
		} catch (ScriptException e) {
			e.printStackTrace();
		} finally {
			// Runs even when eval fails, so the file or resource stream is released on both paths.
			reader.close();
		}
		
		
	}

}
