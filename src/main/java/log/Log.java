package log;

/**
 * The testing framework's log: every message published, in order, indented by the log's level.
 * One instance is shared by all callers.
 */
public class Log {

	private static Log instance = null;

	private StringBuilder entries;
	private int level;

	public static Log getLog() {
		if (instance == null) {
			instance = new Log();
		}

		return instance;
	}

	public void publish(String message, Class<?> source) {
		publish(message, null, source);
	}

	/**
	 * The exception may be null; when given, its text follows the message.
	 */
	public void publish(String message, Exception exception, Class<?> source) {
		for (int i = 0; i < level; i++) {
			entries.append('\t');
		}
		entries.append('[').append(source.getSimpleName()).append("] ").append(message);
		if (exception != null) {
			entries.append(" (").append(exception.toString()).append(')');
		}
		entries.append('\n');
	}

	/**
	 * Lowers the indentation of the messages published from now on, never below none.
	 */
	public void decLevel() {
		if (level > 0) {
			level--;
		}
	}

	@Override
	public String toString() {
		return entries.toString();
	}

	private Log() {
		this.entries = new StringBuilder();
		this.level = 0;
	}
}
