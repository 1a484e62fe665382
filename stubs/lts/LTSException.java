package lts;

/**
 * Stand-in of the analyser core: a model that does not compile. The message is the bare phrase;
 * the compiler writes the line to its output.
 */
public class LTSException extends Exception {

	private static final long serialVersionUID = 1L;

	public LTSException(String message) {
		super(message);
	}
}
