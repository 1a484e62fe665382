/*
 * Bundles one test case: the input data, the expected result to check against, and the kind of
 * analysis to run. All three fields are set only by the constructor and read back through getters.
 * AnalysisType gives each analysis kind its own description text and a flag saying whether it is
 * supported. toString lays all of this out as a framed block for reports.
 */
package data;

public class TestingRequest<ExpectedValue, ObtainedValue> {

	/**
	 * Each constant overrides the two abstract methods in its own body. isSupported returns false
	 * only for REACHABLE, COMPOSITION and COMPOSITION_MINIMIZATION.
	 */
	public enum AnalysisType {

		PARSE() {
			@Override
			public String description() {
				return "Parse a lts file and check the outcome";
			}

			@Override
			public boolean isSupported() {
				return true;
			}
		},
		COMPILE() {
			@Override
			public String description() {
				// COMPILE reuses the PARSE text, so the two always print the same description, and
				// editing the PARSE text changes both.
				return PARSE.description();
			}

			@Override
			public boolean isSupported() {
				return true;
			}
		},
		SAFETY() {
			@Override
			public String description() {
				return "Given a lts file that exists and compiles, runs a safety check and checks the outcome";
			}

			@Override
			public boolean isSupported() {
				return true;
			}
		},
		REACHABLE() {
			@Override
			public String description() {
				return "Given a lts file that exists and compiles, runs a non-deadlock safety validity and check the outcome";
			}

			@Override
			public boolean isSupported() {
				return false;
			}
		},
		COMPOSITION() {
			@Override
			public String description() {
				return "Given a lts file that exists, compiles, and defines a model composition, creates the composition and check the outcome";
			}

			@Override
			public boolean isSupported() {
				return false;
			}
		},
		COMPOSITION_MINIMIZATION() {
			@Override
			public String description() {
				return "Given a lts file that exists, compiles, and defines a model composition, creates and minimize the composition and check the outcome";
			}

			@Override
			public boolean isSupported() {
				return false;
			}
		},
		PROGRESS() {
			@Override
			public String description() {
				return "Given a lts file that exists and compiles, runs a progress analysis and check the outcome";
			}

			@Override
			public boolean isSupported() {
				return true;
			}
		},
		LIVENESS() {
			@Override
			public String description() {
				return "Given a lts file that exists and compiles, runs a liveness analysis and check the outcome";
			}

			@Override
			public boolean isSupported() {
				return true;
			}
		};
		public abstract String description();

		public abstract boolean isSupported();
	}

	private TestingData data;
	private ExpectedResult<ExpectedValue, ObtainedValue> expected;
	private AnalysisType analysis;

	/**
	 * The references are stored as given, with no checks; toString later dereferences all three of
	 * them.
	 */
	public TestingRequest(final TestingData testingData,
			ExpectedResult<ExpectedValue, ObtainedValue> expected,
			AnalysisType analysis) {
		this.data = testingData;
		this.expected = expected;
		this.analysis = analysis;
	}

	public TestingData getTestingData() {
		return data;
	}

	public ExpectedResult<ExpectedValue, ObtainedValue> getExpectedResult() {
		return expected;
	}

	public AnalysisType getAnalysis() {
		return analysis;
	}

	@Override
	public String toString() {
		// The block has a top banner, the data, a rule, then the analysis name, description and
		// support flag, another rule, the expected result, and a closing banner.
		String res = "=====================Tested Request===================\n";
		res += data.toString() + "\n\n";
		res += "------------------------------------------------------\n";
		res += "Analysis       : " + analysis.toString() + "\n";
		res += "Description    : " + analysis.description() + "\n";
		res += "Supported      : " + analysis.isSupported() + "\n";
		res += "------------------------------------------------------\n";
		res += expected.toString() + "\n\n";
		res += "======================================================\n";
		return res;
	}

}
