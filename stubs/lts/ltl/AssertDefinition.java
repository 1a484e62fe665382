package lts.ltl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lts.CompositeState;
import lts.LTSException;
import lts.LTSOutput;
import lts.Symbol;

/**
 * Stand-in of the analyser core: an assert of the model last compiled, one of [] f, <> f and
 * []<> f with f free of temporal operators.
 */
public class AssertDefinition {

	private static Map<String, AssertDefinition> definitions = new LinkedHashMap<String, AssertDefinition>();

	private Symbol name;
	private String temporal;
	private Formula formula;

	public AssertDefinition(Symbol name, String temporal, Formula formula) {
		this.name = name;
		this.temporal = temporal;
		this.formula = formula;
	}

	/**
	 * Forgets the asserts of the model compiled before.
	 */
	public static void init() {
		definitions.clear();
	}

	public static void put(AssertDefinition definition) {
		definitions.put(definition.name.toString(), definition);
	}

	public static List<AssertDefinition> getDefinitions() {
		return new ArrayList<AssertDefinition>(definitions.values());
	}

	/**
	 * The property of the assert with that name, or null when the model has none.
	 */
	public static CompositeState compile(LTSOutput output, String name) throws LTSException {
		AssertDefinition definition = definitions.get(name);
		if (definition == null) {
			output.outln("No assert named " + name);
			return null;
		}
		output.outln("Property " + definition);
		return new CompositeState(definition);
	}

	/** "[]", "<>" or "[]<>". */
	public String getTemporal() {
		return temporal;
	}

	public Formula getFormula() {
		return formula;
	}

	@Override
	public String toString() {
		return name + " = " + temporal + formula;
	}
}
