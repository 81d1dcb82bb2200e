/*
 * Concrete binding for chat_info_viewholder, whose layout declares no variables or expressions.
 * The constructor collects the views into an 18-slot array through mapBindings, hands them to the
 * base class, tags the root and marks everything dirty. Because nothing is observed,
 * executeBindings only clears the dirty flags. mDirtyFlags is read and written under the object's
 * monitor, since invalidateAll, hasPendingBindings and executeBindings all touch it.
 */
package com.zoho.salesiq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zoho.salesiq.R;

public class ChatInfoViewholderBindingImpl extends ChatInfoViewholderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is not listed because it
        // holds the root, so slots 1 to 17 cover the seventeen child views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chat_info, 1);
        sViewsWithIds.put(R.id.recording_parent_layout, 2);
        sViewsWithIds.put(R.id.chatBubble, 3);
        sViewsWithIds.put(R.id.linear_layout_recording, 4);
        sViewsWithIds.put(R.id.display_name, 5);
        sViewsWithIds.put(R.id.sender_dp, 6);
        sViewsWithIds.put(R.id.layout_recording_title, 7);
        sViewsWithIds.put(R.id.card_view_recording_title, 8);
        sViewsWithIds.put(R.id.recording_title, 9);
        sViewsWithIds.put(R.id.icon_calender, 10);
        sViewsWithIds.put(R.id.date_time, 11);
        sViewsWithIds.put(R.id.icon_clock, 12);
        sViewsWithIds.put(R.id.duration, 13);
        sViewsWithIds.put(R.id.time, 14);
        sViewsWithIds.put(R.id.layout_play_recording, 15);
        sViewsWithIds.put(R.id.tv_play_recording, 16);
        sViewsWithIds.put(R.id.progressBar, 17);
    }

    public ChatInfoViewholderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: the root plus seventeen ids. sIncludes is null because the layout
        // includes no other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ChatInfoViewholderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot that sViewsWithIds gave its id. For example,
        // card_view_recording_title was put at 8, so bindings[8] becomes cardViewRecordingTitle,
        // and bindings[0], the root, becomes infoMessageParent.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (com.zoho.salesiq.customview.FontTextView) bindings[1]
            , (com.zoho.salesiq.customview.FontTextView) bindings[11]
            , (com.zoho.salesiq.customview.FontTextView) bindings[5]
            , (com.zoho.salesiq.customview.FontTextView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.LinearLayout) bindings[2]
            , (com.zoho.salesiq.customview.FontTextView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (com.zoho.salesiq.customview.FontTextView) bindings[14]
            , (com.zoho.salesiq.customview.FontTextView) bindings[16]
            );
        // Clears the root's tag once mapBindings has read it, leaving the tag free for setRootTag.
        this.infoMessageParent.setTag(null);
        // Stores this binding on the root so that it can later be recovered from the view.
        setRootTag(root);
        // Runs after the fields are assigned, so the first rebind sees a fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag used, so invalidation always leaves the value at 1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing, since the layout has no variables to hold
        // it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions need evaluating, so running the bindings only marks them up to date.
            mDirtyFlags = 0;
        }
    }

    /**
     * Java runs this initializer after the super constructor returns and before the constructor
     * body. The all-ones value is then replaced with 0x1 by invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
