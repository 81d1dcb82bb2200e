/*
 * Measure policy that stacks all children in the same box. Each child is measured against the
 * incoming constraints unchanged, and the result is as wide as the widest child and as tall as the
 * tallest. Placement is handed to MeasureHelpers.fillTimeRange together with a lambda chosen by
 * child count. The four intrinsic queries pass this policy to the matching MeasureHelpers routine,
 * so they follow the same measuring rules.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stateless, so the shared instance can be reused by every caller.
 */
public final class ChildrenMeasurePolicy implements MeasurePolicy {
   public static final ChildrenMeasurePolicy instance = new ChildrenMeasurePolicy();

   @Override
   public final int maxIntrinsicHeight(IntrinsicsScope scope, List measurables, int width) {
      return MeasureHelpers.measureHeightIntrinsicMax(this, scope, measurables, width);
   }

   @Override
   public final int maxIntrinsicWidth(IntrinsicsScope scope, List measurables, int height) {
      return MeasureHelpers.measureWidthIntrinsicMax(this, scope, measurables, height);
   }

   @Override
   public final DisplayTarget measure_3p2s80s(MeasureScope scope, List measurables, long constraints) {
      // With no children the result is 0 by 0 and uses the no-op placement lambda. With one child
      // that child's size is used directly and no list is built.
      int count = measurables.size();
      if (count != 0) {
         if (count != 1) {
            ArrayList placeables = new ArrayList(measurables.size());
            int size = ((Collection)measurables).size();
            int maxWidth = 0;
            int maxHeight = 0;

            // Worked example: children of 40x10 and 20x30 give maxWidth 40 and maxHeight 30, so
            // the result is 40x30. The placeables keep the children's order for the placement
            // lambda.
            for(int i = 0; i < size; ++i) {
               Placeable placeable = ((MeasurableChild)measurables.get(i)).measureChild(constraints);
               maxWidth = Math.max(maxWidth, placeable.width);
               maxHeight = Math.max(maxHeight, placeable.height);
               placeables.add(placeable);
            }

            return MeasureHelpers.fillTimeRange(scope, maxWidth, maxHeight, new PlaceablesPlacementLambda(placeables));
         } else {
            Placeable placeable = ((MeasurableChild)measurables.get(0)).measureChild(constraints);
            return MeasureHelpers.fillTimeRange(scope, placeable.width, placeable.height, new ItemBinderLambda(placeable));
         }
      } else {
         return MeasureHelpers.fillTimeRange(scope, 0, 0, NoOpLambda4.INSTANCE);
      }
   }

   @Override
   public final int minIntrinsicHeight(IntrinsicsScope scope, List measurables, int width) {
      return MeasureHelpers.measureHeightIntrinsicMin(this, scope, measurables, width);
   }

   @Override
   public final int minIntrinsicWidth(IntrinsicsScope scope, List measurables, int height) {
      return MeasureHelpers.measureWidthIntrinsicMin(this, scope, measurables, height);
   }
}
