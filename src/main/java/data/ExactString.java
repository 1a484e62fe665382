/*
 * Accepts a value only when it equals the expected string character for character.
 */
package data;

public class ExactString extends VerifiableString {

	public ExactString(String expected) {
		super(expected);
	}

	@Override
	protected boolean validation(String expected, String value) {
		if (expected.compareTo(value) == 0) {
			return true;
		}
		
		return false;
	}
}
