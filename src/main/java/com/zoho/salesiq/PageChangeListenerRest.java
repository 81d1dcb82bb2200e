/*
 * Routes a pager's page-selected events by type: 0 for a ChatTranscriptFragment and 1 for a
 * PushToCrmFragment. Any other type does nothing. For the transcript, page 1 scrolls the info view
 * to the top, clears the app-bar texts and loads visitor info. Any other page sends pending read
 * receipts and restores the title and subtitle. A blocked page change only resets its block flag,
 * and the rest of the handling is skipped. For push-to-CRM, the selected page is mirrored onto a
 * two-button radio group.
 */
package com.zoho.salesiq;

import android.widget.RadioButton;

import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel;
import com.zoho.salesiq.util.ChatDetails;
import unnamed.AppUtils;

/**
 * The page-selected branches of PageChangeListener that no file of the start set builds: the chat
 * transcript's info pager (type 0) and push-to-CRM's pages (type 1); the image viewer's stays there.
 */
public final class PageChangeListenerRest {
    public final int type;
    public final Object target;

    public PageChangeListenerRest(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final void onPageSelected(int i) {
        switch (type) {
            case 0:
                {
                    ChatTranscriptFragment fragment = (ChatTranscriptFragment) this.target;
                    // Toolbar work happens only while a main activity exists; the page-change
                    // handling below it runs either way.
                    if (fragment.getMainActivity() != null) {
                        ChatTranscriptFragment.setToolbarLayout(fragment, fragment.getMainActivity().getCustomToolbarLayout());
                        // On page 1 the avatar is moved by dp offsets converted to pixels; on any
                        // other page the title, subtitle and toolbar state are restored.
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
                    // A blocked change consumes the block flag and skips the menu refresh,
                    // keyboard hiding, visitor-info load and title updates.
                    if (ChatTranscriptFragment.isPageChangeBlocked(fragment)) {
                        ChatTranscriptFragment.resetBlockedPageChange(fragment);
                    } else {
                        fragment.activity.invalidateOptionsMenu();
                        AppUtils.hideKeyboard(ChatTranscriptFragment.getViewPager(fragment));
                        // Visitor info loads only for a swipe-enabled pager on page 1 with a
                        // non-empty chat id, and any exception from the load is ignored.
                        if (ChatTranscriptFragment.getViewPager(fragment).isSwipeEnabled() && i == 1) {
                            String chatId = fragment.chatDetails.chid;
                            if (chatId != null && !chatId.isEmpty()) {
                                try {
                                    ChatTranscriptFragment.getVisitorInfoLoader(fragment).load(false);
                                } catch (Exception e) {}
                            }
                        }
                        if (i == 1) {
                            ChatTranscriptFragment.getInfoScrollView(fragment).scrollTo(0, 0);
                            fragment.setAppBarSubTitle("");
                            fragment.setAppBarTitle("");
                        } else {
                            // A pending message id is marked read for the chat and then cleared,
                            // so each pending id is sent once, when the user returns from page 1.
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
                    // For i = 0 the code unchecks child 1 and checks child 0; for i = 1 it
                    // unchecks child 0 and checks child 1.
                    PushToCrmFragment fragment = (PushToCrmFragment) this.target;
                    // Two pages mirror a two-option radio group.
                    ((RadioButton) fragment.radioGroup.getChildAt(1 - i)).setChecked(false);
                    ((RadioButton) fragment.radioGroup.getChildAt(i)).setChecked(true);
                    return;
                }
        }
    }
}
