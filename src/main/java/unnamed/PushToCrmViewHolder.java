package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A field row of PushToCrmAdapter (item_pushtocrm): five sections, of which the adapter shows the
 * one the field's datatype needs.
 */
public final class PushToCrmViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout itemView1;
    public LinearLayout itemView2;
    public LinearLayout itemView3;
    public LinearLayout itemView4;
    public LinearLayout itemView5;
    public EditText editText1;
    public Spinner spinner;
    public TextView title1;
    public TextView title3;

    public PushToCrmViewHolder(View itemView) {
        super(itemView);
    }
}
