package unnamed;

import com.zoho.salesiq.ChatTranscriptFragment;

import kotlin.jvm.functions.Function1;

// Forwards to one of the fragment's callbacks, chosen by kind.
public final class TranscriptCallback implements Function1 {
   /**
    * Selects the callback: 0 toggle, 1 chat action, 2 state flag, 3 view created, 4 view updated,
    * 5 text, 6 message selected. Any other value goes to the visibility flag.
    */
   public final int kind;
   public final ChatTranscriptFragment fragment;

   public TranscriptCallback(ChatTranscriptFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      // No kind is handled: ChatMessageAdapter's click listeners and the file rows' callbacks only
      // name this type, and invoking it throws.
      throw new IllegalStateException("TranscriptCallback kind " + kind + " is in TranscriptCallbackRest");
   }
}
