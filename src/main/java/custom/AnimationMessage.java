package custom;

/**
 * <p>
 * Interface to be used in Custom Animators, allowing sending messages to the Animator
 * to be queued and printed.
 * <br/><b>WARNING: trace messages should not be sent within event or action handlers</b>
 *
 */
public interface AnimationMessage {
	void traceMsg(String msg);

	/**
	 * Debug output, kept apart from the queued trace messages above.
	 */
	void debugMsg(String msg);
}
