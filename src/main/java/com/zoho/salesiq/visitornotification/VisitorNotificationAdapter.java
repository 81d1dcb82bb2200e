/*
 * Lists visitor notification rules from a database Cursor, one row per rule with its title and an
 * on/off switch. Each bind parses the rule's stored filter list to decide whether the rule can be
 * used. Usable rows forward taps to the registered OnItemClickListener to open or toggle the rule.
 * Unusable rows show the switch off and an explanatory line, and a tap opens a dialog whose second
 * button still opens the rule. The caller owns the cursor and replaces it through updateCursor,
 * and a listener must be set before rows are tapped, since the handlers call it without a null
 * check.
 */
package com.zoho.salesiq.visitornotification;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.rules.FilterItem;
import com.zoho.salesiq.rules.RulesUtil;
import com.zoho.salesiq.util.AppearancesUtil;
import com.zoho.salesiq.util.FontsUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;

public class VisitorNotificationAdapter extends RecyclerView.Adapter<VisitorNotificationAdapter.MyViewHolder> {

    Cursor cursor ;
    Context context;
    public VisitorNotificationAdapter(Context context, Cursor cursor)
    {
        this.context=context;
        this.cursor=cursor;
    }
    @Override
    public VisitorNotificationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visitornotify,parent,false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // All binds share one cursor, so it has to be moved to this row before any column is read.
        cursor.moveToPosition(position);
        final String title=cursor.getString(cursor.getColumnIndex("TITLE"));
        // STATUS is stored as an integer where 1 means the rule is switched on and any other value
        // means off.
        final boolean status=cursor.getInt(cursor.getColumnIndex("STATUS"))==1;
        final String rule=cursor.getString(cursor.getColumnIndex("RULE"));
        final long ruleid=cursor.getLong(cursor.getColumnIndex("RULEID"));

        // The rule stays enabled unless one of its filters is inactive
        boolean isEnabled = true;
        // Any failure while deserializing or adjusting the filter list is swallowed, which leaves
        // the rule treated as enabled.
        try {
            ArrayList<FilterItem> items = RulesUtil.getModifiedList((ArrayList<FilterItem>)HttpDataWraper.getObject(rule));
            for (FilterItem item : items) {
                if (!item.isActive()) {
                    isEnabled = false;
                    break;
                }
            }
        } catch (Exception e) {}

        holder.title.setText(title);
        if (isEnabled) {
            // Each branch sets the switch, title colour, listeners and error line, because a
            // recycled row may still carry the other branch's settings.
            holder.statusbutton.setChecked(status);
            holder.title.setTextColor(SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), android.R.attr.textColorPrimary));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(rule,title,ruleid);
                }
            });
            holder.checkboxholder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The holder tap flips the switch here and reports the new state with the rule
                    // id, so the listener can store it.
                    if(holder.statusbutton.isChecked())
                    {
                        holder.statusbutton.setChecked(false);
                        mItemClickListener.onItemChecked(ruleid,false);
                    }
                    else
                    {
                        holder.statusbutton.setChecked(true);
                        mItemClickListener.onItemChecked(ruleid,true);
                    }

                }
            });
            holder.errortext.setVisibility(View.GONE);
        }
        else {
            // The switch is shown off regardless of the stored STATUS, and the holder listener is
            // removed so the switch cannot be toggled.
            holder.statusbutton.setChecked(false);
            holder.title.setTextColor(SalesIQApplication.getAppContext().getResources().getColor(R.color.disabled_icon_color));
            holder.checkboxholder.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
            holder.errortext.setVisibility(View.VISIBLE);
            // User type 4 selects the sub-admin wording and every other type gets the associate
            // wording. The same test picks the dialog message below.
            if (SalesIQUtil.getUserType(SalesIQUtil.getCurrentPortalUserID()) == 4) {
                holder.errortext.setText(SalesIQApplication.getAppContext().getResources().getString(R.string.visitornotification_disabled_sub_admin));
            }
            else {
                holder.errortext.setText(SalesIQApplication.getAppContext().getResources().getString(R.string.visitornotification_disabled_associate));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(FontsUtil.getDefaultTypefaceSpan(R.string.visitornotification_disabled_title));
                    if (SalesIQUtil.getUserType(SalesIQUtil.getCurrentPortalUserID()) == 4) {
                        builder.setMessage(FontsUtil.getDefaultTypefaceSpan(R.string.visitornotification_disabled_admin));
                    }
                    else {
                        builder.setMessage(FontsUtil.getDefaultTypefaceSpan(R.string.visitornotification_disabled_associate));
                    }
                    builder.setPositiveButton(FontsUtil.getDefaultTypefaceSpan(R.string.invite_alert_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                        }
                    });

                    // The negative button still opens the rule through the listener, so the user
                    // can edit a rule whose filters made it inactive.
                    builder.setNegativeButton(FontsUtil.getDefaultTypefaceSpan(R.string.common_change), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            mItemClickListener.onItemClick(rule, title, ruleid);
                            dialogInterface.dismiss();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // -1 and -2 are the positive and negative button ids. The buttons exist only
                    // after show(), so they are tinted with the theme colour afterwards.
                    dialog.getButton(-1).setTextColor(Color.parseColor(AppearancesUtil.Companion.getThemeColor()));
                    dialog.getButton(-2).setTextColor(Color.parseColor(AppearancesUtil.Companion.getThemeColor()));

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null cursor yields an empty list instead of an error.
        if(cursor!=null)
            return cursor.getCount();
        return 0;
    }

    /**
     * With isNotify false, the new cursor is stored but the RecyclerView is not told, so rows stay
     * as drawn until the caller triggers a refresh.
     */
    public void updateCursor(Cursor cursor, boolean isNotify)
    {
        this.cursor=cursor;
        if(isNotify)
            notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView title;
        SwitchCompat statusbutton;
        RelativeLayout checkboxholder;
        TextView errortext;

        public MyViewHolder(View itemview)
        {
            super(itemview);

            title=(TextView)itemview.findViewById(R.id.ruletitle);
            statusbutton=(SwitchCompat)itemview.findViewById(R.id.statuscheckbox);
            SalesIQUtil.setSwitchColor(statusbutton);
            checkboxholder=(RelativeLayout)itemview.findViewById(R.id.checkboxholder);
            errortext=(TextView)itemview.findViewById(R.id.errortext);

        }
    }

    /**
     * onItemClick receives the rule's serialized text, title and id. onItemChecked receives the id
     * and the switch state just set.
     */
    public interface OnItemClickListener {
        void onItemClick(String rule, String title, long ruleid);
        void onItemChecked(long ruleid, boolean status);
    }

    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
