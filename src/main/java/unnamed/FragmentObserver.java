/*
 * Forwards each observed value to a static handler on a fragment, together with an argument fixed
 * at construction. With kind 0 it casts to FootPathFragment, Bundle and Pair and calls
 * onLiveVisitorChanged. Any other kind casts to LiveVisitorsRings, an int array and a List and
 * calls updateCircleCounts, so the fragment and argument must match the kind or onChanged throws
 * ClassCastException.
 */
package unnamed;

import android.os.Bundle;

import com.zoho.salesiq.BaseFragment;
import com.zoho.salesiq.FootPathFragment;
import com.zoho.salesiq.LiveVisitorsRings;

import java.util.List;

import kotlin.Pair;

public final class FragmentObserver implements x1b {
    public final int kind;
    public final Cloneable argument;
    public final BaseFragment fragment;

    public FragmentObserver(BaseFragment baseFragment, Cloneable cloneable, int i) {
        this.kind = i;
        this.fragment = baseFragment;
        this.argument = cloneable;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        Cloneable cloneable = this.argument;
        BaseFragment baseFragment = this.fragment;
        switch (i) {
            case 0:
                FootPathFragment.onLiveVisitorChanged((FootPathFragment) baseFragment, (Bundle) cloneable, (Pair) obj);
                return;
            default:
                LiveVisitorsRings.updateCircleCounts((LiveVisitorsRings) baseFragment, (int[]) cloneable, (List) obj);
                return;
        }
    }
}
