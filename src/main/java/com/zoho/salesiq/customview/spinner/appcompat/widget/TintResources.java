/*
 * Wraps a Resources object so each drawable it loads is handed to ResourceManagerInternal for
 * tinting against the Context given at construction. The Context is held through a WeakReference,
 * so the wrapper does not keep it alive.
 */
package com.zoho.salesiq.customview.spinner.appcompat.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

class TintResources extends ResourcesWrapper {
    private final WeakReference<Context> mContextRef;

    public TintResources(@NonNull Context context, @NonNull Resources res) {
        super(res);
        mContextRef = new WeakReference<>(context);
    }

    @Override
    public Drawable getDrawable(int id) throws NotFoundException {
        final Drawable d = super.getDrawable(id);
        final Context context = mContextRef.get();
        // A null drawable or a collected Context skips tinting, and the drawable is returned as
        // loaded.
        if (d != null && context != null) {
            // Only tint if we have a context to get the ResourceManagerInternal from
            ResourceManagerInternal.get().tintDrawableUsingColorFilter(context, id, d);
        }
        return d;
    }
}
