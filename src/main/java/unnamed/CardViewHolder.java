/*
 * RecyclerView holder with two public view slots; the constructor leaves label and container null,
 * so the code that builds it must assign them before use.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public TextView label;
    public LinearLayout container;

    public CardViewHolder(View itemView) {
        super(itemView);
    }
}
