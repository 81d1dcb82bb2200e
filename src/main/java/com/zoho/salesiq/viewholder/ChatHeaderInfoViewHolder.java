/*
 * Fills a RecyclerView header row with a visitor's details from a
 * TranscriptMessage.VisitorInfoHeader. bind shows or hides each group depending on whether its
 * data is non-blank, and builds the location text from city and country. It also picks the page
 * icon, sets a theme avatar, and requests a picture derived from the email when one exists. If
 * anything was shown, bind then marks the chat header as loaded in SalesIQCache's load-info map.
 * The page click handler reads the header stored by the latest bind.
 */
package com.zoho.salesiq.viewholder;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.R;
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage;
import com.zoho.salesiq.util.ImageUtil;
import com.zoho.salesiq.util.SalesIQCache;
import com.zoho.salesiq.util.SalesIQUtil;

public class ChatHeaderInfoViewHolder extends RecyclerView.ViewHolder {

    ImageView visitorDp;
    TextView visitorName, visitorCurrentPage, visitorLocation;
    ImageView visitorCurrentPageIcon, visitorLocationIcon;
    LinearLayout currentPageGroup;
    LinearLayout locationGroup;

    TranscriptMessage.VisitorInfoHeader chatHeaderInfo;

    public ChatHeaderInfoViewHolder(View itemView) {
        super(itemView);

        visitorDp = itemView.findViewById(R.id.visitor_profile_picture);
        visitorName = itemView.findViewById(R.id.visitor_name);
        visitorLocation = itemView.findViewById(R.id.visitor_location);
        visitorCurrentPage = itemView.findViewById(R.id.visitor_current_page);
        visitorCurrentPage.setTextColor(SalesIQUtil.getColorAttribute(visitorCurrentPage.getContext(), R.attr.colorAccent));
        visitorCurrentPageIcon = itemView.findViewById(R.id.visitor_current_page_icon);
        visitorLocationIcon = itemView.findViewById(R.id.visitor_location_icon);
        visitorLocationIcon.setColorFilter(Color.parseColor("#747474"), android.graphics.PorterDuff.Mode.SRC_ATOP);
        currentPageGroup = itemView.findViewById(R.id.current_page_group);
        locationGroup = itemView.findViewById(R.id.location_group);

        // The listener reads the field at tap time, so after the holder is rebound it opens the
        // new row's URL. Null or blank URLs are ignored.
        currentPageGroup.setOnClickListener(view -> {
            String url = chatHeaderInfo.getCurrentPageUrl();
            if(url != null && url.trim().length() > 0) {
                SalesIQUtil.launchUrl(itemView.getContext(), Uri.parse(url));
            }
        });
    }

    public void bind(TranscriptMessage.VisitorInfoHeader chatHeaderInfo) {
        Boolean dataLoaded = true;
        this.chatHeaderInfo = chatHeaderInfo;
        // Becomes true once any of name, location or current page is shown. Only then is the cache
        // updated at the end.
        boolean isEmpty = false;
        if(chatHeaderInfo.getName() != null && chatHeaderInfo.getName().trim().length() > 0) {
            visitorName.setVisibility(View.VISIBLE);
            // The avatar is made visible here but is not hidden by the else branch. It also
            // becomes visible when an email is present.
            visitorDp.setVisibility(View.VISIBLE);
            visitorName.setText(chatHeaderInfo.getName());
            isEmpty = true;
        } else {
            visitorName.setVisibility(View.GONE);
        }

        String registeredLocation = "";
        String city = chatHeaderInfo.getCity();
        if(city != null && city.trim().length() > 0) {
            // Each part keeps its first character as given and lowercases the rest. For example,
            // "LONDON" and "UNITED KINGDOM" give "London, United kingdom". A one-character part is
            // used as it is, and the comma appears only after a city.
            registeredLocation = registeredLocation + city.charAt(0);
            if(city.trim().length() > 1) {
                registeredLocation = registeredLocation + city.substring(1).toLowerCase();
            }
        }
        String country = chatHeaderInfo.getCountry();
        if(country != null && country.trim().length() > 0) {
            if(registeredLocation.trim().length() > 0) {
                registeredLocation = registeredLocation + ", ";
            }
            registeredLocation = registeredLocation + country.charAt(0);
            if(country.trim().length() > 1) {
                registeredLocation = registeredLocation + country.substring(1).toLowerCase();
            }
        }
        if(registeredLocation.trim().length() > 0) {
            locationGroup.setVisibility(View.VISIBLE);
            visitorLocation.setText(registeredLocation);
            isEmpty = true;
        } else {
            locationGroup.setVisibility(View.GONE);
        }

        if (chatHeaderInfo.getCurrentPage() != null) {
            // A page matching Android's web URL pattern gets the globe icon. A non-URL page or a
            // null page gets the mobile icon.
            if (Patterns.WEB_URL.matcher(chatHeaderInfo.getCurrentPage()).matches()) {
                visitorCurrentPageIcon.setImageResource(R.drawable.ic_outline_public);
            } else {
                visitorCurrentPageIcon.setImageResource(R.drawable.mobile_icon);
            }
        } else {
            visitorCurrentPageIcon.setImageResource(R.drawable.mobile_icon);
        }
        visitorCurrentPageIcon.setColorFilter(SalesIQUtil.getColorAttribute(visitorCurrentPageIcon.getContext(), R.attr.colorAccent), android.graphics.PorterDuff.Mode.SRC_ATOP);

        // The URL is preferred over the page name when both are non-blank. If both are blank, the
        // group is hidden.
        if (chatHeaderInfo.getCurrentPageUrl() != null && chatHeaderInfo.getCurrentPageUrl().trim().length() > 0) {
            currentPageGroup.setVisibility(View.VISIBLE);
            visitorCurrentPage.setText(chatHeaderInfo.getCurrentPageUrl());
            isEmpty = true;
        } else if(chatHeaderInfo.getCurrentPage() != null && chatHeaderInfo.getCurrentPage().trim().length() > 0) {
            currentPageGroup.setVisibility(View.VISIBLE);
            visitorCurrentPage.setText(chatHeaderInfo.getCurrentPage());
            isEmpty = true;
        } else {
            currentPageGroup.setVisibility(View.GONE);
        }

        // The avatar is set on every bind so that a recycled row does not keep the previous
        // visitor's picture when this visitor has no email.
        if (SalesIQUtil.isdarktheme()) {
            visitorDp.setImageResource(R.drawable.visitors_avatar_dark);
        } else {
            visitorDp.setImageResource(R.drawable.visitors_avatar_light);
        }

        if(chatHeaderInfo.getEmail() != null && chatHeaderInfo.getEmail().trim().length() > 0) {
            downloadOrShowVisitorImage();
        }

        if(isEmpty) {
            // The chat id is tried first, and the uvid is used only when the chat id is null,
            // empty or not a key. The chat-id entry is written only if it is not yet marked, while
            // the uvid entry is written every time. The value written is always true.
            if(chatHeaderInfo.getChatId() != null && !chatHeaderInfo.getChatId().isEmpty() && SalesIQCache.getInstance().chatModulesLoadInfo.containsKey(chatHeaderInfo.getChatId())) {
                if(!SalesIQCache.getInstance().chatModulesLoadInfo.get(chatHeaderInfo.getChatId()).isChatHeaderAdvancedLoaded) {
                    SalesIQCache.getInstance().chatModulesLoadInfo.get(chatHeaderInfo.getChatId()).setIsChatHeaderAdvancedLoaded(dataLoaded);
                }
            } else if(chatHeaderInfo.getUvid() != null && !chatHeaderInfo.getUvid().isEmpty() && SalesIQCache.getInstance().chatModulesLoadInfo.containsKey(chatHeaderInfo.getUvid())) {
                SalesIQCache.getInstance().chatModulesLoadInfo.get(chatHeaderInfo.getUvid()).setIsChatHeaderAdvancedLoaded(dataLoaded);
            }
        }
    }

    public void downloadOrShowVisitorImage() {
        // The picture id is the MD5 hash of the email. It is also set as the view's tag and passed
        // to ImageUtil with a 40dp square size and the visitor's name.
        String pictureId = SalesIQUtil.getMD5Hash(chatHeaderInfo.getEmail());
        visitorDp.setVisibility(View.VISIBLE);
        visitorDp.setTag(pictureId);
        ImageUtil.INSTANCE.loadVisitorBitmap(pictureId, null, visitorDp, SalesIQUtil.dpToPx(40), SalesIQUtil.dpToPx(40), 0,  SalesIQUtil.dpToPx(0), chatHeaderInfo.getName(), null);
    }
}
