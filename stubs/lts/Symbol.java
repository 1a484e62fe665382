package lts;

/**
 * Stand-in of the analyser core: one symbol of a model's text, with its kind and its offset.
 */
public class Symbol {

	public static final int UPPER_IDENTIFIER = 1;
	public static final int IDENTIFIER = 2;
	public static final int INTEGER_VALUE = 3;
	public static final int KEYWORD = 4;
	public static final int OPERATOR = 5;
	public static final int END_OF_INPUT = 6;

	public int kind;
	public int value;
	/** Offset of the symbol's first character in the text. */
	public int startPos;
	/** Offset at which a declaration named by this symbol ends. */
	public int endDeclaration;

	private String string;

	public Symbol() {
		this.string = "";
	}

	public Symbol(int kind, String string, int startPos) {
		this.kind = kind;
		this.string = string;
		this.startPos = startPos;
	}

	public void setString(String string) {
		this.string = string;
	}

	/**
	 * True when this symbol is the given keyword or operator.
	 */
	public boolean is(String text) {
		return (kind == KEYWORD || kind == OPERATOR) && string.equals(text);
	}

	@Override
	public String toString() {
		return string;
	}
}
