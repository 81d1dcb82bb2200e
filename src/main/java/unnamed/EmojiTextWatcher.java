/*
 * Watches an edit text and sends newly inserted text to the shared processor returned by ng5.a(),
 * acting on that processor's load state. With state 1 the changed range is processed at once. With
 * state 0 or 3 a lazily created WeakTextRunnable is handed to the processor instead, and any other
 * state does nothing. The static helper reprocesses the whole text and keeps the selection.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EmojiTextWatcher implements TextWatcher {
    public final EditText editText;
    public boolean enabled = true;
    public WeakTextRunnable spanWatcher;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
    }

    // Reprocesses the whole text and restores the selection once the state becomes 1
    public static void reprocessText(EditText editText, int state) {
        if (state != 1 || editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        Editable editableText = editText.getEditableText();
        // Selection is read before processing so it can be restored afterwards; a missing end
        // reads as negative, so only the non-negative ends are set back.
        int selectionStart = Selection.getSelectionStart(editableText);
        int selectionEnd = Selection.getSelectionEnd(editableText);
        ng5.a().g(0, editableText == null ? 0 : editableText.length(), 0, editableText);
        if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(editableText, selectionStart, selectionEnd);
        } else if (selectionStart >= 0) {
            Selection.setSelection(editableText, selectionStart);
        } else if (selectionEnd >= 0) {
            Selection.setSelection(editableText, selectionEnd);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        EditText editText = this.editText;
        // Deletions, where before exceeds count, and text that cannot carry spans are skipped.
        if (editText.isInEditMode() || !this.enabled || !ng5.d() || before > count || !(text instanceof Spannable)) {
            return;
        }
        ng5 processor = ng5.a();
        int loadState = processor.c();
        if (loadState != 0) {
            if (loadState != 1) {
                if (loadState != 3) {
                    return;
                }
            } else {
                Spannable spannable = (Spannable) text;
                // Only the inserted span is processed; for example, inserting 2 characters at 5
                // covers 5 to 7.
                ng5.a().g(start, count + start, 0, spannable);
                return;
            }
        }
        ng5 processor2 = ng5.a();
        if (this.spanWatcher == null) {
            this.spanWatcher = new WeakTextRunnable(editText);
        }
        processor2.h(this.spanWatcher);
    }
}
