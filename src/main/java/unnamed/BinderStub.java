/*
 * Abstract Android Binder base that also implements BinderInterface and exposes a version constant
 * of zero.
 */
package unnamed;

import android.os.Binder;

public abstract class BinderStub extends Binder implements BinderInterface {
    public static final int VERSION = 0;
}
