/*
 * ThemeDefaults holds two shared defaults, both built once when the class is initialized.
 * DEFAULT_HOLDER is made with a null argument, and DEFAULT_COLOR is a state holder wrapping
 * ColorState(0).
 */
package unnamed;

public abstract class ThemeDefaults implements WindowInfo {
    public static final KeyboardModifiersProvider DEFAULT_HOLDER;
    public static final MutableStatePolicyParcel DEFAULT_COLOR;

    static {
        DEFAULT_HOLDER = new KeyboardModifiersProvider(null);
        ColorState colorState = new ColorState(0);
        // DEFAULT_COLOR comes from BooleanHashUtils.createStateHolder rather than a direct
        // constructor call.
        DEFAULT_COLOR = BooleanHashUtils.createStateHolder(colorState);
    }
}
