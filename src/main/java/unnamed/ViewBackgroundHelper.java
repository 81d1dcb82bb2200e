/*
 * Keeps a view's background tint in step with three sources: a tint list looked up for the
 * background resource, a tint set directly through this helper, and the tint the view itself
 * reports through ViewHelper. loadFromAttributes reads the starting values from styled attributes,
 * and each setter updates one source. Every change ends in applySupportBackgroundTint, which picks
 * one source and tints the current background drawable.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.WeakHashMap;

public final class ViewBackgroundHelper {

    public final View view;

    /**
     * Scratch spec reused by applySupportBackgroundTint, so reading the view's own tint does not
     * allocate a new spec on each call.
     */
    public TintSpec tmpTintInfo;
    /**
     * Tint derived from the background resource id; null when that resource has no tint list.
     */
    public TintSpec backgroundTint;
    /**
     * Tint set explicitly through setBackgroundTintList or setBackgroundTintMode.
     */
    public TintSpec supportBackgroundTint;
    /**
     * -1 means no background resource is known.
     */
    public int backgroundResId = -1;

    public final DrawableTintManager drawableManager;

    public ViewBackgroundHelper(View view) {
        this.view = view;
        drawableManager = DrawableTintManager.get();
    }

    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = view.getContext();
        int[] attributes = StyleableAttrs.viewBackgroundHelper;
        ResourceHolder3 a =
                ResourceHolder3.createWithStyle(context, attrs, attributes, defStyleAttr, 0);
        TypedArray ta = (TypedArray) a.first;
        // Attribute data is handed to ViewTagStore before values are read, and the styled array is
        // recycled in finally even if a read throws.
        ViewTagStore.saveAttributeData(view, view.getContext(), attributes, attrs, (TypedArray) a.first, defStyleAttr);
        try {
            // Index 0 holds the background resource; its tint list, when the manager has one,
            // becomes the internal tint.
            if (ta.hasValue(0)) {
                backgroundResId = ta.getResourceId(0, -1);
                DrawableTintManager drawableManager = this.drawableManager;
                Context context2 = view.getContext();
                int i2 = backgroundResId;
                ColorStateList tintList;
                // The lookup locks the shared manager, as setBackgroundResource does.
                synchronized (drawableManager) {
                    tintList = drawableManager.resourceManager.getTintList(context2, i2);
                }
                if (tintList != null) {
                    setInternalBackgroundTint(tintList);
                }
            }
            // Indexes 1 and 2 set the view's own tint list and mode, which
            // applySupportBackgroundTint reads back later.
            if (ta.hasValue(1)) {
                ViewHelper.setBackgroundTintList(view, a.getColorStateList(1));
            }
            if (ta.hasValue(2)) {
                ViewHelper.setBackgroundTintMode(view, TintModes.parseTintMode(ta.getInt(2, -1), null));
            }
        } finally {
            a.recycle2();
        }
    }

    public final void clearBackgroundTint() {
        backgroundResId = -1;
        setInternalBackgroundTint(null);
        applySupportBackgroundTint();
    }

    /**
     * Storing the id and recomputing the internal tint keeps backgroundTint matched to the new
     * resource; with no manager the internal tint is cleared.
     */
    public final void setBackgroundResource(int i) {
        backgroundResId = i;
        DrawableTintManager drawableManager = this.drawableManager;
        ColorStateList tint;
        if (drawableManager != null) {
            Context context = view.getContext();
            synchronized (drawableManager) {
                tint = drawableManager.resourceManager.getTintList(context, i);
            }
        } else {
            tint = null;
        }
        setInternalBackgroundTint(tint);
        applySupportBackgroundTint();
    }

    public final void setInternalBackgroundTint(ColorStateList tintList) {
        // A non-null list reuses the existing spec. Null drops the spec, so
        // applySupportBackgroundTint no longer looks at the view's own tint.
        if (tintList != null) {
            if (backgroundTint == null) {
                backgroundTint = new TintSpec();
            }
            backgroundTint.tintList = tintList;
            backgroundTint.hasTintList = true;
        } else {
            backgroundTint = null;
        }
        applySupportBackgroundTint();
    }

    public final ColorStateList getSupportBackgroundTintList() {
        return supportBackgroundTint != null ? supportBackgroundTint.tintList : null;
    }

    public final void setBackgroundTintList(ColorStateList tint) {
        if (supportBackgroundTint == null) {
            supportBackgroundTint = new TintSpec();
        }
        // hasTintList is set even for a null list, so calling this with null still creates an
        // explicit spec that overrides backgroundTint.
        supportBackgroundTint.tintList = tint;
        supportBackgroundTint.hasTintList = true;
        applySupportBackgroundTint();
    }

    public final void setBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (supportBackgroundTint == null) {
            supportBackgroundTint = new TintSpec();
        }
        // Setting only the mode still creates the spec, which then takes priority over
        // backgroundTint in applySupportBackgroundTint.
        supportBackgroundTint.tintMode = tintMode;
        supportBackgroundTint.hasTintMode = true;
        applySupportBackgroundTint();
    }

    public final PorterDuff.Mode getSupportBackgroundTintMode() {
        return supportBackgroundTint != null ? supportBackgroundTint.tintMode : null;
    }

    public final void applySupportBackgroundTint() {
        Drawable background = view.getBackground();
        // With no background drawable, nothing is tinted.
        if (background != null) {
            // When an internal tint exists, the view's own tint list or mode, if either is
            // present, wins over both stored specs. Example: a resource tint is set and the view
            // reports a tint list, so that list is applied and the method returns.
            if (backgroundTint != null) {
                if (tmpTintInfo == null) {
                    tmpTintInfo = new TintSpec();
                }
                TintSpec tintInfo = tmpTintInfo;
                // The scratch spec is reset on each call, so values from a previous call do not
                // carry into this one.
                tintInfo.tintList = null;
                tintInfo.hasTintList = false;
                tintInfo.tintMode = null;
                tintInfo.hasTintMode = false;
                WeakHashMap weakHashMap = ViewTagStore.viewPropertyMap;
                ColorStateList tintList = ViewHelper.getBackgroundTintList(view);
                if (tintList != null) {
                    tintInfo.hasTintList = true;
                    tintInfo.tintList = tintList;
                }
                PorterDuff.Mode tintMode = ViewHelper.getBackgroundTintMode(view);
                if (tintMode != null) {
                    tintInfo.hasTintMode = true;
                    tintInfo.tintMode = tintMode;
                }
                if (tintInfo.hasTintList || tintInfo.hasTintMode) {
                    DrawableTintManager.tintDrawable(background, tintInfo, this.view.getDrawableState());
                    return;
                }
            }
            // Otherwise the explicit tint comes before the resource-derived tint.
            if (supportBackgroundTint != null) {
                DrawableTintManager.tintDrawable(background, supportBackgroundTint, this.view.getDrawableState());
            } else if (backgroundTint != null) {
                DrawableTintManager.tintDrawable(background, backgroundTint, this.view.getDrawableState());
            }
        }
    }
}
