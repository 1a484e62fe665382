/*
 * Collects all text sent to it into one string, returned by toString, instead of displaying it;
 * clearOutput resets it to empty.
 */
package data;

import lts.LTSOutput;

public class SimpleLTSOutput implements LTSOutput {
	
	private String output;
	
	public SimpleLTSOutput() {
		clearOutput();
	}
	
	public void out(final String text) {
		this.output += text;
	}

	public void outln(final String text) {
		this.output += text + '\n';
	}
	
	/**
	 * The message type is ignored; only newLine chooses between outln and out.
	 */
	public void outln(final String text, final OutputMsgType type, boolean newLine) {
		if (newLine) {
			outln(text);
		}
		else {
			out(text);
		}
	}

	public void clearOutput() {
		this.output = "";
	}
	
	@Override
	public String toString() {
		return output;
	}
}
