package lts;

import editor.CFluentLimitsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lts.ltl.AssertDefinition;
import lts.ltl.CountingFluentDefinition;
import lts.ltl.CountingFluentLimits;
import lts.ltl.FluentDefinition;
import lts.ltl.Formula;

/**
 * Stand-in of the analyser core: parses a model, asks for the limits of each counting fluent that
 * has none, keeps its asserts for AssertDefinition.compile and composes the process asked for.
 */
public class LTSCompiler {

	private LTSInputString input;
	private LTSOutput output;
	private Lex lex;
	private Symbol current;

	private Map<String, CompositeState> processes = new LinkedHashMap<String, CompositeState>();
	private Map<String, List<String>> compositions = new LinkedHashMap<String, List<String>>();
	private List<FluentDefinition> fluents = new ArrayList<FluentDefinition>();
	private List<CountingFluentDefinition> countingFluents = new ArrayList<CountingFluentDefinition>();
	private List<AssertDefinition> asserts = new ArrayList<AssertDefinition>();

	/** The states of the process being parsed, by local process name. */
	private Map<String, Integer> localStates;
	private List<String> localActions;
	private List<List<int[]>> localSteps;
	private Map<String, String> aliases;
	private Set<String> defined;

	/**
	 * The folder is where the model lies; this stand-in reads no other file from it.
	 */
	public LTSCompiler(LTSInputString input, LTSOutput output, String folder) {
		this.input = input;
		this.output = output;
	}

	/**
	 * Compiles the named process or composition; null composes every process of the model.
	 */
	public CompositeState compile(String process) throws LTSException {
		lex = new Lex(input);
		current = new Symbol();
		try {
			next();
			parse();
			for (int i = countingFluents.size() - 1; i >= 0; i--) {
				CountingFluentDefinition countingFluent = countingFluents.get(i);
				if (countingFluent.getLimits() == null) {
					countingFluent.setLimits(new CFluentLimitsDialog(countingFluent, "Limits of ").showDialog(false));
				}
			}
			Map<String, Integer> fluentIndexes = new HashMap<String, Integer>();
			Map<String, Integer> countIndexes = new HashMap<String, Integer>();
			for (FluentDefinition fluent : fluents) {
				fluentIndexes.put(fluent.toString(), 1 + fluentIndexes.size());
			}
			for (CountingFluentDefinition countingFluent : countingFluents) {
				countIndexes.put(countingFluent.toString(), 1 + fluents.size() + countIndexes.size());
			}
			AssertDefinition.init();
			for (AssertDefinition definition : asserts) {
				definition.getFormula().resolve(fluentIndexes, countIndexes);
				AssertDefinition.put(definition);
			}
			CompositeState composed;
			if (process == null) {
				composed = CompositeState.compose("DEFAULT", new ArrayList<CompositeState>(processes.values()));
			} else {
				composed = resolve(process);
			}
			composed.setFluents(fluents, countingFluents);
			output.outln("Compiled " + composed);
			return composed;
		} catch (LTSException e) {
			int line = 1;
			for (int i = 0; i < current.startPos && i < input.getText().length(); i++) {
				line += input.getText().charAt(i) == '\n' ? 1 : 0;
			}
			output.outln("ERROR line:" + line + " - " + e.getMessage());
			throw e;
		}
	}

	private CompositeState resolve(String name) throws LTSException {
		if (compositions.containsKey(name)) {
			List<CompositeState> parts = new ArrayList<CompositeState>();
			for (String part : compositions.get(name)) {
				parts.add(resolve(part));
			}
			return CompositeState.compose(name, parts);
		}
		if (processes.containsKey(name)) {
			List<CompositeState> parts = new ArrayList<CompositeState>();
			parts.add(processes.get(name));
			return CompositeState.compose(name, parts);
		}
		throw new LTSException("process " + name + " not defined");
	}

	/**
	 * Only plain processes, two-operand-or-more compositions, fluents, counting fluents and
	 * asserts are parsed here. Any other definition throws "definition expected", unlike the FSP
	 * compiler, which also accepts const, range, set, property, and indexed or parameterised
	 * processes. Likewise, prefix takes only one plain action name, whereas FSP also allows
	 * indexed labels, action sets and guards.
	 */
	private void parse() throws LTSException {
		while (current.kind != Symbol.END_OF_INPUT) {
			if (current.kind == Symbol.UPPER_IDENTIFIER) {
				processDefinition();
			} else if (current.is("||")) {
				compositionDefinition();
			} else if (current.is("fluent")) {
				fluentDefinition();
			} else if (current.is("cfluent")) {
				countingFluentDefinition();
			} else if (current.is("assert")) {
				assertDefinition();
			} else {
				throw new LTSException("definition expected");
			}
		}
	}

	private void next() throws LTSException {
		current = lex.next();
	}

	private void expect(String operator) throws LTSException {
		if (!current.is(operator)) {
			throw new LTSException(operator + " expected");
		}
		next();
	}

	private Symbol upperIdentifier(String error) throws LTSException {
		Symbol name = current;
		if (name.kind != Symbol.UPPER_IDENTIFIER) {
			throw new LTSException(error);
		}
		next();
		return name;
	}

	/**
	 * An integer with an optional minus sign, or null.
	 */
	private Integer integer() throws LTSException {
		int sign = 1;
		if (current.is("-")) {
			sign = -1;
			next();
		}
		if (current.kind != Symbol.INTEGER_VALUE) {
			return null;
		}
		int value = sign * current.value;
		next();
		return value;
	}

	// P = (a -> b -> P | c -> Q), Q = STOP.

	private void processDefinition() throws LTSException {
		String name = current.toString();
		localStates = new HashMap<String, Integer>();
		localActions = new ArrayList<String>();
		localSteps = new ArrayList<List<int[]>>();
		aliases = new HashMap<String, String>();
		defined = new HashSet<String>();
		localState(name);
		localDefinition();
		while (current.is(",")) {
			next();
			localDefinition();
		}
		expect(".");
		for (String local : localStates.keySet()) {
			if (!defined.contains(local)) {
				throw new LTSException("process " + local + " not defined");
			}
		}
		for (String alias : new ArrayList<String>(aliases.keySet())) {
			resolveAlias(alias);
		}
		processes.put(name, new CompositeState(name, localActions, localSteps));
	}

	private void localDefinition() throws LTSException {
		String name = upperIdentifier("process identifier expected").toString();
		defined.add(name);
		expect("=");
		if (current.kind == Symbol.UPPER_IDENTIFIER) {
			aliases.put(name, current.toString());
			localState(current.toString());
			next();
		} else if (current.is("STOP")) {
			localState(name);
			next();
		} else {
			expect("(");
			choice(localState(name));
			expect(")");
		}
	}

	/**
	 * A process defined as another takes that one's steps, once that one has its own.
	 */
	private void resolveAlias(String alias) {
		String target = aliases.remove(alias);
		if (target == null) {
			return;
		}
		resolveAlias(target);
		localSteps.get(localState(alias)).addAll(localSteps.get(localState(target)));
	}

	private int localState(String name) {
		Integer state = localStates.get(name);
		if (state == null) {
			state = newState();
			localStates.put(name, state);
		}
		return state;
	}

	private int newState() {
		localSteps.add(new ArrayList<int[]>());
		return localSteps.size() - 1;
	}

	private void choice(int state) throws LTSException {
		prefix(state);
		while (current.is("|")) {
			next();
			prefix(state);
		}
	}

	private void prefix(int state) throws LTSException {
		if (current.kind != Symbol.IDENTIFIER) {
			throw new LTSException("action expected");
		}
		String action = current.toString();
		if (!localActions.contains(action)) {
			localActions.add(action);
		}
		next();
		expect("->");
		int target;
		if (current.kind == Symbol.IDENTIFIER) {
			target = newState();
			prefix(target);
		} else if (current.kind == Symbol.UPPER_IDENTIFIER) {
			target = localState(current.toString());
			next();
		} else if (current.is("STOP")) {
			target = newState();
			next();
		} else {
			expect("(");
			target = newState();
			choice(target);
			expect(")");
		}
		localSteps.get(state).add(new int[] { localActions.indexOf(action), target });
	}

	// ||System = (P || Q).

	private void compositionDefinition() throws LTSException {
		next();
		String name = upperIdentifier("process identifier expected").toString();
		expect("=");
		expect("(");
		List<String> parts = new ArrayList<String>();
		parts.add(upperIdentifier("process identifier expected").toString());
		while (current.is("||")) {
			next();
			parts.add(upperIdentifier("process identifier expected").toString());
		}
		expect(")");
		expect(".");
		compositions.put(name, parts);
	}

	// fluent F = <{a}, {b}> initially True

	private void fluentDefinition() throws LTSException {
		next();
		Symbol name = upperIdentifier("predicate identifier expected");
		expect("=");
		List<Set<String>> sets = actionSets();
		boolean initially = false;
		if (current.is("initially")) {
			next();
			if (!current.is("True") && !current.is("False")) {
				throw new LTSException("True or False expected");
			}
			initially = current.is("True");
			next();
		}
		fluents.add(new FluentDefinition(name, sets.get(0), sets.get(1), initially));
	}

	// cfluent C [0..5) = <{a}, {b}> initially 0

	private void countingFluentDefinition() throws LTSException {
		next();
		Symbol name = upperIdentifier("predicate identifier expected");
		name.endDeclaration = name.startPos + name.toString().length();
		CountingFluentLimits limits = null;
		if (!current.is("=")) {
			if (!current.is("[") && !current.is("(")) {
				throw new LTSException("[ or ( expected");
			}
			boolean minStrict = current.is("[");
			next();
			Integer min = integer();
			if (min == null) {
				throw new LTSException("integer value for lower limit expected");
			}
			expect("..");
			Integer max = integer();
			if (max == null) {
				throw new LTSException("integer value for upper limit expected");
			}
			if (!current.is("]") && !current.is(")")) {
				throw new LTSException("] or ) expected");
			}
			boolean maxStrict = current.is("]");
			next();
			Symbol limitsName = new Symbol();
			limitsName.setString(name + "_limits");
			limitsName.startPos = name.endDeclaration;
			limits = new CountingFluentLimits(limitsName, min, max, minStrict, maxStrict);
		}
		expect("=");
		List<Set<String>> sets = actionSets();
		Integer initially = null;
		if (current.is("initially")) {
			next();
			initially = integer();
		}
		if (initially == null) {
			throw new LTSException("counting fluent initialization expected");
		}
		countingFluents.add(new CountingFluentDefinition(name, sets.get(0), sets.get(1), initially, limits));
	}

	private List<Set<String>> actionSets() throws LTSException {
		List<Set<String>> sets = new ArrayList<Set<String>>();
		expect("<");
		sets.add(actionSet());
		expect(",");
		sets.add(actionSet());
		expect(">");
		return sets;
	}

	private Set<String> actionSet() throws LTSException {
		Set<String> set = new LinkedHashSet<String>();
		expect("{");
		while (current.kind == Symbol.IDENTIFIER) {
			set.add(current.toString());
			next();
			if (!current.is(",")) {
				break;
			}
			next();
		}
		expect("}");
		return set;
	}

	// assert A = [](C < 3 && !F)

	private void assertDefinition() throws LTSException {
		next();
		Symbol name = upperIdentifier("assert identifier expected");
		expect("=");
		String temporal;
		if (current.is("[]")) {
			next();
			temporal = "[]";
			if (current.is("<>")) {
				next();
				temporal = "[]<>";
			}
		} else if (current.is("<>")) {
			next();
			temporal = "<>";
		} else {
			throw new LTSException("[] or <> expected");
		}
		asserts.add(new AssertDefinition(name, temporal, implication()));
	}

	private Formula implication() throws LTSException {
		Formula left = disjunction();
		if (current.is("->")) {
			next();
			return new Formula("->", left, implication());
		}
		return left;
	}

	private Formula disjunction() throws LTSException {
		Formula formula = conjunction();
		while (current.is("||")) {
			next();
			formula = new Formula("||", formula, conjunction());
		}
		return formula;
	}

	private Formula conjunction() throws LTSException {
		Formula formula = negation();
		while (current.is("&&")) {
			next();
			formula = new Formula("&&", formula, negation());
		}
		return formula;
	}

	private Formula negation() throws LTSException {
		if (current.is("!")) {
			next();
			return new Formula("!", negation(), null);
		}
		if (current.is("True") || current.is("False")) {
			boolean value = current.is("True");
			next();
			return Formula.constant(value);
		}
		if (current.is("(")) {
			next();
			Formula formula = implication();
			expect(")");
			return formula;
		}
		if (current.kind == Symbol.UPPER_IDENTIFIER) {
			Symbol name = current;
			next();
			if (!current.is("+") && !current.is("-") && !isComparison()) {
				return Formula.fluent(name.toString());
			}
			return comparison(Formula.countingFluent(name.toString()));
		}
		return comparison(countingTerm());
	}

	private boolean isComparison() {
		for (String operator : new String[] { "<", "<=", ">", ">=", "==", "!=" }) {
			if (current.is(operator)) {
				return true;
			}
		}
		return false;
	}

	private Formula comparison(Formula first) throws LTSException {
		Formula left = countingExpression(first);
		if (!isComparison()) {
			throw new LTSException("comparison operator expected");
		}
		String operator = current.toString();
		next();
		return new Formula(operator, left, countingExpression(countingTerm()));
	}

	private Formula countingExpression(Formula first) throws LTSException {
		Formula expression = first;
		while (current.is("+") || current.is("-")) {
			String operator = current.toString();
			next();
			expression = new Formula(operator, expression, countingTerm());
		}
		return expression;
	}

	private Formula countingTerm() throws LTSException {
		if (current.kind == Symbol.UPPER_IDENTIFIER) {
			Formula countingFluent = Formula.countingFluent(current.toString());
			next();
			return countingFluent;
		}
		Integer value = integer();
		if (value == null) {
			throw new LTSException("counting expression expected");
		}
		return Formula.number(value);
	}
}
