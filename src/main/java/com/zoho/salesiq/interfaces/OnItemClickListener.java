/*
 * Listener told which operator id was clicked in an info message.
 */
package com.zoho.salesiq.interfaces;

public interface OnItemClickListener {
    public void onOperatorNameClickedInInfoMessage(long opId);
}
