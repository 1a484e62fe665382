package lts.ltl;

import java.util.List;
import java.util.Map;

import lts.LTSException;

/**
 * Stand-in of the analyser core: a formula of an assert, free of temporal operators, or a
 * counting expression inside it. A state of a check is an array whose entries at the indexes of
 * the fluents are 0 or 1 and at those of the counting fluents are their values.
 */
public class Formula {

	private String operator;
	private String name;
	private int value;
	private int index;
	private Formula left;
	private Formula right;

	/** "True" or "False". */
	public static Formula constant(boolean value) {
		return new Formula(value ? "True" : "False", null, null);
	}

	public static Formula fluent(String name) {
		Formula fluent = new Formula("fluent", null, null);
		fluent.name = name;
		return fluent;
	}

	public static Formula countingFluent(String name) {
		Formula countingFluent = new Formula("cfluent", null, null);
		countingFluent.name = name;
		return countingFluent;
	}

	public static Formula number(int value) {
		Formula number = new Formula("number", null, null);
		number.value = value;
		return number;
	}

	/**
	 * An operator of one ("!") or two operands: && || -> < <= > >= == != + -.
	 */
	public Formula(String operator, Formula left, Formula right) {
		this.operator = operator;
		this.left = left;
		this.right = right;
	}

	/**
	 * Gives each name its index in the state of a check; a name that is not declared is an error.
	 */
	public void resolve(Map<String, Integer> fluents, Map<String, Integer> countingFluents) throws LTSException {
		if (name != null) {
			Map<String, Integer> declared = operator.equals("fluent") ? fluents : countingFluents;
			if (!declared.containsKey(name)) {
				throw new LTSException((operator.equals("fluent") ? "fluent " : "counting fluent ") + name
						+ " not defined");
			}
			index = declared.get(name);
		}
		if (left != null) {
			left.resolve(fluents, countingFluents);
		}
		if (right != null) {
			right.resolve(fluents, countingFluents);
		}
	}

	public boolean holds(int[] state) {
		switch (operator) {
		case "True":
			return true;
		case "False":
			return false;
		case "fluent":
			return state[index] != 0;
		case "!":
			return !left.holds(state);
		case "&&":
			return left.holds(state) && right.holds(state);
		case "||":
			return left.holds(state) || right.holds(state);
		case "->":
			return !left.holds(state) || right.holds(state);
		default:
			int compared = Integer.compare(left.count(state), right.count(state));
			switch (operator) {
			case "<":
				return compared < 0;
			case "<=":
				return compared <= 0;
			case ">":
				return compared > 0;
			case ">=":
				return compared >= 0;
			case "==":
				return compared == 0;
			default:
				return compared != 0;
			}
		}
	}

	private int count(int[] state) {
		switch (operator) {
		case "cfluent":
			return state[index];
		case "number":
			return value;
		case "+":
			return left.count(state) + right.count(state);
		default:
			return left.count(state) - right.count(state);
		}
	}

	/**
	 * Adds the comparisons that this formula makes to the list.
	 */
	public void collectComparisons(List<Formula> comparisons) {
		if (operator.matches("<|<=|>|>=|==|!=")) {
			comparisons.add(this);
		} else if (left != null) {
			left.collectComparisons(comparisons);
			if (right != null) {
				right.collectComparisons(comparisons);
			}
		}
	}

	@Override
	public String toString() {
		if (name != null) {
			return name;
		}
		if (operator.equals("number")) {
			return Integer.toString(value);
		}
		if (left == null) {
			return operator;
		}
		if (right == null) {
			return operator + left;
		}
		if (operator.matches("&&|\\|\\||->")) {
			return "(" + left + " " + operator + " " + right + ")";
		}
		return left + " " + operator + " " + right;
	}
}
