package lts.ltl;

import lts.Symbol;

/**
 * Stand-in of the analyser core: the lowest and highest value of a counting fluent. A step past a
 * strict limit is not explored; a step past a limit that is not strict stops the check.
 */
public class CountingFluentLimits {

	private Symbol name;
	private int min;
	private int max;
	private boolean minStrict;
	private boolean maxStrict;

	public CountingFluentLimits(Symbol name, int min, int max, boolean minStrict, boolean maxStrict) {
		this.name = name;
		this.min = min;
		this.max = max;
		this.minStrict = minStrict;
		this.maxStrict = maxStrict;
	}

	public int getMin() {
		return min;
	}

	public int getMax() {
		return max;
	}

	public boolean isMinStrict() {
		return minStrict;
	}

	public boolean isMaxStrict() {
		return maxStrict;
	}

	/**
	 * The limits as the model writes them: '[' and ']' strict, '(' and ')' not, e.g. [0..5).
	 */
	public String toApplyString() {
		return (minStrict ? "[" : "(") + min + ".." + max + (maxStrict ? "]" : ")");
	}

	@Override
	public String toString() {
		return name + " = " + toApplyString();
	}
}
