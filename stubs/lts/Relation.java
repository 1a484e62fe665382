package lts;

import custom.AnimationAction;

import java.util.HashMap;

/**
 * Stand-in of the analyser core: the handlers of a custom animation, by the name of the action
 * or state that they answer.
 */
public class Relation extends HashMap<String, AnimationAction> {

	private static final long serialVersionUID = 1L;
}
