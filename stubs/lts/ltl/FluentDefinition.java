package lts.ltl;

import java.util.Set;

import lts.Symbol;

/**
 * Stand-in of the analyser core: a fluent, made true by the actions of its first set and false by
 * those of its second.
 */
public class FluentDefinition {

	private Symbol name;
	private Set<String> initiating;
	private Set<String> terminating;
	private boolean initially;

	public FluentDefinition(Symbol name, Set<String> initiating, Set<String> terminating, boolean initially) {
		this.name = name;
		this.initiating = initiating;
		this.terminating = terminating;
		this.initially = initially;
	}

	public Set<String> getInitiating() {
		return initiating;
	}

	public Set<String> getTerminating() {
		return terminating;
	}

	public boolean isInitially() {
		return initially;
	}

	@Override
	public String toString() {
		return name.toString();
	}
}
