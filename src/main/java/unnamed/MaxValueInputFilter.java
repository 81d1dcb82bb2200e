/*
 * Input filter that checks the text an edit would produce and keeps the edit only when that text
 * parses as an int no greater than maxValue. Returning null keeps the typed text, and returning ""
 * drops it.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public final class MaxValueInputFilter implements InputFilter {
    public final int maxValue;

    public MaxValueInputFilter(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        try {
            StringBuilder inputString = new StringBuilder(spanned);
            // For "12" with "5" typed at the end the result is "125". With maxValue 100 that edit
            // is rejected, and text that is empty or not a number fails to parse and is rejected
            // too.
            inputString.replace(dstart, dend, charSequence.subSequence(start, end).toString());
            int enteredValue = Integer.parseInt(inputString.toString());
            if (enteredValue <= maxValue) {
                return null;
            }
        } catch (NumberFormatException e) {
        }
        return "";
    }
}
