/*
 * Lists portals from a cursor and marks the one whose SOID equals selectedPortal, which starts as
 * the current SOID. Taps go to the registered listener with the adapter position. The caller can
 * then call setSelected to move the mark and read the SOID, or getScreenName for that row. Every
 * read moves the shared cursor to the needed row first.
 */
package com.zoho.salesiq.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.util.SalesIQUtil;

public class PortalAdapter extends RecyclerView.Adapter<PortalAdapter.MyViewHolder> {
    Cursor cursor;
    /**
     * SOID of the marked portal. Each bind compares a row's SOID to it to show or hide
     * selectionView.
     */
    long selectedPortal;
    Activity activity;
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener
    {
        public void onItemClick(View view, int position);
    }

    public PortalAdapter(Cursor cursor, Activity activity) {
        this.cursor = cursor;
        this.activity = activity;
        this.selectedPortal = SalesIQUtil.getCurrentSOID();
    }

    int size=SalesIQUtil.dpToPx(30);
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_portal, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        cursor.moveToPosition(position);
        String portal_name = cursor.getString(cursor.getColumnIndex("PORTALNAME"));
        // Upper-cases only the first character, e.g. "sales" becomes "Sales".
        portal_name = portal_name.substring(0,1).toUpperCase() + portal_name.substring(1);
        holder.portalName.setText(portal_name);        holder.portalName.setTextColor(SalesIQUtil.getColorAttribute(activity.getApplicationContext(), android.R.attr.textColorPrimary));
        long soid = cursor.getLong(cursor.getColumnIndex("SOID"));
        // INVISIBLE rather than GONE keeps the indicator's space in the layout whether or not the
        // row is selected.
        holder.selectionView.setVisibility(soid == selectedPortal ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        if(cursor != null) {
            return cursor.getCount();
        }
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView portalName;
        LinearLayout portal_layout,selectionView;

        public MyViewHolder(View itemview) {
            super(itemview);
            portalName = itemview.findViewById(R.id.portal_name);
            portal_layout = itemview.findViewById(R.id.portal_layout);
            selectionView = itemview.findViewById(R.id.selectionview);
            itemview.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(mItemClickListener!=null){
                // getAdapterPosition is read at click time, so it reflects the row's current place
                // in the adapter.
                mItemClickListener.onItemClick(v,getAdapterPosition());
            }
        }
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Marks the row at the given position and returns its SOID. Any exception is printed and 0 is
     * returned.
     */
    public long setSelected(int position){
        try {
            cursor.moveToPosition(position);
            selectedPortal = cursor.getLong(cursor.getColumnIndex("SOID"));
            notifyDataSetChanged();
            return selectedPortal;
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * Scans every row. If several rows match, the last one wins; with no match the method returns
     * 0, the same as a match on the first row. The refresh goes through runOnUiThread, which runs
     * at once on the main thread and is queued from any other thread. After the scan the cursor
     * sits past the last row, and binds move it back.
     */
    public int setSelected(long soId){
        //scan the whole cursor from the first row for the matching SOID
        int position = 0;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            long soid = cursor.getLong(cursor.getColumnIndex("SOID"));
            if(soid == soId){
                selectedPortal = soid;
                //Get the updated position.
                position = cursor.getPosition();
                activity.runOnUiThread(this::notifyDataSetChanged);
            }
            cursor.moveToNext();
        }
        return position;
    }

    /**
     * Returns null if the cursor cannot be read at that position.
     */
    public String getScreenName(int position){
        try {
            cursor.moveToPosition(position);
            return cursor.getString(cursor.getColumnIndex("SCREENNAME"));
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Swaps the cursor without refreshing; call notifyDataSetChanged afterwards to redraw.
     */
    public void changeCursor(Cursor cursor) {
        this.cursor = cursor;
    }
}
