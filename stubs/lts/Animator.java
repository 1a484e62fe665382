package lts;

import custom.AnimationControl;
import custom.AnimationMessage;

/**
 * Stand-in of the analyser core: what a custom animation is handed to control the animator and
 * to send it messages. The animator itself is the host's.
 */
public interface Animator extends AnimationControl, AnimationMessage {
}
