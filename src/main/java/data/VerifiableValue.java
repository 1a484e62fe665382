/*
 * Holds one expected value and checks obtained values against it. validateAgainst hands the
 * comparison to the subclass's validation method, logs a matched or mismatched message under the
 * concrete class, and returns the verdict. Both values in the message are rendered through the two
 * overridable representation methods, which by default call toString.
 */
package data;

import log.Log;

public abstract class VerifiableValue<ExpectedValue, ObtainedValue> {

	private ExpectedValue ev;

	public VerifiableValue(ExpectedValue ev) {
		this.ev = ev;
	}

	public ExpectedValue getExpectedValue() {
		return ev;
	}

	public String expectedValueStringRepresentation() {
		return ev.toString();
	}

	public String obtainedValueStringRepresentation(ObtainedValue value) {
		return value.toString();
	}

	public boolean validateAgainst(ObtainedValue value) {
		if (validation(ev, value)) {
			Log.getLog().publish(
					"Expected value (" + expectedValueStringRepresentation()
							+ ") matched with obtained value ("
							+ obtainedValueStringRepresentation(value) + ")",
					this.getClass());
			return true;
		}
		Log.getLog().publish(
				"Expected value (" + expectedValueStringRepresentation()
						+ ") does not match with obtained value ("
						+ obtainedValueStringRepresentation(value) + ")",
				this.getClass());
		return false;
	}

	/**
	 * Subclasses define what counts as a match; the stored expected value is always passed as the
	 * first argument.
	 */
	protected abstract boolean validation(ExpectedValue expected,
			ObtainedValue obtained);

}
