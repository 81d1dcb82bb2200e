/*
 * Copy-on-write message builder. It starts from a mutable copy of an immutable default message,
 * freezes that copy in place when building, and makes a fresh mutable copy before further edits.
 */
package unnamed;

public abstract class AbstractMessageBuilder implements Cloneable {
   public final Message defaultInstance;
   public Message instance;

   /**
    * Throws IllegalArgumentException when the given default is mutable, because every later copy
    * is made from it.
    */
   public AbstractMessageBuilder(Message defaultInstance) {
      this.defaultInstance = defaultInstance;
      if (defaultInstance.isMutable()) {
         throw new IllegalArgumentException("Default instance must be immutable.");
      } else {
         this.instance = defaultInstance.newMutableInstance();
      }
   }

   public final Message build() {
      Message result = this.buildPartial();
      // getClass() throws NullPointerException if buildPartial produced null, so that happens
      // before the initialization check.
      result.getClass();
      if (Message.isInitialized(result, true)) {
         return result;
      } else {
         throw new UninitializedMessageException(result);
      }
   }

   public final Message buildPartial() {
      Message current = this.instance;
      // Freezing happens in place, so the builder keeps holding the now-immutable object, and
      // makeMutable must copy it before the next change.
      if (!current.isMutable()) {
         return this.instance;
      } else {
         current.getClass();
         SchemaRegistry.INSTANCE.schemaFor(current.getClass()).makeImmutable(current);
         current.makeImmutable();
         return this.instance;
      }
   }

   // Replaces an immutable instance with a mutable copy before it is modified.
   public final void makeMutable() {
      Message current = this.instance;
      if (!current.isMutable()) {
         Message copy = this.defaultInstance.newMutableInstance();
         SchemaRegistry registry = SchemaRegistry.INSTANCE;
         // Merges the frozen message into the fresh copy, so later edits never touch an object
         // that build has already returned.
         registry.schemaFor(copy.getClass()).mergeFrom(copy, this.instance);
         this.instance = copy;
      }

   }

   @Override
   public final Object clone() {
      AbstractMessageBuilder builder = (AbstractMessageBuilder)this.defaultInstance.dynamicMethod(MethodToInvoke.NEW_BUILDER);
      // Both builders now share one frozen instance, and each must copy it through makeMutable
      // before changing it.
      builder.instance = this.buildPartial();
      return builder;
   }
}
