/*
 * Serves two roles, chosen at construction. As a listener it either forwards its item list as cues
 * to a player listener or only casts its argument. As an insets listener it passes the items, view
 * and insets to UiHelperKt.a and returns that result.
 */
package unnamed;

import android.view.View;

import com.zoho.accounts.zohoaccounts.utils.UiHelperKt;

import java.util.List;

public final class DispatchingCallback implements InsetsListener, ObjectConsumer {
    public final int variant;
    public final List items;

    public DispatchingCallback(InsetsHost host, List items) {
        this.variant = 0;
        this.items = items;
    }

    /**
     * Any variant other than 0 makes invoke forward the items to onCues.
     */
    public DispatchingCallback(List list, int variant) {
        this.variant = variant;
        this.items = list;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ((Subscriber) obj).getClass();
                return;
            default:
                ((PlayerEventListener) obj).onCues(this.items);
                return;
        }
    }

    @Override
    public final BinderContext onApplyWindowInsets(View view, BinderContext windowInsets) {
        return UiHelperKt.a(this.items, view, windowInsets);
    }
}
