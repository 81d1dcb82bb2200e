package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.MultiActionCallback;
import com.zoho.salesiq.UserChatFragment;

/**
 * One listener for several adapters; kind decides which adapter type target is cast to and what a
 * click does. Kind 1 is VisitorInfoAdapter's text tap, kind 2 VisitorNotesAdapter's row tap, kind 3
 * UserChatsAdapter's row tap; no other kind is
 * handled here.
 */
public final class ClickDispatcher
    implements android.view.View.OnClickListener {

  public final int kind;
  public final RecyclerView.Adapter target;
  public final int argument;

  public ClickDispatcher(RecyclerView.Adapter target, int argument, int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void onClick(View view) {
    // Each case casts target to its own adapter type, so kind must match the adapter passed in.
    switch (kind) {
      case 1: {
        VisitorInfoAdapter adapter = (VisitorInfoAdapter) target;
        VisitorInfoClickCallback listener = adapter.listener;
        if (!(listener == null)) {
          listener.onOptionClicked(argument);
        }
        break;
      }

      // action on item card click
      case 3: {
        UserChatsAdapter adapter = (UserChatsAdapter) target;
        DispatchingCallback2 callback = adapter.callback;
        // With no listener attached the click is ignored.
        if (!(callback == null)) {
          Object target = callback.getTarget();
          UserChatFragment.onChatItemClick((UserChatFragment) target, view, argument);
        }
        break;
      }

      // Last case, so the missing break cannot fall into another case.
      case 2: {
        VisitorNotesAdapter adapter = (VisitorNotesAdapter) target;
        MultiActionCallback listener = adapter.chatSession;
        if (!(listener == null)) {
          listener.onItemClick(argument);
        }
      }
    }
  }

  /**
   * Always kind 1; the middle int is ignored and the third is the argument.
   */
  public ClickDispatcher(VisitorInfoAdapter general, int ignored, int argument) {
    this.kind = 1;
    this.target = general;
    this.argument = argument;
  }
}
