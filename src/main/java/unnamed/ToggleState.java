/*
 * Holds an integer counter state that starts at the given value and a visibility flag that starts
 * false.
 */
package unnamed;

public final class ToggleState {
    public final MutableIntState counter;
    public final MutableStatePolicyParcel visible;

    public ToggleState(int i) {
        this.counter = new MutableIntState(i);
        this.visible = AppUtils2.createStateHolder(Boolean.FALSE);
    }
}
