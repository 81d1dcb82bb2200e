/*
 * Builds two lookup tables when the class loads, one for Message.e states and one for ChatStatus.
 * Each table turns an enum constant's ordinal into a fixed number. Each array is sized to the
 * enum's current constant count. The listed constants get 1 to 6 in the order written, and any
 * constant not listed keeps 0. Because positions come from ordinal() at runtime, the numbers do
 * not depend on the enums' declaration order.
 */
package unnamed;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public abstract class MessageStateSwitchMaps {
   public static final int[] $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$e = new int[Message.e.values().length];
   public static final int[] $SwitchMap$unnamed$ChatStatus;

   static {
      try {
         // Each entry has its own try block. If a constant is missing from the loaded enum, the
         // NoSuchFieldError skips only that entry and the rest of the table is still built.
         $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$e[Message.e.Sending.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$e[Message.e.WaitingForWms.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$e[Message.e.Uploading.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$e[Message.e.Sent.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$e[Message.e.Failure.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$com$zoho$livechat$android$modules$messages$domain$entities$Message$e[Message.e.WmsFailure.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {}
      // Built the same way as the first table, numbering the six ChatStatus constants 1 to 6.
      $SwitchMap$unnamed$ChatStatus = new int[ChatStatus.values().length];
      try {
         $SwitchMap$unnamed$ChatStatus[ChatStatus.CONNECTED.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$ChatStatus[ChatStatus.WAITING.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$ChatStatus[ChatStatus.OPEN.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$ChatStatus[ChatStatus.CLOSED.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$ChatStatus[ChatStatus.MISSED.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {}
      try {
         $SwitchMap$unnamed$ChatStatus[ChatStatus.ENDED.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {}
   }
}
