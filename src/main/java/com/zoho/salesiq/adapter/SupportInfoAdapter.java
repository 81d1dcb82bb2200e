/*
 * Shows support tickets in a RecyclerView using the visitor chat row layout, reading id, status,
 * subject and creation time from each item's details Hashtable. Items are expected to be grouped
 * by type: a header appears on the first item and wherever the type differs from the item before,
 * titled for this chat (type 1) or for related tickets (type 2). Tapping a row hands its position
 * and details table to the listener.
 */
package com.zoho.salesiq.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.model.SupportInfoItem;
import com.zoho.salesiq.util.SalesIQUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class SupportInfoAdapter extends RecyclerView.Adapter<SupportInfoAdapter.MyViewHolder> {

    private OnItemClickListener mItemClickListener;
    ArrayList<SupportInfoItem> items;
    Activity activity;

    static final int TYPE_THISTICKET = 1;
    static final int TYPE_RECENTTICKET = 2;

    public SupportInfoAdapter(Activity activity, ArrayList<SupportInfoItem> items) {
        this.activity = activity;
        this.items = items;
    }

    public SupportInfoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visitorchat, parent, false);
        return new SupportInfoAdapter.MyViewHolder(view, viewType);
    }

    public void onBindViewHolder(SupportInfoAdapter.MyViewHolder holder, final int position) {
        int type = ((SupportInfoItem) items.get(position)).getType();
        // 0 matches neither ticket type, so the first row always gets a header.
        int previousType = 0;
        if (position != 0) {
            previousType = ((SupportInfoItem) items.get(position - 1)).getType();
        }

        // Show a section header only where the ticket type changes
        if ((type != previousType)) {
            holder.headerview.setVisibility(View.VISIBLE);
            if (type == TYPE_THISTICKET) {
                holder.headername.setText(SalesIQApplication.getAppContext().getString(R.string.support_ticket_thischat));
            } else if (type == TYPE_RECENTTICKET) {
                holder.headername.setText(SalesIQApplication.getAppContext().getString(R.string.support_ticket_related));
            }
        } else {
            holder.headerview.setVisibility(View.GONE);
        }

        // Details must be a Hashtable; the cast fails for any other type.
        final Hashtable details = (Hashtable) ((SupportInfoItem) items.get(position)).getDetails();

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onTicketClick(position, details);
                }
            }
        });
        String id = SalesIQUtil.getString(details.get("id"));
        String status = SalesIQUtil.getString(details.get("status"));
        String subject = SalesIQUtil.getString(details.get("subject"));
        long time = SalesIQUtil.getLong(details.get("ctime"));

        // Example: id 42 with status Open shows "#42" on the left and "- Open" on the right.
        holder.leftTextView.setText("#" + id);
        // Forced visible on every bind because the shared row layout may hide it.
        holder.rightTextView.setVisibility(View.VISIBLE);
        holder.rightTextView.setText("- " + status);
        holder.question.setText(subject);
        // The creation time is formatted relative to the current time.
        holder.time.setText(SalesIQUtil.getTimeConvention(SalesIQUtil.getCurrentTime(), time));
    }

    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public void SetOnItemClickListener(final OnItemClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }

    /**
     * Walks the details keys and returns the value of the last key visited, as a string. Hashtable
     * iteration order does not follow insertion, so which value comes back is not fixed; empty
     * details return null.
     */
    public String getText(int position) {
        Iterator iterator = ((Hashtable) ((SupportInfoItem) items.get(position)).getDetails()).keySet().iterator();
        String temp = null;
        while (iterator.hasNext()) {
            temp = (((Hashtable) ((SupportInfoItem) items.get(position))
                    .getDetails()).get((String) iterator.next()) + "");
        }
        return temp;
    }

    public interface OnItemClickListener {
        void onTicketClick(int position, Hashtable details);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View divider;
        ImageView arrow;
        LinearLayout headerview;
        TextView headername;
        TextView leftTextView;
        TextView time;
        TextView question;
        TextView rightTextView;
        LinearLayout linearLayout;

        public MyViewHolder(View itemview, int viewtype) {
            super(itemview);
            headerview = (LinearLayout) itemview.findViewById(R.id.visitorchat_header);
            headername = (TextView) itemview.findViewById(R.id.visitorchat_headername);
            // The row layout is shared with another list, so the holder fixes the header text size
            // at 13dp, always shows the divider and hides the arrow.
            headername.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat("13"));
            divider = (View) itemview.findViewById(R.id.divider_visitorchat);
            divider.setVisibility(View.VISIBLE);
            arrow = (ImageView)itemview.findViewById(R.id.visitorchat_arrow);
            arrow.setVisibility(View.GONE);
            leftTextView = (TextView) itemview.findViewById(R.id.visitorchat_name);
            time = (TextView) itemview.findViewById(R.id.visitorchat_time);
            question = (TextView) itemview.findViewById(R.id.visitorchat_question);
            rightTextView = (TextView) itemview.findViewById(R.id.visitorchat_info);
            linearLayout = (LinearLayout) itemview.findViewById(R.id.mainitem_visitorchat);
        }
    }
}
