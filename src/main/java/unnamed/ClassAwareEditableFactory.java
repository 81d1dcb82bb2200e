/*
 * An Editable.Factory that builds each editable as a WatcherSpannableBuilder over editableClass
 * once that class is set, and uses the platform default until then.
 */
package unnamed;

import android.text.Editable;

public final class ClassAwareEditableFactory extends Editable.Factory {
    public static volatile ClassAwareEditableFactory instance;
    public static Class<?> editableClass;
    public static final Object lock = new Object();

    @Override // android.text.Editable.Factory
    public final Editable newEditable(CharSequence source) {
        // The static is read once into a local so that the null check and the constructor see the
        // same value.
        Class<?> cls = editableClass;
        return cls != null ? new WatcherSpannableBuilder(cls, source) : super.newEditable(source);
    }
}
