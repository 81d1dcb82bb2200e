/*
 * Shows a list of campaigns in a RecyclerView, where each item is a Hashtable read for "name",
 * "status" and "time". Each holder's row background is chosen once, when the holder is created,
 * from the flag passed to the constructor. Binding fills in the title, status and time text, picks
 * an icon from the status and sends item clicks to the listener, if one is registered.
 */
package com.zoho.salesiq.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.util.SalesIQUtil;

import java.util.ArrayList;
import java.util.Hashtable;

public class CampaignAdapter extends RecyclerView.Adapter<CampaignAdapter.MyViewHolder> {

    /**
     * Receives the bound position and the campaign's Hashtable for the row that was tapped.
     */
    public interface OnItemClickListener {
        void onCampaignClick(int position,Hashtable campaigninfo);
    }

    private OnItemClickListener mItemClickListener;

    Activity activity;
    /**
     * Each element must be a Hashtable, because onBindViewHolder casts to that type.
     */
    ArrayList items;
    private Boolean isvisitorhistoryactivity;

    public class MyViewHolder extends  RecyclerView.ViewHolder {

        private LinearLayout campaign_parent;
        public TextView campaign_title,campaign_status,campaign_time;
        public ImageView campaign_icon;

        public MyViewHolder(View itemview){

            super(itemview);

            campaign_parent = (LinearLayout) itemview.findViewById(R.id.campaign_parent);

            // The background is set when the holder is created, not when it is bound. A recycled
            // holder keeps the colour chosen for this adapter's flag: colorPrimary when true,
            // colorPrimaryDark otherwise.
            if(isvisitorhistoryactivity) {
                campaign_parent.setBackgroundColor(SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.colorPrimary));
            }
            else {
                campaign_parent.setBackgroundColor(SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.colorPrimaryDark));
            }

            campaign_title = (TextView) itemview.findViewById(R.id.campaign_title);
            campaign_status  = (TextView) itemview.findViewById(R.id.campaign_status);
            campaign_time = (TextView) itemview.findViewById(R.id.campaign_time);
            campaign_icon = (ImageView) itemview.findViewById(R.id.campaign_icon);
        }
    }


    public CampaignAdapter(Activity activity,ArrayList items,Boolean isvisitorhistoryactivity){
        this.activity = activity;
        this.items = items;
        this.isvisitorhistoryactivity = isvisitorhistoryactivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_campaign, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // A null entry is allowed and is skipped below, which leaves the row showing whatever an
        // earlier bind put there.
        final Hashtable campaigninfo = (Hashtable)items.get(position);

        if(campaigninfo != null) {
            holder.campaign_title.setText(SalesIQUtil.getString(campaigninfo.get("name")));
            String campaign_status = SalesIQUtil.getString(campaigninfo.get("status"));
            holder.campaign_status.setText(campaign_status);
            // getTimeConvention is given the current time and the campaign's "time" value, read as
            // a long, to produce the displayed time text.
            holder.campaign_time.setText(SalesIQUtil.getTimeConvention(SalesIQUtil.getCurrentTime(),SalesIQUtil.getLong(campaigninfo.get("time"))));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, not when the row is bound, so a
                    // listener set after binding still gets the clicks.
                    if (mItemClickListener != null) {
                        mItemClickListener.onCampaignClick(position,campaigninfo);
                    }
                }
            });

            // The comparison ignores case, so "open" and "OPEN" both get the email icon. Any other
            // status, including an empty one, gets the drafts icon. Both icons are tinted with
            // colorAccent.
            if(campaign_status.equalsIgnoreCase("open")) {
                Drawable icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_outline_email_24_px, SalesIQUtil.getColorAttribute(holder.campaign_icon.getContext(), R.attr.colorAccent));
                holder.campaign_icon.setImageDrawable(icon);
            }
            else {
                Drawable icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_outline_drafts_24px, SalesIQUtil.getColorAttribute(holder.campaign_icon.getContext(), R.attr.colorAccent));
                holder.campaign_icon.setImageDrawable(icon);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so nothing is bound.
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * Passing null removes the listener, and clicks are then ignored.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

}
