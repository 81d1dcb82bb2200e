/*
 * RecyclerView adapter that lists portal names from a Cursor. The item count comes from the
 * cursor. Each bind moves the cursor to the row's position and reads the PORTALNAME column, then
 * shows the name with its first letter upper-cased in the theme's primary text colour. Rows share
 * one cursor, so each read must follow its own move.
 */
package unnamed;

import android.database.Cursor;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.R;

public final class PortalListAdapter extends RecyclerView.Adapter<PortalViewHolder> {
    public Cursor cursor;
    public MainActivity activity;
    public PortalSelectionListener portalListener;
    public long baseId;

    @Override
    public final int getItemCount() {
        // With no cursor set yet, the list shows zero rows.
        Cursor cursor = this.cursor;
        if (cursor != null) {
            return cursor.getCount();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(PortalViewHolder holder, int position) {
        // Moves the shared cursor; the reads below depend on this position.
        this.cursor.moveToPosition(position);
        String portalName = this.cursor.getString(this.cursor.getColumnIndex("PORTALNAME"));
        // Requires a non-empty name; for example "acme" is shown as "Acme".
        holder.nameView.setText(portalName.substring(0, 1).toUpperCase() + portalName.substring(1));
        // The colour is looked up from the application context's theme on every bind.
        holder.nameView.setTextColor(AppUtils.resolveThemeColor(this.activity.getApplicationContext(), android.R.attr.textColorPrimary));
    }

    @Override
    public final PortalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PortalViewHolder(this, CommonHelpers.inflateView(parent, R.layout.item_portal, parent, false));
    }
}
