package net.teltenex.script.output;

/**
 * Abstract output type.
 * <p />
 * Localspace and TelteNexWeb might display output differently. Upon completion the
 * output type may, e.g., pick a file or display to user. Outputs can be registered
 * from within EVAL scripts.
 */
public class AbstractOutputType
{

}
