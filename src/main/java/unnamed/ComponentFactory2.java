/*
 * Singleton whose create returns a new y13, typed as x13, on each call.
 */
package unnamed;

public final class ComponentFactory2 {
    static final ComponentFactory2 $$INSTANCE = new ComponentFactory2();

    private ComponentFactory2() {
    }

    public final x13 create() {
        return new y13();
    }
}
