/*
 * Supplies suggestion rows for a search view from a list it reads directly for the count, the item
 * text and the rows, so all three index the same list. Each row shows the item's toString and gets
 * a click listener that carries the row position and this adapter. getFilter builds a new
 * SearchSuggestionFilter bound to this adapter on every call.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.zoho.maps.zmaps_bean.searchbox.ZMapsSearchView;

import java.util.ArrayList;

public final class SearchSuggestionAdapter extends ArrayAdapter {
    public final ZMapsSearchView searchView;
    public final ArrayList items;
    public final Context context;
    public final int resource;

    public SearchSuggestionAdapter(Context context, int resource, ArrayList items, ZMapsSearchView searchView) {
        super(context, resource, items);
        this.items = items;
        this.context = context;
        this.resource = resource;
        this.searchView = searchView;
    }

    @Override // android.widget.ArrayAdapter, android.widget.BaseAdapter, android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.widget.ArrayAdapter, android.widget.Filterable
    public final Filter getFilter() {
        return new SearchSuggestionFilter(this);
    }

    @Override // android.widget.ArrayAdapter, android.widget.BaseAdapter, android.widget.Adapter
    public final Object getItem(int position) {
        // Returns the item's string form rather than the item itself, so anything reading items
        // through the adapter sees Strings.
        return this.items.get(position).toString();
    }

    @Override // android.widget.ArrayAdapter, android.widget.BaseAdapter, android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a fresh row and ignores the passed-in convertView. The resource must
        // inflate to a TextView or the cast below fails.
        View row = LayoutInflater.from(this.context).inflate(this.resource, parent, false);
        ((TextView) row).setText(this.items.get(position).toString());
        // Each row gets a new listener that binds the position at inflate time. This holds because
        // rows are never reused.
        row.setOnClickListener(new IndexedClickListener(position, 4, this));
        return row;
    }
}
