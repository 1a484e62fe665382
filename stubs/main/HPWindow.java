package main;

/**
 * Stand-in of the analyser's editor window, which is the host's: it holds only the text of the
 * model being edited.
 */
public class HPWindow {

	private static HPWindow instance = null;

	private StringBuilder text = new StringBuilder();

	public static HPWindow getInstance() {
		if (instance == null) {
			instance = new HPWindow();
		}
		return instance;
	}

	public String getText() {
		return text.toString();
	}

	public void setText(String text) {
		this.text = new StringBuilder(text);
	}

	public void insertTextat(int position, String inserted) {
		text.insert(position, inserted);
	}
}
