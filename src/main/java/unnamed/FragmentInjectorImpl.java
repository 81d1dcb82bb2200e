/*
 * Hands dependencies to fragments through one object that implements the injector interfaces of
 * many fragments, plus several component and entry-point interfaces. Each inject method receives a
 * fragment that already exists and may set fields on it. Only the bottom sheet, visitor history
 * info and visitor info fragments receive anything: a Gson taken from the application component's
 * provider. The remaining inject methods have empty bodies. The constructor stores both
 * components, and only those three Gson-setting methods later read the application component.
 */
package unnamed;

import com.google.gson.Gson;
import com.zoho.salesiq.presentation.articlesandfaqs.fragments.ArticlesAndFaqsFragment;
import com.zoho.salesiq.presentation.articlesandfaqs.fragments.ArticlesAndFaqsFragment_GeneratedInjector;
import com.zoho.salesiq.presentation.articlesandfaqs.fragments.BottomSheetFragment;
import com.zoho.salesiq.presentation.articlesandfaqs.fragments.BottomSheetFragment_GeneratedInjector;
import com.zoho.salesiq.presentation.articlesandfaqs.fragments.BottomSheetFragment_MembersInjector;
import com.zoho.salesiq.presentation.chatTranscript.fragments.ChatActionBottomSheetFragment;
import com.zoho.salesiq.presentation.chatTranscript.fragments.ChatActionBottomSheetFragment_GeneratedInjector;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationInfoFragment;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationInfoFragment_GeneratedInjector;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment_GeneratedInjector;
import com.zoho.salesiq.presentation.notifications.fragments.ResolveNotificationsFragment;
import com.zoho.salesiq.presentation.notifications.fragments.ResolveNotificationsFragment_GeneratedInjector;
import com.zoho.salesiq.presentation.portal.fragments.CreatePortalFragment;
import com.zoho.salesiq.presentation.portal.fragments.CreatePortalFragment_GeneratedInjector;
import com.zoho.salesiq.presentation.reports.fragment.ReportExportFragment;
import com.zoho.salesiq.presentation.reports.fragment.ReportExportFragment_GeneratedInjector;
import com.zoho.salesiq.presentation.reports.fragment.ReportFragment;
import com.zoho.salesiq.presentation.reports.fragment.ReportFragment_GeneratedInjector;
import com.zoho.salesiq.presentation.reports.fragment.ReportsDetailViewFragment;
import com.zoho.salesiq.presentation.reports.fragment.ReportsDetailViewFragment_GeneratedInjector;
import com.zoho.salesiq.presentation.resources.fragments.CannedCategoryFragment;
import com.zoho.salesiq.presentation.resources.fragments.CannedCategoryFragment_GeneratedInjector;
import com.zoho.salesiq.presentation.resources.fragments.CannedFragment;
import com.zoho.salesiq.presentation.resources.fragments.CannedFragment_GeneratedInjector;
import com.zoho.salesiq.presentation.resources.fragments.CannedReplyFragment;
import com.zoho.salesiq.presentation.resources.fragments.CannedReplyFragment_GeneratedInjector;
import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet;
import com.zoho.salesiq.presentation.transferChat.TransferChatBottomSheet_GeneratedInjector;
import com.zoho.salesiq.presentation.visitorhistory.fragments.EmailFragmentV2;
import com.zoho.salesiq.presentation.visitorhistory.fragments.EmailFragmentV2_GeneratedInjector;
import com.zoho.salesiq.presentation.visitorhistory.fragments.PushNotificationFragmentV2;
import com.zoho.salesiq.presentation.visitorhistory.fragments.PushNotificationFragmentV2_GeneratedInjector;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryFragmentV2;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryFragmentV2_GeneratedInjector;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryInfoFragmentV2;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryInfoFragmentV2_GeneratedInjector;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryInfoFragmentV2_MembersInjector;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorInfoFragmentV2;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorInfoFragmentV2_GeneratedInjector;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorInfoFragmentV2_MembersInjector;

/**
 * One instance serves every listed interface, so a caller holding any one of them reaches the same
 * two component fields. The class is final, so its injection behavior is defined entirely by the
 * methods below.
 */
public final class FragmentInjectorImpl implements FragmentComponent, ChangeStatusComponent, ChatTranscriptComponent, FootPathComponent, InviteUserComponent, LiveAdvanceComponent, FragmentInjectorEntryPoint, FragmentViewModelEntryPoint, FragmentNavigationEntryPoint, FragmentBindingEntryPoint, FragmentDialogEntryPoint, FragmentListEntryPoint, FragmentSheetEntryPoint, FragmentDetailEntryPoint, FragmentSettingsEntryPoint, FragmentSearchEntryPoint, ArticlesAndFaqsFragment_GeneratedInjector, BottomSheetFragment_GeneratedInjector, ChatActionBottomSheetFragment_GeneratedInjector, ConversationInfoFragment_GeneratedInjector, ConversationsFragment_GeneratedInjector, ResolveNotificationsFragment_GeneratedInjector, CreatePortalFragment_GeneratedInjector, PreferencesFragmentInjector, ProfileFragmentInjector, ReportExportFragment_GeneratedInjector, ReportFragment_GeneratedInjector, ReportsDetailViewFragment_GeneratedInjector, CannedCategoryFragment_GeneratedInjector, CannedFragment_GeneratedInjector, CannedReplyFragment_GeneratedInjector, SettingsFragmentInjector, StatusFragmentInjector, TransferChatBottomSheet_GeneratedInjector, EmailFragmentV2_GeneratedInjector, PushNotificationFragmentV2_GeneratedInjector, VisitorHistoryFragmentV2_GeneratedInjector, VisitorHistoryInfoFragmentV2_GeneratedInjector, VisitorInfoFragmentV2_GeneratedInjector, VisitorsFragmentInjector, WebViewFragmentInjector, WidgetFragmentInjector, DialogEntryPoint, ViewEntryPoint {
    /**
     * Source of shared objects. The three Gson-setting methods read its gsonProvider on every
     * call. A null here therefore fails with NullPointerException only when one of those methods
     * runs.
     */
    public final AppComponent appComponent;
    /**
     * Stored exactly as given. Because the field is final, it stays fixed for the life of this
     * object.
     */
    public final ActivityComponentImpl activityComponent;

    /**
     * Assigns both fields without checks. Null arguments are accepted here and only surface later,
     * when a field is dereferenced.
     */
    public FragmentInjectorImpl(AppComponent appComponent, ActivityComponentImpl activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    /**
     * Empty body: the fragment keeps its current field values, so calling this any number of times
     * has no effect and needs neither component.
     */
    @Override
    public final void injectArticlesAndFaqsFragment(ArticlesAndFaqsFragment instance) {
    }

    @Override
    public final void injectBottomSheetFragment(BottomSheetFragment instance) {
        // Calls get() on the provider at each injection instead of caching a Gson in this object,
        // so the fragment receives whatever the provider returns at that moment. The cast throws
        // ClassCastException if that value is not a Gson, before the members injector is reached.
        BottomSheetFragment_MembersInjector.injectGson(instance, (Gson) this.appComponent.gsonProvider.get());
    }

    /**
     * Like the other empty inject methods, it returns without reading either component, so it
     * works even when appComponent is null.
     */
    @Override
    public final void injectCannedCategoryFragment(CannedCategoryFragment instance) {
    }

    @Override
    public final void injectCannedFragment(CannedFragment instance) {
    }

    @Override
    public final void injectCannedReplyFragment(CannedReplyFragment instance) {
    }

    /**
     * No field of the chat action sheet is set here, and the argument is not checked for null.
     */
    @Override
    public final void injectChatActionBottomSheetFragment(ChatActionBottomSheetFragment instance) {
    }

    @Override
    public final void injectConversationInfoFragment(ConversationInfoFragment instance) {
    }

    @Override
    public final void injectConversationsFragment(ConversationsFragment instance) {
    }

    @Override
    public final void injectCreatePortalFragment(CreatePortalFragment instance) {
    }

    /**
     * Leaves the email fragment exactly as it was passed in.
     */
    @Override
    public final void injectEmailFragmentV2(EmailFragmentV2 instance) {
    }

    @Override
    public final void injectPushNotificationFragmentV2(PushNotificationFragmentV2 instance) {
    }

    @Override
    public final void injectReportExportFragment(ReportExportFragment instance) {
    }

    /**
     * Empty, like its neighbours; passing null is accepted because the argument is never
     * dereferenced.
     */
    @Override
    public final void injectReportFragment(ReportFragment instance) {
    }

    @Override
    public final void injectReportsDetailViewFragment(ReportsDetailViewFragment instance) {
    }

    @Override
    public final void injectResolveNotificationsFragment(ResolveNotificationsFragment instance) {
    }

    /**
     * The transfer sheet gets nothing from either component here.
     */
    @Override
    public final void injectTransferChatBottomSheet(TransferChatBottomSheet instance) {
    }

    /**
     * Leaves the fragment unchanged. Of the visitor-history fragments, only the two info variants
     * below receive a Gson.
     */
    @Override
    public final void injectVisitorHistoryFragmentV2(VisitorHistoryFragmentV2 instance) {
    }

    @Override
    public final void injectVisitorHistoryInfoFragmentV2(VisitorHistoryInfoFragmentV2 instance) {
        // Same pattern as the bottom sheet: one provider lookup per call, a cast to Gson, then the
        // value is passed with the fragment to this fragment's own members injector.
        VisitorHistoryInfoFragmentV2_MembersInjector.injectGson(instance, (Gson) this.appComponent.gsonProvider.get());
    }

    @Override
    public final void injectVisitorInfoFragmentV2(VisitorInfoFragmentV2 instance) {
        // Identical to the history-info case apart from the injector class. If the provider yields
        // a new object per get(), these fragments do not share one Gson instance.
        VisitorInfoFragmentV2_MembersInjector.injectGson(instance, (Gson) this.appComponent.gsonProvider.get());
    }
}
