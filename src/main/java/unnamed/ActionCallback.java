/*
 * Deferred call: when invoked with no arguments, it passes three stored strings plus the stored
 * widget action's name and label to a five-argument callback, then returns Unit.a.
 */
package unnamed;

import com.zoho.salesiq.domain.widgets.entities.Widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

public final class ActionCallback implements Function0 {
   public final int kind;
   public final Function5 callback;
   public final String arg1;
   public final String arg2;
   public final String arg3;
   public final Widget.Details.Section.Action action;

   /**
    * kind comes last in the constructor but is the value invoke switches on.
    */
   public ActionCallback(Function5 callback, String arg1, String arg2, String arg3, Widget.Details.Section.Action action, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.arg3 = arg3;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      // Every kind, 0 or any other, makes the same call.
      switch (this.kind) {
         case 0: {
            // Name and label are read at invoke time, not at construction, so they reflect the
            // action as it is when the callback fires.
            Widget.Details.Section.Action action = this.action;
            String name = action.getName();
            String label = action.getLabel();
            this.callback.invoke(this.arg1, this.arg2, this.arg3, name, label);
            return Unit.a;
         }
         default: {
            Widget.Details.Section.Action action = this.action;
            String name = action.getName();
            String label = action.getLabel();
            this.callback.invoke(this.arg1, this.arg2, this.arg3, name, label);
            return Unit.a;
         }
      }
   }
}
