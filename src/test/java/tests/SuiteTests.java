/*
 * Runs a JUnit parameterized suite of 30 named cases, all under the "test/tests/suite" directory,
 * and checks each one's compile-type analysis against an expected outcome. firstValues builds one
 * StringResultsActionsExecutor per case. Each executor is built from three parts: TestingData
 * loaded by directory, case name and "System"; an ExpectedResult that either expects success or
 * expects failure with a given exception message; and a TestingRequest of type COMPILE that pairs
 * the two. For each row, JUnit creates a new SuiteTests holding that executor, runs test, which
 * asserts TestingTools.validate is true, then runs printLog. printLog clears the CFluentBounds
 * singleton and prints the shared Log.
 */
package tests;

import data.CFluentBound;
import data.CFluentBounds;
import data.ExpectedException;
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

/**
 * The Parameterized runner calls firstValues once, then builds a fresh instance for every row it
 * returns. It runs test and printLog on each instance in list order.
 */
@RunWith(Parameterized.class)
public class SuiteTests<E, O> {
    /**
     * The executor for the single case this instance runs. It is set once by the constructor and
     * only read by test.
     */
    private ActionsExecutor<E, O> ae;

    /**
     * Parameterized passes the elements of one Object[] row as constructor arguments. Every row
     * holds exactly one executor, so this one-argument constructor must stay in step with the row
     * width. Adding a second element to a row would make construction fail.
     */
    public SuiteTests(ActionsExecutor<E, O> ae) {
        this.ae = ae;
    }

    /**
     * The position of each row in the returned collection decides its run order and its index in
     * JUnit's generated test names.
     */
    @Parameterized.Parameters
    public static Collection<Object[]> firstValues() {

        // Every case below passes this same directory to TestingData.process together with its own
        // case name.
        String directory = "test/tests/suite";

        // First case, st-1-1-1-1. The third argument "System" is the same for every case in the
        // suite.
        TestingData st_1_1_1_1_TD = TestingData.process(directory,
                "st-1-1-1-1", "System");
        // Adds a strict bound built from 0 and 5. Only the first five cases (st-1-1-1-1 through
        // st-1-1-2-1) call addBound, and all of them use these same two numbers. Every later case
        // runs with no bound added to its TestingData.
        st_1_1_1_1_TD.addBound(CFluentBound.defaultStrictBound(0, 5));
        // An expected result built with shouldCompile carries no exception, so the case is meant
        // to pass only when the analysis succeeds.
        ExpectedResult<String, String> st_1_1_1_1_Rs = ExpectedResult
                .shouldCompile();

        // The request joins the loaded data with its expected result. Every request in this suite
        // uses AnalysisType.COMPILE.
        TestingRequest<String, String> st_1_1_1_1_Rq = new TestingRequest<String, String>(
                st_1_1_1_1_TD, st_1_1_1_1_Rs,
                TestingRequest.AnalysisType.COMPILE);

        // This executor wraps the request and is the object that later reaches the constructor and
        // TestingTools.validate.
        StringResultsActionsExecutor st_1_1_1_1_AE = new StringResultsActionsExecutor(
                st_1_1_1_1_Rq);

        // Same four-step recipe as the first case; cases differ only in case name, whether a bound
        // is added, and the expected result.
        TestingData st_1_1_1_2_TD = TestingData.process(directory,
                "st-1-1-1-2", "System");
        st_1_1_1_2_TD.addBound(CFluentBound.defaultStrictBound(0, 5));
        ExpectedResult<String, String> st_1_1_1_2_Rs = ExpectedResult
                .shouldCompile();

        TestingRequest<String, String> st_1_1_1_2_Rq = new TestingRequest<String, String>(
                st_1_1_1_2_TD, st_1_1_1_2_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_1_1_2_AE = new StringResultsActionsExecutor(
                st_1_1_1_2_Rq);

        TestingData st_1_1_1_3_TD = TestingData.process(directory,
                "st-1-1-1-3", "System");
        st_1_1_1_3_TD.addBound(CFluentBound.defaultStrictBound(0, 5));
        ExpectedResult<String, String> st_1_1_1_3_Rs = ExpectedResult
                .shouldCompile();

        TestingRequest<String, String> st_1_1_1_3_Rq = new TestingRequest<String, String>(
                st_1_1_1_3_TD, st_1_1_1_3_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_1_1_3_AE = new StringResultsActionsExecutor(
                st_1_1_1_3_Rq);

        TestingData st_1_1_1_4_TD = TestingData.process(directory,
                "st-1-1-1-4", "System");
        st_1_1_1_4_TD.addBound(CFluentBound.defaultStrictBound(0, 5));
        ExpectedResult<String, String> st_1_1_1_4_Rs = ExpectedResult
                .shouldCompile();

        TestingRequest<String, String> st_1_1_1_4_Rq = new TestingRequest<String, String>(
                st_1_1_1_4_TD, st_1_1_1_4_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_1_1_4_AE = new StringResultsActionsExecutor(
                st_1_1_1_4_Rq);

        TestingData st_1_1_2_1_TD = TestingData.process(directory,
                "st-1-1-2-1", "System");
        // This case still gets the 0..5 bound even though it expects a failure. It is the last
        // case in the suite to call addBound.
        st_1_1_2_1_TD.addBound(CFluentBound.defaultStrictBound(0, 5));
        // shouldNotCompile wraps an ExpectedException carrying the message text. The case is meant
        // to pass only when the analysis fails with this message; how the text is compared is up
        // to TestingTools.validate.
        ExpectedResult<String, String> st_1_1_2_1_Rs = ExpectedResult
                .shouldNotCompile(ExpectedException
                        .exceptionWithMessage("counting fluent initialization expected"));

        TestingRequest<String, String> st_1_1_2_1_Rq = new TestingRequest<String, String>(
                st_1_1_2_1_TD, st_1_1_2_1_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_1_2_1_AE = new StringResultsActionsExecutor(
                st_1_1_2_1_Rq);

        // From this case on, no bound is added before the expected result is built.
        TestingData st_1_1_2_2_TD = TestingData.process(directory,
                "st-1-1-2-2", "System");
        // The expected failure message here is the text ", expected", including its leading comma
        // and space.
        ExpectedResult<String, String> st_1_1_2_2_Rs = ExpectedResult
                .shouldNotCompile(ExpectedException
                        .exceptionWithMessage(", expected"));

        TestingRequest<String, String> st_1_1_2_2_Rq = new TestingRequest<String, String>(
                st_1_1_2_2_TD, st_1_1_2_2_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_1_2_2_AE = new StringResultsActionsExecutor(
                st_1_1_2_2_Rq);

        // Expects failure with the message "< expected".
        TestingData st_1_1_2_3_TD = TestingData.process(directory,
                "st-1-1-2-3", "System");
        ExpectedResult<String, String> st_1_1_2_3_Rs = ExpectedResult
                .shouldNotCompile(ExpectedException
                        .exceptionWithMessage("< expected"));

        TestingRequest<String, String> st_1_1_2_3_Rq = new TestingRequest<String, String>(
                st_1_1_2_3_TD, st_1_1_2_3_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_1_2_3_AE = new StringResultsActionsExecutor(
                st_1_1_2_3_Rq);

        // Expects failure with the message "predicate identifier expected".
        TestingData st_1_1_2_4_TD = TestingData.process(directory,
                "st-1-1-2-4", "System");
        ExpectedResult<String, String> st_1_1_2_4_Rs = ExpectedResult
                .shouldNotCompile(ExpectedException
                        .exceptionWithMessage("predicate identifier expected"));

        TestingRequest<String, String> st_1_1_2_4_Rq = new TestingRequest<String, String>(
                st_1_1_2_4_TD, st_1_1_2_4_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_1_2_4_AE = new StringResultsActionsExecutor(
                st_1_1_2_4_Rq);
        
        // Group st-1-2-1 starts here: five cases (st-1-2-1-1 to st-1-2-1-5), all expected to
        // compile and none given a bound.
        TestingData st_1_2_1_1_TD = TestingData.process(directory,
                "st-1-2-1-1", "System");
        ExpectedResult<String, String> st_1_2_1_1_Rs = ExpectedResult
                .shouldCompile();

        TestingRequest<String, String> st_1_2_1_1_Rq = new TestingRequest<String, String>(
                st_1_2_1_1_TD, st_1_2_1_1_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_2_1_1_AE = new StringResultsActionsExecutor(
                st_1_2_1_1_Rq);
        
        TestingData st_1_2_1_2_TD = TestingData.process(directory,
                "st-1-2-1-2", "System");
        ExpectedResult<String, String> st_1_2_1_2_Rs = ExpectedResult
                .shouldCompile();

        TestingRequest<String, String> st_1_2_1_2_Rq = new TestingRequest<String, String>(
                st_1_2_1_2_TD, st_1_2_1_2_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_2_1_2_AE = new StringResultsActionsExecutor(
                st_1_2_1_2_Rq);
        
        TestingData st_1_2_1_3_TD = TestingData.process(directory,
                "st-1-2-1-3", "System");
        ExpectedResult<String, String> st_1_2_1_3_Rs = ExpectedResult
                .shouldCompile();

        TestingRequest<String, String> st_1_2_1_3_Rq = new TestingRequest<String, String>(
                st_1_2_1_3_TD, st_1_2_1_3_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_2_1_3_AE = new StringResultsActionsExecutor(
                st_1_2_1_3_Rq);
        
        TestingData st_1_2_1_4_TD = TestingData.process(directory,
                "st-1-2-1-4", "System");
        ExpectedResult<String, String> st_1_2_1_4_Rs = ExpectedResult
                .shouldCompile();

        TestingRequest<String, String> st_1_2_1_4_Rq = new TestingRequest<String, String>(
                st_1_2_1_4_TD, st_1_2_1_4_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_2_1_4_AE = new StringResultsActionsExecutor(
                st_1_2_1_4_Rq);
        
        TestingData st_1_2_1_5_TD = TestingData.process(directory,
                "st-1-2-1-5", "System");
        ExpectedResult<String, String> st_1_2_1_5_Rs = ExpectedResult
                .shouldCompile();

        TestingRequest<String, String> st_1_2_1_5_Rq = new TestingRequest<String, String>(
                st_1_2_1_5_TD, st_1_2_1_5_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_2_1_5_AE = new StringResultsActionsExecutor(
                st_1_2_1_5_Rq);
        
        // Group st-1-2-2 starts here: five cases, each expected to fail with its own distinct
        // message, in the same order as their case numbers.
        TestingData st_1_2_2_1_TD = TestingData.process(directory,
                "st-1-2-2-1", "System");
        // The message text contains literal bracket characters; a change in the analysis's wording
        // would make this case fail even if the failure itself is right.
        ExpectedResult<String, String> st_1_2_2_1_Rs = ExpectedResult
                .shouldNotCompile(ExpectedException
                        .exceptionWithMessage("[ or ( expected"));

        TestingRequest<String, String> st_1_2_2_1_Rq = new TestingRequest<String, String>(
                st_1_2_2_1_TD, st_1_2_2_1_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_2_2_1_AE = new StringResultsActionsExecutor(
                st_1_2_2_1_Rq);
        
        TestingData st_1_2_2_2_TD = TestingData.process(directory,
                "st-1-2-2-2", "System");
        // Expects the message "] or ) expected".
        ExpectedResult<String, String> st_1_2_2_2_Rs = ExpectedResult
                .shouldNotCompile(ExpectedException
                        .exceptionWithMessage("] or ) expected"));

        TestingRequest<String, String> st_1_2_2_2_Rq = new TestingRequest<String, String>(
                st_1_2_2_2_TD, st_1_2_2_2_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_2_2_2_AE = new StringResultsActionsExecutor(
                st_1_2_2_2_Rq);
        
        TestingData st_1_2_2_3_TD = TestingData.process(directory,
                "st-1-2-2-3", "System");
        // Expects the message about a missing integer lower limit; the next case expects the
        // matching message for the upper limit.
        ExpectedResult<String, String> st_1_2_2_3_Rs = ExpectedResult
                .shouldNotCompile(ExpectedException
                        .exceptionWithMessage("integer value for lower limit expected"));

        TestingRequest<String, String> st_1_2_2_3_Rq = new TestingRequest<String, String>(
                st_1_2_2_3_TD, st_1_2_2_3_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_2_2_3_AE = new StringResultsActionsExecutor(
                st_1_2_2_3_Rq);
        
        TestingData st_1_2_2_4_TD = TestingData.process(directory,
                "st-1-2-2-4", "System");
        ExpectedResult<String, String> st_1_2_2_4_Rs = ExpectedResult
                .shouldNotCompile(ExpectedException
                        .exceptionWithMessage("integer value for upper limit expected"));

        TestingRequest<String, String> st_1_2_2_4_Rq = new TestingRequest<String, String>(
                st_1_2_2_4_TD, st_1_2_2_4_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_2_2_4_AE = new StringResultsActionsExecutor(
                st_1_2_2_4_Rq);
        
        TestingData st_1_2_2_5_TD = TestingData.process(directory,
                "st-1-2-2-5", "System");
        // Expects the message ".. expected", with two literal dots.
        ExpectedResult<String, String> st_1_2_2_5_Rs = ExpectedResult
                .shouldNotCompile(ExpectedException
                        .exceptionWithMessage(".. expected"));

        TestingRequest<String, String> st_1_2_2_5_Rq = new TestingRequest<String, String>(
                st_1_2_2_5_TD, st_1_2_2_5_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_2_2_5_AE = new StringResultsActionsExecutor(
                st_1_2_2_5_Rq);
        
        // Group st-1-3-1 has two cases, both expected to compile.
        TestingData st_1_3_1_1_TD = TestingData.process(directory,
                "st-1-3-1-1", "System");
        ExpectedResult<String, String> st_1_3_1_1_Rs = ExpectedResult
                .shouldCompile();

        TestingRequest<String, String> st_1_3_1_1_Rq = new TestingRequest<String, String>(
                st_1_3_1_1_TD, st_1_3_1_1_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_3_1_1_AE = new StringResultsActionsExecutor(
                st_1_3_1_1_Rq);
        
        TestingData st_1_3_1_2_TD = TestingData.process(directory,
                "st-1-3-1-2", "System");
        ExpectedResult<String, String> st_1_3_1_2_Rs = ExpectedResult
                .shouldCompile();

        TestingRequest<String, String> st_1_3_1_2_Rq = new TestingRequest<String, String>(
                st_1_3_1_2_TD, st_1_3_1_2_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_3_1_2_AE = new StringResultsActionsExecutor(
                st_1_3_1_2_Rq);
        
        // Group st-1-4-1-1 uses five-part case names and has eight cases, st-1-4-1-1-1 through
        // st-1-4-1-1-8, all expected to compile.
        TestingData st_1_4_1_1_1_TD = TestingData.process(directory,
                "st-1-4-1-1-1", "System");
        ExpectedResult<String, String> st_1_4_1_1_1_Rs = ExpectedResult
                .shouldCompile();

        TestingRequest<String, String> st_1_4_1_1_1_Rq = new TestingRequest<String, String>(
                st_1_4_1_1_1_TD, st_1_4_1_1_1_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_4_1_1_1_AE = new StringResultsActionsExecutor(
                st_1_4_1_1_1_Rq);
        
        TestingData st_1_4_1_1_2_TD = TestingData.process(directory,
                "st-1-4-1-1-2", "System");
        ExpectedResult<String, String> st_1_4_1_1_2_Rs = ExpectedResult
                .shouldCompile();

        TestingRequest<String, String> st_1_4_1_1_2_Rq = new TestingRequest<String, String>(
                st_1_4_1_1_2_TD, st_1_4_1_1_2_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_4_1_1_2_AE = new StringResultsActionsExecutor(
                st_1_4_1_1_2_Rq);
        
        TestingData st_1_4_1_1_3_TD = TestingData.process(directory,
                "st-1-4-1-1-3", "System");
        ExpectedResult<String, String> st_1_4_1_1_3_Rs = ExpectedResult
                .shouldCompile();

        TestingRequest<String, String> st_1_4_1_1_3_Rq = new TestingRequest<String, String>(
                st_1_4_1_1_3_TD, st_1_4_1_1_3_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_4_1_1_3_AE = new StringResultsActionsExecutor(
                st_1_4_1_1_3_Rq);
        
        TestingData st_1_4_1_1_4_TD = TestingData.process(directory,
                "st-1-4-1-1-4", "System");
        ExpectedResult<String, String> st_1_4_1_1_4_Rs = ExpectedResult
                .shouldCompile();

        TestingRequest<String, String> st_1_4_1_1_4_Rq = new TestingRequest<String, String>(
                st_1_4_1_1_4_TD, st_1_4_1_1_4_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_4_1_1_4_AE = new StringResultsActionsExecutor(
                st_1_4_1_1_4_Rq);
        
        TestingData st_1_4_1_1_5_TD = TestingData.process(directory,
                "st-1-4-1-1-5", "System");
        ExpectedResult<String, String> st_1_4_1_1_5_Rs = ExpectedResult
                .shouldCompile();

        TestingRequest<String, String> st_1_4_1_1_5_Rq = new TestingRequest<String, String>(
                st_1_4_1_1_5_TD, st_1_4_1_1_5_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_4_1_1_5_AE = new StringResultsActionsExecutor(
                st_1_4_1_1_5_Rq);
        
        TestingData st_1_4_1_1_6_TD = TestingData.process(directory,
                "st-1-4-1-1-6", "System");
        ExpectedResult<String, String> st_1_4_1_1_6_Rs = ExpectedResult
                .shouldCompile();

        TestingRequest<String, String> st_1_4_1_1_6_Rq = new TestingRequest<String, String>(
                st_1_4_1_1_6_TD, st_1_4_1_1_6_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_4_1_1_6_AE = new StringResultsActionsExecutor(
                st_1_4_1_1_6_Rq);
        
        TestingData st_1_4_1_1_7_TD = TestingData.process(directory,
                "st-1-4-1-1-7", "System");
        ExpectedResult<String, String> st_1_4_1_1_7_Rs = ExpectedResult
                .shouldCompile();

        TestingRequest<String, String> st_1_4_1_1_7_Rq = new TestingRequest<String, String>(
                st_1_4_1_1_7_TD, st_1_4_1_1_7_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_4_1_1_7_AE = new StringResultsActionsExecutor(
                st_1_4_1_1_7_Rq);
        
        TestingData st_1_4_1_1_8_TD = TestingData.process(directory,
                "st-1-4-1-1-8", "System");
        ExpectedResult<String, String> st_1_4_1_1_8_Rs = ExpectedResult
                .shouldCompile();

        TestingRequest<String, String> st_1_4_1_1_8_Rq = new TestingRequest<String, String>(
                st_1_4_1_1_8_TD, st_1_4_1_1_8_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_4_1_1_8_AE = new StringResultsActionsExecutor(
                st_1_4_1_1_8_Rq);
        
        // Group st-1-4-1-2 has two cases, both expected to compile; it is the last group built.
        TestingData st_1_4_1_2_1_TD = TestingData.process(directory,
                "st-1-4-1-2-1", "System");
        ExpectedResult<String, String> st_1_4_1_2_1_Rs = ExpectedResult
                .shouldCompile();

        TestingRequest<String, String> st_1_4_1_2_1_Rq = new TestingRequest<String, String>(
                st_1_4_1_2_1_TD, st_1_4_1_2_1_Rs,
                TestingRequest.AnalysisType.COMPILE);

        StringResultsActionsExecutor st_1_4_1_2_1_AE = new StringResultsActionsExecutor(
                st_1_4_1_2_1_Rq);
        
        TestingData st_1_4_1_2_2_TD = TestingData.process(directory,
                "st-1-4-1-2-2", "System");
        ExpectedResult<String, String> st_1_4_1_2_2_Rs = ExpectedResult
                .shouldCompile();

        TestingRequest<String, String> st_1_4_1_2_2_Rq = new TestingRequest<String, String>(
                st_1_4_1_2_2_TD, st_1_4_1_2_2_Rs,
                TestingRequest.AnalysisType.COMPILE);

        // This is the last executor built; every executor must also appear in the list below to be
        // run.
        StringResultsActionsExecutor st_1_4_1_2_2_AE = new StringResultsActionsExecutor(
                st_1_4_1_2_2_Rq);

        // Returns 30 one-element rows, in the order the cases were declared: 4 + 4 + 5 + 5 + 2 + 8
        // + 2. A case that is built above but not listed here is never run. A duplicated row would
        // run the same executor object twice.
        return Arrays.asList(new Object[][] { 
            { st_1_1_1_1_AE }, 
            { st_1_1_1_2_AE }, 
            { st_1_1_1_3_AE }, 
            { st_1_1_1_4_AE }, 
            { st_1_1_2_1_AE }, 
            { st_1_1_2_2_AE }, 
            { st_1_1_2_3_AE },
            { st_1_1_2_4_AE },
            { st_1_2_1_1_AE },
            { st_1_2_1_2_AE },
            { st_1_2_1_3_AE },
            { st_1_2_1_4_AE },
            { st_1_2_1_5_AE },
            { st_1_2_2_1_AE },
            { st_1_2_2_2_AE },
            { st_1_2_2_3_AE },
            { st_1_2_2_4_AE },
            { st_1_2_2_5_AE },
            { st_1_3_1_1_AE },
            { st_1_3_1_2_AE },
            { st_1_4_1_1_1_AE },
            { st_1_4_1_1_2_AE },
            { st_1_4_1_1_3_AE },
            { st_1_4_1_1_4_AE },
            { st_1_4_1_1_5_AE },
            { st_1_4_1_1_6_AE },
            { st_1_4_1_1_7_AE },
            { st_1_4_1_1_8_AE },
            { st_1_4_1_2_1_AE },
            { st_1_4_1_2_2_AE }
        });
    }

    /**
     * JUnit runs this method once per row, on a new instance holding that row's executor.
     */
    @Test
    public void test() {
        // All checking is delegated to TestingTools.validate. If it returns false, the assertion
        // fails the case; if it throws, the case is reported as an error rather than a failure.
        Assert.assertTrue(TestingTools.validate(this.ae));
    }

    @After
    public void printLog() {

        // CFluentBounds is read through getInstance, so the same instance lives for the whole run.
        // Clearing it here keeps whatever one case left in it from being present when the next
        // case starts.
        CFluentBounds.getInstance().clear();

        // Lowers the shared Log's level by one step before its text is taken. The Log is also
        // reached through a single getLog instance, so this change carries over to the cases that
        // run after.
        Log.getLog().decLevel();
        // Writes the Log's full text to standard output after every case, so each case's output
        // follows its own result in the console.
        System.out.println(Log.getLog().toString());
    }
}
