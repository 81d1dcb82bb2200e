/*
 * Row holder that keeps a layout and a text view. The constructor leaves both fields unset.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class PageItemViewHolder extends androidx.recyclerview.widget.g {
   public RelativeLayout layout;
   public TextView textView;

   public PageItemViewHolder(View view) {
      super(view);
   }
}
