/*
 * Specialises the verifiable value for strings, so both the expected and the obtained value are
 * printed as the raw strings; subclasses still supply the comparison.
 */
package data;

public abstract class VerifiableString extends
		VerifiableValue<String, String> {

	public VerifiableString(String ev) {
		super(ev);
	}

	@Override
	public String expectedValueStringRepresentation() {
		return getExpectedValue();
	}

	@Override
	public String obtainedValueStringRepresentation(String value) {
		return value;
	}

}
