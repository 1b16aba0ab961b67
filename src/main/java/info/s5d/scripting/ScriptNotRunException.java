/*
 * Checked exception that Script.invokeMethod throws when called before Script.run.
 */
package info.s5d.scripting;

public class ScriptNotRunException extends Exception
{
	public ScriptNotRunException()
	{
		super("You need to run the script before doing that!");
	}
}
