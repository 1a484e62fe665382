/*
 * Checks safety asserts of the elevator example under different counting fluent bounds, and
 * compile failures of the examples. validate, elevator and EXAMPLES are shared with the other test
 * classes of the package.
 */
package tests;

import data.CFluentBound;
import data.CFluentBounds;
import data.ContainedString;
import data.ExpectedException;
import data.ExpectedResult;
import data.TestingData;
import data.TestingRequest;

import lts.LTSException;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

import tools.StringResultsActionsExecutor;
import tools.TestingTools;

/**
 * Compiles and checks the example models the way the suites do, through the executor.
 */
public class SafetyCheckTests {

	static final String EXAMPLES = "src/main/examples/countingFluents_lts";

	static boolean validate(TestingData data, ExpectedResult<String, String> expected,
			TestingRequest.AnalysisType analysis) {
		// Wraps data, expectation and analysis in one request, runs it through the string executor
		// and gives whether the outcome met the expectation.
		return TestingTools.validate(new StringResultsActionsExecutor(
				new TestingRequest<String, String>(data, expected, analysis)));
	}

	static TestingData elevator(String property, CFluentBound... bounds) {
		// Bounds are added in the order given; a test that passes none leaves the elevator without
		// any.
		TestingData data = TestingData.processWithProperty(EXAMPLES, "Elevator", "ElevatorSystem", property);
		for (CFluentBound bound : bounds) {
			data.addBound(bound);
		}
		return data;
	}

	@After
	public void clearBounds() {
		// Bounds live in one shared instance, so they are cleared after each test.
		CFluentBounds.getInstance().clear();
	}

	@Test
	public void safetyAssertThatHoldsFindsNoCounterexample() {
		Assert.assertTrue(validate(elevator("Pass_Only_When_Called", CFluentBound.defaultStrictBound(0, 5)),
				ExpectedResult.<String, String>counterExampleShouldNotBeFound(), TestingRequest.AnalysisType.SAFETY));
	}

	@Test
	public void failingSafetyAssertGivesItsTrace() {
		// The violation is reached by call followed by two passes, each listed on its own
		// tab-indented line.
		Assert.assertTrue(validate(elevator("No_Ignore_Twice", CFluentBound.defaultStrictBound(0, 5)),
				ExpectedResult.counterExampleShouldBeFoundWithResult(new ContainedString("\tcall\n\tpass\n\tpass\n")),
				TestingRequest.AnalysisType.SAFETY));
	}

	@Test
	public void boundOfTheNameTakesPrecedenceOverTheDefault() {
		// The default alone, 0 to 1 and not strict, would cover Ignored, but the strict bound
		// named for Ignored applies instead, so the check runs as in
		// failingSafetyAssertGivesItsTrace and finds the violation.
		Assert.assertTrue(validate(elevator("No_Ignore_Twice", CFluentBound.defaultNotStrictBound(0, 1),
				CFluentBound.strictBound("Ignored", 0, 5)),
				ExpectedResult.<String, String>counterExampleShouldBeFound(), TestingRequest.AnalysisType.SAFETY));
	}

	@Test
	public void strictLimitLeavesTheViolationUnexplored() {
		// With a strict limit, a state where Ignored leaves 0 to 1 is dropped, not explored, so
		// the violation beyond it is never found and no counterexample is reported.
		Assert.assertTrue(validate(elevator("No_Ignore_Twice", CFluentBound.strictBound("Ignored", 0, 1)),
				ExpectedResult.<String, String>counterExampleShouldNotBeFound(), TestingRequest.AnalysisType.SAFETY));
	}

	@Test
	public void limitThatIsNotStrictStopsTheCheckInconclusive() {
		// The same limit, not strict, stops the check at the first such state and reports the
		// result as inconclusive.
		Assert.assertTrue(validate(elevator("No_Ignore_Twice", CFluentBound.notStrictBound("Ignored", 0, 1)),
				ExpectedResult.counterExampleShouldNotBeFoundWithResult(new ContainedString("Inconclusive")),
				TestingRequest.AnalysisType.SAFETY));
	}

	@Test
	public void noBoundAndNoDefaultFailsTheCompile() {
		// Without any bound for its counting fluents, the elevator model does not compile.
		Assert.assertTrue(validate(elevator("No_Ignore_Twice"),
				ExpectedResult.<String, String>shouldNotCompile(
						ExpectedException.specificException(IllegalArgumentException.class)),
				TestingRequest.AnalysisType.COMPILE));
	}

	@Test
	public void unknownProcessDoesNotCompile() {
		TestingData data = TestingData.process(EXAMPLES, "ATM", "Bank");
		// A default bound is given, so the failure comes from the process name alone.
		data.addBound(CFluentBound.defaultStrictBound(0, 5));
		Assert.assertTrue(validate(data,
				ExpectedResult.<String, String>shouldNotCompile(
						ExpectedException.specificExceptionWithMessage(LTSException.class, "process Bank not defined")),
				TestingRequest.AnalysisType.COMPILE));
	}

	@Test
	public void unknownAssertNameFailsTheCheck() {
		// An assert name that the model lacks passes compiling but fails the check itself with
		// IllegalStateException.
		Assert.assertTrue(validate(elevator("No_Such_Assert", CFluentBound.defaultStrictBound(0, 5)),
				ExpectedResult.<String, String>shouldFailWithException(
						ExpectedException.specificException(IllegalStateException.class)),
				TestingRequest.AnalysisType.SAFETY));
	}
}
