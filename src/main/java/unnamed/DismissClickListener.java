/*
 * Click listener that dismisses its FormSelectDialog on every click, whichever view was clicked.
 */
package unnamed;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int variant;
    public final FormSelectDialog dialog;

    public DismissClickListener(FormSelectDialog dialog, int variant) {
        this.variant = variant;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
