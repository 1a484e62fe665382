/*
 * Accepts a value that contains the expected string anywhere; an exact match is one such case.
 */
package data;

public class ContainedString extends VerifiableString {

	public ContainedString(String expected) {
		super(expected);
	}

	@Override
	protected boolean validation(String expected, String value) {
		if ((expected.compareTo(value) == 0) ||
			(value.contains(expected))) {
			return true;
		}
		else {
			return false;
		}
	}
}
