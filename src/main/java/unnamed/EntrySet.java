/*
 * Live entry view of a CreatorMap: clearing, membership, removal, iteration and size all go to the
 * map. Edits through the set change the map, and the set always shows the map's current contents.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class EntrySet extends AbstractSet {
   public final CreatorMap this$0;

   public EntrySet(CreatorMap map) {
      this.this$0 = map;
   }

   @Override
   public final void clear() {
      this.this$0.clear();
   }

   @Override
   public final boolean contains(Object o) {
      // Non-entries are never members; an entry counts only when findByEntry finds a matching
      // node.
      return o instanceof Map.Entry && this.this$0.findByEntry((Map.Entry)o) != null;
   }

   @Override
   public final Iterator iterator() {
      return new EntryIterator(this.this$0, 0);
   }

   @Override
   public final boolean remove(Object o) {
      boolean removed = false;
      if(o instanceof Map.Entry) {
         Map.Entry entry = (Map.Entry)o;
         CreatorMap map = this.this$0;
         // When no node matches, the method returns false without touching the map; a found node
         // is removed through removeInternal.
         Node node = map.findByEntry(entry);
         if(node == null) {
            return false;
         }

         map.removeInternal(node, true);
         removed = true;
      }

      return removed;
   }

   @Override
   public final int size() {
      return this.this$0.size;
   }
}
