package custom;

/**
 * <p>
 * Interface to be used in Custom Animators, allowing the runtime to call on them
 * when specific actions have happened.
 *
 */
public interface AnimationAction {
	/**
	 * Called by the runtime once the action this handler is registered for has happened.
	 */
	public void action();
}
