/*
 * Reads and writes one float property of an Android View chosen by propertyId: 0 alpha, 1
 * translationY, 2 scaleX, 3 scaleY, 4 rotation, 5 rotationX, and anything else rotationY. Both
 * accessors cast the target to View, so a non-View object fails with ClassCastException. The
 * superclass always receives 19.
 */
package unnamed;

import android.view.View;

public final class ViewPropertyAccessor extends UtilityHelpers {
    /**
     * Fixed at construction, and the getter and setter share one mapping, so a value read can be
     * written back to the same property.
     */
    public final int propertyId;

    public ViewPropertyAccessor(int propertyId) {
        super(19);
        this.propertyId = propertyId;
    }

    @Override
    public final float getFloatValue(Object view) {
        switch (this.propertyId) {
            case 0:
                return ((View) view).getAlpha();
            case 1:
                return ((View) view).getTranslationY();
            case 2:
                return ((View) view).getScaleX();
            case 3:
                return ((View) view).getScaleY();
            case 4:
                return ((View) view).getRotation();
            case 5:
                return ((View) view).getRotationX();
            // Any id outside 0 to 5, negatives included, lands on rotationY.
            default:
                return ((View) view).getRotationY();
        }
    }

    @Override
    public final void setFloatValue(Object view, float value) {
        switch (this.propertyId) {
            case 0:
                ((View) view).setAlpha(value);
                return;
            case 1:
                ((View) view).setTranslationY(value);
                return;
            case 2:
                ((View) view).setScaleX(value);
                return;
            case 3:
                ((View) view).setScaleY(value);
                return;
            case 4:
                ((View) view).setRotation(value);
                return;
            case 5:
                ((View) view).setRotationX(value);
                return;
            default:
                ((View) view).setRotationY(value);
        }
    }
}
