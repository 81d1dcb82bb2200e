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
      // Every kind (the old transcript screen's callbacks) is in TranscriptCallbackRest: the start set builds
      // none, it only names this type (ChatMessageAdapter's click listeners, the file rows' callbacks).
      throw new IllegalStateException("TranscriptCallback kind " + kind + " is in TranscriptCallbackRest");
   }
}
