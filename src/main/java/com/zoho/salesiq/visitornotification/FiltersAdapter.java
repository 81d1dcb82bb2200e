/*
 * Shows a list of Hashtable entries, each with a "key" and a "value", as spinner rows whose text
 * is the entry's value. The closed view and the drop-down share one row builder. Lookups by
 * integer key scan the list in order and return the first match, so callers can map a stored key
 * to a row position or label, and a row position back to its key.
 */
package com.zoho.salesiq.visitornotification;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.util.SalesIQUtil;

import java.util.ArrayList;
import java.util.Hashtable;

public class FiltersAdapter extends ArrayAdapter {
    ArrayList data;
    Context context;

    public FiltersAdapter(Context context, int resource, ArrayList objects) {
        super(context, resource, objects);
        this.context = context;
        this.data = objects;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Reuses the recycled row and its cached holder when one is given, so findViewById runs only
     * for newly inflated rows. The context passed to the constructor must be an Activity, because
     * inflation goes through its layout inflater.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        FiltersHolder holder ;

        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(R.layout.simple_textview, parent, false);
            holder = new FiltersHolder();
            holder.txtTitle = row.findViewById(R.id.simple_text);
            row.setTag(holder);
        }
        else {
            holder = (FiltersHolder) row.getTag();
        }

        Hashtable item = (Hashtable) data.get(position);
        holder.txtTitle.setText(SalesIQUtil.getString(item.get("value")));

        return row;
    }

    /**
     * Falls back to position 0 when no entry has the key, so an unknown key selects the first row
     * instead of failing.
     */
    public int getPosition(int key) {
        for(int i=0; i<data.size(); i++) {
            Hashtable item = (Hashtable) data.get(i);
            int intItem = SalesIQUtil.getInteger(item.get("key"));
            if (key == intItem) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Returns an empty string when no entry has the key.
     */
    public String getValue(int key) {
        for(int i=0; i<data.size(); i++) {
            Hashtable item = (Hashtable) data.get(i);
            int intItem = SalesIQUtil.getInteger(item.get("key"));
            if (key == intItem) {
                return SalesIQUtil.getString(item.get("value"));
            }
        }

        return "";
    }

    /**
     * The position must be inside the list. The null check only covers an entry stored as null.
     */
    public String getKey(int position) {
        Hashtable item = (Hashtable) data.get(position);
        if(item != null) {
            return SalesIQUtil.getString(item.get("key"));
        }
        return "";
    }

    static class FiltersHolder {
        TextView txtTitle;
    }
}
