/*
 * A node in a vector drawing tree that owns ordered children and applies a group transform and an
 * optional clip before drawing them. handleEvent rebuilds the matrix and the clip path only when
 * matrixDirty or clipPathDirty is set, so both flags must be raised after changing the transform
 * fields or the clip data. It then saves the canvas, concatenates the matrix, intersects the clip
 * and draws each child with the same scope. insertChild adds children, wires them to this group's
 * forwarding callback and tracks in tintColor whether they all share one solid color.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class VectorGroup extends CallbackHolder3 {
    /**
     * Drawn in index order; insertChild either replaces an existing index or appends.
     */
    public final ArrayList children = new ArrayList();
    public String name = "";
    /**
     * Only ever set to false in this class, so once the colors diverge the group stays
     * non-uniform.
     */
    public boolean uniformColor = true;
    /**
     * Shared child color while uniformColor holds. It starts unspecified and returns to
     * unspecified when the colors diverge.
     */
    public long tintColor;
    public float rotation;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float translationX;
    public float translationY;
    public float pivotX;
    public float pivotY;
    /**
     * Starts true, so the first handleEvent always builds the matrix.
     */
    public boolean matrixDirty;
    /**
     * Allocated on the first rebuild; the rotation step needs at least 16 entries.
     */
    public float[] matrix;
    public List clipPathData;
    public boolean clipPathDirty;
    /**
     * Built from clipPathData and reused across rebuilds; stays null while the data is empty.
     */
    public gs clipPath;
    public Function1 invalidator;
    /**
     * Passed to each inserted child as its callback.
     */
    public final ForwardingCallback invalidateCallback;

    public VectorGroup() {
        this.tintColor = Color3.Companion.getUnspecified_0d7_KjU();
        this.clipPathData = NoItems.EMPTY;
        this.clipPathDirty = true;
        this.invalidateCallback = new ForwardingCallback(this);
        this.matrixDirty = true;
    }

    @Override
    public final void handleEvent(k35 drawScope) {
        // The matrix is composed in this order: translate by pivot plus translation, rotate,
        // scale, then translate back by minus the pivot.
        if (this.matrixDirty) {
            float[] values = this.matrix;
            // Allocated once and reset on later rebuilds, so the same array is reused.
            if (values == null) {
                values = MatrixUtils.create();
                this.matrix = values;
            } else {
                MatrixUtils.reset(values);
            }
            MatrixUtils.translate(values, this.pivotX + this.translationX, this.pivotY + this.translationY);
            float rotation = this.rotation;
            // Rotate the matrix in place around the Z axis.
            if (values.length >= 16) {
                double radians = rotation * 0.017453292519943295;
                float sin = (float) Math.sin(radians);
                float cos = (float) Math.cos(radians);
                // The old entries are read into locals first because each new value depends on
                // entries overwritten earlier in the sequence.
                float m0 = values[0];
                float m4 = values[4];
                float negSin = -sin;
                float m1 = values[1];
                float m5 = values[5];
                float m2 = values[2];
                float m6 = values[6];
                float m3 = values[3];
                float m7 = values[7];
                values[0] = (cos * m0) + (sin * m4);
                values[1] = (cos * m1) + (sin * m5);
                values[2] = (cos * m2) + (sin * m6);
                values[3] = (cos * m3) + (sin * m7);
                values[4] = (m0 * negSin) + (m4 * cos);
                values[5] = (m1 * negSin) + (m5 * cos);
                values[6] = (negSin * m2) + (m6 * cos);
                values[7] = (negSin * m3) + (cos * m7);
            }
            MatrixUtils.scale(values, this.scaleX, this.scaleY);
            MatrixUtils.translate(values, -this.pivotX, -this.pivotY);
            this.matrixDirty = false;
        }
        if (this.clipPathDirty) {
            // With empty clip data the path is left as it is and no clip is applied at draw time,
            // but the flag is still cleared.
            if (!this.clipPathData.isEmpty()) {
                gs path = this.clipPath;
                if (path == null) {
                    path = PathFactory.create();
                    this.clipPath = path;
                }
                PathNodeConverter.toPath(this.clipPathData, path);
            }
            this.clipPathDirty = false;
        }
        LayoutNodeDrawer drawContext = drawScope.Z();
        // The size is captured before the children draw and passed to Helpers.resetAndSetTime in
        // the finally block, which runs even if a child throws.
        long previousSize = drawContext.getSize();
        drawContext.getCanvas().save();
        try {
            p49 transform = (p49) drawContext.transform;
            float[] matrixValues = this.matrix;
            if (matrixValues != null) {
                ((LayoutNodeDrawer) transform.b).getCanvas().concat(matrixValues);
            }
            gs path = this.clipPath;
            // Checks the data as well as the path, so a path built from earlier non-empty data is
            // not applied once the data becomes empty.
            if (!this.clipPathData.isEmpty() && path != null) {
                transform.H(path, ConfigHolder.Companion.getIntersect_rtfAjoo());
            }
            ArrayList arrayList = this.children;
            int size = arrayList.size();
            // Every child draws with the same scope, after this group's matrix and clip are in
            // place.
            for (int i = 0; i < size; i++) {
                ((CallbackHolder3) arrayList.get(i)).handleEvent(drawScope);
            }
        } finally {
            Helpers.resetAndSetTime(drawContext, previousSize);
        }
    }

    @Override
    public final Function1 getCallback() {
        return this.invalidator;
    }

    @Override
    public final void setCallback(ForwardingCallback callback) {
        this.invalidator = callback;
    }

    /**
     * Replaces the child at pathIndex when that index exists and otherwise appends, so index 5 in
     * a list of 3 lands at position 3. A negative index throws from set. Color tracking only adds
     * colors, so a replaced child's color still counts. The child then gets this group's callback,
     * and invokeCallback runs last.
     */
    public final void insertChild(int pathIndex, CallbackHolder3 path) {
        ArrayList arrayList = this.children;
        if (pathIndex < arrayList.size()) {
            arrayList.set(pathIndex, path);
        } else {
            arrayList.add(path);
        }
        trackChildColor(path);
        path.setCallback(this.invalidateCallback);
        invokeCallback();
    }

    // Keeps the shared tint while every child uses the same solid color; 16 is the unspecified color.
    public final void accumulateColor(long color) {
        if (!this.uniformColor || color == 16) {
            return;
        }
        // The first solid color seeds tintColor.
        long current = this.tintColor;
        if (current == 16) {
            this.tintColor = color;
            return;
        }
        EmptyList noItems = NoItems.EMPTY;
        // Only red, green and blue are compared, so colors that differ in alpha alone keep the
        // group uniform.
        if (Color3.red(current) == Color3.red(color) && Color3.green(current) == Color3.green(color) && Color3.blue(current) == Color3.blue(color)) {
            return;
        }
        // Any mismatch turns uniformity off for good and resets the tint to unspecified.
        this.uniformColor = false;
        this.tintColor = Color3.Companion.getUnspecified_0d7_KjU();
    }

    /**
     * TrimPathNode children contribute their fill and then their stroke; null brushes are skipped,
     * and any brush that is not solid ends uniformity. A nested group contributes its tint, or
     * ends uniformity if it is non-uniform itself. Other child types leave the state unchanged.
     */
    public final void trackChildColor(CallbackHolder3 child) {
        if (child instanceof TrimPathNode) {
            TrimPathNode trimPathNode = (TrimPathNode) child;
            BrushHolder fill = trimPathNode.fillBrush;
            if (this.uniformColor && fill != null) {
                if (fill instanceof SolidBrush) {
                    accumulateColor(((SolidBrush) fill).color);
                } else {
                    this.uniformColor = false;
                    this.tintColor = Color3.Companion.getUnspecified_0d7_KjU();
                }
            }
            BrushHolder stroke = trimPathNode.strokeBrush;
            if (!this.uniformColor || stroke == null) {
                return;
            }
            if (!(stroke instanceof SolidBrush)) {
                this.uniformColor = false;
                this.tintColor = Color3.Companion.getUnspecified_0d7_KjU();
                return;
            }
            accumulateColor(((SolidBrush) stroke).color);
        } else {
            if (!(child instanceof VectorGroup)) {
                return;
            }
            VectorGroup vectorGroup = (VectorGroup) child;
            if (!vectorGroup.uniformColor || !this.uniformColor) {
                this.uniformColor = false;
                this.tintColor = Color3.Companion.getUnspecified_0d7_KjU();
                return;
            }
            accumulateColor(vectorGroup.tintColor);
        }
    }

    @Override
    public final String toString() {
        // Each child is prefixed with a tab and followed by a newline, so a nested group's own
        // lines appear inside this group's output.
        StringBuilder sb = new StringBuilder("VGroup: ");
        sb.append(this.name);
        ArrayList arrayList = this.children;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            sb.append("\t");
            sb.append(((CallbackHolder3) arrayList.get(i)).toString());
            sb.append("\n");
        }
        return sb.toString();
    }
}
