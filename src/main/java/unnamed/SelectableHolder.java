package unnamed;

import android.view.View;

/**
 * A holder with a view that a tap marks selected (ActionClickListener5 kind 5: the live-visitor
 * priority header, whose selected state lets a long label scroll).
 */
public interface SelectableHolder {
    View getSelectableView();
}
