/*
 * Mutable record of one fragment's placement: its container id, four animation resource ids,
 * current and target lifecycle states, and a placeholder flag. Both constructors that take
 * arguments start the two states at RESUMED. They differ only in the placeholder flag.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentStateHolder

{
	public int enterAnim;

	public int exitAnim;

	public Fragment fragment;

	public boolean isPlaceholder;

	public int containerId;

	public int popEnterAnim;

	public int popExitAnim;

	public LifecycleState currentState;

	public LifecycleState targetState;

	/**
	 * Leaves both lifecycle states null and every int at zero.
	 */
	public FragmentStateHolder() {
		super();
	}

	/**
	 * The third argument is accepted but never stored. This form marks the holder as a
	 * placeholder.
	 */
	public FragmentStateHolder(final int containerId, final Fragment fragment, final int extra) {
		super();
		final LifecycleState resumed = LifecycleState.RESUMED;
		this.currentState = resumed;
		this.targetState = resumed;
		this.containerId = containerId;
		this.fragment = fragment;
		this.isPlaceholder = true;
	}

	public FragmentStateHolder(final Fragment fragment, final int containerId) {
		super();
		final LifecycleState resumed = LifecycleState.RESUMED;
		this.currentState = resumed;
		this.targetState = resumed;
		this.containerId = containerId;
		this.fragment = fragment;
		this.isPlaceholder = false;
	}
}
