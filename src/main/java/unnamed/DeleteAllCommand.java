/*
 * Stateless edit command: applying it calls buffer.d with 0, the buffer's a.a() value and an empty
 * string, and all instances are equal.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public final class DeleteAllCommand implements EditCommand {
   @Override
   public final void a(EditingBuffer buffer) {
      buffer.d(0, buffer.a.a(), "");
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof DeleteAllCommand;
   }

   @Override
   public final int hashCode() {
      // Every instance gets the same hash, which matches equals treating all instances as alike.
      return Reflection.a.b(DeleteAllCommand.class).hashCode();
   }

   @Override
   public final String toString() {
      return "DeleteAllCommand()";
   }
}
