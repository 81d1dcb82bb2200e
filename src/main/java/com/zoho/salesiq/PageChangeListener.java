package com.zoho.salesiq;

import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

import com.zoho.salesiq.util.ChatDetails;
import unnamed.AppUtils;
import androidx.viewpager.widget.ViewPager;

/**
 * Page change listener shared by the chat transcript (type 0), push-to-CRM (type 1)
 * and chat image viewer (other types) screens.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final int type;
    public final Object target;

    public PageChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    private final void transcriptScrollStateChanged(int i) {}

    private final void pushToCrmScrollStateChanged(int i) {}

    private final void imagesScrollStateChanged(int i) {}

    private final void transcriptPageScrolled(int i, float f, int i1) {}

    private final void pushToCrmPageScrolled(int i, float f, int i1) {}

    private final void imagesPageScrolled(int i, float f, int i1) {}

    @Override
    public final void onPageScrollStateChanged(int i) {
        int type = this.type;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i1) {
        int type = this.type;
    }

    /**
     * The cast of target depends on type. A listener built with a mismatched type and target
     * throws ClassCastException on the first page selection.
     */
    @Override
    public final void onPageSelected(int i) {
        switch (type) {
            case 0:
                {
                    ChatTranscriptFragment fragment = (ChatTranscriptFragment) this.target;
                    // Toolbar updates need an attached MainActivity. The blocked-page check and
                    // keyboard handling below still run without one.
                    if (fragment.getMainActivity() != null) {
                        ChatTranscriptFragment.setToolbarLayout(fragment, fragment.getMainActivity().getCustomToolbarLayout());
                        // Page 1 is the info page. Avatar offsets are stored in dp and converted
                        // to pixels here.
                        if (i == 1) {
                            if (ChatTranscriptFragment.getAvatarView(fragment) != null) {
                                ChatTranscriptFragment.getAvatarView(fragment).setTranslationY(
                                        AppUtils.dpToPixelsInt(ChatTranscriptFragment.getAvatarOffsetY(fragment)));
                                ChatTranscriptFragment.getAvatarView(fragment).setTranslationX(
                                        AppUtils.dpToPixelsInt(ChatTranscriptFragment.getAvatarOffsetX(fragment)));
                            }
                        } else {
                            fragment.setAppBarTitle(fragment.toolbarTitle);
                            fragment.setAppBarSubTitle(fragment.toolbarSubtitle);
                            ChatTranscriptFragment.updateToolbarState(fragment);
                        }
                    }
                    // A blocked page change is consumed once. The flag is reset, and the menu,
                    // keyboard, info load and title steps are skipped for this selection only.
                    if (ChatTranscriptFragment.isPageChangeBlocked(fragment)) {
                        ChatTranscriptFragment.resetBlockedPageChange(fragment);
                    } else {
                        fragment.activity.invalidateOptionsMenu();
                        AppUtils.hideKeyboard(ChatTranscriptFragment.getViewPager(fragment));
                        // Visitor info loads only when swiping is enabled and the chat id is
                        // non-empty. Load failures are swallowed so the page change still
                        // completes.
                        if (ChatTranscriptFragment.getViewPager(fragment).isSwipeEnabled() && i == 1) {
                            String chatId = fragment.chatDetails.chid;
                            if (chatId != null && !chatId.isEmpty()) {
                                try {
                                    ChatTranscriptFragment.getVisitorInfoLoader(fragment).load(false);
                                } catch (Exception e) {}
                            }
                        }
                        // The info page always opens scrolled to the top with an empty title and
                        // subtitle.
                        if (i == 1) {
                            ChatTranscriptFragment.getInfoScrollView(fragment).scrollTo(0, 0);
                            fragment.setAppBarSubTitle("");
                            fragment.setAppBarTitle("");
                        } else {
                            // A pending read receipt is sent when leaving the info page, then
                            // cleared so it is not sent again.
                            if (ChatTranscriptFragment.getPendingReadMessageId(fragment) != null) {
                                TranscriptViewModel model = ChatTranscriptFragment.getTranscriptViewModel(fragment);
                                ChatDetails chatDetails = fragment.chatDetails;
                                model.readConversationMessages(chatDetails.cuid, chatDetails.chid,
                                        ChatTranscriptFragment.getPendingReadMessageId(fragment), true);
                                ChatTranscriptFragment.clearPendingReadMessageId(fragment);
                            }
                            fragment.setAppBarTitle(fragment.toolbarTitle);
                            fragment.setAppBarSubTitle(fragment.toolbarSubtitle);
                        }
                    }
                    return;
                }
            case 1:
                {
                    PushToCrmFragment fragment = (PushToCrmFragment) this.target;
                    // Two pages mirror a two-option radio group.
                    ((RadioButton) fragment.radioGroup.getChildAt(1 - i)).setChecked(false);
                    ((RadioButton) fragment.radioGroup.getChildAt(i)).setChecked(true);
                    return;
                }
            default:
                {
                    ViewChatImagesActivity activity = (ViewChatImagesActivity) this.target;
                    // The page index is used directly on chatImageItems, so the list order must
                    // match the pager pages.
                    activity.currentChatImageItem = activity.chatImageItems.get(i);
                    activity.pagerToolbar.setTitle(activity.chatImageItems.get(i).getName());
                    Toolbar pagerToolbar = activity.pagerToolbar;
                    Long time = activity.chatImageItems.get(i).getTime();
                    // Gives a 12-hour time with an AM/PM marker in the app language, e.g. 14:05
                    // becomes "02:05 PM" in English. The Long is read as epoch milliseconds; a
                    // null time throws IllegalArgumentException.
                    pagerToolbar.setSubtitle(new SimpleDateFormat("hh:mm aa", new Locale(AppUtils.getUserLanguage().toLowerCase()))
                            .format(time));
                    return;
                }
        }
    }
}
