package com.zoho.livechat.android.ui.listener;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

/**
 * <p>A callback listener that gets notified when user picks a date, a range or a time slot from a calendar or time slot widget in a Busibot Message.</p>
 */
public interface CalendarWidgetPicker {

	/**
	 * <p>Invoked when user submits what was picked.</p>
	 *
	 * @param data        Text shown as the visitor's answer
	 * @param type        Type of the widget
	 * @param rawResponse Value of what was picked
	 * @param messageId   Id of the message, if any
	 */
	void onCalendarInfoPicked(String data, Message.Type type, String rawResponse, String messageId);
}
