/*
 * Immutable holder of one enabled flag, set at construction.
 */
package unnamed;

public final class ToggleState2 {

	public final boolean enabled;

	public ToggleState2(boolean enabled) {
		super();
		this.enabled = enabled;
	}
}
