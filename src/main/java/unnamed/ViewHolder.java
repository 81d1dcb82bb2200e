package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public View divider;
    public ProgressBar progressBar;
    public TextView title;

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
