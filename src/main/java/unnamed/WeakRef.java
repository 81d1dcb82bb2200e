/*
 * WeakReference subclass with no added behaviour; its referent can be collected once nothing else
 * holds it strongly.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakRef extends WeakReference {
    public WeakRef(Object referent) {
        super(referent);
    }
}
