package tools;

import data.ObtainedResult;
import data.SimpleLTSOutput;
import data.TestingRequest;

import editor.CFluentLimitsDialog;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import log.Log;

import lts.CompositeState;
import lts.LTSCompiler;
import lts.LTSException;
import lts.LTSInputString;
import lts.SymbolTable;
import lts.ltl.AssertDefinition;

/**
 * 
 * Processes a TestingRequest where parameterized types are Strings in order to be tested and provides
 * a ObtainedResult to be validated.
 * 
 * At instantiation, this class does not receive actions to test by parameterized types
 * since these types won't be known. The only information that can be known then is whether
 * an action is included in the analysis data collection, thought the execution of an
 * action might cause the execution of another one if required. This will be hidden
 * to the instantiator (all is possible is to arrive with is transparent)
 * 
 * The execution of the test does not start until it is requested.
 * 
 *
 */
public class StringResultsActionsExecutor extends CompileProgressSafetyActionsExecutor<String,String> {

	protected final static String traceSeparator = "\n";
	/**
	 * Constructor
	 * @param req : TestingRequest<String,String>, testing data to execute
	 */
	public StringResultsActionsExecutor(TestingRequest<String,String> req) {
		super(req);
		
		SymbolTable.init();
		
		CFluentLimitsDialog.enableTestingMode();
	}

	/**
	 * Get result from a obtained parse action execution.
	 * @return String : obtained result from compilation of this.req.getTestingData().getSourceFile() using the
	 * 				    compilation folder this.req.getTestingData().getSourceFolder() and compiled process
	 * 					this.req.getTestingData().getProcessToCompile()
	 */
	@Override
	protected ObtainedResult<String> compile() {
		LTSInputString input = null;
		SimpleLTSOutput output = new SimpleLTSOutput();
		
		try {
			input = new LTSInputString( req.getTestingData().getSourceFileContent());
		} catch (IOException e) {
			Log.getLog().publish("IOException while reading source file", 
					e, 
					this.getClass());
			return ObtainedResult.compilationFailed(e);
		}
		
		LTSCompiler compiler = new LTSCompiler(input, output, req.getTestingData().getSourceFolder().getPath());
		
		CompositeState cs = null;
		
		try {
			cs = compiler.compile(req.getTestingData().getProcessToCompile());
		} catch (LTSException e) {
			String processToCompile = req.getTestingData().getProcessToCompile();
			Log.getLog().publish("LTSException while compiling process (" 
					+ (processToCompile == null ? "DEFAULT" : processToCompile) 
					+ ") in " 
					+ req.getTestingData().getSourceFile().getName()
					+ "\n\n"
					+ output.toString(),
					e, 
					this.getClass());
			return ObtainedResult.compilationFailed(e);
		} catch (Exception e) {
			String processToCompile = req.getTestingData().getProcessToCompile();
			Log.getLog().publish("Exception while compiling process (" 
					+ (processToCompile == null ? "DEFAULT" : processToCompile) 
					+ ") in " 
					+ req.getTestingData().getSourceFile().getName()
					+ "\n\n"
					+ output.toString(),
					e, 
					this.getClass());
			return ObtainedResult.compilationFailed(e);
		}
		
		Log.getLog().publish(output.toString(), this.getClass());
		return ObtainedResult.compilationSuccessful(cs);
	}

	/**
	 * Get result from a obtained parse from compile result. 
	 * Runs the progress check if the process was compiled, returns a failed precondition otherwise.
	 */
	@Override
	protected ObtainedResult<String> progress(ObtainedResult<String> compilingResult) {
		String processToCompile = req.getTestingData().getProcessToCompile();		
		if (compilingResult.error() || !compilingResult.compiled()) {

			Log.getLog().publish("Process not compiled when doing action analysis", 
					compilingResult.exception(), 
					this.getClass());			
			return ObtainedResult.preconditionFailed(
					compilingResult.state(),  
					compilingResult.exception(), 
					"The process (" 
					+ (processToCompile == null ? "DEFAULT" : processToCompile) 
					+ ") in " 
					+ req.getTestingData().getSourceFile().getName() 
					+ " was not compiled");
		}
		
		SimpleLTSOutput output = new SimpleLTSOutput();
		compilingResult.state().checkProgress(output);
		List<?> trace = compilingResult.state().getErrorTrace();
		Log.getLog().publish((trace.isEmpty() ? "No trace" : "Trace") + " found for progress analysis\n\n"
				+ output.toString(), TestingTools.class);
		return ObtainedResult.actionResult(compilingResult.state(), output.toString(), !trace.isEmpty());
	}

	/**
	 * Get result of action checking the elements included in the analysis data collection for test 
	 * this.req inside the provided compilingResult.
	 * 
	 * @return String : obtained result from compilation of this.req.getTestingData().getSourceFile() using the
	 * 				    compilation folder this.req.getTestingData().getSourceFolder() and compiled process
	 * 					this.req.getTestingData().getProcessToCompile()
	 */
	@Override
	protected ObtainedResult<String> checkLTL(ObtainedResult<String> compilingResult) {
		String processToCompile = req.getTestingData().getProcessToCompile();
		if (compilingResult.error() || !compilingResult.compiled()) {
			Log.getLog().publish("Process not compiled when doing action analysis", 
					compilingResult.exception(), 
					this.getClass());			
			return ObtainedResult.preconditionFailed(
					compilingResult.state(),  
					compilingResult.exception(), 
					"The process (" 
					+ (processToCompile == null ? "DEFAULT" : processToCompile) 
					+ ") in " 
					+ req.getTestingData().getSourceFile().getName() 
					+ " was not compiled");
		}
		
		if (req.getTestingData().hasProperty()) {
		
			SimpleLTSOutput output = new SimpleLTSOutput();
			CompositeState ltl_property = null;
			try {				
				ltl_property = AssertDefinition.compile(output, req.getTestingData().getProperty());
			} catch (LTSException e) { 
				Log.getLog().publish("LTSException occurred while compiling property", e, TestingTools.class);
				return ObtainedResult.actionResult(compilingResult.state(), output.toString(), e);
			} catch (Exception e) { 
				Log.getLog().publish("Exception occurred while compiling property", e, TestingTools.class);
				return ObtainedResult.actionResult(compilingResult.state(), output.toString(), e);
			}
			
			if (ltl_property != null) {
				compilingResult.state().checkLTL(output, ltl_property);
				List<?> trace = compilingResult.state().getErrorTrace();
				if (trace != null && !trace.isEmpty()) {
					Log.getLog().publish("Trace found for " 
							+ req.getAnalysis().toString()
							+ " analysis\n\n"
							+ listToString(trace),
							TestingTools.class);
					return ObtainedResult.actionResult(compilingResult.state(), output.toString(), true);
				} else {
					Log.getLog().publish("No trace found for " 
							+ req.getAnalysis().toString()
							+ " analysis", 
							TestingTools.class);
					return ObtainedResult.actionResult(compilingResult.state(), output.toString(), false);
				}	
			} else {
				Log.getLog().publish(
						"Couldn't compile property", 
						new IllegalStateException("Can't continue with analysis because the property was not compiled"), 
						TestingTools.class);
				return ObtainedResult.actionResult(compilingResult.state(), output.toString(), new IllegalStateException("Can't continue with analysis because the property was not compiled"));
			}
			
		} else if (req.getAnalysis().compareTo(TestingRequest.AnalysisType.SAFETY) == 0) {

			Log.getLog().publish(
					"Analysis data error", 
					new IllegalArgumentException("Can't make a safety analysis without a defined property"), 
					TestingTools.class);
			return ObtainedResult.preconditionFailed(
					compilingResult.state(), 
					new IllegalArgumentException("Can't make a safety analysis without a defined property"), 
					"Missing property for safety analysis");
		}
		
		return this.progress(compilingResult); 
	}
	
	private static String listToString(List<?> l) {
		String res = "[";
		Iterator<?> it = l.iterator();
		while (it.hasNext()) {
			res += it.next().toString();
			if (it.hasNext()) {
				res += "\n";
			}
		}
		res += "]";
		return res;
	}

}
