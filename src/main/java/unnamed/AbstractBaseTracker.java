/*
 * Abstract tracker base that passes zero to its superclass and defines a zero flag constant.
 */
package unnamed;

public abstract class AbstractBaseTracker extends BaseTracker implements TrackerContract {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    protected AbstractBaseTracker() {
        super(0);
    }
}
