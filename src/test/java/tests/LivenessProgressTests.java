/*
 * Runs liveness and progress checks on the models under test/tests/checks and on the elevator
 * example, each through SafetyCheckTests.validate. It also checks the analyses that must fail
 * before running: safety with no property, and an analysis type the executor doesn't support.
 */
package tests;

import data.CFluentBound;
import data.CFluentBounds;
import data.ContainedString;
import data.ExpectedException;
import data.ExpectedResult;
import data.TestingData;
import data.TestingRequest.AnalysisType;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

/**
 * Liveness and progress checks, and the analyses whose precondition fails, through the executor.
 */
public class LivenessProgressTests {

	private static final String CHECKS = "test/tests/checks";

	@After
	public void clearBounds() {
		// Bounds are kept in one shared instance, so each test clears them to keep its bounds from
		// reaching the next.
		CFluentBounds.getInstance().clear();
	}

	@Test
	public void failingLivenessAssertGivesTheWayToTheCycle() {
		// The expected text follows the checker's report: the trace to the run ends with call,
		// then comes the line Cycle there: and the cycle's actions, here only move.
		Assert.assertTrue(SafetyCheckTests.validate(
				SafetyCheckTests.elevator("Calls_Answered", CFluentBound.defaultStrictBound(0, 5)),
				ExpectedResult.counterExampleShouldBeFoundWithResult(
						new ContainedString("\tcall\nCycle there:\n\tmove\n")),
				AnalysisType.LIVENESS));
	}

	@Test
	public void livenessAssertThatHoldsFindsNoCounterexample() {
		Assert.assertTrue(SafetyCheckTests.validate(
				TestingData.processWithProperty(CHECKS, "Lights", "Switch", "Lit_Again"),
				ExpectedResult.<String, String>counterExampleShouldNotBeFound(), AnalysisType.LIVENESS));
	}

	@Test
	public void deadlockBeforeTheFormulaHoldsViolatesEventually() {
		// When the run reaches a state with no steps, the checker reports Deadlock there in place
		// of a cycle, so the trace ends with break and the run stops there.
		Assert.assertTrue(SafetyCheckTests.validate(
				TestingData.processWithProperty(CHECKS, "Lights", "Lamp", "Eventually_Lit"),
				ExpectedResult.counterExampleShouldBeFoundWithResult(new ContainedString("\tbreak\nDeadlock there")),
				AnalysisType.LIVENESS));
	}

	@Test
	public void progressFindsTheTerminalSetThatMissesActions() {
		// The missing actions are listed in alphabetical order, so break, off and on read in that
		// order.
		Assert.assertTrue(SafetyCheckTests.validate(TestingData.process(CHECKS, "Lights", "Lamp"),
				ExpectedResult.counterExampleShouldBeFoundWithResult(
						new ContainedString("Progress violation for actions: [break, off, on]")),
				AnalysisType.PROGRESS));
	}

	@Test
	public void progressHoldsWhenEveryActionRecurs() {
		Assert.assertTrue(SafetyCheckTests.validate(TestingData.process(CHECKS, "Lights", "Switch"),
				ExpectedResult.<String, String>counterExampleShouldNotBeFound(), AnalysisType.PROGRESS));
	}

	@Test
	public void livenessWithoutPropertyChecksProgress() {
		// With no property named, liveness gives a progress report.
		Assert.assertTrue(SafetyCheckTests.validate(TestingData.process(CHECKS, "Lights", "Lamp"),
				ExpectedResult.counterExampleShouldBeFoundWithResult(new ContainedString("Progress violation")),
				AnalysisType.LIVENESS));
	}

	@Test
	public void safetyWithoutPropertyIsAFailedPrecondition() {
		// Safety needs a property; without one it fails before running with
		// IllegalArgumentException, which shouldNotCompile expects.
		Assert.assertTrue(SafetyCheckTests.validate(TestingData.process(CHECKS, "Lights", "Lamp"),
				ExpectedResult.<String, String>shouldNotCompile(
						ExpectedException.specificException(IllegalArgumentException.class)),
				AnalysisType.SAFETY));
	}

	@Test
	public void unsupportedAnalysisIsAFailedPrecondition() {
		// REACHABLE fails the same way, with UnsupportedOperationException.
		Assert.assertTrue(SafetyCheckTests.validate(TestingData.process(CHECKS, "Lights", "Lamp"),
				ExpectedResult.<String, String>shouldNotCompile(
						ExpectedException.specificException(UnsupportedOperationException.class)),
				AnalysisType.REACHABLE));
	}
}
