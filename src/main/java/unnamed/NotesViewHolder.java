package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of VisitorNotesAdapter (item_notes); the adapter fills the views.
 */
public final class NotesViewHolder extends RecyclerView.ViewHolder {
    public ImageView profileImage;
    public TextView nameView;
    public TextView timeView;
    public TextView questionView;

    public NotesViewHolder(View itemView) {
        super(itemView);
    }
}
