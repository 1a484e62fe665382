/*
 * Compiles models of the test suite and drives the editor's dialogs in their normal mode. A daemon
 * thread polls the open windows until one holds a component of a given class, then sets or clicks
 * components on the event thread. Each dialog test starts its driver before the call that brings
 * the dialog up, so the driver is already polling when the window appears. The animation test
 * checks, through a recording animator, the message that disposing the animation leaves last.
 */
package tests;

import custom.AnimationAction;
import custom.CustomAnimator;

import data.SimpleLTSOutput;

import editor.ReportSelectionDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import lts.Animator;
import lts.CompositeState;
import lts.LTSCompiler;
import lts.LTSInputString;
import lts.Relation;
import lts.SymbolTable;
import lts.ltl.FluentsReporterElements;

import main.HPWindow;

import org.junit.Assert;
import org.junit.Test;

/**
 * The dialogs in their normal mode, driven by their components as a user would, and the custom
 * animation's end. This class never turns on the dialogs' testing mode.
 */
public class DialogsAndAnimationTests {

	private static final String SUITE = "test/tests/suite/";

	/**
	 * Puts the model's text into the editor window before compiling, so that limits saved during
	 * compilation can be read back from there, and resets the symbol table first.
	 */
	private static CompositeState compile(String file) throws Exception {
		String text = new String(Files.readAllBytes(Paths.get(SUITE + file)), StandardCharsets.UTF_8);
		HPWindow.getInstance().setText(text);
		SymbolTable.init();
		return new LTSCompiler(new LTSInputString(text), new SimpleLTSOutput(), SUITE).compile("System");
	}

	/**
	 * Waits for a showing window that holds a component of the class, then acts on it in the event
	 * thread, after the events of its showing.
	 */
	private static void whenShown(final Class<?> held, final Actions actions) {
		Thread driver = new Thread() {
			public void run() {
				try {
					// Polls every 50 milliseconds until some window matches; after acting on the
					// first match the thread ends, so each call acts once.
					while (true) {
						for (Window window : Window.getWindows()) {
							boolean shown;
							// under the tree lock, a window seen showing has also posted its
							// shown event, which an option pane must handle before a click
							synchronized (window.getTreeLock()) {
								shown = window.isShowing() && !find(window, held, null).isEmpty();
							}
							if (shown) {
								// invokeAndWait runs the actions on the event thread and holds the
								// driver until they finish; an exception there ends the driver,
								// not the test, whose timeout then ends it.
								SwingUtilities.invokeAndWait(() -> actions.on(window));
								return;
							}
						}
						Thread.sleep(50);
					}
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		};
		// A daemon thread does not keep the JVM running when no window ever matches.
		driver.setDaemon(true);
		driver.start();
	}

	private interface Actions {
		void on(Window window);
	}

	private static <T> List<T> find(Component component, Class<T> type, String text) {
		List<T> found = new ArrayList<T>();
		// With text given, the component is cast to AbstractButton, so text is only meaningful for
		// button types. Parents come before their children, depth first, so get(0) is the first
		// match in that order.
		if (type.isInstance(component) && (text == null || text.equals(((AbstractButton) component).getText()))) {
			found.add(type.cast(component));
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				found.addAll(find(child, type, text));
			}
		}
		return found;
	}

	private static void click(Window window, String text) {
		// Throws when no button has exactly this text.
		find(window, AbstractButton.class, text).get(0).doClick();
	}

	@Test(timeout = 30000)
	public void reportSelectionReturnsExactlyTheTickedElements() throws Exception {
		CompositeState composed = compile("st-1-4-1-2-1.lts");
		FluentsReporterElements elements = new FluentsReporterElements();
		elements.addFluentDefs(composed.getFluents().get(0));
		elements.addCFluentDefs(composed.getCountingFluents().get(0));
		elements.addCFluentDefs(composed.getCountingFluents().get(1));
		// C is clicked twice, so it ends unticked: the selection is Up among the fluents and D
		// among the counting fluents, and no comparison was added, as the assertions expect.
		whenShown(JCheckBox.class, window -> {
			click(window, "Up");
			click(window, "C");
			click(window, "D");
			click(window, "C");
			click(window, "Accept");
		});
		FluentsReporterElements selection = new ReportSelectionDialog(elements).showDialog();
		Assert.assertEquals("[Up]", selection.getFluentsDefs().toString());
		Assert.assertEquals("[D]", selection.getCFluentsDefs().toString());
		Assert.assertTrue(selection.getCExprDefs().isEmpty());
	}

	@Test(timeout = 30000)
	public void limitsEnteredAreReturnedAndSavedAfterTheName() throws Exception {
		// Both drivers poll at once: this one acts on the limits window, and the second answers
		// Yes in the option pane that follows. The spinner values 1 and 4, with strict? clicked,
		// give the limits printed as [1..4).
		whenShown(JSpinner.class, window -> {
			List<JSpinner> spinners = find(window, JSpinner.class, null);
			spinners.get(0).setValue(1);
			spinners.get(1).setValue(4);
			click(window, "strict?");
			click(window, "Set Limits");
		});
		whenShown(JOptionPane.class, window -> click(window, "Yes"));
		// The compile is what brings up the limits window, so it comes after both drivers are
		// started.
		CompositeState composed = compile("st-1-1-1-1.lts");
		Assert.assertEquals("[1..4)", composed.getCountingFluents().get(0).getLimits().toApplyString());
		// Yes saved the limits into the editor text, right after the counting fluent's name.
		Assert.assertTrue(HPWindow.getInstance().getText().contains("cfluent C[1..4) = <{inc}, {dec}>"));
	}

	@Test
	public void disposingTheAnimationStopsIt() throws Exception {
		final List<String> messages = new ArrayList<String>();
		Animator recorder = new Animator() {
			public void signalControl(String control) {
			}

			public void clearControl(String control) {
			}

			public void traceMsg(String message) {
				messages.add(message);
			}

			public void debugMsg(String message) {
			}
		};
		// the example lies in the default package, which a named one can't import
		CustomAnimator animation = (CustomAnimator) Class.forName("AnimatorExample").getDeclaredConstructor()
				.newInstance();
		Relation events = new Relation();
		// With trace on, init already records a message, so the assertion reads the last message
		// rather than the only one.
		animation.init(recorder, null, events, new Relation(), true);
		AnimationAction coin = events.get("coin");
		// One coin leaves the count at 1, which the stop message reports.
		coin.action();
		animation.dispose();
		// Only stop writes this message, so the test expects dispose to reach stop.
		Assert.assertEquals("chocolate machine stopped with 1 coins", messages.get(messages.size() - 1));
	}
}
