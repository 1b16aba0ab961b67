/*
 * Tests Script on plain source, on defined functions and on a ScriptMethodProxy subclass. Running
 * a script yields the value of its last expression, run() must come first so that its functions
 * can be invoked by name, and the subclass's static methods become callable from script code.
 */
package info.s5d.scripting;

import static org.junit.Assert.*;

import java.util.Arrays;

import info.s5d.scripting.methods.ScriptMethodProxy;

import org.junit.Test;

public class ScriptTest
{
	/**
	 * Passing this class to Script exposes its static twice to script code, and getMethodNames is
	 * expected to list only that name.
	 */
	public static class Methods extends ScriptMethodProxy
	{
		public static int twice(int n)
		{
			return 2 * n;
		}
	}

	@Test
	public void runReturnsLastValue()
	{
		assertEquals(5, ((Number) new Script("var a = 2; a + 3;").run()).intValue());
		assertEquals(3, ((Number) new Script("Math.max(1, 3);").run()).intValue());
	}

	@Test
	public void invokesScriptFunctions() throws Exception
	{
		Script script = new Script("function add(a, b) { return a + b; } function hello() { return 'hi'; } function count(a) { return arguments.length; }");
		script.run();
		assertEquals(7, ((Number) script.invokeMethod("add", 3, 4)).intValue());
		assertEquals("hi", script.invokeMethod("hello"));
		// count is called with no arguments, so arguments.length evaluates to 0.
		assertEquals(0, ((Number) script.invokeMethod("count")).intValue());
	}

	@Test
	public void scriptCallsProxyMethods() throws Exception
	{
		Script script = new Script("twice(Math.abs(-21));", Methods.class);
		assertEquals(42, ((Number) script.run()).intValue());
		assertEquals(Arrays.asList("twice"), Arrays.asList(new Methods().getMethodNames()));
	}

	@Test
	public void invokeMethodErrors() throws Exception
	{
		Script script = new Script("function broken() { return missing; }");
		try
		{
			script.invokeMethod("broken");
			fail("invokeMethod before run() should throw");
		}
		catch (ScriptNotRunException expected)
		{
		}
		// Once run() has defined the functions, an unknown name throws NoSuchMethodException
		// instead of ScriptNotRunException.
		script.run();
		try
		{
			script.invokeMethod("absent");
			fail("a missing function should throw");
		}
		catch (NoSuchMethodException expected)
		{
		}
		// broken reads an undefined variable, yet invokeMethod is expected to return null rather
		// than throw.
		assertNull(script.invokeMethod("broken"));
	}
}
