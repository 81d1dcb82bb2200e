/*
 * Copies an edited field's full text into a CRM push item after every change. The type code
 * selects a branch, but every branch sets the item's value from the whole current text. The
 * before-change and on-change callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.zoho.salesiq.model.PushToCrmItem;

public final class PushToCrmTextWatcher implements TextWatcher {
    public final PushToCrmItem item;
    public final int type;

    public PushToCrmTextWatcher(PushToCrmItem pushToCrmItem, int type) {
        this.type = type;
        this.item = pushToCrmItem;
    }

    private final void ignoreBeforeChangeForValue(int start, int count, int after, CharSequence text) {}

    private final void ignoreBeforeChangeForText(int start, int count, int after, CharSequence text) {}

    private final void ignoreBeforeChangeForInput(int start, int count, int after, CharSequence text) {}

    private final void ignoreOnChangeForValue(int start, int before, int count, CharSequence text) {}

    private final void ignoreOnChangeForText(int start, int before, int count, CharSequence text) {}

    private final void ignoreOnChangeForInput(int start, int before, int count, CharSequence text) {}

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        int type = this.type;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        int type = this.type;
    }

    @Override
    public final void afterTextChanged(Editable text) {
        // Runs once per edit, after the Editable has been updated, so the item always holds the
        // complete current text rather than just the changed span.
        switch (this.type) {
            case 0:
                // toString takes a String copy, so the stored value does not change with later
                // edits.
                this.item.setValue(text.toString());
                return;
            case 1:
                this.item.setValue(text.toString());
                return;
            default:
                this.item.setValue(text.toString());
                return;
        }
    }
}
