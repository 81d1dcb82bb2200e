/*
 * RecyclerView adapter that shows VisitorInfoItem rows in four layouts: a company card, a person
 * card, a deal amount with closing date, and a key/value row for everything else. getItemViewType
 * picks the type from each item, and onCreateViewHolder inflates the matching layout and looks up
 * its views once. onBindViewHolder fills those views on every bind, so all three methods must test
 * the item flags in the same order. Most of the work is in the key/value row, where the item's
 * clickable type decides which action, icon and listener the row gets.
 */
package unnamed;

import com.zoho.salesiq.util.AppearancesUtil;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.model.ClearBit;
import com.zoho.salesiq.model.VisitorInfoItem;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;

public final class VisitorInfoAdapter extends RecyclerView.Adapter {
	/**
	 * Unboxed in onCreateViewHolder, so it must not be null. When true, company rows and key/value
	 * rows get the theme's colorPrimary background.
	 */
	public final Boolean highlight;
	/**
	 * Backing list read by position. It is stored as passed, so changes made through the caller's
	 * reference need a notify call before the RecyclerView shows them.
	 */
	public ArrayList items;
	public final Activity activity;
	public VisitorInfoClickCallback listener;

	public VisitorInfoAdapter(FragmentActivity activity, ArrayList items, Boolean highlight) {
		this.activity = activity;
		this.items = items;
		this.highlight = highlight;
	}

	/**
	 * The visitor-history activities tab's form: its rows are highlighted like those of the sibling
	 * info tab (VisitorInfoFragment passes true).
	 */
	public VisitorInfoAdapter(FragmentActivity activity, ArrayList items) {
		this(activity, items, Boolean.TRUE);
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final int getItemViewType(int position) {
		VisitorInfoItem item = (VisitorInfoItem) items.get(position);

		if (item.containsCompany())
			return 2;
		if (item.containsUser())
			return 3;
		if (item.isPotentialData())
			return 4;

		return 1;
	}

	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		// Branches in the same order as getItemViewType, so each cast below matches the holder
		// that onCreateViewHolder built for that type.
		VisitorInfoItem info = (VisitorInfoItem) items.get(position);
		if (info.containsCompany()) {
			final ClearBit.Company company = info.getCompany();

			CompanyInfoViewHolder viewHolder = (CompanyInfoViewHolder) holder;
			// With no logo, any pending Glide request on this recycled view is cleared before the
			// placeholder is set, so a late load from an earlier binding cannot replace it.
			if (company.getLogo() != null) {
				Glide.with(viewHolder.logo.getContext()).load(company.getLogo()).into(viewHolder.logo);
			} else {
				Glide.with(viewHolder.logo.getContext()).clear(viewHolder.logo);
				viewHolder.logo.setImageDrawable(SalesIQApplication.getAppContext().getResources().getDrawable(AppUtils.isDarkTheme() ? R.drawable.ic_company_dark : R.drawable.ic_company));
			}

			// The legal name wins over the plain name when both are set.
			if (company.getLegalName() != null)
				viewHolder.name.setText(company.getLegalName());
			else if (company.getName() != null)
				viewHolder.name.setText(company.getName());

			if (company.getDescription() != null) {
				viewHolder.description.setVisibility(View.VISIBLE);
				viewHolder.description.setText(company.getDescription());

				viewHolder.descriptionHeading.setVisibility(View.VISIBLE);

				// Posted to the view's queue, so the task runs on the UI thread after this bind
				// returns and after the text above has been set.
				viewHolder.description.post(new DescriptionTruncationTask(viewHolder, company));
			} else {
				viewHolder.description.setVisibility(View.GONE);
				viewHolder.descriptionHeading.setVisibility(View.GONE);
			}

			if (company.isFuzzy())
				viewHolder.prediction.setVisibility(View.VISIBLE);
			else
				viewHolder.prediction.setVisibility(View.GONE);

			// Each profile icon is shown only when both the profile and its handle are non-null.
			// Each icon gets its own listener holding the company and a distinct int, 0 to 3 in
			// this branch.
			if (company.getFacebook() != null && company.getFacebook().getHandle() != null) {
				viewHolder.facebookIcon.setVisibility(View.VISIBLE);
				viewHolder.facebookIcon.setOnClickListener(new ClearbitProfileClickListener(this, company, 0));
			} else {
				viewHolder.facebookIcon.setVisibility(View.GONE);
			}

			if (company.getTwitter() != null && company.getTwitter().getHandle() != null) {
				viewHolder.twitterIcon.setVisibility(View.VISIBLE);
				viewHolder.twitterIcon.setOnClickListener(new ClearbitProfileClickListener(this, company, 1));
			} else {
				viewHolder.twitterIcon.setVisibility(View.GONE);
			}

			if (company.getLinkedin() != null && company.getLinkedin().getHandle() != null) {
				viewHolder.linkedinIcon.setVisibility(View.VISIBLE);
				viewHolder.linkedinIcon.setOnClickListener(new ClearbitProfileClickListener(this, company, 2));
			} else {
				viewHolder.linkedinIcon.setVisibility(View.GONE);
			}

			if (company.getCrunchbase() != null && company.getCrunchbase().getHandle() != null) {
				viewHolder.crunchbaseIcon.setVisibility(View.VISIBLE);
				viewHolder.crunchbaseIcon.setOnClickListener(new ClearbitProfileClickListener(this, company, 3));
			} else {
				viewHolder.crunchbaseIcon.setVisibility(View.GONE);
			}

		} else if (info.containsUser()) {
			final ClearBit.User user = info.getUser();

			UserInfoViewHolder viewHolder = (UserInfoViewHolder) holder;

			// A title and a company name together read as the title, the word at, then the company
			// name. With only one of them present, that one is shown alone.
			if ((user.getTitle() != null) && (user.getCompanyname() != null))
				viewHolder.title.setText(user.getTitle() + " at " + user.getCompanyname());
			else if (user.getTitle() != null)
				viewHolder.title.setText(user.getTitle());
			else if (user.getCompanyname() != null)
				viewHolder.title.setText(user.getCompanyname());

			if (user.getBio() != null) {
				viewHolder.bioLayout.setVisibility(View.VISIBLE);
				viewHolder.bio.setText(user.getBio());
			} else {
				viewHolder.bioLayout.setVisibility(View.GONE);
			}

			if (user.getFacebook() != null && user.getFacebook().getHandle() != null) {
				viewHolder.facebookIcon.setVisibility(View.VISIBLE);
				viewHolder.facebookIcon.setOnClickListener(new ClearbitProfileClickListener(this, user, 0));
			} else {
				viewHolder.facebookIcon.setVisibility(View.GONE);
			}

			if (user.getTwitter() != null && user.getTwitter().getHandle() != null) {
				viewHolder.twitterIcon.setVisibility(View.VISIBLE);
				viewHolder.twitterIcon.setOnClickListener(new ClearbitProfileClickListener(this, user, 1));
			} else {
				viewHolder.twitterIcon.setVisibility(View.GONE);
			}

			if (user.getLinkedin() != null && user.getLinkedin().getHandle() != null) {
				viewHolder.linkedinIcon.setVisibility(View.VISIBLE);
				viewHolder.linkedinIcon.setOnClickListener(new ClearbitProfileClickListener(this, user, 2));
			} else {
				viewHolder.linkedinIcon.setVisibility(View.GONE);
			}

			if (user.getGithub() != null && user.getGithub().getHandle() != null) {
				viewHolder.githubIcon.setVisibility(View.VISIBLE);
				// The user branch passes 4 for this fourth icon, while its first three icons reuse
				// 0 to 2 as in the company branch.
				viewHolder.githubIcon.setOnClickListener(new ClearbitProfileClickListener(this, user, 4));
			} else {
				viewHolder.githubIcon.setVisibility(View.GONE);
			}
		} else if (info.isPotentialData()) {
			final PotentialViewHolder viewHolder = (PotentialViewHolder) holder;
			// The item value goes through AppUtils.unescapeHtml and is then parsed into a
			// Hashtable that is read by the keys Amount and Closing Date.
			Hashtable dealObject = (Hashtable) HttpDataWraper.getObject(AppUtils.unescapeHtml(info.getValue()));
			String amount = (String) dealObject.get("Amount");
			double amountInDouble = AppUtils.toDoubleOrZero(amount);
			if (amountInDouble >= 1000) {
				amount = AppUtils.formatShortNumber(0, amountInDouble);
				viewHolder.potentialValue.setText(amount);
			} else {
				viewHolder.potentialValue.setText(amount);
			}

			String closingDate = (String) dealObject.get("Closing Date");
			closingDate = AppUtils.formatDayMonth(closingDate);
			viewHolder.closingDate.setText(closingDate);
		} else {
			final String value;
			final VisitorInfoItemViewHolder viewHolder = (VisitorInfoItemViewHolder) holder;
			final View itemView = viewHolder.itemView;
			final View actionLayout = viewHolder.actionLayout;
			final ImageView contentImageView = viewHolder.contentImage;
			final ImageView actionImageView = viewHolder.actionIcon;
			final TextView content = viewHolder.content;
			// A recycled holder may still carry the row click listener from clickable types 5 or
			// 6, or the text click listener from type 2, so both are cleared before binding.
			itemView.setOnClickListener(null);
			content.setOnClickListener(null);
			content.setClickable(false);

			viewHolder.heading.setText(info.getKeyname());
			value = AppUtils.unescapeHtml(info.getValue());

			// The action icon starts hidden on every bind and only the clickable types that need
			// it turn it back on, which keeps a recycled row from showing an old icon.
			actionImageView.setVisibility(View.GONE);
			// The line limit is 5 for multi-line items and 1 otherwise. Clickable type 1 lifts it,
			// and the plain-text, non-clickable case lowers it to 2.
			if (info.isAllowMultiLines()) {
				content.setMaxLines(5);
			} else {
				content.setMaxLines(1);
			}
			if (info.isClickable()) {
				int clickableType = info.getClickabletype();
				Object clickableObject = info.getClickableInfo();
				if (clickableType == 1) {
					actionLayout.setVisibility(View.GONE);
					// Both spans cover the whole value, from 0 to its length, so the entire text
					// is one accent-colored span handled by LinkClickSpan2.
					SpannableString ss = new SpannableString(value);
					ss.setSpan(new LinkClickSpan2(this, 1, clickableObject, false), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					ss.setSpan(new ForegroundColorSpan(AppUtils.resolveThemeColor(content.getContext(), R.attr.colorAccent)), 0, value.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					content.setMaxLines(Integer.MAX_VALUE);
					content.setText(ss);
					// LinkMovementMethod is what delivers taps inside the text to any
					// ClickableSpan in it.
					content.setMovementMethod(LinkMovementMethod.getInstance());
				} else if (clickableType == 2) {
					actionLayout.setVisibility(View.GONE);
					content.setText(value);
					// The listener keeps the position captured at this bind, so rows must be
					// rebound if items move before a tap.
					content.setOnClickListener(new ClickDispatcher(this, position, clickableType));
				} else if (clickableType == 4) {
					// Type 4 shows the ic_outline_email_24_px drawable tinted with colorAccent,
					// and the tap target is the action layout, not the text.
					actionLayout.setVisibility(View.VISIBLE);
					actionImageView.setVisibility(View.VISIBLE);
					SalesIQApplication.getAppContext();
					int color = AppUtils.resolveThemeColor(actionImageView.getContext(), R.attr.colorAccent);
					actionImageView.setImageDrawable(AppUtils.tintDrawable(R.drawable.ic_outline_email_24_px, color));
					content.setText(value);
					actionLayout.setOnClickListener(new VisitorInfoClickListener(this, info, viewHolder, 0));
				} else if (clickableType == 3) {
					actionLayout.setVisibility(View.VISIBLE);
					content.setText(value);
					// When AppUtils.hasTelephony() is false, the action layout stays visible but
					// shows no icon and has no listener, so the value reads as plain text.
					if (AppUtils.hasTelephony()) {
						actionImageView.setVisibility(View.VISIBLE);
						SalesIQApplication.getAppContext();
						int color = AppUtils.resolveThemeColor(actionImageView.getContext(), R.attr.colorAccent);
						actionImageView.setImageDrawable(AppUtils.tintDrawable(R.drawable.ic_outline_call_24px, color));
						actionLayout.setOnClickListener(new VisitorInfoClickListener(this, info, viewHolder, 1));
					} else {
						actionImageView.setVisibility(View.GONE);
						actionLayout.setOnClickListener(null);
					}
				} else if (clickableType == 5) {
					// Types 5 and 6 hide the action layout and make the whole row the tap target.
					// Their icons are tinted from the theme color string, which Color.parseColor
					// must accept, or the bind throws IllegalArgumentException.
					actionLayout.setVisibility(View.GONE);
					actionImageView.setVisibility(View.VISIBLE);
					actionImageView.setImageResource(R.drawable.ic_action_next);
					actionImageView.getDrawable().setColorFilter(Color.parseColor(AppearancesUtil.Companion.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
					content.setText(value);
					viewHolder.itemView.setOnClickListener(new VisitorInfoDetailsClickListener(viewHolder, info, 0));
				} else if (clickableType == 6) {
					actionLayout.setVisibility(View.GONE);
					actionImageView.setVisibility(View.VISIBLE);
					SalesIQApplication.getAppContext();
					actionImageView.setImageDrawable(AppUtils.tintDrawable(R.drawable.ic_campaign_icon, Color.parseColor(AppearancesUtil.Companion.getThemeColor())));
					// Type 6 also gives the row the selectableItemBackground resolved from the
					// application context's theme, so a press shows the platform's touch feedback.
					TypedValue outValue = new TypedValue();
					SalesIQApplication.getAppContext().getTheme().
							resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
					viewHolder.itemView.
							setBackgroundResource(outValue.resourceId);
					content.setText(value);
					viewHolder.itemView.setOnClickListener(new VisitorInfoDetailsClickListener(viewHolder, info, 1));

				}
			} else {
				actionLayout.setVisibility(View.GONE);
				// A prepared spannable is shown as it is and keeps the line limit chosen above. A
				// plain value is cut to 2 lines with an ellipsis at the end.
				if (info.getSpannableStringValue() != null) {
					content.setText(info.getSpannableStringValue());
				} else {
					content.setText(value);
					content.setMaxLines(2);
					content.setEllipsize(TextUtils.TruncateAt.END);
				}
			}
			String source = info.getSource();
			// Source names are matched ignoring case, and each known name maps to its own icon
			// tinted the same gray. With a null source, the image view is left as it was.
			if (source != null) {
				Drawable drawable = null;
				if (source.equalsIgnoreCase("Direct Traffic")) {
					contentImageView.setVisibility(View.VISIBLE);
					SalesIQApplication.getAppContext();
					drawable = AppUtils.tintDrawable(R.drawable.ic_direct, Color.parseColor("#888888"));
					contentImageView.setImageDrawable(drawable);
				} else if (source.equalsIgnoreCase("Referral")) {
					contentImageView.setVisibility(View.VISIBLE);
					SalesIQApplication.getAppContext();
					int tintColor = Color.parseColor("#888888");
					drawable = AppUtils.tintDrawable(R.drawable.ic_share_referral, tintColor);
					contentImageView.setImageDrawable(drawable);
				} else if (source.equalsIgnoreCase("Search Engine")) {
					contentImageView.setVisibility(View.VISIBLE);
					SalesIQApplication.getAppContext();
					int tintColor = Color.parseColor("#888888");
					drawable = AppUtils.tintDrawable(R.drawable.ic_google, tintColor);
					contentImageView.setImageDrawable(drawable);
				} else if (source.equalsIgnoreCase("Campaigns")) {
					contentImageView.setVisibility(View.VISIBLE);
					SalesIQApplication.getAppContext();
					int tintColor = Color.parseColor("#888888");
					drawable = AppUtils.tintDrawable(R.drawable.ic_campaign_icon, tintColor);
					contentImageView.setImageDrawable(drawable);
				} else if (source.equalsIgnoreCase("AdWords")) {
					contentImageView.setVisibility(View.VISIBLE);
					SalesIQApplication.getAppContext();
					int tintColor = Color.parseColor("#888888");
					drawable = AppUtils.tintDrawable(R.drawable.ic_adwords, tintColor);
					contentImageView.setImageDrawable(drawable);
				}
				// This check decides the final state: the image stays visible only when
				// isFontIcon() is true and one of the names matched. An unmatched source or a
				// false isFontIcon() hides it.
				if (info.isFontIcon() && drawable != null) {
					contentImageView.setVisibility(View.VISIBLE);
				} else {
					contentImageView.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Any viewType other than 2, 3 or 4 gets the key/value layout, matching the type 1
		// fallback in getItemViewType.
		Boolean highlight = this.highlight;
		if (viewType == 2) {
			View v = CommonHelpers.inflateView(parent, R.layout.item_companyinfo, parent, false);

			CompanyInfoViewHolder companyInfoVh = new CompanyInfoViewHolder(v);

			LinearLayout companyinfoLayout = (LinearLayout) v.findViewById(R.id.companyinfo_layout);

			// Only the company and key/value layouts use the highlight background; the person and
			// deal layouts never do.
			if (highlight)
				companyinfoLayout.setBackgroundColor(AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.colorPrimary));
			companyInfoVh.logo = (ImageView) v.findViewById(R.id.company_logo);
			// The logo starts as the placeholder chosen by AppUtils.isDarkTheme(), the same one
			// onBindViewHolder falls back to when a company has no logo.
			if (AppUtils.isDarkTheme())
				companyInfoVh.logo.setImageDrawable(SalesIQApplication.getAppContext().getResources().getDrawable(R.drawable.ic_company_dark));
			else
				companyInfoVh.logo.setImageDrawable(SalesIQApplication.getAppContext().getResources().getDrawable(R.drawable.ic_company));
			companyInfoVh.name = (TextView) v.findViewById(R.id.company_name);
			companyInfoVh.description = (TextView) v.findViewById(R.id.company_desc);
			companyInfoVh.descriptionHeading = (TextView) v.findViewById(R.id.deschead);
			companyInfoVh.prediction = (TextView) v.findViewById(R.id.company_prediction);
			companyInfoVh.facebookIcon = (ImageView) v.findViewById(R.id.source_logo_fb);
			companyInfoVh.twitterIcon = (ImageView) v.findViewById(R.id.source_logo_twtr);
			companyInfoVh.linkedinIcon = (ImageView) v.findViewById(R.id.source_logo_in);
			companyInfoVh.crunchbaseIcon = (ImageView) v.findViewById(R.id.source_logo_cb);
			return companyInfoVh;
		} else if (viewType == 3) {
			View v = CommonHelpers.inflateView(parent, R.layout.item_clearbit_vinfo, parent, false);
			UserInfoViewHolder vh = new UserInfoViewHolder(v);
			ImageView visitorimg = (ImageView) v.findViewById(R.id.visitor_logo);
			vh.title = (TextView) v.findViewById(R.id.visitor_title);
			vh.bio = (TextView) v.findViewById(R.id.visitor_bio);
			vh.facebookIcon = (ImageView) v.findViewById(R.id.source_logo_fb);
			vh.twitterIcon = (ImageView) v.findViewById(R.id.source_logo_twtr);
			vh.linkedinIcon = (ImageView) v.findViewById(R.id.source_logo_in);
			vh.githubIcon = (ImageView) v.findViewById(R.id.source_logo_github);
			vh.bioLayout = (LinearLayout) v.findViewById(R.id.visitor_bio_layout);
			return vh;
		} else if (viewType == 4) {
			View v = CommonHelpers.inflateView(parent, R.layout.item_potential, parent, false);

			PotentialViewHolder vh = new PotentialViewHolder(v);
			vh.potentialValue = (TextView) v.findViewById(R.id.potential_value);
			vh.closingDate = (TextView) v.findViewById(R.id.closing_date);
			return vh;
		} else {
			View v = CommonHelpers.inflateView(parent, R.layout.item_visitor_info, parent, false);

			VisitorInfoItemViewHolder vh = new VisitorInfoItemViewHolder(v);

			LinearLayout singleItemLayout = (LinearLayout) v.findViewById(R.id.singleitem);

			if (highlight)
				singleItemLayout.setBackgroundColor(AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.colorPrimary));

			vh.heading = (TextView) v.findViewById(R.id.primaryItemHeadingText);
			vh.content = (TextView) v.findViewById(R.id.primaryItemText);
			vh.actionIcon = (ImageView) v.findViewById(R.id.actionicon);
			vh.actionLayout = (LinearLayout) v.findViewById(R.id.actioniconLayout);
			vh.contentImage = (ImageView) vh.itemView.findViewById(R.id.content_image);
			// The long-click listener is attached once per holder here. onBindViewHolder clears
			// only click listeners, so this one survives every rebind.
			v.setOnLongClickListener(new ViewLongClickListener(vh, 2));
			return vh;
		}
	}
}
