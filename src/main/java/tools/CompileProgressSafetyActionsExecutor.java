package tools;

import data.ObtainedResult;
import data.TestingRequest;

public abstract class CompileProgressSafetyActionsExecutor<ExpectedValue, ObtainedValue>
		extends ActionsExecutor<ExpectedValue, ObtainedValue> {
	

	/**
	 * Constructor
	 * @param req : TestingRequest, testing data to execute
	 */
	public CompileProgressSafetyActionsExecutor(TestingRequest<ExpectedValue, ObtainedValue> req) {
		super(req);
	}
	
	/**
	 * Get result from a obtained composition from compile result. 
	 * This action's execution always results in a failed precondition as no composition analysis is supported.
	 */
	protected ObtainedResult<ObtainedValue> composition(ObtainedResult<ObtainedValue> compilingResult) {
		return ObtainedResult.preconditionFailed(
				compilingResult.state(), 
				new UnsupportedOperationException("Analysis for composition is not yet supported"), 
				"Analysis not yet supported");
	}
	
	/**
	 * Get result from a obtained minimization from compile result. 
	 * This action's execution always results in a failed precondition as no minimization analysis is supported.
	 */
	protected ObtainedResult<ObtainedValue> minimization(ObtainedResult<ObtainedValue> compilingResult) {
		return ObtainedResult.preconditionFailed(
				compilingResult.state(), 
				new UnsupportedOperationException("Analysis for minimization is not yet supported"), 
				"Analysis not yet supported");
	}
	
	/**
	 * Get result from a obtained reachability from compile result. 
	 * This action's execution always results in a failed precondition as no reachability analysis is supported.
	 */
	protected ObtainedResult<ObtainedValue> reachable(ObtainedResult<ObtainedValue> compilingResult) {
		return ObtainedResult.preconditionFailed(
				compilingResult.state(), 
				new UnsupportedOperationException("Analysis for reachability is not yet supported"), 
				"Analysis not yet supported");
	}
	

}
