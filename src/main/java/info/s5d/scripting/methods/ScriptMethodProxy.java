/*
 * Rhino scope object; Script exposes a subclass's declared methods as script functions.
 */
package info.s5d.scripting.methods;

import org.mozilla.javascript.ScriptableObject;

public class ScriptMethodProxy extends ScriptableObject
{
	public String getClassName()
	{
		return "ScriptMethodProxy";
	}
	
	/**
	 * Lists only methods declared on the runtime class itself, not inherited ones.
	 */
	public String[] getMethodNames()
	{
		String[] methods = new String[getClass().getDeclaredMethods().length];
		for (int i = 0; i < methods.length; i++) methods[i] = getClass().getDeclaredMethods()[i].getName();
		return methods;
	}
}
