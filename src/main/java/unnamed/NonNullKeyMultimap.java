/*
 * Map view over a wrapped map that treats a null key as absent. get gives null for a null key and
 * containsKey gives false. size leaves a null key out of the count, and isEmpty counts a map whose
 * only key is null as empty. Both modes behave the same in every method except entrySet and
 * keySet, which wrap the parent's sets with cyb.x using different nh4 values. equals, hashCode and
 * containsValue go to ng6's standard helpers.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NonNullKeyMultimap extends ng6 {
   /**
    * Only entrySet and keySet read this: 0 selects one pair of nh4 values, any other number the
    * other.
    */
   public final int mode;
   /**
    * The map returned by delegate() in both modes.
    */
   public final Map map;

   public NonNullKeyMultimap(int mode, Map map) {
      this.mode = mode;
      this.map = map;
   }

   @Override
   public final boolean containsKey(Object key) {
      boolean result;
      switch (mode) {
         case 0:
            // A null key is reported absent before super.containsKey runs, so the parent is never
            // asked about null here.
            if (key != null && super.containsKey(key)) {
               result = true;
               return result;
            }

            result = false;
            return result;
         default:
            if (key != null && super.containsKey(key)) {
               result = true;
               return result;
            }

            result = false;
            return result;
      }
   }

   @Override
   public final boolean containsValue(Object value) {
      boolean result;
      switch (mode) {
         case 0:
            result = super.standardContainsValue(value);
            break;
         default:
            result = super.standardContainsValue(value);
      }

      return result;
   }

   @Override
   public final Map delegate() {
      Map result;
      switch (mode) {
         case 0:
            result = map;
            break;
         default:
            result = map;
      }

      return result;
   }

   @Override
   public final Set entrySet() {
      Set result;
      switch (mode) {
         case 0:
            // Mode 0 passes nh4(2) to cyb.x; other modes pass nh4(1).
            result = cyb.x(super.entrySet(), new nh4(2));
            break;
         default:
            result = cyb.x(super.entrySet(), new nh4(1));
      }

      return result;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      switch (mode) {
         case 0:
            // A null argument is unequal without calling standardEquals.
            if (other != null && super.standardEquals(other)) {
               result = true;
            } else {
               result = false;
            }
            break;
         default:
            if (other != null && super.standardEquals(other)) {
               result = true;
            } else {
               result = false;
            }
      }

      return result;
   }

   @Override
   public final Object get(Object key) {
      Object result;
      switch (mode) {
         case 0:
            // A null key gives null without a lookup; other results are cast to List, so stored
            // values must be lists or null.
            result = key == null ? null : (List) super.get(key);
            break;
         default:
            result = key == null ? null : (List) super.get(key);
      }

      return result;
   }

   @Override
   public final int hashCode() {
      int result;
      switch (mode) {
         case 0:
            result = super.standardHashCode();
            break;
         default:
            result = super.standardHashCode();
      }

      return result;
   }

   @Override
   public final boolean isEmpty() {
      boolean result;
      switch (mode) {
         case 0:
            // Empty when the wrapped map is empty or its only key is null: {null -> [a]} counts as
            // empty, {null -> [a], k -> [b]} does not.
            if (!super.isEmpty() && (super.size() != 1 || !super.containsKey((Object)null))) {
               result = false;
            } else {
               result = true;
            }
            break;
         default:
            if (!super.isEmpty() && (super.size() != 1 || !super.containsKey((Object)null))) {
               result = false;
            } else {
               result = true;
            }
      }

      return result;
   }

   @Override
   public final Set keySet() {
      Set result;
      switch (mode) {
         case 0:
            // Mode 0 passes nh4(0) to cyb.x; other modes pass nh4(3).
            result = cyb.x(super.keySet(), new nh4(0));
            break;
         default:
            result = cyb.x(super.keySet(), new nh4(3));
      }

      return result;
   }

   @Override
   public final int size() {
      int result;
      switch (mode) {
         case 0:
            result = super.size();
            // Leaves the null key out of the count: a map with keys null, x and y reports 2.
            if (super.containsKey((Object)null)) {
               result--;
            }
            break;
         default:
            result = super.size();
            if (super.containsKey((Object)null)) {
               result--;
            }
      }

      return result;
   }
}
