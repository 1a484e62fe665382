package lts;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import lts.ltl.AssertDefinition;
import lts.ltl.CountingFluentDefinition;
import lts.ltl.CountingFluentLimits;
import lts.ltl.FluentDefinition;
import lts.ltl.Formula;

/**
 * Stand-in of the analyser core: a compiled process, or the parallel composition of several, with
 * the fluents and counting fluents of its model; or the property of an assert. Checks the
 * asserts over the composed states together with the values of the fluents.
 */
public class CompositeState {

	private String name;
	/** The alphabet; a step names its action by its index here. */
	private List<String> actions;
	/** For each state, its steps: {action, next state}. State 0 is the start. */
	private List<List<int[]>> steps;
	private List<FluentDefinition> fluents = new ArrayList<FluentDefinition>();
	private List<CountingFluentDefinition> countingFluents = new ArrayList<CountingFluentDefinition>();
	private AssertDefinition property;
	private List<String> errorTrace = new ArrayList<String>();

	/** The states of the last check: {state of the model, fluents..., counting fluents...}. */
	private List<int[]> checkStates;
	private List<List<int[]>> checkSteps;
	private String inconclusive;

	public CompositeState(String name, List<String> actions, List<List<int[]>> steps) {
		this.name = name;
		this.actions = actions;
		this.steps = steps;
	}

	public CompositeState(AssertDefinition property) {
		this.property = property;
	}

	/**
	 * The parallel composition: an action shared by several parts is taken by all of them at once,
	 * any other by its part alone. Only the states reached from the start are kept.
	 */
	public static CompositeState compose(String name, List<CompositeState> parts) {
		List<String> actions = new ArrayList<String>();
		for (CompositeState part : parts) {
			for (String action : part.actions) {
				if (!actions.contains(action)) {
					actions.add(action);
				}
			}
		}
		int[][] partAction = new int[parts.size()][actions.size()];
		for (int part = 0; part < parts.size(); part++) {
			for (int action = 0; action < actions.size(); action++) {
				partAction[part][action] = parts.get(part).actions.indexOf(actions.get(action));
			}
		}
		List<int[]> tuples = new ArrayList<int[]>();
		List<List<int[]>> steps = new ArrayList<List<int[]>>();
		Map<String, Integer> known = new HashMap<String, Integer>();
		add(new int[parts.size()], tuples, steps, known);
		for (int state = 0; state < tuples.size(); state++) {
			for (int action = 0; action < actions.size(); action++) {
				List<int[]> targets = new ArrayList<int[]>();
				targets.add(tuples.get(state));
				for (int part = 0; part < parts.size(); part++) {
					if (partAction[part][action] < 0) {
						continue;
					}
					List<int[]> next = new ArrayList<int[]>();
					for (int[] target : targets) {
						for (int[] step : parts.get(part).steps.get(target[part])) {
							if (step[0] == partAction[part][action]) {
								int[] tuple = target.clone();
								tuple[part] = step[1];
								next.add(tuple);
							}
						}
					}
					targets = next;
				}
				for (int[] target : targets) {
					steps.get(state).add(new int[] { action, add(target, tuples, steps, known) });
				}
			}
		}
		return new CompositeState(name, actions, steps);
	}

	/**
	 * The index of the state, added to the lists when it is new.
	 */
	private static int add(int[] state, List<int[]> states, List<List<int[]>> steps, Map<String, Integer> known) {
		String key = Arrays.toString(state);
		Integer index = known.get(key);
		if (index == null) {
			index = states.size();
			known.put(key, index);
			states.add(state);
			steps.add(new ArrayList<int[]>());
		}
		return index;
	}

	public void setFluents(List<FluentDefinition> fluents, List<CountingFluentDefinition> countingFluents) {
		this.fluents = fluents;
		this.countingFluents = countingFluents;
	}

	public List<FluentDefinition> getFluents() {
		return fluents;
	}

	public List<CountingFluentDefinition> getCountingFluents() {
		return countingFluents;
	}

	/**
	 * The actions that lead to the violation that the last check found; empty when it found none.
	 */
	public List<String> getErrorTrace() {
		return errorTrace;
	}

	/**
	 * Checks the property of an assert: [] f, <> f or []<> f.
	 */
	public void checkLTL(LTSOutput output, CompositeState ltlProperty) {
		AssertDefinition assertion = ltlProperty.property;
		Formula formula = assertion.getFormula();
		errorTrace = new ArrayList<String>();
		output.outln("Checking " + assertion + " on " + name);
		boolean always = assertion.getTemporal().equals("[]");
		int violation = explore(always ? formula : null);
		if (inconclusive != null) {
			output.outln("Inconclusive result: " + inconclusive + "; the check stopped there");
			return;
		}
		output.outln(checkStates.size() + " states explored");
		int count = checkStates.size();
		boolean[] all = new boolean[count];
		Arrays.fill(all, true);
		if (always) {
			if (violation >= 0) {
				errorTrace = path(search(checkSteps, all, 0), violation);
				report(output, "Violation of " + assertion, "Trace to the state where it fails:", errorTrace);
				return;
			}
		} else {
			boolean[] failing = new boolean[count];
			for (int state = 0; state < count; state++) {
				failing[state] = !formula.holds(checkStates.get(state));
			}
			boolean eventually = assertion.getTemporal().equals("<>");
			int[][] toCycle = search(checkSteps, eventually ? failing : all, 0);
			int[] component = components(checkSteps, failing);
			for (int state = 0; state < count; state++) {
				if (!failing[state] || toCycle[state] == null) {
					continue;
				}
				List<String> cycle = null;
				if (checkSteps.get(state).isEmpty()) {
					cycle = new ArrayList<String>();
				}
				for (int[] step : checkSteps.get(state)) {
					if (cycle == null && failing[step[1]] && component[step[1]] == component[state]) {
						cycle = path(search(checkSteps, failing, step[1]), state);
						cycle.add(0, actions.get(step[0]));
					}
				}
				if (cycle != null) {
					errorTrace = path(toCycle, state);
					report(output, "Violation of " + assertion, "Trace to a run where " + formula
							+ (eventually ? " never holds:" : " holds no more:"), errorTrace);
					output.outln(cycle.isEmpty() ? "Deadlock there" : "Cycle there:");
					for (String action : cycle) {
						output.outln("\t" + action);
					}
					errorTrace.addAll(cycle);
					return;
				}
			}
		}
		output.outln("No LTL Property violations detected.");
	}

	/**
	 * Progress: in each terminal set of states (a strongly connected part with no step out of it),
	 * every action of the model must occur. The first set reached that misses some is a violation.
	 */
	public void checkProgress(LTSOutput output) {
		errorTrace = new ArrayList<String>();
		output.outln("Progress check of " + name);
		boolean[] all = new boolean[steps.size()];
		Arrays.fill(all, true);
		int[] component = components(steps, all);
		Map<Integer, Set<String>> occurring = new HashMap<Integer, Set<String>>();
		Set<Integer> leaving = new HashSet<Integer>();
		for (int state = 0; state < steps.size(); state++) {
			occurring.putIfAbsent(component[state], new TreeSet<String>());
			for (int[] step : steps.get(state)) {
				if (component[step[1]] == component[state]) {
					occurring.get(component[state]).add(actions.get(step[0]));
				} else {
					leaving.add(component[state]);
				}
			}
		}
		for (int state = 0; state < steps.size(); state++) {
			Set<String> missing = new TreeSet<String>(actions);
			missing.removeAll(occurring.get(component[state]));
			if (!leaving.contains(component[state]) && !missing.isEmpty()) {
				errorTrace = path(search(steps, all, 0), state);
				report(output, "Progress violation for actions: " + missing,
						"Trace to the terminal set of states:", errorTrace);
				output.outln("Actions in the terminal set: " + occurring.get(component[state]));
				return;
			}
		}
		output.outln("No progress violations detected.");
	}

	/**
	 * Explores the states of the check from the start, breadth first. With a formula, stops at
	 * the first state where it fails and gives that state's index; else gives -1.
	 */
	private int explore(Formula safety) {
		int fluentCount = fluents.size();
		checkStates = new ArrayList<int[]>();
		checkSteps = new ArrayList<List<int[]>>();
		inconclusive = null;
		Map<String, Integer> known = new HashMap<String, Integer>();
		int[] start = new int[1 + fluentCount + countingFluents.size()];
		for (int fluent = 0; fluent < fluentCount; fluent++) {
			start[1 + fluent] = fluents.get(fluent).isInitially() ? 1 : 0;
		}
		for (int counter = 0; counter < countingFluents.size(); counter++) {
			start[1 + fluentCount + counter] = countingFluents.get(counter).getInitially();
		}
		add(start, checkStates, checkSteps, known);
		if (safety != null && !safety.holds(start)) {
			return 0;
		}
		for (int state = 0; state < checkStates.size(); state++) {
			for (int[] step : steps.get(checkStates.get(state)[0])) {
				String action = actions.get(step[0]);
				int[] next = checkStates.get(state).clone();
				next[0] = step[1];
				for (int fluent = 0; fluent < fluentCount; fluent++) {
					if (fluents.get(fluent).getInitiating().contains(action)) {
						next[1 + fluent] = 1;
					} else if (fluents.get(fluent).getTerminating().contains(action)) {
						next[1 + fluent] = 0;
					}
				}
				boolean explored = true;
				for (int counter = 0; counter < countingFluents.size(); counter++) {
					CountingFluentDefinition countingFluent = countingFluents.get(counter);
					int value = next[1 + fluentCount + counter];
					value += countingFluent.getIncrementing().contains(action) ? 1 : 0;
					value -= countingFluent.getDecrementing().contains(action) ? 1 : 0;
					next[1 + fluentCount + counter] = value;
					CountingFluentLimits limits = countingFluent.getLimits();
					if (value < limits.getMin() || value > limits.getMax()) {
						if (!(value < limits.getMin() ? limits.isMinStrict() : limits.isMaxStrict())) {
							inconclusive = countingFluent + " reached " + value + ", out of its limits "
									+ limits.toApplyString() + ", by " + action;
							return -1;
						}
						explored = false;
					}
				}
				if (!explored) {
					continue;
				}
				int count = checkStates.size();
				int target = add(next, checkStates, checkSteps, known);
				checkSteps.get(state).add(new int[] { step[0], target });
				if (target == count && safety != null && !safety.holds(next)) {
					return target;
				}
			}
		}
		return -1;
	}

	/**
	 * Breadth-first search from a state through the allowed ones: for each state reached, the
	 * state and the action that lead to it first; null for the others.
	 */
	private static int[][] search(List<List<int[]>> steps, boolean[] allowed, int from) {
		int[][] reachedBy = new int[steps.size()][];
		reachedBy[from] = new int[] { -1, -1 };
		Deque<Integer> queue = new ArrayDeque<Integer>();
		queue.add(from);
		while (!queue.isEmpty()) {
			int state = queue.poll();
			for (int[] step : steps.get(state)) {
				if (allowed[step[1]] && reachedBy[step[1]] == null) {
					reachedBy[step[1]] = new int[] { state, step[0] };
					queue.add(step[1]);
				}
			}
		}
		return reachedBy;
	}

	private List<String> path(int[][] reachedBy, int to) {
		LinkedList<String> path = new LinkedList<String>();
		for (int state = to; reachedBy[state][0] >= 0; state = reachedBy[state][0]) {
			path.addFirst(actions.get(reachedBy[state][1]));
		}
		return path;
	}

	/**
	 * The strongly connected parts of the allowed states (Tarjan's method): each state's part,
	 * -1 for the states not allowed.
	 */
	private static int[] components(List<List<int[]>> steps, boolean[] allowed) {
		int count = steps.size();
		int[] component = new int[count];
		int[] index = new int[count];
		int[] low = new int[count];
		boolean[] onStack = new boolean[count];
		Arrays.fill(component, -1);
		Arrays.fill(index, -1);
		Deque<Integer> stack = new ArrayDeque<Integer>();
		int counter = 0;
		int components = 0;
		for (int root = 0; root < count; root++) {
			if (!allowed[root] || index[root] >= 0) {
				continue;
			}
			Deque<int[]> work = new ArrayDeque<int[]>();
			work.push(new int[] { root, 0 });
			index[root] = low[root] = counter++;
			stack.push(root);
			onStack[root] = true;
			while (!work.isEmpty()) {
				int[] frame = work.peek();
				int state = frame[0];
				if (frame[1] < steps.get(state).size()) {
					int next = steps.get(state).get(frame[1]++)[1];
					if (!allowed[next]) {
						continue;
					}
					if (index[next] < 0) {
						index[next] = low[next] = counter++;
						stack.push(next);
						onStack[next] = true;
						work.push(new int[] { next, 0 });
					} else if (onStack[next]) {
						low[state] = Math.min(low[state], index[next]);
					}
				} else {
					work.pop();
					if (!work.isEmpty()) {
						low[work.peek()[0]] = Math.min(low[work.peek()[0]], low[state]);
					}
					if (low[state] == index[state]) {
						int member;
						do {
							member = stack.pop();
							onStack[member] = false;
							component[member] = components;
						} while (member != state);
						components++;
					}
				}
			}
		}
		return component;
	}

	/**
	 * Writes a violation with its trace; a violation at the start gets a trace that says so.
	 */
	private void report(LTSOutput output, String violation, String heading, List<String> trace) {
		if (trace.isEmpty()) {
			trace.add("(in the initial state)");
		}
		output.outln(violation);
		output.outln(heading);
		for (String action : trace) {
			output.outln("\t" + action);
		}
	}

	@Override
	public String toString() {
		int transitions = 0;
		for (List<int[]> stateSteps : steps) {
			transitions += stateSteps.size();
		}
		return name + ": " + steps.size() + " states, " + transitions + " transitions";
	}
}
