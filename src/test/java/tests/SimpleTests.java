/*
 * Runs one JUnit check over two example models from the counting-fluents examples directory: one
 * model is expected to compile, and the other is expected to yield a counterexample to a named
 * property under safety analysis. Each case bundles data, bound, expected result and analysis type
 * into a request wrapped by an executor, which TestingTools.validate must accept. After each case,
 * the shared bound registry is cleared and the log is printed.
 */
package tests;

import data.CFluentBound;
import data.CFluentBounds;
import data.ExpectedResult;
import data.TestingData;
import data.TestingRequest;

import java.util.Arrays;
import java.util.Collection;

import log.Log;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;

import tools.ActionsExecutor;
import tools.StringResultsActionsExecutor;
import tools.TestingTools;

@RunWith(Parameterized.class)
public class SimpleTests<E, O> {

	private ActionsExecutor<E, O> ae;

	/**
	 * JUnit creates one instance per row returned by firstValues and passes that row's single
	 * element here.
	 */
	public SimpleTests(ActionsExecutor<E, O> ae) {
		this.ae = ae;
	}

	@Parameterized.Parameters
	public static Collection<Object[]> firstValues() {

		String directory = "src/main/examples/countingFluents_lts";

		TestingData atmTD = TestingData.process(directory, "ATM", "System");
		atmTD.addBound(CFluentBound.defaultStrictBound(0, 5));
		ExpectedResult<String, String> atmSystemShouldCompile = ExpectedResult
				.shouldCompile();
		TestingRequest<String, String> atmSystemRequest = new TestingRequest<String, String>(
				atmTD, 
				atmSystemShouldCompile, 
				TestingRequest.AnalysisType.COMPILE);
		StringResultsActionsExecutor atmSystemAE = new StringResultsActionsExecutor(
				atmSystemRequest);

		TestingData elevatorTD = TestingData.processWithProperty(directory,
				"Elevator", "ElevatorSystem", "No_Ignore_Twice");
		elevatorTD.addBound(CFluentBound.defaultStrictBound(0, 5));
		ExpectedResult<String, String> elevatorSystemShouldCounterexample = ExpectedResult
				.counterExampleShouldBeFound();
		TestingRequest<String, String> elevatorSystemRequest = new TestingRequest<String, String>(
				elevatorTD, 
				elevatorSystemShouldCounterexample, 
				TestingRequest.AnalysisType.SAFETY);
		StringResultsActionsExecutor elevatorSystemAE = new StringResultsActionsExecutor(
				elevatorSystemRequest);

		// Each inner array holds one constructor's arguments, so the test runs twice.
		return Arrays.asList(new Object[][] { { atmSystemAE },
				{ elevatorSystemAE } });
	}

	@Test
	public void test() {
		Assert.assertTrue(TestingTools.validate(ae));
	}

	@After
	public void printLog() {
		// CFluentBounds is a singleton, so clearing it keeps one case's bounds from reaching the
		// next case.
		CFluentBounds.getInstance().clear();
		Log.getLog().decLevel();
		System.out.println(Log.getLog().toString());
	}
}
