/*
 * Binds the visitor-info fragment layout. It maps the root view and two child views into a
 * three-slot array and passes the progress bar and the recycler view to the base binding. A
 * dirty-flag long, read and written under the instance lock, records whether a rebind is still
 * pending.
 */
package com.zoho.salesiq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zoho.salesiq.R;

/**
 * Binding for fragment_visitorinfo with no variables and no observable fields, so executeBindings
 * only clears the dirty flags.
 */
public class FragmentVisitorinfoBindingImpl extends FragmentVisitorinfoBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the two bound views take slots 1 and 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.prog_visitor_info, 1);
        sViewsWithIds.put(R.id.rev_visitor_info, 2);
    }

    public FragmentVisitorinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array with no include layouts; the other slots are looked
        // up through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentVisitorinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root view with this binding so that the binding can be found from the view
        // later.
        setRootTag(root);
        // Marks the binding dirty so that the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit this binding uses, and any nonzero value makes
                // hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, which the constructor's invalidateAll narrows to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
