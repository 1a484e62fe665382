package lts;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in of the analyser core: the keywords of the modelling language, which the lexer tells
 * apart from names.
 */
public class SymbolTable {

	private static Set<String> keywords = new HashSet<String>();

	public static void init() {
		keywords.clear();
		for (String keyword : new String[] { "fluent", "cfluent", "assert", "initially", "STOP", "True", "False" }) {
			keywords.add(keyword);
		}
	}

	public static boolean isKeyword(String word) {
		return keywords.contains(word);
	}
}
