/*
 * Packs two deferred NavController actions into one Function0, and kind picks which one invoke
 * runs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction2 implements Function0 {
   
   // 0 updates the enabled state of owner.f; otherwise creates a GraphInflater
   public final int kind;
   
   public final NavController owner;
   
   public DeferredAction2(final NavController owner, final int kind) {
      super();
      this.kind = kind;
      this.owner = owner;
   }
   
   @Override
   public final Object invoke() {
      final int kind = this.kind;
      NavController owner = this.owner;
      switch (kind) {
         default: {
            // Any nonzero kind builds a new GraphInflater from owner.a and owner.b.s on every call
            // and returns it instead of Unit.
            return new GraphInflater(owner.a, owner.b.s);
         }
         case 0: {
            // Enables owner.f only when owner.g is true and owner.b() is greater than 1. For
            // example, a value of 2 enables it and a value of 1 disables it.
            owner.f.setEnabled(owner.g && owner.b() > 1);
            return Unit.INSTANCE;
         }
      }
   }
}
