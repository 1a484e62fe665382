package lts;

/**
 * Stand-in of the analyser core: the text of a model to compile.
 */
public class LTSInputString {

	private String text;

	public LTSInputString(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
