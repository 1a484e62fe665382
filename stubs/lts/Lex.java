package lts;

/**
 * Stand-in of the analyser core: the lexer of the modelling language. Skips blanks and comments
 * and hands on one symbol at a time.
 */
public class Lex {

	/**
	 * The operator list lacks FSP's ':', '/', '\\' and '@'. So labelling, relabelling, hiding and
	 * interfaces throw "unexpected character" in this stub, where the FSP lexer gives them
	 * symbols.
	 */
	private static final String[] OPERATORS = { "||", "&&", "->", "[]", "<>", "<=", ">=", "==", "!=", "..",
			"=", "(", ")", "[", "]", "{", "}", "<", ">", ",", ".", "|", "!", "+", "-" };

	private String text;
	private int position;

	public Lex(LTSInputString input) {
		this.text = input.getText();
		this.position = 0;
	}

	public Symbol next() throws LTSException {
		skipBlanksAndComments();
		int start = position;
		if (position >= text.length()) {
			return new Symbol(Symbol.END_OF_INPUT, "end of input", start);
		}
		char first = text.charAt(position);
		if (Character.isLetter(first) || first == '_') {
			while (position < text.length()
					&& (Character.isLetterOrDigit(text.charAt(position)) || text.charAt(position) == '_')) {
				position++;
			}
			String word = text.substring(start, position);
			int kind = SymbolTable.isKeyword(word) ? Symbol.KEYWORD
					: Character.isUpperCase(first) ? Symbol.UPPER_IDENTIFIER : Symbol.IDENTIFIER;
			return new Symbol(kind, word, start);
		}
		if (Character.isDigit(first)) {
			while (position < text.length() && Character.isDigit(text.charAt(position))) {
				position++;
			}
			Symbol number = new Symbol(Symbol.INTEGER_VALUE, text.substring(start, position), start);
			number.value = Integer.parseInt(number.toString());
			return number;
		}
		for (String operator : OPERATORS) {
			if (text.startsWith(operator, position)) {
				position += operator.length();
				return new Symbol(Symbol.OPERATOR, operator, start);
			}
		}
		throw new LTSException("unexpected character " + first);
	}

	private void skipBlanksAndComments() {
		while (position < text.length()) {
			if (Character.isWhitespace(text.charAt(position))) {
				position++;
			} else if (text.startsWith("//", position)) {
				int end = text.indexOf('\n', position);
				position = end < 0 ? text.length() : end;
			} else if (text.startsWith("/*", position)) {
				int end = text.indexOf("*/", position + 2);
				position = end < 0 ? text.length() : end + 2;
			} else {
				return;
			}
		}
	}
}
