/*
 * Reacts to an Android CancellationSignal with an action picked by kind: kind 0 cancels a ChatJob,
 * and any other kind clears a SelectionHolder's text selection and composition.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancelListener implements CancellationSignal.OnCancelListener {

    public final int kind;
    public final Object target;

    public CancelListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel() {
        switch (this.kind) {
            case 0: {
                ChatJob obj = (ChatJob) this.target;
                // Passes a null cause to the job's cancel.
                obj.cancel(null);
                return;
            }

            default: {
                // Reset selection and composition to the empty range
                SelectionHolder obj2 = (SelectionHolder) this.target;
                // A null target leaves nothing to clear.
                if (obj2 == null) return;
                EditableTextState objState = obj2.state;
                if (objState != null) objState.setSelection(ObjectUtils.Companion.getZero_d9O1mEE());

                // state is read again and null-checked on its own before the composition reset.
                EditableTextState objState2 = obj2.state;
                if (objState2 != null) objState2.setComposition(ObjectUtils.Companion.getZero_d9O1mEE());
            }
        }
    }
}
