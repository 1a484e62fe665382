package custom;

/**
 * <p>
 * Interface to be used in Custom Animators, allowing control of the animation.
 *
 */
public interface AnimationControl {
	/**
	 * Controls are identified by name; clearControl takes the same name.
	 */
	void signalControl(String control);

	void clearControl(String control);
}
