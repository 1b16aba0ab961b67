/*
 * Evaluates a JavaScript string with Rhino in a ScriptMethodProxy scope, then lets Java call
 * functions the script defined; invokeMethod requires run to have been called first.
 */
package info.s5d.scripting;

import info.s5d.scripting.methods.ScriptMethodProxy;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.ScriptableObject;

public class Script
{
	protected Context cx;
	protected String script;
	protected ScriptMethodProxy methodProxy;
	protected Class<?> methodClass;
	protected boolean hasRun = false;
	
	public Script(String scriptString)
	{
		cx = Context.enter();
		script = scriptString;
		
		methodClass = null;
		methodProxy = new ScriptMethodProxy();
		cx.initStandardObjects(methodProxy);
	}
	
	public Script(String scriptString, Class<?> methods) throws InstantiationException, IllegalAccessException
	{
		cx = Context.enter();
		script = scriptString;
		methodClass = methods;
		
		// The class needs a public no-argument constructor and must be a ScriptMethodProxy
		// subclass, or the cast fails.
		methodProxy = (ScriptMethodProxy) methods.newInstance();
		cx.initStandardObjects(methodProxy);
		// Each method declared on that subclass becomes a script function, hidden from
		// enumeration.
		methodProxy.defineFunctionProperties(methodProxy.getMethodNames(), methods, ScriptableObject.DONTENUM);
	}
	
	public Object run()
	{
		// Set before evaluation, so it stays true even if the script throws.
		hasRun = true;
		return cx.evaluateString(methodProxy, script, "js", 1, null);
	}
	
	public Object invokeMethod(String methodName) throws ScriptNotRunException, NoSuchMethodException
	{
		// Rhino reads the argument count, so this passes an empty array rather than null.
		return this.invokeMethod(methodName, new Object[0]);
	}
	
	public Object invokeMethod(String methodName, Object... args) throws ScriptNotRunException, NoSuchMethodException
	{
		if (!hasRun) throw new ScriptNotRunException();
		
		try
		{
			// An EcmaError here becomes NoSuchMethodException when the name is not a function, and
			// null otherwise.
			return ScriptMethodProxy.callMethod(methodProxy, methodName, args);
		}
		catch (EcmaError err)
		{
			// Rhino reports a missing function through this error message
			if (err.getErrorMessage().endsWith(" is not a function, it is object.")) throw new NoSuchMethodException("Method " + methodName + " not found!");
			else return null;
		}
	}
}
