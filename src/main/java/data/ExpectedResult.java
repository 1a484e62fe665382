/*
 * Describes what a test run should produce: whether compilation succeeds, an optional expected
 * exception, whether a counterexample is found, and an optional expected value. The static
 * factories build each combination through the private setters. validate compares the obtained
 * facts against them in a fixed order: compilation, exception presence, exception match,
 * counterexample, then result. The type parameters are passed through to the VerifiableValue that
 * checks the result.
 */
package data;

import log.Log;

public class ExpectedResult<ExpectedValue, ObtainedValue> {
	private boolean shouldCompile;
	private ExpectedException expectedException;
	/**
	 * Only consulted when testCE is true; testCE and testER mark which optional checks apply.
	 */
	private boolean counterExampleIsFound;
	private boolean testCE;
	private boolean testER;
	private VerifiableValue<ExpectedValue, ObtainedValue> expectedResult;


	public static <ExpectedValue, ObtainedValue> ExpectedResult<ExpectedValue, ObtainedValue> 
					shouldCompile() {

		ExpectedResult<ExpectedValue, ObtainedValue> er = new ExpectedResult<ExpectedValue, ObtainedValue>();
		er.shouldCompile(true);

		return er;
	}

	/**
	 * Builds the same expectation as shouldNotCompileWithException.
	 */
	public static <ExpectedValue, ObtainedValue> ExpectedResult<ExpectedValue, ObtainedValue> 
					shouldNotCompile(ExpectedException ee) {

		ExpectedResult<ExpectedValue, ObtainedValue> er = new ExpectedResult<ExpectedValue, ObtainedValue>();
		er.shouldCompile(false);
		er.expectedException(ee);

		return er;
	}

	public static <ExpectedValue, ObtainedValue> ExpectedResult<ExpectedValue, ObtainedValue> 
					shouldNotCompileWithException(ExpectedException ee) {

		ExpectedResult<ExpectedValue, ObtainedValue> er = new ExpectedResult<ExpectedValue, ObtainedValue>();
		er.shouldCompile(false);
		er.expectedException(ee);

		return er;
	}

	/**
	 * Expects compilation to succeed and then any Exception to be thrown, since
	 * ExpectedException.exception() accepts every subclass of Exception.
	 */
	public static <ExpectedValue, ObtainedValue> ExpectedResult<ExpectedValue, ObtainedValue> 
					shouldFail() {

		ExpectedResult<ExpectedValue, ObtainedValue> er = new ExpectedResult<ExpectedValue, ObtainedValue>();
		er.shouldCompile(true);
		er.expectedException(ExpectedException.exception());

		return er;
	}

	public static <ExpectedValue, ObtainedValue> ExpectedResult<ExpectedValue, ObtainedValue> 
					shouldFailWithException(ExpectedException ee) {

		ExpectedResult<ExpectedValue, ObtainedValue> er = new ExpectedResult<ExpectedValue, ObtainedValue>();
		er.shouldCompile(true);
		er.expectedException(ee);

		return er;
	}

	
	public static <ExpectedValue, ObtainedValue> ExpectedResult<ExpectedValue, ObtainedValue> 
					counterExampleShouldBeFound() {

		ExpectedResult<ExpectedValue, ObtainedValue> er = new ExpectedResult<ExpectedValue, ObtainedValue>();
		er.shouldCompile(true);
		er.counterExampleIsFound(true);

		return er;
	}
	
	/**
	 * No exception is set here, so validate fails if any exception is reported.
	 */
	public static <ExpectedValue, ObtainedValue> ExpectedResult<ExpectedValue, ObtainedValue> 
					counterExampleShouldBeFoundWithResult(VerifiableValue<ExpectedValue, ObtainedValue> result) {

		ExpectedResult<ExpectedValue, ObtainedValue> er = new ExpectedResult<ExpectedValue, ObtainedValue>();
		er.shouldCompile(true);		
		er.counterExampleIsFound(true);
		er.expectedResult(result);

		return er;
	}

	public static <ExpectedValue, ObtainedValue> ExpectedResult<ExpectedValue, ObtainedValue> 
					counterExampleShouldNotBeFound() {

		ExpectedResult<ExpectedValue, ObtainedValue> er = new ExpectedResult<ExpectedValue, ObtainedValue>();
		er.shouldCompile(true);
		er.counterExampleIsFound(false);

		return er;
	}

	public static <ExpectedValue, ObtainedValue> ExpectedResult<ExpectedValue, ObtainedValue> 
					counterExampleShouldNotBeFoundWithResult(VerifiableValue<ExpectedValue, ObtainedValue> result) {

		ExpectedResult<ExpectedValue, ObtainedValue> er = new ExpectedResult<ExpectedValue, ObtainedValue>();
		er.shouldCompile(true);
		er.counterExampleIsFound(false);
		er.expectedResult(result);

		return er;
	}
	
	/** 
	 * use shouldCompile() to create the expected result as follows 
	 *     ExpectedResult er = ExpectedResult.shouldCompile();
	 *     
	 * a runtime exception can be declared as expected result as follows:
	 * 	   ExpectedException ee = ExpectedException.specificException(ArrayIndexOutOfBoundsException.class);
	 *     ExpectedResult er = ExpectedResult.shouldNotCompile(ee);
	 *      
	 * @param compiled true if compilation is expected to be sucessful, false if it's not
	 * @param exceptionThrown the exception thrown, null if no exception was thrown
	 * @param counterExampleFound whether a counter example was obtained or not
	 * @param result the obtained value to check against the expected result
	 * @return true if er validates against all the information passed in
	 */
	public boolean validate(boolean compiled, Exception exceptionThrown, 
							boolean counterExampleFound, ObtainedValue result) {

		// A compilation mismatch ends validation before any exception or counterexample check, and
		// only this first failure is logged.
		if (shouldCompile != compiled) {
			Log.getLog().publish("Compilation " + (compiled ? "succeeded" : "failed") +
								 " but it was supposed to " + (shouldCompile ? "succeed" : "fail"), 
								 ExpectedResult.class);
			return false;
		}

		// With no expected exception, any thrown exception fails; with one expected, a null
		// exception fails inside ExpectedException.validate because every factory there sets a
		// class.
		if ((expectedException == null) && (exceptionThrown != null)) {
			Log.getLog().publish("Got an exception (" + exceptionThrown.toString() +
								 ") when no exception was expected", 
								 ExpectedResult.class);
			return false;
		}

		// Unlike the other failures, a mismatch here returns without logging.
		if ((expectedException != null) && (!expectedException.validate(exceptionThrown))) {
			return false;
		}
		
		// Skipped unless a counterexample factory set testCE, so e.g. shouldCompile() accepts
		// either counterExampleFound value.
		if (testCE && (this.counterExampleIsFound != counterExampleFound)) {
			Log.getLog().publish("Counterexample was " + 
								 (this.counterExampleIsFound ? "" : "not")+
								 " expected to be found but it was " + 
								 (counterExampleFound ? "found" : "not found"), 
								 ExpectedResult.class);
			return false;
		}

		// testER is set only when a non-null VerifiableValue was given, so expectedResult is never
		// null here.
		if (testER && !expectedResult.validateAgainst(result)) {
			return false;
		}

		return true;
	}

	@Override
	public String toString() {
		String res = "The file " + (shouldCompile ? "should" : "shouldn't") + " compile\n";

		// When an exception is expected, the counterexample and result lines are left out of the
		// description.
		if (expectedException != null) {
			res += "An exception " + expectedException.toString() + " is expected\n";
		}
		else {
			if (testCE) {
				res += "A counterexample " + (counterExampleIsFound ? "should" : "shouldn't") + " be found\n";
			}
			
			if (expectedResult != null && testER) {
				res += "The text " + expectedResult + " is the expected result";
			}
		}

		return res;
	}
	
	private void shouldCompile(boolean compiled) {
			this.shouldCompile = compiled;
	}
	
	/**
	 * Rejects an exception once a result is set; the factories set the exception before any
	 * result, so they do not trigger this check.
	 */
	private void expectedException(ExpectedException ee) {
		if (this.expectedResult != null) {
			throw new IllegalStateException("can't set an expected exception when setting an expected results");
		}
		this.expectedException = ee;
	}
	
	/**
	 * Marks the counterexample check as active; a found counterexample implies compilation
	 * succeeded, while false leaves shouldCompile unchanged.
	 */
	private void counterExampleIsFound(boolean found) {
		this.counterExampleIsFound = found;
		this.testCE = true;
		
		if (found) {
			this.shouldCompile(true);
		}
	}
	
	/**
	 * A null value leaves testER false, so passing null to a WithResult factory skips the result
	 * check.
	 */
	private void expectedResult(VerifiableValue<ExpectedValue, ObtainedValue> er) {
		this.expectedResult = er;
		if (er != null) {
			this.shouldCompile(true);
			this.testER = true;
		}
	}

	private ExpectedResult() {
		this.shouldCompile = false;
		this.expectedException = null;
		this.counterExampleIsFound = false;
		this.testCE = false;
		this.testER = false;
		this.expectedResult = null;
	}
}
