package unnamed;

import androidx.compose.ui.platform.ComposeView;

import com.zoho.salesiq.ChatTranscriptFragment;
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage;

import kotlin.jvm.functions.Function1;

// The kinds of TranscriptCallback, which no file of the start set builds (they call the old transcript
// screen's callbacks, which the written ChatTranscriptFragment does not hold).
// Forwards to one of the fragment's callbacks, chosen by kind.
public final class TranscriptCallbackRest implements Function1 {
   /**
    * Selects the callback: 0 toggle, 1 chat action, 2 state flag, 3 view created, 4 view updated,
    * 5 text, 6 message selected. Any other value goes to the visibility flag.
    */
   public final int kind;
   public final ChatTranscriptFragment fragment;

   public TranscriptCallbackRest(ChatTranscriptFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      switch(kind){
         case 0:
            return ChatTranscriptFragment.onToggleChanged(fragment, (Boolean)value);
         case 1:
            return ChatTranscriptFragment.onChatAction(fragment, (ChatAction)value);
         case 2:
            return ChatTranscriptFragment.onStateFlagChanged(fragment, (Boolean)value);
         case 3:
            return ChatTranscriptFragment.onComposeViewCreated(fragment, (ComposeView)value);
         case 4:
            return ChatTranscriptFragment.onComposeViewUpdated(fragment, (ComposeView)value);
         case 5:
            return ChatTranscriptFragment.onTextReceived(fragment, (String)value);
         case 6:
            return ChatTranscriptFragment.onMessageSelected(fragment, (TranscriptMessage.Message)value);
         default:
            return ChatTranscriptFragment.onVisibilityFlagChanged(fragment, (Boolean)value);
      }
   }
}
