/*
 * Records what a test run actually produced: the compiled composite state, any exception, the
 * obtained value and the counterexample outcome. Factories cover compilation success, compilation
 * failure, a failed precondition and an action's outcome. NOT_DEFINED is used by every factory
 * except the boolean actionResult. A precondition error is signalled only by a non-null message.
 */
package data;

import lts.CompositeState;

public class ObtainedResult<ObtainedValue> {
		
	public static enum CounterExample {
		NOT_FOUND, FOUND, NOT_DEFINED
	}
	
	private CompositeState cs;
	private Exception exc;
	private ObtainedValue result;
	private boolean compiled;
	private boolean error;
	private String pcErrorMsg;
	private CounterExample ce;

	public static <ObtainedValue> ObtainedResult<ObtainedValue> 
		compilationSuccessful(CompositeState cs) {
		return new ObtainedResult<ObtainedValue>(cs, null, null, true, false, CounterExample.NOT_DEFINED);
	}

	/**
	 * A failed compilation carries no state and is flagged as an error.
	 */
	public static <ObtainedValue> ObtainedResult<ObtainedValue> 
		compilationFailed(Exception exc) {
		return new ObtainedResult<ObtainedValue>(null, exc, null, false, true, CounterExample.NOT_DEFINED);
	}

	public static <ObtainedValue> ObtainedResult<ObtainedValue> 
		preconditionFailed(CompositeState cs, Exception exc, String error) {
		// Uses the short constructor, so compiled and error stay false, result is null and ce is
		// NOT_DEFINED.
		return new ObtainedResult<ObtainedValue>(cs, exc, error);
	}
	
	/**
	 * Requires a state and marks the run compiled; error is true exactly when exc is non-null.
	 */
	public static <ObtainedValue> ObtainedResult<ObtainedValue> 
		actionResult(CompositeState cs, ObtainedValue result, Exception exc) {
		
		if (cs == null) {
			throw new IllegalArgumentException("The composite state can't be null");
		}
		
		return new ObtainedResult<ObtainedValue>(cs, exc, result, true, exc != null, CounterExample.NOT_DEFINED);
	}
	
	/**
	 * The boolean maps to FOUND or NOT_FOUND; no exception is recorded and error is false.
	 */
	public static <ObtainedValue> ObtainedResult<ObtainedValue> 
		actionResult(CompositeState cs, ObtainedValue result, boolean counterExampleFound) {
		
		if (cs == null) {
			throw new IllegalArgumentException("The composite state can't be null");
		}
		
		return new ObtainedResult<ObtainedValue>(cs, null, result, true, false, 
												 counterExampleFound ? CounterExample.FOUND : CounterExample.NOT_FOUND);
	}

	public CompositeState state() {
		return cs;
	}

	public Exception exception() {
		return exc;
	}

	public ObtainedValue result() {
		return result;
	}
	
	public boolean compiled() {
		return compiled;
	}

	public boolean error() {
		return error;		
	}
	
	/**
	 * True only for results built by preconditionFailed with a non-null message.
	 */
	public boolean preconditionErrorOcurred() {
		if (pcErrorMsg != null) {
			return true;
		}
		
		return false;
	}
		
	public String preconditionError() {
		return pcErrorMsg;
	}

	public CounterExample counterExampleFound() {
		return ce;
	}
	
	private ObtainedResult(CompositeState cs, Exception exc, ObtainedValue result, 
						    boolean compiled, boolean error,
						    CounterExample ce) {
		this.cs = cs;
		this.exc = exc;
		this.result = result;
		this.compiled = compiled;
		this.error = error;
		// Results from this constructor never report a precondition error.
		this.pcErrorMsg = null;
		this.ce = ce;
	}

	private ObtainedResult(CompositeState cs, Exception exc, String error) {
		this.cs = cs;
		this.exc = exc;
		pcErrorMsg = error;
		this.ce = CounterExample.NOT_DEFINED;
	}
}
