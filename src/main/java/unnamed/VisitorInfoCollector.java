/*
 * Receives visitor info values from a flow for one transcript and pushes them into the enclosing
 * TranscriptViewModel. For each non-null value it builds a visitor info header from the name,
 * location, email, page and tracking fields. It then inserts that header with the stored
 * conversation id, the sid and the current server time. Every value, null included, is then
 * published through the view model's conversation visitor info holder.
 */
package unnamed;

import com.zoho.salesiq.domain.conversations.entities.Channel;
import com.zoho.salesiq.domain.conversations.entities.ConversationVisitorInfo;
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage;
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow collector for a transcript's visitor info, holding the conversation id and sid taken from
 * the enclosing call.
 */
public final class VisitorInfoCollector implements FlowCollector<Object> {
    public final String $conversationId;
    public final String $sid;
    public final TranscriptViewModel this$0;

    public VisitorInfoCollector(String conversationId, TranscriptViewModel transcriptViewModel, String sid) {
        this.$conversationId = conversationId;
        this.this$0 = transcriptViewModel;
        this.$sid = sid;
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        ConversationVisitorInfo.ChannelDetails channelDetails;
        String page;
        ConversationVisitorInfo conversationVisitorInfo = (ConversationVisitorInfo) value;
        TranscriptViewModel transcriptViewModel = this.this$0;
        if (conversationVisitorInfo != null) {
            String conversationId = this.$conversationId;
            ConversationVisitorInfo.ConversationDetails conversationDetails = conversationVisitorInfo.getConversationDetails();
            // The channel is null when the conversation details or their channel details are
            // missing, and a null channel fails the web-embed comparison below.
            String channel = (conversationDetails == null || (channelDetails = conversationDetails.getChannelDetails()) == null) ? null : channelDetails.getChannel();
            // For web-embed conversations, matched ignoring case, the page is the browser's
            // current page; for any other channel the page slot holds the unescaped channel name
            // instead.
            if (StringsKt.equals(Channel.WebEmbed.getValue(), channel, true)) {
                ConversationVisitorInfo.BrowserDetails browserDetails = conversationVisitorInfo.getBrowserDetails();
                if (browserDetails != null) {
                    page = browserDetails.getCurrentPage();
                } else {
                    page = null;
                }
            } else {
                page = AppUtils.toUnescapedString(channel);
            }
            String name = conversationVisitorInfo.getName();
            String firstName = conversationVisitorInfo.getFirstName();
            String lastName = conversationVisitorInfo.getLastName();
            String salutation = conversationVisitorInfo.getSalutation();
            // str3 stays null, so a missing tracking section leaves the tracking page null.
            String str3 = null;
            ConversationVisitorInfo.LocationDetails locationDetails = conversationVisitorInfo.getLocationDetails();
            String city = locationDetails != null ? locationDetails.getCity() : null;
            // Country is read through a second getLocationDetails() call, and city and country
            // both fall back to null when there are no location details.
            ConversationVisitorInfo.LocationDetails locationDetails2 = conversationVisitorInfo.getLocationDetails();
            ConversationVisitorInfo.TrackingDetails trackingDetails;
            TranscriptMessage.VisitorInfoHeader visitorInfoHeader = new TranscriptMessage.VisitorInfoHeader(name, firstName, lastName, salutation, city, locationDetails2 != null ? locationDetails2.getCountry() : null, conversationVisitorInfo.getEmail(), page, (trackingDetails = conversationVisitorInfo.getTrackingDetails()) != null ? trackingDetails.getCurrentPageInTrack() : str3, conversationId, null);
            // The header is stamped with server time.
            long serverTimeMillis = AppUtils.getServerTime();
            Long serverTime = new Long(serverTimeMillis);
            transcriptViewModel.insertVisitorHeader(conversationId, visitorInfoHeader, this.$sid, serverTime);
        }
        // This runs for null values too, so observers receive null when the flow reports no
        // visitor info, and no header is inserted in that case.
        transcriptViewModel.getConversationVisitorInfo().setValue(conversationVisitorInfo);
        return Unit.INSTANCE;
    }
}
