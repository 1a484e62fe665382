package tests;

import data.CFluentBound;
import data.ExpectedException;
import data.ExpectedResult;
import data.TestingData;

import java.util.Arrays;

import org.junit.Assert;
import org.junit.Test;

/**
 * The rules of the testing framework itself: its data and how an outcome meets an expectation.
 */
public class FrameworkRulesTests {

	@Test(expected = IllegalArgumentException.class)
	public void missingModelFileIsRefused() {
		TestingData.process(SafetyCheckTests.EXAMPLES, "NoSuchModel", "System");
	}

	@Test
	public void repeatedBoundIsRefusedAndLeftOut() {
		TestingData data = TestingData.process(SafetyCheckTests.EXAMPLES, "ATM", "System");
		data.addBound(CFluentBound.strictBound("Notes", 0, 5));
		try {
			data.addBound(CFluentBound.notStrictBound("Notes", 0, 3));
			Assert.fail("a second bound for Notes was taken");
		} catch (IllegalStateException expected) {
		}
		try {
			data.addBounds(Arrays.asList(CFluentBound.defaultStrictBound(0, 5), CFluentBound.strictBound("Notes", 1, 2)));
			Assert.fail("a list with a second bound for Notes was taken");
		} catch (IllegalStateException expected) {
		}
		data.addBound(CFluentBound.defaultStrictBound(0, 4));
		Assert.assertEquals(2, data.getBounds().size());
		Assert.assertEquals(5, data.getBounds().get(0).maxBound());
		Assert.assertEquals(4, data.getBounds().get(1).maxBound());
	}

	@Test
	public void specificExceptionRefusesSubclassesWhereGeneralAcceptsThem() {
		Exception thrown = new IllegalArgumentException("bad");
		Assert.assertFalse(ExpectedException.specificException(RuntimeException.class).validate(thrown));
		Assert.assertTrue(ExpectedException.specificException(IllegalArgumentException.class).validate(thrown));
		Assert.assertTrue(ExpectedException.generalException(RuntimeException.class).validate(thrown));
		Assert.assertFalse(ExpectedException.exception().validate(null));
	}

	@Test
	public void expectedMessageMustMatchExactly() {
		Exception thrown = new IllegalStateException("< expected");
		Assert.assertTrue(ExpectedException.exceptionWithMessage("< expected").validate(thrown));
		Assert.assertFalse(ExpectedException.exceptionWithMessage("> expected").validate(thrown));
	}

	@Test
	public void compileOutcomeMustMatch() {
		Assert.assertFalse(ExpectedResult.<String, String>shouldCompile().validate(false, null, false, null));
		Assert.assertFalse(ExpectedResult.<String, String>shouldNotCompile(null).validate(true, null, false, null));
	}

	@Test
	public void unexpectedExceptionOrCounterexampleFails() {
		Assert.assertFalse(ExpectedResult.<String, String>shouldCompile()
				.validate(true, new IllegalStateException(), false, null));
		Assert.assertFalse(ExpectedResult.<String, String>counterExampleShouldBeFound()
				.validate(true, null, false, null));
	}
}
