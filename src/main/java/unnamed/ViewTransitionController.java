/*
 * Adds no behaviour of its own; the constructor hands the view, chat details and three callbacks
 * unchanged to MessageViewHolder.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function2;

public final class ViewTransitionController extends MessageViewHolder {
	public ViewTransitionController(View view, ChatDetails controller, ChatActionListener listener, ChatActionListener optionsLongClickListener, Function2 onProfileLongClick) {
		super(view, controller, listener, optionsLongClickListener, onProfileLongClick);
	}
}
