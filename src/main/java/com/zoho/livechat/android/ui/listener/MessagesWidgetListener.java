/*
 * Callbacks a messages widget uses to report a department pick, a suggestion tap, a message to
 * send or a skipped form; the interface only declares them.
 */
package com.zoho.livechat.android.ui.listener;

import com.zoho.livechat.android.models.Department;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public interface MessagesWidgetListener {
    public void onDepartmentSelection(Department department);

    public void onCampaignSuggestionSelection(String val,boolean readMore);

    public void doSendMessage(String message,Message.Type type,Object data,String name);

    public void onSuggestionClick(String label,Message.Type type,String responseID,String name);

    public void onFormMessageSkip();
}
