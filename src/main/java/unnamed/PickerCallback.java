/*
 * Callback tied to a fragment. For kind 0 it acts on a MaterialDatePicker directly. Any other kind
 * treats the fragment as a MaterialTextInputPicker and forwards the same call to each
 * PickerCallback in its a_3 collection, so one call can fan out through nested callbacks.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialTextInputPicker;

import java.util.Iterator;

public final class PickerCallback {
    public final Fragment fragment;
    public final int kind;

    public PickerCallback(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final void disable() {
        switch (kind) {
            case 0:
                MaterialDatePicker materialDatePicker = (MaterialDatePicker) fragment;
                // Unlike updateEnabled, this turns z off without consulting the picker's state.
                materialDatePicker.z.setEnabled(false);
                return;
            default:
                Iterator it = ((MaterialTextInputPicker) fragment).a_3.iterator();
                while (it.hasNext()) {
                    ((PickerCallback) it.next()).disable();
                }
                return;
        }
    }

    public final void updateEnabled(Object obj) {
        switch (kind) {
            case 0:
                MaterialDatePicker materialDatePicker = (MaterialDatePicker) fragment;
                materialDatePicker.s(materialDatePicker.o());
                materialDatePicker.z.setEnabled(materialDatePicker.n().a != null);
                return;
            default:
                Iterator it = ((MaterialTextInputPicker) fragment).a_3.iterator();
                while (it.hasNext()) {
                    ((PickerCallback) it.next()).updateEnabled(obj);
                }
                return;
        }
    }
}
