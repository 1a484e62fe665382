package custom;

import java.awt.Frame;
import java.io.File;

import lts.Animator;
import lts.Relation;

/**
 * <p>
 * Base class to be used in Custom Animators, allows the Animator code to query
 * details about the LTS under animation.
 *
 */
public abstract class CustomAnimator extends Frame {
	/**
	 * This method will be called by the animator to initialise the custom animation.
	 * @param animator An interface that can be used to access different controls of the animation's functionality.
	 * @param file The file handed over by the animator.
	 * @param eventAction Will be called after the animator sends an event.
	 * @param stateAction Will be called after the animator changes the model status.
	 * @param trace Flag indicating if the trace option has been enabled or not
	 */
	public abstract void init(Animator animator, File file,
					Relation eventAction,
					Relation stateAction,
					boolean trace);

	/**
	 * Will be called whenever the Animator window is closed
	 */
	public abstract void stop();

	@Override
	public void dispose() {
		// stop() runs before the frame releases its resources, so a subclass can still use its
		// window while shutting down. Overrides of dispose must call super.dispose() to keep this
		// order.
		stop();
		super.dispose();
	}
}
