/*
 * Binder stub base for the Google Play services maps IMarkerDelegate interface. asInterface
 * returns null for a null binder. If the binder's local interface is already a MarkerDelegate it
 * returns that object. Otherwise it wraps the binder in a BinderInterfaceProxy under the same
 * descriptor.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MarkerDelegateStub extends StubBinderBase implements MarkerDelegate
{
    public static MarkerDelegate asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        if (queryLocalInterface instanceof MarkerDelegate) {
            return (MarkerDelegate)queryLocalInterface;
        }
        return new BinderInterfaceProxy(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 4);
    }
    
    protected MarkerDelegateStub() {
        super(0);
    }
}
