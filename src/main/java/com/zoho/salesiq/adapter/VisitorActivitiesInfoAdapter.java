/*
 * Shows a list of visitor info items in a RecyclerView, with one row layout for every item. Each
 * row shows the item's key name above its HTML-unescaped value. A value of "-1" turns the row into
 * a theme-colored divider with no padding and no content. Clickable items get extra behavior
 * chosen by an integer type: a link, a callback to a registered listener, an email or dial action
 * icon, or navigation to another destination with a Bundle. Rows are recycled, so each bind first
 * clears click listeners and then puts back the padding and background that the holder saved from
 * the layout.
 */
package com.zoho.salesiq.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.VisitorActivitiesInfoFragmentDirections;
import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil;
import com.zoho.salesiq.model.VisitorInfoItem;
import com.zoho.salesiq.util.AppearancesUtil;
import com.zoho.salesiq.util.SalesIQUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class VisitorActivitiesInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the only view type, and onCreateViewHolder ignores viewType and always inflates the
     * same layout.
     */
    private static final int TYPE_VISITORINFO = 1;
    Activity activity;
    ArrayList<VisitorInfoItem> visitorInfoItems;
    private OnItemClickListener mItemClickListener;
    /**
     * Holds the last tinted action drawable built during a bind; it is shared by all rows and
     * replaced each time a type 3, 4 or 6 row is bound.
     */
    Drawable icon;

    /**
     * Keeps the caller's list object itself rather than a copy, so edits to that list appear after
     * a notify call.
     */
    public VisitorActivitiesInfoAdapter(Activity activity, ArrayList<VisitorInfoItem> visitorInfoItems) {
        this.activity = activity;
        this.visitorInfoItems = visitorInfoItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visitorinfo_primary, parent, false);
        return new VisitorInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderbase, final int position) {
        // Both item and position are captured by the click listeners created below; type 2 passes
        // this position to the listener.
        final VisitorInfoItem item = visitorInfoItems.get(position);
        final VisitorInfoViewHolder holder = (VisitorInfoViewHolder) holderbase;

        // These listeners are cleared because holders are reused: a row last bound as type 5 or 6
        // would otherwise keep navigating on tap.
        holder.itemView.setOnClickListener(null);
        holder.innertextView.setOnClickListener(null);
        holder.innertextView.setClickable(false);

        // The value is unescaped once here and used both for the divider check and for all
        // displayed text.
        String s = SalesIQUtil.unescapeHtml(item.getValue());
        // A value of "-1" marks a separator row
        if (!s.equals("-1")) {
            holder.headingtextView.setText(item.getKeyname());
            holder.contentview.setVisibility(View.VISIBLE);
            // Restores the padding saved by the holder, which a divider bind may have set to zero
            // on this same recycled holder.
            holder.singleItem.setPadding(holder.defaultPaddingLeft, holder.defaultPaddingTop, holder.defaultPaddingRight, holder.defaultPaddingBottom);
            // newDrawable gives each row its own drawable built from the saved constant state,
            // instead of sharing one drawable instance between views.
            holder.itemView.setBackground(holder.defaultBackground != null ? holder.defaultBackground.newDrawable() : null);
        } else {
            holder.singleItem.setPadding(0, 0, 0, 0);
            // The divider color comes from the theme's colorPrimary attribute, read from the row's
            // own context.
            holder.itemView.setBackgroundColor(SalesIQUtil.getColorAttribute(holder.singleItem.getContext(), R.attr.colorPrimary));
            holder.contentview.setVisibility(View.GONE);
        }

        // Hidden by default; types 3 (when calls are allowed), 4, 5 and 6 show it again.
        holder.actionicon.setVisibility(View.GONE);

        // Limits the value to 5 lines or 1 line; a type 1 link later raises this to unlimited.
        if (item.isAllowMultiLines()) {
            holder.innertextView.setMaxLines(5);
        } else {
            holder.innertextView.setMaxLines(1);
        }


        if (item.isClickable()) {
            final int type = item.getClickabletype();
            final Object info = item.getClickableInfo();
            // Type 1 makes the whole text a link; info must be a String URI, and a failed cast or
            // start is caught and printed.
            if (type == 1) {
                SpannableString ss1 = new SpannableString(s);
                ClickableSpan clickableSpan1 = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        try {
                            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                            intent.setData(Uri.parse((String) info));
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Adds an underline on top of the paint setup the base ClickableSpan
                        // already applies.
                        ds.setUnderlineText(true);
                    }
                };

                ss1.setSpan(clickableSpan1, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Colors the full text with the app theme color, which Color.parseColor must be
                // able to parse.
                ss1.setSpan(new ForegroundColorSpan(Color.parseColor(AppearancesUtil.Companion.getThemeColor())), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // Shows the full link no matter what isAllowMultiLines says.
                holder.innertextView.setMaxLines(Integer.MAX_VALUE);
                holder.innertextView.setText(ss1);
                // LinkMovementMethod is needed so taps on the text reach the ClickableSpan.
                holder.innertextView.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (type == 2) {
                holder.innertextView.setText(s);
                holder.innertextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            // Sends the view, the bound position and the clickable type to the
                            // registered listener; it does nothing if no listener is set.
                            mItemClickListener.onItemClick(v, position, type);
                        }
                    }
                });
            } else if (type == 4) {
                holder.actionicon.setVisibility(View.VISIBLE);
                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_mail_outline_black_24_px, Color.parseColor(AppearancesUtil.Companion.getThemeColor()));
                holder.actionicon.setImageDrawable(icon);
                holder.innertextView.setText(s);

                holder.actionicon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object value = item.getClickableInfo();
                        // A Bundle navigates inside the app to the email destination and uses the
                        // Bundle as its arguments; any other value is turned into a string and
                        // used as the mailto address.
                        if (value instanceof Bundle) {
                            NavController navController = Navigation.findNavController(holder.itemView);
                            navController.navigate(VisitorActivitiesInfoFragmentDirections.actionVisitorActivitiesInfoFragmentToEmailFragment().getActionId(), (Bundle) value);
                        } else {
                            String email = SalesIQUtil.getString(value);
                            Intent intent = new Intent(Intent.ACTION_SENDTO);
                            intent.setData(Uri.parse("mailto:" + email)); // only email apps should handle this
                            intent.putExtra(Intent.EXTRA_EMAIL, email);
                            // Starts the intent only when an installed app can handle SENDTO, so
                            // nothing happens otherwise.
                            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivity(intent);
                            }
                        }
                    }
                });
            } else if (type == 3) {
                holder.innertextView.setText(s);
                // The dial icon appears only when SalesIQUtil.isCallAllowed returns true;
                // otherwise the row shows plain text only.
                if (SalesIQUtil.isCallAllowed()) {
                    holder.actionicon.setVisibility(View.VISIBLE);
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_outline_call_24_px, Color.parseColor(AppearancesUtil.Companion.getThemeColor()));
                    holder.actionicon.setImageDrawable(icon);
                    holder.actionicon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> customDimen = new HashMap<>();
                            customDimen.put("from", "Visitor info");
                            ZAnalyticsUtil.setCustomLog("PHONE CALL", customDimen);
                            // The info is cast to String; for example " 98765 " becomes
                            // "tel:98765" after trimming. A null value shows a toast instead of
                            // dialing.
                            String value = (String) item.getClickableInfo();
                            if (value != null) {
                                String phoneurl = "tel:" + value.trim();
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse(phoneurl));
                                activity.startActivity(intent);
                            } else {
                                Toast.makeText(SalesIQApplication.getAppContext(), holder.contentview.getContext().getString(R.string.visitordetails_edit_numberempty), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    holder.actionicon.setVisibility(View.GONE);
                }
            } else if (type == 5) {
                // Type 5 shows the layout's own action icon, which the holder saved, turns off
                // clicks on the icon, and makes the whole row open the CRM info destination with
                // the item's Bundle.
                holder.actionicon.setVisibility(View.VISIBLE);
                holder.actionicon.setImageDrawable(holder.defaultActionIcon);
                holder.actionicon.setOnClickListener(null);
                holder.actionicon.setClickable(false);
                holder.innertextView.setText(s);
                // createNavigateOnClickListener finds the NavController from the tapped view at
                // the moment of the click.
                holder.itemView.setOnClickListener(Navigation.createNavigateOnClickListener(VisitorActivitiesInfoFragmentDirections.actionVisitorActivitiesInfoFragmentToLiveCrmInfoFragment().getActionId(), (Bundle) item.getClickableInfo()));

            } else if (type == 6) {
                holder.actionicon.setVisibility(View.VISIBLE);
                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_campaign_icon, Color.parseColor(AppearancesUtil.Companion.getThemeColor()));
                holder.actionicon.setImageDrawable(icon);
                holder.innertextView.setText(s);
                // Type 6 makes the whole row open the campaign destination, and the tinted
                // campaign icon is for display only.
                holder.itemView.setOnClickListener(Navigation.createNavigateOnClickListener(VisitorActivitiesInfoFragmentDirections.actionVisitorActivitiesInfoFragmentToViewCampaignFragment().getActionId(), (Bundle) item.getClickableInfo()));
            }
        } else if (!s.equals("-1")) {
            holder.innertextView.setText(s);
        } else {
            // A divider row that is not clickable gets the same zero padding and hidden content as
            // the earlier divider branch.
            holder.singleItem.setPadding(0, 0, 0, 0);
            holder.contentview.setVisibility(View.GONE);

        }


    }

    @Override
    public int getItemCount() {
        return visitorInfoItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        VisitorInfoItem item = visitorInfoItems.get(position);
        // Every position returns the same type, which matches the single layout.
        return TYPE_VISITORINFO;
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Swaps the list reference and rebinds every visible row.
     */
    public void changeData(ArrayList<VisitorInfoItem> visitorInfoItems) {
        this.visitorInfoItems = visitorInfoItems;
        this.notifyDataSetChanged();
    }

    /**
     * Returns the raw stored value, not the unescaped text shown in the row.
     */
    public String getValue(int position) {
        return visitorInfoItems.get(position).getValue();
    }

    /**
     * Caches the row's child views and saves the layout's default padding, background and action
     * icon, so later binds can restore them.
     */
    public class VisitorInfoViewHolder extends RecyclerView.ViewHolder {
        TextView headingtextView;
        LinearLayout singleItem;
        LinearLayout contentview;
        TextView innertextView;
        ImageView actionicon;
        Drawable defaultActionIcon;
        Drawable.ConstantState defaultBackground;
        int defaultPaddingLeft, defaultPaddingTop, defaultPaddingRight, defaultPaddingBottom;

        public VisitorInfoViewHolder(View itemview) {
            super(itemview);
            Drawable background = itemview.getBackground();
            // Saving the constant state lets each bind create a fresh background drawable.
            defaultBackground = background != null ? background.getConstantState() : null;
            headingtextView = (TextView) itemview.findViewById(R.id.primaryItemHeadingText);
            singleItem = (LinearLayout) itemview.findViewById(R.id.singleitem);
            // The paddings are read here, before any bind changes them.
            defaultPaddingLeft = singleItem.getPaddingLeft();
            defaultPaddingTop = singleItem.getPaddingTop();
            defaultPaddingRight = singleItem.getPaddingRight();
            defaultPaddingBottom = singleItem.getPaddingBottom();
            contentview = (LinearLayout) itemview.findViewById(R.id.contentview);
            innertextView = (TextView) itemview.findViewById(R.id.primaryItemText);
            // The font icon is hidden once per holder, and binding never shows it again.
            itemview.findViewById(R.id.fonticon).setVisibility(View.GONE);
            actionicon = (ImageView) itemview.findViewById(R.id.actionicon);
            // Saved so type 5 rows can show the layout's icon again after other types have
            // replaced it.
            defaultActionIcon = actionicon.getDrawable();
            itemview.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Reads the text view when the long press happens, so it copies whatever the
                    // current item shows; returning true consumes the event.
                    SalesIQUtil.copyText(String.valueOf(innertextView.getText()));
                    return true;
                }
            });

        }
    }

    /**
     * The adapter calls onItemClick for taps on type 2 rows.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, int type);

        void onLongItemClick(View view, int position);
    }
}
