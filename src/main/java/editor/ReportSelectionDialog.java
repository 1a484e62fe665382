/*
 * Builds three columns of check boxes, one for each propositional fluent, counting fluent and
 * counting expression in the given elements, all unchecked at first. Each box has a listener that
 * holds its index and, on every toggle, adds or removes the definition at that index in a separate
 * selection object. showDialog blocks modally and returns a clone of that selection.
 */
package editor;

import java.awt.Dialog;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import lts.ltl.FluentsReporterElements;

//this dialog is used to select the fluents
//for which the user wants the analyser to report
public class ReportSelectionDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JButton btnAccept;
	private JLabel lblPropFluents;
	private JLabel lblCountingFluents;

	/**
	 * Source lists for the check boxes; list position i must match check box i in the matching
	 * array.
	 */
	private FluentsReporterElements elements;
	/**
	 * Starts empty and is changed only by the check box listeners.
	 */
	private FluentsReporterElements selection;
	/**
	 * Each array is sized from its matching elements list when the dialog is built, so the indexes
	 * match one to one.
	 */
	private JCheckBox[] fluents_chk;
	private JCheckBox[] cfluents_chk;
	private JCheckBox[] cexprs_chk;

	/**
	 * Create the dialog.
	 */
	public ReportSelectionDialog(FluentsReporterElements felements) {
		setBounds(new Rectangle(0, 23, 500, 200));

		elements = felements;
		selection = new FluentsReporterElements();
		
		setAlwaysOnTop(true);
		setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
		setType(Window.Type.POPUP);
		setTitle("Select the elements to report...");
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 580, 349);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		btnAccept = new JButton("Accept");
		btnAccept.setBounds(178, 287, 226, 29);
		btnAccept.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
				dispose();
			}
		});
		// With a null layout, the three columns sit side by side at fixed x positions, each 180
		// pixels wide, with vertical separators between them.
		contentPane.setLayout(null);
		contentPane.add(btnAccept);

		lblPropFluents = new JLabel("Propositional Fluents");
		lblPropFluents.setFont(new Font("Lucida Grande", Font.ITALIC, 13));
		lblPropFluents.setHorizontalAlignment(SwingConstants.CENTER);

		lblPropFluents.setBounds(25, 6, 138, 16);
		contentPane.add(lblPropFluents);

		lblCountingFluents = new JLabel("Counting Fluents");
		lblCountingFluents.setFont(new Font("Lucida Grande", Font.ITALIC, 13));
		lblCountingFluents.setHorizontalAlignment(SwingConstants.CENTER);

		lblCountingFluents.setBounds(214, 6, 140, 16);
		contentPane.add(lblCountingFluents);

		JLabel lblCountingExpressions = new JLabel("Counting Expressions");
		lblCountingExpressions.setHorizontalAlignment(SwingConstants.CENTER);
		lblCountingExpressions.setFont(new Font("Lucida Grande", Font.ITALIC,
				13));
		lblCountingExpressions.setBounds(411, 6, 140, 16);
		contentPane.add(lblCountingExpressions);

		Box vcfluentList = Box.createVerticalBox();
		vcfluentList.setBounds(new Rectangle(0, 0, 190, 0));
		vcfluentList.setBounds(199, 23, 180, 252);
		contentPane.add(vcfluentList);

		Box vfluentList = Box.createVerticalBox();
		vfluentList.setBounds(new Rectangle(0, 0, 190, 0));
		vfluentList.setBounds(6, 23, 180, 252);
		contentPane.add(vfluentList);

		Box vcexprList = Box.createVerticalBox();
		vcexprList.setBounds(new Rectangle(0, 0, 190, 0));
		vcexprList.setBounds(391, 23, 180, 252);
		contentPane.add(vcexprList);

		JSeparator separator = new JSeparator();
		separator.setOrientation(SwingConstants.VERTICAL);
		separator.setBounds(186, 23, 12, 252);
		contentPane.add(separator);

		JSeparator separator_1 = new JSeparator();
		separator_1.setOrientation(SwingConstants.VERTICAL);
		separator_1.setBounds(379, 23, 12, 252);
		contentPane.add(separator_1);

		fluents_chk = new JCheckBox[elements.getFluentsDefs().size()];
		cfluents_chk = new JCheckBox[elements.getCFluentsDefs().size()];
		cexprs_chk = new JCheckBox[elements.getCExprDefs().size()];

		// The same index i is stored in the array, used to fetch the label from the list, and
		// given to the listener, which keeps the three aligned.
		int i = 0;
		for (i = 0; i < fluents_chk.length; i++) {
			// The check box is stored in the array and added to the column in one expression; its
			// label is the definition's string form.
			vfluentList.add(fluents_chk[i] = new JCheckBox(
					elements.getFluentsDefs().get(i).toString(), null, false));
			fluents_chk[i].setFont(new Font("SansSerif", Font.BOLD, 12));
			fluents_chk[i].addActionListener(new FluentAction(i));
		}

		for (i = 0; i < cfluents_chk.length; i++) {
			vcfluentList.add(cfluents_chk[i] = new JCheckBox(elements
					.getCFluentsDefs().get(i).toString(), null, false));
			cfluents_chk[i].setFont(new Font("SansSerif", Font.BOLD, 12));
			cfluents_chk[i].addActionListener(new CFluentAction(i));
		}

		for (i = 0; i < cexprs_chk.length; i++) {
			vcexprList.add(cexprs_chk[i] = new JCheckBox(elements
					.getCExprDefs().get(i).toString(), null, false));
			cexprs_chk[i].setFont(new Font("SansSerif", Font.BOLD, 12));
			cexprs_chk[i].addActionListener(new CExprAction(i));
		}

	}

	/**
	 * setVisible blocks until Accept is pressed or the window is closed. Either way the selection
	 * holds every toggle made so far, and the caller gets selection.clone() rather than the field
	 * itself.
	 */
	public FluentsReporterElements showDialog() {
		this.setModal(true);
		setVisible(true);
		return selection.clone();
	}

	/**
	 * Listener for propositional fluent boxes; id is the box's index in both fluents_chk and the
	 * fluent definitions list.
	 */
	class FluentAction implements ActionListener {
		int id;

		FluentAction(int i) {
			id = i;
		}

		public void actionPerformed(ActionEvent e) {
			// The current checked state decides the action: checking box 2 adds definition 2 to
			// the selection, and unchecking it removes definition 2 again.
			if (fluents_chk[id].isSelected())
				selection.addFluentDefs(elements.getFluentsDefs().get(id));
			else
				selection.removeFluentDefs(elements.getFluentsDefs().get(id));
		}
	}

	/**
	 * Same add-or-remove pattern as FluentAction, applied to counting fluent boxes and
	 * definitions.
	 */
	class CFluentAction implements ActionListener {
		int id;

		CFluentAction(int i) {
			id = i;
		}

		public void actionPerformed(ActionEvent e) {
			if (cfluents_chk[id].isSelected())
				selection.addCFluentDefs(elements.getCFluentsDefs().get(id));
			else
				selection.removeCFluentDefs(elements.getCFluentsDefs().get(id));
		}
	}
	
	/**
	 * Same add-or-remove pattern, applied to counting expression boxes and definitions.
	 */
	class CExprAction implements ActionListener {
		int id;

		CExprAction(int i) {
			id = i;
		}

		public void actionPerformed(ActionEvent e) {
			if (cexprs_chk[id].isSelected())
				selection.addCExprDefs(elements.getCExprDefs().get(id));
			else
				selection.removeCExprDefs(elements.getCExprDefs().get(id));
		}
	}

}
