/*
 * RecyclerView adapter that lists live visitors grouped by priority. Each row inflates one layout
 * holding both a header section and an item section. onBindViewHolder shows the header only at the
 * first row and wherever the priority differs from the previous row, with the label taken from the
 * header table keyed by priority. Row content comes from the visitor's details table: name or
 * organization, flag and country, page title, relative arrival time and a referral icon chosen by
 * source code. Taps go to onItemClickListener, which may be set at any time.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.util.ImageUtil;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;
import java.util.List;

public final class PriorityListAdapter extends RecyclerView.Adapter {
    /**
     * Maps a priority value to its header label; read only by bindHeader.
     */
    public Hashtable header;
    /**
     * Visitor rows in display order. Rows with equal priority must be adjacent to form one group,
     * since only neighbours are compared.
     */
    public List visitors;
    public OnItemClickListener onItemClickListener;

    /**
     * Receives a tapped row's view and its position in this adapter.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The int argument is the key into header, and callers pass a visitor's priority here rather
     * than an adapter position. The header section is made visible whether or not a label is
     * found.
     */
    public final void bindHeader(PriorityViewHolder holder, int position) {
        holder.headerView.setVisibility(View.VISIBLE);
        String headerLabel = (String) this.header.get(position);
        if (headerLabel != null) {
            if (!headerLabel.isEmpty()) {
                holder.headerText.setText(headerLabel);
            }
        }
    }

    @Override
    public final int getItemCount() {
        List list = this.visitors;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All child views are looked up once here and kept on the holder, so binding needs no
        // findViewById calls.
        View view = CommonHelpers.inflateView(parent, R.layout.item_prioritylist, parent, false);
        PriorityViewHolder holder = new PriorityViewHolder(view);
        holder.headerView = (LinearLayout) view.findViewById(R.id.header_view);
        holder.itemView = (LinearLayout) view.findViewById(R.id.item_view);
        TextView header_text = (TextView) view.findViewById(R.id.header_text);
        holder.headerText = header_text;
        header_text.setOnClickListener(new ActionClickListener5(holder, 5));
        holder.visitName = (TextView) view.findViewById(R.id.visitname);
        holder.countryName = (TextView) view.findViewById(R.id.countryname);
        holder.companyIcon = (ImageView) view.findViewById(R.id.company);
        holder.inTime = (TextView) view.findViewById(R.id.intime);
        holder.pageUrl = (TextView) view.findViewById(R.id.pageurl);
        holder.doNotHide = view.findViewById(R.id.donothide);
        holder.flagIcon = (ImageView) view.findViewById(R.id.flagicon);
        holder.referalIcon = (ImageView) view.findViewById(R.id.referal);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PriorityViewHolder h = (PriorityViewHolder) holder;
        final LiveVisitor visitor = (LiveVisitor) this.visitors.get(position);
        final int priority = visitor.getPriority();
        // A header is shown only where the priority changes from the previous item.
        if (position == 0) {
            bindHeader(h, priority);
            // doNotHide is reset to GONE on every bind because holders are recycled; the check at
            // the end of this method shows it only for the last row.
            h.doNotHide.setVisibility(View.GONE);
        } else {
            h.doNotHide.setVisibility(View.GONE);
            // Example: priorities [1, 1, 2] give headers at positions 0 and 2 only.
            if (priority != ((LiveVisitor) this.visitors.get(position - 1)).getPriority()) {
                bindHeader(h, priority);
            } else {
                h.headerView.setVisibility(View.GONE);
                h.doNotHide.setVisibility(View.GONE);
            }
        }
        Hashtable details = (Hashtable) HttpDataWraper.getObject(visitor.getDetails());
        String name = AppUtils.toUnescapedString(details.get("name"));
        String pageTitle = AppUtils.toUnescapedString(details.get("cpagetitle"));
        // An empty page title falls back to the value stored under cpage.
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = AppUtils.toUnescapedString(details.get("cpage"));
        }
        long inTime = CommonHelpers.getLongFromTable("intime", details);
        String countryCode = AppUtils.toUnescapedString(details.get("ccode"));
        String searchEngine = AppUtils.toUnescapedString(details.get("se"));
        String socialMedia = AppUtils.toUnescapedString(details.get("sm"));
        int source = UiUtilHelpers.getIntFromTable("source", details);
        String organization = AppUtils.toUnescapedString(details.get("organization"));
        // The company icon depends only on whether an organization value is non-empty.
        if (organization.length() > 0) {
            h.companyIcon.setVisibility(View.VISIBLE);
        } else {
            h.companyIcon.setVisibility(View.GONE);
        }
        // The flag resource name is the lowercased country code with "do" replaced by "dr"; for
        // example, "DO" becomes "dr". getIdentifier returns 0 when no such mipmap exists in the
        // package.
        int identifier = SalesIQApplication.getAppContext().getResources().getIdentifier(countryCode.toLowerCase().replace("do", "dr"), "mipmap", "com.zoho.salesiq");
        View flagIcon = h.flagIcon;
        TextView visitName = h.visitName;
        ImageView referalIcon = h.referalIcon;
        // The tag records which country code this flag view was last bound for.
        flagIcon.setTag(countryCode);
        ImageUtil.INSTANCE.loadFlag(identifier, countryCode, h.flagIcon);
        // The organization replaces the name only when the name is the default visitor name and
        // the organization is not blank. Otherwise a non-empty name is shown.
        if (!AppUtils.isDefaultVisitorName(name) || AppUtils.isBlankText(organization)) {
            if (!name.isEmpty()) {
                visitName.setText(AppUtils.unescapeHtml(name));
            }
        } else {
            visitName.setText(AppUtils.unescapeHtml(organization));
        }
        h.countryName.setText((CharSequence) GlobalState.defaultSettings.get(countryCode));
        if (pageTitle != null) {
            h.pageUrl.setText(pageTitle);
        }
        // Arrival time is shown relative to the server clock rather than the device clock.
        h.inTime.setText(AppUtils.getRelativeTime(AppUtils.getServerTime(), inTime));
        // Taps before a listener is set are ignored. The position is read at tap time, relative to
        // this adapter.
        h.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, h.getBindingAdapterPosition());
            }
        });
        // Each source code from 1 to 7 picks an icon. Search and social sources test a fixed,
        // ordered list of lowercase substrings against se and sm, and the first match wins. Any
        // other code leaves referalIcon unchanged.
        switch (source) {
            case 1:
                SalesIQApplication.getAppContext();
                referalIcon.setImageDrawable(AppUtils.tintDrawable(R.drawable.ic_direct, AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary)));
                referalIcon.setAlpha(1.0f);
                break;
            case 2:
                SalesIQApplication.getAppContext();
                referalIcon.setImageDrawable(AppUtils.tintDrawable(R.drawable.ic_share_referral, AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary)));
                referalIcon.setAlpha(1.0f);
                break;
            case 3:
                // Because these are substring tests, a value containing more than one listed name
                // gets the icon of whichever name is tested first.
                if (searchEngine.toLowerCase().contains("google")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, referalIcon, R.drawable.ic_google);
                } else if (searchEngine.toLowerCase().contains("yahoo")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, referalIcon, R.drawable.ic_yahoo);
                } else if (searchEngine.toLowerCase().contains("aol")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, referalIcon, R.drawable.ic_aol);
                } else if (searchEngine.toLowerCase().contains("ask")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, referalIcon, R.drawable.ic_ask);
                } else if (searchEngine.toLowerCase().contains("baidu")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, referalIcon, R.drawable.ic_baidu);
                } else if (searchEngine.toLowerCase().contains("bing")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, referalIcon, R.drawable.ic_bing);
                }
                referalIcon.setAlpha(1.0f);
                break;
            case 4:
                SalesIQApplication.getAppContext();
                referalIcon.setImageDrawable(AppUtils.tintDrawable(R.drawable.ic_campaign_icon, AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary)));
                referalIcon.setAlpha(1.0f);
                break;
            case 5:
                SalesIQApplication.getAppContext();
                referalIcon.setImageDrawable(AppUtils.tintDrawable(R.drawable.ic_adwords, AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary)));
                referalIcon.setAlpha(1.0f);
                break;
            case 6:
                // Alpha is set before matching here, so it applies even when no social name
                // matches.
                referalIcon.setAlpha(1.0f);
                if (socialMedia.toLowerCase().contains("google")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, referalIcon, R.drawable.ic_google);
                } else if (socialMedia.toLowerCase().contains("facebook")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, referalIcon, R.drawable.ic_facebook);
                } else if (socialMedia.toLowerCase().contains("google")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, referalIcon, R.drawable.ic_google);
                } else if (socialMedia.toLowerCase().contains("pinterest")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, referalIcon, R.drawable.ic_pinterest);
                } else if (socialMedia.toLowerCase().contains("reddit")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, referalIcon, R.drawable.ic_reddit);
                } else if (socialMedia.toLowerCase().contains("linkedin")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, referalIcon, R.drawable.ic_linkedin);
                } else if (socialMedia.toLowerCase().contains("youtube")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, referalIcon, R.drawable.ic_youtube);
                } else if (socialMedia.toLowerCase().contains("quora")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, referalIcon, R.drawable.ic_quora);
                } else if (socialMedia.toLowerCase().contains("bing")) {
                    IntentExtras.setImageDrawableFromRes(android.R.attr.textColorTertiary, referalIcon, R.drawable.ic_bing);
                }
                break;
            case 7:
                SalesIQApplication.getAppContext();
                referalIcon.setImageDrawable(AppUtils.tintDrawable(R.drawable.ic_telegram, AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary)));
                referalIcon.setAlpha(1.0f);
                break;
        }
        // Only the last row shows doNotHide; in a 10-item list that is position 9.
        if (position == getItemCount() - 1) {
            h.doNotHide.setVisibility(View.VISIBLE);
        }
    }
}
