package com.zoho.livechat.android.ui.listener;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

/**
 * <p>A callback listener that gets notified when user selects a option from a Location Widget in a Busibot Message.</p>
 */
public interface LocationWidgetPicker {

	/**
	 * <p>Invoked when user selects a option from a Location Widget in a Busibot Message.</p>
	 *
	 * @param pkid      Id of the message
	 * @param type      Type of the option selected
	 * @param label     Label of the option selected
	 * @param value     Value of the option selected
	 */
	void onLocationPicked(String pkid, Message.Type type, String label, String value);
}
