/*
 * Defines one shared error value for a deleted conversation, with code 6045 and a string resource,
 * and gives it equality, hashing and a fixed text name.
 */
package unnamed;

import com.zoho.livechat.android.R;

public final class ConversationDeletedError extends ErrorBase {
   public static final ConversationDeletedError CONVERSATION_DELETED = new ConversationDeletedError(6045, R.string.mobilisten_conversation_deleted);

   public ConversationDeletedError(int code, int messageRes) {
      super(code, messageRes);
   }

   /**
    * Equality ignores the code and message fields, so any two instances are equal whatever their
    * constructor arguments, which matches the constant hash.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ConversationDeletedError)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return -262578007;
   }

   @Override
   public final String toString() {
      return "ConversationDeleted";
   }
}
