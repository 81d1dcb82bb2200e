/*
 * Builds the allowed type set from an initial set plus the supported content negotiation types,
 * and starts an empty pending list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class TypeRegistry {
   public final Set allowedTypes;
   public final ArrayList pendingItems;

   public TypeRegistry() {
      super();
      Set types = SetOperationsKt.plus(InitialTypeSet.INSTANCE, (Iterable)ContentNegotiationSupport.SUPPORTED_TYPES);
      this.allowedTypes = CollectionUtils3.toSet(types);
      this.pendingItems = new ArrayList();
   }
}
