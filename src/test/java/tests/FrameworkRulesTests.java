/*
 * Checks the framework's own rules: what TestingData refuses, and how ExpectedException and
 * ExpectedResult judge an exception or an outcome against an expectation.
 */
package tests;

import data.CFluentBound;
import data.ExpectedException;
import data.ExpectedResult;
import data.TestingData;

import org.junit.Assert;
import org.junit.Test;

/**
 * The rules of the testing framework itself: its data and how an outcome meets an expectation.
 */
public class FrameworkRulesTests {

	@Test(expected = IllegalArgumentException.class)
	public void missingModelFileIsRefused() {
		// A model name with no file behind it is refused with IllegalArgumentException.
		TestingData.process(SafetyCheckTests.EXAMPLES, "NoSuchModel", "System");
	}

	@Test(expected = IllegalStateException.class)
	public void repeatedBoundIsRefused() {
		TestingData data = TestingData.process(SafetyCheckTests.EXAMPLES, "ATM", "System");
		// A second bound for the same counting fluent is refused, even though its strictness and
		// limits differ.
		data.addBound(CFluentBound.strictBound("Notes", 0, 5));
		data.addBound(CFluentBound.notStrictBound("Notes", 0, 3));
	}

	@Test
	public void specificExceptionRefusesSubclassesWhereGeneralAcceptsThem() {
		Exception thrown = new IllegalArgumentException("bad");
		// The thrown IllegalArgumentException is a RuntimeException, yet a specific expectation
		// for RuntimeException rejects it while a general one accepts it; with no exception at
		// all, the any-exception expectation fails.
		Assert.assertFalse(ExpectedException.specificException(RuntimeException.class).validate(thrown));
		Assert.assertTrue(ExpectedException.specificException(IllegalArgumentException.class).validate(thrown));
		Assert.assertTrue(ExpectedException.generalException(RuntimeException.class).validate(thrown));
		Assert.assertFalse(ExpectedException.exception().validate(null));
	}

	@Test
	public void expectedMessageMustMatchExactly() {
		Exception thrown = new IllegalStateException("< expected");
		// Messages compare as whole strings: a different first character is enough to fail.
		Assert.assertTrue(ExpectedException.exceptionWithMessage("< expected").validate(thrown));
		Assert.assertFalse(ExpectedException.exceptionWithMessage("> expected").validate(thrown));
	}

	@Test
	public void compileOutcomeMustMatch() {
		// A run that did not compile fails shouldCompile, and one that did fails shouldNotCompile.
		Assert.assertFalse(ExpectedResult.<String, String>shouldCompile().validate(false, null, false, null));
		Assert.assertFalse(ExpectedResult.<String, String>shouldNotCompile(null).validate(true, null, false, null));
	}

	@Test
	public void unexpectedExceptionOrCounterexampleFails() {
		// Even when compiling succeeds, a thrown exception fails shouldCompile, and finding no
		// counterexample fails counterExampleShouldBeFound.
		Assert.assertFalse(ExpectedResult.<String, String>shouldCompile()
				.validate(true, new IllegalStateException(), false, null));
		Assert.assertFalse(ExpectedResult.<String, String>counterExampleShouldBeFound()
				.validate(true, null, false, null));
	}
}
