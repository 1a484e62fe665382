import custom.AnimationAction;
import custom.CustomAnimator;

import java.io.File;

import lts.Animator;
import lts.Relation;

/**
 * A custom animation of a chocolate machine, and the animator's part for it: each action named on
 * the command line is fired through the event relation, the state handler "end" when the run
 * ends, then the animation is disposed of. Usage: AnimatorExample coin coin choc
 */
public class AnimatorExample extends CustomAnimator {

	private static final long serialVersionUID = 1L;

	private Animator animator;
	private boolean trace;
	private int coins;

	@Override
	public void init(final Animator animator, File file, Relation eventAction, Relation stateAction,
			boolean trace) {
		this.animator = animator;
		this.trace = trace;
		this.coins = 0;
		eventAction.put("coin", new AnimationAction() {
			public void action() {
				coins++;
				animator.debugMsg("coin in, " + coins + " coins");
				if (coins == 2) {
					animator.signalControl("choc");
				}
			}
		});
		eventAction.put("choc", new AnimationAction() {
			public void action() {
				coins -= 2;
				animator.debugMsg("chocolate out, " + coins + " coins");
				animator.clearControl("choc");
			}
		});
		stateAction.put("end", new AnimationAction() {
			public void action() {
				animator.debugMsg("run ended with " + coins + " coins");
			}
		});
		if (trace) {
			animator.traceMsg("chocolate machine ready");
		}
	}

	@Override
	public void stop() {
		if (trace) {
			animator.traceMsg("chocolate machine stopped with " + coins + " coins");
		}
	}

	public static void main(String[] args) {
		Animator printer = new Animator() {
			public void signalControl(String control) {
				System.out.println("control set: " + control);
			}

			public void clearControl(String control) {
				System.out.println("control cleared: " + control);
			}

			public void traceMsg(String message) {
				System.out.println("trace: " + message);
			}

			public void debugMsg(String message) {
				System.out.println("debug: " + message);
			}
		};
		Relation events = new Relation();
		Relation states = new Relation();
		AnimatorExample animation = new AnimatorExample();
		animation.init(printer, null, events, states, true);
		for (String action : args) {
			AnimationAction handler = events.get(action);
			if (handler == null) {
				System.out.println("no handler for " + action);
			} else {
				handler.action();
			}
		}
		states.get("end").action();
		animation.dispose();
		System.exit(0);
	}
}
