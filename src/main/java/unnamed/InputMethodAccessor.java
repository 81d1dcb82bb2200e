/*
 * Reads and clears fields of an InputMethodManager through Field handles supplied by the caller.
 * Each accessor turns an IllegalAccessException into a neutral result, false or null, so callers
 * treat a failed access as unavailable. The fields must already be accessible, since nothing here
 * calls setAccessible.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public final class InputMethodAccessor extends InputMethodFieldAccessor {
    public final Field hostField;
    public final Field servedViewField;
    public final Field nextServedViewField;

    public InputMethodAccessor(Field hostField, Field servedViewField, Field nextServedViewField) {
        this.hostField = hostField;
        this.servedViewField = servedViewField;
        this.nextServedViewField = nextServedViewField;
    }

    @Override
    public final boolean clearNextServedView(InputMethodManager inputMethodManager) {
        try {
            // Writing null drops the manager's reference to the next served view.
            this.nextServedViewField.set(inputMethodManager, null);
            return true;
        } catch (IllegalAccessException ignored) {
            return false;
        }
    }

    @Override
    public final Object getHost(InputMethodManager inputMethodManager) {
        try {
            return this.hostField.get(inputMethodManager);
        } catch (IllegalAccessException ignored) {
            return null;
        }
    }

    @Override
    public final View getServedView(InputMethodManager inputMethodManager) {
        try {
            return (View) this.servedViewField.get(inputMethodManager);
        } catch (IllegalAccessException | ClassCastException ignored) {
            return null;
        }
    }
}
