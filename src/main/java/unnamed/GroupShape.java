/*
 * Draws a group by visiting its children in list order. Each child's draw gets the group's own
 * matrix, not the matrix passed in, along with the same shadow helper, alpha and canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Iterator;

public final class GroupShape extends DrawableNode {
    public final ArrayList children;
    public final Matrix matrix;

    public GroupShape(ArrayList arrayList, Matrix matrix) {
        this.children = arrayList;
        this.matrix = matrix;
    }

    @Override
    public final void draw(Matrix matrix, ShadowDrawableHelper shadowDrawable, int alpha, Canvas canvas) {
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            ((DrawableNode) it.next()).draw(this.matrix, shadowDrawable, alpha, canvas);
        }
    }
}
