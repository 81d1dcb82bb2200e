/*
 * Abstract base combining HolderBase and HolderCallback that always constructs its superclass with
 * zero.
 */
package unnamed;

public abstract class BaseHolder extends HolderBase implements HolderCallback {

    public static final int MODE_DEFAULT = 0;

    protected BaseHolder() {
        super(0);
    }
}
