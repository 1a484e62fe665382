package lts.ltl;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the analyser core: the fluents, counting fluents and comparisons of a model that the
 * analyser may report on, or a selection of them.
 */
public class FluentsReporterElements implements Cloneable {

	private List<FluentDefinition> fluents = new ArrayList<FluentDefinition>();
	private List<CountingFluentDefinition> countingFluents = new ArrayList<CountingFluentDefinition>();
	private List<Formula> comparisons = new ArrayList<Formula>();

	public List<FluentDefinition> getFluentsDefs() {
		return fluents;
	}

	public List<CountingFluentDefinition> getCFluentsDefs() {
		return countingFluents;
	}

	public List<Formula> getCExprDefs() {
		return comparisons;
	}

	public void addFluentDefs(FluentDefinition fluent) {
		fluents.add(fluent);
	}

	public void removeFluentDefs(FluentDefinition fluent) {
		fluents.remove(fluent);
	}

	public void addCFluentDefs(CountingFluentDefinition countingFluent) {
		countingFluents.add(countingFluent);
	}

	public void removeCFluentDefs(CountingFluentDefinition countingFluent) {
		countingFluents.remove(countingFluent);
	}

	public void addCExprDefs(Formula comparison) {
		comparisons.add(comparison);
	}

	public void removeCExprDefs(Formula comparison) {
		comparisons.remove(comparison);
	}

	@Override
	public FluentsReporterElements clone() {
		FluentsReporterElements copy = new FluentsReporterElements();
		copy.fluents.addAll(fluents);
		copy.countingFluents.addAll(countingFluents);
		copy.comparisons.addAll(comparisons);
		return copy;
	}
}
