/*
 * Passes an xm6 to the rm6 constructor. a() returns the inherited field a, and clone() returns
 * whatever d_3() gives.
 */
package unnamed;

public final class NodeWrapper extends rm6 implements zn9 {
    @Override
    public final xm6 a() {
        return a;
    }

    @Override
    public final Object clone() {
        return d_3();
    }

    public NodeWrapper(xm6 instance) {
        super(instance);
    }
}
