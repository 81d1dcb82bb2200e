/*
 * Fills the visitor header row of a transcript with the visitor's name, location, current page
 * with a channel icon, and avatar. bindVisitorInfo sets each part's visibility from the header. It
 * picks the icon and page text colour from the current page value and starts the avatar load from
 * a hash of the email. When any of name, location or page is shown, it marks the chat's cached
 * load info as having its advanced header loaded. makeAccented gives the page line the accent
 * colour in the web, mobile and unknown-channel cases.
 */
package unnamed

import com.zoho.salesiq.util.ImageUtil

import com.zoho.salesiq.presentation.common.composables.SalesIQColors
import androidx.compose.ui.graphics.toArgb

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.Patterns
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.zoho.salesiq.R
import com.zoho.salesiq.domain.conversations.entities.Channel
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.model.ChatLoadInfo
import com.zoho.salesiq.util.SalesIQCache

import java.util.Locale

/**
 * All view fields are lateinit and must be assigned before bindVisitorInfo, which reads each of
 * them at its start.
 */
class VisitorInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The last header bound; the page values are read back from it during binding.
     */
    lateinit var visitorInfo: TranscriptMessage.VisitorInfoHeader

    lateinit var avatarView: ImageView
    lateinit var nameView: TextView
    lateinit var locationView: TextView
    lateinit var pageUrlView: TextView
    lateinit var channelIcon: ImageView
    lateinit var pageContainer: LinearLayout
    lateinit var locationContainer: LinearLayout


    /**
     * Name, location and page each set both their shown and hidden state, because a recycled
     * holder keeps the previous visitor's views.
     */
    fun bindVisitorInfo(visitorInfoHeader: TranscriptMessage.VisitorInfoHeader) {
        // These local copies read every view field, so any unset field throws
        // UninitializedPropertyAccessException here.
        var avatarView = avatarView
        var nameView = nameView
        var pageUrlView = pageUrlView
        var locationView = locationView
        var pageContainer = pageContainer
        var locationContainer = locationContainer


        visitorInfo = visitorInfoHeader
        // Becomes true once the name, location or page is shown, and gates the cache update at the
        // end.
        var isVisiblityRequired = false
        val visitorName = visitorInfoHeader.name
        // A blank name hides the name line but leaves the avatar's visibility as it was.
        if (visitorName != null && visitorName.trim { it <= ' ' }.isNotEmpty()) {
            nameView.visibility = View.VISIBLE
            avatarView.visibility = View.VISIBLE
            // Any first or last name switches to formatFullName with the salutation, first and
            // last name, even when one of them is null.
            nameView.text =
                if (visitorInfoHeader.firstName != null || visitorInfoHeader.lastName != null) formatFullName(visitorInfoHeader.salutation, visitorInfoHeader.firstName, visitorInfoHeader.lastName)
                else visitorName
            isVisiblityRequired = true
        } else {
            nameView.visibility = View.GONE
        }

        // City and country keep their first character and lowercase the rest, joined by a comma,
        // so PARIS and FRANCE give Paris, France.
        var location = ""
        val city = visitorInfoHeader.city
        if (city != null && city.trim { it <= ' ' }.isNotEmpty()) {
            // The first character comes from the untrimmed value, so " paris" stays " paris".
            location += city[0]
            if (city.trim { it <= ' ' }.length > 1) {
                location += city.substring(1).lowercase(Locale.getDefault())
            }
        }
        val country = visitorInfoHeader.country
        if (country != null && country.trim { it <= ' ' }.isNotEmpty()) {
            // With no city the country stands alone, without a leading comma.
            if (location.trim { it <= ' ' }.isNotEmpty()) {
                location += ", "
            }
            location += country[0]
            if (country.trim { it <= ' ' }.length > 1) {
                location += country.substring(1).lowercase(Locale.getDefault())
            }
        }
        if (location.trim { it <= ' ' }.isNotEmpty()) {
            locationContainer.visibility = View.VISIBLE
            locationView.text = location
            isVisiblityRequired = true
        } else {
            locationContainer.visibility = View.GONE
        }

        // The URL wins over the page name; both are read from visitorInfo, which was just set from
        // the header.
        val currentPageUrl = visitorInfo.currentPageUrl
        val currentPage = visitorInfo.currentPage
        if (currentPageUrl != null && currentPageUrl.trim { it <= ' ' }.isNotEmpty()) {
            pageContainer.visibility = View.VISIBLE
            pageUrlView.text = currentPageUrl
            isVisiblityRequired = true
        } else if (currentPage != null && currentPage.trim { it <= ' ' }.isNotEmpty()) {
            pageContainer.visibility = View.VISIBLE
            pageUrlView.text = currentPage
            isVisiblityRequired = true
        } else {
            pageContainer.visibility = View.GONE
        }

        // The current page holds either a web URL or the name of the visitor's channel
        val channel = visitorInfoHeader.currentPage
        val channelIcon: ImageView = channelIcon
        // Null or empty gives the mobile icon with an accent tint and accent page text.
        if (channel == null || channel.isEmpty()) {
            channelIcon.setColorFilter(AppUtils.resolveThemeColor(channelIcon.context, R.attr.colorAccent), PorterDuff.Mode.SRC_ATOP)
            pageUrlView.makeAccented()
            channelIcon.setImageResource(R.drawable.mobile_icon)
        } else if (Patterns.WEB_URL.matcher(channel).matches()) {
            channelIcon.setImageResource(R.drawable.ic_outline_public)
            channelIcon.setColorFilter(AppUtils.resolveThemeColor(channelIcon.context, R.attr.colorAccent), PorterDuff.Mode.SRC_ATOP)
            pageUrlView.makeAccented()
        } else {
            // Known channels drop the colour filter and take a fixed tertiary tint, with secondary
            // page text that follows the dark or light theme.
            channelIcon.clearColorFilter()
            channelIcon.imageTintList = ColorStateList.valueOf(SalesIQColors.TertiaryTextLight.toArgb())
            pageUrlView.setTextColor((if (AppUtils.isDarkTheme()) SalesIQColors.SecondaryTextDark else SalesIQColors.SecondaryTextLight).toArgb())
            when {
                // Each Channel value is compared ignoring case, and the first match picks the
                // icon.
                channel.equals(Channel.Android.value, ignoreCase = true) -> {
                    channelIcon.setImageResource(R.drawable.ic_android_sdk)
                }

                channel.equals(Channel.IOS.value, ignoreCase = true) -> {
                    channelIcon.setImageResource(R.drawable.ic_ios_sdk)
                }

                channel.equals(Channel.Facebook.value, ignoreCase = true) -> {
                    channelIcon.setImageResource(R.drawable.ic_fb_messenger)
                }

                channel.equals(Channel.Instagram.value, ignoreCase = true) -> {
                    channelIcon.setImageResource(R.drawable.ic_instagram)
                }

                channel.equals(Channel.Telegram.value, ignoreCase = true) -> {
                    channelIcon.setImageResource(R.drawable.ic_telegram_channel)
                }

                channel.equals(Channel.Whatsapp.value, ignoreCase = true) -> {
                    channelIcon.setImageResource(R.drawable.ic_whatsapp)
                }

                channel.equals(Channel.LINE.value, ignoreCase = true) -> {
                    channelIcon.setImageResource(R.drawable.ic_line)
                }

                channel.equals(Channel.WeChat.value, ignoreCase = true) -> {
                    channelIcon.setImageResource(R.drawable.ic_we_chat)
                }

                else -> {
                    // A name that matches no listed channel falls back to the same look as an
                    // empty page.
                    channelIcon.setColorFilter(AppUtils.resolveThemeColor(channelIcon.context, R.attr.colorAccent), PorterDuff.Mode.SRC_ATOP)
                    pageUrlView.makeAccented()
                    channelIcon.setImageResource(R.drawable.mobile_icon)
                }
            }
        }

        // The themed placeholder is set on every bind and stays when there is no email.
        if (AppUtils.isDarkTheme()) {
            avatarView.setImageResource(R.drawable.visitors_avatar_dark)
        } else {
            avatarView.setImageResource(R.drawable.visitors_avatar_light)
        }

        val email = visitorInfoHeader.email
        if (email != null && email.trim { it <= ' ' }.isNotEmpty()) {
            // The MD5 hex of the email keys the avatar load and is stored as the view's tag.
            val email_md5 = AppUtils.md5Hex(email)
            avatarView.visibility = View.VISIBLE
            avatarView.tag = email_md5
            // Requests a 40 by 40 dp image and passes along the visitor name; the other arguments
            // are null or zero.
            ImageUtil.loadVisitorBitmap(
                email_md5,
                null,
                avatarView,
                AppUtils.dpToPixelsInt(40.0),
                AppUtils.dpToPixelsInt(40.0),
                0,
                AppUtils.dpToPixelsInt(0.0),
                visitorInfoHeader.name,
                null
            )
        }

        // Looks up the chat's load info by chatId first, and by uvid only when chatId is null,
        // empty or not cached.
        if (isVisiblityRequired) {
            val chatId = visitorInfoHeader.chatId
            val uvid = visitorInfoHeader.uvid
            if (chatId != null && !chatId.isEmpty() && SalesIQCache.getInstance().chatModulesLoadInfo.containsKey(chatId)) {
                // The cast assumes the cached entry is a ChatLoadInfo, and the flag is set only
                // when it is not already true.
                val isChatHeaderAdvancedLoaded = (SalesIQCache.getInstance().chatModulesLoadInfo[chatId] as ChatLoadInfo).isChatHeaderAdvancedLoaded
                if (!isChatHeaderAdvancedLoaded) {
                    (SalesIQCache.getInstance().chatModulesLoadInfo[chatId] as ChatLoadInfo).setIsChatHeaderAdvancedLoaded(true)
                }
            } else if (uvid != null && !uvid.isEmpty() && SalesIQCache.getInstance().chatModulesLoadInfo.containsKey(uvid)) {
                (SalesIQCache.getInstance().chatModulesLoadInfo[uvid] as ChatLoadInfo).setIsChatHeaderAdvancedLoaded(true)
            }
        }
    }

}

/** The page line in the accent colour (a web page, the mobile app or an unknown channel). */
private fun TextView.makeAccented() {
    setTextColor(AppUtils.resolveThemeColor(context, R.attr.colorAccent))
}
