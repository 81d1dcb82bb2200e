/*
 * Binds a priority-ordered list of live visitors into RecyclerView rows, and inserts a section
 * header wherever a visitor's priority differs from the row above. Each row's fields come from the
 * visitor's details, which onBindViewHolder unwraps through HttpDataWraper into a map and reads by
 * key for the name, page, entry time, country, organization and traffic source. Header captions
 * come from a priority-to-text table, and changeLiveVisitors replaces that table together with the
 * list before a full refresh. Row clicks go to the listener set through SetOnItemClickListener
 * with the row's current adapter position, and getUVID maps such a position back to the visitor's
 * id.
 */
package com.zoho.salesiq.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.constants.SalesIQConstants;
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor;
import com.zoho.salesiq.util.ImageUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;
import java.util.List;

public class PriorityListAdapter extends RecyclerView.Adapter<PriorityListAdapter.MyViewHolder> {

    Activity activity;
    List<LiveVisitor> visitors;
    /**
     * Caption for each priority value, looked up by setHeader; a priority with no entry or an
     * empty caption leaves the header text as it was.
     */
    Hashtable<Integer, String> headers;
    /**
     * Shared scratch slot for the latest tinted source icon; each bind overwrites it before
     * setting it on its own row, so it carries nothing from one row to the next.
     */
    Drawable sourceicon;
    /**
     * Null until SetOnItemClickListener is called; row clicks are ignored while it is null.
     */
    private OnItemClickListener mItemClickListener;

    /**
     * Keeps the list and header table by reference. Visitors with equal priority must sit next to
     * each other, because headers are placed by comparing each row with the one before it.
     */
    public PriorityListAdapter(Activity activity, List<LiveVisitor> visitors, Hashtable<Integer, String> headers) {
        this.activity = activity;
        this.visitors = visitors;
        this.headers = headers;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the view itself; one
        // layout holds both the header and the visitor row.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prioritylist, parent, false);
        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        LiveVisitor visitor = visitors.get(position);
        int priority = visitor.getPriority();

        // A header shows on the first row and on any row whose priority differs from the previous
        // one. With priorities [3, 3, 1], rows 0 and 2 get headers and row 1 hides its own. Every
        // path sets the header visibility, so a recycled holder never keeps a header it should not
        // show.
        if (position == 0) {
            setHeader(holder, priority);
            // The bottom spacer is hidden on every row here and shown again only for the last row
            // at the end of the method.
            holder.donothide.setVisibility(View.GONE);
        } else {
            holder.donothide.setVisibility(View.GONE);
            int prevpriority = visitors.get(position - 1).getPriority();
            if (priority == prevpriority) {
                holder.headerLayout.setVisibility(View.GONE);
                holder.donothide.setVisibility(View.GONE);
            } else {
                setHeader(holder, priority);
            }
        }
        // The details are parsed into a map, and the keys read below decide every text and icon in
        // the row.
        Hashtable tmpHash = (Hashtable) HttpDataWraper.getObject(visitor.getDetails());

        final Hashtable<String, Object> hash = tmpHash;

        String name = SalesIQUtil.getString(hash
                .get("name"));
        // The current page title is preferred; the raw page value is used only when the title is
        // empty.
        String currentUrl = SalesIQUtil.getString(hash.get("cpagetitle"));
        if (TextUtils.isEmpty(currentUrl)) {
            currentUrl = SalesIQUtil.getString(hash.get("cpage"));
        }

        long inTime = SalesIQUtil.getLong(hash.get("intime"));

        String ccode = SalesIQUtil.getString(hash.get("ccode"));
        String sm = SalesIQUtil.getString(hash.get("sm"));
        String searchengine = SalesIQUtil.getString(hash.get("se"));
        int source = SalesIQUtil.getInteger(hash.get("source"));

        String organization = SalesIQUtil.getString(hash.get("organization"));

        // The company icon shows only when an organization is present.
        if (organization.length() > 0) {
            holder.company.setVisibility(View.VISIBLE);
        } else {
            holder.company.setVisibility(View.GONE);
        }

        // The flag resource is looked up by name in the mipmap folder, using the lowercased
        // country code with "do" replaced by "dr". getIdentifier returns 0 when no such resource
        // exists, and ImageUtil receives both that id and the code.
        int resid = SalesIQApplication.getAppContext().getResources()
                .getIdentifier(ccode.toLowerCase().replace("do", "dr"), "mipmap", "com.zoho.salesiq");
        // The raw country code is kept as the flag view's tag.
        holder.flag.setTag(ccode);
        ImageUtil.INSTANCE.loadFlag(resid, ccode, holder.flag);

        // A name judged anonymous is replaced by the organization when one exists. If the name is
        // empty and no organization applies, the name view is not set here.
        if (SalesIQUtil.isAnonVisitorbyName(name) && !SalesIQUtil.isEmpty(organization)) {
            holder.name.setText(SalesIQUtil.unescapeHtml(organization));
        } else if (!name.isEmpty()) {
            holder.name.setText(SalesIQUtil.unescapeHtml(name));
        }

        if (ccode != null) {
            holder.countryname.setText(SalesIQConstants.COUNTRIES.get(ccode));
        }

        if (currentUrl != null) {
            holder.url.setText(currentUrl);
        }
        // Time text built from the current time and the visitor's entry time.
        holder.time.setText(SalesIQUtil
                .getTimeConvention(SalesIQUtil.getCurrentTime(), inTime));
        // The position is read at click time with getBindingAdapterPosition rather than captured
        // at bind time, so the listener gets the row's current index even after items move. It can
        // be RecyclerView.NO_POSITION while the holder is unbound.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {

                    mItemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
                }
            }
        });
        // The referral icon is cleared first, so a recycled row shows no icon when the source is
        // outside 1 to 7 or when no engine or network name matches.
        holder.referal.setImageDrawable(null);
        // Sources 1, 2, 4, 5 and 7 each map to one fixed icon, while 3 and 6 pick an icon by
        // matching the search engine or social network string. Every icon is tinted with the
        // theme's tertiary text colour, and alpha is reset to 1 in each handled case.
        switch (source) {
            case 1: {
                sourceicon = SalesIQUtil
                        .changeDrawableColor(
                                SalesIQApplication.getAppContext(),
                                R.drawable.ic_direct,
                                SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(),
                                        android.R.attr.textColorTertiary));
                holder.referal.setImageDrawable(sourceicon);
                holder.referal.setAlpha(1f);
                break;
            }
            case 2: {
                sourceicon = SalesIQUtil
                        .changeDrawableColor(
                                SalesIQApplication.getAppContext(),
                                R.drawable.ic_share_referral,
                                SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(),
                                        android.R.attr.textColorTertiary));
                holder.referal.setImageDrawable(sourceicon);
                holder.referal.setAlpha(1f);
                break;
            }
            case 3: {
                // Matching is a case-insensitive substring test and the first match wins, so a
                // value such as "Google Search" selects the Google icon before any later check.
                if (searchengine.toLowerCase().contains("google")) {
                    sourceicon = SalesIQUtil
                            .changeDrawableColor(
                                    SalesIQApplication.getAppContext(),
                                    R.drawable.ic_google,
                                    SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(),
                                            android.R.attr.textColorTertiary));
                    holder.referal.setImageDrawable(sourceicon);
                } else if (searchengine.toLowerCase().contains("yahoo")) {
                    sourceicon = SalesIQUtil
                            .changeDrawableColor(
                                    SalesIQApplication.getAppContext(),
                                    R.drawable.ic_yahoo,
                                    SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(),
                                            android.R.attr.textColorTertiary));
                    holder.referal.setImageDrawable(sourceicon);
                } else if (searchengine.toLowerCase().contains("aol")) {
                    sourceicon = SalesIQUtil
                            .changeDrawableColor(
                                    SalesIQApplication.getAppContext(),
                                    R.drawable.ic_aol,
                                    SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(),
                                            android.R.attr.textColorTertiary));
                    holder.referal.setImageDrawable(sourceicon);
                } else if (searchengine.toLowerCase().contains("ask")) {
                    sourceicon = SalesIQUtil
                            .changeDrawableColor(
                                    SalesIQApplication.getAppContext(),
                                    R.drawable.ic_ask,
                                    SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(),
                                            android.R.attr.textColorTertiary));
                    holder.referal.setImageDrawable(sourceicon);
                } else if (searchengine.toLowerCase().contains("baidu")) {
                    sourceicon = SalesIQUtil
                            .changeDrawableColor(
                                    SalesIQApplication.getAppContext(),
                                    R.drawable.ic_baidu,
                                    SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(),
                                            android.R.attr.textColorTertiary));
                    holder.referal.setImageDrawable(sourceicon);

                } else if (searchengine.toLowerCase().contains("bing")) {
                    sourceicon = SalesIQUtil
                            .changeDrawableColor(
                                    SalesIQApplication.getAppContext(),
                                    R.drawable.ic_bing,
                                    SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(),
                                            android.R.attr.textColorTertiary));
                    holder.referal.setImageDrawable(sourceicon);
                }
                holder.referal.setAlpha(1f);
                break;
            }
            case 4: {
                sourceicon = SalesIQUtil
                        .changeDrawableColor(
                                SalesIQApplication.getAppContext(),
                                R.drawable.ic_campaign_icon,
                                SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(),
                                        android.R.attr.textColorTertiary));
                holder.referal.setImageDrawable(sourceicon);
                holder.referal.setAlpha(1f);
                break;
            }
            case 5: {
                sourceicon = SalesIQUtil
                        .changeDrawableColor(
                                SalesIQApplication.getAppContext(),
                                R.drawable.ic_adwords,
                                SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(),
                                        android.R.attr.textColorTertiary));
                holder.referal.setImageDrawable(sourceicon);
                holder.referal.setAlpha(1f);
                break;
            }
            case 6: {
                holder.referal.setAlpha(1f);
                // Social network names are matched the same way against the sm value. Alpha is
                // reset before matching, so it is 1 even when nothing matches.
                if (sm.toLowerCase().contains("google")) {
                    sourceicon = SalesIQUtil
                            .changeDrawableColor(
                                    SalesIQApplication.getAppContext(),
                                    R.drawable.ic_google,
                                    SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(),
                                            android.R.attr.textColorTertiary));
                    holder.referal.setImageDrawable(sourceicon);
                } else if (sm.toLowerCase().contains("facebook")) {
                    sourceicon = SalesIQUtil
                            .changeDrawableColor(
                                    SalesIQApplication.getAppContext(),
                                    R.drawable.ic_facebook,
                                    SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(),
                                            android.R.attr.textColorTertiary));
                    holder.referal.setImageDrawable(sourceicon);
                } else if (sm.toLowerCase().contains("google")) {
                    sourceicon = SalesIQUtil
                            .changeDrawableColor(
                                    SalesIQApplication.getAppContext(),
                                    R.drawable.ic_google,
                                    SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(),
                                            android.R.attr.textColorTertiary));
                    holder.referal.setImageDrawable(sourceicon);
                } else if (sm.toLowerCase().contains("pinterest")) {
                    sourceicon = SalesIQUtil
                            .changeDrawableColor(
                                    SalesIQApplication.getAppContext(),
                                    R.drawable.ic_pinterest,
                                    SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(),
                                            android.R.attr.textColorTertiary));
                    holder.referal.setImageDrawable(sourceicon);
                } else if (sm.toLowerCase().contains("reddit")) {
                    sourceicon = SalesIQUtil
                            .changeDrawableColor(
                                    SalesIQApplication.getAppContext(),
                                    R.drawable.ic_reddit,
                                    SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(),
                                            android.R.attr.textColorTertiary));
                    holder.referal.setImageDrawable(sourceicon);
                } else if (sm.toLowerCase().contains("linkedin")) {
                    sourceicon = SalesIQUtil
                            .changeDrawableColor(
                                    SalesIQApplication.getAppContext(),
                                    R.drawable.ic_linkedin,
                                    SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(),
                                            android.R.attr.textColorTertiary));
                    holder.referal.setImageDrawable(sourceicon);
                } else if (sm.toLowerCase().contains("youtube")) {
                    sourceicon = SalesIQUtil
                            .changeDrawableColor(
                                    SalesIQApplication.getAppContext(),
                                    R.drawable.ic_youtube,
                                    SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(),
                                            android.R.attr.textColorTertiary));
                    holder.referal.setImageDrawable(sourceicon);
                } else if (sm.toLowerCase().contains("quora")) {
                    sourceicon = SalesIQUtil
                            .changeDrawableColor(
                                    SalesIQApplication.getAppContext(),
                                    R.drawable.ic_quora,
                                    SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(),
                                            android.R.attr.textColorTertiary));
                    holder.referal.setImageDrawable(sourceicon);
                } else if (sm.toLowerCase().contains("bing")) {
                    sourceicon = SalesIQUtil
                            .changeDrawableColor(
                                    SalesIQApplication.getAppContext(),
                                    R.drawable.ic_bing,
                                    SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(),
                                            android.R.attr.textColorTertiary));
                    holder.referal.setImageDrawable(sourceicon);
                }
                break;
            }
            case 7: {
                sourceicon = SalesIQUtil
                        .changeDrawableColor(
                                SalesIQApplication.getAppContext(),
                                R.drawable.ic_telegram,
                                SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(),
                                        android.R.attr.textColorTertiary));
                holder.referal.setImageDrawable(sourceicon);
                holder.referal.setAlpha(1f);
            }
        }
        // Only the last row shows the bottom spacer; with five visitors that is position 4.
        if (position == getItemCount() - 1) {
            holder.donothide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always makes the header visible, but sets the caption only when the table has a non-empty
     * entry for this priority.
     */
    private void setHeader(MyViewHolder holder, int priority) {
        holder.headerLayout.setVisibility(View.VISIBLE);
        String headervalue = headers.get(priority);
        if (headervalue != null && !headervalue.isEmpty()) {
            holder.headertextView.setText(headervalue);
        }
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data arrives.
        return visitors != null ? visitors.size() : 0;
    }

    /**
     * The list and headers are swapped together because header placement and captions depend on
     * both. notifyDataSetChanged rebinds every row, which also redraws headers whose neighbouring
     * rows changed.
     */
    public void changeLiveVisitors(List<LiveVisitor> newVisitors, Hashtable<Integer, String> headers) {
        this.visitors = newVisitors;
        this.headers = headers;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; passing null stops click forwarding.
     */
    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Caches the views of one header-plus-row layout, so binding needs no further lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout headerLayout, itemLayout;
        TextView headertextView, name, countryname, url, time;
        ImageView flag, referal, company;
        View donothide;

        public MyViewHolder(View itemview) {
            super(itemview);
            headerLayout = itemview.findViewById(R.id.header_view);
            itemLayout = itemview.findViewById(R.id.item_view);
            headertextView = itemview.findViewById(R.id.header_text);
            // Tapping the header text only marks it selected; it does not reach the row click
            // listener.
            headertextView.setOnClickListener(itemView -> {
                headertextView.setSelected(true);
            });
            name = itemview.findViewById(R.id.visitname);
            countryname = itemview.findViewById(R.id.countryname);
            company = itemview.findViewById(R.id.company);
            time = itemview.findViewById(R.id.intime);
            url = itemview.findViewById(R.id.pageurl);
            donothide = itemview.findViewById(R.id.donothide);
            flag = itemview.findViewById(R.id.flagicon);
            referal = itemview.findViewById(R.id.referal);
        }
    }

    /**
     * Returns null for a null list or for a position at or past the end, so callers must handle
     * null.
     */
    public String getUVID(int position){
        if(visitors != null && position < visitors.size())
            return visitors.get(position).getUvid();
        else
            return null;
    }
}
