/*
 * Keeps a visitor-history screen's four view groups in step with the view model's viewState
 * LiveData, and sends retry-button clicks to the view model. Setters and LiveData callbacks only
 * set bits in mDirtyFlags under a lock and request a rebind. executeBindings later takes and
 * clears those bits, reads the current state value, and picks VISIBLE or GONE for the loading,
 * retry, empty-state and list groups. The retry click listener is attached only on a full pass, so
 * the constructor ends with invalidateAll to make the first pass a full one.
 */
package com.zoho.salesiq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.VisitorHistoryViewModel;

import unnamed.ActionClickListener2;
import unnamed.ClickCallbackTarget;
import unnamed.VisitorHistoryItem;
import androidx.lifecycle.MutableLiveData;

/**
 * Implements ClickCallbackTarget and passes itself to mCallback1's constructor;
 * _internalCallbackOnClick is where a retry click becomes a call on the view model.
 */
public class FragmentVisitorhistoryV2BindingImpl extends FragmentVisitorhistoryV2Binding implements ClickCallbackTarget {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the IDs of views that carry no expressions to fixed slots 6–11 of the bindings
        // array; mapBindings fills slots 0–5 from the layout's own tags, so the constructor's
        // casts depend on these exact positions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_progress, 6);
        sViewsWithIds.put(R.id.retry_text, 7);
        sViewsWithIds.put(R.id.horizontal_middle_guide, 8);
        sViewsWithIds.put(R.id.empty_state_image, 9);
        sViewsWithIds.put(R.id.empty_state_title, 10);
        sViewsWithIds.put(R.id.empty_state_description, 11);
    }
    /**
     * Bits: 0x1 when the viewState LiveData reports a change, 0x2 when a new view model is set,
     * 0x4 from invalidateAll; every read and write is inside synchronized(this), and starting at
     * -1 means a pass is pending from construction.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;

    public FragmentVisitorhistoryV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 must exceed the highest slot index used, which is 11 both in sViewsWithIds
        // and in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentVisitorhistoryV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots: slot 0 is the viewState LiveData that
        // executeBindings registers and onFieldChange handles.
        super(bindingComponent, root, 1
            , (FontTextView) bindings[11]
            , (Group) bindings[5]
            , (ImageView) bindings[9]
            , (FontTextView) bindings[10]
            , (Guideline) bindings[8]
            , (Group) bindings[4]
            , (ProgressBar) bindings[6]
            , (Button) bindings[2]
            , (Group) bindings[3]
            , (FontTextView) bindings[7]
            , (RecyclerView) bindings[1]
            );
        // Views tagged during inflation have their tags cleared once they are held in fields.
        this.emptyStateGroup.setTag(null);
        this.loadingGroup.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.retryButton.setTag(null);
        this.retryGroup.setTag(null);
        this.visitorListView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ActionClickListener2(this, 11);
        // Replaces the initial all-bits value with 0x4 and schedules a rebind, so the first pass
        // recomputes every group and attaches the retry listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending 0x1/0x2 bits; they are not needed,
                // since 0x4 alone passes every 0x7 check and re-reads the state.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the same id setVisitorHistoryViewModel reports through
        // notifyPropertyChanged, is accepted; any other id leaves state unchanged and returns
        // false, and a value of the wrong type for id 1 throws ClassCastException at the cast.
        if (1 == variableId) {
            setVisitorHistoryViewModel((VisitorHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisitorHistoryViewModel(@Nullable VisitorHistoryViewModel VisitorHistoryViewModel) {
        // The field is written before the dirty bit so the next pass reads the new model; null is
        // allowed and makes every group GONE on that pass.
        this.mVisitorHistoryViewModel = VisitorHistoryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; true tells the framework to schedule a rebind, and
        // false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVisitorHistoryViewModelViewState((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisitorHistoryViewModelViewState(MutableLiveData VisitorHistoryViewModelViewState, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value, marks 0x1; any other field id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so a change arriving while views are being
        // updated leaves fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VisitorHistoryViewModel visitorHistoryViewModel = mVisitorHistoryViewModel;
        MutableLiveData<VisitorHistoryItem> visitorHistoryViewModelViewState = null;
        VisitorHistoryItem visitorHistoryViewModelViewStateValue = null;
        boolean isScreenEmpty = false;
        boolean isScreenRetry = false;
        boolean isScreenLoading = false;
        boolean isLoadCompleted = false;
        boolean isSearchEmpty = false;
        boolean showEmptyState = false;
        int emptyStateGroupVisibility = 0;
        int loadingGroupVisibility = 0;
        int retryGroupVisibility = 0;
        int visitorListViewVisibility = 0;

        // 0x7 covers a viewState change, a new view model or invalidateAll. Example: value LOADING
        // gives isScreenLoading true and the other flags false, so loadingGroup becomes VISIBLE
        // and the retry, list and empty groups GONE.
        if ((dirtyFlags & 0x7L) != 0) {
                    // read visitorHistoryViewModel.viewState
                    if (visitorHistoryViewModel != null) {
                        visitorHistoryViewModelViewState = visitorHistoryViewModel.getViewState();
                    }
                    // Registers slot 0 on the current LiveData, or with null drops the earlier
                    // registration, so onFieldChange follows the model bound now and not one it
                    // replaced.
                    updateLiveDataRegistration(0, visitorHistoryViewModelViewState);

                    // read visitorHistoryViewModel.viewState.d()
                    if (visitorHistoryViewModelViewState != null) {
                        visitorHistoryViewModelViewStateValue = visitorHistoryViewModelViewState.getValue();
                    }

                    // A null value (no model, no LiveData, or nothing set yet) leaves all four
                    // flags false, so every group ends up GONE.
                    if (visitorHistoryViewModelViewStateValue != null) {
                        isScreenEmpty = visitorHistoryViewModelViewStateValue.equals(VisitorHistoryItem.EMPTY);
                        isScreenRetry = visitorHistoryViewModelViewStateValue.equals(VisitorHistoryItem.RETRY);
                        isScreenLoading = visitorHistoryViewModelViewStateValue.equals(VisitorHistoryItem.LOADING);
                        isLoadCompleted = visitorHistoryViewModelViewStateValue.equals(VisitorHistoryItem.LOAD_COMPLETED);
                    }

                    if((dirtyFlags & 0x7L) != 0) {
                        // Of the bits set in this block, only 0x80 (state not EMPTY) is tested
                        // later, to decide whether SEARCH_EMPTY must be checked.
                        if(isScreenEmpty) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    if((dirtyFlags & 0x7L) != 0) {
                        if(isScreenRetry) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }
                    if((dirtyFlags & 0x7L) != 0) {
                        if(isScreenLoading) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    if((dirtyFlags & 0x7L) != 0) {
                        if(isLoadCompleted) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }

                    // Retry, loading and list visibility each depend on matching one state value;
                    // any other value, including null, gives GONE.
                    retryGroupVisibility = ((isScreenRetry) ? (View.VISIBLE) : (View.GONE));
                    loadingGroupVisibility = ((isScreenLoading) ? (View.VISIBLE) : (View.GONE));
                    visitorListViewVisibility = ((isLoadCompleted) ? (View.VISIBLE) : (View.GONE));
            }
        // SEARCH_EMPTY is only read when the state is not EMPTY
        if ((dirtyFlags & 0x80L) != 0 && visitorHistoryViewModelViewStateValue != null) {
            isSearchEmpty = visitorHistoryViewModelViewStateValue.equals(VisitorHistoryItem.SEARCH_EMPTY);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // The empty-state group covers EMPTY directly and SEARCH_EMPTY through isSearchEmpty.
            // Example: SEARCH_EMPTY gives isScreenEmpty false, so 0x80 is set, isSearchEmpty
            // becomes true and emptyStateGroup is VISIBLE.
            showEmptyState = ((isScreenEmpty) ? (true) : (isSearchEmpty));
            if((dirtyFlags & 0x7L) != 0) {
                if(showEmptyState) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            emptyStateGroupVisibility = ((showEmptyState) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // All four visibilities are written together on every 0x7 pass, so a group shown for
            // an earlier state is hidden once the state moves on.
            this.emptyStateGroup.setVisibility(emptyStateGroupVisibility);
            this.loadingGroup.setVisibility(loadingGroupVisibility);
            this.retryGroup.setVisibility(retryGroupVisibility);
            this.visitorListView.setVisibility(visitorListViewVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // A new view model needs no new listener, because the click reads
            // mVisitorHistoryViewModel at the moment it happens.
            this.retryButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // visitorHistoryViewModel != null
        boolean visitorHistoryViewModelJavaLangObjectNull = false;
        // visitorHistoryViewModel
        VisitorHistoryViewModel visitorHistoryViewModel = mVisitorHistoryViewModel;

        // sourceId is not checked, so every click routed here retries; with no view model set, the
        // click does nothing.
        visitorHistoryViewModelJavaLangObjectNull = (visitorHistoryViewModel) != (null);
        if (visitorHistoryViewModelJavaLangObjectNull) {

            visitorHistoryViewModel.onClickRetry();
        }
    }
}
// Flag    |0x1L: visitorHistoryViewModel.viewState
// Flag    |0x2L: visitorHistoryViewModel
// Flag    |0x4L: null
// Flag    |0x8L: visitorHistoryViewModel.viewState.d().RETRY ? View.VISIBLE : View.GONE
// Flag   |0x10L: visitorHistoryViewModel.viewState.d().RETRY ? View.VISIBLE : View.GONE
// Flag   |0x20L: EMPTY || SEARCH_EMPTY ? View.VISIBLE : View.GONE
// Flag   |0x40L: EMPTY || SEARCH_EMPTY ? View.VISIBLE : View.GONE
// Flag   |0x80L: visitorHistoryViewModel.viewState.d().EMPTY
// Flag  |0x100L: visitorHistoryViewModel.viewState.d().EMPTY
// Flag  |0x200L: visitorHistoryViewModel.viewState.d().LOADING ? View.VISIBLE : View.GONE
// Flag  |0x400L: visitorHistoryViewModel.viewState.d().LOADING ? View.VISIBLE : View.GONE
// Flag  |0x800L: visitorHistoryViewModel.viewState.d().LOAD_COMPLETED ? View.VISIBLE : View.GONE
// Flag |0x1000L: visitorHistoryViewModel.viewState.d().LOAD_COMPLETED ? View.VISIBLE : View.GONE
