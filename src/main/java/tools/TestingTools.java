package tools;

import data.ObtainedResult;
import data.TestingRequest;

import log.Log;

/**
 * This <i>static</i> class receives and processes TestingRequests and returns
 * the results of the elements implied in the test (actions test parts)
 * 
 *
 */
@SuppressWarnings("all")
public class TestingTools {
	

	/**
	 * Validates the result of a test executed by an ActionsExecutor 
	 * @param actionExecutor : ActionExecutor<?> containing a test to run
	 * @return boolean : true if the test was a success
	 */
	public static<ExpectedValue, ObtainedValue> boolean validate(ActionsExecutor<ExpectedValue, ObtainedValue> actionExecutor) {
		TestingRequest<ExpectedValue, ObtainedValue> req = actionExecutor.getRequest();
		
		ObtainedResult<ObtainedValue> res = actionExecutor.executedAction();
		
		boolean validated = req.getExpectedResult().validate(
				res.compiled(), 
				res.exception(), 
				(res.counterExampleFound().compareTo(ObtainedResult.CounterExample.FOUND) == 0),
				res.result());
		
		if (validated) {
			Log.getLog().publish("Successfully validated request\n\n" + req.toString(), TestingTools.class);
		} else {
			Log.getLog().publish("Failed to validate request\n\n" + req.toString(), TestingTools.class);
		}
		
		return validated;
	}

	
	
}
