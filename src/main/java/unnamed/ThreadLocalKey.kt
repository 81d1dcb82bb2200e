/*
 * A coroutine context key identified by a wrapped ThreadLocal: two keys are equal and hash alike
 * exactly when their ThreadLocal instances are equal, so lookups match per ThreadLocal.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

public class ThreadLocalKey(public val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<CoroutineContext.Element> {
   public override fun toString(): String {
      return "ThreadLocalKey(threadLocal=" + this.threadLocal + ")";
   }

   public override fun hashCode(): Int {
      return this.threadLocal.hashCode();
   }

   public override operator fun equals(other: Any?): Boolean {
      if (this === other) {
         return true;
      } else if (other !is ThreadLocalKey) {
         return false;
      } else {
         return this.threadLocal == other.threadLocal;
      }
   }
}
