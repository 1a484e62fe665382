package lts.ltl;

import java.util.Set;

import lts.Symbol;

/**
 * Stand-in of the analyser core: a counting fluent, which adds one for each action of its first
 * set and takes one for each of its second, within its limits.
 */
public class CountingFluentDefinition {

	private Symbol name;
	private Set<String> incrementing;
	private Set<String> decrementing;
	private int initially;
	private CountingFluentLimits limits;

	/**
	 * The name's endDeclaration is the offset just after the name, where limits stand in the text.
	 */
	public CountingFluentDefinition(Symbol name, Set<String> incrementing, Set<String> decrementing,
			int initially, CountingFluentLimits limits) {
		this.name = name;
		this.incrementing = incrementing;
		this.decrementing = decrementing;
		this.initially = initially;
		this.limits = limits;
	}

	public Symbol getName() {
		return name;
	}

	public Set<String> getIncrementing() {
		return incrementing;
	}

	public Set<String> getDecrementing() {
		return decrementing;
	}

	public int getInitially() {
		return initially;
	}

	/**
	 * Null while the model gives no limits and none were asked for.
	 */
	public CountingFluentLimits getLimits() {
		return limits;
	}

	public void setLimits(CountingFluentLimits limits) {
		this.limits = limits;
	}

	@Override
	public String toString() {
		return name.toString();
	}
}
