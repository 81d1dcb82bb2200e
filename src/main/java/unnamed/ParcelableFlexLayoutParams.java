/*
 * ParcelableFlexLayoutParams holds the flex layout attributes of a child view and can be written
 * to a Parcel. The getters expose these fields and the inherited size and margins to layout code
 * through the ViewMargins interface, and setOrder with getCachedOrder store and read the order
 * field. writeToParcel writes a fixed sequence of values, so CREATOR must read them back in
 * exactly the same order and with the same types.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

public final class ParcelableFlexLayoutParams extends FlexLayoutParamsBase implements ViewMargins {
    public static final Parcelable.Creator<ParcelableFlexLayoutParams> CREATOR = new FlexLayoutParamsCreator(5);
    public float flexGrow;
    public float flexShrink;
    public int alignSelf;
    public float flexBasisPercent;
    public int minWidth;
    public int order;
    public int maxWidth;
    public int wrapBefore;
    public boolean wrapBeforeFlag;

    /**
     * Returns 0 because the parcel carries only numbers and a byte, with no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * This constructor sets only width and height. The flex fields start at Java defaults: 0, 0f
     * and false.
     */
    public ParcelableFlexLayoutParams(int width, int height) {
        super(width, height);
    }

    public ParcelableFlexLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int getAlignSelf() {
        return this.alignSelf;
    }

    @Override
    public final float getFlexShrink() {
        return this.flexShrink;
    }

    @Override
    public final int getMinWidth() {
        return this.minWidth;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getOrder() {
        return 1;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int getTopMargin() {
        return this.topMargin;
    }

    @Override
    public final void setOrder(int i) {
        this.order = i;
    }

    @Override
    public final float getFlexGrow() {
        return this.flexGrow;
    }

    @Override
    public final float getFlexBasisPercent() {
        return this.flexBasisPercent;
    }

    @Override
    public final boolean isWrapBefore() {
        return this.wrapBeforeFlag;
    }

    @Override
    public final int getMaxWidth() {
        return this.maxWidth;
    }

    @Override
    public final void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    @Override
    public final int getBottomMargin() {
        return this.bottomMargin;
    }

    @Override
    public final int getLeftMargin() {
        return this.leftMargin;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The order is fixed: grow, shrink, align, basis percent, min width, order, max width, the
        // wrapBefore int and flag, then the bottom, left, right and top margins, then height and
        // width. Reordering or changing a type breaks reading back through CREATOR.
        dest.writeFloat(this.flexGrow);
        dest.writeFloat(this.flexShrink);
        dest.writeInt(this.alignSelf);
        dest.writeFloat(this.flexBasisPercent);
        dest.writeInt(this.minWidth);
        dest.writeInt(this.order);
        dest.writeInt(this.maxWidth);
        dest.writeInt(this.wrapBefore);
        // Parcel has no boolean write used here, so the flag is stored as byte 1 for true and 0
        // for false.
        dest.writeByte(this.wrapBeforeFlag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.bottomMargin);
        dest.writeInt(this.leftMargin);
        dest.writeInt(this.rightMargin);
        dest.writeInt(this.topMargin);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
    }

    @Override
    public final int getRightMargin() {
        return this.rightMargin;
    }

    @Override
    public final int getCachedOrder() {
        return this.order;
    }

    @Override
    public final int getMaxHeight() {
        return this.wrapBefore;
    }
}
