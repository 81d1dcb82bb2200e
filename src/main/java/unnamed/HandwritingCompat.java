/*
 * Static helpers that call Android handwriting APIs on an EditText and on a Material SearchBar.
 */
package unnamed;

import android.widget.EditText;

import com.google.android.material.search.SearchBar;

public abstract class HandwritingCompat
{
    public static void enableHandwriting(final EditText editText) {
        editText.setIsHandwritingDelegate(true);
    }
    
    /**
     * Applies only the left and right offsets; the top and bottom offsets are always passed as
     * zero.
     */
    public static void setHandwritingOffsets(final SearchBar searchBar, final float left, final float right) {
        searchBar.setHandwritingBoundsOffsets(left, 0.0f, right, 0.0f);
    }
}
