/*
 * Fills a RecyclerView list of visitor-history rows from a database Cursor, one row per cursor
 * position. onBindViewHolder moves the cursor to the row's position and reads its columns. It then
 * sets the duration, the organisation or potential icon, the source icon, the country name and
 * flag, the label text, the relative time and a click listener on the holder's views. The cursor
 * and activity are public fields used without null checks while binding. The showLoader and
 * showEnd flags affect only the footer of the last row.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.MultiActionCallbackRest;
import com.zoho.salesiq.R;
import com.zoho.salesiq.util.ImageUtil;
import com.zoho.salesiq.SalesIQApplication;

public final class VisitorHistoryAdapter extends RecyclerView.Adapter {
    public FragmentActivity activity;
    /**
     * This is the source of all rows; while it is null the list reports zero items, so no row is
     * bound.
     */
    public Cursor cursor;
    public MultiActionCallbackRest listener;
    /**
     * Both flags are read only when binding the last row, and showLoader wins when both are true.
     */
    public boolean showLoader;
    public boolean showEnd;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() { return this.cursor != null ? this.cursor.getCount() : 0; }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        String str;
        String ip;
        String str2;
        VisitorHistoryHolder history = (VisitorHistoryHolder) holder;
        // Every column read below depends on this move; without it the values would come from
        // wherever the cursor last pointed.
        this.cursor.moveToPosition(pos);
        String name = this.cursor.getString(this.cursor.getColumnIndex("NAME"));
        String email = this.cursor.getString(this.cursor.getColumnIndex("EMAIL"));
        String ip2 = this.cursor.getString(this.cursor.getColumnIndex("IP"));
        String cc = this.cursor.getString(this.cursor.getColumnIndex("CCODE"));
        long lastVisit = this.cursor.getLong(this.cursor.getColumnIndex("LASTVISITED"));
        long jLongValue = this.cursor.getLong(this.cursor.getColumnIndex("TIMESPENT"));
        this.cursor.getString(this.cursor.getColumnIndex("UUID"));
        // A failure while formatting the time spent leaves the duration text empty instead of
        // failing the whole bind.
        try {
            str = AppUtils.formatDuration(jLongValue);
        } catch (Exception e) {
            e.printStackTrace();
            str = "";
        }
        int source = this.cursor.getInt(this.cursor.getColumnIndex("SOURCE"));
        String org = this.cursor.getString(this.cursor.getColumnIndex("ORGANISATION"));
        String potential = this.cursor.getString(this.cursor.getColumnIndex("POTENTIAL"));
        TextView tvTimeSpent = history.durationView;
        ImageView flag = history.flagView;
        View loaderflag = history.loaderView;
        View endflag = history.endView;
        View container = history.footerView;
        ImageView iconpotential = history.potentialIcon;
        ImageView sourceicon = history.sourceIcon;
        tvTimeSpent.setText(str);
        // Visibility 0 is VISIBLE and 8 is GONE. ORGANISATION and POTENTIAL must be non-null here
        // because both are dereferenced directly. A non-empty organisation shows the business
        // icon and takes priority over the deal-potential flag.
        if (org.length() > 0) {
            // Drawables are fetched through the activity's resources, so activity must be set
            // before these branches run.
            iconpotential.setVisibility(0);
            iconpotential.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_business_icon));
        } else if (potential.equals("true")) {
            iconpotential.setVisibility(0);
            iconpotential.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_deal_potential));
        } else {
            iconpotential.setVisibility(8);
        }
        // Only the row at count - 1 can show the footer, choosing the loader first, then the end
        // marker, or else hiding it; every other row hides the footer, so a recycled view does not
        // keep one.
        if (pos == this.cursor.getCount() - 1) {
            if (this.showLoader) {
                container.setVisibility(0);
                endflag.setVisibility(8);
                loaderflag.setVisibility(0);
            } else if (this.showEnd) {
                container.setVisibility(0);
                endflag.setVisibility(0);
                loaderflag.setVisibility(8);
            } else {
                container.setVisibility(8);
            }
        } else {
            container.setVisibility(8);
        }
        // A source value outside 1 to 7 changes no icon here.
        switch (source) {
            case 1:
                IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, sourceicon, R.drawable.ic_direct);
                break;
            case 2:
                IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, sourceicon, R.drawable.ic_referral_icon);
                break;
            case 3:
                // For this source, the SOURCEINFO text must be non-null. It is lowercased and
                // checked against the names in order, and the first match picks the icon; for
                // example, "Google Search" becomes "google search" and matches the first check.
                ip = this.cursor.getString(this.cursor.getColumnIndex("SOURCEINFO"));
                if (ip.toLowerCase().contains("google")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, sourceicon, R.drawable.ic_google);
                } else if (ip.toLowerCase().contains("yahoo")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, sourceicon, R.drawable.ic_yahoo);
                } else if (ip.toLowerCase().contains("aol")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, sourceicon, R.drawable.ic_aol);
                } else if (ip.toLowerCase().contains("ask")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, sourceicon, R.drawable.ic_ask);
                } else if (ip.toLowerCase().contains("baidu")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, sourceicon, R.drawable.ic_baidu);
                } else if (ip.toLowerCase().contains("bing")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, sourceicon, R.drawable.ic_bing);
                }
                // Alpha is set to fully opaque for this source and for source 6, whatever value
                // the view held before.
                sourceicon.setAlpha(1.0f);
                break;
            case 4:
                IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, sourceicon, R.drawable.ic_campaign_icon);
                break;
            case 5:
                IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, sourceicon, R.drawable.ic_adwords_icon);
                break;
            case 6:
                sourceicon.setAlpha(1.0f);
                ip = this.cursor.getString(this.cursor.getColumnIndex("SOURCEINFO"));
                // This uses the same first-match order as source 3 but over social site names, so
                // a value containing both "twitter" and "google" gets the twitter icon.
                if (ip.toLowerCase().contains("twitter")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, sourceicon, R.drawable.ic_x_logo);
                } else if (ip.toLowerCase().contains("facebook")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, sourceicon, R.drawable.ic_facebook);
                } else if (ip.toLowerCase().contains("google")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, sourceicon, R.drawable.ic_google);
                } else if (ip.toLowerCase().contains("pinterest")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, sourceicon, R.drawable.ic_pinterest);
                } else if (ip.toLowerCase().contains("reddit")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, sourceicon, R.drawable.ic_reddit);
                } else if (ip.toLowerCase().contains("linkedin")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, sourceicon, R.drawable.ic_linkedin);
                } else if (ip.toLowerCase().contains("youtube")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, sourceicon, R.drawable.ic_youtube);
                } else if (ip.toLowerCase().contains("quora")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, sourceicon, R.drawable.ic_quora);
                } else if (ip.toLowerCase().contains("bing")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, sourceicon, R.drawable.ic_bing);
                }
                break;
            case 7:
                IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, sourceicon, R.drawable.ic_telegram);
                break;
        }
        // The label shows the organisation, the IP or the visitor name
        if (name != null && AppUtils.isDefaultVisitorName(name) && !AppUtils.isBlankText(org)) {
            ip2 = org;
        } else if (name == null || !AppUtils.isDefaultVisitorName(name) || AppUtils.isBlankText(ip2)) {
            AppUtils.isBlankText(email);
            ip2 = name;
        }
        // The country text is looked up in the default settings map by the raw country code; CCODE
        // must be non-null because it is lowercased on the next line.
        history.countryView.setText((CharSequence) GlobalState.defaultSettings.get(cc));
        // The drawable id is found by name among the mipmap resources after lowercasing the code
        // and replacing "do" with "dr"; getIdentifier returns 0 when no such resource exists.
        int img = SalesIQApplication.getAppContext().getResources().getIdentifier(cc.toLowerCase().replace("do", "dr"), "mipmap", "com.zoho.salesiq");
        flag.setTag(cc);
        ImageUtil.INSTANCE.loadFlag(img, cc, flag);
        history.detailView.setText(AppUtils.unescapeHtml(ip2));
        // The age is measured from server time rather than from the device clock.
        history.timeAgoView.setText(AppUtils.getRelativeTime(AppUtils.getServerTime(), lastVisit));
        str2 = this.cursor.getString(this.cursor.getColumnIndex("UUID"));
        // The listener captures this row's position, UUID, name and organisation at bind time.
        history.clickView.setOnClickListener(new ClientActionClickListener(this, pos, str2, name, org));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return new VisitorHistoryHolder(this, CommonHelpers.inflateView(parent, R.layout.item_visitorhistory, parent, false)); }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled((VisitorHistoryHolder) holder);
    }
}
