/*
 * One Runnable type that performs one of several UI follow-up steps, selected by the type code.
 * The runtime class of the target must match that code. Codes 0 and 1 expect a FormResponseHandler
 * whose fragment is an AddContactFragment or an AddLeadFragment, code 2 expects a
 * DialogResponseHandler, code 3 a FeedbackFragment, code 4 a FootPathFragment, and every other
 * code a VisitorHistoryFragment. Only the three dismiss cases catch exceptions; a mismatched
 * target in any other case throws a ClassCastException out of run. Each case touches views, which
 * Android allows only on the main thread.
 */
package com.zoho.salesiq;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class FragmentActionRunnable implements Runnable{
    /**
     * Selects the branch in run; it is fixed at construction together with target.
     */
    public final int type;
    public final Object target;

    public FragmentActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Any failure during the dismiss, including a wrong cast or a missing dialog, is
                // printed and ignored, so run returns normally.
                try {
                    ((AddContactFragment)(((FormResponseHandler)target).fragment)).loading_alertDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                try {
                    ((AddLeadFragment)(((FormResponseHandler)target).fragment)).loading_alertDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 2:
                try {
                    DialogResponseHandler handler = (DialogResponseHandler) this.target;
                    handler.fragment.loading_alertDialog.dismiss();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            case 3: {
                FeedbackFragment feedbackFragment = (FeedbackFragment) this.target;
                // This needs the fragment to be attached, because the input method service is
                // obtained through getActivity().
                InputMethodManager imm = (InputMethodManager) feedbackFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(feedbackFragment.editText, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
            case 4: {
                FootPathFragment footPathFragment = (FootPathFragment)this.target;
                // The path list is refreshed before the progress view is hidden, so the data
                // appears as the spinner goes away.
                footPathFragment.pathAdapter.notifyDataSetChanged();
                footPathFragment.footpathProgress.setVisibility(View.GONE);
                return;
            }
            default: {
                // Every type code other than 0 to 4 lands here, for example 5.
                VisitorHistoryFragment  visitorHistoryFragment = (VisitorHistoryFragment)this.target;
                visitorHistoryFragment.mAdapter = visitorHistoryFragment.visitorHistoryListAdapter;
                // setHasStableIds must be called before setAdapter, because RecyclerView rejects
                // that change once the adapter has registered observers.
                visitorHistoryFragment.mAdapter.setHasStableIds(false);
                visitorHistoryFragment.mRecyclerView.setAdapter(visitorHistoryFragment.mAdapter);
                visitorHistoryFragment.mRecyclerView.setHasFixedSize(true);
                visitorHistoryFragment.mLayoutManager = new LinearLayoutManager(visitorHistoryFragment.getActivity());
                visitorHistoryFragment.mRecyclerView.setLayoutManager(visitorHistoryFragment.mLayoutManager);
                // This runnable is handed on to the listener together with the code 1.
                visitorHistoryFragment.mRecyclerView.k(new VisitorHistoryScrollListener(this, 1));
                return;
            }
        }
    }
}
