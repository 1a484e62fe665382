import data.SimpleLTSOutput;

import editor.ReportSelectionDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import lts.CompositeState;
import lts.LTSCompiler;
import lts.LTSException;
import lts.LTSInputString;
import lts.SymbolTable;
import lts.ltl.AssertDefinition;
import lts.ltl.CountingFluentDefinition;
import lts.ltl.FluentDefinition;
import lts.ltl.FluentsReporterElements;

import main.HPWindow;

/**
 * Plays the editor window's part for its two dialogs: compiles a model with the dialogs in their
 * normal mode, so that CFluentLimitsDialog asks for the limits of each counting fluent declared
 * without them and may save them into the text, then lets ReportSelectionDialog select what to
 * report on. Usage: EditorExample model.lts
 */
public class EditorExample {

	public static void main(String[] args) throws Exception {
		File model = new File(args[0]);
		String text = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
		HPWindow.getInstance().setText(text);
		SymbolTable.init();
		SimpleLTSOutput output = new SimpleLTSOutput();
		CompositeState composed;
		try {
			composed = new LTSCompiler(new LTSInputString(text), output, model.getParent()).compile(null);
		} catch (LTSException e) {
			System.out.print(output);
			System.exit(1);
			return;
		}
		System.out.print(output);
		System.out.println("The editor's text now:\n" + HPWindow.getInstance().getText());

		FluentsReporterElements elements = new FluentsReporterElements();
		for (FluentDefinition fluent : composed.getFluents()) {
			elements.addFluentDefs(fluent);
		}
		for (CountingFluentDefinition countingFluent : composed.getCountingFluents()) {
			elements.addCFluentDefs(countingFluent);
		}
		for (AssertDefinition definition : AssertDefinition.getDefinitions()) {
			definition.getFormula().collectComparisons(elements.getCExprDefs());
		}
		FluentsReporterElements selection = new ReportSelectionDialog(elements).showDialog();
		System.out.println("Fluents selected: " + selection.getFluentsDefs());
		System.out.println("Counting fluents selected: " + selection.getCFluentsDefs());
		System.out.println("Comparisons selected: " + selection.getCExprDefs());
		System.exit(0);
	}
}
