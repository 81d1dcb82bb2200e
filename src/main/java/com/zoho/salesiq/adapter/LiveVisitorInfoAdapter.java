/*
 * Binds a list of visitor-detail rows into a RecyclerView, using one of four row layouts: company
 * profile, person profile, a deal with amount and closing date, or a plain heading/value row.
 * getItemViewType and onBindViewHolder test each item in the same order (company, then user, then
 * potential data, else plain). onCreateViewHolder inflates the holder that matches the chosen
 * type, and onBindViewHolder casts the holder on that same order, so the three checks must stay in
 * step. Plain rows can act on a tap by the item's clickable type: open a link, call back a
 * listener, open the dialer, send an email, or navigate to another screen. The host swaps data
 * with changeData and receives type-2 taps through setOnItemClickListener.
 */
package com.zoho.salesiq.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil;
import com.zoho.salesiq.model.ClearBit;
import com.zoho.salesiq.model.VisitorInfoItem;
import com.zoho.salesiq.util.AppearancesUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

@SuppressWarnings({"deprecation", "unchecked"})
public class LiveVisitorInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // View-type codes returned by getItemViewType and matched in onCreateViewHolder; any code not
    // matched there falls through to the plain visitor-info layout, which is also what
    // TYPE_VISITORINFO gets.
    private static final int TYPE_VISITORINFO = 1;
    private static final int TYPE_COMPANYINFO = 2;
    private static final int TYPE_CLEARBIT_VINFO = 3;
    private static final int TYPE_POTENTIALINFO = 4;
    // Held by reference, not copied: changeData and the constructor store the caller's list, so
    // the caller's later changes to it show up only after a notify call. Must be non-null, since
    // getItemCount calls size() on it.
    ArrayList<VisitorInfoItem> visitorInfoItems;
    Activity activity;
    // Read and unboxed in the CompanyInfoViewHolder and VisitorInfoViewHolder constructors, so a
    // null here throws a NullPointerException the first time either holder is created. When true,
    // those rows get the theme's colorPrimary as background.
    Boolean isvisitorhistory;

    // Only plain rows with clickable type 2 call this listener, and the call is skipped while it
    // is null.
    private OnItemClickListener mItemClickListener;

    // Callback for taps on plain rows; onItemClick gets the tapped view, the adapter position
    // captured at bind time and the clickable type (always 2 from this adapter).
    public interface OnItemClickListener {
        void onItemClick(View view, int position, int viewtype);
        void onLongItemClick(View view, int position);
    }

    // Holder for company rows: logo, name, description with its heading, a label shown for fuzzy
    // matches, and four social-profile icons that onBindViewHolder shows or hides per company.
    public class CompanyInfoViewHolder extends RecyclerView.ViewHolder {

        LinearLayout companyinfo_layout;
        public ImageView companyLogoView;
        public TextView companyNameView;
        public TextView companyDescView;
        public TextView companyDescHead;
        public TextView companyinfoPredictionView;
        public ImageView fbView;
        public ImageView twtrView;
        public ImageView inView;
        public ImageView cbView;

        public CompanyInfoViewHolder(View itemview) {
            super(itemview);
            companyinfo_layout = itemview.findViewById(R.id.companyinfo_layout);
            // Reads the outer adapter's isvisitorhistory, so the holder can only be built after
            // the adapter's constructor has set that field.
            if(isvisitorhistory) {
                companyinfo_layout.setBackgroundColor(SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(),R.attr.colorPrimary));
            }
            companyLogoView = itemview.findViewById(R.id.company_logo);
            // Sets a theme-matched placeholder logo at creation; onBindViewHolder replaces it with
            // the loaded logo or sets the placeholder again when the company has no logo.
            if(SalesIQUtil.isdarktheme()) {
                companyLogoView.setImageDrawable(SalesIQApplication.getAppContext().getResources().getDrawable(R.drawable.ic_company_dark));
            } else {
                companyLogoView.setImageDrawable(SalesIQApplication.getAppContext().getResources().getDrawable(R.drawable.ic_company));
            }
            companyNameView = itemview.findViewById(R.id.company_name);
            companyDescView = itemview.findViewById(R.id.company_desc);
            companyDescHead = itemview.findViewById(R.id.deschead);
            companyinfoPredictionView = itemview.findViewById(R.id.company_prediction);
            fbView = itemview.findViewById(R.id.source_logo_fb);
            twtrView = itemview.findViewById(R.id.source_logo_twtr);
            inView = itemview.findViewById(R.id.source_logo_in);
            cbView = itemview.findViewById(R.id.source_logo_cb);
        }
    }

    // Holder for plain heading/value rows; actionLayout and actionicon carry the email or call
    // action, and contentImageView shows a traffic-source icon.
    public class VisitorInfoViewHolder extends RecyclerView.ViewHolder {

        LinearLayout singleitem;
        public TextView headingtextView, innertextView;
        public ImageView actionicon;
        public LinearLayout actionLayout;
        public ImageView contentImageView;

        public VisitorInfoViewHolder(View itemview) {
            super(itemview);
            singleitem = itemview.findViewById(R.id.singleitem);
            if(isvisitorhistory) {
                singleitem.setBackgroundColor(SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(),R.attr.colorPrimary));
            }
            headingtextView = itemview.findViewById(R.id.primaryItemHeadingText);
            innertextView = itemview.findViewById(R.id.primaryItemText);
            actionicon = itemview.findViewById(R.id.actionicon);
            actionLayout = itemview.findViewById(R.id.actioniconLayout);
            contentImageView = itemView.findViewById(R.id.content_image);
            // A long press anywhere on the row copies the displayed value text, read at press time
            // so it reflects the latest binding.
            itemview.setOnLongClickListener(v -> {
                SalesIQUtil.copyText(String.valueOf(innertextView.getText()));
                return true;
            });
        }
    }

    // Holder for person rows: title line, bio inside bioLayout (hidden when there is no bio), and
    // four social-profile icons.
    public class ClearbitVInfoViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatorImageView;
        public TextView titleView;
        public TextView bioView;
        public ImageView fbView;
        public ImageView twtrView;
        public ImageView inView;
        public ImageView githubView;
        public LinearLayout bioLayout;

        public ClearbitVInfoViewHolder(View itemview) {
            super(itemview);
            avatorImageView = itemview.findViewById(R.id.visitor_logo);
            titleView = itemview.findViewById(R.id.visitor_title);
            bioView = itemview.findViewById(R.id.visitor_bio);
            fbView = itemview.findViewById(R.id.source_logo_fb);
            twtrView = itemview.findViewById(R.id.source_logo_twtr);
            inView = itemview.findViewById(R.id.source_logo_in);
            githubView = itemview.findViewById(R.id.source_logo_github);
            bioLayout = itemview.findViewById(R.id.visitor_bio_layout);
        }
    }

    // Holder for deal rows; the two text views are filled from the parsed potential data in
    // onBindViewHolder.
    public class PotentialInfoViewHolder extends RecyclerView.ViewHolder {
        TextView amount;
        TextView closedate;

        PotentialInfoViewHolder(View itemview) {
            super(itemview);
            amount = itemview.findViewById(R.id.potential_value);
            closedate = itemview.findViewById(R.id.closing_date);
        }
    }

    // Swaps in a new list and redraws every row; notifyDataSetChanged rebinds all holders, so no
    // per-item animations run.
    public void changeData(ArrayList<VisitorInfoItem> info) {
        visitorInfoItems = info;
        notifyDataSetChanged();
    }

    // The activity launches every outside intent (links, dialer, email). isvisitorhistory must be
    // non-null because holder constructors unbox it.
    public LiveVisitorInfoAdapter(Activity activity, ArrayList<VisitorInfoItem> arraylist, Boolean isvisitorhistory) {
        this.activity = activity;
        this.visitorInfoItems = arraylist;
        this.isvisitorhistory = isvisitorhistory;
    }

    // Inflates one of four layouts for the view type; the layout must be the one whose ids the
    // holder's constructor looks up, or findViewById returns null and later binding fails.
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if(viewType == TYPE_COMPANYINFO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_companyinfo, parent, false);
            viewHolder = new CompanyInfoViewHolder(view);
        } else if(viewType == TYPE_CLEARBIT_VINFO){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clearbit_vinfo, parent, false);
            viewHolder = new ClearbitVInfoViewHolder(view);
        } else if(viewType == TYPE_POTENTIALINFO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_potential, parent, false);
            viewHolder = new PotentialInfoViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visitor_info, parent, false);
            viewHolder = new VisitorInfoViewHolder(view);
        }
        return viewHolder;
    }

    // Fills a recycled holder from the item at position. Each branch casts the holder to the class
    // onCreateViewHolder made for the same test, so the branch order must match getItemViewType.
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        VisitorInfoItem visitorInfoItem = visitorInfoItems.get(position);

        // Company data takes precedence: an item that has a company is drawn as a company row even
        // if it also has user or potential data.
        if (visitorInfoItem.containsCompany()) {
            final CompanyInfoViewHolder companyInfoViewHolder = (CompanyInfoViewHolder) holder;
            final ClearBit.Company company = visitorInfoItem.getCompany();
            // Glide loads the logo from the value of getLogo; without one, the placeholder is set
            // again because a recycled holder may still show another company's logo.
            if (company.getLogo() != null) {
                Glide.with(companyInfoViewHolder.companyLogoView.getContext()).load(company.getLogo()).into(companyInfoViewHolder.companyLogoView);
            } else {
                companyInfoViewHolder.companyLogoView.setImageDrawable(SalesIQApplication.getAppContext().getResources().getDrawable(SalesIQUtil.isdarktheme() ? R.drawable.ic_company_dark : R.drawable.ic_company));
            }
            // The legal name is preferred over the short name; when both are null, setText is not
            // called and the view keeps whatever text it had.
            if (company.getLegalName() != null) {
                companyInfoViewHolder.companyNameView.setText(company.getLegalName());
            } else if (company.getName() != null) {
                companyInfoViewHolder.companyNameView.setText(company.getName());
            }

            if (company.getDescription() != null) {
                companyInfoViewHolder.companyDescView.setVisibility(View.VISIBLE);
                companyInfoViewHolder.companyDescView.setText(company.getDescription());
                companyInfoViewHolder.companyDescHead.setVisibility(View.VISIBLE);
                // Long descriptions are cut to five lines and end in an expandable "view more" link
                companyInfoViewHolder.companyDescView.post(() -> {
                    if (companyInfoViewHolder.companyDescView.getLineCount() > 5) {
                        try {
                            companyInfoViewHolder.companyDescView.getContext();
                            // Runs inside post() because the line count and layout only exist
                            // after the text has been measured. Line index 4 is the fifth line, so
                            // endpos is the character offset where the fifth visible line ends.
                            int endpos = companyInfoViewHolder.companyDescView.getLayout().getLineVisibleEnd(4);
                            companyInfoViewHolder.companyDescView.setMaxLines(5);
                            companyInfoViewHolder.companyDescView.setMovementMethod(LinkMovementMethod.getInstance());
                            String viewMoreStr = SalesIQApplication.getAppContext().getResources().getString(R.string.common_viewmore);
                            String expandStr = SalesIQApplication.getAppContext().getResources().getString(R.string.common_2emptyspace) + viewMoreStr;
                            // Cuts the text so the dots and link fit inside five lines. For
                            // example, with endpos 200 and an 11-character expandStr, substring(0,
                            // 200 - 11 - 3 = 186) plus "..." plus expandStr gives 200 characters.
                            // Math.max clamps to 0 when endpos is shorter than the suffix, which
                            // leaves only the dots and the link.
                            String truncatedStr = company.getDescription().substring(0, Math.max(0, endpos - expandStr.length() - 3)) + "..." + expandStr;
                            SpannableString spanStr = new SpannableString(truncatedStr);
                            // lastIndexOf finds the link text at the end, even if the same words
                            // also appear inside the description; the color and click spans both
                            // cover exactly that range.
                            int start = truncatedStr.lastIndexOf(viewMoreStr);
                            spanStr.setSpan(new ForegroundColorSpan(SalesIQUtil.getColorAttribute(companyInfoViewHolder.companyDescView.getContext(), R.attr.colorAccent)), start, (start + viewMoreStr.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ClickableSpan clickableSpan = new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    // Expanding resets the text to the full description with up to
                                    // 20 lines; the spans are dropped because plain text replaces
                                    // the spannable.
                                    companyInfoViewHolder.companyDescView.setMaxLines(20);
                                    companyInfoViewHolder.companyDescView.setText(company.getDescription());
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(false);
                                }
                            };
                            spanStr.setSpan(clickableSpan, start, (start + viewMoreStr.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            companyInfoViewHolder.companyDescView.setText(spanStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                companyInfoViewHolder.companyDescView.setVisibility(View.GONE);
                companyInfoViewHolder.companyDescHead.setVisibility(View.GONE);
            }
            // Fuzzy companies show the prediction label, which marks the match as a guess.
            if (company.isFuzzy()) {
                companyInfoViewHolder.companyinfoPredictionView.setVisibility(View.VISIBLE);
            } else {
                companyInfoViewHolder.companyinfoPredictionView.setVisibility(View.GONE);
            }
            // Each social icon is shown only when both the profile object and its handle are
            // non-null. A tap opens the base URL plus the handle with ACTION_VIEW, and an
            // exception from startActivity, such as no app to handle it, is only printed.
            if (company.getFacebook() != null && company.getFacebook().getHandle() != null) {
                companyInfoViewHolder.fbView.setVisibility(View.VISIBLE);
                companyInfoViewHolder.fbView.setOnClickListener((View v) -> {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://facebook.com/" + company.getFacebook().getHandle()));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else {
                companyInfoViewHolder.fbView.setVisibility(View.GONE);
            }

            if (company.getTwitter() != null && company.getTwitter().getHandle() != null) {
                companyInfoViewHolder.twtrView.setVisibility(View.VISIBLE);
                companyInfoViewHolder.twtrView.setOnClickListener((View v) -> {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://twitter.com/" + company.getTwitter().getHandle()));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else {
                companyInfoViewHolder.twtrView.setVisibility(View.GONE);
            }

            if (company.getLinkedin() != null && company.getLinkedin().getHandle() != null) {
                companyInfoViewHolder.inView.setVisibility(View.VISIBLE);
                companyInfoViewHolder.inView.setOnClickListener((View v) -> {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://www.linkedin.com/" + company.getLinkedin().getHandle()));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else {
                companyInfoViewHolder.inView.setVisibility(View.GONE);
            }

            if (company.getCrunchbase() != null && company.getCrunchbase().getHandle() != null) {
                companyInfoViewHolder.cbView.setVisibility(View.VISIBLE);
                companyInfoViewHolder.cbView.setOnClickListener((View v) -> {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://www.crunchbase.com/" + company.getCrunchbase().getHandle()));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else {
                companyInfoViewHolder.cbView.setVisibility(View.GONE);
            }
        } else if (visitorInfoItem.containsUser()) {
            final ClearbitVInfoViewHolder clearbitVInfoViewHolder = (ClearbitVInfoViewHolder) holder;
            final ClearBit.User user = visitorInfoItem.getUser();

            // Builds the title line: "Title at Company" when both are set, otherwise whichever one
            // exists; with neither, the text is left unchanged.
            if (user.getTitle() != null && user.getCompanyname() != null) {
                clearbitVInfoViewHolder.titleView.setText(user.getTitle() + " at " + user.getCompanyname());
            } else if (user.getTitle() != null) {
                clearbitVInfoViewHolder.titleView.setText(user.getTitle());
            } else if (user.getCompanyname() != null) {
                clearbitVInfoViewHolder.titleView.setText(user.getCompanyname());
            }
            // The whole bio layout is hidden, not just its text, so its heading goes away along
            // with it.
            if (user.getBio() != null) {
                clearbitVInfoViewHolder.bioLayout.setVisibility(View.VISIBLE);
                clearbitVInfoViewHolder.bioView.setText(user.getBio());
            } else {
                clearbitVInfoViewHolder.bioLayout.setVisibility(View.GONE);
            }

            // Same rule as the company icons: visible only when the profile and its handle exist,
            // and a tap opens the profile URL in a viewer.
            if (user.getFacebook() != null && user.getFacebook().getHandle() != null) {
                clearbitVInfoViewHolder.fbView.setVisibility(View.VISIBLE);
                clearbitVInfoViewHolder.fbView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://facebook.com/" + user.getFacebook().getHandle()));
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                clearbitVInfoViewHolder.fbView.setVisibility(View.GONE);
            }

            if (user.getTwitter() != null && user.getTwitter().getHandle() != null) {
                clearbitVInfoViewHolder.twtrView.setVisibility(View.VISIBLE);
                clearbitVInfoViewHolder.twtrView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://twitter.com/" + user.getTwitter().getHandle()));
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                clearbitVInfoViewHolder.twtrView.setVisibility(View.GONE);
            }

            if (user.getLinkedin() != null && user.getLinkedin().getHandle() != null) {
                clearbitVInfoViewHolder.inView.setVisibility(View.VISIBLE);
                clearbitVInfoViewHolder.inView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://www.linkedin.com/" + user.getLinkedin().getHandle()));
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                clearbitVInfoViewHolder.inView.setVisibility(View.GONE);
            }

            if (user.getGithub() != null && user.getGithub().getHandle() != null) {
                clearbitVInfoViewHolder.githubView.setVisibility(View.VISIBLE);
                clearbitVInfoViewHolder.githubView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://github.com/" + user.getGithub().getHandle()));
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                clearbitVInfoViewHolder.githubView.setVisibility(View.GONE);
            }
        } else if(visitorInfoItem.isPotentialData()) {
            PotentialInfoViewHolder potentialInfoViewHolder = (PotentialInfoViewHolder) holder;
            // The potential value is stored HTML-escaped; it is unescaped, then parsed into a
            // Hashtable read by the keys "Amount" and "Closing Date".
            Hashtable potentialObject = (Hashtable) HttpDataWraper.getObject(SalesIQUtil.unescapeHtml(visitorInfoItem.getValue()));
            String amount = (String) potentialObject.get("Amount");
            Double converted = SalesIQUtil.getDouble(amount);
            // Amounts of 1000 or more are shown in the compact CRM format with 0 decimals; for
            // example "2500" converts to 2500.0 and is formatted, while "750" is shown as given.
            if(converted >= 1000) {
                amount = SalesIQUtil.crmAmountFormat(converted, 0);
                potentialInfoViewHolder.amount.setText(amount);
            } else {
                potentialInfoViewHolder.amount.setText(amount);
            }
            // The closing date string is passed through the CRM date formatter before display.
            String closeDate = (String) potentialObject.get("Closing Date");
            closeDate = SalesIQUtil.crmDateFormat(closeDate);
            potentialInfoViewHolder.closedate.setText(closeDate);
        } else {
            final VisitorInfoViewHolder visitorInfoViewHolder = (VisitorInfoViewHolder) holder;
            // Holders are recycled between rows of different clickable types. Clearing the row and
            // value listeners here and hiding the action icon below stops a previous binding's
            // click or icon from carrying over.
            visitorInfoViewHolder.itemView.setOnClickListener(null);
            visitorInfoViewHolder.innertextView.setOnClickListener(null);
            visitorInfoViewHolder.innertextView.setClickable(false);
            visitorInfoViewHolder.headingtextView.setText(visitorInfoItem.getKeyname());
            // The value is HTML-unescaped once here, and every branch below shows tempValue rather
            // than the raw item value.
            String value = visitorInfoItem.getValue();
            value = SalesIQUtil.unescapeHtml(value);
            final String tempValue = value;
            Drawable contentImage = null;
            visitorInfoViewHolder.actionicon.setVisibility(View.GONE);

            // Sets the default height of 5 or 1 lines; later branches override it: type 1 removes
            // the limit, and plain rows without a spannable use 2.
            if (visitorInfoItem.isAllowMultiLines()) {
                visitorInfoViewHolder.innertextView.setMaxLines(5);
            } else {
                visitorInfoViewHolder.innertextView.setMaxLines(1);
            }
            // Clickable types: 1 makes the whole value a link, 2 forwards the tap to the listener,
            // 3 dials, 4 emails, 5 and 6 navigate to other screens. An unmatched type sets no
            // text, so the value view keeps its previous content.
            if (visitorInfoItem.isClickable()) {
                final int type = visitorInfoItem.getClickabletype();
                final Object info = visitorInfoItem.getClickableInfo();
                // The click info must be a String URI here; the cast happens only on tap, inside
                // the try, so a wrong type is caught and printed.
                if (type == 1) {
                    visitorInfoViewHolder.actionLayout.setVisibility(View.GONE);
                    SpannableString spanStr = new SpannableString(tempValue);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            try {
                                Intent lintent = new Intent(Intent.ACTION_VIEW);
                                lintent.setData(Uri.parse((String) info));
                                activity.startActivity(lintent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                        }
                    };
                    spanStr.setSpan(clickableSpan, 0,tempValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanStr.setSpan(new ForegroundColorSpan(SalesIQUtil.getColorAttribute(visitorInfoViewHolder.innertextView.getContext(), R.attr.colorAccent)), 0,tempValue.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // Removes the line limit so the whole link stays visible and tappable;
                    // LinkMovementMethod is what makes the ClickableSpan receive taps.
                    visitorInfoViewHolder.innertextView.setMaxLines(Integer.MAX_VALUE);
                    visitorInfoViewHolder.innertextView.setText(spanStr);
                    visitorInfoViewHolder.innertextView.setMovementMethod(LinkMovementMethod.getInstance());
                } else if (type == 2) {
                    // Type 2 reports the tap through mItemClickListener with the position captured
                    // at bind time; if rows are inserted or removed without a rebind, that
                    // position can differ from the item's current one.
                    visitorInfoViewHolder.actionLayout.setVisibility(View.GONE);
                    visitorInfoViewHolder.innertextView.setText(tempValue);
                    visitorInfoViewHolder.innertextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mItemClickListener != null)
                                mItemClickListener.onItemClick(v, position, type);
                        }
                    });
                } else if (type == 4) {
                    // Email action: the icon is tinted with the theme accent and tapping the
                    // action area sends the email.
                    visitorInfoViewHolder.actionLayout.setVisibility(View.VISIBLE);
                    visitorInfoViewHolder.actionicon.setVisibility(View.VISIBLE);
                    contentImage = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_outline_email_24_px,SalesIQUtil.getColorAttribute(visitorInfoViewHolder.actionicon.getContext(), R.attr.colorAccent));
                    visitorInfoViewHolder.actionicon.setImageDrawable(contentImage);
                    visitorInfoViewHolder.innertextView.setText(tempValue);
                    visitorInfoViewHolder.actionLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A Bundle opens the in-app email screen with that Bundle as its
                            // arguments; any other value is turned into an address for a mailto
                            // intent.
                            Object info = visitorInfoItem.getClickableInfo();
                            if(info instanceof Bundle) {
                                Navigation.findNavController(visitorInfoViewHolder.itemView).navigate(R.id.emailFragment, (Bundle) visitorInfoItem.getClickableInfo());
                            } else {
                                String email = SalesIQUtil.getString(info);
                                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                                emailIntent.setData(Uri.parse("mailto:" + email)); // only email apps should handle this
                                emailIntent.putExtra(Intent.EXTRA_EMAIL, email);
                                // The mailto intent is started only if some app can take it, so a
                                // device with no mail app does nothing instead of throwing.
                                if (emailIntent.resolveActivity(activity.getPackageManager()) != null) {
                                    activity.startActivity(emailIntent);
                                }
                            }
                        }
                    });
                } else if (type == 3) {
                    // The action area is shown for phone values whether or not calling is allowed;
                    // only the icon and the tap depend on isCallAllowed.
                    visitorInfoViewHolder.actionLayout.setVisibility(View.VISIBLE);
                    visitorInfoViewHolder.innertextView.setText(tempValue);
                    if(SalesIQUtil.isCallAllowed()) {
                        visitorInfoViewHolder.actionicon.setVisibility(View.VISIBLE);
                        contentImage = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_outline_call_24px,SalesIQUtil.getColorAttribute(visitorInfoViewHolder.actionicon.getContext(), R.attr.colorAccent));
                        visitorInfoViewHolder.actionicon.setImageDrawable(contentImage);
                        visitorInfoViewHolder.actionLayout.setOnClickListener((View.OnClickListener) v -> {
                            HashMap<String, String> customPhoneCallLogs = new HashMap<>();
                            customPhoneCallLogs.put("from", "Visitor info");
                            ZAnalyticsUtil.setCustomLog("PHONE CALL", customPhoneCallLogs);
                            // The number is read again on tap, logged to analytics first, then
                            // trimmed into a tel: URI for ACTION_DIAL, which opens the dialer
                            // without placing the call. A null number shows a toast instead.
                            String phoneno = (String) visitorInfoItem.getClickableInfo();
                            if (phoneno != null) {
                                String uri = "tel:" + phoneno.trim();
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse(uri));
                                activity.startActivity(intent);
                            } else {
                                Toast.makeText(SalesIQApplication.getAppContext(), visitorInfoViewHolder.actionicon.getContext().getString(R.string.visitordetails_edit_numberempty), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        visitorInfoViewHolder.actionicon.setVisibility(View.GONE);
                        visitorInfoViewHolder.actionLayout.setOnClickListener(null);
                    }
                } else if (type == 5) {
                    // Type 5 marks the whole row as a link with a themed "next" arrow; a tap
                    // navigates to the CRM info screen, and the click info must be a Bundle or the
                    // cast fails on tap.
                    visitorInfoViewHolder.actionLayout.setVisibility(View.GONE);
                    visitorInfoViewHolder.actionicon.setVisibility(View.VISIBLE);
                    visitorInfoViewHolder.actionicon.setImageResource(R.drawable.ic_action_next);
                    visitorInfoViewHolder.actionicon.getDrawable().setColorFilter(Color.parseColor(AppearancesUtil.Companion.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
                    visitorInfoViewHolder.innertextView.setText(tempValue);
                    visitorInfoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigation.findNavController(visitorInfoViewHolder.itemView).navigate(R.id.liveCrmInfoFragment, (Bundle) visitorInfoItem.getClickableInfo());
                        }
                    });
                }  else if (type == 6) {
                    // Campaign rows tint the campaign icon with the app theme color and navigate
                    // to the campaign screen on tap, again passing the click info as a Bundle.
                    visitorInfoViewHolder.actionLayout.setVisibility(View.GONE);
                    visitorInfoViewHolder.actionicon.setVisibility(View.VISIBLE);
                    contentImage = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_campaign_icon,Color.parseColor(AppearancesUtil.Companion.getThemeColor()));
                    visitorInfoViewHolder.actionicon.setImageDrawable(contentImage);
                    // Gives the row the theme's pressed-state background so taps show feedback;
                    // the resource is resolved against the application theme, not the activity's.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        TypedValue outValue = new TypedValue();
                        SalesIQApplication.getAppContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                        visitorInfoViewHolder.itemView.setBackgroundResource(outValue.resourceId);
                    }
                    visitorInfoViewHolder.innertextView.setText(tempValue);
                    visitorInfoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigation.findNavController(visitorInfoViewHolder.itemView).navigate(R.id.viewCampaignFragment, (Bundle) visitorInfoItem.getClickableInfo());
                        }
                    });
                }
            } else {
                // Non-clickable rows prefer a prebuilt spannable value; otherwise the plain value
                // is capped at 2 lines with an ellipsis at the end.
                visitorInfoViewHolder.actionLayout.setVisibility(View.GONE);
                if(visitorInfoItem.getSpannableStringValue() != null) {
                    visitorInfoViewHolder.innertextView.setText(visitorInfoItem.getSpannableStringValue());
                } else {
                    visitorInfoViewHolder.innertextView.setText(tempValue);
                    visitorInfoViewHolder.innertextView.setMaxLines(2);
                    visitorInfoViewHolder.innertextView.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
            // Matches the traffic source without regard to case and picks a grey-tinted icon; an
            // unmatched source sets no new icon.
            String contentValue = visitorInfoItem.getSource();
            if (contentValue != null) {
                if (contentValue.equalsIgnoreCase("Direct Traffic")) {
                    visitorInfoViewHolder.contentImageView.setVisibility(View.VISIBLE);
                    contentImage = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_direct,Color.parseColor("#888888"));
                    visitorInfoViewHolder.contentImageView.setImageDrawable(contentImage);
                } else if (contentValue.equalsIgnoreCase("Referral")) {
                    visitorInfoViewHolder.contentImageView.setVisibility(View.VISIBLE);
                    contentImage = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_share_referral,Color.parseColor("#888888"));
                    visitorInfoViewHolder.contentImageView.setImageDrawable(contentImage);
                } else if (contentValue.equalsIgnoreCase("Search Engine")) {
                    visitorInfoViewHolder.contentImageView.setVisibility(View.VISIBLE);
                    contentImage = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_google,Color.parseColor("#888888"));
                    visitorInfoViewHolder.contentImageView.setImageDrawable(contentImage);
                } else if (contentValue.equalsIgnoreCase("Campaigns")) {
                    visitorInfoViewHolder.contentImageView.setVisibility(View.VISIBLE);
                    contentImage = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_campaign_icon,Color.parseColor("#888888"));
                    visitorInfoViewHolder.contentImageView.setImageDrawable(contentImage);
                } else if (contentValue.equalsIgnoreCase("AdWords")) {
                    visitorInfoViewHolder.contentImageView.setVisibility(View.VISIBLE);
                    contentImage = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_adwords,Color.parseColor("#888888"));
                    visitorInfoViewHolder.contentImageView.setImageDrawable(contentImage);
                }

                // The icon stays visible only when the item is a font-icon item and contentImage
                // is non-null. contentImage may already hold the action icon set for types 4, 6,
                // or 3 with calling allowed, so such rows pass the null check even with an
                // unmatched source.
                if (visitorInfoItem.isFontIcon()  && contentImage != null) {
                    visitorInfoViewHolder.contentImageView.setVisibility(View.VISIBLE);
                } else {
                    visitorInfoViewHolder.contentImageView.setVisibility(View.GONE);
                }
            } else {
                visitorInfoViewHolder.contentImageView.setVisibility(View.GONE);
            }
        }
    }

    // Counts every item in the current list, so it changes only after changeData or a notify call.
    @Override
    public int getItemCount() {
        return visitorInfoItems.size();
    }

    // Picks the layout by the same precedence as onBindViewHolder: company, then user, then
    // potential data, then the plain row.
    @Override
    public int getItemViewType(int position) {
        VisitorInfoItem visitorInfoItem = visitorInfoItems.get(position);
        if (visitorInfoItem.containsCompany()) {
            return TYPE_COMPANYINFO;
        } else if (visitorInfoItem.containsUser()) {
            return TYPE_CLEARBIT_VINFO;
        } else if (visitorInfoItem.isPotentialData()) {
            return TYPE_POTENTIALINFO;
        } else {
            return TYPE_VISITORINFO;
        }
    }

    // Returns the stored value of the row as held in the item, still HTML-escaped, unlike the
    // unescaped text the row displays.
    public String getValue(int position){
        VisitorInfoItem item=visitorInfoItems.get(position);
        return item.getValue();
    }

    // Replaces any earlier listener; passing null turns off the callback for type-2 taps.
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
