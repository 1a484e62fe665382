/*
 * Collects lower and upper limits, each with its own strictness, for one counting fluent. The
 * static testing flag must be set before construction, because the constructor uses it to decide
 * whether any widgets are built at all. In testing mode, showDialog reads the bounds from the
 * CFluentBounds singleton instead of asking the user. Otherwise it blocks on the modal dialog,
 * builds the limits from the widget values, and may insert their text into the editor.
 */
package editor;

import data.CFluentBound;
import data.CFluentBounds;

import java.awt.Dialog;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import lts.Symbol;
import lts.ltl.CountingFluentDefinition;
import lts.ltl.CountingFluentLimits;

import main.HPWindow;

public class CFluentLimitsDialog extends JDialog {

	// the following symbol contains the name of the limits
	// and the position at which the code to set the
	// limits should be placed, and considered to be
	// applied
	private Symbol limitname = new Symbol();
	/**
	 * Used in showDialog as the lookup key for test bounds and in the title of the save prompt.
	 */
	private CountingFluentDefinition cfdef;

	private JPanel contentPane;
	private JButton btnSetLimits;
	private JLabel contextInformationLabel;
	private JCheckBox lowerStrict;
	private JSpinner lowerValue;
	private JSpinner upperValue;
	private JCheckBox upperStrict;
	private JLabel lblLowerValue;
	private JLabel lblUpperValue;

	/**
	 * Static, so it is shared by every dialog; the only shown code that changes it sets it to
	 * true, never back.
	 */
	private static boolean testingMode = false;

	public static void enableTestingMode() {
		testingMode = true;
	}

	/**
	 * Create the dialog.
	 */
	public CFluentLimitsDialog(CountingFluentDefinition cf, String context) {

		cfdef = cf;
		// The limits name is the fluent's string form plus "_limits"; for example, a fluent
		// printing as "C" gives "C_limits".
		limitname.setString(cf.toString() + "_limits");
		// The end of the fluent's name declaration becomes the editor offset where saved limits
		// text is inserted.
		limitname.startPos = cf.getName().endDeclaration;

		// In testing mode no components are created, so the spinners and check boxes stay null;
		// showDialog reads them only on the non-testing path.
		if (!testingMode) {
			setAlwaysOnTop(true);
			setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
			setType(Window.Type.POPUP);
			setTitle("Counting Fluents Settings");
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			setBounds(100, 100, 324, 160);
			contentPane = new JPanel();
			contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
			setContentPane(contentPane);

			btnSetLimits = new JButton("Set Limits");
			btnSetLimits.setBounds(51, 88, 226, 29);
			// The button only hides and disposes the dialog; the spinners and check boxes keep
			// their values, which showDialog reads afterwards.
			btnSetLimits.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
					dispose();
				}
			});
			// With a null layout, every component is placed by its absolute setBounds.
			contentPane.setLayout(null);
			contentPane.add(btnSetLimits);

			contextInformationLabel = new JLabel();
			// The context text is joined directly to the fluent's string form, so any separator
			// has to be part of the context.
			contextInformationLabel.setText(context + cf.toString());
			contextInformationLabel.setFont(new Font("Lucida Grande", Font.BOLD,
					13));
			contextInformationLabel.setBounds(28, 6, 267, 16);
			contextInformationLabel.setHorizontalAlignment(SwingConstants.CENTER);
			contentPane.add(contextInformationLabel);

			// panel 1

			lowerStrict = new JCheckBox("strict ?");
			// Both limits default to strict.
			lowerStrict.setSelected(true);
			lowerStrict.setBounds(66, 53, 76, 23);
			lowerStrict.setToolTipText("When non strict limit is reached the verification stops with an inconclusive result");
			contentPane.add(lowerStrict);

			// A no-argument JSpinner uses an integer number model starting at 0, which is why
			// showDialog casts its value to Integer.
			lowerValue = new JSpinner();
			lowerValue.setBounds(5, 51, 61, 28);
			contentPane.add(lowerValue);

			upperValue = new JSpinner();

			upperValue.setBounds(167, 51, 76, 28);
			contentPane.add(upperValue);

			upperStrict = new JCheckBox("strict?");
			upperStrict.setSelected(true);
			upperStrict.setBounds(244, 53, 70, 23);
			upperStrict.setToolTipText("When non strict limit is reached the verification stops with an inconclusive result");
			contentPane.add(upperStrict);

			lblLowerValue = new JLabel("Lower value");
			lblLowerValue.setFont(new Font("Lucida Grande", Font.ITALIC, 13));
			lblLowerValue.setHorizontalAlignment(SwingConstants.LEFT);
			lblLowerValue.setBounds(38, 33, 104, 16);
			contentPane.add(lblLowerValue);

			lblUpperValue = new JLabel("Upper value");
			lblUpperValue.setFont(new Font("Lucida Grande", Font.ITALIC, 13));
			lblUpperValue.setHorizontalAlignment(SwingConstants.LEFT);
			lblUpperValue.setBounds(188, 33, 104, 16);
			contentPane.add(lblUpperValue);
		}
	}

	/**
	 * temp_for_assert true means the limits are only for an assertion, so the prompt to save them
	 * into the model is skipped.
	 */
	public CountingFluentLimits showDialog(boolean temp_for_assert) {

		CountingFluentLimits cflimits = null;

		if (testingMode) {
			// Test bounds are found by the fluent's string form, the same key used to title the
			// dialog.
			CFluentBound bound = CFluentBounds.getInstance().getBound(
					cfdef.toString());
			cflimits = new CountingFluentLimits(limitname, bound.minBound(),
					bound.maxBound(), bound.isMinBoundStrict(),
					bound.isMaxBoundStrict());

		} else {
			// Making the dialog modal before showing it makes setVisible block until the dialog
			// closes, so the values below are read only after the user is done.
			this.setModal(true);
			setVisible(true);
			cflimits = new CountingFluentLimits(limitname,
					(Integer) lowerValue.getValue(),
					(Integer) upperValue.getValue(), lowerStrict.isSelected(),
					upperStrict.isSelected());

			// if the limits are created for an assert then we do not ask
			// to save the values in the file (as they would be automatically
			// classified as default limits)
			if (!temp_for_assert) {
				int result = JOptionPane.showConfirmDialog(this,
						"Would you like save this limit in the model?", cfdef
								.toString() + " default limit",
						JOptionPane.YES_NO_OPTION);
				// On Yes, the limits text from toApplyString is inserted at the end of the
				// fluent's declaration.
				if (result == JOptionPane.YES_OPTION) {
					HPWindow.getInstance().insertTextat(limitname.startPos,
							cflimits.toApplyString());
				}
			}
		}
		return cflimits;
	}

}
