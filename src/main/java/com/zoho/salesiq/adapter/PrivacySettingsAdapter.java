/*
 * Renders a list of privacy setting items, where each row shows a title, an optional description
 * and one trailing control chosen by the item's action type: a navigation icon, a read-only switch
 * or a text label. Each item also supplies its row's click handler, so row behaviour comes from
 * the data. changeData swaps the list and redraws every row.
 */
package com.zoho.salesiq.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.model.PrivacySettingsItem;
import com.zoho.salesiq.util.AppearancesUtil;
import com.zoho.salesiq.util.SalesIQUtil;

import java.util.ArrayList;

public class PrivacySettingsAdapter extends RecyclerView.Adapter<PrivacySettingsAdapter.PrivacySettingsViewHolder> {
    /**
     * Must not be null, because getItemCount reads its size directly.
     */
    private ArrayList<PrivacySettingsItem> settings;

    public PrivacySettingsAdapter(ArrayList<PrivacySettingsItem> settings) {
        this.settings = settings;
    }

    @Override
    public PrivacySettingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_privacy_view, parent, false);
        return new PrivacySettingsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PrivacySettingsViewHolder holder, int position) {
        holder.render(settings.get(position));
    }

    @Override
    public int getItemCount() {
        return settings.size();
    }

    class PrivacySettingsViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView descView;
        SwitchCompat actionView;
        ImageView navIcon;
        TextView actionTextView;

        PrivacySettingsViewHolder(final View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title_view);
            descView = (TextView) itemView.findViewById(R.id.desc_view);
            navIcon = itemView.findViewById(R.id.action_nav);
            actionView = (SwitchCompat) itemView.findViewById(R.id.action_switch);
            // Switch and label colours are applied once per holder because they do not depend on
            // the item.
            SalesIQUtil.setSwitchColor(actionView);
            actionTextView = (TextView) itemView.findViewById(R.id.action_text);
            // Color.parseColor throws IllegalArgumentException if the theme colour string is not a
            // colour it can parse.
            actionTextView.setTextColor(Color.parseColor(AppearancesUtil.Companion.getThemeColor()));
        }

        void render (PrivacySettingsItem item) {
            titleView.setText(item.getTitle());
            if (item.getDescription() != null) {
                descView.setVisibility(View.VISIBLE);
                descView.setText(item.getDescription());
            } else {
                descView.setVisibility(View.GONE);
            }

            // Type 1 shows the icon, type 2 the switch and type 3 the text. Any other value leaves
            // the three views as a recycled holder last set them.
            if (item.getActionType() == 1)  {
                navIcon.setVisibility(View.VISIBLE);
                actionView.setVisibility(View.GONE);
                actionTextView.setVisibility(View.GONE);
            } else if (item.getActionType() == 2) {
                navIcon.setVisibility(View.GONE);
                actionView.setVisibility(View.VISIBLE);
                actionTextView.setVisibility(View.GONE);
                actionView.setChecked(item.isEnabled());
                // The switch is not clickable and only reflects isEnabled, so a tap goes to the
                // row's listener. A new state appears only after the item changes and the list is
                // rebound.
                actionView.setClickable(false);
            } else if (item.getActionType() == 3) {
                navIcon.setVisibility(View.GONE);
                actionView.setVisibility(View.GONE);
                actionTextView.setVisibility(View.VISIBLE);
                actionTextView.setText(item.getActionText());
            }

            // The listener is cleared explicitly when absent, so a recycled row never runs an
            // earlier item's handler.
            if (item.getOnClickListener() != null) {
                itemView.setOnClickListener(item.getOnClickListener());
            } else {
                itemView.setOnClickListener(null);
            }
        }
    }

    public void changeData(ArrayList<PrivacySettingsItem> settings) {
        this.settings = settings;
        notifyDataSetChanged();
    }
}
