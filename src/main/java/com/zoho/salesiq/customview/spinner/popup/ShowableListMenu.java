/*
 * Contract for a popup list menu that callers can show, dismiss, query for visibility and reach
 * through its ListView.
 */
package com.zoho.salesiq.customview.spinner.popup;

import android.widget.ListView;

public interface ShowableListMenu {
    boolean isShowing();

    void show();

    void dismiss();

    ListView getListView();
}
