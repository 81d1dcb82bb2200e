/*
 * Binds rows of a visitor-history Cursor into RecyclerView items, one row per item. Each item
 * shows a display name, country and flag, last-visit time, time spent, a company or potential
 * marker and a tinted icon for the traffic source. onBindViewHolder moves the single shared cursor
 * to the bound position and reads columns by name, so the cursor must expose NAME, EMAIL, IP,
 * CCODE, LASTVISITED, TIMESPENT, UUID, SOURCE, ORGANISATION and POTENTIAL, plus SOURCEINFO for
 * sources 3 and 6. The last item also serves as a footer whose look follows two flags, which
 * setShowLoading, showLoadingOnScroll and setLoadMore change before redrawing every item. Item
 * taps and load-more taps go to the listener set through SetOnItemClickListener, and changeCursor
 * swaps in new data.
 */
package com.zoho.salesiq.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.constants.SalesIQConstants;
import com.zoho.salesiq.util.AppearancesUtil;
import com.zoho.salesiq.util.ImageUtil;
import com.zoho.salesiq.util.SalesIQUtil;

public class VisitorHistoryListAdapter extends RecyclerView.Adapter<VisitorHistoryListAdapter.MyViewHolder> {
    Activity activity;
    Cursor visitorcursor;
    /**
     * Scratch field that each bind overwrites with the tinted source icon just before handing it
     * to the holder.
     */
    Drawable icon;
    /**
     * Footer flags for the last item: showLoading wins when both are true, and the footer is
     * hidden when both are false.
     */
    boolean showLoading, clicktoloadmore;
    /**
     * May be null; both the item click and the load-more click check it before calling.
     */
    private OnItemClickListener mItemClickListener;
    /**
     * The cursor may be null, in which case getItemCount reports no items; a later changeCursor
     * closes whatever cursor is held here.
     */
    public VisitorHistoryListAdapter(Activity activity, Cursor visitorcursor) {
        this.activity = activity;
        this.visitorcursor = visitorcursor;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_visitorhistory, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onViewRecycled(MyViewHolder holder) {
super.onViewRecycled(holder);

    }

    /**
     * Every field is read from the cursor row at this position, so the cursor's current row
     * changes on each bind and must not be relied on elsewhere between binds.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Needed because one cursor serves every item; position ranges from 0 to getCount() - 1,
        // since getItemCount returns that count.
        visitorcursor.moveToPosition(position);

        final String name = visitorcursor.getString(visitorcursor.getColumnIndex("NAME"));

        final String email = visitorcursor.getString(visitorcursor.getColumnIndex("EMAIL"));
        final String ip = visitorcursor.getString(visitorcursor.getColumnIndex("IP"));
        String countrycode = visitorcursor.getString(visitorcursor.getColumnIndex("CCODE"));
        // LASTVISITED is later turned into text relative to the current time, while TIMESPENT is
        // formatted just below.
        long date = visitorcursor.getLong(visitorcursor.getColumnIndex("LASTVISITED"));
        long time = visitorcursor.getLong(visitorcursor.getColumnIndex("TIMESPENT"));

        visitorcursor.getString(visitorcursor.getColumnIndex("UUID"));

        // Starts empty so a formatting failure leaves the time-spent text blank instead of
        // aborting the whole bind.
        String timespent = "";
        try {
            timespent = SalesIQUtil.getVisitorHistoryListData(time);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // SOURCE selects the referral icon in the switch below.
        int referral = visitorcursor.getInt(visitorcursor.getColumnIndex("SOURCE"));

        final String organization = visitorcursor.getString(visitorcursor.getColumnIndex("ORGANISATION"));
        // POTENTIAL is a string column compared against "true", not a number or boolean.
        final String isPotential = visitorcursor.getString(visitorcursor.getColumnIndex("POTENTIAL"));

        holder.timein.setText(timespent);
        // Organisation takes precedence over the potential marker; both values must be non-null
        // here because length() and equals() are called on them.
        if (organization.length() > 0) {
            holder.companyicon.setVisibility(View.VISIBLE);
            // Restores the layout's original drawable, because a recycled holder may still show
            // the potential icon from an earlier row.
            holder.companyicon.setImageDrawable(holder.companydefault);
        } else if (isPotential.equals("true")) {
            holder.companyicon.setVisibility(View.VISIBLE);
            holder.companyicon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_deal_potential));
        } else {
            holder.companyicon.setVisibility(View.GONE);
        }


        // Only the final row shows the footer; with 20 rows, only position 19 reaches the flag
        // checks.
        if (position == (visitorcursor.getCount() - 1)) {

            if (showLoading) {
            holder.footerloading.setVisibility(View.VISIBLE);
            holder.clicktoload.setVisibility(View.GONE);
            // Loading state: spinner visible, load-more text hidden.
            holder.progressBar.setVisibility(View.VISIBLE);

            }
            else if(clicktoloadmore){
                // Load-more state: the text is tappable and the spinner is hidden.
                holder.footerloading.setVisibility(View.VISIBLE);
                holder.clicktoload.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
            }
            else {
                holder.footerloading.setVisibility(View.GONE);

            }

        }
        else {
            // Holders are recycled, so a view that was last bound at the final position must have
            // its footer hidden again here.
            holder.footerloading.setVisibility(View.GONE);
        }


        // Each chosen icon is tinted with the theme's tertiary text colour through
        // changeDrawableColor.
        switch (referral) {
            case 1: {
                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_direct, SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary));
                holder.referalicon.setImageDrawable(icon);
                break;
            }

            case 2: {
                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_referral_icon, SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary));
                holder.referalicon.setImageDrawable(icon);
                break;
            }

            case 3: {
                // Lowercased SOURCEINFO is matched by substring in a fixed order and the first
                // match wins, so a value containing both "google" and "bing" shows the Google
                // icon.
                String keyword = visitorcursor.getString(visitorcursor.getColumnIndex("SOURCEINFO"));

                if (keyword.toLowerCase().contains("google")) {
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_google, SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary));
                    holder.referalicon.setImageDrawable(icon);
                } else if (keyword.toLowerCase().contains("yahoo")) {
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_yahoo, SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary));
                    holder.referalicon.setImageDrawable(icon);
                } else if (keyword.toLowerCase().contains("aol")) {
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_aol, SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary));
                    holder.referalicon.setImageDrawable(icon);
                } else if (keyword.toLowerCase().contains("ask")) {
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_ask, SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary));
                    holder.referalicon.setImageDrawable(icon);

                } else if (keyword.toLowerCase().contains("baidu")) {
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_baidu, SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary));
                    holder.referalicon.setImageDrawable(icon);
                }
                else if (keyword.toLowerCase().contains("bing")) {
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_bing, SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary));
                    holder.referalicon.setImageDrawable(icon);
                }
                // Only sources 3 and 6 reset the icon alpha to fully opaque.
                holder.referalicon.setAlpha(1.0f);
                break;
            }

            case 4: {
                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_campaign_icon, SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary));
                holder.referalicon.setImageDrawable(icon);
                break;
            }

            case 5: {
                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_adwords_icon, SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary));
                holder.referalicon.setImageDrawable(icon);
                break;
            }

            case 6: {
                holder.referalicon.setAlpha(1.0f);

                // Checked in order: twitter, facebook, google, pinterest, reddit, linkedin,
                // youtube, quora, bing; a "twitter" match shows the ic_x_logo drawable.
                String keyword = visitorcursor.getString(visitorcursor.getColumnIndex("SOURCEINFO"));

                if (keyword.toLowerCase().contains("twitter")) {
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_x_logo, SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary));
                    holder.referalicon.setImageDrawable(icon);
                } else if (keyword.toLowerCase().contains("facebook")) {
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_facebook, SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary));
                    holder.referalicon.setImageDrawable(icon);
                } else if (keyword.toLowerCase().contains("google")) {
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_google, SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary));
                    holder.referalicon.setImageDrawable(icon);
                } else if (keyword.toLowerCase().contains("pinterest")) {
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_pinterest, SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary));
                    holder.referalicon.setImageDrawable(icon);
                } else if (keyword.toLowerCase().contains("reddit")) {
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_reddit, SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary));
                    holder.referalicon.setImageDrawable(icon);
                } else if (keyword.toLowerCase().contains("linkedin")) {
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_linkedin, SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary));
                    holder.referalicon.setImageDrawable(icon);
                } else if (keyword.toLowerCase().contains("youtube")) {
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_youtube, SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary));
                    holder.referalicon.setImageDrawable(icon);
                } else if (keyword.toLowerCase().contains("quora")) {
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_quora, SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary));
                    holder.referalicon.setImageDrawable(icon);
                } else if (keyword.toLowerCase().contains("bing")) {
                    icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_bing, SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary));
                    holder.referalicon.setImageDrawable(icon);
                }
                break;
            }

            case 7: {
                icon = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_telegram, SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary));
                holder.referalicon.setImageDrawable(icon);
                break;
            }


        }
        // Anonymous visitors are shown by organisation, then by IP; others by name
        String displayname;
        if (!(name != null && SalesIQUtil.isAnonVisitorbyName(name)) || SalesIQUtil.isEmpty(organization)) {
            if ((name != null && SalesIQUtil.isAnonVisitorbyName(name)) && !SalesIQUtil.isEmpty(ip)) {
                displayname = ip;

            } else if (!SalesIQUtil.isEmpty(email)) {
                displayname = name;

            } else
                displayname = name;
        } else {
            displayname = organization;
        }


        // COUNTRIES maps the CCODE value to a display name; countrycode must be non-null because
        // toLowerCase is called on it next.
        holder.countryname.setText(SalesIQConstants.COUNTRIES.get(countrycode));
        // Builds a mipmap resource name from the lowercased code with "do" replaced by "dr", so
        // "IN" looks up "in" and "DO" looks up "dr"; getIdentifier returns 0 when no such resource
        // exists.
        int id = SalesIQApplication.getAppContext().getResources().getIdentifier(countrycode.toLowerCase().replace("do","dr"), "mipmap", "com.zoho.salesiq");
        holder.flag.setTag(countrycode);
        // loadFlag receives both the resolved id, possibly 0, and the raw code for the tagged flag
        // view.
        ImageUtil.INSTANCE.loadFlag(id, countrycode, holder.flag);


        // The display name is HTML-unescaped before display, so entity-encoded names show as plain
        // characters.
        holder.name.setText(SalesIQUtil.unescapeHtml(displayname));

        // Formats the last visit relative to the current time rather than as an absolute
        // timestamp.
        holder.visittime.setText(SalesIQUtil.getTimeConvention(SalesIQUtil.getCurrentTime(), date));


        // UUID, name, organisation and position are captured at bind time, so a click reports the
        // row that was bound to this view.
        final String finalUuid = visitorcursor.getString(visitorcursor.getColumnIndex("UUID"));
        // A fresh listener replaces the previous one on each bind, which keeps recycled views from
        // reporting stale rows.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position, finalUuid, name, organization);

                }
            }
        });
    }




    @Override
    public int getItemCount() {
        // Returns 0 while no cursor is set, so the list binds nothing until changeCursor supplies
        // one.
        return visitorcursor != null ? visitorcursor.getCount() : 0;

    }

    /**
     * Closes the previously held cursor before taking the new one, so callers must not use the old
     * cursor afterwards; passing null empties the list.
     */
    public void changeCursor(Cursor cursor) {
        if (visitorcursor != null) {
            visitorcursor.close();
        }
        visitorcursor = cursor;
        // A full refresh, since row counts and contents may both differ between cursors.
        notifyDataSetChanged();
    }


    /**
     * Looks up each child view once per inflated item and applies fixed tints, so binds only set
     * content and visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        TextView name, clicktoload, visittime, timein, countryname;
        ImageView companyicon, referalicon, flag, timeinicon;
        Drawable companydefault;
        LinearLayout footerloading;
        ProgressBar progressBar;

        public MyViewHolder(View itemview) {
            super(itemview);
            itemLayout = itemview.findViewById(R.id.item_view);
            name = itemview.findViewById(R.id.visitname);
            visittime = itemview.findViewById(R.id.intime);
            timein = itemview.findViewById(R.id.timein);
            countryname = itemview.findViewById(R.id.countryname);
            companyicon = itemview.findViewById(R.id.company);
            // Captured once so onBindViewHolder can restore the layout's default company drawable
            // after showing the potential icon.
            companydefault = companyicon.getDrawable();
            flag = itemview.findViewById(R.id.flagicon);
            timeinicon = itemview.findViewById(R.id.timeinicon);
            // The clock icon's tint is set once here because it never changes per row.
            timeinicon.setColorFilter(SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary), PorterDuff.Mode.SRC_IN);
            referalicon = itemview.findViewById(R.id.referalicon);
            footerloading =  itemview.findViewById(R.id.loadingfooter);
            progressBar = itemview.findViewById(R.id.progress);
            // The theme colour string is parsed with Color.parseColor, which throws
            // IllegalArgumentException for a value it cannot parse.
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(AppearancesUtil.Companion.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
            clicktoload =  itemview.findViewById(R.id.clicktoload);
            // Every item has this view, but it is only visible in the last row's footer when
            // load-more is active.
            clicktoload.setOnClickListener(view -> {
                if(mItemClickListener!=null)
                mItemClickListener.onLoadMore();
            });

        }
    }

    /**
     * Sets the loading flag to the given value, clears load-more, and redraws every item so the
     * last row's footer updates.
     */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        clicktoloadmore = false;

        notifyDataSetChanged();
    }

    /**
     * Clears both flags whatever value is passed, which hides the footer on the next redraw.
     */
    public void showLoadingOnScroll(boolean showLoading) {
        clicktoloadmore = false;
        this.showLoading = false;

        notifyDataSetChanged();
    }
    /**
     * Sets load-more to the given value, clears loading, and redraws; with true the footer shows
     * the tappable text.
     */
    public void setLoadMore(boolean loadmore) {
        clicktoloadmore = loadmore;
        this.showLoading = false;
        notifyDataSetChanged();
    }

    /**
     * onItemClick receives the bound position, the row's UUID, its raw name and organisation;
     * onLoadMore fires from the footer text.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, String visitid, String name, String organisation);

        void onLoadMore();
    }

    /**
     * Replaces any earlier listener; passing null silences both item and load-more clicks.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

}
