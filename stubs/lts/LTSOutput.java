package lts;

/**
 * Stand-in of the analyser core: where the compiler and the checks write what they do.
 */
public interface LTSOutput {

	/**
	 * Kinds of message; an output may show them apart.
	 */
	public enum OutputMsgType {
		INFORMATION, WARNING, ERROR
	}

	void out(String text);

	void outln(String text);

	void outln(String text, OutputMsgType type, boolean newLine);

	void clearOutput();
}
