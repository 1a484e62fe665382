package tools;

import data.CFluentBounds;
import data.ObtainedResult;
import data.TestingRequest;

import log.Log;

/**
 * 
 * Processes a generic TestingRequest in order to be tested and provides
 * a ObtainedResult to be validated. It requires that the parameterized types
 * to be known before hand.
 * 
 * At instantiation, this class does not receive actions to test by parameterized types
 * since these types won't be known. The only information that can be known then is whether
 * an action is included in the analysis data collection, thought the execution of an
 * action might cause the execution of another one if required. This will be hidden from
 * the instantiator (all is possible to arrive with is transparent)
 * 
 * The execution of the test does not start until it is requested.
 * 
 *
 */
@SuppressWarnings("all")
public abstract class ActionsExecutor<ExpectedValue, ObtainedValue> {
	protected TestingRequest<ExpectedValue, ObtainedValue> req;
	protected ObtainedResult<ObtainedValue> lastResultObtained; 
	
	/**
	 * Constructor
	 * @param req : TestingRequest, testing data to execute
	 */
	public ActionsExecutor(TestingRequest<ExpectedValue, ObtainedValue> req) {
		this.req = req;
		this.lastResultObtained = null;
	}
	
	/**
	 * Executes the actions implied in the request (indicated in its analysis data collection object).
	 * @return ObtainedResult<T> : results obtained from actions execution. This result is for the last executed action 
	 */
	public ObtainedResult<ObtainedValue> executedAction() {
		return executeAction(this.req.getAnalysis());
	}
	
	/**
	 * Executes the action action.
	 * If no compilation result is available yet, the process is compiled first.
	 * @param action : action to execute. The indicated action will be executed no matter if included in the test's
	 * 		  analysis data collection or not
	 * @return ObtainedResult<T> : result obtained from the execution of the indicated action or another required before
	 * 							   the indicated one
	 */
	protected ObtainedResult<ObtainedValue> executeAction( TestingRequest.AnalysisType action) {
		if (this.req.getTestingData().hasDefinedBounds()) {
			CFluentBounds.getInstance().add(this.req.getTestingData().getBounds());
		}
		
		switch (action) {
		case PARSE:
		case COMPILE: 
		{
			Log.getLog().publish(
					"Compiling process " 
							+ this.getProcessToCompile() 
							+ " from " 
							+ this.req.getTestingData().getSourceFile().getName() 
							+ " in " 
							+ this.req.getTestingData().getSourceFolder().getPath(), this.getClass());
			
			ObtainedResult<ObtainedValue> compilationResult = compile();				
			lastResultObtained = compilationResult;
			return compilationResult;
		}
		case SAFETY: {
			if (this.lastResultObtained != null) {
				return checkLTL(lastResultObtained);
			} else {
				executeAction(TestingRequest.AnalysisType.COMPILE);
				return executeAction(TestingRequest.AnalysisType.SAFETY);
			}
		}
		case REACHABLE: 
		{
			if (this.lastResultObtained != null) {
				return reachable(lastResultObtained);
			} else {
				executeAction(TestingRequest.AnalysisType.COMPILE);
				return executeAction(TestingRequest.AnalysisType.REACHABLE);
			}
			}
		case COMPOSITION: 
		{
			if (this.lastResultObtained != null) {
				return composition(lastResultObtained);
			} else {
				executeAction(TestingRequest.AnalysisType.COMPILE);
				return executeAction(TestingRequest.AnalysisType.COMPOSITION);
			}
		}
		case COMPOSITION_MINIMIZATION: 
		{
			if (this.lastResultObtained != null) {
				return minimization(lastResultObtained);
			} else {
				executeAction(TestingRequest.AnalysisType.COMPILE);
				return executeAction(TestingRequest.AnalysisType.COMPOSITION_MINIMIZATION);
			}
		}
		case PROGRESS:
		{
			
			if (this.lastResultObtained != null) {
				return progress(lastResultObtained);
			} else {
				executeAction(TestingRequest.AnalysisType.COMPILE);
				return executeAction(TestingRequest.AnalysisType.PROGRESS);
			}
		}
		case LIVENESS:
		{
			if (this.lastResultObtained != null) {
				return checkLTL(lastResultObtained);
			} else {
				executeAction(TestingRequest.AnalysisType.COMPILE);
				return executeAction(TestingRequest.AnalysisType.LIVENESS);
			}
		}
		default: 
		{
			return ObtainedResult.preconditionFailed(
					null, 
					new UnsupportedOperationException("Not implemented yet!"), 
					"Action " + action.toString() + " not supported yet!");
		}	
		}
	}
	
	/**
	 * Returns the generic TestingRequest for a test processed by this ActionsExecutor
	 * @return TestingRequest : generic testing request
	 */
	public TestingRequest<ExpectedValue, ObtainedValue> getRequest() {
		return this.req;
	}
	
	/**
	 * Indicates if the execution of any action has been done yet
	 * @return boolean : true if the last action obtained results
	 */
	public boolean obtainedValueAvailable() {
		if (lastResultObtained != null) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Get result from last executed action
	 * @return ObtainedResult<T> : Result of the last actions execution or null if no
	 * 							   action has been executed
	 */
	public ObtainedResult<ObtainedValue> getObtainedValue() {
		return this.lastResultObtained;
	}
	
	public String getProcessToCompile() {
		String processToCompile = req.getTestingData().getProcessToCompile();
		
		if (processToCompile == null) {
			processToCompile = "DEFAULT";
		}
		
		return processToCompile;
	}
	
	/*
	 * Methods with implementation specific to compare results of executed actions.
	 * 
	 */
	
	/**
	 * Compiles the source file with the provided source folder and the target process
	 * @return ObtainedResult<T> : Result of the compilation
	 */
	protected abstract ObtainedResult<ObtainedValue> compile();
	/**
	 * Obtain the progress check result from a parse execution (act as post-condition of previous action)
	 * @param compilingResult : obtained result from a parse execution (pre-condition)
	 * @return ObtainedResult<T> : either precondition failed or progress action result 
	 */
	protected abstract ObtainedResult<ObtainedValue> progress(ObtainedResult<ObtainedValue> compilingResult);
	/**
	 * Obtain the composition action result from a parse execution (act as post-condition of previous action)
	 * @param compilingResult : obtained result from a parse execution (pre-condition)
	 * @return ObtainedResult<T> : either precondition failed or composition action result 
	 */
	protected abstract ObtainedResult<ObtainedValue> composition(ObtainedResult<ObtainedValue> compilingResult);
	/**
	 * Obtain the minimization action result from a parse execution (act as post-condition of previous action)
	 * @param compilingResult : obtained result from a parse execution (pre-condition)
	 * @return ObtainedResult<T> : either precondition failed or minimization action result 
	 */
	protected abstract ObtainedResult<ObtainedValue> minimization(ObtainedResult<ObtainedValue> compilingResult);
	/**
	 * Obtain the reachable action result from a parse execution (act as post-condition of previous action)
	 * @param compilingResult : obtained result from a parse execution (pre-condition)
	 * @return ObtainedResult<T> : either precondition failed or reachable action result 
	 */
	protected abstract ObtainedResult<ObtainedValue> reachable(ObtainedResult<ObtainedValue> compilingResult);
	/**
	 * Obtain the LTL check result from a parse execution (act as post-condition of previous action)
	 * @param compilingResult : obtained result from a parse execution (pre-condition)
	 * @return ObtainedResult<T> : either precondition failed or LTL action result 
	 */
	protected abstract ObtainedResult<ObtainedValue> checkLTL(ObtainedResult<ObtainedValue> compilingResult);
	
}
