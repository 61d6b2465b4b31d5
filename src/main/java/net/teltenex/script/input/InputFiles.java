package net.teltenex.script.input;

/**
 * Displays a "more files" entry on site, even if no initial file is
 * given (e.g., during upload) Only used by TelteNexWeb
 */
public class InputFiles extends AbstractInputType
{

	
}
